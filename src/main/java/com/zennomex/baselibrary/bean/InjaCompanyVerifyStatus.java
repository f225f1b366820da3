/*
 * Holds one record of company details as plain fields, each exposed through a getter and a setter,
 * and carries the whole record between Android components as a Parcelable. The protected Parcel
 * constructor, reached through CREATOR, reads the fields in exactly the sequence writeToParcel
 * writes them, so those two methods form one stream layout and must be edited together. Strings,
 * ints, string lists, typed lists of nested Parcelables and single nested Parcelables each use a
 * matching pair of Parcel calls, and the nullable fileCheckResult travels as a three-valued byte.
 * copy overwrites this object with another record's values through the setters, sharing rather
 * than duplicating lists and nested objects.
 */
package com.zennomex.baselibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennomex.baselibrary.dto.Response;

import java.util.ArrayList;

/**
 * Extends Response, but the parcel methods below read and write only the fields declared in this
 * class, and writeToParcel calls no superclass writer. After unparceling, any inherited state is
 * whatever Response's no-argument constructor sets, since the Parcel constructor calls it
 * implicitly before reading anything.
 */
public class InjaCompanyVerifyStatus extends Response implements Parcelable {
    /**
     * Most fields are Strings, including dates, amounts and counts, so they pass through as
     * received with no parsing; nothing in this class checks their format or converts them. A null
     * String stays null across the parcel because writeString and readString both accept null.
     */
    private String creationDate;
    private String createdBy;
    private String lastUpdateDate;
    private String lastUpdatedBy;
    private String objectVersionNumber;

    /**
     * _token and the identifier fields below are plain Strings with no validation. copy carries
     * them over along with the content, so a target takes on the source's identifiers as well as
     * its data.
     */
    private String _token;
    private String entReqId;
    private String enterpriseBasicId;
    private String enterpriseId;
    private String partyId;
    private String applicationId;

    private String classificationCode;
    private String certificateType;
    private String credentialsPictureUrl;
    private String isDomestic;
    /**
     * The int flags here and further down are written with writeInt and read with readInt, so any
     * int value round-trips unchanged. This class gives no meaning to particular values and does
     * not limit them to 0 or 1; an unset flag is 0.
     */
    private int manualCheckFlag;
    private int supManualCheckFlag;
    private String unifiedSocialCode;
    private String enterpriseName;
    private String enterpriseCode;
    private String shortName;
    private String enterpriseType;
    private String registeredCountryId;
    private String registeredProvinceId;
    private String registeredCityId;
    private String registeredDistrictId;
    private String registeredRegionId;
    private String addressDetail;
    private String dnbCode;
    private String taxpayerType;
    private String legalRepName;
    private String buildDate;
    private String registeredCapital;
    private String paidInCapital;
    private String licenceStartDate;
    private String licenceEndDate;
    private String businessScope;
    private String registrationStatus;
    private int longTermFlag;
    private int microBusinessFlag;
    private String enterpriseNameEn;
    private int enabledFlag;
    private int supplierFlag;
    private String enterpriseStatus;
    private String flowProcess;
    private int qccSyncFlag;
    private String paymentsCount;
    private String registrant;
    private String registrantName;
    private String tenantId;
    /**
     * Either String list may be null. writeStringList records a null list and
     * createStringArrayList then returns null rather than an empty list, so callers must still
     * null-check these after unparceling.
     */
    private ArrayList<String> qualificationCodeList;
    private ArrayList<String> qualificationNameList;

    private String registeredCountryName;
    private String registeredProvinceName;
    private String registeredCityName;
    private String certificateTypeMeaning;
    private String classificationMeaning;
    private String enterpriseTypeMeaning;
    private String taxpayerTypeMeaning;
    private String registrationStatusMeaning;
    private String enterpriseStatusMeaning;
    private String flowProcessMeaning;
    private String currencyCode;
    private String currencyMeaning;
    private String registeredRegionName;
    private String authWay;
    private String authPersonType;
    private String authIdType;
    private String authName;
    private String authIdNum;
    private String authPhone;
    private String authorizationUrl;
    private String bankCode;
    private String bankAccountNum;
    private String bankName;
    private String registeredCountryCode;
    private String registeredDistrictName;
    private String registeredArea;
    private String registeredAllRegionName;
    /**
     * regionId is a list of InjaArea objects, unlike the single String registeredRegionId. It is
     * parceled with writeTypedList and createTypedArrayList, which store no class name per
     * element, so the reader has to be given InjaArea.CREATOR.
     */
    private ArrayList<InjaArea> regionId;
    /**
     * Both SupChangeBussiness fields go through writeParcelable, which stores the class name ahead
     * of the data, and are read back with that class's loader. Either may be null on both sides of
     * the parcel.
     */
    private SupChangeBussiness changeBussiness;
    private SupChangeBussiness supplierBussiness;
    /**
     * Both SupChangeQualified lists use the typed-list calls, so on reading every element is
     * rebuilt by SupChangeQualified.CREATOR; a null list comes back as null.
     */
    private ArrayList<SupChangeQualified> supChangeQualifiedList;
    private ArrayList<SupChangeQualified> supplierQualifiedList;

    private String enterpriseNum;
    private String initialCertificationDate;
    private String attachmentUrl;
    private String paidInCapitalSplicing;
    private String regCapitalConcatSplicing;
    private String currentTenantId;
    /**
     * pcFlag starts false and appFlag starts true on a new object. The Parcel constructor and copy
     * both overwrite them, so these defaults only hold for a record built with the no-argument
     * constructor and not yet set.
     */
    private boolean pcFlag = false;
    private boolean appFlag = true;
    private ArrayList<String> rejectAttachmentUrlList;
    private String rejectReasonMeaning;
    /**
     * fileCheckResult is a boxed Boolean with three states: null, true and false. It is parceled
     * as one byte, 0 for null, 1 for true and 2 for false, which keeps the null state that a plain
     * 1/0 byte would lose.
     */
    private Boolean fileCheckResult;
    private String fileCheckMsg;
    private String payFailedMessage;
    private String remittanceAccountName;
    private String remittanceBank;
    private String remittanceAccount;

