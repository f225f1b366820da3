/*
 * Wraps a single string key on top of Response and makes it Parcelable, so it can be passed
 * between Android components in an Intent or Bundle.
 */
package com.zennomex.baselibrary.dto;

import android.os.Parcel;
import android.os.Parcelable;

public class LastCheckKey extends Response implements Parcelable {

    private String lastCheckKey;

    public String getLastCheckKey() {
        return lastCheckKey;
    }

    public void setLastCheckKey(String lastCheckKey) {
        this.lastCheckKey = lastCheckKey;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only lastCheckKey is written, so the Parcel constructor and readFromParcel must read exactly
     * this one string in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.lastCheckKey);
    }

    /**
     * Refills an existing instance from a parcel, unlike CREATOR, which builds a new one.
     */
    public void readFromParcel(Parcel source) {
        this.lastCheckKey = source.readString();
    }

    public LastCheckKey() {
    }

    protected LastCheckKey(Parcel in) {
        this.lastCheckKey = in.readString();
    }

    public static final Parcelable.Creator<LastCheckKey> CREATOR = new Parcelable.Creator<LastCheckKey>() {
        @Override
        public LastCheckKey createFromParcel(Parcel source) {
            return new LastCheckKey(source);
        }

        @Override
        public LastCheckKey[] newArray(int size) {
            return new LastCheckKey[size];
        }
    };
}
