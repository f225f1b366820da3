/*
 * Holds the unread message count as a string, with an empty constructor and a setter so it can be
 * filled one field at a time.
 */
package com.zennomex.baselibrary.bean;

/**
 * 消息未读数量
 */

public class MessageUnReadCount {

   private String unreadMessageCount ;

    public MessageUnReadCount() {
    }


    public MessageUnReadCount(String unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }

    public String getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public void setUnreadMessageCount(String unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }

}
