/*
 * Carries the data for sending or checking a verification code: a phone number with area code, or
 * an email, plus several keys, a failure flag and a message. It can cross Android component
 * boundaries as a Parcel. writeToParcel, the protected constructor and readFromParcel all handle
 * the nine fields in one order, so all three must change together. The failed flag is a Boolean
 * object written with writeValue, so unlike the strings it carries a type tag and may come back
 * null.
 */
package com.zennomex.baselibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class InjaSendCaptcha implements Parcelable {
    /**
     * 电话号码
     */
    private String phoneNumber;
    /**
     * 区号
     */
    private String areaCode;
    /**
     * 验证码
     */
    private String code;
    /**
     * 验证码校验key
     */
    private String captchaKey;
    /**
     * 是否失败
     */
    private Boolean failed = false;
    /**
     * 提示文本
     */
    private String message;
    /**
     * 邮箱
     */
    private String email;
    /**
     * 前一个校验key
     */
    private String lastCheckKey;
    /**
     * 校验用业务key
     */
    private String businessKey;

    /**
     * Leaves failed at false and every string null.
     */
    public InjaSendCaptcha() {
    }

    /**
     * Reads the fields in the order they were written. readValue returns whatever object sits in
     * that slot, so the cast relies on the writer having put a Boolean or null there.
     */
    protected InjaSendCaptcha(Parcel in) {
        phoneNumber = in.readString();
        areaCode = in.readString();
        code = in.readString();
        captchaKey = in.readString();
        failed = (Boolean) in.readValue(Boolean.class.getClassLoader());
        message = in.readString();
        email = in.readString();
        lastCheckKey = in.readString();
        businessKey = in.readString();
    }


    /**
     * Sets only the phone number and area code; the other strings stay null and failed stays
     * false.
     */
    public InjaSendCaptcha(String phoneNumber, String areaCode) {
        this.phoneNumber = phoneNumber;
        this.areaCode = areaCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCaptchaKey() {
        return captchaKey;
    }

    public void setCaptchaKey(String captchaKey) {
        this.captchaKey = captchaKey;
    }

    public Boolean getFailed() {
        return failed;
    }

    public void setFailed(Boolean failed) {
        this.failed = failed;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLastCheckKey() {
        return lastCheckKey;
    }

    public void setLastCheckKey(String lastCheckKey) {
        this.lastCheckKey = lastCheckKey;
    }

    public String getBusinessKey() {
        return businessKey;
    }

    public void setBusinessKey(String businessKey) {
        this.businessKey = businessKey;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(phoneNumber);
        out.writeString(areaCode);
        out.writeString(code);
        out.writeString(captchaKey);
        // writeValue records a type tag before the value, which lets a null Boolean survive the
        // round trip; readValue on the other side depends on that tag.
        out.writeValue(failed);
        out.writeString(message);
        out.writeString(email);
        out.writeString(lastCheckKey);
        out.writeString(businessKey);
    }


    /**
     * Android looks this field up by name when it unparcels instances.
     */
    public static final Creator<InjaSendCaptcha> CREATOR = new Creator<InjaSendCaptcha>() {
        @Override
        public InjaSendCaptcha createFromParcel(Parcel source) {
            return new InjaSendCaptcha(source);
        }

        @Override
        public InjaSendCaptcha[] newArray(int size) {
            return new InjaSendCaptcha[size];
        }
    };

    /**
     * Refills an existing instance using the same reads as the protected constructor, so it must
     * be edited in step with both that constructor and writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        phoneNumber = source.readString();
        areaCode = source.readString();
        code = source.readString();
        captchaKey = source.readString();
        failed = (Boolean) source.readValue(Boolean.class.getClassLoader());
        message = source.readString();
        email = source.readString();
        lastCheckKey = source.readString();
        businessKey = source.readString();
    }
}