    /**
     * accountingEntity is declared before groupEnterpriseFlag but written and read after it; the
     * stream order comes from writeToParcel and the Parcel constructor, not from the order of
     * these declarations.
     */
    private String accountingEntity;
    private int groupEnterpriseFlag = 0;
    /**
     * registeredCountry is a nested InjaCountry, kept apart from the String fields
     * registeredCountryId, registeredCountryName and registeredCountryCode. Nothing in this class
     * keeps these in step, so a setter that changes one leaves the others as they were.
     */
    private InjaCountry registeredCountry;
    private int enterpriseLockFlag;
    private int vendorLockFlag;

    /**
     * Leaves each field at its default: null references, 0 for ints, pcFlag false and appFlag
     * true. It suits building a record through setters or by calling copy on it.
     */
    public InjaCompanyVerifyStatus() {
    }

    /**
     * Rebuilds an instance from a Parcel written by writeToParcel. Each read consumes the next
     * value in the stream, so the order here must match writeToParcel exactly; swapping two String
     * reads would silently exchange their values, and putting an int read where a String was
     * written would shift every field after it.
     */
    protected InjaCompanyVerifyStatus(Parcel in) {
        creationDate = in.readString();
        createdBy = in.readString();
        lastUpdateDate = in.readString();
        lastUpdatedBy = in.readString();
        objectVersionNumber = in.readString();
        _token = in.readString();
        entReqId = in.readString();
        enterpriseBasicId = in.readString();
        enterpriseId = in.readString();
        partyId = in.readString();
        applicationId = in.readString();
        classificationCode = in.readString();
        certificateType = in.readString();
        credentialsPictureUrl = in.readString();
        isDomestic = in.readString();
        manualCheckFlag = in.readInt();
        supManualCheckFlag = in.readInt();
        unifiedSocialCode = in.readString();
        enterpriseName = in.readString();
        enterpriseCode = in.readString();
        shortName = in.readString();
        enterpriseType = in.readString();
        registeredCountryId = in.readString();
        registeredProvinceId = in.readString();
        registeredCityId = in.readString();
        registeredDistrictId = in.readString();
        registeredRegionId = in.readString();
        addressDetail = in.readString();
        dnbCode = in.readString();
        taxpayerType = in.readString();
        legalRepName = in.readString();
        buildDate = in.readString();
        registeredCapital = in.readString();
        paidInCapital = in.readString();
        licenceStartDate = in.readString();
        licenceEndDate = in.readString();
        businessScope = in.readString();
        registrationStatus = in.readString();
        longTermFlag = in.readInt();
        microBusinessFlag = in.readInt();
        enterpriseNameEn = in.readString();
        enabledFlag = in.readInt();
        supplierFlag = in.readInt();
        enterpriseStatus = in.readString();
        flowProcess = in.readString();
        qccSyncFlag = in.readInt();
        paymentsCount = in.readString();
        registrant = in.readString();
        registrantName = in.readString();
        tenantId = in.readString();
        // createStringArrayList builds a new ArrayList from the stream, or returns null when a
        // null list was written.
        qualificationCodeList = in.createStringArrayList();
        qualificationNameList = in.createStringArrayList();
        registeredCountryName = in.readString();
        registeredProvinceName = in.readString();
        registeredCityName = in.readString();
        certificateTypeMeaning = in.readString();
        classificationMeaning = in.readString();
        enterpriseTypeMeaning = in.readString();
        taxpayerTypeMeaning = in.readString();
        registrationStatusMeaning = in.readString();
        enterpriseStatusMeaning = in.readString();
        flowProcessMeaning = in.readString();
        currencyCode = in.readString();
        currencyMeaning = in.readString();
        registeredRegionName = in.readString();
        authWay = in.readString();
        authPersonType = in.readString();
        authIdType = in.readString();
        authName = in.readString();
        authIdNum = in.readString();
        authPhone = in.readString();
        authorizationUrl = in.readString();
        bankCode = in.readString();
        bankAccountNum = in.readString();
        bankName = in.readString();
        registeredCountryCode = in.readString();
        registeredDistrictName = in.readString();
        registeredArea = in.readString();
        registeredAllRegionName = in.readString();
        // Each InjaArea element is rebuilt by InjaArea.CREATOR; the result is a new list, or null
        // if null was written.
        regionId = in.createTypedArrayList(InjaArea.CREATOR);
        // The class loader lets the Parcel resolve the class name that writeParcelable stored
        // before the object's data; a null value written on the other side reads back as null.
        changeBussiness = in.readParcelable(SupChangeBussiness.class.getClassLoader());
        supplierBussiness = in.readParcelable(SupChangeBussiness.class.getClassLoader());
        supChangeQualifiedList = in.createTypedArrayList(SupChangeQualified.CREATOR);
        supplierQualifiedList = in.createTypedArrayList(SupChangeQualified.CREATOR);
        enterpriseNum = in.readString();
        initialCertificationDate = in.readString();
        attachmentUrl = in.readString();
        paidInCapitalSplicing = in.readString();
        regCapitalConcatSplicing = in.readString();
        currentTenantId = in.readString();
        // Booleans arrive as single bytes and any nonzero byte reads as true, so the 1 and 0
        // written by writeToParcel map back to true and false.
        pcFlag = in.readByte() != 0;
        appFlag = in.readByte() != 0;
        rejectAttachmentUrlList = in.createStringArrayList();
        rejectReasonMeaning = in.readString();
        // Decodes the three-state byte: 0 gives null, 1 gives true, and any other value gives
        // false. For example, a stored false is written as 2, which is neither 0 nor 1, so the
        // expression yields false.
        byte tmpFileCheckResult = in.readByte();
        fileCheckResult = tmpFileCheckResult == 0 ? null : tmpFileCheckResult == 1;
        fileCheckMsg = in.readString();
        payFailedMessage = in.readString();
        remittanceAccountName = in.readString();
        remittanceBank = in.readString();
        remittanceAccount = in.readString();
        // groupEnterpriseFlag is read before accountingEntity here to mirror writeToParcel, even
        // though the fields are declared the other way round.
        groupEnterpriseFlag = in.readInt();
        accountingEntity = in.readString();
        // readParcelable returns null when writeParcelable was given null, so registeredCountry
        // may be null after unparceling.
        registeredCountry = in.readParcelable(InjaCountry.class.getClassLoader());
        // The two lock flags are the last values in the stream. A new field must be added at the
        // same position in both this constructor and writeToParcel, most simply after these two
        // reads.
        enterpriseLockFlag = in.readInt();
        vendorLockFlag = in.readInt();
    }

