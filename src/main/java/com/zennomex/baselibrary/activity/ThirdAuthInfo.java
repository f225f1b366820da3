package com.zennomex.baselibrary.activity;

/**
 * A registered third-party client: its display name and icon and the redirect URI registered for
 * it.
 */
public class ThirdAuthInfo {
    private String applicationName;
    private String applicationIcon;
    private String redirectUri;

    public String getApplicationName() {
        return applicationName;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    public String getApplicationIcon() {
        return applicationIcon;
    }

    public void setApplicationIcon(String applicationIcon) {
        this.applicationIcon = applicationIcon;
    }

    public String getRedirectUri() {
        return redirectUri;
    }

    public void setRedirectUri(String redirectUri) {
        this.redirectUri = redirectUri;
    }
}
