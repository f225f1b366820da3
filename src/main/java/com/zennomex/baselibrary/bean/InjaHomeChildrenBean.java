/*
 * Pairs a link with its title; nothing here sets either field.
 */
package com.zennomex.baselibrary.bean;

public class InjaHomeChildrenBean {
    private String url;
    private String urlTitle;

    public String getUrl() {
        return url;
    }

    public String getUrlTitle() {
        return urlTitle;
    }
}
