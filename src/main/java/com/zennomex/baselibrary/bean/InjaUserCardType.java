/*
 * Response subtype whose list of BaseValue entries Gson reads from and writes to the JSON key
 * HSMGT.ID_TYPE, through the SerializedName mapping. The list stays null unless it is set or
 * present in the JSON.
 */
package com.zennomex.baselibrary.bean;

import com.google.gson.annotations.SerializedName;
import com.zennomex.baselibrary.dto.Response;

import java.util.ArrayList;

public class InjaUserCardType extends Response {
    @SerializedName("HSMGT.ID_TYPE")
    private ArrayList<BaseValue> list;

    public InjaUserCardType() {
    }

    public InjaUserCardType(ArrayList<BaseValue> list) {
        this.list = list;
    }

    public ArrayList<BaseValue> getList() {
        return list;
    }

    public void setList(ArrayList<BaseValue> list) {
        this.list = list;
    }
}
