/*
 * Shows a settings screen whose rows are visible or hidden according to a settings string, and
 * labels the current language. onBindView calls setView first and then maps the stored language
 * code to a display label. Both of these steps dereference the bound view fields, so the fields
 * must be bound before onBindView runs. Clicks open the safety or language sub-screen through
 * start, open the system app-details page, log out, or remove all WebView cookies.
 */
package com.zennomex.yndt.contacts.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.baselibrary.fragment.IBaseFragment;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.yndt.contacts.R;
import com.zennomex.yndt.contacts.R2;

public class SettingFragment extends BaseFragment{

    @BindView(R2.id.yndt_rlt_safe)
    RelativeLayout rltSafe;

    @BindView(R2.id.yndt_rlt_information)
    RelativeLayout rltInformation;

    @BindView(R2.id.yndt_rlt_language)
    RelativeLayout rltLanguage;

    @BindView(R2.id.yndt_rlt_clear_cache)
    RelativeLayout rltClearCache;// 清除缓存

    @BindView(R2.id.yndt_tv_current_language)
    TextView tvCurrentLanguage;

    @BindView(R2.id.yndt_view_border_1)
    View vBorder1;

    @BindView(R2.id.yndt_view_border_2)
    View vBorder2;

    public static SettingFragment newInstance() {
        return new SettingFragment();
    }

    @Override
    protected void onBindView(@Nullable Bundle savedInstanceState) {

        setView();
        // The stored "sp_lang" value is read, with Utils.getLanguage() passed as the default. Any
        // code other than zh_CN, ja or en leaves the label text unchanged.
        String lang = SPConfig.getString("sp_lang", Utils.getLanguage());
        if ("zh_CN".equals(lang)) {
            tvCurrentLanguage.setText(Utils.getString(R.string.base_lang_zh));
        } else if ("ja".equals(lang)) {
            tvCurrentLanguage.setText(Utils.getString(R.string.base_lang_jp));
        } else if ("en".equals(lang)) {
            tvCurrentLanguage.setText(Utils.getString(R.string.base_lang_en));
        }
    }

    private void setView() {
        // 设置项配置串，包含的项才显示
        String settings = "[language]";
        // A row shows only when its keyword appears in settings. The safety row needs any one of
        // three keywords, and fingerPrint counts only when Utils.isFingerprintEnable() is true.
        // With "[language]" only the language row is visible.
        boolean safe = settings.contains("bindMobile") || settings.contains("pattern") || (Utils.isFingerprintEnable() && settings.contains("fingerPrint"));
        rltSafe.setVisibility(safe? View.VISIBLE : View.GONE);
        rltInformation.setVisibility(settings.contains("message")? View.VISIBLE : View.GONE);
        rltLanguage.setVisibility(settings.contains("language")? View.VISIBLE : View.GONE);
        rltClearCache.setVisibility(settings.contains("cache")? View.VISIBLE : View.GONE);

        // A border shows only when both rows it separates are visible. With "[language]", safety
        // and information are both GONE, so vBorder1 is GONE. Language is visible but cache is
        // GONE, so vBorder2 is GONE too.
        vBorder1.setVisibility(rltSafe.getVisibility() != View.GONE && rltInformation.getVisibility() != View.GONE ? View.VISIBLE : View.GONE);
        vBorder2.setVisibility(rltLanguage.getVisibility() != View.GONE && rltClearCache.getVisibility() != View.GONE ? View.VISIBLE : View.GONE);
    }

    @OnClick(R2.id.yndt_rlt_safe)
    void onSafeClick() {
        start(SafeSettingFragment.newInstance());
    }

    @OnClick(R2.id.yndt_rlt_information)
    void onInformationClick() {
        Intent localIntent = new Intent();
        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
        localIntent.setData(uri);
        // resolveActivity confirms that some activity handles the intent before startActivity is
        // called, since startActivity would throw when none does. Each branch shows its own toast.
        if (localIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            Toast(Utils.getString(R.string.base_notice_open_tip));
            startActivity(localIntent);
        } else {
            Toast(Utils.getString(R.string.base_notice_open_tip2));
        }
    }

    @OnClick(R2.id.yndt_rlt_language)
    void onLanguageChange() {
        start(LangSettingFragment.newInstance());
    }

    @OnClick(R2.id.yndt_ll_logout)
    void onLogout() {
        Utils.logoutBySetting();
    }

    @OnClick(R2.id.yndt_rlt_clear_cache)
    void onClearCache(View v) {
        // CookieSyncManager.createInstance must be called on older Android versions before
        // CookieManager is used. removeAllCookie then drops every WebView cookie.
        CookieSyncManager.createInstance(Hippius.getApplicationContext());
        CookieManager.getInstance().removeAllCookie();
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected Object setLayout() {
        return R.layout.yndt_contact_fragment_setting;
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen has no presenter or view contract; all its work happens directly in the
        // fragment.
        return null;
    }

    @Override
    protected IBaseFragment createView() {
        return null;
    }

    /**
     * Passes the back press to the hosting activity, which must be a BaseActivity or the cast
     * throws. Returns true so the press counts as handled here.
     */
    @Override
    public boolean onBackPressedSupport() {
        ((BaseActivity) getActivity()).onBackPressedSupport();
        return true;
    }
}
