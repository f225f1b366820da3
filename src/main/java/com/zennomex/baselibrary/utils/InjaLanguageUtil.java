/*
 * Resolves and stores the app's interface language as one of two codes, "zh_CN" or "en_US".
 * getLanguage reads the "sp_lang" preference through SPConfig, with Utils.getLanguage() as its
 * default, and falls back to the system locale only if that result is empty. updateLanguageCode
 * writes the same key, so later reads return the new code. The display label and the
 * supported-language list are both derived from getLanguage.
 */
package com.zennomex.baselibrary.utils;

import android.os.Build;
import android.os.LocaleList;

import com.zennomex.baselibrary.bean.InjaSupportLanguage;
import com.zennomex.baselibrary.config.SPConfig;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 国际化
 */
public class InjaLanguageUtil {
    private static final String TAG = "LanguageUtil";
    public static final String ZH_CN = "zh_CN";
    public static final String EN_US = "en_US";

    /**
     * 获取当前语言，未存储时取系统语言
     */
    public static String getLanguage() {
        String injaCurrentLang = SPConfig.getString("sp_lang", Utils.getLanguage());
        if (StringUtils.isEmpty(injaCurrentLang)) {
            String lang = getLanguageFromSystem();
            return lang;
        }
        return injaCurrentLang;
    }

    public static String getLanguageMean() {
        String currentLangCode = getLanguage();
        if (ZH_CN.equals(currentLangCode)) {
            return "简体中文";
        } else if (EN_US.equals(currentLangCode)) {
            return "English";
        } else {
            // Any code other than the two supported ones is labelled as Simplified Chinese.
            return "简体中文";
        }
    }

    public static void updateLanguageCode(String languageCode) {
        SPConfig.putString("sp_lang", languageCode);
    }

    /**
     * 获取系统语言
     */
    public static String getLanguageFromSystem() {
        Locale locale;
        // On API 24 and above, the first entry of the user's locale list decides the language.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = LocaleList.getDefault().get(0);
        } else {
            locale = Locale.getDefault();
        }
        String language = locale.getLanguage();
        // Any language string containing "en" maps to en_US, and every other language maps to
        // zh_CN; for example, "fr" gives zh_CN.
        if (language.contains("en")) {
            return EN_US;
        }
        return ZH_CN;
    }

    /**
     * 国际化支持的语言列表
     */
    public static ArrayList<InjaSupportLanguage> getSupportLangList() {
        ArrayList<InjaSupportLanguage> injaSupportLanguages = new ArrayList<>();

        String currentLangCode = getLanguage();
        // The third argument flags the entry that matches the current code. A stored code outside
        // the two supported ones leaves both entries unflagged.
        InjaSupportLanguage zhCNLang = new InjaSupportLanguage(ZH_CN, "简体中文", ZH_CN.equals(currentLangCode));
        InjaSupportLanguage enUSLang = new InjaSupportLanguage(EN_US, "English", EN_US.equals(currentLangCode));

        injaSupportLanguages.add(zhCNLang);
        injaSupportLanguages.add(enUSLang);

        return injaSupportLanguages;
    }
}
