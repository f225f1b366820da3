/*
 * Carries a channel id and a change type as a plain mutable holder. The no-argument constructor
 * leaves the id null and the type 0, so an instance never given a type reads as a deletion.
 */
package com.zennomex.baselibrary.rxbus;

/**
 * A message channel was created (type 1) or deleted (type 0).
 */
public class ChannelPermissionUpdateEvent {
    private String channelId;
    private int type;

    public ChannelPermissionUpdateEvent() {
    }

    public ChannelPermissionUpdateEvent(String channelId, int type) {
        this.channelId = channelId;
        this.type = type;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
