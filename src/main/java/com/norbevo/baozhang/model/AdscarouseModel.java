/*
 * Holds the slides with getters only; the list is null when the reply lacks it.
 */
package com.norbevo.baozhang.model;

import java.util.List;

/**
 * The mall's banner slides.
 */
public class AdscarouseModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One slide: its image, the page it opens and that page's title.
     */
    public static class ListBean {

        private String img;
        private String url;
        private String title;

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }
    }
}
