/*
 * Adds nothing to Response and declares no members of its own.
 */
package com.zennomex.baselibrary.bean;

import com.zennomex.baselibrary.dto.Response;

public class ShareResponse extends Response {
}
