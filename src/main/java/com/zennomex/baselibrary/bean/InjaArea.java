/*
 * A region entry with an int id, a name and a mutable select flag. It implements Parcelable so it
 * can move between Android components with its selection state intact.
 */
package com.zennomex.baselibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class InjaArea implements Parcelable {
    private int regionId;
    private String regionName;
    private boolean select;

    public InjaArea() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them: id, name, then flag.
     */
    protected InjaArea(Parcel in) {
        regionId = in.readInt();
        regionName = in.readString();
        // The flag travels as one byte. writeToParcel writes 1 for true and 0 for false, and any
        // nonzero byte reads back as true.
        select = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(regionId);
        dest.writeString(regionName);
        dest.writeByte((byte) (select ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<InjaArea> CREATOR = new Creator<InjaArea>() {
        @Override
        public InjaArea createFromParcel(Parcel in) {
            return new InjaArea(in);
        }

        @Override
        public InjaArea[] newArray(int size) {
            return new InjaArea[size];
        }
    };

    public int getRegionId() {
        return regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * Only the select flag has a setter, so id and name are set only through the Parcel
     * constructor.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }
}
