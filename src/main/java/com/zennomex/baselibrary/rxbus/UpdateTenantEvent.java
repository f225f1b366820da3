package com.zennomex.baselibrary.rxbus;

/**
 * The tenant list must be loaded again.
 */
public class UpdateTenantEvent {
}
