/*
 * Menu or application record that can be parceled and shallow-copied. The Parcel constructor reads
 * values in exactly the order writeToParcel writes them, using int reads for the four int fields
 * and readValue for menuVersionDTOList. That list holds further Application objects and is
 * parceled recursively through the same CREATOR. clone copies every field but shares the nested
 * list. Many fields have only getters; setters exist for menuId, menuType, menuName, status,
 * menuIcon, menuDesc and the push, bannerSplash and args extras.
 */
package com.zennomex.baselibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class Application implements Parcelable, Cloneable {
    private int messageShowFlag;
    private String menuId;
    private String menuType;
    private String menuResource;
    /**
     * pushExtra, bannerSplashExtra and argsExtra are plain strings with setters; this class
     * neither parses nor combines them.
     */
    private String pushExtra;
    private String bannerSplashExtra;
    private String argsExtra;
    private String menuLocalPath;
    private String androidComponentName;
    private String versionDesc;
    private String forceUpdateFlag;
    private String menuName;
    private String menuVersion;
    private int newestMenuFlag;
    private int defaultDownloadFlag;
    private String mainMenuResource;
    private String menuCode;
    private int hotMenuFlag;
    private String areaMenuFlag;
    private String status;
    private String menuIcon;
    private String menuDesc;
    private String categoryId;
    private String tenantId;
    private String categoryName;
    private String categoryIcon;
    /**
     * Holds objects of this same class, each of which may hold its own list; writeToParcel walks
     * the whole tree, while clone shares it.
     */
    private List<Application> menuVersionDTOList;
    private String unReadCount;
    private String coverNavBarFlag;
    private String displayDirection;
    private String skeletonScreen;

    /**
     * Leaves the strings and the list null and the ints 0, for records built in code.
     */
    public Application() {
    }

    /**
     * Reads must match writeToParcel one for one. The Parcel carries no names, so a missing or
     * reordered read shifts every later field; for example, reading the list before categoryIcon
     * would hand the list categoryIcon's data.
     */
    protected Application(Parcel in) {
        messageShowFlag = in.readInt();
        menuId = in.readString();
        menuType = in.readString();
        menuResource = in.readString();
        pushExtra = in.readString();
        bannerSplashExtra = in.readString();
        argsExtra = in.readString();
        menuLocalPath = in.readString();
        androidComponentName = in.readString();
        versionDesc = in.readString();
        forceUpdateFlag = in.readString();
        menuName = in.readString();
        menuVersion = in.readString();
        newestMenuFlag = in.readInt();
        defaultDownloadFlag = in.readInt();
        mainMenuResource = in.readString();
        menuCode = in.readString();
        hotMenuFlag = in.readInt();
        areaMenuFlag = in.readString();
        status = in.readString();
        menuIcon = in.readString();
        menuDesc = in.readString();
        categoryId = in.readString();
        tenantId = in.readString();
        categoryName = in.readString();
        categoryIcon = in.readString();
        // readValue uses the type tag written by writeValue. A list comes back as an ArrayList
        // whose elements are rebuilt through CREATOR, found by way of this class loader, and null
        // comes back null. The cast to List<Application> checks only that the value is a List.
        menuVersionDTOList = (List<Application>) in.readValue(Application.class.getClassLoader());
        unReadCount = in.readString();
        coverNavBarFlag = in.readString();
        displayDirection = in.readString();
        skeletonScreen = in.readString();
    }

    /**
     * Writes each field in the order the Parcel constructor reads it; null strings are written as
     * null and come back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(messageShowFlag);
        dest.writeString(menuId);
        dest.writeString(menuType);
        dest.writeString(menuResource);
        dest.writeString(pushExtra);
        dest.writeString(bannerSplashExtra);
        dest.writeString(argsExtra);
        dest.writeString(menuLocalPath);
        dest.writeString(androidComponentName);
        dest.writeString(versionDesc);
        dest.writeString(forceUpdateFlag);
        dest.writeString(menuName);
        dest.writeString(menuVersion);
        dest.writeInt(newestMenuFlag);
        dest.writeInt(defaultDownloadFlag);
        dest.writeString(mainMenuResource);
        dest.writeString(menuCode);
        dest.writeInt(hotMenuFlag);
        dest.writeString(areaMenuFlag);
        dest.writeString(status);
        dest.writeString(menuIcon);
        dest.writeString(menuDesc);
        dest.writeString(categoryId);
        dest.writeString(tenantId);
        dest.writeString(categoryName);
        dest.writeString(categoryIcon);
        // writeValue tags the value's type, then writes the list and each Application with its
        // class name and its own writeToParcel, so nesting of any depth is kept; a null list
        // writes just a null tag.
        dest.writeValue(menuVersionDTOList);
        dest.writeString(unReadCount);
        dest.writeString(coverNavBarFlag);
        dest.writeString(displayDirection);
        dest.writeString(skeletonScreen);
    }

    @Override
    public int describeContents() {
        // 0 means none of the written values is a file descriptor.
        return 0;
    }

    /**
     * Used both by readers of a parceled Application and, through readValue, for every element of
     * nested lists.
     */
    public static final Creator<Application> CREATOR = new Creator<Application>() {
        @Override
        public Application createFromParcel(Parcel in) {
            return new Application(in);
        }

        @Override
        public Application[] newArray(int size) {
            return new Application[size];
        }
    };

    public int getMessageShowFlag() {
        return messageShowFlag;
    }

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public String getMenuType() {
        return menuType;
    }

    public void setMenuType(String menuType) {
        this.menuType = menuType;
    }

    public String getMenuResource() {
        return menuResource;
    }

    public String getPushExtra() {
        return pushExtra;
    }

    public void setPushExtra(String pushExtra) {
        this.pushExtra = pushExtra;
    }

    public String getBannerSplashExtra() {
        return bannerSplashExtra;
    }

    public void setBannerSplashExtra(String bannerSplashExtra) {
        this.bannerSplashExtra = bannerSplashExtra;
    }

    public String getArgsExtra() {
        return argsExtra;
    }

    public void setArgsExtra(String argsExtra) {
        this.argsExtra = argsExtra;
    }

    public String getMenuLocalPath() {
        return menuLocalPath;
    }

    public String getAndroidComponentName() {
        return androidComponentName;
    }

    public String getVersionDesc() {
        return versionDesc;
    }

    public String getForceUpdateFlag() {
        return forceUpdateFlag;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getMenuVersion() {
        return menuVersion;
    }

    public int getNewestMenuFlag() {
        return newestMenuFlag;
    }

    public int getDefaultDownloadFlag() {
        return defaultDownloadFlag;
    }

    public String getMainMenuResource() {
        return mainMenuResource;
    }

    public String getMenuCode() {
        return menuCode;
    }

    public int getHotMenuFlag() {
        return hotMenuFlag;
    }

    public String getAreaMenuFlag() {
        return areaMenuFlag;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMenuIcon() {
        return menuIcon;
    }

    public void setMenuIcon(String menuIcon) {
        this.menuIcon = menuIcon;
    }

    public void setMenuDesc(String menuDesc) {
        this.menuDesc = menuDesc;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getTenantId() {
        return tenantId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryIcon() {
        return categoryIcon;
    }

    /**
     * Returns the held list, not a copy; a clone returns the same list.
     */
    public List<Application> getMenuVersionDTOList() {
        return menuVersionDTOList;
    }

    public String getUnReadCount() {
        return unReadCount;
    }

    public String getCoverNavBarFlag() {
        return coverNavBarFlag;
    }

    public String getDisplayDirection() {
        return displayDirection;
    }

    public String getSkeletonScreen() {
        return skeletonScreen;
    }

    @Override
    public Application clone() {
        try {
            // Object.clone copies each field: ints by value and strings, which are immutable
            // anyway, by reference. menuVersionDTOList is copied by reference too, so both copies
            // share one list and a change to it shows in both.
            return (Application) super.clone();
        } catch (CloneNotSupportedException e) {
            // Unreachable because the class implements Cloneable; wrapping it as an AssertionError
            // spares callers a checked exception.
            throw new AssertionError(e);
        }
    }
}
