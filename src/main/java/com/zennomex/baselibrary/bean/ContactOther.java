/*
 * A mutable entry with an int code, an int icon resource id and a title.
 */
package com.zennomex.baselibrary.bean;

public class ContactOther {
    private int code;
    private int resIcon;
    private String title;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getResIcon() {
        return resIcon;
    }

    public void setResIcon(int resIcon) {
        this.resIcon = resIcon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The two code values defined here, 1 and 2. setCode does not check its argument against them.
     */
    public static class CODE {
        public static final int CODE_OTHER_TENANT = 1;
        public static final int CODE_MY_GROUP = 2;
    }
}
