/*
 * Drives the personal page: a header card with avatar, name, company and position, a themed
 * background image, a tenant picker, and a list of app entries with an update banner. Each time
 * the fragment becomes visible, the list is rebuilt from the injected apps provider plus fixed
 * Setting and About entries, and the login state decides which header views show. The presenter
 * delivers user, tenant and background data through the IMineFragment callbacks. Tenant choices
 * are stored in SPConfig and announced by a sticky RxBus post. onBindView has to run before the
 * other callbacks, since it injects iAppsProvider and creates the adapter they use.
 */
package com.zennomex.yndt.contacts.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.barlibrary.ImmersionBar;
import com.zennomex.baselibrary.bean.AppMaintenanceList;
import com.zennomex.baselibrary.bean.AppTheme;
import com.zennomex.baselibrary.bean.Application;
import com.zennomex.baselibrary.bean.BusinessCards;
import com.zennomex.baselibrary.bean.TenantBean;
import com.zennomex.baselibrary.bean.TenantUserInfo;
import com.zennomex.baselibrary.bean.UserInfo;
import com.zennomex.baselibrary.communication.IAppsProvider;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.fragment.BaseAppFragment;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.rxbus.AppDownloadEvent;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.utils.ImageLoadUtils;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.BottomSheetListDialog;
import com.zennomex.baselibrary.widget.PointView;
import com.zennomex.yndt.contacts.R;
import com.zennomex.yndt.contacts.R2;
import com.zennomex.yndt.contacts.activity.AboutActivity;
import com.zennomex.yndt.contacts.activity.MineActivity;
import com.zennomex.yndt.contacts.activity.SettingActivity;
import com.zennomex.yndt.contacts.adapter.MineFragmentAdapter;
import com.zennomex.yndt.contacts.adapter.OnItemClickListener;
import com.zennomex.yndt.contacts.net.ApiService;
import com.zennomex.yndt.contacts.presenter.MineFragmentPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

@Route(path = "/yndtcontact/contact/minefragment")
public class MineFragment extends BaseAppFragment<MineFragmentPresenter, IMineFragment> implements IMineFragment {
    private static final String TAG = "MineFragment";
    /**
     * Menu ids that mark native entries; the click listener compares them with
     * Application.getMenuId to choose a screen.
     */
    private static final String NATIVE_ID_COLLECT = "native_id_collect";
    private static final String NATIVE_ID_SETTING = "native_id_setting";

    @BindView(R2.id.yndt_rcv_apps)
    RecyclerView rcvApps;
    @BindView(R2.id.yndt_tv_name)
    TextView tvName;
    @BindView(R2.id.yndt_tv_company)
    TextView tvCompany;
    @BindView(R2.id.yndt_tv_position)
    TextView tvPosition;
    @BindView(R2.id.yndt_iv_avatar)
    ImageView ivAvatar;

    @BindView(R2.id.yndt_rlt_new_versions)
    RelativeLayout rltNewVersions;
    @BindView(R2.id.yndt_tv_new_versions)
    TextView tvNewVersions;
    @BindView(R2.id.yndt_view_point)
    PointView pointView;
    @BindView(R2.id.yndt_iv_businesscard_bg)
    ImageView ivBusinesscardBg;
    @BindView(R2.id.yndt_rlt_card_bg)
    RelativeLayout mContainerBackgroundImage;
    @BindView(R2.id.tv_login_now)
    TextView tvLoginNow;
    @BindView(R2.id.rlt_tenant)
    RelativeLayout rltTenant;
    @BindView(R2.id.tv_current_tenant)
    TextView tvTenant;

    /**
     * Set by ARouter's inject in onBindView and null before that; every shown read checks it for
     * null first.
     */
    @Autowired
    IAppsProvider iAppsProvider;
    private MineFragmentAdapter mineFragmentAdapter;
    /**
     * The same list object is handed to the adapter and is only ever cleared and refilled, never
     * reassigned; each change is followed by notifyDataSetChanged.
     */
    private ArrayList<Application> mineApplications = new ArrayList<>();
    private TenantUserInfo masterTenantUserInfo;
    private UserInfo userInfo;
    private String mOwnerId;
    /**
     * Holds the sticky theme subscription and the save-card request so onDestroyView can dispose
     * of both.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private BottomSheetListDialog bottomContactDialog;
    /**
     * Filled together with tenantList in onGetTenantList, so index i of the names array matches
     * index i of this list; the tenant dialog relies on that pairing.
     */
    private ArrayList<TenantBean> tenantBeanArrayList;

