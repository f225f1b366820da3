/*
 * Holds one click counter as a greenDAO row, described by the menu, user, org and role strings,
 * with plain getters and setters. The class never changes clickTimes itself, so any counting is
 * done by whoever calls setClickTimes.
 */
package com.zennomex.baselibrary.greendao.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * How often a user opened a menu (application) under one tenant and role.
 */
@Entity
public class ClickMenu {
    /**
     * With autoincrement, a row inserted while id is null gets the next generated key, and
     * greenDAO writes that key back into this field.
     */
    @Id(autoincrement = true)
    private Long id;

    private String menuId;
    private String userId;
    private String orgId;
    private String roleId;
    /**
     * Primitive long, so a fresh ClickMenu() starts at 0 rather than null.
     */
    private long clickTimes;

    public ClickMenu(Long id, String menuId, String userId, String orgId, String roleId, long clickTimes) {
        this.id = id;
        this.menuId = menuId;
        this.userId = userId;
        this.orgId = orgId;
        this.roleId = roleId;
        this.clickTimes = clickTimes;
    }

    public ClickMenu() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMenuId() {
        return this.menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOrgId() {
        return this.orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getRoleId() {
        return this.roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public long getClickTimes() {
        return this.clickTimes;
    }

    public void setClickTimes(long clickTimes) {
        this.clickTimes = clickTimes;
    }
}
