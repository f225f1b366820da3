package com.zennomex.baselibrary.bean;

import java.util.ArrayList;

/**
 * The apps of one page of the portal (its page code), with the name its tab shows.
 */
public class PageApplications {
    private String pageCode;
    private String pageName;
    private ArrayList<Application> applications;

    public PageApplications(String pageCode, String pageName, ArrayList<Application> applications) {
        this.pageCode = pageCode;
        this.pageName = pageName;
        this.applications = applications;
    }

    public String getPageCode() {
        return pageCode;
    }

    public String getPageName() {
        return pageName;
    }

    public ArrayList<Application> getApplications() {
        return applications;
    }
}
