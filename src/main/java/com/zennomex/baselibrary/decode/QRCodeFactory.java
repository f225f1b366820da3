package com.zennomex.baselibrary.decode;

import android.app.Activity;

import com.zennomex.baselibrary.decode.processer.HttpCodeProcessor;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.inja_one_step_console.activity.ScanToLoginActivity;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Picks the processor for a scanned code: a PC login code (one that carries a qrCodeId, the id the
 * scanCode API takes) opens the login confirmation; web addresses open in the web page; other
 * codes have no processor (null).
 */
public class QRCodeFactory {

    public static IQRCodeProcessor getQRCodeProcessor(String code) {
        if (StringUtils.isEmpty(code)) {
            return null;
        }
        Matcher login = Pattern.compile("(?:^|[?&])qrCodeId=([^&#]+)").matcher(code.trim());
        if (login.find()) {
            String qrCodeId = login.group(1);
            return (context, scanned) -> ScanToLoginActivity.startActivity((Activity) context, qrCodeId);
        }
        String lower = code.trim().toLowerCase(Locale.ROOT);
        if (lower.startsWith("http://") || lower.startsWith("https://")) {
            return new HttpCodeProcessor();
        }
        return null;
    }
}
