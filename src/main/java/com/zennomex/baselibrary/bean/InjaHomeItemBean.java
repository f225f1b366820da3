/*
 * Describes one home entry with a title, a description and an image link, plus a nested list of
 * InjaHomeChildrenBean links. Every field here has a getter only.
 */
package com.zennomex.baselibrary.bean;

import java.util.List;

public class InjaHomeItemBean {
    private List<InjaHomeChildrenBean> childrenUrl;
    private String title;
    private String describe;
    private String imgUrl;

    public List<InjaHomeChildrenBean> getChildrenUrl() {
        return childrenUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDescribe() {
        return describe;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
