/*
 * Carries a user's profile details as seven plain strings. They are set through one of three
 * constructors or the setters and read back through the getters, and no value is checked or
 * formatted.
 */
package com.zennomex.baselibrary.dto;

public class UserInfoReq {
    private String realName;
    private String gender;
    private String addressLine;
    private String birthday;
    private String registeredCountryId;
    private String regionId;
    private String addressDetail;

    /**
     * Leaves every field null, so values must come from the setters.
     */
    public UserInfoReq(){}

    /**
     * Fills only the name, gender, address line and birthday; registeredCountryId, regionId and
     * addressDetail stay null until set.
     */
    public UserInfoReq(String realName, String gender, String addressLine, String birthday) {
        this.realName = realName;
        this.gender = gender;
        this.addressLine = addressLine;
        this.birthday = birthday;
    }

    /**
     * Fills all seven fields. Argument order matters: every parameter is a String, so swapping
     * two, such as regionId and registeredCountryId, still compiles.
     */
    public UserInfoReq(String realName, String gender, String addressLine, String birthday, String registeredCountryId, String regionId, String addressDetail) {
        this.realName = realName;
        this.gender = gender;
        this.addressLine = addressLine;
        this.birthday = birthday;
        this.registeredCountryId = registeredCountryId;
        this.regionId = regionId;
        this.addressDetail = addressDetail;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAddressLine() {
        return addressLine;
    }

    public void setAddressLine(String addressLine) {
        this.addressLine = addressLine;
    }

    /**
     * The birthday is kept exactly as given, with no date parsing.
     */
    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public String getRegisteredCountryId() {
        return registeredCountryId;
    }

    public void setRegisteredCountryId(String registeredCountryId) {
        this.registeredCountryId = registeredCountryId;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }
}
