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

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One collected message. type 2 means content is an image URL; otherwise content is the text.
     */
    public static class ListBean {

        private int id;
        private int type;
        private String content;
        private String forwardMsgId;
        private String createTime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getForwardMsgId() {
            return forwardMsgId;
        }

        public void setForwardMsgId(String forwardMsgId) {
            this.forwardMsgId = forwardMsgId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
