package com.zennomex.baselibrary.rxbus;

/**
 * A message channel changed its settings.
 */
public class ChannelUpdateEvent {
}
