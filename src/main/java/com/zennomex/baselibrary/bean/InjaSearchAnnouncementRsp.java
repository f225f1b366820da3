/*
 * Returns a list of AnnouncementSearchResult entries in content alongside an int totalElements
 * count. Both fields have getters only.
 */
package com.zennomex.baselibrary.bean;

import java.util.ArrayList;

public class InjaSearchAnnouncementRsp {
    private ArrayList<AnnouncementSearchResult> content;
    private int totalElements;

    public ArrayList<AnnouncementSearchResult> getContent() {
        return content;
    }

    public int getTotalElements() {
        return totalElements;
    }
}
