package com.zennomex.baselibrary.bean;

public class PageApplications {
    private String pageCode;

    public String getPageCode() {
        return pageCode;
    }
}
