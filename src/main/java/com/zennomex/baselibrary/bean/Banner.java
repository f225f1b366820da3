/*
 * Carries one mutable value, a sub-menu id, through a getter and setter.
 */
package com.zennomex.baselibrary.bean;

public class Banner {
    private String subMenuId;

    public String getSubMenuId() {
        return subMenuId;
    }

    public void setSubMenuId(String subMenuId) {
        this.subMenuId = subMenuId;
    }
}
