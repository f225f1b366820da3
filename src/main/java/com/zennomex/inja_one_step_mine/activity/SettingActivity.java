/*
 * Hosts a settings screen with two panels swapped by visibility: a settings row showing the
 * current language (cl_setting) and a language list (cl_select). Tapping the row opens the list.
 * Picking a language stores the new language code, returns to the settings row, posts a
 * LanguageSwitchEvent on RxBus and re-reads the screen's labels. Back, from either the header bar
 * or the system, first closes the list and only finishes the activity when the settings row is
 * already showing. Each lifecycle callback is wrapped in begin/end APM instrumentation calls.
 */
package com.zennomex.inja_one_step_mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.rxbus.LanguageSwitchEvent;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.utils.InjaLanguageUtil;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.InjaHeaderBar;
import com.zennomex.inja_one_step_mine.R;
import com.zennomex.inja_one_step_mine.R2;
import com.zennomex.inja_one_step_mine.adapter.LanguageSelectAdapter;
import com.zennomex.inja_one_step_mine.presenter.SettingPresenter;
import com.huawei.agconnect.apms.instrument.AppInstrumentation;
import com.huawei.agconnect.apms.instrument.TraceManager;

/**
 * createView returns this activity, so it is both the screen and the ISettingActivity view the
 * SettingPresenter is paired with.
 */
public class SettingActivity extends BaseActivity<SettingPresenter, ISettingActivity> implements ISettingActivity {

    @BindView(R2.id.header_bar)
    InjaHeaderBar headerBar;

    @BindView(R2.id.cl_setting)
    ConstraintLayout cl_setting;

    @BindView(R2.id.tv_language)
    TextView tv_language;

    @BindView(R2.id.cl_select)
    ConstraintLayout cl_select;

    @BindView(R2.id.rv_list)
    RecyclerView rv_list;

    @BindView(R2.id.tv_setting)
    TextView tv_setting;

    @BindView(R2.id.tv_lang_select)
    TextView tv_lang_select;

    /**
     * Built in onBindView; its click callback receives the chosen entry and drives the whole
     * language switch.
     */
    LanguageSelectAdapter languageSelectAdapter;


    @Override
    protected Object setLayout() {
        return R.layout.inja_activity_setting;
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // cl_setting being GONE means the language list is open, so back returns to the settings
        // row instead of closing the screen; onBackPressedSupport repeats this rule for the system
        // back key.
        headerBar.setOnBackClickListener(v -> {
            if (cl_setting.getVisibility() == View.GONE) {
                cl_select.setVisibility(View.GONE);
                cl_setting.setVisibility(View.VISIBLE);
                headerBar.setTitle(Utils.intToStringRes(R.string.inja_setting));
                return;
            }
            finish();
        });

        // Shows the current language's display text as soon as the views are bound.
        tv_language.setText(InjaLanguageUtil.getLanguageMean());

        // The list comes from InjaLanguageUtil.getSupportLangList, and data is the tapped entry,
        // from which getLang gives the code to store and getLangMeaning the text to show.
        languageSelectAdapter = new LanguageSelectAdapter(InjaLanguageUtil.getSupportLangList(), this, (data) -> {
            InjaLanguageUtil.updateLanguageCode(data.getLang());
            cl_select.setVisibility(View.GONE);
            cl_setting.setVisibility(View.VISIBLE);
            tv_language.setText(data.getLangMeaning());
            // The event is posted after updateLanguageCode, so subscribers react once the new code
            // is stored; refreshText then reloads this screen's own labels.
            RxBus.get().post(new LanguageSwitchEvent());
            refreshText();
        });

        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(languageSelectAdapter);
    }

    /**
     * Re-resolves the title and both labels from string resources, because text set earlier stays
     * in the old language until it is set again.
     */
    public void refreshText() {
        headerBar.setTitle(Utils.intToStringRes(R.string.inja_setting));
        tv_setting.setText(Utils.intToStringRes(R.string.inja_language_setting));
        tv_lang_select.setText(Utils.intToStringRes(R.string.inja_language_select));
    }

    /**
     * Bound as the click handler of cl_setting; hides the settings row and shows the language
     * list.
     */
    @OnClick(R2.id.cl_setting)
    public void languageSelect() {
        headerBar.setTitle(Utils.intToStringRes(R.string.inja_setting));
        cl_setting.setVisibility(View.GONE);
        cl_select.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressedSupport() {
        // Same check as the header back listener: with the list open, back only swaps panels.
        if (cl_setting.getVisibility() == View.GONE) {
            cl_select.setVisibility(View.GONE);
            cl_setting.setVisibility(View.VISIBLE);
            headerBar.setTitle(Utils.intToStringRes(R.string.inja_setting));
        } else {
            super.onBackPressedSupport();
        }
    }

    @Override
    protected SettingPresenter createPresenter() {
        return new SettingPresenter();
    }

    @Override
    protected ISettingActivity createView() {
        return this;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The trace starts before super.onCreate, so the base class's layout and binding work
        // falls inside it.
        TraceManager.startActivityTrace(getClass().getName());
        super.onCreate(bundle);
        AppInstrumentation.onActivityCreateEnd();
    }

    @Override
    protected void onRestart() {
        AppInstrumentation.onActivityRestartBegin(getClass().getName());
        super.onRestart();
        AppInstrumentation.onActivityRestartEnd();
    }

    @Override
    protected void onResume() {
        AppInstrumentation.onActivityResumeBegin(getClass().getName());
        super.onResume();
        AppInstrumentation.onActivityResumeEnd();
    }

    @Override
    protected void onStart() {
        AppInstrumentation.onActivityStartBegin(getClass().getName());
        super.onStart();
        AppInstrumentation.onActivityStartEnd();
    }

}
