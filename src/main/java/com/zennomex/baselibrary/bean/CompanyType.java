/*
 * Response subtype that maps the JSON key HSMGT.ENTERPRISE_TYPE onto a list of BaseValue entries;
 * the getter and setter share the one stored list reference.
 */
package com.zennomex.baselibrary.bean;

import com.google.gson.annotations.SerializedName;
import com.zennomex.baselibrary.dto.Response;

import java.util.ArrayList;

public class CompanyType extends Response {

    @SerializedName("HSMGT.ENTERPRISE_TYPE")
    private ArrayList<BaseValue> list;

    public CompanyType(ArrayList<BaseValue> list) {
        this.list = list;
    }

    public ArrayList<BaseValue> getList() {
        return list;
    }

    public void setList(ArrayList<BaseValue> list) {
        this.list = list;
    }

}
