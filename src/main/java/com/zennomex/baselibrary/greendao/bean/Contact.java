/*
 * Stores one listing as a greenDAO row. orgId, deptId and userId tell which listing it is, and
 * body keeps the raw JSON text, which this class never parses.
 */
package com.zennomex.baselibrary.greendao.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * The cached JSON body of one organisation unit listing.
 */
@Entity
public class Contact {
    /**
     * Leave it null for a new row so the database assigns the key on insert.
     */
    @Id(autoincrement = true)
    private Long id;

    private String orgId;
    private String deptId;
    private String userId;
    /**
     * The whole JSON text sits in this one column, so reading any part of it needs parsing
     * elsewhere.
     */
    private String body;

    public Contact(Long id, String orgId, String deptId, String userId, String body) {
        this.id = id;
        this.orgId = orgId;
        this.deptId = deptId;
        this.userId = userId;
        this.body = body;
    }

    public Contact() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getOrgId() {
        return this.orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getDeptId() {
        return this.deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getBody() {
        return this.body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
