/*
 * Handles a scanned code that is a web address by opening it in WebActivity, taking page options
 * from the URL's own query string.
 */
package com.zennomex.baselibrary.decode.processer;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.decode.IQRCodeProcessor;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.webview.WebActivity;

public class HttpCodeProcessor implements IQRCodeProcessor {
    private static final String TAG = HttpCodeProcessor.class.getSimpleName();
    @Override
    public void process(Context context, String code) {
        if (!StringUtils.isEmpty(code)) {
            Uri uri = Uri.parse(code);
            // A missing headerEnable gives false, and so do "false" or "0". Any other value gives
            // true, so ?headerEnable=1 shows the header.
            boolean headerEnable = uri.getBooleanQueryParameter("headerEnable", false);
            String title = uri.getQueryParameter("title");

            String tenantId = (String) Hippius.getConfig("inja_current_tenant_id");
            // The context must be an Activity, or this cast throws ClassCastException.
            WebActivity.startActivity((Activity) context,code, headerEnable,title,null,tenantId);
        }
    }
}
