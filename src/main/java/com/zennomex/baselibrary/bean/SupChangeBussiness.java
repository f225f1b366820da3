/*
 * Carries one supplier business change record, with its ids, descriptive text, audit fields and
 * two nested lists, so it can be passed between Android components as a Parcelable. writeToParcel
 * flattens the fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads
 * them back in that same order. Nullable Long and Integer fields travel behind a one-byte presence
 * marker, while strings and typed lists rely on Parcel's own null handling. The nested
 * SupChangeCategory and CtgAssign elements are written and rebuilt by their own Parcelable code.
 */
package com.zennomex.baselibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SupChangeBussiness implements Parcelable {

    /**
     * These ids are boxed so that an absent id can be told apart from 0; see the marker byte in
     * writeToParcel.
     */
    private Long changeBussinessId;
    private Long changeReqId;
    private Long supplierBasicId;
    private String businessNature;
    private String deliveryServiceScope;
    private String salesOrgDescribe;
    private String comOfficialWebsite;
    /**
     * Boxed like the ids, so null and 0 stay distinct across a parcel round trip.
     */
    private Integer basicDataFlag;
    private String businessNatureMeaning;
    private String deliveryServiceScopeMeaning;
    /**
     * The getters and setters hand out and store these list references directly, so changes made
     * through a returned list show up in this object.
     */
    private List<SupChangeCategory> supChangeCategoryList;
    private List<CtgAssign> supplierCtgAssignList;
    private String categoryCompareField;
    private String objectVersionNumber;
    private String creationDate;
    private String createdBy;
    private String lastUpdateDate;
    private String lastUpdatedBy;
    private String _token;
    /**
     * Primitive, so it defaults to 0 and is written without a presence marker.
     */
    private int delFlag;

    /**
     * Leaves every field null, except delFlag at 0, so the object can be filled through setters.
     */
    public SupChangeBussiness(){
    }

    /**
     * Must read exactly what writeToParcel writes, field by field in the same order; reading one
     * item too many or too few shifts every later value onto the wrong field. Each marker byte
     * decides whether a value follows: 0 means the field stays null and nothing more is read for
     * it.
     */
    protected SupChangeBussiness(Parcel in) {

        if (in.readByte() == 0) {
            changeBussinessId = null;
        } else {
            changeBussinessId = in.readLong();
        }
        if (in.readByte() == 0) {
            changeReqId = null;
        } else {
            changeReqId = in.readLong();
        }
        if (in.readByte() == 0) {
            supplierBasicId = null;
        } else {
            supplierBasicId = in.readLong();
        }
        businessNature = in.readString();
        deliveryServiceScope = in.readString();
        salesOrgDescribe = in.readString();
        comOfficialWebsite = in.readString();
        if (in.readByte() == 0) {
            basicDataFlag = null;
        } else {
            basicDataFlag = in.readInt();
        }
        businessNatureMeaning = in.readString();
        deliveryServiceScopeMeaning = in.readString();
        // Rebuilds each element with SupChangeCategory.CREATOR; the list comes back as a new
        // ArrayList, or null if a null list was written.
        supChangeCategoryList = in.createTypedArrayList(SupChangeCategory.CREATOR);
        supplierCtgAssignList = in.createTypedArrayList(CtgAssign.CREATOR);
        categoryCompareField = in.readString();
        objectVersionNumber = in.readString();
        creationDate = in.readString();
        createdBy = in.readString();
        lastUpdateDate = in.readString();
        lastUpdatedBy = in.readString();
        _token = in.readString();
        delFlag = in.readInt();
    }

    /**
     * Android uses this to recreate instances from a parcel; newArray sizes the array for
     * parcelled arrays of this type, leaving its slots null.
     */
    public static final Creator<SupChangeBussiness> CREATOR = new Creator<SupChangeBussiness>() {
        @Override
        public SupChangeBussiness createFromParcel(Parcel in) {
            return new SupChangeBussiness(in);
        }

        @Override
        public SupChangeBussiness[] newArray(int size) {
            return new SupChangeBussiness[size];
        }
    };

    /**
     * 0 means the flattened contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Example: a changeBussinessId of 42 writes byte 1 and then the long 42, while null writes
        // only byte 0, which is why the reader checks the byte before calling readLong.
        if (changeBussinessId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(changeBussinessId);
        }
        if (changeReqId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(changeReqId);
        }
        if (supplierBasicId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(supplierBasicId);
        }
        dest.writeString(businessNature);
        dest.writeString(deliveryServiceScope);
        dest.writeString(salesOrgDescribe);
        dest.writeString(comOfficialWebsite);
        // Same marker scheme as the ids: a flag of 0 writes byte 1 and then int 0, so it is
        // restored as 0 rather than null.
        if (basicDataFlag == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(basicDataFlag);
        }
        dest.writeString(businessNatureMeaning);
        dest.writeString(deliveryServiceScopeMeaning);
        // Each element is flattened with its own writeToParcel; the matching reads use the element
        // types' CREATORs, so element order is kept.
        dest.writeTypedList(supChangeCategoryList);
        dest.writeTypedList(supplierCtgAssignList);
        dest.writeString(categoryCompareField);
        dest.writeString(objectVersionNumber);
        dest.writeString(creationDate);
        dest.writeString(createdBy);
        dest.writeString(lastUpdateDate);
        dest.writeString(lastUpdatedBy);
        dest.writeString(_token);
        // This is the last item written; any new field must be added at the same position here and
        // in the Parcel constructor.
        dest.writeInt(delFlag);
    }


    public Long getChangeBussinessId() {
        return changeBussinessId;
    }

    public void setChangeBussinessId(Long changeBussinessId) {
        this.changeBussinessId = changeBussinessId;
    }

    public Long getChangeReqId() {
        return changeReqId;
    }

    public void setChangeReqId(Long changeReqId) {
        this.changeReqId = changeReqId;
    }

    public Long getSupplierBasicId() {
        return supplierBasicId;
    }

    public void setSupplierBasicId(Long supplierBasicId) {
        this.supplierBasicId = supplierBasicId;
    }

    public String getBusinessNature() {
        return businessNature;
    }

    public void setBusinessNature(String businessNature) {
        this.businessNature = businessNature;
    }

    public String getDeliveryServiceScope() {
        return deliveryServiceScope;
    }

    public void setDeliveryServiceScope(String deliveryServiceScope) {
        this.deliveryServiceScope = deliveryServiceScope;
    }

    public String getSalesOrgDescribe() {
        return salesOrgDescribe;
    }

    public void setSalesOrgDescribe(String salesOrgDescribe) {
        this.salesOrgDescribe = salesOrgDescribe;
    }

    public String getComOfficialWebsite() {
        return comOfficialWebsite;
    }

    public void setComOfficialWebsite(String comOfficialWebsite) {
        this.comOfficialWebsite = comOfficialWebsite;
    }

    /**
     * Returns null when no flag was set or a null was parcelled; unboxing the result into an int
     * would then throw NullPointerException.
     */
    public Integer getBasicDataFlag() {
        return basicDataFlag;
    }

    public void setBasicDataFlag(Integer basicDataFlag) {
        this.basicDataFlag = basicDataFlag;
    }

    public String getBusinessNatureMeaning() {
        return businessNatureMeaning;
    }

    public void setBusinessNatureMeaning(String businessNatureMeaning) {
        this.businessNatureMeaning = businessNatureMeaning;
    }

    public String getDeliveryServiceScopeMeaning() {
        return deliveryServiceScopeMeaning;
    }

    public void setDeliveryServiceScopeMeaning(String deliveryServiceScopeMeaning) {
        this.deliveryServiceScopeMeaning = deliveryServiceScopeMeaning;
    }

    public List<SupChangeCategory> getSupChangeCategoryList() {
        return supChangeCategoryList;
    }

    public void setSupChangeCategoryList(List<SupChangeCategory> supChangeCategoryList) {
        this.supChangeCategoryList = supChangeCategoryList;
    }

    public List<CtgAssign> getSupplierCtgAssignList() {
        return supplierCtgAssignList;
    }

    public void setSupplierCtgAssignList(List<CtgAssign> supplierCtgAssignList) {
        this.supplierCtgAssignList = supplierCtgAssignList;
    }

    public String getCategoryCompareField() {
        return categoryCompareField;
    }

    public void setCategoryCompareField(String categoryCompareField) {
        this.categoryCompareField = categoryCompareField;
    }

    public String getObjectVersionNumber() {
        return objectVersionNumber;
    }

    public void setObjectVersionNumber(String objectVersionNumber) {
        this.objectVersionNumber = objectVersionNumber;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getLastUpdateDate() {
        return lastUpdateDate;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public String getLastUpdatedBy() {
        return lastUpdatedBy;
    }

    public void setLastUpdatedBy(String lastUpdatedBy) {
        this.lastUpdatedBy = lastUpdatedBy;
    }

    public String get_token() {
        return _token;
    }

    public void set_token(String _token) {
        this._token = _token;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }
}
