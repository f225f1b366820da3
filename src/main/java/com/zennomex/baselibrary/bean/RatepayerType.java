/*
 * Wraps a list of BaseValue entries that Gson maps from the JSON key "HSMGT.VAT_TAXPAYER",
 * alongside what Response contributes.
 */
package com.zennomex.baselibrary.bean;

import com.google.gson.annotations.SerializedName;
import com.zennomex.baselibrary.dto.Response;

import java.util.ArrayList;

public class RatepayerType extends Response {

    @SerializedName("HSMGT.VAT_TAXPAYER")
    private ArrayList<BaseValue> list;

    public RatepayerType(ArrayList<BaseValue> list) {
        this.list = list;
    }

    public ArrayList<BaseValue> getList() {
        return list;
    }

    /**
     * Replaces the list reference; the old list is not cleared or merged.
     */
    public void setList(ArrayList<BaseValue> list) {
        this.list = list;
    }
}
