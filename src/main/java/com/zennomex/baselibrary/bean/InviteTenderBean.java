/*
 * Holds one notice record as a flat set of text fields. Each field has a getter that returns the
 * stored value and a setter that replaces it. The object keeps no shared state and needs no call
 * order: fields start as null and stay null until their setter runs. Nothing is parsed, trimmed or
 * validated, so dates, counts and flags come out exactly as the strings that were set. Any caller
 * that compares dates or does arithmetic must convert them first.
 */
package com.zennomex.baselibrary.bean;

/**
 * No constructor is declared, so the implicit no-argument one builds an instance with every field
 * null, and values are filled in afterwards through the setters.
 */
public class InviteTenderBean{

    /**
     * The recruit-prefixed fields are plain strings, so recruitId and recruitNum compare as text:
     * equal numbers written differently, such as "7" and "07", do not match.
     */
    private String recruitId;
    private String recruitNum;
    private String recruitTitle;
    private String recruitStatus;
    private String recruitEnterprise;
    /**
     * The end and publish dates are unparsed strings, and ordering them as text follows real order
     * only if every value uses the same zero-padded layout; for example, a month written as "9"
     * sorts after one written as "10".
     */
    private String recruitEndDate;
    private String recruitPublishDate;
    private String enrollPublishDate;
    private String recruitContent;
    private String noticeType;
    /**
     * Despite its name, recruitStatusList holds a single string rather than a collection, so the
     * caller has to split any list it carries.
     */
    private String recruitStatusList;
    private String keywords;//关键字
    private String type;
    /**
     * noticeFlag and winNoticeFlag are text, not booleans, and an unset flag is null, which
     * differs from any flag string passed to the setters.
     */
    private String noticeFlag;
    private String winNoticeFlag;

    /**
     * title through linkUrl sit beside the recruit fields with no link to them, so setting title
     * does not change recruitTitle and setting content does not change recruitContent.
     */
    private String title;
    private String content;
    private String lastUpdateDate;
    private String creationDate;
    private String linkUrl;

    /**
     * totalElements is a string, so using it as a count needs Integer.parseInt or similar, which
     * throws NumberFormatException when the value is null, empty or not numeric.
     */
    private String totalElements;
    private String createdBy;
    private String bidType;
    private String sourceFrom;
    private String sourceHeaderId;
    private String subcontractingType;

    /**
     * releasedDate, quotationEndDate and prequalEndDate are independent of recruitEndDate and
     * recruitPublishDate, and nothing keeps the two sets in step.
     */
    private String serviceType;
    private String num;
    private String companyName;
    private String releasedDate;
    private String quotationEndDate;
    private String prequalEndDate;

    public String getRecruitId() {
        return recruitId;
    }

    public void setRecruitId(String recruitId) {
        this.recruitId = recruitId;
    }

    public String getRecruitNum() {
        return recruitNum;
    }

    public void setRecruitNum(String recruitNum) {
        this.recruitNum = recruitNum;
    }

    public String getRecruitTitle() {
        return recruitTitle;
    }

    public void setRecruitTitle(String recruitTitle) {
        this.recruitTitle = recruitTitle;
    }

    public String getRecruitStatus() {
        return recruitStatus;
    }

    public void setRecruitStatus(String recruitStatus) {
        this.recruitStatus = recruitStatus;
    }

    public String getRecruitEnterprise() {
        return recruitEnterprise;
    }

    public void setRecruitEnterprise(String recruitEnterprise) {
        this.recruitEnterprise = recruitEnterprise;
    }

    public String getRecruitEndDate() {
        return recruitEndDate;
    }

    public void setRecruitEndDate(String recruitEndDate) {
        this.recruitEndDate = recruitEndDate;
    }

    public String getRecruitPublishDate() {
        return recruitPublishDate;
    }

    public void setRecruitPublishDate(String recruitPublishDate) {
        this.recruitPublishDate = recruitPublishDate;
    }

    public String getEnrollPublishDate() {
        return enrollPublishDate;
    }

    public void setEnrollPublishDate(String enrollPublishDate) {
        this.enrollPublishDate = enrollPublishDate;
    }

    public String getRecruitContent() {
        return recruitContent;
    }

    public void setRecruitContent(String recruitContent) {
        this.recruitContent = recruitContent;
    }

    public String getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(String noticeType) {
        this.noticeType = noticeType;
    }

    public String getRecruitStatusList() {
        return recruitStatusList;
    }

    public void setRecruitStatusList(String recruitStatusList) {
        this.recruitStatusList = recruitStatusList;
    }

    /**
     * Returns the stored reference as is, so the result is null when setKeywords was never called
     * or was given null.
     */
    public String getKeywords() {
        return keywords;
    }

    /**
     * Accepts any string, including null or empty, without checking, and simply replaces the
     * previous value.
     */
    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNoticeFlag() {
        return noticeFlag;
    }

    public void setNoticeFlag(String noticeFlag) {
        this.noticeFlag = noticeFlag;
    }

    public String getWinNoticeFlag() {
        return winNoticeFlag;
    }

    public void setWinNoticeFlag(String winNoticeFlag) {
        this.winNoticeFlag = winNoticeFlag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLastUpdateDate() {
        return lastUpdateDate;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getTotalElements() {
        return totalElements;
    }

    public void setTotalElements(String totalElements) {
        this.totalElements = totalElements;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getBidType() {
        return bidType;
    }

    public void setBidType(String bidType) {
        this.bidType = bidType;
    }

    public String getSourceFrom() {
        return sourceFrom;
    }

    public void setSourceFrom(String sourceFrom) {
        this.sourceFrom = sourceFrom;
    }

    public String getSourceHeaderId() {
        return sourceHeaderId;
    }

    public void setSourceHeaderId(String sourceHeaderId) {
        this.sourceHeaderId = sourceHeaderId;
    }

    public String getSubcontractingType() {
        return subcontractingType;
    }

    public void setSubcontractingType(String subcontractingType) {
        this.subcontractingType = subcontractingType;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getReleasedDate() {
        return releasedDate;
    }

    public void setReleasedDate(String releasedDate) {
        this.releasedDate = releasedDate;
    }

    public String getQuotationEndDate() {
        return quotationEndDate;
    }

    public void setQuotationEndDate(String quotationEndDate) {
        this.quotationEndDate = quotationEndDate;
    }

    public String getPrequalEndDate() {
        return prequalEndDate;
    }

    /**
     * Like every setter here, this stores the argument unchanged with no format check, so a value
     * in any layout is accepted.
     */
    public void setPrequalEndDate(String prequalEndDate) {
        this.prequalEndDate = prequalEndDate;
    }
}
