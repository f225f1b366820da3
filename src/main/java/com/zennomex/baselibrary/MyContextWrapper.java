/*
 * Returns a wrapper around a new context whose resources resolve against the given locale, and
 * also makes that locale the process default.
 */
package com.zennomex.baselibrary;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

/**
 * Wraps a base context so that its resources use the given locale.
 */
public class MyContextWrapper extends ContextWrapper {

    public MyContextWrapper(Context base) {
        super(base);
    }

    public static ContextWrapper wrap(Context context, Locale newLocale) {
        // Works on a copy, so the base context's own configuration stays unchanged.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        Locale.setDefault(newLocale);
        // From API 24 resource lookup uses the locale list, while older versions only have the
        // single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocale(newLocale);
            configuration.setLocales(new LocaleList(newLocale));
        } else {
            configuration.locale = newLocale;
        }
        Context localized = context.createConfigurationContext(configuration);
        return new MyContextWrapper(localized);
    }
}
