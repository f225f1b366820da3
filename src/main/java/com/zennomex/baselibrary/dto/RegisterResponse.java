/*
 * Adds nothing to Response, so only failed, code and message are carried.
 */
package com.zennomex.baselibrary.dto;

public class RegisterResponse extends Response {
}
