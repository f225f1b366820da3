/*
 * Wraps a list of BaseValue entries on top of Response. Gson fills list from the JSON member named
 * in @SerializedName, not from a member called list.
 */
package com.zennomex.baselibrary.bean;

import com.google.gson.annotations.SerializedName;
import com.zennomex.baselibrary.dto.Response;

import java.util.ArrayList;

public class InjaCompanyCardType extends Response {

    @SerializedName("HSMGT.ENTERPRISE_CERTIFICATE_TYPE")
    private ArrayList<BaseValue> list;

    public InjaCompanyCardType() {
    }

    public InjaCompanyCardType(ArrayList<BaseValue> list) {
        this.list = list;
    }

    public ArrayList<BaseValue> getList() {
        return list;
    }

    public void setList(ArrayList<BaseValue> list) {
        this.list = list;
    }
}
