/*
 * Holds eight fields and makes them Parcelable: an int interval, two booleans (success and
 * failure) and five Strings. writeToParcel writes them in one fixed order. The protected Parcel
 * constructor, reached through CREATOR.createFromParcel, reads them back in that same order.
 */
package com.zennomex.baselibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennomex.baselibrary.dto.Response;

public class InjaLoginCaptcha  extends Response implements Parcelable {
    private int interval;
    private String captchaCode;
    private boolean success;
    private String captchaKey;
    private boolean failure;
    private String captcha;
    private String phoneNum;
    private String internationalTelCode;

    public InjaLoginCaptcha() {
    }

    /**
     * Must read in the same order and with the same types as writeToParcel. Swapping two reads, or
     * adding a field to only one side, shifts every later value into the wrong field. Any non-zero
     * byte reads back as true.
     */
    protected InjaLoginCaptcha(Parcel in) {
        interval = in.readInt();
        captchaCode = in.readString();
        success = in.readByte() != 0;
        captchaKey = in.readString();
        failure = in.readByte() != 0;
        captcha = in.readString();
        phoneNum = in.readString();
        internationalTelCode = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(interval);
        dest.writeString(captchaCode);
        // The flag is written as one byte, 1 for true and 0 for false, which the != 0 test in the
        // Parcel constructor turns back into a boolean.
        dest.writeByte((byte) (success ? 1 : 0));
        dest.writeString(captchaKey);
        dest.writeByte((byte) (failure ? 1 : 0));
        dest.writeString(captcha);
        dest.writeString(phoneNum);
        dest.writeString(internationalTelCode);
    }

    @Override
    public int describeContents() {
        // 0 means the written values contain no file descriptors.
        return 0;
    }

    /**
     * Android finds this public static CREATOR by name to rebuild instances. newArray only
     * allocates an empty array of the requested size.
     */
    public static final Creator<InjaLoginCaptcha> CREATOR = new Creator<InjaLoginCaptcha>() {
        @Override
        public InjaLoginCaptcha createFromParcel(Parcel in) {
            return new InjaLoginCaptcha(in);
        }

        @Override
        public InjaLoginCaptcha[] newArray(int size) {
            return new InjaLoginCaptcha[size];
        }
    };

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public String getCaptchaCode() {
        return captchaCode;
    }

    public void setCaptchaCode(String captchaCode) {
        this.captchaCode = captchaCode;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getCaptchaKey() {
        return captchaKey;
    }

    public void setCaptchaKey(String captchaKey) {
        this.captchaKey = captchaKey;
    }

    /**
     * Stored separately from success, so both can be true or both false at once; nothing here
     * keeps them opposite.
     */
    public boolean isFailure() {
        return failure;
    }

    public void setFailure(boolean failure) {
        this.failure = failure;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getInternationalTelCode() {
        return internationalTelCode;
    }

    public void setInternationalTelCode(String internationalTelCode) {
        this.internationalTelCode = internationalTelCode;
    }
}
