/*
 * Describes a country entry and parcels it for passing between Android components. The entry has a
 * code, a name, a numeric id, plus a value and meaning pair. Callers build it either empty and
 * fill it with setters, or in one step with the seven-argument constructor. writeToParcel and the
 * protected Parcel constructor used by CREATOR share one field order, so both must change
 * together.
 */
package com.zennomex.baselibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class InjaCountry implements Parcelable {

    /**
     * objectVersionNumber : 1
     * countryCode : 1
     * enabledFlag : 1
     * countryName : 中国
     * countryId : 1067
     * value : 1067
     * meaning : 中国
     */
    private int objectVersionNumber;
    private String countryCode;
    private int enabledFlag;
    private String countryName;
    private int countryId;
    private int value;
    private String meaning;

    public InjaCountry() {
    }

    /**
     * Arguments are assigned one to one in declaration order. countryCode is a String, while
     * countryId and value are ints, so swapping adjacent int arguments still compiles.
     */
    public InjaCountry(int objectVersionNumber, String countryCode, int enabledFlag, String countryName, int countryId, int value, String meaning) {
        this.objectVersionNumber = objectVersionNumber;
        this.countryCode = countryCode;
        this.enabledFlag = enabledFlag;
        this.countryName = countryName;
        this.countryId = countryId;
        this.value = value;
        this.meaning = meaning;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is int, string, int, string, int, int, string. The Parcel constructor
        // reads the same sequence, and any mismatch shifts every later field.
        dest.writeInt(this.objectVersionNumber);
        dest.writeString(this.countryCode);
        dest.writeInt(this.enabledFlag);
        dest.writeString(this.countryName);
        dest.writeInt(this.countryId);
        dest.writeInt(this.value);
        dest.writeString(this.meaning);
    }

    /**
     * This is the only path that restores an instance from a parcel. CREATOR calls it, and there
     * is no method to refill an existing instance.
     */
    protected InjaCountry(Parcel in) {
        this.objectVersionNumber = in.readInt();
        this.countryCode = in.readString();
        this.enabledFlag = in.readInt();
        this.countryName = in.readString();
        this.countryId = in.readInt();
        this.value = in.readInt();
        this.meaning = in.readString();
    }

    /**
     * newArray allocates an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<InjaCountry> CREATOR = new Parcelable.Creator<InjaCountry>() {
        @Override
        public InjaCountry createFromParcel(Parcel source) {
            return new InjaCountry(source);
        }

        @Override
        public InjaCountry[] newArray(int size) {
            return new InjaCountry[size];
        }
    };

    public int getObjectVersionNumber() {
        return objectVersionNumber;
    }

    public void setObjectVersionNumber(int objectVersionNumber) {
        this.objectVersionNumber = objectVersionNumber;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public int getEnabledFlag() {
        return enabledFlag;
    }

    public void setEnabledFlag(int enabledFlag) {
        this.enabledFlag = enabledFlag;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getMeaning() {
        return meaning;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }

    @Override
    public int describeContents() {
        // Returns 0 since only ints and strings are written.
        return 0;
    }
}
