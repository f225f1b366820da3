/*
 * Plain request holder for an employee certificate id and an enterprise status. Both fields are
 * set through the two-argument constructor or the setters, and nothing in the class checks or
 * transforms either value.
 */
package com.zennomex.inja_one_step_mine.bean;

/**
 * 请提供特证资质认定请求报文
 *
 * */
public class AccreditReq {

    private String empCertId;

    private String enterpriseStatus;

    public AccreditReq() {}

    public AccreditReq(String empCertId, String enterpriseStatus) {
        this.empCertId = empCertId;
        this.enterpriseStatus = enterpriseStatus;
    }

    public String getEmpCertId() {
        return empCertId;
    }

    public void setEmpCertId(String empCertId) {
        this.empCertId = empCertId;
    }

    public String getEnterpriseStatus() {
        return enterpriseStatus;
    }

    public void setEnterpriseStatus(String enterpriseStatus) {
        this.enterpriseStatus = enterpriseStatus;
    }

}
