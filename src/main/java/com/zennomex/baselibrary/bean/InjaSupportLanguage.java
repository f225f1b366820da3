/*
 * Holds one language option, a code and its display text, with a flag marking whether it is the
 * selected entry.
 */
package com.zennomex.baselibrary.bean;

public class InjaSupportLanguage {
    private String lang;
    private String langMeaning;
    /**
     * The false initializer is always replaced, because the only constructor assigns isSelect.
     */
    private boolean isSelect = false;

    public InjaSupportLanguage(String lang, String langMeaning, boolean isSelect) {
        this.lang = lang;
        this.langMeaning = langMeaning;
        this.isSelect = isSelect;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getLangMeaning() {
        return langMeaning;
    }

    public void setLangMeaning(String langMeaning) {
        this.langMeaning = langMeaning;
    }
}
