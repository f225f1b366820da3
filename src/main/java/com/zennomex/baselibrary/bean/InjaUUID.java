/*
 * Adds a single content string to a Response, read through getContent.
 */
package com.zennomex.baselibrary.bean;

import com.zennomex.baselibrary.dto.Response;

public class InjaUUID extends Response {
    private String content;

    public String getContent() {
        return content;
    }
}
