/*
 * Declares a class that defines no fields or methods itself.
 */
package com.zennomex.baselibrary.bean;

public class ExternalSysConfig {
}
