/*
 * Represents one menu entry from a search result as forty text fields, each exposed through a
 * getter that returns the stored value and a setter that overwrites it. The object holds no logic:
 * nothing is parsed, defaulted or validated, fields are null until set, and no setter depends on
 * another having run. Because sequence numbers and flags are strings, callers that sort or test
 * them must convert or compare the text themselves.
 */
package com.zennomex.baselibrary.bean;

public class SubMenuSearchResult {
    /**
     * creationDate through _token repeat field names used in InvoiceTitle, but the two classes
     * share no type, so nothing moves between them automatically.
     */
    private String creationDate;
    private String createdBy;
    private String lastUpdateDate;
    private String lastUpdatedBy;
    private String objectVersionNumber;
    private String _token;
    /**
     * id and menuUuid are separate fields: setting one leaves the other untouched, and neither is
     * checked for uniqueness.
     */
    private String id;
    private String tenantId;
    private String menuName;
    private String menuDesc;
    private String menuIcon;
    /**
     * enableFlag is a string, so comparisons must use equals rather than ==, because two equal
     * strings built separately can be different objects.
     */
    private String enableFlag;
    private String menuType;
    private String categoryId;
    /**
     * menuSeq, like mandatoryMenuSeq, mainMenuSeq and topSeq, is text, so sorting on it directly
     * is lexicographic: "10" comes before "9" because '1' precedes '9'. Parse the values to
     * integers first to get numeric order.
     */
    private String menuSeq;
    private String coverNavBarFlag;
    private String menuPosition;
    private String defaultDownloadFlag;
    private String hotMenuFlag;
    private String mandatoryFlag;
    private String mandatoryMenuSeq;
    private String mainMenuFlag;
    private String mainMenuSeq;
    /**
     * ddPlatformFlag, wxPlatformFlag, dtPlatformFlag and fsPlatformFlag are four independent flags
     * stored as text, and none of them is derived from the others.
     */
    private String ddPlatformFlag;
    private String wxPlatformFlag;
    private String menuUuid;
    private String displayDirection;
    private String menuCode;
    private String dtPlatformFlag;
    private String messageShowFlag;
    private String menuSource;
    private String permissionType;
    private String areaMenuFlag;
    /**
     * topFlag and topSeq are independent: setting topSeq does not set topFlag, so a caller
     * checking one should not assume anything about the other.
     */
    private String topFlag;
    private String topSeq;
    private String skeletonScreenType;
    private String fsPlatformFlag;
    /**
     * categoryName is held beside categoryId with no link between them, so updating the id leaves
     * the name as it was.
     */
    private String categoryName;
    /**
     * menuResource and menuVersion are plain text with no format imposed, so comparing versions as
     * strings has the same ordering issue described at menuSeq.
     */
    private String menuResource;
    private String menuVersion;

