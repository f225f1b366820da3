package com.zennomex.baselibrary.rxbus;

/**
 * The user logged in.
 */
public class LoginSuccessEvent {
}
