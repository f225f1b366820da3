/*
 * Shows a web page in a single WebViewFragment, set up from Intent extras that the static start
 * helpers write and onBindView reads back. When a menu id is present, the activity also resolves
 * the tenant through the injected apps provider and keeps push, args and banner extras for the
 * fragment to read through getters. It may also show an ad dialog whose "don't show again" choice
 * is stored per ad and user. share() and onMessageFord build share data from the parcelled
 * Message, using the entry whose URL matches the loaded page. A result is set on finish or back
 * press, and onActivityResult hands results to fragments registered through requestResult before
 * passing them to the share SDK.
 */
package com.zennomex.webview;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.ArrayMap;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.baselibrary.bean.AppAdsInfo2;
import com.zennomex.baselibrary.bean.Application;
import com.zennomex.baselibrary.bean.InjaOrganization;
import com.zennomex.baselibrary.bean.Message;
import com.zennomex.baselibrary.communication.IAppsProvider;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.utils.LogUtils;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.AdsDialog;
import com.huawei.agconnect.apms.instrument.AppInstrumentation;
import com.huawei.agconnect.apms.instrument.TraceManager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;

public class WebActivity extends BaseActivity{
    private static final String TAG = "WebActivity";

    /**
     * Extra keys shared by the start helpers and onBindView; a key written under one name and read
     * under another silently yields null or the default.
     */
    private static final String MENU_NAME  = "menuName";
    private static final String MESSAGE    = "message";
    private static final String TENANT_ID  = "tenantId";
    private static final String SKELETON_SCREEN = "skeleton_screen";
    public static final String URL         = "url";
    public static final String TITLE       = "title";
    public static final String HEADER_ENABLE  = "headerEnable";
    public static final String SHOW_LOADING   = "showLoading";

    private boolean showLoading = false;
    private boolean startApplicationForResult;

    private Message message;
    private WebViewFragment fragment;
    private String bucketName;
    /**
     * Injected by ARouter in onBindView only on the menu path; every use checks it for null, so
     * without injection there is no tenant lookup and no ad dialog.
     */
    IAppsProvider iAppsProvider;

    private String menuId;
    private String url;
    private String menuName;
    private String tenantId;
    private String pushExtras;
    private String argsExtras;
    private String bannerSplashExtras;
    private String callBackResult;
    private String skeletonScreen;
    private String mUserId;

    private static final String PUSH_EXTRAS = "push_extras";
    private static final String ARGS_EXTRAS = "args_extras";
    private static final String BANNER_SPLASH_EXTRAS = "banner_splash_extras";
    private static final String MENU_ID = "menuId";
    private static final String ORIENTATION = "orientation";
    private static final String RIGHT_IV_ENABLE = "rightIvEnable";
    private static final String START_APPLICATION_FOR_RESULT = "startApplicationForResult";
    /**
     * Public key of the string result returned to the caller; it is only filled when the activity
     * was started with request code 8.
     */
    public static final String INTENT_APPLICATION_RESULT = "intent_application_result";

    private InjaOrganization organization;

    /**
     * URL only: no header bar, empty title, no message and no tenant.
     */
    public static void startActivity(Activity activity, String url) {
        startActivity(activity, url, false, "", null, null);
    }

    /**
     * Giving a title also turns the header bar on.
     */
    public static void startActivity(Activity activity, String url, String title) {
        startActivity(activity, url, true, title, null, null);
    }

    public static void startActivity(Activity activity, String url, boolean headerEnable) {
        startActivity(activity, url, headerEnable, "", null, null);
    }

