/*
 * Connects the views of an inflated ApplicationFragment layout to that fragment's fields, and
 * later releases them. The constructor looks up each required view by id in the source view, casts
 * it and stores it on the target. It also hooks a click handler on the middle ads image that
 * forwards to the fragment. unbind reverses this by nulling each field and detaching the listener,
 * and it may run only once per binding.
 */
package com.zennomex.yndt.applications.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.cardview.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.widget.CustomRefreshHeader;
import com.zennomex.baselibrary.widget.IndicatorView;
import com.zennomex.baselibrary.widget.PullImageView;
import com.zennomex.baselibrary.widget.RefreshHeader1;
import com.zennomex.baselibrary.widget.banner.Banner;
import com.zennomex.yndt.applications.R;
import com.zennomex.yndt.applications.widget.YnjtNestedScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ApplicationFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind and null afterwards, which is how a second unbind call is detected.
     */
    private ApplicationFragment target;

    /**
     * Keeps the middle ads image so unbind can remove its click listener even after the fragment's
     * own field is nulled.
     */
    private View view2131493328;

    /**
     * Must run on the UI thread with a source view that holds every listed id. A missing id or a
     * view of another type makes the lookup throw, and the description string names the field in
     * the error. Fields assigned before a failing lookup stay set.
     */
    @UiThread
    public ApplicationFragment_ViewBinding(final ApplicationFragment target, View source) {
        this.target = target;

        View view;
        target.banner = Utils.findRequiredViewAsType(source, R.id.yndt_banner, "field 'banner'", Banner.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.yndt_app_bar, "field 'appBarLayout'", AppBarLayout.class);
        target.llShortcutContainer = Utils.findRequiredViewAsType(source, R.id.yndt_ll_shortcut_container, "field 'llShortcutContainer'", LinearLayout.class);
        target.nsv = Utils.findRequiredViewAsType(source, R.id.yndt_nsv, "field 'nsv'", YnjtNestedScrollView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.yndt_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
        target.imgBannerBg = Utils.findRequiredViewAsType(source, R.id.yndt_img_banner_bg, "field 'imgBannerBg'", ImageView.class);
        target.cardView = Utils.findRequiredViewAsType(source, R.id.yndt_img_card, "field 'cardView'", CardView.class);
        target.imgBannerBg2 = Utils.findRequiredViewAsType(source, R.id.yndt_img_banner_bg_2, "field 'imgBannerBg2'", ImageView.class);
        target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.yndt_ctb_header, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
        target.vpCommonApps = Utils.findRequiredViewAsType(source, R.id.yndt_vp_pager, "field 'vpCommonApps'", ViewPager.class);
        target.indicatorView = Utils.findRequiredViewAsType(source, R.id.yndt_indicatorView, "field 'indicatorView'", IndicatorView.class);
        target.customRefreshHeader = Utils.findRequiredViewAsType(source, R.id.yndt_refresh_header_0, "field 'customRefreshHeader'", CustomRefreshHeader.class);
        target.refreshHeaderAds = Utils.findRequiredViewAsType(source, R.id.yndt_refresh_header_ads, "field 'refreshHeaderAds'", RefreshHeader1.class);
        target.imgPullAds = Utils.findRequiredViewAsType(source, R.id.yndt_img_pull_ads, "field 'imgPullAds'", PullImageView.class);
        target.adsCardView = Utils.findRequiredViewAsType(source, R.id.yndt_card_ads, "field 'adsCardView'", CardView.class);
        // This view serves both a field and a click method, so it is first found as a plain View
        // and then cast, and the description names both.
        view = Utils.findRequiredView(source, R.id.yndt_img_mid_ads, "field 'imgMidAds' and method 'onMidAdsClick'");
        target.imgMidAds = Utils.castView(view, R.id.yndt_img_mid_ads, "field 'imgMidAds'", ImageView.class);
        view2131493328 = view;
        // The debouncing listener drops a click that comes right after another, so a quick double
        // tap reaches onMidAdsClick once, with the clicked view passed through.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onMidAdsClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field cleared first, so a second call finds null
        // and throws instead of nulling fields again.
        ApplicationFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.banner = null;
        target.appBarLayout = null;
        target.llShortcutContainer = null;
        target.nsv = null;
        target.smartRefreshLayout = null;
        target.statusBarView = null;
        target.imgBannerBg = null;
        target.cardView = null;
        target.imgBannerBg2 = null;
        target.toolbarLayout = null;
        target.vpCommonApps = null;
        target.indicatorView = null;
        target.customRefreshHeader = null;
        target.refreshHeaderAds = null;
        target.imgPullAds = null;
        target.adsCardView = null;
        target.imgMidAds = null;

        // Removing the listener drops the anonymous class's reference to the fragment, which the
        // view would otherwise keep holding.
        view2131493328.setOnClickListener(null);
        view2131493328 = null;
    }
}
