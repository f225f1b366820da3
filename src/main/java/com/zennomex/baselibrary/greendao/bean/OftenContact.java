/*
 * Stores a contact as one greenDAO row. The ids of the person (userId, tenantId, employeeId) are
 * kept beside copies of nickName, avatar and tenantName, and ownerId marks the account that owns
 * the row. Nothing here keeps those copies in step with the ids; they change only through the
 * setters.
 */
package com.zennomex.baselibrary.greendao.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A contact the user reached often.
 */
@Entity
public class OftenContact {
    /**
     * Database-assigned key, not the contact's userId. No uniqueness is declared on the other
     * columns, so the same person can be stored in several rows unless callers check first.
     */
    @Id(autoincrement = true)
    private Long id;

    private String userId;
    private String tenantId;
    private String employeeId;
    private String nickName;
    private String ownerId;
    /**
     * Held as the string given; the class neither checks it nor loads it.
     */
    private String avatar;
    private String tenantName;

    /**
     * Arguments follow field order. Seven adjacent String parameters mean a swapped pair compiles
     * without complaint, so match each argument to its field.
     */
    public OftenContact(Long id, String userId, String tenantId, String employeeId, String nickName, String ownerId,
            String avatar, String tenantName) {
        this.id = id;
        this.userId = userId;
        this.tenantId = tenantId;
        this.employeeId = employeeId;
        this.nickName = nickName;
        this.ownerId = ownerId;
        this.avatar = avatar;
        this.tenantName = tenantName;
    }

    public OftenContact() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTenantId() {
        return this.tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getEmployeeId() {
        return this.employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public String getNickName() {
        return this.nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getOwnerId() {
        return this.ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTenantName() {
        return this.tenantName;
    }

    public void setTenantName(String tenantName) {
        this.tenantName = tenantName;
    }
}
