/*
 * Decodes an agreement page; content is markup, so show it through an HTML renderer rather than as
 * plain text.
 */
package com.norbevo.baozhang.model;

/**
 * One agreement page: its title and HTML content.
 */
public class ProtocolModel {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
