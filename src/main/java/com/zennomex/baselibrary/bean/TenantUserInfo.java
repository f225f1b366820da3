/*
 * Holds one employee's details within a tenant and implements Parcelable. The details are name,
 * number, mobile, tenant id and name, a join string, a master position and an int for the master
 * organization. The Parcel constructor reads the eight fields in the same order writeToParcel
 * writes them. The nested Property holds a key, a type and a value as strings with getters only,
 * and it is never written to the parcel.
 */
package com.zennomex.baselibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TenantUserInfo implements Parcelable {
    private String employeeName;
    private String employeeNum;
    private String mobile;
    /**
     * The only int field and the only one with a setter; it is moved with writeInt and readInt at
     * the fourth position.
     */
    private int masterOrganization;
    private String tenantId;
    private String tenantName;
    /**
     * Kept as a string, not a boolean.
     */
    private String haveJoin;
    private String masterPosition;

    public TenantUserInfo() {
    }

    /**
     * The reads follow the writeToParcel order. A field added in one method but not in the other
     * shifts every value read after it.
     */
    protected TenantUserInfo(Parcel in) {
        employeeName = in.readString();
        employeeNum = in.readString();
        mobile = in.readString();
        masterOrganization = in.readInt();
        tenantId = in.readString();
        tenantName = in.readString();
        haveJoin = in.readString();
        masterPosition = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(employeeName);
        dest.writeString(employeeNum);
        dest.writeString(mobile);
        dest.writeInt(masterOrganization);
        dest.writeString(tenantId);
        dest.writeString(tenantName);
        dest.writeString(haveJoin);
        dest.writeString(masterPosition);
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by its name and uses it to rebuild instances from a parcel.
     */
    public static final Creator<TenantUserInfo> CREATOR = new Creator<TenantUserInfo>() {
        @Override
        public TenantUserInfo createFromParcel(Parcel in) {
            return new TenantUserInfo(in);
        }

        @Override
        public TenantUserInfo[] newArray(int size) {
            return new TenantUserInfo[size];
        }
    };

    public String getEmployeeName() {
        return employeeName;
    }

    public String getEmployeeNum() {
        return employeeNum;
    }

    public String getMobile() {
        return mobile;
    }

    public int getMasterOrganization() {
        return masterOrganization;
    }

    public void setMasterOrganization(int masterOrganization) {
        this.masterOrganization = masterOrganization;
    }

    public String getTenantId() {
        return tenantId;
    }

    public String getTenantName() {
        return tenantName;
    }

    public String getHaveJoin() {
        return haveJoin;
    }

    public String getMasterPosition() {
        return masterPosition;
    }

    /**
     * No field of the outer class refers to this type, and it does not implement Parcelable, so
     * its values are not carried when the outer object is parceled.
     */
    public static class Property {
        private String key;
        private String propertyType;
        private String propertyValue;

        public String getKey() {
            return key;
        }

        public String getPropertyType() {
            return propertyType;
        }

        public String getPropertyValue() {
            return propertyValue;
        }
    }
}
