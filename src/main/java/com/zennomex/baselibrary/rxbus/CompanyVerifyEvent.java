package com.zennomex.baselibrary.rxbus;

/**
 * Company verification or joining a company succeeded.
 */
public class CompanyVerifyEvent {
}
