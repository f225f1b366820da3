/*
 * Menu order for one organization: a list of Items, each pairing a menu id with an int sequence.
 */
package com.zennomex.baselibrary.dto;

import java.util.ArrayList;

public class SortMenuInfo {
    private String organizationId;
    private ArrayList<SortMenuInfo.Item> items;

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public ArrayList<SortMenuInfo.Item> getItems() {
        return items;
    }

    public void setItems(ArrayList<SortMenuInfo.Item> items) {
        this.items = items;
    }

    /**
     * Creates the list on first use, so adding works even if items was never set. getItems still
     * returns null before any add or set.
     */
    public void addItem(Item item) {
        if (items == null) {
            items = new ArrayList<>();
        }
        items.add(item);
    }

    public static class Item {
        private String menuId;
        private int sequence;

        public void setMenuId(String menuId) {
            this.menuId = menuId;
        }

        public void setSequence(int sequence) {
            this.sequence = sequence;
        }
    }
}
