/*
 * Holds one selectable option: a meaning string, an optional description and a selected flag. Only
 * the flag can change after construction, through setSelected.
 */
package com.zennomex.baselibrary.bean;

public class InjaSelectBean {
    private String meaning;
    private boolean selected;
    private String description;

    public InjaSelectBean() {
    }

    /**
     * The parameter order is meaning, description, selected; the two-argument form drops only the
     * description.
     */
    public InjaSelectBean(String meaning, String description, boolean selected) {
        this.meaning = meaning;
        this.description = description;
        this.selected = selected;
    }

    /**
     * Leaves description null, so getDescription returns null for options built this way.
     */
    public InjaSelectBean(String meaning, boolean selected) {
        this.meaning = meaning;
        this.selected = selected;
    }

    public String getMeaning() {
        return meaning;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getDescription() {
        return description;
    }
}
