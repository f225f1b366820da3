/*
 * A mutable holder of a title, an int resId and a list of OftenContact entries. setOftenContacts
 * keeps the caller's list reference rather than copying it.
 */
package com.zennomex.baselibrary.bean;

import com.zennomex.baselibrary.greendao.bean.OftenContact;
import java.util.List;

public class ContactOften {
    private int resId;
    private String title;
    private List<OftenContact> oftenContacts;

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<OftenContact> getOftenContacts() {
        return oftenContacts;
    }

    public void setOftenContacts(List<OftenContact> oftenContacts) {
        this.oftenContacts = oftenContacts;
    }
}
