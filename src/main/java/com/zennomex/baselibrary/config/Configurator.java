/*
 * A process-wide key/value store behind a lazily created singleton. The Holder class is
 * initialized on the first getInstance call, and the JVM makes that initialization thread-safe.
 */
package com.zennomex.baselibrary.config;

import java.util.concurrent.ConcurrentHashMap;

/**
 * In-memory global configuration, read and written through Hippius.putConfig/getConfig.
 * A null value removes the key.
 */
public final class Configurator {

    private final ConcurrentHashMap<String, Object> configs = new ConcurrentHashMap<>();

    private Configurator() {
    }

    private static final class Holder {
        private static final Configurator INSTANCE = new Configurator();
    }

    public static Configurator getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * A null key is ignored. A null value deletes the key, because ConcurrentHashMap does not
     * accept null values.
     */
    public void putConfig(String key, Object value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            configs.remove(key);
        } else {
            configs.put(key, value);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T getConfig(String key) {
        if (key == null) {
            return null;
        }
        Object value = configs.get(key);
        // Unchecked cast: a wrong T fails with a ClassCastException where the caller assigns the
        // result, not here.
        return (T) value;
    }
}
