/*
 * Ad and splash record that can travel between components as a Parcelable. The Parcel constructor
 * reads exactly the fields writeToParcel writes, in the same order and with readInt for the three
 * int fields, and CREATOR is how Android calls that constructor. Only id, subMenuId and picUrl
 * have setters.
 */
package com.zennomex.baselibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AdsInfo implements Parcelable {
    private String id;
    private String subMenuId;
    private String lastUpdateDate;
    private String picUrl;
    private int showIconFlag;
    private String splash1080x1920;
    private String splash1080x2340;
    private String bangsPicUrl;
    private String redirectUrl;
    private int showTime;
    private String validDateFrom;
    private String validDateTo;
    private int notShowFlag;
    private String materialTitle;
    private String materialType;
    private String subMenuName;
    private String pageArgs;
    private String splashType;

    /**
     * Leaves every string null and every int 0, for instances built in code rather than from a
     * Parcel.
     */
    public AdsInfo() {
    }

    /**
     * Must mirror writeToParcel value for value: Parcel data has no field names, so one read out
     * of order or with the wrong type shifts every field after it.
     */
    protected AdsInfo(Parcel in) {
        id = in.readString();
        subMenuId = in.readString();
        lastUpdateDate = in.readString();
        picUrl = in.readString();
        // readInt pairs with writeInt for showIconFlag; the same holds for showTime and
        // notShowFlag.
        showIconFlag = in.readInt();
        splash1080x1920 = in.readString();
        splash1080x2340 = in.readString();
        bangsPicUrl = in.readString();
        redirectUrl = in.readString();
        showTime = in.readInt();
        validDateFrom = in.readString();
        validDateTo = in.readString();
        notShowFlag = in.readInt();
        materialTitle = in.readString();
        materialType = in.readString();
        subMenuName = in.readString();
        pageArgs = in.readString();
        splashType = in.readString();
    }

    /**
     * A null string is written as null and read back as null, so unset fields survive the round
     * trip; flags is not used because no field is itself Parcelable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(subMenuId);
        dest.writeString(lastUpdateDate);
        dest.writeString(picUrl);
        dest.writeInt(showIconFlag);
        dest.writeString(splash1080x1920);
        dest.writeString(splash1080x2340);
        dest.writeString(bangsPicUrl);
        dest.writeString(redirectUrl);
        dest.writeInt(showTime);
        dest.writeString(validDateFrom);
        dest.writeString(validDateTo);
        dest.writeInt(notShowFlag);
        dest.writeString(materialTitle);
        dest.writeString(materialType);
        dest.writeString(subMenuName);
        dest.writeString(pageArgs);
        dest.writeString(splashType);
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are among the written values.
        return 0;
    }

    /**
     * Parcel and Intent extras look up this public static field by name to rebuild instances;
     * newArray supplies typed arrays for array reads.
     */
    public static final Creator<AdsInfo> CREATOR = new Creator<AdsInfo>() {
        @Override
        public AdsInfo createFromParcel(Parcel in) {
            return new AdsInfo(in);
        }

        @Override
        public AdsInfo[] newArray(int size) {
            return new AdsInfo[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSubMenuId() {
        return subMenuId;
    }

    public void setSubMenuId(String subMenuId) {
        this.subMenuId = subMenuId;
    }

    public String getLastUpdateDate() {
        return lastUpdateDate;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getShowIconFlag() {
        return showIconFlag;
    }

    public String getSplash1080x1920() {
        return splash1080x1920;
    }

    public String getSplash1080x2340() {
        return splash1080x2340;
    }

    public String getBangsPicUrl() {
        return bangsPicUrl;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public int getShowTime() {
        return showTime;
    }

    public String getValidDateFrom() {
        return validDateFrom;
    }

    public String getValidDateTo() {
        return validDateTo;
    }

    public int getNotShowFlag() {
        return notShowFlag;
    }

    public String getMaterialTitle() {
        return materialTitle;
    }

    public String getMaterialType() {
        return materialType;
    }

    public String getSubMenuName() {
        return subMenuName;
    }

    public String getPageArgs() {
        return pageArgs;
    }

    public String getSplashType() {
        return splashType;
    }
}
