/*
 * An employee certification record that is both a Response and a Parcelable, so it can be passed
 * between Android components. writeToParcel and the Parcel constructor move the same six strings
 * in the same order. hashPassword and password have setters but no getters, so once set they are
 * carried on only by the parcel round trip.
 */
package com.zennomex.baselibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;
import com.zennomex.baselibrary.dto.Response;

public class EmployeeCertification extends Response implements Parcelable {
    private String customerName;
    private String phoneNum;
    private String description;
    private String hashPassword;
    private String password;
    private String empCertId;

    public EmployeeCertification() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Reordering either side
     * alone shifts every later string into the wrong field.
     */
    protected EmployeeCertification(Parcel in) {
        customerName = in.readString();
        phoneNum = in.readString();
        description = in.readString();
        hashPassword = in.readString();
        password = in.readString();
        empCertId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(customerName);
        dest.writeString(phoneNum);
        dest.writeString(description);
        dest.writeString(hashPassword);
        dest.writeString(password);
        dest.writeString(empCertId);
    }

    @Override
    public int describeContents() {
        // Returns zero because all six fields are strings with no file descriptors, so no special
        // content flags apply.
        return 0;
    }

    /**
     * Parcelable requires this public static CREATOR field, which rebuilds instances through the
     * protected Parcel constructor.
     */
    public static final Creator<EmployeeCertification> CREATOR = new Creator<EmployeeCertification>() {
        @Override
        public EmployeeCertification createFromParcel(Parcel in) {
            return new EmployeeCertification(in);
        }

        @Override
        public EmployeeCertification[] newArray(int size) {
            return new EmployeeCertification[size];
        }
    };

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHashPassword(String hashPassword) {
        this.hashPassword = hashPassword;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getEmpCertId() {
        return empCertId;
    }
}
