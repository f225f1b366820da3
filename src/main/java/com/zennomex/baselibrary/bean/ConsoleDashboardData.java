/*
 * A read-only dashboard item: name, icon and background URLs, font colour, redirect URL and a
 * permission-control string, all six held as Strings with getters only.
 */
package com.zennomex.baselibrary.bean;

public class ConsoleDashboardData {
    private String redirectUrl;
    private String permissionControl;
    private String backgroundUrl;
    private String name;
    private String fontColor;
    private String iconUrl;

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getPermissionControl() {
        return permissionControl;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public String getName() {
        return name;
    }

    public String getFontColor() {
        return fontColor;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
