/*
 * Carries a payment summary as eight plain string fields, each with a getter that returns the
 * stored value and a setter that replaces it. Fields stay null until set, and nothing is parsed or
 * checked.
 */
package com.zennomex.baselibrary.bean;

public class PayRequestCollectRsp {

    private String enterpriseBasicId;
    /**
     * payStatusTotal and payStatusTotalMeaning are stored separately, so setting one never updates
     * the other.
     */
    private String payStatusTotal;
    private String payStatusTotalMeaning;
    /**
     * startDateTotal and endDateTotal are unparsed, so nothing checks that the start comes before
     * the end.
     */
    private String startDateTotal;
    private String endDateTotal;
    /**
     * amountPaidInTotal and paymentTimes are text, so summing amounts or counting payments
     * requires parsing them, and a null or non-numeric value makes Integer.parseInt or new
     * BigDecimal throw.
     */
    private String amountPaidInTotal;
    private String packageNameLatest;
    private String paymentTimes;

    public String getEnterpriseBasicId() {
        return enterpriseBasicId;
    }

    public void setEnterpriseBasicId(String enterpriseBasicId) {
        this.enterpriseBasicId = enterpriseBasicId;
    }

    public String getPayStatusTotal() {
        return payStatusTotal;
    }

    public void setPayStatusTotal(String payStatusTotal) {
        this.payStatusTotal = payStatusTotal;
    }

    public String getPayStatusTotalMeaning() {
        return payStatusTotalMeaning;
    }

    public void setPayStatusTotalMeaning(String payStatusTotalMeaning) {
        this.payStatusTotalMeaning = payStatusTotalMeaning;
    }

    public String getStartDateTotal() {
        return startDateTotal;
    }

    public void setStartDateTotal(String startDateTotal) {
        this.startDateTotal = startDateTotal;
    }

    public String getEndDateTotal() {
        return endDateTotal;
    }

    public void setEndDateTotal(String endDateTotal) {
        this.endDateTotal = endDateTotal;
    }

    public String getAmountPaidInTotal() {
        return amountPaidInTotal;
    }

    public void setAmountPaidInTotal(String amountPaidInTotal) {
        this.amountPaidInTotal = amountPaidInTotal;
    }

    public String getPackageNameLatest() {
        return packageNameLatest;
    }

    public void setPackageNameLatest(String packageNameLatest) {
        this.packageNameLatest = packageNameLatest;
    }

    public String getPaymentTimes() {
        return paymentTimes;
    }

    public void setPaymentTimes(String paymentTimes) {
        this.paymentTimes = paymentTimes;
    }
}
