package com.zennomex.baselibrary.utils;

import com.zennomex.baselibrary.config.Hippius;

/**
 * Switches of the global configuration (Hippius config), with their defaults.
 */
public class GlobalConfigUtils {

    /**
     * Whether the bottom tab bar stays fixed (never hidden by pages). Default true.
     */
    public static boolean isBottomTabFix() {
        Object value = Hippius.getConfig("global_bottom_tab_fix");
        return !(value instanceof Boolean) || (Boolean) value;
    }

    /**
     * Whether empty states use the default look. Default true.
     */
    public static boolean isEmptyStateConfigDefault() {
        Object value = Hippius.getConfig("global_empty_state_default");
        return !(value instanceof Boolean) || (Boolean) value;
    }
}