    /**
     * Only helper that sets SHOW_LOADING; it passes no title, message or tenant, so those extras
     * read back as null.
     */
    public static void startActivity(Activity activity, String url, boolean headerEnable,
                                     boolean showLoading) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(HEADER_ENABLE, headerEnable);
        intent.putExtra(SHOW_LOADING, showLoading);
        activity.startActivity(intent);
    }

    /**
     * The header is always enabled here; the caller's requestCode comes back through its own
     * onActivityResult.
     */
    public static void startActivityForResult(Activity activity, String url, String title, int requestCode) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(TITLE, title);
        intent.putExtra(HEADER_ENABLE, true);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Despite its name, this starts for a result, using request code 1.
     */
    public static void startActivity(Activity activity, String url, Application application, int navType) {
        startActivityForResult(activity, url, application, navType, 1);
    }

    /**
     * Accepts an Activity or a Fragment and silently ignores any other object. Setting MENU_ID is
     * what switches onBindView into the menu path.
     */
    public static void startActivityForResult(Object activity, String url, Application application, int navType, int requestCode) {
        if (!(activity instanceof Activity) && !(activity instanceof Fragment)) return;

        boolean isActivity = activity instanceof Activity;
        Context mActivity = null;
        if (isActivity) {
            mActivity = (Activity) activity;
        } else {
            mActivity = ((Fragment) activity).getContext();
        }

        Intent intent = new Intent(mActivity, WebActivity.class);
        intent.putExtra(URL, url);
        // The header is hidden only when the cover flag is exactly "1"; for example, "0" or null
        // gives headerEnable true.
        intent.putExtra(HEADER_ENABLE, !"1".equals(application.getCoverNavBarFlag()));
        intent.putExtra(TITLE, application.getMenuName());

        intent.putExtra(PUSH_EXTRAS, application.getPushExtra());
        intent.putExtra(ARGS_EXTRAS, application.getArgsExtra());
        intent.putExtra(BANNER_SPLASH_EXTRAS, application.getBannerSplashExtra());
        intent.putExtra(MENU_ID, application.getMenuId());
        intent.putExtra(ORIENTATION, application.getDisplayDirection());
        intent.putExtra(MENU_NAME, application.getMenuName());
        intent.putExtra(SKELETON_SCREEN, application.getSkeletonScreen());

        // Request code 8 is the only value that makes onCallBackResult attach
        // INTENT_APPLICATION_RESULT.
        if (requestCode == 8) {
            intent.putExtra(START_APPLICATION_FOR_RESULT, true);
        }

        // A fragment starts the activity itself so that the result is delivered to that fragment
        // rather than to its host.
        if (isActivity) {
            ((Activity) activity).startActivityForResult(intent, requestCode);
        } else {
            ((Fragment) activity).startActivityForResult(intent, requestCode);
        }

    }

    public static void startActivity(Activity activity, String url, boolean headerEnable,
                                     String title, Message message, String tenantId) {
        startActivity(activity, url, headerEnable, title, message, tenantId, null);
    }

    /**
     * No menu id is written, so the tenant id passed here is kept as is and not replaced by a
     * provider lookup.
     */
    public static void startActivity(Activity activity, String url, boolean headerEnable,
                                     String title, Message message, String tenantId, String skeletonScreen) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(HEADER_ENABLE, headerEnable);
        intent.putExtra(TITLE, title);
        intent.putExtra(MESSAGE, message);
        intent.putExtra(TENANT_ID, tenantId);
        intent.putExtra(SKELETON_SCREEN, skeletonScreen);
        activity.startActivity(intent);
    }

    @Override
    protected Object setLayout() {
        return R.layout.base_activity_webview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        TraceManager.startActivityTrace(getClass().getName());

        // The orientation is requested before super.onCreate. With no extra on a phone, the screen
        // is locked to portrait; on a pad nothing is requested. "vertical" gives portrait,
        // "horizontal" gives landscape, and any other value leaves the orientation unchanged.
        String orientation = getIntent().getStringExtra(ORIENTATION);
        if (orientation == null && !Utils.isPad(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            if (orientation != null && orientation.equals("vertical")) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else if (orientation != null && orientation.equals("horizontal")) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }

        super.onCreate(savedInstanceState);
        AppInstrumentation.onActivityCreateEnd();

    }

    /**
     * Null until onBindView runs. After that it is "hipsmsg", or "hippius-submenu" when a menu id
     * was passed.
     */
    public String getBuckName() {
        return bucketName;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // The user id is appended to the ad UUID to form the per-user "don't show again" key used
        // below.
        mUserId = SPConfig.getString("sp_userid", "");
        bucketName = "hipsmsg";
        url = getIntent().getStringExtra(URL);
        menuId = getIntent().getStringExtra(MENU_ID);
        tenantId = getIntent().getStringExtra(TENANT_ID);
        skeletonScreen = getIntent().getStringExtra(SKELETON_SCREEN);
        showLoading = getIntent().getBooleanExtra(SHOW_LOADING, false);

        // Menu path: the tenant id from the intent is overwritten by the provider's lookup, and
        // becomes null if no organization is found for the menu id.
        if (menuId != null) {
            bucketName = "hippius-submenu";
            ARouter.getInstance().inject(this);
            menuName = getIntent().getStringExtra(MENU_NAME);
            if (iAppsProvider != null) {
                organization = iAppsProvider.getTenantInfoByMenuId(menuId);
                tenantId = organization == null ? null : organization.getTenantId();
            }
            pushExtras = getIntent().getStringExtra(PUSH_EXTRAS);
            argsExtras = getIntent().getStringExtra(ARGS_EXTRAS);
            bannerSplashExtras = getIntent().getStringExtra(BANNER_SPLASH_EXTRAS);
            startApplicationForResult = getIntent().getBooleanExtra(START_APPLICATION_FOR_RESULT, false);
        }

        boolean headerEnable = getIntent().getBooleanExtra(HEADER_ENABLE, false);
        String title = getIntent().getStringExtra(TITLE);
        message = getIntent().getParcelableExtra(MESSAGE);
        // Sending to friends is offered only when the message's share target is exactly "ALL".
        boolean isSendable = message != null && "ALL".equals(message.getShareTo());
        String showPreview = "";
        if (message != null && message.isPreview()) {
            // The preview label is shown only for preview messages; it formats the expiry into the
            // resource string.
            showPreview = String.format(Utils.getString(R.string.base_preview_time), message.getExpire());
        }
        fragment = WebViewFragment.newInstance(url, headerEnable, title, isSendable, showPreview);
        // The menu path and SHOW_LOADING both turn on the GIF loader, while the skeleton loader
        // depends only on its own extra.
        if (menuId != null) {
            fragment.setMenuInfo(menuId, menuName);
            fragment.setShowGifLoading(true);
        }
        if (showLoading) {
            fragment.setShowGifLoading(true);
        }
        if (skeletonScreen != null) {
            fragment.setShowSkeletonLoading(true, skeletonScreen);
        }
        this.loadRootFragment(R.id.flt_container, fragment);

        // menuId may be null here on the non-menu path. The dialog appears unless the stored flag
        // is true; for example, ad "a1" and user "u9" check the key "a1u9".
        if (iAppsProvider != null) {
            AppAdsInfo2 appAdsInfo2 = iAppsProvider.getAppAdsInfo2(menuId);
            if (appAdsInfo2 != null && !SPConfig.getBoolean(appAdsInfo2.getAdUuid() + mUserId, false)) {
                showAdsDialog(appAdsInfo2);
            }
        }
    }

    /**
     * Both buttons save the dialog's checkbox under the same per-user key. Unless the user opted
     * out, the small ad is then shown in the fragment: after a 200 ms delay on the detail path,
     * and straight away before dismissal on the cancel path.
     */
    private void showAdsDialog(AppAdsInfo2 appAdsInfo2) {
        new AdsDialog.Builder()
                .setAppAdsInfo(appAdsInfo2)
                .setOnDetailListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        boolean noShowAgain = ((AdsDialog) dialog).noShowAgain();
                        SPConfig.putBoolean(appAdsInfo2.getAdUuid() + mUserId, noShowAgain);
                        if (!StringUtils.isEmpty(appAdsInfo2.getRedirectUrl())) {
                            // The redirect opens in a new WebActivity with a header and the ad
                            // title, and no message.
                            WebActivity.startActivity(WebActivity.this, appAdsInfo2.getRedirectUrl(),
                                    true, appAdsInfo2.getTitle(), null, null);
                        }
                        dialog.dismiss();
                        // 延时显示
                        if (!noShowAgain) {
                            // The handler posts on the current (main) thread's looper, so the
                            // fragment is updated after the dismissal has been processed.
                            new Handler().postDelayed(()->{
                                fragment.showSmallAdsInfo(appAdsInfo2);
                            }, 200);
                        }
                    }
                }).setOnCancelListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                boolean noShowAgain = ((AdsDialog) dialog).noShowAgain();
                SPConfig.putBoolean(appAdsInfo2.getAdUuid() + mUserId, noShowAgain);
                if (!noShowAgain) {
                    fragment.showSmallAdsInfo(appAdsInfo2);
                }
                dialog.dismiss();
            }
        }).build(this).show();
    }

    /**
     * Like the getters that follow, this returns a value read only on the menu path; each is null
     * when the activity was started without a menu id.
     */
    public String getMenuId() {
        return menuId;
    }

    public String getMenuName() {
        return menuName;
    }

    public String getTenantId() {
        return tenantId;
    }

    public InjaOrganization getOrganization() {
        return organization;
    }

    public String getPushExtras() {
        return pushExtras;
    }

    public String getArgsExtras() {
        return argsExtras;
    }

    public String getBannerSplashExtras() {
        return bannerSplashExtras;
    }

    private String WEIXIN_APP_ID = "null";
    private String WEIXIN_APP_SECRET = "null";
    /**
     * A platform counts as enabled only when StringUtils reports both its id and its secret as
     * non-empty.
     */
    private boolean isWeixinShareEnable() {
        return !StringUtils.isEmpty(WEIXIN_APP_ID) && !StringUtils.isEmpty(WEIXIN_APP_SECRET);
    }

    private String QQ_APP_ID = "null";
    private String QQ_APP_SECRET = "null";
    private boolean isQQShareEnable() {
        return !StringUtils.isEmpty(QQ_APP_ID) && !StringUtils.isEmpty(QQ_APP_SECRET);
    }

    /**
     * The share board lists SMS, email and one custom button. The custom button arrives with a
     * null media and is forwarded inside the app; the other platforms receive the web link built
     * by getUMWeb.
     */
    public void share() {
        ArrayList<SHARE_MEDIA> shareMedias = new ArrayList<>();
        shareMedias.add(SHARE_MEDIA.SMS);
        shareMedias.add(SHARE_MEDIA.EMAIL);
        new ShareAction(this)
                .setDisplayList(shareMedias.toArray(new SHARE_MEDIA[shareMedias.size()]))
                .addButton(Utils.getString(R.string.base_send_to_friend), "hippius", "base_send_friend", "base_send_friend")
                .setShareboardclickCallback((snsPlatform, shareMedia) -> {
                    // the custom "send to friend" button has no SHARE_MEDIA
                    if (shareMedia == null) {
                        onMessageFord(message);
                    } else {
                        new ShareAction(WebActivity.this)
                                .setPlatform(shareMedia)
                                .setCallback(umShareListener)
                                .withMedia(getUMWeb()).share();
                    }
                }).open();
    }

    /**
     * getUMWeb is called here only to fill shareData. If the message type or its list gives no
     * entry, shareData is not filled and nothing is forwarded.
     */
    private void onMessageFord(Message message) {
        UMWeb umWeb = getUMWeb();
        // shareData is replaced by getUMWeb but never cleared, so values from an earlier
        // successful call stay in place.
        if (shareData == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("coverUrl", shareData.get("coverUrl"));
        bundle.putString("msgUrl", shareData.get("msgUrl"));
        bundle.putString("title", shareData.get("title"));
        bundle.putString("summary", shareData.get("summary"));
        bundle.putString("tenantId", tenantId);
        bundle.putString("forward", message.getForward());
        // The forward value chooses the router path: "CURRENT_ENTERPRISE" goes to the contact
        // route, and anything else goes to the general resend route.
        if ("CURRENT_ENTERPRISE".equals(message.getForward())) {
            ARouter.getInstance()
                    .build("/him/msgresendcontactact")
                    .with(bundle)
                    .navigation();
        } else {
            ARouter.getInstance()
                    .build("/him/msgresend")
                    .with(bundle)
                    .navigation();
        }
    }

    /**
     * Holds coverUrl, msgUrl, title and summary for the last entry that getUMWeb resolved.
     */
    private androidx.collection.ArrayMap<String, String> shareData;

    /**
     * Every callback only logs the platform name and the stage; share outcomes change no state.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            LogUtils.e("WebActivity", share_media.getName() + "----:onStart");
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            LogUtils.e("WebActivity", share_media.getName() + "----:onResult");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            LogUtils.e("WebActivity", share_media.getName() + "----:onError---" + throwable.getLocalizedMessage() + "---" + throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            LogUtils.e("WebActivity", share_media.getName() + "----:onCancel");
        }
    };

    /**
     * UI type 3 reads the rich-text list and type 4 reads the URL list. The entry used is the one
     * whose URL equals the loaded URL, else the first: for a match at index 2 the position is 2,
     * and with no match -1 is clamped to 0. Other types and empty lists return null.
     */
    private UMWeb getUMWeb() {
        UMWeb web = null;
        UMImage thumb = null;
        if (message.getUIType() == 3) {
            //富文本
            if(message.getRtMsgs() != null && message.getRtMsgs().size() > 0) {
                shareData = new androidx.collection.ArrayMap<>();
                int position = Math.max(getPosition(), 0);
                Message.RichTextMsg rtMsg = message.getRtMsgs().get(position);
                thumb = new UMImage(this, rtMsg.getCoverUrl());
                web = new UMWeb(rtMsg.getRtMsgUrl(), rtMsg.getTitle(), rtMsg.getSummary(), thumb);
                shareData.put("coverUrl", rtMsg.getCoverUrl());
                shareData.put("msgUrl", rtMsg.getRtMsgUrl());
                shareData.put("title", rtMsg.getTitle());
                shareData.put("summary", rtMsg.getSummary());
                return web;
            }
        } else if (message.getUIType() == 4) {
            //表单
            if(message.getUrlMsgs() != null && message.getUrlMsgs().size() > 0) {
                shareData = new androidx.collection.ArrayMap<>();
                int position = Math.max(getPosition(), 0);
                Message.UrlMsg urlMsg = message.getUrlMsgs().get(position);
                thumb = new UMImage(this, urlMsg.getCoverUrl());
                web = new UMWeb(urlMsg.getRedirectUrll(), urlMsg.getTitle(), urlMsg.getSummary(), thumb);
                shareData.put("coverUrl", urlMsg.getCoverUrl());
                shareData.put("msgUrl", urlMsg.getRedirectUrll());
                shareData.put("title", urlMsg.getTitle());
                shareData.put("summary", urlMsg.getSummary());
                return web;
            }
        }
        return web;
    }

    /**
     * Linear scan that returns the first index whose URL equals this.url, or -1 when there is no
     * match, the url is null, or the UI type is neither 3 nor 4.
     */
    private int getPosition() {
        int position = -1;
        if (message.getUIType() == 3) {
            //富文本
            ArrayList<Message.RichTextMsg> rtMsgs = message.getRtMsgs();
            for (int i = 0; i < rtMsgs.size(); i++) {
                Message.RichTextMsg rtMsg = rtMsgs.get(i);
                if (this.url != null && this.url.equals(rtMsg.getRtMsgUrl())) {
                    position = i;
                    break;
                }
            }
        }

        if (message.getUIType() == 4) {
            //表单
            ArrayList<Message.UrlMsg> urlMsgs = message.getUrlMsgs();
            for (int i = 0; i < urlMsgs.size(); i++) {
                Message.UrlMsg urlMsg = urlMsgs.get(i);
                if (this.url != null && this.url.equals(urlMsg.getRedirectUrll())) {
                    position = i;
                    break;
                }
            }
        }

        return position;
    }

    /**
     * 结果回传至app
     * @param callBackResult
     */
    public void setCallBackResult(String callBackResult) {
        // Only stored here. onCallBackResult sends it on finish or back press, and only when
        // started with request code 8.
        this.callBackResult = callBackResult;
    }

    @Override
    public void finish() {
        // The result is set before super.finish so that the caller receives it.
        onCallBackResult();
        super.finish();
    }

    private void onCallBackResult() {
        if (startApplicationForResult) {
            Intent intent = new Intent();
            // A null result is sent as an empty string, so the caller always finds the extra.
            intent.putExtra(INTENT_APPLICATION_RESULT, callBackResult == null ? "" : callBackResult);
            setResult(RESULT_OK, intent);
        } else {
            setResult(RESULT_OK);
        }
    }

    @Override
    public void onBackPressedSupport() {
        // The result is set first so it is already in place if the fragment's back handling ends
        // the activity.
        onCallBackResult();
        fragment.onBackPressedSupport();
    }

    /**
     * One fragment per request code; registering the same code again replaces the earlier
     * fragment.
     */
    private ArrayMap<Integer, Fragment> requestFragmentMap = new ArrayMap<>();

    public void requestResult(int requestCode, Fragment fragment) {
        requestFragmentMap.put(requestCode, fragment);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each registration is delivered once and then removed; codes with no registration skip
        // this step.
        Fragment fragment = requestFragmentMap.get(requestCode);
        if (fragment != null) {
            requestFragmentMap.remove(requestCode);
            fragment.onActivityResult(requestCode, resultCode, data);
        }
        // The share SDK receives results only after the stored agreement flag is true.
        if (SPConfig.getBoolean("agreeServiceAgreementAndPrivacyPolicy", false)) {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Release is guarded by the same agreement flag as the result forwarding above.
        if (SPConfig.getBoolean("agreeServiceAgreementAndPrivacyPolicy", false) ) {
            UMShareAPI.get(this).release();
        }
    }

    /**
     * This activity uses no presenter; both factory methods return null.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected IBaseActivity createView() {
        return null;
    }

    @Override
    protected void onRestart() {
        // Begin and end calls bracket super so that the measured span covers the lifecycle
        // callback itself.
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
