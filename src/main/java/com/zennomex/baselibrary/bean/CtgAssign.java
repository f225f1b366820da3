/*
 * Holds one category assignment record whose ten fields are all strings, including the ids and
 * flags, and moves it between components as a Parcelable. The Parcel constructor reads the fields
 * in the same order writeToParcel writes them. Because every slot is a string, reordering or
 * adding a field in only one of the two misaligns later values without any type mismatch to reveal
 * it. CREATOR rebuilds instances from a Parcel.
 */
package com.zennomex.baselibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CtgAssign implements Parcelable {

    /**
     * The ids, tenantId and both flags are kept as strings, so numeric values arrive as text, and
     * nothing here parses them or checks their range.
     */
    private String categoryAssignId;
    private String tenantId;
    private String supplierBasicId;
    private String supplierCategoryId;
    private String enabledFlag;
    private String assignCode;
    private String sourceCode;
    private String sourceKey;
    /**
     * delFlag and enabledFlag are stored verbatim, and this class never interprets them.
     */
    private String delFlag;
    private String categoryDescription;

    /**
     * Leaves all ten fields null so that setters can populate them.
     */
    public CtgAssign() {
    }

    /**
     * Takes the fields in declaration order, which is also the Parcel order, so each argument maps
     * one to one onto the write sequence.
     */
    public CtgAssign(String categoryAssignId, String tenantId, String supplierBasicId, String supplierCategoryId, String enabledFlag, String assignCode, String sourceCode, String sourceKey, String delFlag, String categoryDescription) {
        this.categoryAssignId = categoryAssignId;
        this.tenantId = tenantId;
        this.supplierBasicId = supplierBasicId;
        this.supplierCategoryId = supplierCategoryId;
        this.enabledFlag = enabledFlag;
        this.assignCode = assignCode;
        this.sourceCode = sourceCode;
        this.sourceKey = sourceKey;
        this.delFlag = delFlag;
        this.categoryDescription = categoryDescription;
    }

    /**
     * Consumes ten strings in the sequence writeToParcel emits, from categoryAssignId through
     * categoryDescription.
     */
    protected CtgAssign(Parcel in) {
        categoryAssignId = in.readString();
        tenantId = in.readString();
        supplierBasicId = in.readString();
        supplierCategoryId = in.readString();
        enabledFlag = in.readString();
        assignCode = in.readString();
        sourceCode = in.readString();
        sourceKey = in.readString();
        delFlag = in.readString();
        categoryDescription = in.readString();
    }

    /**
     * createFromParcel defers to the protected Parcel constructor, and newArray returns an array
     * of nulls of the requested size.
     */
    public static final Creator<CtgAssign> CREATOR = new Creator<CtgAssign>() {
        @Override
        public CtgAssign createFromParcel(Parcel in) {
            return new CtgAssign(in);
        }

        @Override
        public CtgAssign[] newArray(int size) {
            return new CtgAssign[size];
        }
    };

    /**
     * Ignores flags; null fields are written as null strings and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(categoryAssignId);
        dest.writeString(tenantId);
        dest.writeString(supplierBasicId);
        dest.writeString(supplierCategoryId);
        dest.writeString(enabledFlag);
        dest.writeString(assignCode);
        dest.writeString(sourceCode);
        dest.writeString(sourceKey);
        dest.writeString(delFlag);
        dest.writeString(categoryDescription);
    }

    /**
     * Returns 0 because the written data holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getCategoryAssignId() {
        return categoryAssignId;
    }

    public void setCategoryAssignId(String categoryAssignId) {
        this.categoryAssignId = categoryAssignId;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getSupplierBasicId() {
        return supplierBasicId;
    }

    public void setSupplierBasicId(String supplierBasicId) {
        this.supplierBasicId = supplierBasicId;
    }

    public String getSupplierCategoryId() {
        return supplierCategoryId;
    }

    public void setSupplierCategoryId(String supplierCategoryId) {
        this.supplierCategoryId = supplierCategoryId;
    }

    public String getEnabledFlag() {
        return enabledFlag;
    }

    public void setEnabledFlag(String enabledFlag) {
        this.enabledFlag = enabledFlag;
    }

    public String getAssignCode() {
        return assignCode;
    }

    public void setAssignCode(String assignCode) {
        this.assignCode = assignCode;
    }

    public String getSourceCode() {
        return sourceCode;
    }

    public void setSourceCode(String sourceCode) {
        this.sourceCode = sourceCode;
    }

    public String getSourceKey() {
        return sourceKey;
    }

    public void setSourceKey(String sourceKey) {
        this.sourceKey = sourceKey;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public String getCategoryDescription() {
        return categoryDescription;
    }

    public void setCategoryDescription(String categoryDescription) {
        this.categoryDescription = categoryDescription;
    }
}
