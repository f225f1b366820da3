/*
 * Response subtype whose one list field is filled from the JSON key HSMGT.HSMGT.ENT_AUTH_WAY_APP
 * by its SerializedName annotation, yielding BaseValue entries that the constructor and setter
 * store by reference.
 */
package com.zennomex.baselibrary.bean;

import com.google.gson.annotations.SerializedName;
import com.zennomex.baselibrary.dto.Response;

import java.util.ArrayList;

public class AuthWay extends Response {

    @SerializedName("HSMGT.HSMGT.ENT_AUTH_WAY_APP")
    private ArrayList<BaseValue> list;

    public AuthWay(ArrayList<BaseValue> list) {
        this.list = list;
    }

    public ArrayList<BaseValue> getList() {
        return list;
    }

    public void setList(ArrayList<BaseValue> list) {
        this.list = list;
    }

}
