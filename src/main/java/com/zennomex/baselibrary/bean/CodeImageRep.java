/*
 * Response subtype carrying one string, codeImg, stored unchanged by the constructor or setter and
 * null after the no-argument constructor.
 */
package com.zennomex.baselibrary.bean;

import com.zennomex.baselibrary.dto.Response;

public class CodeImageRep extends Response {
    private String codeImg;

    public CodeImageRep(){}

    public CodeImageRep(String codeImg) {
        this.codeImg = codeImg;
    }

    public String getCodeImg() {
        return codeImg;
    }

    public void setCodeImg(String codeImg) {
        this.codeImg = codeImg;
    }
}
