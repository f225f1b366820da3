/*
 * Runs a home screen whose item list, top banner and scroll-driven header are fed by one presenter
 * request. onBindView builds the list adapter, installs the scroll listener, sets the initial
 * header layout and asks the presenter for items; doHomeItemListSuccess then refills the lists and
 * chooses between top-banner mode and title mode. In title mode the background follows the hour of
 * the day through a self-rescheduling check posted on bgSwitchView. isShowTopBanner is shared by
 * the data callback and the scroll listener, which use it to pick the same threshold. The adapter
 * callbacks gate most actions on login and route to verification pages from cached JSON.
 */
package com.zennomex.inja_one_step_home.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zennomex.baselibrary.activity.IBaseHomeActivity;
import com.zennomex.baselibrary.bean.InjaCompanyVerifyStatus;
import com.zennomex.baselibrary.bean.InjaHomeItem;
import com.zennomex.baselibrary.bean.InjaHomeItemBean;
import com.zennomex.baselibrary.bean.InjaSavePersonVerifyResponse;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.config.SPConfigVerify;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.inja_one_step_home.R;
import com.zennomex.inja_one_step_home.R2;
import com.zennomex.inja_one_step_home.activity.InjaInviteTendersActivity;
import com.zennomex.inja_one_step_home.activity.InjaSearchActivity;
import com.zennomex.inja_one_step_home.adapter.HomeAdapterClickListener;
import com.zennomex.inja_one_step_home.adapter.InjaHomeAdapter;
import com.zennomex.inja_one_step_home.presenter.InjaHomeFragmentPresenter;
import com.zennomex.inja_one_step_home.weight.InjaHomeBanner;
import com.zennomex.webview.WebActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

