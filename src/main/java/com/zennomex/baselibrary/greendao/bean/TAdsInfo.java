/*
 * Describes one splash advert as a greenDAO row. It holds where the media came from (picUrl), the
 * name of the local copy (fileName), its validity dates, the display time, the redirect URL and
 * the sub-menu fields. All values are stored as given: the class does no date parsing, range
 * checking or file access, so checks such as validity or whether the file exists belong to its
 * callers.
 */
package com.zennomex.baselibrary.greendao.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A splash advert whose picture or video has been downloaded to fileName.
 */
@Entity
public class TAdsInfo {
    /**
     * Unlike the Long ids of most entities here, the key is a String with no autoincrement. It
     * must be set before the row is inserted, and two adverts with the same id cannot be separate
     * rows.
     */
    @Id
    private String id;

    private String picUrl;
    /**
     * Only the name is kept, so the file on disk may be gone while the row remains.
     */
    private String fileName;
    /**
     * Dates are kept as text exactly as received. Any comparison of them is a string comparison
     * unless a caller parses them first.
     */
    private String lastUpdateDate;
    private String redirectUrl;
    /**
     * Primitive int, so an unset value reads as 0, not null; this class fixes no unit for it.
     */
    private int showTime;
    private String validDateFrom;
    private String validDateTo;
    /**
     * The flags are ints rather than booleans, so any value, not just 0 and 1, can be stored.
     */
    private int notShowFlag;
    private int showIconFlag;
    private String materialTitle;
    private String materialType;
    private String subMenuId;
    private String subMenuName;
    private String pageArgs;
    /**
     * Free text; this class enforces no set of allowed values.
     */
    private String splashType;

    /**
     * Takes sixteen arguments in field order, most of them Strings, so a swapped pair compiles
     * without complaint. Check the order against the field list when calling it.
     */
    public TAdsInfo(String id, String picUrl, String fileName, String lastUpdateDate, String redirectUrl, int showTime, String validDateFrom, String validDateTo, int notShowFlag, int showIconFlag, String materialTitle, String materialType, String subMenuId, String subMenuName, String pageArgs, String splashType) {
        this.id = id;
        this.picUrl = picUrl;
        this.fileName = fileName;
        this.lastUpdateDate = lastUpdateDate;
        this.redirectUrl = redirectUrl;
        this.showTime = showTime;
        this.validDateFrom = validDateFrom;
        this.validDateTo = validDateTo;
        this.notShowFlag = notShowFlag;
        this.showIconFlag = showIconFlag;
        this.materialTitle = materialTitle;
        this.materialType = materialType;
        this.subMenuId = subMenuId;
        this.subMenuName = subMenuName;
        this.pageArgs = pageArgs;
        this.splashType = splashType;
    }

    public TAdsInfo() {
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPicUrl() {
        return this.picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getFileName() {
        return this.fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getLastUpdateDate() {
        return this.lastUpdateDate;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public String getRedirectUrl() {
        return this.redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public int getShowTime() {
        return this.showTime;
    }

    public void setShowTime(int showTime) {
        this.showTime = showTime;
    }

    public String getValidDateFrom() {
        return this.validDateFrom;
    }

    public void setValidDateFrom(String validDateFrom) {
        this.validDateFrom = validDateFrom;
    }

    public String getValidDateTo() {
        return this.validDateTo;
    }

    public void setValidDateTo(String validDateTo) {
        this.validDateTo = validDateTo;
    }

    public int getNotShowFlag() {
        return this.notShowFlag;
    }

    public void setNotShowFlag(int notShowFlag) {
        this.notShowFlag = notShowFlag;
    }

    public int getShowIconFlag() {
        return this.showIconFlag;
    }

    public void setShowIconFlag(int showIconFlag) {
        this.showIconFlag = showIconFlag;
    }

    public String getMaterialTitle() {
        return this.materialTitle;
    }

    public void setMaterialTitle(String materialTitle) {
        this.materialTitle = materialTitle;
    }

    public String getMaterialType() {
        return this.materialType;
    }

    public void setMaterialType(String materialType) {
        this.materialType = materialType;
    }

    public String getSubMenuId() {
        return this.subMenuId;
    }

    public void setSubMenuId(String subMenuId) {
        this.subMenuId = subMenuId;
    }

    public String getSubMenuName() {
        return this.subMenuName;
    }

    public void setSubMenuName(String subMenuName) {
        this.subMenuName = subMenuName;
    }

    public String getPageArgs() {
        return this.pageArgs;
    }

    public void setPageArgs(String pageArgs) {
        this.pageArgs = pageArgs;
    }

    public String getSplashType() {
        return this.splashType;
    }

    public void setSplashType(String splashType) {
        this.splashType = splashType;
    }
}
