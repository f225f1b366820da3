/*
 * Extends Response with a user's profile and implements Parcelable. The profile covers ids, three
 * phone forms, email, nick, login and real names, gender, birthday, address, country and region,
 * and the registered country id. writeToParcel and the Parcel constructor move the nineteen fields
 * declared here in declaration order; nothing inherited from Response is written. setKeyValue
 * updates one of eleven fields picked by a key string and ignores any other key. realName and
 * registeredCountryId have setters but no getters.
 */
package com.zennomex.baselibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;
import com.zennomex.baselibrary.dto.KeyValue;
import com.zennomex.baselibrary.dto.Response;

public class UserInfo extends Response implements Parcelable {
    private String imageUrl;
    private String phone;
    private String userId;
    private String tenantId;
    /**
     * The phone, this number without a code, the international code and the phone code are
     * separate strings. Nothing here builds one of them from another.
     */
    private String phoneWithoutTelCode;
    private String email;
    private String internationalTelCode;
    private String phoneCode;
    private String nickName;
    private String gender;
    private String addressDetail;
    private String loginName;
    /**
     * Kept as text, and nothing here parses it.
     */
    private String birthday;
    private String countryId;
    private String countryName;
    private String regionId;
    private String regionPathName;
    private String realName;
    private String registeredCountryId;

    public UserInfo() {
    }

    /**
     * The reads follow the writeToParcel order for all nineteen strings. A field added to one
     * method but not the other shifts every later value.
     */
    protected UserInfo(Parcel in) {
        imageUrl = in.readString();
        phone = in.readString();
        userId = in.readString();
        tenantId = in.readString();
        phoneWithoutTelCode = in.readString();
        email = in.readString();
        internationalTelCode = in.readString();
        phoneCode = in.readString();
        nickName = in.readString();
        gender = in.readString();
        addressDetail = in.readString();
        loginName = in.readString();
        birthday = in.readString();
        countryId = in.readString();
        countryName = in.readString();
        regionId = in.readString();
        regionPathName = in.readString();
        realName = in.readString();
        registeredCountryId = in.readString();
    }

    /**
     * Only the fields declared in this class are written here.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageUrl);
        dest.writeString(phone);
        dest.writeString(userId);
        dest.writeString(tenantId);
        dest.writeString(phoneWithoutTelCode);
        dest.writeString(email);
        dest.writeString(internationalTelCode);
        dest.writeString(phoneCode);
        dest.writeString(nickName);
        dest.writeString(gender);
        dest.writeString(addressDetail);
        dest.writeString(loginName);
        dest.writeString(birthday);
        dest.writeString(countryId);
        dest.writeString(countryName);
        dest.writeString(regionId);
        dest.writeString(regionPathName);
        dest.writeString(realName);
        dest.writeString(registeredCountryId);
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
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getPhone() {
        return phone;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTenantId() {
        return tenantId;
    }

    public String getPhoneWithoutTelCode() {
        return phoneWithoutTelCode;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getInternationalTelCode() {
        return internationalTelCode;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getRegionPathName() {
        return regionPathName;
    }

    public void setRegionPathName(String regionPathName) {
        this.regionPathName = regionPathName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRegisteredCountryId(String registeredCountryId) {
        this.registeredCountryId = registeredCountryId;
    }

    /**
     * Sets the field that a profile edit names by its key, as sent to the server in a KeyValue.
     * Unknown keys are ignored.
     */
    public void setKeyValue(String key, String value) {
        // A switch on a null String throws NullPointerException, so a null key returns early and
        // leaves the object unchanged.
        if (key == null) {
            return;
        }
        // String cases match exactly and are case-sensitive: "nickName" sets the nick name, while
        // "NickName" falls through to default.
        switch (key) {
            case "nickName":
                // The value is stored as given, so a null value clears the field.
                nickName = value;
                break;
            case "gender":
                gender = value;
                break;
            case "birthday":
                birthday = value;
                break;
            case "imageUrl":
                // The same field that setImageUrl writes.
                imageUrl = value;
                break;
            case "addressDetail":
                addressDetail = value;
                break;
            case "email":
                email = value;
                break;
            case "realName":
                // realName has no getter, so a change made here shows up only through the parcel.
                realName = value;
                break;
            case "regionId":
                // The region id and path name are set by separate keys, so one call never updates
                // both.
                regionId = value;
                break;
            case "regionPathName":
                regionPathName = value;
                break;
            case "countryId":
                // Like the region, the country id and name change one key at a time.
                countryId = value;
                break;
            case "countryName":
                countryName = value;
                break;
            // Keys for fields such as phone, userId, tenantId or loginName land here, and nothing
            // changes.
            default:
                break;
        }
    }
}
