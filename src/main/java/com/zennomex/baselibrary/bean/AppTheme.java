/*
 * Holds theme data as strings in four groups named contact, main, my and message; each group has
 * an icon and an unSelect icon, plus a select and an unSelect colour. A success flag, a preset
 * icon code and myImage complete it. Nothing here parses the colour strings or checks the icon
 * values, and success is the only field with a setter.
 */
package com.zennomex.baselibrary.bean;

public class AppTheme {
    /**
     * Primitive, so it reads false until it is set or filled, and is never null.
     */
    private boolean success;
    private String contactIcon;
    private String unSelectContactIcon;
    /**
     * The colour is kept as text; whatever format it uses must be parsed by whoever reads it.
     */
    private String selectContactColor;
    private String unSelectContactColor;
    private String mainIcon;
    private String unSelectMainIcon;
    private String selectMainColor;
    private String unSelectMainColor;
    private String myIcon;
    private String unSelectMyIcon;
    private String selectMyColor;
    private String unSelectMyColor;
    private String messageIcon;
    private String unSelectMessageIcon;
    private String selectMessageColor;
    private String unSelectMessageColor;
    /**
     * Kept apart from the per-group icons; this class does not relate it to them.
     */
    private String presetIconCode;
    private String myImage;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getContactIcon() {
        return contactIcon;
    }

    public String getUnSelectContactIcon() {
        return unSelectContactIcon;
    }

    public String getSelectContactColor() {
        return selectContactColor;
    }

    public String getUnSelectContactColor() {
        return unSelectContactColor;
    }

    public String getMainIcon() {
        return mainIcon;
    }

    public String getUnSelectMainIcon() {
        return unSelectMainIcon;
    }

    public String getSelectMainColor() {
        return selectMainColor;
    }

    public String getUnSelectMainColor() {
        return unSelectMainColor;
    }

    public String getMyIcon() {
        return myIcon;
    }

    public String getUnSelectMyIcon() {
        return unSelectMyIcon;
    }

    public String getSelectMyColor() {
        return selectMyColor;
    }

    public String getUnSelectMyColor() {
        return unSelectMyColor;
    }

    public String getMessageIcon() {
        return messageIcon;
    }

    public String getUnSelectMessageIcon() {
        return unSelectMessageIcon;
    }

    public String getSelectMessageColor() {
        return selectMessageColor;
    }

    public String getUnSelectMessageColor() {
        return unSelectMessageColor;
    }

    public String getPresetIconCode() {
        return presetIconCode;
    }

    public String getMyImage() {
        return myImage;
    }
}
