/*
 * Adds one invitation code string to a Response, readable through a getter.
 */
package com.zennomex.baselibrary.bean;

import com.zennomex.baselibrary.dto.Response;

public class InviteCodeResponse extends Response {
    private String invitationCode;

    public String getInvitationCode() {
        return invitationCode;
    }
}
