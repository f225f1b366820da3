package com.zennomex.baselibrary.rxbus;

/**
 * Progress of a sub-app package download, keyed by its download URL.
 * status: 0 downloading, 1 paused, 2 finished, 3 failed, 4 deleted.
 */
public class AppDownloadEvent {
    public static final int STATUS_DOWNLOADING = 0;
    public static final int STATUS_PAUSE = 1;
    public static final int STATUS_SUCCESS = 2;
    public static final int STATUS_FAILED = 3;
    public static final int STATUS_DELETE = 4;

    private int status;
    private String url;
    private int progress;
    private String menuId;

    public AppDownloadEvent(int status, String url) {
        this.status = status;
        this.url = url;
    }

    public AppDownloadEvent(int status, String url, int progress) {
        this.status = status;
        this.url = url;
        this.progress = progress;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    /**
     * The menu id of the app being downloaded, when the sender knows it.
     */
    public String getMenuId() {
        return menuId;
    }

    public AppDownloadEvent setMenuId(String menuId) {
        this.menuId = menuId;
        return this;
    }
}
