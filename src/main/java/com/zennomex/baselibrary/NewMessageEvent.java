package com.zennomex.baselibrary;

/**
 * A new message arrived in a group while the message list is not on the home screen.
 */
public class NewMessageEvent {
    private String groupId;
    private String newMsgId;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getNewMsgId() {
        return newMsgId;
    }

    public void setNewMsgId(String newMsgId) {
        this.newMsgId = newMsgId;
    }
}
