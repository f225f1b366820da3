/*
 * Read-only announcement hit holding the title, the content text and the uuid of an attachment,
 * exposed through getters and never set here.
 */
package com.zennomex.baselibrary.bean;

public class AnnouncementSearchResult {
    private String title;
    private String content;
    private String attachmentUuid;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getAttachmentUuid() {
        return attachmentUuid;
    }
}
