/*
 * Carries seven values for showing a QR code: a name, a reminder, a bottom image, a button list
 * and three request strings. It implements Parcelable so it can be passed between Android
 * components. The Parcel constructor must read the fields in exactly the order writeToParcel
 * writes them.
 */
package com.zennomex.baselibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class QRCodeInfo implements Parcelable {
    private String qrCodeName;
    private String remindMessage;
    private String bottomImage;
    /** The action buttons under the code: "save" and/or "share". */
    private List<String> operationButton;
    private String outParamKey;
    private String params;
    private String apiUrl;

    public QRCodeInfo() {
    }

    /**
     * The reads follow the writeToParcel order. A new field must go in at the same position in
     * both methods, or every later value is misread.
     */
    protected QRCodeInfo(Parcel in) {
        qrCodeName = in.readString();
        remindMessage = in.readString();
        bottomImage = in.readString();
        // This call pairs with the writeStringList call in writeToParcel. Another list call at
        // either end would break the pairing.
        operationButton = in.createStringArrayList();
        outParamKey = in.readString();
        params = in.readString();
        apiUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(qrCodeName);
        dest.writeString(remindMessage);
        dest.writeString(bottomImage);
        dest.writeStringList(operationButton);
        dest.writeString(outParamKey);
        dest.writeString(params);
        dest.writeString(apiUrl);
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by its name and uses it to rebuild instances from a parcel.
     */
    public static final Creator<QRCodeInfo> CREATOR = new Creator<QRCodeInfo>() {
        @Override
        public QRCodeInfo createFromParcel(Parcel in) {
            return new QRCodeInfo(in);
        }

        @Override
        public QRCodeInfo[] newArray(int size) {
            return new QRCodeInfo[size];
        }
    };

    public String getQrCodeName() {
        return qrCodeName;
    }

    public String getRemindMessage() {
        return remindMessage;
    }

    public String getBottomImage() {
        return bottomImage;
    }

    public List<String> getOperationButton() {
        return operationButton;
    }

    public String getOutParamKey() {
        return outParamKey;
    }

    public String getParams() {
        return params;
    }

    public String getApiUrl() {
        return apiUrl;
    }
}
