package com.zennomex.baselibrary.rxbus;

/**
 * The app language was switched.
 */
public class LanguageSwitchEvent {
}
