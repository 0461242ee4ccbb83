/*
 * Decodes one page of collected chat messages; each row's type decides how its content is read,
 * and the getters only return what the JSON supplied.
 */
package com.norbevo.baozhang.model;

import java.util.List;

/**
 * One page of the chat messages the user has collected.
 */
public class EsgCollectionModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One collected message. type 2 means content is an image URL; otherwise content is the text.
     */
    public static class ListBean {

        private int id;
        /**
         * An int, so a missing type reads as 0 and the row counts as text, not an image.
         */
        private int type;
        private String content;
        private String forwardMsgId;
        private String createTime;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public String getForwardMsgId() {
            return forwardMsgId;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
