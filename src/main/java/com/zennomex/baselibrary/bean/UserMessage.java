/*
 * Holds a message id, a group id and text content. It has setters only and no getters.
 */
package com.zennomex.baselibrary.bean;

public class UserMessage {
    private String messageId;
    private String groupId;
    private String content;

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
