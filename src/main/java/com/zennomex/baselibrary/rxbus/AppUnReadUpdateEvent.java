package com.zennomex.baselibrary.rxbus;

import com.zennomex.baselibrary.bean.MenuUnReadInfo;

import java.util.ArrayList;

/**
 * Unread counts of the sub-app menus changed.
 */
public class AppUnReadUpdateEvent {
    public ArrayList<MenuUnReadInfo> menuUnReadInfos;
}
