/*
 * Records each unpacked sub-application as a greenDAO row holding its version and folder path,
 * keyed by menuId.
 */
package com.zennomex.baselibrary.greendao.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A sub-application whose package has been downloaded and unpacked to menuDirPath.
 */
@Entity
public class TApplication {
    /**
     * A String key without autoincrement: the menuId itself is the primary key. It must be set
     * before insert, and two versions of one menu cannot exist as separate rows.
     */
    @Id
    private String menuId;

    private String menuVersion;
    private String menuDirPath;

    public TApplication(String menuId, String menuVersion, String menuDirPath) {
        this.menuId = menuId;
        this.menuVersion = menuVersion;
        this.menuDirPath = menuDirPath;
    }

    public TApplication() {
    }

    public String getMenuId() {
        return this.menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public String getMenuVersion() {
        return this.menuVersion;
    }

    public void setMenuVersion(String menuVersion) {
        this.menuVersion = menuVersion;
    }

    public String getMenuDirPath() {
        return this.menuDirPath;
    }

    public void setMenuDirPath(String menuDirPath) {
        this.menuDirPath = menuDirPath;
    }
}
