/*
 * Reports the result of sending a captcha (success flag, message and captcha key) and implements
 * Parcelable so it can travel inside an Android Parcel. The parcel constructor reads the three
 * fields in the same order writeToParcel writes them. All three have getters only.
 */
package com.zennomex.baselibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LySendCaptchaResponse implements Parcelable {
    private boolean success;
    private String message;
    private String captchaKey;

    public LySendCaptchaResponse() {
    }

    /**
     * The byte is read first because writeToParcel writes the flag first. Reading a string here
     * instead would misread every later field.
     */
    protected LySendCaptchaResponse(Parcel in) {
        success = in.readByte() != 0;
        message = in.readString();
        captchaKey = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Stored as one byte, 1 or 0; the constructor treats any non-zero byte as true.
        dest.writeByte((byte) (success ? 1 : 0));
        dest.writeString(message);
        dest.writeString(captchaKey);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Unparcelling looks this field up by name, so it must stay public, static, final and named
     * CREATOR.
     */
    public static final Creator<LySendCaptchaResponse> CREATOR = new Creator<LySendCaptchaResponse>() {
        @Override
        public LySendCaptchaResponse createFromParcel(Parcel in) {
            return new LySendCaptchaResponse(in);
        }

        @Override
        public LySendCaptchaResponse[] newArray(int size) {
            return new LySendCaptchaResponse[size];
        }
    };

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getCaptchaKey() {
        return captchaKey;
    }
}
