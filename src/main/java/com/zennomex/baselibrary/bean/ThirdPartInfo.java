/*
 * Holds three strings, a provider, an open access token and an open id, with getters and setters
 * for each. It implements Parcelable, so it can be passed between Android components. The Parcel
 * constructor reads the three strings in the same order writeToParcel writes them, and a new field
 * must take the same position in both methods.
 */
package com.zennomex.baselibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ThirdPartInfo implements Parcelable {
    private String provider;
    private String openAccessToken;
    private String openId;

    public ThirdPartInfo() {
    }

    /**
     * The order must match writeToParcel: provider, then token, then id.
     */
    protected ThirdPartInfo(Parcel in) {
        provider = in.readString();
        openAccessToken = in.readString();
        openId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The token is written into the parcel exactly as stored.
        dest.writeString(provider);
        dest.writeString(openAccessToken);
        dest.writeString(openId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by its name and uses it to rebuild instances from a parcel.
     */
    public static final Creator<ThirdPartInfo> CREATOR = new Creator<ThirdPartInfo>() {
        @Override
        public ThirdPartInfo createFromParcel(Parcel in) {
            return new ThirdPartInfo(in);
        }

        @Override
        public ThirdPartInfo[] newArray(int size) {
            return new ThirdPartInfo[size];
        }
    };

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getOpenAccessToken() {
        return openAccessToken;
    }

    public void setOpenAccessToken(String openAccessToken) {
        this.openAccessToken = openAccessToken;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
