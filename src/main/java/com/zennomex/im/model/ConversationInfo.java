package com.zennomex.im.model;

/**
 * A conversation of the IM module as its local store keeps it (the IM module itself is not part of
 * this code): the members that the message module's converters read.
 */
public class ConversationInfo {
    private String targetId;
    private String name;
    private String iconUrl;
    private int conversationType;
    private String lastMsg;
    private long lastMsgTime;
    private int unReadNum;
    /** "Y" when do-not-disturb is on. */
    private String dnd;
    /** "Y" when pinned. */
    private String toTop;
    private boolean inner;
    private boolean hasAtMessage;
    private String sentStatus;

    public String getTargetId() {
        return targetId;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getConversationType() {
        return conversationType;
    }

    public String getLastMsg() {
        return lastMsg;
    }

    public long getLastMsgTime() {
        return lastMsgTime;
    }

    public int getUnReadNum() {
        return unReadNum;
    }

    public String getDnd() {
        return dnd;
    }

    public String getToTop() {
        return toTop;
    }

    public boolean isInner() {
        return inner;
    }

    public boolean isHasAtMessage() {
        return hasAtMessage;
    }

    public String getSentStatus() {
        return sentStatus;
    }
}
