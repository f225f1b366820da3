/*
 * Write-only pair of a message id and a group id, set through setters. It has no getters.
 */
package com.zennomex.baselibrary.dto;

public class MenuClickMsg {
    private String messageId;
    private String groupId;

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
