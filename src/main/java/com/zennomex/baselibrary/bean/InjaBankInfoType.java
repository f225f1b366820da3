/*
 * Represents one selectable bank entry and parcels it for passing between Android components. An
 * entry is a value code with its display meaning, plus a parent code and meaning, along with a
 * sort position and an enabled flag. The example in the class comment shows a child entry grouped
 * under a parent value. writeToParcel and both readers share one field order: four strings, then
 * orderSeq and enabledFlag.
 */
package com.zennomex.baselibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class InjaBankInfoType implements Parcelable {
    /**
     * value : LQ
     * meaning : 枣庄农商行
     * parentValue : RDV
     * parentMeaning : 其他银行
     * orderSeq : -800
     * enabledFlag : 1
     */

    private String value;
    private String meaning;
    private String parentValue;
    private String parentMeaning;
    /**
     * Sort position as received. It can be negative, as the example value -800 shows, and this
     * class applies no ordering.
     */
    private int orderSeq;
    private int enabledFlag;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getMeaning() {
        return meaning;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }

    public String getParentValue() {
        return parentValue;
    }

    public void setParentValue(String parentValue) {
        this.parentValue = parentValue;
    }

    public String getParentMeaning() {
        return parentMeaning;
    }

    public void setParentMeaning(String parentMeaning) {
        this.parentMeaning = parentMeaning;
    }

    public int getOrderSeq() {
        return orderSeq;
    }

    public void setOrderSeq(int orderSeq) {
        this.orderSeq = orderSeq;
    }

    public int getEnabledFlag() {
        return enabledFlag;
    }

    public void setEnabledFlag(int enabledFlag) {
        this.enabledFlag = enabledFlag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The string fields go first and the two ints last. The Parcel constructor and
        // readFromParcel depend on exactly this order.
        dest.writeString(this.value);
        dest.writeString(this.meaning);
        dest.writeString(this.parentValue);
        dest.writeString(this.parentMeaning);
        dest.writeInt(this.orderSeq);
        dest.writeInt(this.enabledFlag);
    }

    /**
     * Refills this existing object from a parcel, overwriting all six fields.
     */
    public void readFromParcel(Parcel source) {
        this.value = source.readString();
        this.meaning = source.readString();
        this.parentValue = source.readString();
        this.parentMeaning = source.readString();
        this.orderSeq = source.readInt();
        this.enabledFlag = source.readInt();
    }

    public InjaBankInfoType() {
    }

    protected InjaBankInfoType(Parcel in) {
        this.value = in.readString();
        this.meaning = in.readString();
        this.parentValue = in.readString();
        this.parentMeaning = in.readString();
        this.orderSeq = in.readInt();
        this.enabledFlag = in.readInt();
    }

    /**
     * Lets Android rebuild entries, including arrays of them, from a parcel through the protected
     * constructor.
     */
    public static final Parcelable.Creator<InjaBankInfoType> CREATOR = new Parcelable.Creator<InjaBankInfoType>() {
        @Override
        public InjaBankInfoType createFromParcel(Parcel source) {
            return new InjaBankInfoType(source);
        }

        @Override
        public InjaBankInfoType[] newArray(int size) {
            return new InjaBankInfoType[size];
        }
    };
}
