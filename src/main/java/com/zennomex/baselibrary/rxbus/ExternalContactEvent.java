package com.zennomex.baselibrary.rxbus;

/**
 * External contact invitations: 1 new invitation, 2 approved, 3 rejected.
 */
public class ExternalContactEvent {
    private int type;

    public ExternalContactEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
