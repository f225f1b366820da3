package com.zennomex.baselibrary.rxbus;

/**
 * The global options were loaded.
 */
public class OptionsEvent {
}
