/*
 * Carries one feed row's drawable id, title and content through plain getters and setters, with no
 * checks on any value.
 */
package com.zennomex.inja_one_step_home.bean;

/**
 * One feed row: a local image resource, a title and a content line.
 */
public class TestFeedBean {
    private int imageRes;
    private String title;
    private String content;

    /**
     * Leaves imageRes at 0 and title and content null until the setters run.
     */
    public TestFeedBean() {
    }

    public TestFeedBean(int imageRes, String title, String content) {
        this.imageRes = imageRes;
        this.title = title;
        this.content = content;
    }

    public int getImageRes() {
        return imageRes;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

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
