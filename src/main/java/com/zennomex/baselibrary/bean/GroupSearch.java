package com.zennomex.baselibrary.bean;

/**
 * An IM group that matches a group search.
 */
public class GroupSearch {
    private String groupId;
    private String groupName;

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }
}
