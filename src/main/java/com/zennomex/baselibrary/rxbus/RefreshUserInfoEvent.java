package com.zennomex.baselibrary.rxbus;

/**
 * The user info must be loaded again.
 */
public class RefreshUserInfoEvent {
}
