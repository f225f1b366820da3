/*
 * Wraps a list of BaseValue entries that Gson fills from the JSON key
 * "HSMGT.ENT_AUTH_PERSON_TYPE", on top of the fields inherited from Response.
 */
package com.zennomex.baselibrary.bean;

import com.google.gson.annotations.SerializedName;
import com.zennomex.baselibrary.dto.Response;

import java.util.ArrayList;

public class PersonVerifyType extends Response {

    @SerializedName("HSMGT.ENT_AUTH_PERSON_TYPE")
    private ArrayList<BaseValue> list;

    /**
     * Stores the given list reference without copying it.
     */
    public PersonVerifyType(ArrayList<BaseValue> list) {
        this.list = list;
    }

    public ArrayList<BaseValue> getList() {
        return list;
    }

    public void setList(ArrayList<BaseValue> list) {
        this.list = list;
    }
}
