/*
 * Response subtype whose list field is bound to the JSON key HSMGT.ENT_REGISTRATION_STATUS by
 * SerializedName, yielding BaseValue entries; the constructor and setter keep the caller's list
 * reference.
 */
package com.zennomex.baselibrary.bean;

import com.google.gson.annotations.SerializedName;
import com.zennomex.baselibrary.dto.Response;

import java.util.ArrayList;

public class CompanyRegisterationStatus extends Response {

    @SerializedName("HSMGT.ENT_REGISTRATION_STATUS")
    private ArrayList<BaseValue> list;

    public CompanyRegisterationStatus(ArrayList<BaseValue> list) {
        this.list = list;
    }

    public ArrayList<BaseValue> getList() {
        return list;
    }

    public void setList(ArrayList<BaseValue> list) {
        this.list = list;
    }

}
