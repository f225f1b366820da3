/*
 * Packs third-party binding data into an Android Parcel: message, code, client id and secret,
 * device id, a send-status flag and a captcha key. Callers fill code, clientId, clientSecret and
 * deviceId through setters and read message and sendStatus back through getters. The parcel
 * constructor and writeToParcel must list the seven fields in the same order.
 */
package com.zennomex.baselibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class InjaThirdBindBean implements Parcelable {
    private String message;
    private String code;
    private String clientId;
    private String clientSecret;
    private String deviceId;
    private boolean sendStatus;
    // Issued by the send reply; the bean goes back as the check request, so the key rides along.
    private String captchaKey;

    public InjaThirdBindBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. Adding a field to one side and not the
     * other shifts every later value, so strings land in the wrong fields.
     */
    protected InjaThirdBindBean(Parcel in) {
        message = in.readString();
        code = in.readString();
        clientId = in.readString();
        clientSecret = in.readString();
        deviceId = in.readString();
        // The flag travels as one byte. writeToParcel writes 1 or 0, and any non-zero byte reads
        // back as true.
        sendStatus = in.readByte() != 0;
        captchaKey = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
        dest.writeString(code);
        dest.writeString(clientId);
        dest.writeString(clientSecret);
        dest.writeString(deviceId);
        dest.writeByte((byte) (sendStatus ? 1 : 0));
        // Last in the writer and last in the reader; a new field must go at the same position in
        // both.
        dest.writeString(captchaKey);
    }

    @Override
    public int describeContents() {
        // 0 reports that none of the parcelled contents are file descriptors.
        return 0;
    }

    /**
     * Android finds this public static CREATOR field by name when unparcelling; newArray sizes
     * arrays for typed array reads.
     */
    public static final Creator<InjaThirdBindBean> CREATOR = new Creator<InjaThirdBindBean>() {
        @Override
        public InjaThirdBindBean createFromParcel(Parcel in) {
            return new InjaThirdBindBean(in);
        }

        @Override
        public InjaThirdBindBean[] newArray(int size) {
            return new InjaThirdBindBean[size];
        }
    };

    public String getMessage() {
        return message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public boolean isSendStatus() {
        return sendStatus;
    }
}
