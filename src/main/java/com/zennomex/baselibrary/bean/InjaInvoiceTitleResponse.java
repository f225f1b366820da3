/*
 * Holds an invoice-title reply that may carry an enterprise InvoiceTitle, a personal one, or both,
 * plus an int flag and two String fields. getInvoiceTitle chooses which title to hand out,
 * preferring the enterprise one, and records that choice on the title through setCompany.
 * isCompanyTicket gives the same answer without touching either object.
 */
package com.zennomex.baselibrary.bean;

import com.zennomex.baselibrary.dto.Response;

public class InjaInvoiceTitleResponse extends Response {
    private InvoiceTitle cuxEnterpriseInvoice;
    private InvoiceTitle cuxPersonalInvoice;
    private int invoiceFlag;
    private String creationDate;
    /**
     * Kept as a String here, while the save request bean stores its defaultFlag as an int.
     */
    private String defaultFlag;

    public InvoiceTitle getCuxEnterpriseInvoice() {
        return cuxEnterpriseInvoice;
    }

    public void setCuxEnterpriseInvoice(InvoiceTitle cuxEnterpriseInvoice) {
        this.cuxEnterpriseInvoice = cuxEnterpriseInvoice;
    }

    public InvoiceTitle getCuxPersonalInvoice() {
        return cuxPersonalInvoice;
    }

    public void setCuxPersonalInvoice(InvoiceTitle cuxPersonalInvoice) {
        this.cuxPersonalInvoice = cuxPersonalInvoice;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public String getDefaultFlag() {
        return defaultFlag;
    }

    public void setDefaultFlag(String defaultFlag) {
        this.defaultFlag = defaultFlag;
    }

    /**
     * True exactly when getInvoiceTitle would return the enterprise title.
     */
    public boolean isCompanyTicket() {
        return cuxEnterpriseInvoice != null;
    }

    public int getInvoiceFlag() {
        return invoiceFlag;
    }

    public void setInvoiceFlag(int invoiceFlag) {
        this.invoiceFlag = invoiceFlag;
    }

    /**
     * Changes the chosen object on every call. With both titles set, the enterprise one gets
     * setCompany(true) and the personal one is left untouched. With only the personal one set, it
     * gets setCompany(false). With neither set, null is returned.
     */
    public InvoiceTitle getInvoiceTitle() {
        if (cuxEnterpriseInvoice != null) {
            cuxEnterpriseInvoice.setCompany(true);
            return cuxEnterpriseInvoice;
        }
        if (cuxPersonalInvoice != null){
            cuxPersonalInvoice.setCompany(false);
        }
        return cuxPersonalInvoice;
    }
}
