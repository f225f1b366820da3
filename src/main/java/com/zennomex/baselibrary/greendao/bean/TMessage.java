/*
 * Keeps each stored message as one greenDAO row. The fields used to find and sort it (messageId,
 * groupId, ownerId, creationDate, messageTypeCode) sit in their own columns, while the full
 * message stays as JSON text in messageJson, which this class never parses.
 */
package com.zennomex.baselibrary.greendao.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A message of a group kept on the phone, as the JSON the server sent, with the gap flags of the
 * paged history.
 */
@Entity
public class TMessage {
    /**
     * Local generated key, separate from the server's messageId. Nothing here stops the same
     * messageId from being stored twice.
     */
    @Id(autoincrement = true)
    private Long id;

    private String messageId;
    private String groupId;
    private String ownerId;
    /**
     * A text date as received. Ordering rows by it is textual, so it only matches time order if
     * the format sorts correctly as text.
     */
    private String creationDate;
    private String messageTypeCode;
    private String messageJson;
    /**
     * Primitive int that is 0 in a fresh TMessage(). The meaning of each value is set by the code
     * that writes it.
     */
    private int flag;

    /**
     * Takes all eight columns in declaration order.
     */
    public TMessage(Long id, String messageId, String groupId, String ownerId, String creationDate, String messageTypeCode, String messageJson, int flag) {
        this.id = id;
        this.messageId = messageId;
        this.groupId = groupId;
        this.ownerId = ownerId;
        this.creationDate = creationDate;
        this.messageTypeCode = messageTypeCode;
        this.messageJson = messageJson;
        this.flag = flag;
    }

    public TMessage() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMessageId() {
        return this.messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getGroupId() {
        return this.groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getOwnerId() {
        return this.ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getCreationDate() {
        return this.creationDate;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public String getMessageTypeCode() {
        return this.messageTypeCode;
    }

    public void setMessageTypeCode(String messageTypeCode) {
        this.messageTypeCode = messageTypeCode;
    }

    public String getMessageJson() {
        return this.messageJson;
    }

    public void setMessageJson(String messageJson) {
        this.messageJson = messageJson;
    }

    public int getFlag() {
        return this.flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
