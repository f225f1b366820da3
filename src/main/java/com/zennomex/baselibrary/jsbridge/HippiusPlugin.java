package com.zennomex.baselibrary.jsbridge;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.zennomex.webview.WebViewFragment;

import org.json.JSONObject;

/**
 * A native function that a web page calls by action name. The host fragment (the web view page)
 * attaches itself with initialize, registers the plugin on its web view under the plugin's class
 * name (as PayBridge is), and forwards its activity results, permission results and view
 * destruction through the dispatch* methods. The page calls
 * window.&lt;ClassName&gt;.exec(action, argsJson, callbackId).
 */
public abstract class HippiusPlugin {

    private Fragment fragment;
    private WebView webView;

    public void initialize(Fragment fragment) {
        this.fragment = fragment;
    }

    public void initialize(Fragment fragment, WebView webView) {
        this.fragment = fragment;
        this.webView = webView;
    }

    /** Called by the page on the JavaScript bridge thread; execute runs on the main thread. */
    @JavascriptInterface
    public void exec(String action, String args, String callbackId) {
        final WebView view = webView;
        if (view == null) {
            return;
        }
        view.post(() -> {
            // A page on another host than the one the app opened gets no answer.
            if (fragment instanceof WebViewFragment && !((WebViewFragment) fragment).isBridgesAllowed()) {
                return;
            }
            CallbackContext callbackContext = new CallbackContext(callbackId, view);
            JSONObject json;
            try {
                json = args == null || args.isEmpty() ? new JSONObject() : new JSONObject(args);
            } catch (org.json.JSONException e) {
                callbackContext.onError("bad args: " + e.getMessage());
                return;
            }
            if (fragment != null) {
                execute(action, json, callbackContext);
            }
        });
    }

    /**
     * Runs the action. The result goes back through callbackContext, now or later; the returned
     * string is an optional synchronous answer (null for none).
     */
    public abstract String execute(String action, JSONObject args, CallbackContext callbackContext);

    public Fragment getFragment() {
        return fragment;
    }

    public Activity getActivity() {
        return fragment == null ? null : fragment.getActivity();
    }

    protected void startActivityForResult(Intent intent, int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    protected boolean hasPermissions(String... permissions) {
        Activity activity = getActivity();
        if (activity == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    protected void requestPermissions(String[] permissions, int requestCode) {
        if (fragment != null) {
            fragment.requestPermissions(permissions, requestCode);
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    protected void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    protected void onDestroyView() {
    }

    public final void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        onActivityResult(requestCode, resultCode, data);
    }

    public final void dispatchRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public final void dispatchDestroyView() {
        onDestroyView();
        fragment = null;
        webView = null;
    }
}
