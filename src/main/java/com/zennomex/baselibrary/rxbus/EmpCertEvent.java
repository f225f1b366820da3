package com.zennomex.baselibrary.rxbus;

/**
 * An employee certification was created or changed.
 */
public class EmpCertEvent {
}
