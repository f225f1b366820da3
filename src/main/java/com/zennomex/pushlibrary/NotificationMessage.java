/*
 * Plain holder for a notification's title, text and extra string, with no checks on any of them.
 * The empty constructor leaves all three fields null until they are set.
 */
package com.zennomex.pushlibrary;

/**
 * A push message shown as a notification: its title, text and optional extra (JSON).
 */
public class NotificationMessage {

    private String title;
    private String content;
    /**
     * Kept as raw text; nothing in this class parses it.
     */
    private String extra;

    public NotificationMessage() {
    }

    public NotificationMessage(String title, String content, String extra) {
        this.title = title;
        this.content = content;
        this.extra = extra;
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

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
