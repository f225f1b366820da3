/*
 * Response subtype that maps the JSON key HSMGT.CURRENCY onto a list of BaseValue entries; the
 * constructor and setter store the caller's list reference unchanged.
 */
package com.zennomex.baselibrary.bean;

import com.google.gson.annotations.SerializedName;
import com.zennomex.baselibrary.dto.Response;

import java.util.ArrayList;

public class Currency extends Response {

    @SerializedName("HSMGT.CURRENCY")
    private ArrayList<BaseValue> list;

    public Currency(ArrayList<BaseValue> list) {
        this.list = list;
    }

    public ArrayList<BaseValue> getList() {
        return list;
    }

    public void setList(ArrayList<BaseValue> list) {
        this.list = list;
    }

}
