package com.zennomex.baselibrary.decode;

import com.zennomex.baselibrary.decode.processer.HttpCodeProcessor;
import com.zennomex.baselibrary.utils.StringUtils;

import java.util.Locale;

/**
 * Picks the processor for a scanned code: web addresses open in the web page; other codes have
 * no processor (null).
 */
public class QRCodeFactory {

    public static IQRCodeProcessor getQRCodeProcessor(String code) {
        if (StringUtils.isEmpty(code)) {
            return null;
        }
        String lower = code.trim().toLowerCase(Locale.ROOT);
        if (lower.startsWith("http://") || lower.startsWith("https://")) {
            return new HttpCodeProcessor();
        }
        return null;
    }
}