    /**
     * Resolves a tapped row by its index in mineApplications. Rows whose menu type is "native" in
     * any letter case are routed by menu id to Settings, About or the collection route, and a
     * native id that matches none of these does nothing. Every other menu type goes to
     * openApplication from the base fragment.
     */
    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            Application application = mineApplications.get(position);
            if ("native".equals(application.getMenuType().toLowerCase())) {
                if (NATIVE_ID_SETTING.equals(application.getMenuId())) {
                    SettingActivity.startActivity(MineFragment.this, userInfo);
                } else if (NATIVE_ID_ABOUT.equals(application.getMenuId())) {
                    AboutActivity.startActivity(getActivity());
                } else if (NATIVE_ID_COLLECT.equals(application.getMenuId())) {
                    ARouter.getInstance().build("/msg/collection").navigation();
                }
            } else {
                openApplication(application);
            }
        }
    };
    public static final String NATIVE_ID_ABOUT = "native_id_about";
    private String[] tenantList;
    private boolean ifFirstShow=true;

    @Override
    protected void onBindView(@Nullable Bundle savedInstanceState) {
        // Runs first so that iAppsProvider is set before onSupportVisible or getMaintenanceInfo
        // reads it; while it is null, the list holds only the fixed entries and no maintenance
        // info is found.
        ARouter.getInstance().inject(this);
        init();
        // Observed on the main thread because onAppTheme touches views; the disposable is kept so
        // it can be cleared with the view.
        compositeDisposable.add(RxBus.get().registerSticky(AppTheme.class, AndroidSchedulers.mainThread(), this::onAppTheme));
        initTenant();
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(false).init();
    }

    private void initTenant() {
        getPresenter().getTenantList();
    }

    /**
     * A failed theme hides the card background image. On success, a myImage ending in "gif" in any
     * case loads as a GIF; anything else, including null, loads as a still image. Both go through
     * getHfleUrl.
     */
    private void onAppTheme(AppTheme appTheme) {
        if (appTheme.isSuccess()) {
            ivBusinesscardBg.setVisibility(View.VISIBLE);
            if (appTheme.getMyImage()!=null&&appTheme.getMyImage().toLowerCase().endsWith("gif")){
                ImageLoadUtils.loadGif(ivBusinesscardBg, getHfleUrl(appTheme.getMyImage()), 0);

            }else{
                ImageLoadUtils.loadImage(ivBusinesscardBg, getHfleUrl(appTheme.getMyImage()), 0);

            }
        } else {
            ivBusinesscardBg.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a redirect URL for the "public" bucket. It uses the access token, or the tourist
     * token when the access token is empty, or an empty value when that is null too. The image
     * path is encoded with Uri.encode, so token abc and path "a b.png" end the URL with
     * access_token=abc&url=a%20b.png. A null path gives an empty url parameter.
     */
    private String getHfleUrl(String gifUrl) {
        String token = Hippius.getAccessToken();
        if (StringUtils.isEmpty(token)) {
            token = Hippius.getTouristToken();
        }
        return "https://gatewayapp.example/"
                .concat("hfle/v1/")
                .concat("0")
                .concat("/files/redirect-url?bucketName=")
                .concat("public")
                .concat("&access_token=")
                .concat(token == null ? "" : token)
                .concat("&url=")
                .concat(gifUrl == null ? "" : Uri.encode(gifUrl));
    }


    @OnClick(R2.id.yndt_rlt_new_versions)
    public void onDownloadClick() {
        // Opens the download page through ARouter and passes PAGE_CODE "me" with the request.
        ARouter.getInstance().build("/yndtapp/apps/downloadactivity").withString("PAGE_CODE", "me").navigation();
    }

    /**
     * Counts updatable entries in mineApplications with the base fragment's getUpdateAbleNum and
     * shows the banner only when the count is above zero. It writes the count into the localized
     * format string, so a count of 3 fills the placeholder with 3.
     */
    private void setUpdateAbleNum() {
        int num = getUpdateAbleNum(mineApplications, null);
        rltNewVersions.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
        String updateNums = String.format(Utils.getString(R.string.base_num_update_app), num);
        tvNewVersions.setText(updateNums);
    }

    /**
     * Passes every download event to the adapter and calls pointView.start on every event. It
     * recounts the updatable apps only when the status is 2.
     */
    @Override
    public void onDownloadUpdate(AppDownloadEvent event) {
        super.onDownloadUpdate(event);
        mineFragmentAdapter.updateStatus(event);
        if (event.getStatus() == 2) {
            setUpdateAbleNum();
        }
        pointView.start();
    }

    /**
     * Reads the stored user id once; setUserInfo later uses it as the key suffix for the cached
     * avatar URL. Then it wires the adapter, its click listener and a vertical LinearLayoutManager
     * to the list.
     */
    private void init() {
        mOwnerId = SPConfig.getString("sp_userid", "");
        mineFragmentAdapter = new MineFragmentAdapter(getContext(), mineApplications);
        mineFragmentAdapter.setOnItemClickListener(onItemClickListener);
        rcvApps.setAdapter(mineFragmentAdapter);
        rcvApps.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvApps.setAdapter(mineFragmentAdapter);
    }

    /**
     * Rebuilds the list from scratch on every call. When the access token is empty, the list holds
     * only Setting and then About. When logged in, it holds the provider's apps, then an
     * application_blank entry if any apps exist, then Setting and About; after that the update
     * banner is recounted and the card background refreshed. For example, two provider apps give
     * five rows.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        checkLogin();
        if (StringUtils.isEmpty(Hippius.getAccessToken())) {
            mineApplications.clear();
            Application settingApplication = new Application();
            settingApplication.setMenuType("native");
            // The icon field carries a drawable resource id turned into text, not an image URL.
            settingApplication.setMenuIcon(String.valueOf(R.drawable.yndt_contact_setting));
            settingApplication.setMenuName(Utils.getString(R.string.base_set));
            settingApplication.setMenuId(NATIVE_ID_SETTING);
            mineApplications.add(settingApplication);
            Application application = new Application();
            application.setMenuType("native");
            application.setMenuIcon(String.valueOf(R.drawable.base_about));
            application.setMenuName(Utils.getString(R.string.base_about));
            application.setMenuDesc("");
            application.setMenuId(NATIVE_ID_ABOUT);
            mineApplications.add(application);
            mineFragmentAdapter.notifyDataSetChanged();
        } else {
            mineApplications.clear();
            if (iAppsProvider != null && iAppsProvider.getMineApplications() != null) {
                mineApplications.addAll(iAppsProvider.getMineApplications());
            }

            // The blank entry is added only when the provider supplied at least one app, so a
            // logged-in user with no apps sees only Setting and About.
            if (mineApplications != null && mineApplications.size() > 0) {
                Application application = new Application();
                application.setMenuType("application_blank");
                mineApplications.add(application);
            }

            Application settingApplication = new Application();
            settingApplication.setMenuType("native");
            settingApplication.setMenuIcon(String.valueOf(R.drawable.yndt_contact_setting));
            settingApplication.setMenuName(Utils.getString(R.string.base_set));
            settingApplication.setMenuId(NATIVE_ID_SETTING);
            mineApplications.add(settingApplication);

            Application application = new Application();
            application.setMenuType("native");
            application.setMenuIcon(String.valueOf(R.drawable.base_about));
            application.setMenuName(Utils.getString(R.string.base_about));
            application.setMenuDesc("");
            application.setMenuId(NATIVE_ID_ABOUT);
            mineApplications.add(application);

            mineFragmentAdapter.notifyDataSetChanged();
            setUpdateAbleNum();
            onRefreshBackground();
        }
    }

    /**
     * A non-empty access token shows the name and company and hides the login prompt. Otherwise
     * the prompt shows and the avatar resets to the default icon. Position visibility is left to
     * setMasterTenantInfo.
     */
    private void checkLogin() {
        if (!StringUtils.isEmpty(Hippius.getAccessToken())) {
            tvLoginNow.setVisibility(View.GONE);
            tvName.setVisibility(View.VISIBLE);
            tvCompany.setVisibility(View.VISIBLE);
        } else {
            tvLoginNow.setVisibility(View.VISIBLE);
            tvName.setVisibility(View.GONE);
            tvCompany.setVisibility(View.GONE);
            ivAvatar.setImageResource(R.drawable.base_default_icon);
        }
    }

    @OnClick(R2.id.yndt_card_business)
    public void onCardBusinessClick() {
        if (StringUtils.isEmpty(Hippius.getAccessToken())) {
            Utils.logoutBySetting();
        } else {
            MineActivity.startActivity(this, getPresenter().getUser(), getPresenter().getTenantUserInfos());
        }
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected Object setLayout() {
        return R.layout.yndt_contact_fragment_mine;
    }

    @Override
    protected IMineFragment createView() {
        return MineFragment.this;
    }

    @Override
    protected MineFragmentPresenter createPresenter() {
        // Requires the fragment to be attached, because getActivity is dereferenced here.
        return new MineFragmentPresenter(getActivity().getApplicationContext());
    }

    @Override
    public void onUserInfo(UserInfo userInfo, ArrayList<TenantUserInfo> tenantUserInfos) {
        if (userInfo != null) {
            setUserInfo(userInfo);
        }
        if (tenantUserInfos != null) {
            setMasterTenantInfo(tenantUserInfos);
        }
        checkLogin();
        initTenant();

    }

    @Override
    public void onRefreshBackground() {
        if (getPresenter().getBgResult() != -1) {
            tvCompany.setTextColor(Utils.getColor(R.color.gray_9b));
            tvName.setTextColor(Utils.getColor(R.color.dark_gray_4d));
            tvPosition.setTextColor(Utils.getColor(R.color.gray_9b));
        } else {
            if (Hippius.getAccessToken() != null) {
                RetrofitClient.getInstance().getService(ApiService.class)
                        .getSaveCard()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<BusinessCards>() {
                            private String mUrl;

                            @Override
                            public void onSubscribe(Disposable d) {
                                // Adding the disposable lets onDestroyView cancel a request that
                                // is still running.
                                compositeDisposable.add(d);
                            }

                            @Override
                            public void onNext(BusinessCards businessCards) {
                                if (businessCards != null) {
                                    mUrl = businessCards.getCardImage();
                                    getPresenter().saveBgResultUrl(mUrl);
                                    if ("white".equals(businessCards.getTextColor())) {
                                        tvCompany.setTextColor(Utils.getColor(R.color.white));
                                        tvName.setTextColor(Utils.getColor(R.color.white));
                                        tvPosition.setTextColor(Utils.getColor(R.color.white));
                                    } else {
                                        tvCompany.setTextColor(Utils.getColor(R.color.gray_9b));
                                        tvName.setTextColor(Utils.getColor(R.color.dark_gray_4d));
                                        tvPosition.setTextColor(Utils.getColor(R.color.gray_9b));
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            }
        }
    }

    /**
     * Keeps the user for the settings screen, loads the avatar from the "public" bucket with the
     * default icon resource, and caches the image URL in SPConfig. The key is
     * "sp_contact_user_head" plus the owner id read in init, so owner 42 gives
     * sp_contact_user_head42. The callers pass only non-null users.
     */
    private void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        ImageLoadUtils.loadImage(ivAvatar, userInfo.getImageUrl(), "public", R.drawable.base_default_icon);
        tvName.setText(userInfo.getNickName());
        SPConfig.putString("sp_contact_user_head" + mOwnerId, userInfo.getImageUrl());
    }

    /**
     * Shows company and position from the first tenant flagged as master; if there is none, both
     * views are hidden.
     */
    private void setMasterTenantInfo(ArrayList<TenantUserInfo> tenantUserInfos) {
        this.masterTenantUserInfo = getMasterTenantUserInfo(tenantUserInfos);
        if (masterTenantUserInfo != null) {
            tvCompany.setVisibility(View.VISIBLE);
            tvPosition.setVisibility(View.VISIBLE);
            tvCompany.setText(masterTenantUserInfo.getTenantName());
            tvPosition.setText(masterTenantUserInfo.getMasterPosition());
        } else {
            tvCompany.setVisibility(View.GONE);
            tvPosition.setVisibility(View.GONE);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            ArrayList<TenantUserInfo> tenantUserInfos = data.getParcelableArrayListExtra("tenant_user_infos");
            UserInfo userInfo = data.getParcelableExtra("userInfo");
            if (tenantUserInfos != null) {
                getPresenter().setTenantUserInfos(tenantUserInfos);
                Hippius.putConfig("tenant_user_info", tenantUserInfos);
                setMasterTenantInfo(tenantUserInfos);
            }
            if (userInfo != null) {
                getPresenter().setUserInfo(userInfo);
                setUserInfo(userInfo);
            }
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            UserInfo userInfo = data.getParcelableExtra("userInfo");
            if (userInfo != null) {
                getPresenter().setUserInfo(userInfo);
                setUserInfo(userInfo);
            }
        }


    }

    /**
     * Scans in order and returns the first entry whose master organization flag equals 1. It
     * returns null when no entry matches or the list is empty; the list itself must not be null.
     */
    private TenantUserInfo getMasterTenantUserInfo(ArrayList<TenantUserInfo> tenantUserInfos) {
        for (TenantUserInfo tenantUserInfo : tenantUserInfos) {
            if (tenantUserInfo.getMasterOrganization() == 1) {
                return tenantUserInfo;
            }
        }
        return null;

    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected AppMaintenanceList.MaintenanceInfo getMaintenanceInfo(String menuId) {
        if (iAppsProvider != null) {
            return iAppsProvider.getMaintenanceInfoByMenuId(menuId);
        }
        return null;
    }

    @Override
    public void onDestroyView() {
        if (compositeDisposable != null) {
            compositeDisposable.clear();
            rcvApps.setAdapter(null);
            mineFragmentAdapter = null;
            RxBus.get().unregister(compositeDisposable);
        }
        super.onDestroyView();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar set up in initImmersionBar.
        ImmersionBar.with(this).destroy();
    }

    @Override
    public void onGetTenantList(boolean isSuccess, ArrayList<TenantBean> tenantBeanArrayList) {
        if (isSuccess == false) {
            return;
        }

        rltTenant.setVisibility(View.VISIBLE);

        this.tenantBeanArrayList = tenantBeanArrayList;
        tenantList = null;
        if (tenantBeanArrayList != null && tenantBeanArrayList.size() > 0) {
            tenantList = new String[tenantBeanArrayList.size()];
            for (int i = 0; i < tenantBeanArrayList.size(); i++) {
                TenantBean beanTemp = tenantBeanArrayList.get(i);
                tenantList[i] = beanTemp.getTenantName();
            }

            String tenantId = SPConfig.getString("tenant_id", null);
            String tenantName = SPConfig.getString("tenant_name", null);
            if (StringUtils.isEmpty(tenantId)) {
                // Index 0 exists here because the list was checked to be non-empty.
                tvTenant.setText(tenantList[0]);
                SPConfig.putString("tenant_id", tenantBeanArrayList.get(0).getTenantId());
                SPConfig.putString("tenant_name", tenantList[0]);
                TenantBean tenantBean = new TenantBean();
                // The posted bean carries no fields; it only signals the change, while the id and
                // name are kept in SPConfig.
                RxBus.get().postSticky(tenantBean);

            } else {
                tvTenant.setText(tenantName);
            }


        }

    }

    /**
     * The dialog is built at each click from the tenant list current then. A selection saves the
     * id and name by the same index of that list and posts the same sticky signal.
     */
    @OnClick(R2.id.rlt_tenant)
    void onTenantChangeClick(View view) {
        // Names and tenants are captured as locals, so a later onGetTenantList that replaces the
        // fields cannot shift the indexes a pending selection uses.
        if ((bottomContactDialog == null || !bottomContactDialog.isShowing()) && tenantList != null && tenantList.length > 0) {
            String[] names = tenantList;
            ArrayList<TenantBean> tenants = tenantBeanArrayList;
            bottomContactDialog = new BottomSheetListDialog(getActivity(),
                    names,
                    (parent, view1, position, id) -> {
                        // Dismisses first, then updates the label, SPConfig and the sticky signal
                        // for the chosen index; picking position 1 stores the id of tenants.get(1)
                        // together with names[1].
                        bottomContactDialog.dismiss();

                        tvTenant.setText(names[position]);
                        SPConfig.putString("tenant_id", tenants.get(position).getTenantId());
                        SPConfig.putString("tenant_name", names[position]);

                        TenantBean tenantBean = new TenantBean();
                        RxBus.get().postSticky(tenantBean);
                    });
        }
        // The isShowing check stops a second tap from calling show on a dialog already on screen.
        if (bottomContactDialog != null && !bottomContactDialog.isShowing())
            bottomContactDialog.show();
    }


}
