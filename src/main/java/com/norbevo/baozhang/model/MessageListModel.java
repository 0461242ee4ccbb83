/*
 * Decodes one page of system messages; each row carries an int id, a title and content, and no
 * time or read state.
 */
package com.norbevo.baozhang.model;

import java.util.List;

/**
 * One page of system messages.
 */
public class MessageListModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One system message in the list.
     */
    public static class ListBean {

        /**
         * An int, so an absent id reads as 0.
         */
        private int messageId;
        private String title;
        private String content;

        public int getMessageId() {
            return messageId;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
