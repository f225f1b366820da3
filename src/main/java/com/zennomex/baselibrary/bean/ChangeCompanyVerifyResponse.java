/*
 * Response subtype wrapping a single InjaCompanyVerifyStatus in basicChangeDTO, which stays null
 * until it is set.
 */
package com.zennomex.baselibrary.bean;

import com.zennomex.baselibrary.dto.Response;

public class ChangeCompanyVerifyResponse extends Response {

    private InjaCompanyVerifyStatus basicChangeDTO;

    public InjaCompanyVerifyStatus getBasicChangeDTO() {
        return basicChangeDTO;
    }

    public void setBasicChangeDTO(InjaCompanyVerifyStatus basicChangeDTO) {
        this.basicChangeDTO = basicChangeDTO;
    }

}