    /**
     * The Parcelable contract requires a public static final field named CREATOR;
     * Parcel.readParcelable and typed reads of this class use it to construct instances.
     */
    public static final Creator<InjaCompanyVerifyStatus> CREATOR = new Creator<InjaCompanyVerifyStatus>() {
        @Override
        public InjaCompanyVerifyStatus createFromParcel(Parcel in) {
            return new InjaCompanyVerifyStatus(in);
        }

        @Override
        public InjaCompanyVerifyStatus[] newArray(int size) {
            // newArray only allocates the array; its slots stay null until the caller fills them.
            return new InjaCompanyVerifyStatus[size];
        }
    };

    public String getRegistrantName() {
        return registrantName;
    }

    public void setRegistrantName(String registrantName) {
        this.registrantName = registrantName;
    }

    /**
     * Returns the list the record holds, not a copy, so adding or removing names through it
     * changes this record and any other record that shares the list through copy.
     */
    public ArrayList<String> getQualificationNameList() {
        return qualificationNameList;
    }

    /**
     * Stores the caller's list itself; later changes the caller makes to that list show up in this
     * record and in what writeToParcel writes.
     */
    public void setQualificationNameList(ArrayList<String> qualificationNameList) {
        this.qualificationNameList = qualificationNameList;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getLastUpdateDate() {
        return lastUpdateDate;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public String getLastUpdatedBy() {
        return lastUpdatedBy;
    }

    public void setLastUpdatedBy(String lastUpdatedBy) {
        this.lastUpdatedBy = lastUpdatedBy;
    }

    public String getObjectVersionNumber() {
        return objectVersionNumber;
    }

    public void setObjectVersionNumber(String objectVersionNumber) {
        this.objectVersionNumber = objectVersionNumber;
    }

    public String get_token() {
        return _token;
    }

    public void set_token(String _token) {
        this._token = _token;
    }

    public String getEntReqId() {
        return entReqId;
    }

    public void setEntReqId(String entReqId) {
        this.entReqId = entReqId;
    }

    public String getEnterpriseBasicId() {
        return enterpriseBasicId;
    }

    public void setEnterpriseBasicId(String enterpriseBasicId) {
        this.enterpriseBasicId = enterpriseBasicId;
    }

    public String getClassificationCode() {
        return classificationCode;
    }

    public void setClassificationCode(String classificationCode) {
        this.classificationCode = classificationCode;
    }

    public String getCertificateType() {
        return certificateType;
    }

    public void setCertificateType(String certificateType) {
        this.certificateType = certificateType;
    }

    public String getIsDomestic() {
        return isDomestic;
    }

    public void setIsDomestic(String isDomestic) {
        this.isDomestic = isDomestic;
    }

    /**
     * Returns the raw int; since nothing here restricts it to 0 or 1, callers should compare
     * against the exact value they expect rather than treat it as a boolean.
     */
    public int getManualCheckFlag() {
        return manualCheckFlag;
    }

    public void setManualCheckFlag(int manualCheckFlag) {
        this.manualCheckFlag = manualCheckFlag;
    }

    public String getUnifiedSocialCode() {
        return unifiedSocialCode;
    }

    public void setUnifiedSocialCode(String unifiedSocialCode) {
        this.unifiedSocialCode = unifiedSocialCode;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getEnterpriseType() {
        return enterpriseType;
    }

    public void setEnterpriseType(String enterpriseType) {
        this.enterpriseType = enterpriseType;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public String getDnbCode() {
        return dnbCode;
    }

    public void setDnbCode(String dnbCode) {
        this.dnbCode = dnbCode;
    }

    public String getTaxpayerType() {
        return taxpayerType;
    }

    public void setTaxpayerType(String taxpayerType) {
        this.taxpayerType = taxpayerType;
    }

    public String getLegalRepName() {
        return legalRepName;
    }

    public void setLegalRepName(String legalRepName) {
        this.legalRepName = legalRepName;
    }

    public String getBuildDate() {
        return buildDate;
    }

    public void setBuildDate(String buildDate) {
        this.buildDate = buildDate;
    }

    /**
     * Capital amounts are kept as Strings, so any arithmetic needs parsing by the caller, and a
     * null or non-numeric value is passed through unchanged.
     */
    public String getRegisteredCapital() {
        return registeredCapital;
    }

    public void setRegisteredCapital(String registeredCapital) {
        this.registeredCapital = registeredCapital;
    }

    public String getPaidInCapital() {
        return paidInCapital;
    }

    public void setPaidInCapital(String paidInCapital) {
        this.paidInCapital = paidInCapital;
    }

    public String getLicenceStartDate() {
        return licenceStartDate;
    }

    public void setLicenceStartDate(String licenceStartDate) {
        this.licenceStartDate = licenceStartDate;
    }

    public String getLicenceEndDate() {
        return licenceEndDate;
    }

    public void setLicenceEndDate(String licenceEndDate) {
        this.licenceEndDate = licenceEndDate;
    }

    public String getBusinessScope() {
        return businessScope;
    }

    public void setBusinessScope(String businessScope) {
        this.businessScope = businessScope;
    }

    public String getRegistrationStatus() {
        return registrationStatus;
    }

    public void setRegistrationStatus(String registrationStatus) {
        this.registrationStatus = registrationStatus;
    }

    public int getLongTermFlag() {
        return longTermFlag;
    }

    public void setLongTermFlag(int longTermFlag) {
        this.longTermFlag = longTermFlag;
    }

    public int getMicroBusinessFlag() {
        return microBusinessFlag;
    }

    public void setMicroBusinessFlag(int microBusinessFlag) {
        this.microBusinessFlag = microBusinessFlag;
    }

    public String getEnterpriseNameEn() {
        return enterpriseNameEn;
    }

    public void setEnterpriseNameEn(String enterpriseNameEn) {
        this.enterpriseNameEn = enterpriseNameEn;
    }

    public int getEnabledFlag() {
        return enabledFlag;
    }

    public void setEnabledFlag(int enabledFlag) {
        this.enabledFlag = enabledFlag;
    }

    public int getSupplierFlag() {
        return supplierFlag;
    }

    public void setSupplierFlag(int supplierFlag) {
        this.supplierFlag = supplierFlag;
    }

    public String getEnterpriseStatus() {
        return enterpriseStatus;
    }

    public void setEnterpriseStatus(String enterpriseStatus) {
        this.enterpriseStatus = enterpriseStatus;
    }

    public String getFlowProcess() {
        return flowProcess;
    }

    public void setFlowProcess(String flowProcess) {
        this.flowProcess = flowProcess;
    }

    public int getQccSyncFlag() {
        return qccSyncFlag;
    }

    public void setQccSyncFlag(int qccSyncFlag) {
        this.qccSyncFlag = qccSyncFlag;
    }

    /**
     * paymentsCount is stored and parceled as a String, so a caller needing a number must parse it
     * and handle null.
     */
    public String getPaymentsCount() {
        return paymentsCount;
    }

    public void setPaymentsCount(String paymentsCount) {
        this.paymentsCount = paymentsCount;
    }

    public String getRegistrant() {
        return registrant;
    }

    public void setRegistrant(String registrant) {
        this.registrant = registrant;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    /**
     * qualificationCodeList and qualificationNameList are separate lists. Nothing here keeps their
     * sizes or order aligned, so code that pairs them by index must check both lengths.
     */
    public ArrayList<String> getQualificationCodeList() {
        return qualificationCodeList;
    }

    public void setQualificationCodeList(ArrayList<String> qualificationCodeList) {
        this.qualificationCodeList = qualificationCodeList;
    }

    public String getCertificateTypeMeaning() {
        return certificateTypeMeaning;
    }

    public void setCertificateTypeMeaning(String certificateTypeMeaning) {
        this.certificateTypeMeaning = certificateTypeMeaning;
    }

    public String getEnterpriseTypeMeaning() {
        return enterpriseTypeMeaning;
    }

    public void setEnterpriseTypeMeaning(String enterpriseTypeMeaning) {
        this.enterpriseTypeMeaning = enterpriseTypeMeaning;
    }

    public String getTaxpayerTypeMeaning() {
        return taxpayerTypeMeaning;
    }

    public void setTaxpayerTypeMeaning(String taxpayerTypeMeaning) {
        this.taxpayerTypeMeaning = taxpayerTypeMeaning;
    }

    public String getRegistrationStatusMeaning() {
        return registrationStatusMeaning;
    }

    public void setRegistrationStatusMeaning(String registrationStatusMeaning) {
        this.registrationStatusMeaning = registrationStatusMeaning;
    }

    public String getEnterpriseStatusMeaning() {
        return enterpriseStatusMeaning;
    }

    public void setEnterpriseStatusMeaning(String enterpriseStatusMeaning) {
        this.enterpriseStatusMeaning = enterpriseStatusMeaning;
    }

    public String getFlowProcessMeaning() {
        return flowProcessMeaning;
    }

    public void setFlowProcessMeaning(String flowProcessMeaning) {
        this.flowProcessMeaning = flowProcessMeaning;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getClassificationMeaning() {
        return classificationMeaning;
    }

    public void setClassificationMeaning(String classificationMeaning) {
        this.classificationMeaning = classificationMeaning;
    }

    public String getCurrencyMeaning() {
        return currencyMeaning;
    }

    public void setCurrencyMeaning(String currencyMeaning) {
        this.currencyMeaning = currencyMeaning;
    }

    public String getCredentialsPictureUrl() {
        return credentialsPictureUrl;
    }

    public void setCredentialsPictureUrl(String credentialsPictureUrl) {
        this.credentialsPictureUrl = credentialsPictureUrl;
    }

    public String getRegisteredCountryId() {
        return registeredCountryId;
    }

    public void setRegisteredCountryId(String registeredCountryId) {
        this.registeredCountryId = registeredCountryId;
    }

    public String getRegisteredRegionId() {
        return registeredRegionId;
    }

    public void setRegisteredRegionId(String registeredRegionId) {
        this.registeredRegionId = registeredRegionId;
    }

    public String getEnterpriseCode() {
        return enterpriseCode;
    }

    public void setEnterpriseCode(String enterpriseCode) {
        this.enterpriseCode = enterpriseCode;
    }

    public String getRegisteredRegionName() {
        return registeredRegionName;
    }

    public void setRegisteredRegionName(String registeredRegionName) {
        this.registeredRegionName = registeredRegionName;
    }

    public String getRegisteredProvinceId() {
        return registeredProvinceId;
    }

    public void setRegisteredProvinceId(String registeredProvinceId) {
        this.registeredProvinceId = registeredProvinceId;
    }

    public String getRegisteredCityId() {
        return registeredCityId;
    }

    public void setRegisteredCityId(String registeredCityId) {
        this.registeredCityId = registeredCityId;
    }

    public String getRegisteredCountryName() {
        return registeredCountryName;
    }

    public void setRegisteredCountryName(String registeredCountryName) {
        this.registeredCountryName = registeredCountryName;
    }

    public String getRegisteredProvinceName() {
        return registeredProvinceName;
    }

    public void setRegisteredProvinceName(String registeredProvinceName) {
        this.registeredProvinceName = registeredProvinceName;
    }

    public String getRegisteredCityName() {
        return registeredCityName;
    }

    public void setRegisteredCityName(String registeredCityName) {
        this.registeredCityName = registeredCityName;
    }

    public String getAuthWay() {
        return authWay;
    }

    public void setAuthWay(String authWay) {
        this.authWay = authWay;
    }

    public String getAuthPersonType() {
        return authPersonType;
    }

    public void setAuthPersonType(String authPersonType) {
        this.authPersonType = authPersonType;
    }

    public String getAuthIdType() {
        return authIdType;
    }

    public void setAuthIdType(String authIdType) {
        this.authIdType = authIdType;
    }

    public String getAuthName() {
        return authName;
    }

    public void setAuthName(String authName) {
        this.authName = authName;
    }

    public String getAuthIdNum() {
        return authIdNum;
    }

    public void setAuthIdNum(String authIdNum) {
        this.authIdNum = authIdNum;
    }

    public String getAuthPhone() {
        return authPhone;
    }

    public void setAuthPhone(String authPhone) {
        this.authPhone = authPhone;
    }

    public String getAuthorizationUrl() {
        return authorizationUrl;
    }

    public void setAuthorizationUrl(String authorizationUrl) {
        this.authorizationUrl = authorizationUrl;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankAccountNum() {
        return bankAccountNum;
    }

    public void setBankAccountNum(String bankAccountNum) {
        this.bankAccountNum = bankAccountNum;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getRegisteredDistrictId() {
        return registeredDistrictId;
    }

    public void setRegisteredDistrictId(String registeredDistrictId) {
        this.registeredDistrictId = registeredDistrictId;
    }

    public String getRegisteredCountryCode() {
        return registeredCountryCode;
    }

    public void setRegisteredCountryCode(String registeredCountryCode) {
        this.registeredCountryCode = registeredCountryCode;
    }

    public String getRegisteredDistrictName() {
        return registeredDistrictName;
    }

    public void setRegisteredDistrictName(String registeredDistrictName) {
        this.registeredDistrictName = registeredDistrictName;
    }

    public String getRegisteredArea() {
        return registeredArea;
    }

    public void setRegisteredArea(String registeredArea) {
        this.registeredArea = registeredArea;
    }

    public String getRegisteredAllRegionName() {
        return registeredAllRegionName;
    }

    public void setRegisteredAllRegionName(String registeredAllRegionName) {
        this.registeredAllRegionName = registeredAllRegionName;
    }

    /**
     * Returns the nested object itself, so edits made through it change this record and any other
     * record that received the same reference through copy.
     */
    public SupChangeBussiness getChangeBussiness() {
        return changeBussiness;
    }

    public void setChangeBussiness(SupChangeBussiness changeBussiness) {
        this.changeBussiness = changeBussiness;
    }

    public SupChangeBussiness getSupplierBussiness() {
        return supplierBussiness;
    }

    public void setSupplierBussiness(SupChangeBussiness supplierBussiness) {
        this.supplierBussiness = supplierBussiness;
    }

    public ArrayList<SupChangeQualified> getSupChangeQualifiedList() {
        return supChangeQualifiedList;
    }

    public void setSupChangeQualifiedList(ArrayList<SupChangeQualified> supChangeQualifiedList) {
        this.supChangeQualifiedList = supChangeQualifiedList;
    }

    public ArrayList<SupChangeQualified> getSupplierQualifiedList() {
        return supplierQualifiedList;
    }

    public void setSupplierQualifiedList(ArrayList<SupChangeQualified> supplierQualifiedList) {
        this.supplierQualifiedList = supplierQualifiedList;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public String getPartyId() {
        return partyId;
    }

    public void setPartyId(String partyId) {
        this.partyId = partyId;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public int getSupManualCheckFlag() {
        return supManualCheckFlag;
    }

    public void setSupManualCheckFlag(int supManualCheckFlag) {
        this.supManualCheckFlag = supManualCheckFlag;
    }

    public String getEnterpriseNum() {
        return enterpriseNum;
    }

    public void setEnterpriseNum(String enterpriseNum) {
        this.enterpriseNum = enterpriseNum;
    }

    public String getInitialCertificationDate() {
        return initialCertificationDate;
    }

    public void setInitialCertificationDate(String initialCertificationDate) {
        this.initialCertificationDate = initialCertificationDate;
    }

    public String getAttachmentUrl() {
        return attachmentUrl;
    }

    public void setAttachmentUrl(String attachmentUrl) {
        this.attachmentUrl = attachmentUrl;
    }

    public String getPaidInCapitalSplicing() {
        return paidInCapitalSplicing;
    }

    public void setPaidInCapitalSplicing(String paidInCapitalSplicing) {
        this.paidInCapitalSplicing = paidInCapitalSplicing;
    }

    public String getRegCapitalConcatSplicing() {
        return regCapitalConcatSplicing;
    }

    public void setRegCapitalConcatSplicing(String regCapitalConcatSplicing) {
        this.regCapitalConcatSplicing = regCapitalConcatSplicing;
    }

    public String getCurrentTenantId() {
        return currentTenantId;
    }

    public void setCurrentTenantId(String currentTenantId) {
        this.currentTenantId = currentTenantId;
    }

    /**
     * False unless set or read from a parcel that carried a nonzero byte for it.
     */
    public boolean isPcFlag() {
        return pcFlag;
    }

    public void setPcFlag(boolean pcFlag) {
        this.pcFlag = pcFlag;
    }

    /**
     * Defaults to true on a new instance, unlike the other flags, so a record built with the
     * no-argument constructor reports true until set otherwise.
     */
    public boolean isAppFlag() {
        return appFlag;
    }

    public void setAppFlag(boolean appFlag) {
        this.appFlag = appFlag;
    }

    /**
     * May be null, for example after unparceling a record whose list was null when written.
     */
    public ArrayList<String> getRejectAttachmentUrlList() {
        return rejectAttachmentUrlList;
    }

    public void setRejectAttachmentUrlList(ArrayList<String> rejectAttachmentUrlList) {
        this.rejectAttachmentUrlList = rejectAttachmentUrlList;
    }

    public String getRejectReasonMeaning() {
        return rejectReasonMeaning;
    }

    public void setRejectReasonMeaning(String rejectReasonMeaning) {
        this.rejectReasonMeaning = rejectReasonMeaning;
    }

    /**
     * May return null as well as true or false; assigning the result to a primitive boolean throws
     * NullPointerException when it is null.
     */
    public Boolean getFileCheckResult() {
        return fileCheckResult;
    }

    /**
     * null is accepted and round-trips through the parcel as the 0 byte.
     */
    public void setFileCheckResult(Boolean fileCheckResult) {
        this.fileCheckResult = fileCheckResult;
    }

    public String getFileCheckMsg() {
        return fileCheckMsg;
    }

    public void setFileCheckMsg(String fileCheckMsg) {
        this.fileCheckMsg = fileCheckMsg;
    }

    public String getPayFailedMessage() {
        return payFailedMessage;
    }

    public void setPayFailedMessage(String payFailedMessage) {
        this.payFailedMessage = payFailedMessage;
    }

    public String getRemittanceAccountName() {
        return remittanceAccountName;
    }

    public void setRemittanceAccountName(String remittanceAccountName) {
        this.remittanceAccountName = remittanceAccountName;
    }

    public String getRemittanceBank() {
        return remittanceBank;
    }

    public void setRemittanceBank(String remittanceBank) {
        this.remittanceBank = remittanceBank;
    }

    public String getRemittanceAccount() {
        return remittanceAccount;
    }

    public void setRemittanceAccount(String remittanceAccount) {
        this.remittanceAccount = remittanceAccount;
    }

    /**
     * After unparceling this is a new ArrayList built by InjaArea.CREATOR, or null; after copy it
     * is the same list object the source record holds.
     */
    public ArrayList<InjaArea> getRegionId() {
        return regionId;
    }

    public void setRegionId(ArrayList<InjaArea> regionId) {
        this.regionId = regionId;
    }

    public int getGroupEnterpriseFlag() {
        return groupEnterpriseFlag;
    }

    public void setGroupEnterpriseFlag(int groupEnterpriseFlag) {
        this.groupEnterpriseFlag = groupEnterpriseFlag;
    }

    public String getAccountingEntity() {
        return accountingEntity;
    }

    public void setAccountingEntity(String accountingEntity) {
        this.accountingEntity = accountingEntity;
    }

    /**
     * Returns the nested InjaCountry as stored; setting it does not update the separate country
     * String fields.
     */
    public InjaCountry getRegisteredCountry() {
        return registeredCountry;
    }

    public void setRegisteredCountry(InjaCountry registeredCountry) {
        this.registeredCountry = registeredCountry;
    }

    public int getEnterpriseLockFlag() {
        return enterpriseLockFlag;
    }

    public void setEnterpriseLockFlag(int enterpriseLockFlag) {
        this.enterpriseLockFlag = enterpriseLockFlag;
    }

    public int getVendorLockFlag() {
        return vendorLockFlag;
    }

    public void setVendorLockFlag(int vendorLockFlag) {
        this.vendorLockFlag = vendorLockFlag;
    }

    /**
     * Overwrites this object's fields with those of status, one setter call per field. Strings,
     * ints and booleans are values, but lists and nested objects are shared: after a.copy(b),
     * a.getRegionId() == b.getRegionId(), so adding an InjaArea through either record changes
     * both. Passing null throws NullPointerException at the first getter; passing this leaves
     * every field as it was. State inherited from Response is not copied.
     */
    public void copy(InjaCompanyVerifyStatus status) {
        this.setCreationDate(status.getCreationDate());
        this.setCreatedBy(status.getCreatedBy());
        this.setLastUpdateDate(status.getLastUpdateDate());
        this.setLastUpdatedBy(status.getLastUpdatedBy());
        this.setObjectVersionNumber(status.getObjectVersionNumber());

        this.set_token(status.get_token());
        this.setEntReqId(status.getEntReqId());
        this.setEnterpriseBasicId(status.getEnterpriseBasicId());
        this.setEnterpriseId(status.getEnterpriseId());
        this.setPartyId(status.getPartyId());
        this.setApplicationId(status.getApplicationId());

        this.setClassificationCode(status.getClassificationCode());
        this.setCertificateType(status.getCertificateType());
        this.setCredentialsPictureUrl(status.getCredentialsPictureUrl());
        this.setIsDomestic(status.getIsDomestic());
        this.setManualCheckFlag(status.getManualCheckFlag());
        this.setUnifiedSocialCode(status.getUnifiedSocialCode());
        this.setEnterpriseName(status.getEnterpriseName());
        this.setEnterpriseCode(status.getEnterpriseCode());
        this.setShortName(status.getShortName());
        this.setEnterpriseType(status.getEnterpriseType());
        this.setRegisteredCountryId(status.getRegisteredCountryId());
        this.setRegisteredProvinceId(status.getRegisteredProvinceId());
        this.setRegisteredCityId(status.getRegisteredCityId());
        this.setRegisteredDistrictId(status.getRegisteredDistrictId());
        this.setRegisteredRegionId(status.getRegisteredRegionId());
        this.setAddressDetail(status.getAddressDetail());
        this.setDnbCode(status.getDnbCode());
        this.setTaxpayerType(status.getTaxpayerType());
        this.setLegalRepName(status.getLegalRepName());
        this.setBuildDate(status.getBuildDate());
        this.setRegisteredCapital(status.getRegisteredCapital());
        this.setPaidInCapital(status.getPaidInCapital());
        this.setLicenceStartDate(status.getLicenceStartDate());
        this.setLicenceEndDate(status.getLicenceEndDate());
        this.setBusinessScope(status.getBusinessScope());
        this.setRegistrationStatus(status.getRegistrationStatus());
        this.setLongTermFlag(status.getLongTermFlag());
        this.setMicroBusinessFlag(status.getMicroBusinessFlag());
        this.setEnterpriseNameEn(status.getEnterpriseNameEn());
        this.setEnabledFlag(status.getEnabledFlag());
        this.setSupplierFlag(status.getSupplierFlag());
        this.setEnterpriseStatus(status.getEnterpriseStatus());
        this.setFlowProcess(status.getFlowProcess());
        this.setQccSyncFlag(status.getQccSyncFlag());
        this.setPaymentsCount(status.getPaymentsCount());
        this.setRegistrant(status.getRegistrant());
        this.setTenantId(status.getTenantId());
        // The qualification lists are shared by reference, not duplicated.
        this.setQualificationCodeList(status.getQualificationCodeList());
        this.setQualificationNameList(status.getQualificationNameList());

        this.setRegisteredCountryName(status.getRegisteredCountryName());
        this.setRegisteredProvinceName(status.getRegisteredProvinceName());
        this.setRegisteredCityName(status.getRegisteredCityName());
        this.setCertificateTypeMeaning(status.getCertificateTypeMeaning());
        this.setClassificationMeaning(status.getClassificationMeaning());
        this.setEnterpriseTypeMeaning(status.getEnterpriseTypeMeaning());
        this.setTaxpayerTypeMeaning(status.getTaxpayerTypeMeaning());
        this.setRegistrationStatusMeaning(status.getRegistrationStatusMeaning());
        this.setEnterpriseStatusMeaning(status.getEnterpriseStatusMeaning());
        this.setFlowProcessMeaning(status.getFlowProcessMeaning());
        this.setCurrencyCode(status.getCurrencyCode());
        this.setCurrencyMeaning(status.getCurrencyMeaning());
        this.setRegisteredRegionName(status.getRegisteredRegionName());
        this.setAuthWay(status.getAuthWay());
        this.setAuthPersonType(status.getAuthPersonType());
        this.setAuthIdType(status.getAuthIdType());
        this.setAuthName(status.getAuthName());
        this.setAuthIdNum(status.getAuthIdNum());
        this.setAuthPhone(status.getAuthPhone());
        this.setAuthorizationUrl(status.getAuthorizationUrl());
        this.setBankCode(status.getBankCode());
        this.setBankAccountNum(status.getBankAccountNum());
        this.setBankName(status.getBankName());
        this.setRegisteredCountryCode(status.getRegisteredCountryCode());
        this.setRegisteredDistrictName(status.getRegisteredDistrictName());
        this.setRegisteredArea(status.getRegisteredArea());
        this.setRegisteredAllRegionName(status.getRegisteredAllRegionName());
        // The nested business objects and qualification lists are shared as well, so neither
        // record owns them alone after the copy.
        this.setChangeBussiness(status.getChangeBussiness());
        this.setSupplierBussiness(status.getSupplierBussiness());
        this.setSupChangeQualifiedList(status.getSupChangeQualifiedList());
        this.setSupplierQualifiedList(status.getSupplierQualifiedList());
        // registrantName and supManualCheckFlag are copied out of declaration order; the order of
        // these calls has no effect because each setter only assigns its own field.
        this.setRegistrantName(status.getRegistrantName());
        this.setSupManualCheckFlag(status.getSupManualCheckFlag());
        this.setEnterpriseNum(status.getEnterpriseNum());
        this.setInitialCertificationDate(status.getInitialCertificationDate());
        this.setAttachmentUrl(status.getAttachmentUrl());
        this.setPaidInCapitalSplicing(status.getPaidInCapitalSplicing());
        this.setRegCapitalConcatSplicing(status.getRegCapitalConcatSplicing());
        this.setCurrentTenantId(status.getCurrentTenantId());
        // Copying pcFlag and appFlag replaces the target's defaults, so a fresh target takes on
        // false for appFlag if status holds false.
        this.setPcFlag(status.isPcFlag());
        this.setAppFlag(status.isAppFlag());
        this.setRejectAttachmentUrlList(status.getRejectAttachmentUrlList());
        this.setRejectReasonMeaning(status.getRejectReasonMeaning());
        // The null state of fileCheckResult is kept because the boxed Boolean is passed straight
        // through without unboxing.
        this.setFileCheckResult(status.getFileCheckResult());
        this.setFileCheckMsg(status.getFileCheckMsg());
        this.setPayFailedMessage(status.getPayFailedMessage());
        this.setRemittanceAccountName(status.getRemittanceAccountName());
        this.setRemittanceBank(status.getRemittanceBank());
        this.setRemittanceAccount(status.getRemittanceAccount());
        // regionId ends up as the same list object in both records.
        this.setRegionId(status.getRegionId());
        this.setGroupEnterpriseFlag(status.getGroupEnterpriseFlag());
        this.setAccountingEntity(status.getAccountingEntity());
        this.setRegisteredCountry(status.getRegisteredCountry());
        this.setEnterpriseLockFlag(status.getEnterpriseLockFlag());
        this.setVendorLockFlag(status.getVendorLockFlag());
    }

    /**
     * Returns 0, so this object reports no special contents such as file descriptors to the
     * framework; the describeContents values of nested objects are not combined into it.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(creationDate);
        dest.writeString(createdBy);
        dest.writeString(lastUpdateDate);
        dest.writeString(lastUpdatedBy);
        dest.writeString(objectVersionNumber);
        dest.writeString(_token);
        dest.writeString(entReqId);
        dest.writeString(enterpriseBasicId);
        dest.writeString(enterpriseId);
        dest.writeString(partyId);
        dest.writeString(applicationId);
        dest.writeString(classificationCode);
        dest.writeString(certificateType);
        dest.writeString(credentialsPictureUrl);
        dest.writeString(isDomestic);
        dest.writeInt(manualCheckFlag);
        dest.writeInt(supManualCheckFlag);
        dest.writeString(unifiedSocialCode);
        dest.writeString(enterpriseName);
        dest.writeString(enterpriseCode);
        dest.writeString(shortName);
        dest.writeString(enterpriseType);
        dest.writeString(registeredCountryId);
        dest.writeString(registeredProvinceId);
        dest.writeString(registeredCityId);
        dest.writeString(registeredDistrictId);
        dest.writeString(registeredRegionId);
        dest.writeString(addressDetail);
        dest.writeString(dnbCode);
        dest.writeString(taxpayerType);
        dest.writeString(legalRepName);
        dest.writeString(buildDate);
        dest.writeString(registeredCapital);
        dest.writeString(paidInCapital);
        dest.writeString(licenceStartDate);
        dest.writeString(licenceEndDate);
        dest.writeString(businessScope);
        dest.writeString(registrationStatus);
        dest.writeInt(longTermFlag);
        dest.writeInt(microBusinessFlag);
        dest.writeString(enterpriseNameEn);
        dest.writeInt(enabledFlag);
        dest.writeInt(supplierFlag);
        dest.writeString(enterpriseStatus);
        dest.writeString(flowProcess);
        dest.writeInt(qccSyncFlag);
        dest.writeString(paymentsCount);
        dest.writeString(registrant);
        dest.writeString(registrantName);
        dest.writeString(tenantId);
        // writeStringList accepts a null list and records it, so the reader gets null back rather
        // than an empty list.
        dest.writeStringList(qualificationCodeList);
        dest.writeStringList(qualificationNameList);
        dest.writeString(registeredCountryName);
        dest.writeString(registeredProvinceName);
        dest.writeString(registeredCityName);
        dest.writeString(certificateTypeMeaning);
        dest.writeString(classificationMeaning);
        dest.writeString(enterpriseTypeMeaning);
        dest.writeString(taxpayerTypeMeaning);
        dest.writeString(registrationStatusMeaning);
        dest.writeString(enterpriseStatusMeaning);
        dest.writeString(flowProcessMeaning);
        dest.writeString(currencyCode);
        dest.writeString(currencyMeaning);
        dest.writeString(registeredRegionName);
        dest.writeString(authWay);
        dest.writeString(authPersonType);
        dest.writeString(authIdType);
        dest.writeString(authName);
        dest.writeString(authIdNum);
        dest.writeString(authPhone);
        dest.writeString(authorizationUrl);
        dest.writeString(bankCode);
        dest.writeString(bankAccountNum);
        dest.writeString(bankName);
        dest.writeString(registeredCountryCode);
        dest.writeString(registeredDistrictName);
        dest.writeString(registeredArea);
        dest.writeString(registeredAllRegionName);
        // writeTypedList writes each element without its class name, which is why the reader must
        // be handed InjaArea.CREATOR.
        dest.writeTypedList(regionId);
        // writeParcelable stores the class name before the object's own data, letting
        // readParcelable rebuild it with the class loader given in the constructor; a null field
        // is recorded as null.
        dest.writeParcelable(changeBussiness, flags);
        dest.writeParcelable(supplierBussiness, flags);
        dest.writeTypedList(supChangeQualifiedList);
        dest.writeTypedList(supplierQualifiedList);
        dest.writeString(enterpriseNum);
        dest.writeString(initialCertificationDate);
        dest.writeString(attachmentUrl);
        dest.writeString(paidInCapitalSplicing);
        dest.writeString(regCapitalConcatSplicing);
        dest.writeString(currentTenantId);
        // Booleans are written as single bytes, 1 for true and 0 for false.
        dest.writeByte((byte) (pcFlag ? 1 : 0));
        dest.writeByte((byte) (appFlag ? 1 : 0));
        dest.writeStringList(rejectAttachmentUrlList);
        dest.writeString(rejectReasonMeaning);
        // Encodes the three states of fileCheckResult: null becomes 0, true 1 and false 2. The
        // null test comes first so that the unboxing in fileCheckResult ? 1 : 2 never runs on a
        // null value.
        dest.writeByte((byte) (fileCheckResult == null ? 0 : fileCheckResult ? 1 : 2));
        dest.writeString(fileCheckMsg);
        dest.writeString(payFailedMessage);
        dest.writeString(remittanceAccountName);
        dest.writeString(remittanceBank);
        dest.writeString(remittanceAccount);
        // Written before accountingEntity, matching the read order in the constructor.
        dest.writeInt(groupEnterpriseFlag);
        dest.writeString(accountingEntity);
        // registeredCountry may be null here; it is written with its class name like the other
        // single nested objects.
        dest.writeParcelable(registeredCountry, flags);
        dest.writeInt(enterpriseLockFlag);
        // The final value in the stream; the constructor's last read must take this int.
        dest.writeInt(vendorLockFlag);
    }
}
