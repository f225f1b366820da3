/*
 * Write-only holder of a message id, a type string and an int position. The position stays 0 if it
 * is never set.
 */
package com.zennomex.baselibrary.dto;

public class CollectionMessageRequest {
    private String messageId;
    private String type;
    private int position;

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