@Route(path = "/injaHome/injaHomeFragment")
public class InjaHomeFragment extends BaseFragment<InjaHomeFragmentPresenter, IInjaHomeFragment>
        implements IInjaHomeFragment
{

    /**
     * Status strings matched against the cached person-verify response to choose which
     * verification page opens.
     */
    public static final String AUTH_STATUS_SUCCEED = "SUCCEED";
    public static final String AUTH_STATUS_FILLING = "FILLING";
    @BindView(R2.id.rv_list)
    RecyclerView rv_list;
    @BindView(R2.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R2.id.cl_title)
    ConstraintLayout cl_title;
    @BindView(R2.id.fl_search)
    FrameLayout fl_search;
    @BindView(R2.id.fl_top_search)
    FrameLayout fl_top_search;
    @BindView(R2.id.nsv_scroll)
    NestedScrollView nsv_scroll;
    @BindView(R2.id.inja_home_banner)
    InjaHomeBanner injaHomeBanner;
    @BindView(R2.id.iv_blur_bg)
    ImageView iv_blur_bg;

    @BindView(R2.id.iv_banner_blur_bg)
    ImageView iv_banner_blur_bg;
    @BindView(R2.id.cl_top_banner)
    ConstraintLayout cl_top_banner;
    @BindView(R2.id.cl_search)
    ConstraintLayout clSearch;
    @BindView(R2.id.iv_bg_switch)
    ImageView bgSwitchView;
    /**
     * Passed to the scan route so its result comes back under this code; P_REQUEST_CODE_CAMERA
     * below tags the camera permission request that onRequestPermissionsResult matches.
     */
    private static final int SCAN_REQUEST_CODE = 4096;
    private FrameLayout.LayoutParams clSearchLayoutParams;
    private String currentTenantId;
    private static final int P_REQUEST_CODE_CAMERA = 4105;
    /**
     * Hour buckets returned by getNowTimeIn and kept in currentImageIn; switchImage maps each one
     * to a single background drawable.
     */
    private static final int HOUR_6_8 = 1;
    private static final int HOUR_9_16 = 2;
    private static final int HOUR_17_19 = 3;
    private static final int HOUR_20_5 = 4;

    /**
     * Written wherever the top banner is shown or hidden; the scroll listener reads it to use
     * 236dp or 104dp as the point where the pinned search bar takes over.
     */
    private boolean isShowTopBanner = false;
    private Gson mGson;

    /**
     * Handed to the adapter's constructor and later refilled in place, so the adapter is given the
     * same list object every time.
     */
    private ArrayList<InjaHomeItem> injaHomeItems = new ArrayList<>();

    private HashMap<String, ArrayList<InjaHomeItemBean>> homeItemMap = new HashMap<>();
    private int currentImageIn = HOUR_9_16;
    InjaHomeAdapter homeAdapter;

    @Override
    protected Object setLayout() {
        return R.layout.inja_fragment_home;
    }

    @Override
    protected InjaHomeFragmentPresenter createPresenter() {
        return new InjaHomeFragmentPresenter();
    }

    @Override
    protected IInjaHomeFragment createView() {
        return this;
    }

    @Override
    public void refresh(String successCode) {

    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    /**
     * True once the pinned margins are applied; while the scroll stays past the threshold the
     * listener returns early instead of setting layout params on every event, and dropping below
     * the threshold resets it to false.
     */
    boolean hasSet = true;
    /**
     * Converted from dp once per fragment; px16 plus px70 equals the pinned left margin px86 in
     * dp, so the sliding margin meets the pinned one at the threshold.
     */
    private int px12 = Utils.dp2px(12), px16 = Utils.dp2px(16), px70 = Utils.dp2px(70), px86 = Utils.dp2px(86), px8 = Utils.dp2px(8);

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // Created first because both cache readers parse with mGson.
        mGson = new Gson();
        initHomeAdapter();
        slidingImpl();
        initViewPager();
        // Kept so the scroll listener edits and reapplies this one params object instead of
        // fetching it on each event.
        clSearchLayoutParams = (FrameLayout.LayoutParams) clSearch.getLayoutParams();
        // Blurs the header drawable with radius 25 and starts it fully transparent; the scroll
        // listener raises its alpha only past the threshold.
        iv_blur_bg.setImageBitmap(Utils.blurBitmap(getContext(), Utils.drawableToBitmap(Utils.getDrawable(R.drawable.inja_top_blur)), 25.0F));
        iv_blur_bg.setImageAlpha(0);
        ViewGroup.MarginLayoutParams fl_search_LayoutParams = (ViewGroup.MarginLayoutParams) fl_search.getLayoutParams();
        // Uses the layout's starting banner visibility to place the search bar before data
        // arrives; doHomeItemListSuccess makes the same choice again from the loaded map.
        if (cl_top_banner.getVisibility() == View.VISIBLE) {
            fl_search_LayoutParams.topMargin = Utils.getDimen(R.dimen.dp_236);
            cl_title.setVisibility(View.GONE);
            isShowTopBanner = true;
        } else {
            fl_search_LayoutParams.topMargin = Utils.getDimen(R.dimen.dp_104);
            cl_title.setVisibility(View.VISIBLE);
            isShowTopBanner = false;
        }
        fl_search.setLayoutParams(fl_search_LayoutParams);
        refresh.setOnRefreshListener(layout -> onRefreshListener(layout));
        // The result comes back through doHomeItemListSuccess.
        getPresenter().getHomeItemList();
    }

    private void initHomeAdapter() {
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_list.setHasFixedSize(true);
        rv_list.setNestedScrollingEnabled(false);
        homeAdapter = new InjaHomeAdapter(getContext(), injaHomeItems, rv_list, new HomeAdapterClickListener() {
            @Override
            public void clickBePurchaser() {
                // Not logged in opens the login route and stops; otherwise a company status is
                // read from cache and a verify page opens only if the field is non-null.
                if (!checkLogin()) {
                    return;
                }
                // getCompanyVerifyStatus writes the field only when a non-empty cache entry exists
                // for the current tenant, so otherwise the value from an earlier read (null at
                // first) is used.
                getCompanyVerifyStatus();
                if (injaCompanyVerifyStatus != null) {
                    goInjaCompanyVerifyPage(injaCompanyVerifyStatus);
                }
            }

            @Override
            public void clickBeSupplier() {
                if (!checkLogin()) {
                    return;
                }
                getCompanyVerifyStatus();
                if (injaCompanyVerifyStatus != null) {
                    goInjaCompanyVerifyPage(injaCompanyVerifyStatus);
                }
            }

            @Override
            public void clickBeDiver() {
                if (!checkLogin()) {
                    return;
                }
                // Uses the cached person record instead of the company status.
                goPersonVerifyInfoFromCache();

            }

            @Override
            public void goInviteTenderPage() {
                Intent intent = new Intent(getActivity(), InjaInviteTendersActivity.class);
                startActivity(intent);
            }

            @Override
            public void openUrl(String link, String banner) {
                WebActivity.startActivity(getActivity(), link, banner);
            }
        });
        rv_list.setAdapter(homeAdapter);
    }

    /**
     * Asks the host activity to refresh when it implements IBaseHomeActivity, then re-requests
     * items; finishRefresh runs at once rather than when the data arrives.
     */
    private void onRefreshListener(RefreshLayout layout) {
        if (getActivity() instanceof IBaseHomeActivity) {
            ((IBaseHomeActivity) getActivity()).refreshHomePage();
        }
        getPresenter().getHomeItemList();
        refresh.finishRefresh();
    }

    private InjaCompanyVerifyStatus injaCompanyVerifyStatus;

    /**
     * An empty access token counts as logged out: the login route is opened and false returned so
     * callers stop.
     */
    private boolean checkLogin() {
        if (StringUtils.isEmpty(Hippius.getAccessToken())) {
            ARouter.getInstance().build("/injaLogin/injaLoginActivity").navigation();
            return false;
        }

        return true;
    }

    /**
     * Routes from the cached JSON: no cache or a null parse opens the blank verify form, SUCCEED
     * opens the success page, FILLING reopens the form with the saved info, and any other status
     * opens the result page; a parse exception is caught and opens no page.
     */
    private void goPersonVerifyInfoFromCache() {
        String cachePersonVerifyString = SPConfigVerify.getString("sp_inja_person_verify_info", "");
        if (!StringUtils.isEmpty(cachePersonVerifyString)) {
            try {
                InjaSavePersonVerifyResponse injaSavePersonVerifyResponse = mGson.fromJson(cachePersonVerifyString, InjaSavePersonVerifyResponse.class);
                if (injaSavePersonVerifyResponse == null) {
                    ARouter.getInstance().build("/injaMine/injaPersonVerifyActivity").navigation(getActivity());
                    return;
                }
                if (AUTH_STATUS_SUCCEED.equals(injaSavePersonVerifyResponse.getAuthStatus())) {
                    ARouter.getInstance().build("/injaMine/injaPersonVerifySuccessActivity")
                            .withParcelable("INTENT_VERIFY_INFO", injaSavePersonVerifyResponse)
                            .navigation(getActivity());

                } else if (AUTH_STATUS_FILLING.equals(injaSavePersonVerifyResponse.getAuthStatus())) {
                    ARouter.getInstance().build("/injaMine/injaPersonVerifyActivity")
                            .withParcelable("INTENT_VERIFY_INFO", injaSavePersonVerifyResponse)
                            .navigation(getActivity());

                } else {
                    ARouter.getInstance().build("/injaMine/injaPersonVerifyResultActivity")
                            .withParcelable("INTENT_VERIFY_INFO", injaSavePersonVerifyResponse)
                            .navigation(getActivity());
                }

            } catch (Exception e) {
            }
        } else {
            ARouter.getInstance().build("/injaMine/injaPersonVerifyActivity").navigation(getActivity());
        }
    }

    // Reads the cached company verify status of the current tenant
    private void getCompanyVerifyStatus() {
        // The cache key is the prefix plus the tenant id, so each tenant has its own entry; an
        // empty tenant id skips the read.
        currentTenantId = (String) Hippius.getConfig("inja_current_tenant_id");
        if (!StringUtils.isEmpty(currentTenantId)) {
            String cacheCompanyVerifyString = SPConfigVerify.getString("sp_company_verify_status" + currentTenantId, "");
            if (!StringUtils.isEmpty(cacheCompanyVerifyString)) {
                injaCompanyVerifyStatus = mGson.fromJson(cacheCompanyVerifyString, InjaCompanyVerifyStatus.class);
            }
        }
    }

    private void slidingImpl() {
        nsv_scroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Same value as the search bar's top margin, so the swap happens when the inline
                // bar reaches the top of the scroll.
                int difScrollHeight = Utils.getDimen(isShowTopBanner ? R.dimen.dp_236 : R.dimen.dp_104);
                if (scrollY >= difScrollHeight) {
                    if (fl_top_search.getVisibility() == View.GONE) {
                        fl_top_search.setVisibility(View.VISIBLE);
                        fl_search.setVisibility(View.INVISIBLE);
                    }
                    // Past the threshold the excess scroll is the alpha, e.g. threshold 600px and
                    // scrollY 700 gives 100, while scrollY 900 gives 300 and is capped at 235.
                    int alpha = scrollY - difScrollHeight;

                    iv_blur_bg.setImageAlpha(alpha > 235 ? 235 : alpha);
                    if (hasSet) {
                        return;
                    }
                    hasSet = true;
                    clSearchLayoutParams.setMargins(px86, 0, px16, px8);
                    clSearch.setLayoutParams(clSearchLayoutParams);

                } else {
                    if (fl_search.getVisibility() == View.INVISIBLE) {
                        fl_top_search.setVisibility(View.GONE);
                        fl_search.setVisibility(View.VISIBLE);
                    }
                    // The 0.1 factors cancel, leaving scrollY divided by the threshold: at
                    // threshold 600px and scrollY 300 this is 0.5, so the left margin is px16 plus
                    // half of px70.
                    float toIntPX = scrollY * 0.1f / (difScrollHeight * 0.1f);
                    clSearchLayoutParams.setMargins(px16 + (int) (px70 * toIntPX), 0, px16, px8);
                    clSearch.setLayoutParams(clSearchLayoutParams);
                    hasSet = false;
                }
            }
        });
    }

    private void initViewPager() {
        // Each banner click opens the web page with the two values the banner supplies.
        injaHomeBanner.setClickListener((banner, link) -> {
            WebActivity.startActivity(getActivity(), banner, link);
        });
    }

    @Override
    public void doHomeItemListSuccess(ArrayList<InjaHomeItem> items, HashMap<String, ArrayList<InjaHomeItemBean>> homeMap) {
        // Lists are cleared and refilled rather than reassigned, since the adapter holds
        // injaHomeItems.
        injaHomeItems.clear();
        injaHomeItems.addAll(items);
        homeItemMap.clear();
        homeItemMap.putAll(homeMap);

        homeAdapter.notifyDataSetChanged();
        ViewGroup.MarginLayoutParams fl_search_LayoutParams = (ViewGroup.MarginLayoutParams) fl_search.getLayoutParams();

        // A non-null entry under the banner key selects top-banner mode and feeds its beans to the
        // banner; otherwise title mode shows the time-of-day background.
        if (homeItemMap != null && homeItemMap.containsKey("MOBILE_Home_banner_") && homeItemMap.get("MOBILE_Home_banner_") != null) { //置顶切图
            cl_top_banner.setVisibility(View.VISIBLE);
            fl_search_LayoutParams.topMargin = Utils.getDimen(R.dimen.dp_236);
            cl_title.setVisibility(View.GONE);
            isShowTopBanner = true;
            injaHomeBanner.setBannerList(homeItemMap.get("MOBILE_Home_banner_"));
        } else {
            cl_top_banner.setVisibility(View.GONE);
            fl_search_LayoutParams.topMargin = Utils.getDimen(R.dimen.dp_104);
            cl_title.setVisibility(View.VISIBLE);
            isShowTopBanner = false;
            // Applies the current hour's image immediately; the scheduled check then keeps it
            // current.
            switchImage();
            // Replaces a background check that an earlier load scheduled.
            startSwitchImgWork();
        }
        if (homeItemMap != null) {
            homeAdapter.refresh();
        }
    }

    /**
     * Maps the 24-hour clock to a bucket, e.g. 8 gives HOUR_6_8, 16 gives HOUR_9_16, 17 gives
     * HOUR_17_19, and both 2 and 22 give HOUR_20_5.
     */
    private int getNowTimeIn() {
        Calendar cal = Calendar.getInstance();// 当前日期
        int hour = cal.get(Calendar.HOUR_OF_DAY);// 获取小时
        if (hour >= 6 && hour <= 8)//6am-9am
            return HOUR_6_8;
        if (hour >= 9 && hour <= 16)//9am-5pm
            return HOUR_9_16;
        if (hour >= 17 && hour <= 19)//5pm-8pm
            return HOUR_17_19;
        return HOUR_20_5;//8pm - 6am
    }

    /**
     * The image is reloaded only when the bucket changes. currentImageIn starts at HOUR_9_16, the
     * picture the layout shows from the start.
     */
    public void switchImage() {
        if (currentImageIn != getNowTimeIn()) {
            // Returns before currentImageIn is updated, so a later call still sees the bucket as
            // changed and retries.
            if (bgSwitchView == null) return;
            int resId = 0;
            currentImageIn = getNowTimeIn();
            switch (currentImageIn) {
                case HOUR_6_8:
                    resId = com.zennomex.baselibrary.R.drawable.inja_page_bg_6_8;
                    break;
                case HOUR_9_16:
                    resId = com.zennomex.baselibrary.R.drawable.inja_page_bg_9_16;
                    break;
                case HOUR_17_19:
                    resId = com.zennomex.baselibrary.R.drawable.inja_page_bg_17_19;
                    break;
                case HOUR_20_5:
                    resId = com.zennomex.baselibrary.R.drawable.inja_page_bg_20_5;
                    break;
            }
            // Loaded through the application context with a 5000 ms cross-fade onto bgSwitchView.
            if (Hippius.getApplicationContext() != null) {
                Glide.with(Hippius.getApplicationContext())
                        .load(resId)
                        .crossFade(com.zennomex.baselibrary.R.anim.corss_load_img, 5000)
                        .into(bgSwitchView);
            }
        }
    }

    /**
     * Checks the bucket and reposts itself, so the check repeats until its callback is removed.
     */
    private final Runnable switchImgWork = () -> {
        switchImage();
        startSwitchImgWork();
    };

    /**
     * Each run schedules the next one after the delay from Utils.getTimeToSwitchImg, so the check
     * keeps repeating. Only one is pending at a time; onDestroy removes it.
     */
    private void startSwitchImgWork() {
        long targetTime = Utils.getTimeToSwitchImg();
        // Removing first stops a second call from leaving two copies of the loop pending.
        bgSwitchView.removeCallbacks(switchImgWork);
        bgSwitchView.postDelayed(switchImgWork, targetTime);
    }

    @OnClick({R2.id.iv_scan, R2.id.iv_top_scan})
    public void scan() {
        // With camera permission the scan route opens for a result; without it, a request is made
        // and onRequestPermissionsResult continues.
        if (hasPermissions(Manifest.permission.CAMERA)) {
            ARouter.getInstance().build("/hand/scan").navigation(getActivity(), SCAN_REQUEST_CODE);
        } else {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, P_REQUEST_CODE_CAMERA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Reacts only to the camera request and re-checks the permission itself instead of reading
        // grantResults.
        if (P_REQUEST_CODE_CAMERA == requestCode) {
            if (hasPermissions(Manifest.permission.CAMERA)) {
                ARouter.getInstance().build("/hand/scan").navigation(getActivity(), SCAN_REQUEST_CODE);
            }
        }
    }

    @OnClick({R2.id.cl_search, R2.id.cl_top_search})
    public void search() {
        startActivity(new Intent(getActivity(), InjaSearchActivity.class));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases both banners and removes the pending background check so the loop stops with
        // the fragment.
        if (homeAdapter != null) {
            homeAdapter.releaseBanner();
        }
        injaHomeBanner.releaseBanner();
        bgSwitchView.removeCallbacks(switchImgWork);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Autoplay pauses while hidden; onResume restarts it and runs switchImage so the
        // background catches up with the hour.
        injaHomeBanner.stopAutoPlay();
    }

    @Override
    public void onResume() {
        super.onResume();
        injaHomeBanner.startAutoPlay();
        switchImage();
    }

}
