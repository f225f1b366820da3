/*
 * Pairs an int icon with a name string. The two-argument constructor sets both; the empty one
 * leaves 0 and null.
 */
package com.zennomex.baselibrary.bean;

public class InjaOperatingManualItem {
    private int icon;
    private String name;

    public InjaOperatingManualItem() {
    }

    public InjaOperatingManualItem(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
