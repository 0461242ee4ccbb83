/*
 * A mutable pair of strings with setters, filled field by field by whoever builds the row; both
 * stay null until their setter is called.
 */
package com.norbevo.baozhang.model;

/**
 * One parameter row of a product: a category title and its values joined by "/". Built on the goods
 * screen, not read from the server.
 */
public class GoodsModel {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
