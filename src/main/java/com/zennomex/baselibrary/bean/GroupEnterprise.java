/*
 * Response subtype whose list field is filled from the JSON key HIJOM.GROUP_ENTERPRISE by its
 * SerializedName annotation; the constructor and setter keep the caller's list reference.
 */
package com.zennomex.baselibrary.bean;

import com.google.gson.annotations.SerializedName;
import com.zennomex.baselibrary.dto.Response;

import java.util.ArrayList;

public class GroupEnterprise extends Response {

    @SerializedName("HIJOM.GROUP_ENTERPRISE")
    private ArrayList<BaseValue> list;

    public GroupEnterprise(ArrayList<BaseValue> list) {
        this.list = list;
    }

    public ArrayList<BaseValue> getList() {
        return list;
    }

    public void setList(ArrayList<BaseValue> list) {
        this.list = list;
    }

}
