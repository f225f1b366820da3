/*
 * Extends Response with a group id and a dnd flag, each read and written through a plain getter
 * and setter.
 */
package com.zennomex.baselibrary.bean;

import com.zennomex.baselibrary.dto.Response;

public class MsgGroupDnd extends Response {
    private boolean dnd;
    private String groupId;

    public boolean isDnd() {
        return dnd;
    }

    public void setDnd(boolean dnd) {
        this.dnd = dnd;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
