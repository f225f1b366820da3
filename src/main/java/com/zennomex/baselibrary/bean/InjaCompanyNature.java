/*
 * Wraps a list of BaseValue entries on top of Response, with the same shape as InjaCompanyCardType
 * but a different key. Gson fills list from the JSON member named in @SerializedName, not from a
 * member called list.
 */
package com.zennomex.baselibrary.bean;

import com.google.gson.annotations.SerializedName;
import com.zennomex.baselibrary.dto.Response;

import java.util.ArrayList;

public class InjaCompanyNature extends Response {

    /**
     * value : C
     * meaning : 个体工商户
     * parentValue :
     * parentMeaning :
     * orderSeq : -800
     * enabledFlag : 1
     */

    @SerializedName("HSMGT.ENTERPRISE_CLASSIFICATION")
    private ArrayList<BaseValue> list;

    public InjaCompanyNature() {
    }

    public InjaCompanyNature(ArrayList<BaseValue> list) {
        this.list = list;
    }

    public ArrayList<BaseValue> getList() {
        return list;
    }

    public void setList(ArrayList<BaseValue> list) {
        this.list = list;
    }
}
