/*
 * Holds one menu id string with a plain getter and setter.
 */
package com.zennomex.baselibrary.bean;

public class MenuUnReadInfo {
    private String menuId;

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }
}
