package com.zennomex.baselibrary.rxbus;

/**
 * The user logged out (or was logged out by the server).
 */
public class LogoutEvent {
}
