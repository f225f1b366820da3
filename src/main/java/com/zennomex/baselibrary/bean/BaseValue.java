/*
 * Holds one entry of a value list (value, meaning, description, parentValue, orderSeq, enableFlag
 * and id) and makes it Parcelable. The Parcel constructor reads the seven fields in the same order
 * writeToParcel writes them, so the two must change together.
 */
package com.zennomex.baselibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseValue implements Parcelable {
    private String value;
    private String meaning;
    private String description;
    private String parentValue;
    private int orderSeq;
    private int enableFlag;
    private int id;

    /**
     * Leaves all fields null or 0 so that setters can populate them.
     */
    public BaseValue() {}

    /**
     * Sets only value, meaning, orderSeq and enableFlag; description and parentValue stay null and
     * id stays 0, and those defaults still parcel and unparcel unchanged.
     */
    public BaseValue(String value, String meaning, int orderSeq, int enableFlag) {
        this.value = value;
        this.meaning = meaning;
        this.orderSeq = orderSeq;
        this.enableFlag = enableFlag;
    }

    /**
     * Reads positionally: value, meaning, description and parentValue as strings, then orderSeq,
     * enableFlag and id as ints, mirroring writeToParcel.
     */
    protected BaseValue(Parcel in) {
        value = in.readString();
        meaning = in.readString();
        description = in.readString();
        parentValue = in.readString();
        orderSeq = in.readInt();
        enableFlag = in.readInt();
        id = in.readInt();
    }

    /**
     * Ignores flags; the write order here defines the layout that the Parcel constructor reads
     * back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.value);
        dest.writeString(this.meaning);
        dest.writeString(this.description);
        dest.writeString(this.parentValue);
        dest.writeInt(this.orderSeq);
        dest.writeInt(this.enableFlag);
        dest.writeInt(this.id);
    }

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

    public int getOrderSeq() {
        return orderSeq;
    }

    public void setOrderSeq(int orderSeq) {
        this.orderSeq = orderSeq;
    }

    public int getEnableFlag() {
        return enableFlag;
    }

    public void setEnableFlag(int enableFlag) {
        this.enableFlag = enableFlag;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getParentValue() {
        return parentValue;
    }

    public void setParentValue(String parentValue) {
        this.parentValue = parentValue;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * createFromParcel hands the Parcel to the protected constructor, and newArray returns a
     * null-filled array of the given size.
     */
    public static final Creator<BaseValue> CREATOR = new Creator<BaseValue>() {
        @Override
        public BaseValue createFromParcel(Parcel in) {
            return new BaseValue(in);
        }

        @Override
        public BaseValue[] newArray(int size) {
            return new BaseValue[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
