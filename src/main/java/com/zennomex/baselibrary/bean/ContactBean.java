/*
 * A mutable wrapper that pairs an int type with three separate payloads: ContactOther,
 * ContactCompany and ContactOften. Setting one payload leaves the others as they were, so the type
 * and the payloads are only as consistent as the caller makes them.
 */
package com.zennomex.baselibrary.bean;

public class ContactBean {
    /**
     * Not checked against which payload is set, so any int is accepted.
     */
    private int type;
    private ContactOther contactOther;
    private ContactCompany contactCompany;
    private ContactOften contactOften;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ContactOther getContactOther() {
        return contactOther;
    }

    public void setContactOther(ContactOther contactOther) {
        this.contactOther = contactOther;
    }

    public ContactCompany getContactCompany() {
        return contactCompany;
    }

    public void setContactCompany(ContactCompany contactCompany) {
        this.contactCompany = contactCompany;
    }

    public ContactOften getContactOften() {
        return contactOften;
    }

    public void setContactOften(ContactOften contactOften) {
        this.contactOften = contactOften;
    }
}
