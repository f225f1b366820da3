package com.zennomex.baselibrary.rxbus;

/**
 * Messages changed: type 0 local list update, 1 new notification from the server.
 */
public class MessageUpdateEvent {
    private int type;

    public MessageUpdateEvent() {
    }

    public MessageUpdateEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