    public String getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getLastUpdateDate() {
        return lastUpdateDate;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public String getLastUpdatedBy() {
        return lastUpdatedBy;
    }

    public void setLastUpdatedBy(String lastUpdatedBy) {
        this.lastUpdatedBy = lastUpdatedBy;
    }

    public String getObjectVersionNumber() {
        return objectVersionNumber;
    }

    public void setObjectVersionNumber(String objectVersionNumber) {
        this.objectVersionNumber = objectVersionNumber;
    }

    public String get_token() {
        return _token;
    }

    public void set_token(String _token) {
        this._token = _token;
    }

    /**
     * Returns null when no id was set, so callers that use it as a map key or in string
     * concatenation must handle that case.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getMenuDesc() {
        return menuDesc;
    }

    public void setMenuDesc(String menuDesc) {
        this.menuDesc = menuDesc;
    }

    public String getMenuIcon() {
        return menuIcon;
    }

    public void setMenuIcon(String menuIcon) {
        this.menuIcon = menuIcon;
    }

    public String getEnableFlag() {
        return enableFlag;
    }

    public void setEnableFlag(String enableFlag) {
        this.enableFlag = enableFlag;
    }

    public String getMenuType() {
        return menuType;
    }

    public void setMenuType(String menuType) {
        this.menuType = menuType;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getMenuSeq() {
        return menuSeq;
    }

    /**
     * Stores the text as given, so a value such as " 3" keeps its leading space, and
     * Integer.parseInt would then throw NumberFormatException.
     */
    public void setMenuSeq(String menuSeq) {
        this.menuSeq = menuSeq;
    }

    public String getCoverNavBarFlag() {
        return coverNavBarFlag;
    }

    public void setCoverNavBarFlag(String coverNavBarFlag) {
        this.coverNavBarFlag = coverNavBarFlag;
    }

    public String getMenuPosition() {
        return menuPosition;
    }

    public void setMenuPosition(String menuPosition) {
        this.menuPosition = menuPosition;
    }

    public String getDefaultDownloadFlag() {
        return defaultDownloadFlag;
    }

    public void setDefaultDownloadFlag(String defaultDownloadFlag) {
        this.defaultDownloadFlag = defaultDownloadFlag;
    }

    public String getHotMenuFlag() {
        return hotMenuFlag;
    }

    public void setHotMenuFlag(String hotMenuFlag) {
        this.hotMenuFlag = hotMenuFlag;
    }

    public String getMandatoryFlag() {
        return mandatoryFlag;
    }

    public void setMandatoryFlag(String mandatoryFlag) {
        this.mandatoryFlag = mandatoryFlag;
    }

    public String getMandatoryMenuSeq() {
        return mandatoryMenuSeq;
    }

    public void setMandatoryMenuSeq(String mandatoryMenuSeq) {
        this.mandatoryMenuSeq = mandatoryMenuSeq;
    }

    public String getMainMenuFlag() {
        return mainMenuFlag;
    }

    public void setMainMenuFlag(String mainMenuFlag) {
        this.mainMenuFlag = mainMenuFlag;
    }

    public String getMainMenuSeq() {
        return mainMenuSeq;
    }

    public void setMainMenuSeq(String mainMenuSeq) {
        this.mainMenuSeq = mainMenuSeq;
    }

    public String getDdPlatformFlag() {
        return ddPlatformFlag;
    }

    public void setDdPlatformFlag(String ddPlatformFlag) {
        this.ddPlatformFlag = ddPlatformFlag;
    }

    public String getWxPlatformFlag() {
        return wxPlatformFlag;
    }

    public void setWxPlatformFlag(String wxPlatformFlag) {
        this.wxPlatformFlag = wxPlatformFlag;
    }

    public String getMenuUuid() {
        return menuUuid;
    }

    public void setMenuUuid(String menuUuid) {
        this.menuUuid = menuUuid;
    }

    public String getDisplayDirection() {
        return displayDirection;
    }

    public void setDisplayDirection(String displayDirection) {
        this.displayDirection = displayDirection;
    }

    public String getMenuCode() {
        return menuCode;
    }

    public void setMenuCode(String menuCode) {
        this.menuCode = menuCode;
    }

    public String getDtPlatformFlag() {
        return dtPlatformFlag;
    }

    public void setDtPlatformFlag(String dtPlatformFlag) {
        this.dtPlatformFlag = dtPlatformFlag;
    }

    public String getMessageShowFlag() {
        return messageShowFlag;
    }

    public void setMessageShowFlag(String messageShowFlag) {
        this.messageShowFlag = messageShowFlag;
    }

    public String getMenuSource() {
        return menuSource;
    }

    public void setMenuSource(String menuSource) {
        this.menuSource = menuSource;
    }

    public String getPermissionType() {
        return permissionType;
    }

    public void setPermissionType(String permissionType) {
        this.permissionType = permissionType;
    }

    public String getAreaMenuFlag() {
        return areaMenuFlag;
    }

    public void setAreaMenuFlag(String areaMenuFlag) {
        this.areaMenuFlag = areaMenuFlag;
    }

    public String getTopFlag() {
        return topFlag;
    }

    public void setTopFlag(String topFlag) {
        this.topFlag = topFlag;
    }

    /**
     * Returns the raw text; to order entries numerically, parse it and handle the null and
     * non-numeric values that Integer.parseInt rejects.
     */
    public String getTopSeq() {
        return topSeq;
    }

    public void setTopSeq(String topSeq) {
        this.topSeq = topSeq;
    }

    public String getSkeletonScreenType() {
        return skeletonScreenType;
    }

    public void setSkeletonScreenType(String skeletonScreenType) {
        this.skeletonScreenType = skeletonScreenType;
    }

    public String getFsPlatformFlag() {
        return fsPlatformFlag;
    }

    public void setFsPlatformFlag(String fsPlatformFlag) {
        this.fsPlatformFlag = fsPlatformFlag;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getMenuResource() {
        return menuResource;
    }

    public void setMenuResource(String menuResource) {
        this.menuResource = menuResource;
    }

    public String getMenuVersion() {
        return menuVersion;
    }

    /**
     * Like every setter in this class, this accepts null and overwrites any earlier value.
     */
    public void setMenuVersion(String menuVersion) {
        this.menuVersion = menuVersion;
    }
}
