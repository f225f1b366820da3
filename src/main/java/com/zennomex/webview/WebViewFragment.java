/*
 * Reads its settings from the arguments in onCreate, and from setters that must run before
 * onBindView: home-page flag, menu info, args and placeholder mode. onBindView sets up the header,
 * warning banner, dark layer and placeholders. It then builds a MyWebView in code, installs the
 * clients and JavaScript bridges, and loads the first URL. The WebViewClient callbacks share
 * state. onPageStarted resets mainFrameError and bridgesAllowed, and onPageFinished clears the
 * placeholders and reveals the page unless a main-frame error was reported. onReceivedError swaps
 * in the error view. onDestroyView releases the bridges before destroying the WebView.
 */
package com.zennomex.webview;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.bean.AppAdsInfo2;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.baselibrary.fragment.IBaseFragment;
import com.zennomex.baselibrary.jsbridge.HippiusPlugin;
import com.zennomex.baselibrary.jsbridge.PayBridge;
import com.zennomex.baselibrary.widget.AdsDragView;
import com.zennomex.baselibrary.widget.DarkLayer;
import com.zennomex.baselibrary.widget.EmptyView;
import com.zennomex.baselibrary.widget.HeaderBar;
import com.zennomex.baselibrary.widget.MyProgressBar;
import com.zennomex.baselibrary.widget.PreLoadView;
import com.zennomex.baselibrary.widget.SkeletonView;
import com.zennomex.baselibrary.widget.WarnView;
import com.zennomex.plugin.AlipayBridge;
import com.zennomex.plugin.ScanBridge;
import com.zennomex.plugin.ShareBridge;
import com.zennomex.plugin.SystemBridge;
import com.zennomex.plugin.WechatPayBridge;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Shows one web page (an online URL or a file:///android_asset page) in a MyWebView placed in
 * ll_container, with an optional header (title, share icon, close icon), a progress bar, a GIF or
 * skeleton placeholder until the first page has loaded, an error view when the main page fails,
 * and a small draggable advert. The page's payment calls reach PayBridge under the JavaScript name
 * "PayBridge"; each HippiusPlugin is reached likewise under its class name (e.g. "ScanBridge").
 */
public class WebViewFragment extends BaseFragment {

    /**
     * Argument keys; onCreate copies their values into the fields below.
     */
    private static final String ARG_URL = "url";
    private static final String ARG_HEADER_ENABLE = "headerEnable";
    private static final String ARG_TITLE = "title";
    private static final String ARG_SENDABLE = "isSendable";
    private static final String ARG_PREVIEW = "preview";

    /**
     * These views are bound from the layout before onBindView runs, and onBindView and its helpers
     * use them without null checks.
     */
    LinearLayout llContainer;
    MyProgressBar mProgressBar;
    HeaderBar headerBar;
    WarnView warnView;
    View statusBar;
    FrameLayout loadingView;
    ImageView ivImage;
    DarkLayer darkLayer;
    PreLoadView vPreLoad;
    SkeletonView ivSkeleton;
    EmptyView emptyHttpError;
    AdsDragView adsDragView;

    /**
     * Created in code by initWebView rather than inflated from the layout, and set to null again
     * in onDestroyView. The methods that can run after that check it for null.
     */
    private MyWebView webView;
    private PayBridge payBridge;
    /**
     * The plugins installed by initWebView. The field is null before the view exists and after it
     * is destroyed, so each dispatch loop substitutes an empty array.
     */
    private HippiusPlugin[] plugins;

    private String url;
    private boolean headerEnable;
    private String title;
    private boolean isSendable;
    private String preview;

    /**
     * Set only through setters, not stored in the arguments, so these values are not restored when
     * the system recreates the fragment.
     */
    private boolean homePage;
    private String menuId;
    private String menuName;
    private String args;
    private boolean showGifLoading;
    private boolean showSkeletonLoading;
    private String skeletonScreen;
    private AppAdsInfo2 smallAdsInfo;
    /** True once the first page has finished, so the placeholders are not shown again. */
    private boolean firstPageLoaded;
    /**
     * Set by showHttpError and cleared when each page starts. onPageFinished still runs after an
     * error and reads this flag to keep the error view shown.
     */
    private boolean mainFrameError;
    /** False while the page shown is on another host than the one the app opened (see onPageStarted). */
    private volatile boolean bridgesAllowed = true;

    /**
     * Defaults: no header, no title, not sendable and no preview.
     */
    public static WebViewFragment newInstance(String url) {
        return newInstance(url, false);
    }

    public static WebViewFragment newInstance(String url, boolean headerEnable) {
        return newInstance(url, headerEnable, null, false, null);
    }

    /**
     * A non-empty preview is shown as a warning above the page. isSendable adds the share action
     * only when the host is a WebActivity.
     */
    public static WebViewFragment newInstance(String url, boolean headerEnable, String title,
                                              boolean isSendable, String preview) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_URL, url);
        bundle.putBoolean(ARG_HEADER_ENABLE, headerEnable);
        bundle.putString(ARG_TITLE, title);
        bundle.putBoolean(ARG_SENDABLE, isSendable);
        bundle.putString(ARG_PREVIEW, preview);
        fragment.setArguments(bundle);
        return fragment;
    }

    /** A tab page of the home screen: with no page history left, back goes to the host. */
    public void setHomePage(boolean homePage) {
        this.homePage = homePage;
    }

    /** The menu (app) this page belongs to; its name is the title when none was given. */
    public void setMenuInfo(String menuId, String menuName) {
        this.menuId = menuId;
        this.menuName = menuName;
    }

    /** Launch arguments for the page, passed as the query parameter "args" of the first URL. */
    public void setArgs(String args) {
        this.args = args;
    }

    public void setShowGifLoading(boolean showGifLoading) {
        this.showGifLoading = showGifLoading;
    }

    /** Shows the skeleton image (skeletonScreen: its URL) until the first page has loaded. */
    public void setShowSkeletonLoading(boolean showSkeletonLoading, String skeletonScreen) {
        this.showSkeletonLoading = showSkeletonLoading;
        this.skeletonScreen = skeletonScreen;
    }

    public String getMenuId() {
        return menuId;
    }

    public String getMenuName() {
        return menuName;
    }

    /** Whether the page shown may use the bridges: only pages on the host that the app opened may. */
    public boolean isBridgesAllowed() {
        // Volatile because JavaScript-interface methods run on a WebView background thread, while
        // onPageStarted writes the flag on the main thread.
        return bridgesAllowed;
    }

    public WebView getWebView() {
        return webView;
    }

    @Override
    protected BasePresenter createPresenter() {
        // This page has no presenter and no view contract, so both factories return null.
        return null;
    }

    @Override
    protected IBaseFragment createView() {
        return null;
    }

    @Override
    protected Object setLayout() {
        return R.layout.base_fragment_webview;
    }

    @Override
    protected int setStatusBarView() {
        // Returns 0 when the header is off, so no status-bar view id is supplied.
        return headerEnable ? R.id.status_bar_view : 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            url = bundle.getString(ARG_URL);
            // A missing key falls back to false. A null bundle leaves every field at null or
            // false.
            headerEnable = bundle.getBoolean(ARG_HEADER_ENABLE, false);
            title = bundle.getString(ARG_TITLE);
            isSendable = bundle.getBoolean(ARG_SENDABLE, false);
            preview = bundle.getString(ARG_PREVIEW);
        }
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        initHeader();
        if (!TextUtils.isEmpty(preview)) {
            warnView.showWarn(preview);
        } else {
            warnView.hideWarn();
        }
        // Masks uiMode down to its night bits. The dark layer is on only for UI_MODE_NIGHT_YES, so
        // an undefined mode counts as day.
        int nightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        darkLayer.setDark(nightMode == Configuration.UI_MODE_NIGHT_YES);
        emptyHttpError.setVisibility(View.GONE);
        // An advert passed to showSmallAdsInfo before the view existed is shown here.
        adsDragView.setVisibility(smallAdsInfo != null ? View.VISIBLE : View.GONE);
        // Runs before the WebView is added, so the placeholders cover the page area from the
        // start.
        showPlaceholders();
        initWebView();
        String first = firstUrl();
        // With an empty URL nothing is loaded and only the placeholders remain.
        if (!TextUtils.isEmpty(first)) {
            webView.loadUrl(first);
        }
    }

    private void initHeader() {
        if (!headerEnable) {
            headerBar.setVisibility(View.GONE);
            statusBar.setVisibility(View.GONE);
            return;
        }
        headerBar.setVisibility(View.VISIBLE);
        statusBar.setVisibility(View.VISIBLE);
        // The title comes from the argument first, then the menu name, then an empty string.
        // onReceivedTitle can later replace it only when no title argument was given.
        headerBar.setTitle(!TextUtils.isEmpty(title) ? title : (menuName != null ? menuName : ""));
        // Back goes through the page history first.
        headerBar.setOnBackClickListener(v -> {
            hideSoftInput();
            onBackPressedSupport();
        });
        // The close icon leaves the page at once, whatever its history.
        headerBar.setCloseVisibility(false);
        headerBar.setOnCloseClickListener(v -> closeHost());
        // The share action is added only when isSendable is set and the host is a WebActivity;
        // otherwise the right icon gets no listener.
        if (isSendable && getActivity() instanceof WebActivity) {
            headerBar.setIvRightClickListener(v -> ((WebActivity) getActivity()).share());
        }
    }

    private void showPlaceholders() {
        mProgressBar.setVisibility(View.VISIBLE);
        mProgressBar.setProgress(0);
        // firstPageLoaded outlives the view. A view rebuilt after onDestroyView therefore shows
        // only the progress bar, without the placeholders.
        if (firstPageLoaded) {
            loadingView.setVisibility(View.GONE);
            ivSkeleton.hide();
            vPreLoad.hide();
            return;
        }
        // Cases: GIF only shows the GIF frame. Skeleton, with or without the GIF, shows the
        // skeleton and hides the GIF. Neither shows the PreLoadView.
        loadingView.setVisibility(showGifLoading && !showSkeletonLoading ? View.VISIBLE : View.GONE);
        if (showSkeletonLoading) {
            ivSkeleton.show();
            if (!TextUtils.isEmpty(skeletonScreen)) {
                Glide.with(this).load(skeletonScreen).into(ivSkeleton);
            }
        } else {
            ivSkeleton.hide();
        }
        if (showGifLoading || showSkeletonLoading) {
            vPreLoad.hide();
        } else {
            vPreLoad.show();
        }
    }

    private void hidePlaceholders() {
        // Set first, so any later showPlaceholders call skips the placeholders.
        firstPageLoaded = true;
        loadingView.setVisibility(View.GONE);
        ivSkeleton.hide();
        vPreLoad.hide();
    }

    /** The URL to load first: the given URL with the launch args appended as "args". */
    private String firstUrl() {
        // Without args the URL is returned as given, null included.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(args)) {
            return url;
        }
        try {
            String encoded = URLEncoder.encode(args, "UTF-8");
            // The args go before any "#" fragment so they stay in the query. Example: url
            // "page?a=1#top" with args {"k":1} gives "page?a=1&args=%7B%22k%22%3A1%7D#top". A URL
            // without "?" gets "?args=" instead. URLEncoder turns spaces into "+".
            int hash = url.indexOf('#');
            String base = hash >= 0 ? url.substring(0, hash) : url;
            String fragment = hash >= 0 ? url.substring(hash) : "";
            return base + (base.contains("?") ? "&" : "?") + "args=" + encoded + fragment;
        } catch (UnsupportedEncodingException e) {
            // Every Java platform supports UTF-8, so this fallback to the plain URL is not reached
            // in practice.
            return url;
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface"})
    private void initWebView() {
        // A fresh WebView is built each time the view is, sized to fill llContainer; onDestroyView
        // removes and destroys it.
        webView = new MyWebView(getContext());
        webView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        llContainer.addView(webView);

        WebSettings settings = webView.getSettings();
        // The bridges need JavaScript, and DOM storage and database support let pages keep local
        // data.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(true);
        // A wide viewport with overview mode scales a page that has a desktop-width viewport to
        // fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Compatibility mode lets an https page load some http content, as the WebView itself
        // decides.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Newer platforms call this overload and older ones the string overload below;
                // both go through openOutside. Returning true stops the WebView from loading the
                // URL.
                return openOutside(request.getUrl());
            }

            @Override
            @SuppressWarnings("deprecation")
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return openOutside(Uri.parse(url));
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Compares the host of each new page with the host of the URL the fragment was
                // opened with. A page on the same host keeps the bridges, and a page on another
                // host turns them off. With no opened URL every page is allowed, and two file:
                // URLs both have null hosts, so they match.
                String opened = WebViewFragment.this.url;
                bridgesAllowed = TextUtils.isEmpty(opened)
                        || TextUtils.equals(Uri.parse(opened).getHost(), Uri.parse(url).getHost());
                // Cleared here so an error on the previous page does not keep the next page
                // hidden.
                mainFrameError = false;
                // Guarded in case a callback arrives while the progress bar is not bound.
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (mProgressBar == null) {
                    return;
                }
                mProgressBar.setVisibility(View.GONE);
                // Any finished page, an error page included, ends the placeholders for good.
                hidePlaceholders();
                // After a main-frame error the WebView stays hidden behind the error view.
                if (!mainFrameError) {
                    emptyHttpError.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                }
                if (headerEnable) {
                    // The close icon is shown only while there is history it could skip.
                    headerBar.setCloseVisibility(webView.canGoBack());
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Errors from images, scripts and other subresources are ignored; only a failure
                // of the page itself shows the error view.
                if (request.isForMainFrame()) {
                    showHttpError();
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (mProgressBar != null) {
                    mProgressBar.setProgress(newProgress);
                    // The bar is hidden at 100 here as well as in onPageFinished.
                    mProgressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                // A title given by the caller stays; otherwise the page's own title is shown.
                if (headerBar != null && headerEnable && TextUtils.isEmpty(title) && !TextUtils.isEmpty(pageTitle)
                        && !pageTitle.startsWith("http") && !pageTitle.startsWith("file:")) {
                    // Titles starting with "http" or "file:" are taken as addresses and not shown.
                    headerBar.setTitle(pageTitle);
                }
            }
        });

        // PayBridge is given this fragment and is released in onDestroyView.
        payBridge = new PayBridge(this);
        webView.addJavascriptInterface(payBridge, "PayBridge");
        // Each plugin is reachable from JavaScript under its simple class name, so renaming a
        // class changes the name that pages must call.
        plugins = new HippiusPlugin[]{new AlipayBridge(), new WechatPayBridge(), new ShareBridge(), new ScanBridge(), new SystemBridge()};
        for (HippiusPlugin plugin : plugins) {
            // Each plugin is initialised with this fragment and the WebView before it is exposed
            // to pages.
            plugin.initialize(this, webView);
            webView.addJavascriptInterface(plugin, plugin.getClass().getSimpleName());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every plugin receives every result, whatever the request code.
        for (HippiusPlugin plugin : plugins == null ? new HippiusPlugin[0] : plugins) {
            plugin.dispatchActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (HippiusPlugin plugin : plugins == null ? new HippiusPlugin[0] : plugins) {
            plugin.dispatchRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void showHttpError() {
        // Set before the null check, so onPageFinished sees the error either way.
        mainFrameError = true;
        if (emptyHttpError == null) {
            return;
        }
        // Clears the placeholders so they do not cover the error view.
        hidePlaceholders();
        mProgressBar.setVisibility(View.GONE);
        webView.setVisibility(View.GONE);
        emptyHttpError.setVisibility(View.VISIBLE);
        // A tap on the error view tries the page again.
        emptyHttpError.setOnClickListener(v -> {
            emptyHttpError.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            // The reload starts a new page, and onPageStarted clears mainFrameError for it.
            webView.reload();
        });
    }

    /**
     * Web and local pages stay in the WebView; other schemes (tel:, mailto:, sms:, market:, app
     * schemes) go to the app that handles them. Returns true when the WebView should not load it.
     */
    private boolean openOutside(Uri uri) {
        String scheme = uri.getScheme();
        // A null scheme, as in a relative or malformed link, stays in the WebView, and so do web,
        // file, about, data and javascript URLs.
        if (scheme == null || "http".equals(scheme) || "https".equals(scheme) || "file".equals(scheme)
                || "about".equals(scheme) || "data".equals(scheme) || "javascript".equals(scheme)) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK lets the handling app start in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The link still counts as handled, so the WebView does not try to load a scheme it
            // cannot show.
            Toast("No app can open this link");
        }
        return true;
    }

    /** Shows the small draggable advert; a tap opens its detail page. */
    public void showSmallAdsInfo(AppAdsInfo2 appAdsInfo2) {
        // Stored even when the view is missing, so onBindView can show the advert later.
        smallAdsInfo = appAdsInfo2;
        if (adsDragView != null) {
            adsDragView.setVisibility(appAdsInfo2 != null ? View.VISIBLE : View.GONE);
        }
    }

    /** Bound to app_drag_view's click by WebViewFragment_ViewBinding. */
    void onAdsDetail(View view) {
        if (smallAdsInfo == null || TextUtils.isEmpty(smallAdsInfo.getRedirectUrl()) || getActivity() == null) {
            return;
        }
        // Opens the advert's redirect URL through WebActivity.startActivity, with the advert's
        // title.
        WebActivity.startActivity(getActivity(), smallAdsInfo.getRedirectUrl(), true, smallAdsInfo.getTitle(), null, null);
    }

    /**
     * Goes back in the page history when it has one. Without history a home-screen tab (or a page
     * inside another screen) leaves back to its host (false); the page of a WebActivity closes
     * that activity.
     */
    @Override
    public boolean onBackPressedSupport() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        // Returning false lets the host handle back.
        if (homePage) {
            return false;
        }
        // Only a fragment placed directly in a WebActivity closes it; a nested fragment returns
        // false.
        if (getActivity() instanceof WebActivity && getParentFragment() == null) {
            getActivity().finish();
            return true;
        }
        return false;
    }

    private void closeHost() {
        // The close icon finishes a WebActivity. Anywhere else the host must stay, so the history
        // is rewound to its first entry instead.
        if (getActivity() instanceof WebActivity && getParentFragment() == null) {
            getActivity().finish();
        } else if (webView != null) {
            // Back to the first page of the history.
            while (webView.canGoBack()) {
                webView.goBack();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            // Resumes the WebView's own processing, which onPause suspends before the base pause
            // runs.
            webView.onResume();
        }
    }

    @Override
    public void onPause() {
        if (webView != null) {
            webView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The bridges are released first, while the WebView still exists.
        if (payBridge != null) {
            payBridge.onDestroyView();
            payBridge = null;
        }
        for (HippiusPlugin plugin : plugins == null ? new HippiusPlugin[0] : plugins) {
            plugin.dispatchDestroyView();
        }
        plugins = null;
        if (webView != null) {
            // Only PayBridge's name is removed explicitly; the WebView holding the plugin
            // interfaces is destroyed a few lines later.
            webView.removeJavascriptInterface("PayBridge");
            webView.stopLoading();
            // Detached from llContainer before it is destroyed.
            llContainer.removeView(webView);
            webView.destroy();
            // Set to null so later onResume, onPause and back presses skip it.
            webView = null;
        }
        super.onDestroyView();
    }
}
