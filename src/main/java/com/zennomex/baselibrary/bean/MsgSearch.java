package com.zennomex.baselibrary.bean;

/**
 * A chat whose history matches a message search: the conversation's target and name, and the
 * matching message.
 */
public class MsgSearch {
    private String targetId;
    private String name;
    private String content;

    public String getTargetId() {
        return targetId;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }
}
