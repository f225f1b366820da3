/*
 * Lets the user switch the app language between Chinese, English and Japanese. On bind it reads
 * the stored "sp_lang" code and ticks the matching checkbox. Each language row saves its code,
 * applies the locale to the application resources, ticks its box and restarts the home activity,
 * so screens are rebuilt in the new language. No presenter or view interface is used, so
 * createPresenter and createView both return null.
 */
package com.zennomex.yndt.contacts.fragment;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import androidx.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.baselibrary.fragment.IBaseFragment;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.yndt.contacts.R;
import com.zennomex.yndt.contacts.R2;

import java.util.Locale;

public class LangSettingFragment extends BaseFragment {
    @BindView(R2.id.yndt_ckb)
    CheckBox checkBox;
    @BindView(R2.id.yndt_ckb2)
    CheckBox checkBox2;
    @BindView(R2.id.yndt_ckb3)
    CheckBox checkBox3;


    public static LangSettingFragment newInstance() {
        return new LangSettingFragment();
    }

    @Override
    protected void onBindView(@Nullable Bundle savedInstanceState) {

        // When no choice has been stored yet, the value from Utils.getLanguage() decides which box
        // is ticked.
        String lang = SPConfig.getString("sp_lang", Utils.getLanguage());

        init(lang);

    }

    private void init(String lang) {
        // These strings must match what the click handlers store. A code other than these three
        // ticks no box.
        if ("zh_CN".equals(lang)) {
            checkBox.setChecked(true);
        } else if ("en".equals(lang)) {
            checkBox2.setChecked(true);
        } else if ("ja".equals(lang)) {
            checkBox3.setChecked(true);
        }
    }

    @OnClick(R2.id.yndt_rlt_zh)
    void onZhClick(View v) {
        // The choice is saved first, so init and later launches pick it up.
        SPConfig.putString("sp_lang", "zh_CN");
        toLanguage(Locale.CHINESE);
        checkBox.setChecked(true);

        restartHome();
    }

    @OnClick(R2.id.yndt_rlt_en)
    void onEnClick(View v) {
        SPConfig.putString("sp_lang", "en");
        toLanguage(Locale.ENGLISH);
        checkBox2.setChecked(true);

        restartHome();
    }

    @OnClick(R2.id.yndt_rlt_ja)
    void onJaClick(View v) {
        SPConfig.putString("sp_lang", "ja");
        toLanguage(Locale.JAPANESE);
        checkBox3.setChecked(true);

        restartHome();
    }

    // Applies the locale to the application-wide resources
    private void toLanguage(Locale locale) {
        Resources resources = Hippius.getApplicationContext().getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        // From API 24, the locale list is set as well. The context returned by
        // createConfigurationContext is not kept, so the locale reaches the resources through
        // updateConfiguration below.
        if (Build.VERSION.SDK_INT >= 24) {
            configuration.setLocales(new LocaleList(locale));
            Hippius.getApplicationContext().createConfigurationContext(configuration);
        }
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, displayMetrics);
    }

    private void restartHome() {
        Utils.restartHomeActivity();
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected Object setLayout() {
        return R.layout.yndt_contact_fragment_lang_setting;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected IBaseFragment createView() {
        return null;
    }
}
