/*
 * Groups a list of InjaHomeItemBean entries under an item type string. Only the type can be
 * changed through a setter; the list has a getter only.
 */
package com.zennomex.baselibrary.bean;

import java.util.ArrayList;

public class InjaHomeItem {
    private String itemType;
    private ArrayList<InjaHomeItemBean> injaHomeItemBeans;

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public ArrayList<InjaHomeItemBean> getInjaHomeItemBeans() {
        return injaHomeItemBeans;
    }
}
