/*
 * Wraps one menu id. The no-argument constructor leaves it null.
 */
package com.zennomex.baselibrary.dto;

public class MenuId {
    private String menuId;

    public MenuId() {
    }

    public MenuId(String menuId) {
        this.menuId = menuId;
    }

    public String getMenuId() {
        return menuId;
    }
}
