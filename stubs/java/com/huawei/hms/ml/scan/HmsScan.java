// Stand-in for Huawei HMS ScanKit (com.huawei.hms.ml.scan.HmsScan), which no registry serves: one
// decoded code (its text and format name), Parcelable so scan screens can return it in an Intent.
package com.huawei.hms.ml.scan;

import android.os.Parcel;
import android.os.Parcelable;

public class HmsScan implements Parcelable {

    private final String originalValue;
    private final String format;

    public HmsScan(String originalValue, String format) {
        this.originalValue = originalValue;
        this.format = format;
    }

    protected HmsScan(Parcel in) {
        originalValue = in.readString();
        format = in.readString();
    }

    public String getOriginalValue() {
        return originalValue;
    }

    public String getShowResult() {
        return originalValue;
    }

    public String getScanTypeForm() {
        return format;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(originalValue);
        dest.writeString(format);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HmsScan> CREATOR = new Creator<HmsScan>() {
        @Override
        public HmsScan createFromParcel(Parcel in) {
            return new HmsScan(in);
        }

        @Override
        public HmsScan[] newArray(int size) {
            return new HmsScan[size];
        }
    };
}
