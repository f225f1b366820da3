/*
 * Static helpers for an app built on this library, most of them reaching resources through the
 * application context that Hippius supplies. String lookups go through a cached context rebuilt in
 * the language stored under "sp_lang", so text follows the in-app language choice while colors,
 * dimensions and drawables come from the plain application resources. Request failures are turned
 * into a {code, message} pair that falls back to a generic request-error string when no message
 * was found. The session helpers clear the stored user data, post LogoutEvent and only then route
 * to the login page. Two kinds of static state are shared by all callers: the last accepted click
 * time and the localized context cache.
 */
package com.zennomex.baselibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Environment;
import android.util.Base64;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.config.Constants;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.rxbus.LogoutEvent;
import com.zennomex.baselibrary.rxbus.RxBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.HttpException;

/**
 * Common helpers: resources, units, dates, request bodies, session handling.
 */
public class Utils {
    private static final String TAG = "Utils";

    /**
     * Route of com.zennomex.mainlibrary.activity.HomeActivity.
     */
    public static final String HOME_ROUTE = "/home/homeactivity";

    /**
     * Shared by every caller of isFastClick, so an accepted tap on one view blocks taps on any
     * other view for the next 500 ms; it starts at 0, so the first call is accepted.
     */
    private static long lastClickTime;

    private static Context context() {
        return Hippius.getApplicationContext();
    }

    private static Resources resources() {
        return context().getResources();
    }

    /**
     * Cache for strings(): the context created for the last wanted configuration and that
     * configuration itself, always replaced together.
     */
    private static Context localized;
    private static Configuration localizedFrom;

    /**
     * The application's strings in the language stored by Settings ("sp_lang", else the system
     * language): Simplified Chinese for zh_CN, English otherwise, the rule HomeActivity applies to
     * its own context. SettingActivity re-reads its labels through here after storing a new code.
     */
    private static Resources strings() {
        // Works on a copy so that setting a locale here never alters the configuration of the
        // application's own resources.
        Configuration configuration = new Configuration(resources().getConfiguration());
        // Stored "en_US" gives English; nothing stored on a device whose language is zh (any
        // region) gives "zh_CN" through getLanguage and so Simplified Chinese; any other stored
        // code also gives English.
        configuration.setLocale("zh_CN".equals(SPConfig.getString("sp_lang", getLanguage())) ? Locale.SIMPLIFIED_CHINESE : Locale.ENGLISH);
        // createConfigurationContext builds a new context on each call, so one is built only when
        // the wanted configuration changed (a language switch, or a new orientation or font scale)
        // or the application context is a different one.
        if (localized == null || !configuration.equals(localizedFrom) || localized.getApplicationContext() != context().getApplicationContext()) {
            localized = context().createConfigurationContext(configuration);
            localizedFrom = configuration;
        }
        return localized.getResources();
    }

    // ------------------------------------------------------------------ resources

    public static String getString(int resId) {
        // Goes through the localized resources, unlike getColor and getDimen, which use the
        // application resources directly.
        return strings().getString(resId);
    }

    /**
     * The string resource with this name, or "" when there is none.
     */
    public static String getString(String name, Context context) {
        // Uses the given context's resources, so this follows that context's language rather than
        // "sp_lang"; getIdentifier gives 0 when no string has this name.
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        if (id == 0) {
            return "";
        }
        return context.getResources().getString(id);
    }

    public static String intToStringRes(int resId) {
        return getString(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(context(), resId);
    }

    public static int toColorRes(int resId) {
        return getColor(resId);
    }

    /**
     * Resolves a color attribute against the context's theme.
     *
     * @param returnResId true to return the color resource id instead of the color value
     */
    public static int getColorAttr(Context context, int attr, boolean returnResId) {
        TypedValue typedValue = new TypedValue();
        // An attribute missing from the theme gives 0, the same value as a fully transparent
        // color.
        if (!context.getTheme().resolveAttribute(attr, typedValue, true)) {
            return 0;
        }
        // When the attribute holds a literal color rather than a reference, resourceId is 0, so
        // this branch returns 0.
        if (returnResId) {
            return typedValue.resourceId;
        }
        // A referenced color resource is resolved through ContextCompat; otherwise data already
        // holds the literal ARGB value.
        if (typedValue.resourceId != 0) {
            return ContextCompat.getColor(context, typedValue.resourceId);
        }
        return typedValue.data;
    }

    /**
     * getDimensionPixelSize rounds to whole pixels and keeps a non-zero dimension at least 1 px,
     * while getDimenF keeps the fraction.
     */
    public static int getDimen(int resId) {
        return resources().getDimensionPixelSize(resId);
    }

    public static float getDimenF(int resId) {
        return resources().getDimension(resId);
    }

    public static Float toDimenFRes(int resId) {
        return resources().getDimension(resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(context(), resId);
    }

    /**
     * The drawable with this resource name, or null when there is none.
     */
    public static Drawable getDrawable(String name, Context context) {
        int id = getDrawableResId(name, context);
        if (id == 0) {
            return null;
        }
        return ContextCompat.getDrawable(context, id);
    }

    /**
     * The id of the drawable (or mipmap) with this name, or 0 when there is none.
     */
    public static int getDrawableResId(String name, Context context) {
        // Null name or context gives 0, the same answer as a name that is not found.
        if (StringUtils.isEmpty(name) || context == null) {
            return 0;
        }
        // The drawable folder is searched first, so a name present in both drawable and mipmap
        // resolves to the drawable.
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        if (id == 0) {
            id = context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
        }
        return id;
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // A bitmap drawable hands back its own bitmap without drawing anything.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables with no intrinsic size report -1 (a ColorDrawable, for one), which would be an
        // invalid bitmap size, so they get 1 px instead.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before draw, otherwise the drawable paints at its previous bounds,
        // not over this bitmap.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Box blur (three passes) of a down-scaled copy of the bitmap.
     *
     * @param radius blur radius in pixels of the scaled copy, 1..25
     */
    public static Bitmap blurBitmap(Context context, Bitmap source, float radius) {
        if (source == null) {
            return null;
        }
        // Radius is rounded and clamped: 30 gives 25, 0.3 rounds to 0 and becomes 1.
        int r = Math.max(1, Math.min(25, Math.round(radius)));
        // Works on a quarter-size copy, e.g. 1000×800 becomes 250×200, and the result keeps that
        // size; the minimum of 1 keeps sources under 4 px wide or high valid.
        int width = Math.max(1, source.getWidth() / 4);
        int height = Math.max(1, source.getHeight() / 4);
        Bitmap scaled = Bitmap.createScaledBitmap(source, width, height, true);
        int[] pixels = new int[width * height];
        scaled.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] buffer = new int[pixels.length];
        // Each pass blurs rows from pixels into buffer, then columns from buffer back into pixels,
        // so pixels holds the latest result after every pass; repeating a box blur three times
        // gives a softer, Gaussian-like fall-off.
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, buffer, width, height, r, true);
            boxBlur(buffer, pixels, width, height, r, false);
        }
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, width, 0, 0, width, height);
        return out;
    }

    /**
     * Averages each ARGB channel over up to 2r+1 neighbours along one row (horizontal) or one
     * column, where row pixels sit at line*width+k and column pixels at k*width+line. in and out
     * must be different arrays, because every output pixel is computed from unchanged input
     * values.
     */
    private static void boxBlur(int[] in, int[] out, int width, int height, int r, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                long a = 0, red = 0, green = 0, blue = 0;
                int count = 0;
                // The window is clipped at the edges and count shrinks with it: with r = 2 the
                // first pixel averages pixels 0..2 (count 3), not 5.
                for (int k = Math.max(0, i - r); k <= Math.min(length - 1, i + r); k++) {
                    int p = horizontal ? in[line * width + k] : in[k * width + line];
                    a += (p >>> 24) & 0xff;
                    red += (p >> 16) & 0xff;
                    green += (p >> 8) & 0xff;
                    blue += p & 0xff;
                    count++;
                }
                // Each average is at most 255, so the shifted channels never overlap; the cast to
                // int puts alpha values of 128 and above into the sign bit, as ARGB ints expect.
                int color = (int) ((a / count) << 24 | (red / count) << 16 | (green / count) << 8 | (blue / count));
                if (horizontal) {
                    out[line * width + i] = color;
                } else {
                    out[i * width + line] = color;
                }
            }
        }
    }

    // ------------------------------------------------------------------ units

    public static int dp2px(float dp) {
        // Adding 0.5 before truncation rounds positive results to the nearest pixel: 10 dp at
        // density 2.75 is 27.5, giving 28 px.
        return (int) (dp * resources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(float px) {
        return (int) (px / resources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2sp(float px) {
        // scaledDensity includes the user's font scale, so this differs from px2dp whenever the
        // system font size was changed.
        return (int) (px / resources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    // ------------------------------------------------------------------ checks

    /**
     * True when called within 500 ms of the previous accepted call.
     */
    public static boolean isFastClick() {
        // Rejected calls leave lastClickTime unchanged, so the window counts from the last
        // accepted call: accepted at 0, a call at 400 gives true, one at 600 gives false.
        long now = System.currentTimeMillis();
        if (now - lastClickTime < 500) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static boolean isInteger(String value) {
        if (StringUtils.isEmpty(value)) {
            return false;
        }
        // An optional sign then digits only: "+12" and "-0" pass, "1.0" and " 12" fail; there is
        // no range check, so a number too large for long still passes.
        return Pattern.compile("^[-+]?\\d+$").matcher(value).matches();
    }

    public static boolean isEmail(String email) {
        if (StringUtils.isEmpty(email)) {
            return false;
        }
        return Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$").matcher(email).matches();
    }

    /**
     * Mainland China mobile number: 11 digits starting with 13..19.
     */
    public static boolean checkPhoneNum(String phone) {
        if (phone == null) {
            return false;
        }
        // Only the bare 11 digits match; spaces, dashes or a country prefix such as "+86" make it
        // fail.
        Matcher m = Pattern.compile("^1[3-9]\\d{9}$").matcher(phone);
        return m.matches();
    }

    /**
     * yyyy-MM-dd, optionally followed by HH:mm or HH:mm:ss.
     */
    public static boolean matchDate(String date) {
        if (date == null) {
            return false;
        }
        // Checks only the digit shape, so a month of 13 or an hour of 99 still match, while a "T"
        // between date and time fails.
        return Pattern.compile("^\\d{4}-\\d{2}-\\d{2}( \\d{2}:\\d{2}(:\\d{2})?)?$").matcher(date).matches();
    }

    /**
     * True when nowTime lies within [startTime, endTime].
     */
    public static boolean isEffectiveDate(Date nowTime, Date startTime, Date endTime) {
        if (nowTime == null || startTime == null || endTime == null) {
            return false;
        }
        // after and before are strict, so this equality check is what makes both ends of the range
        // inclusive.
        if (nowTime.getTime() == startTime.getTime() || nowTime.getTime() == endTime.getTime()) {
            return true;
        }
        return nowTime.after(startTime) && nowTime.before(endTime);
    }

    /**
     * True when version v1 is greater than v2, comparing dot-separated numbers ("1.10.0" > "1.9.3").
     */
    public static boolean versionBigThan(String v1, String v2) {
        // An empty v1 is never bigger; any non-empty v1 counts as bigger than an empty v2, even
        // "0".
        if (StringUtils.isEmpty(v1)) {
            return false;
        }
        if (StringUtils.isEmpty(v2)) {
            return true;
        }
        String[] a = v1.trim().split("\\.");
        String[] b = v2.trim().split("\\.");
        // The shorter version is padded with zero parts: "2.0" against "2.0.0" is equal, so false;
        // "1.10.0" against "1.9.3" is decided at the second part, 10 > 9.
        int n = Math.max(a.length, b.length);
        for (int i = 0; i < n; i++) {
            long x = i < a.length ? parseVersionPart(a[i]) : 0;
            long y = i < b.length ? parseVersionPart(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }

    /**
     * Keeps only the digits of a part: "3-beta" reads as 3, "rc" as 0, and a digit run too long
     * for long also reads as 0.
     */
    private static long parseVersionPart(String part) {
        String digits = part.replaceAll("[^0-9]", "");
        if (digits.isEmpty()) {
            return 0;
        }
        try {
            return Long.parseLong(digits);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static boolean isDarkModeStatus(Context context) {
        // Only the night bits are compared, so an undefined night mode counts as not dark.
        int mode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }

    public static boolean isPad(Context context) {
        // The size constants rise with screen size, so both LARGE and XLARGE screens count.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * True when the device has fingerprint hardware and at least one enrolled fingerprint.
     */
    @SuppressWarnings("deprecation")
    public static boolean isFingerprintEnable() {
        // FingerprintManager exists only from API 23, so older devices report false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || context() == null) {
            return false;
        }
        try {
            FingerprintManager manager = (FingerprintManager) context().getSystemService(Context.FINGERPRINT_SERVICE);
            return manager != null && manager.isHardwareDetected() && manager.hasEnrolledFingerprints();
        } catch (SecurityException e) {
            return false;
        }
    }

    // ------------------------------------------------------------------ text

    /**
     * Wraps every occurrence of key in text in a font tag of the given color, for Html.fromHtml.
     */
    public static String highlightedText(String text, String key, String color) {
        // Null text comes back as null and an empty key leaves the text unchanged.
        if (text == null || StringUtils.isEmpty(key)) {
            return text;
        }
        StringBuilder builder = new StringBuilder();
        // Matching ignores case, but the appended slices come from the original text: "Hello
        // hello" with key "HELLO" wraps both words, each keeping its own case.
        String lowerText = text.toLowerCase(Locale.ROOT);
        String lowerKey = key.toLowerCase(Locale.ROOT);
        int from = 0;
        int index;
        while ((index = lowerText.indexOf(lowerKey, from)) >= 0) {
            builder.append(text, from, index);
            builder.append("<font color=\"").append(color).append("\">")
                    .append(text, index, index + key.length())
                    .append("</font>");
            // The search resumes after the whole match, so matches never overlap: "aaa" with key
            // "aa" wraps the first two letters and leaves the last "a" plain.
            from = index + key.length();
        }
        builder.append(text.substring(from));
        return builder.toString();
    }

    /**
     * The system language as "zh_CN" or "en_US".
     */
    public static String getLanguage() {
        Locale locale = Locale.getDefault();
        // Every Chinese locale, whatever its region or script, maps to "zh_CN"; all other
        // languages map to "en_US".
        if ("zh".equals(locale.getLanguage())) {
            return "zh_CN";
        }
        return "en_US";
    }

    /**
     * The language sent in request headers, in the same form as getLanguage.
     */
    public static String getLanguageForHeader() {
        return getLanguage();
    }

    // ------------------------------------------------------------------ network

    public static RequestBody getRequestBody(String value) {
        // A null value is sent as an empty text/plain body rather than failing.
        return RequestBody.create(MediaType.parse("text/plain"), value == null ? "" : value);
    }

    /**
     * Reads a request failure as {code, message}. The code is the HTTP status, or -1 when the
     * request never got an answer. The message is the server's "message" field when present.
     */
    public static String[] getError(Throwable throwable) {
        // The code stays "-1" for anything other than an HttpException, null included.
        String code = "-1";
        String message = null;
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            code = String.valueOf(httpException.code());
            try {
                if (httpException.response() != null) {
                    ResponseBody errorBody = httpException.response().errorBody();
                    if (errorBody != null) {
                        // string() consumes and closes the body, so it can be read only once.
                        String body = errorBody.string();
                        JsonObject json = JsonParser.parseString(body).getAsJsonObject();
                        if (json.has("message") && !json.get("message").isJsonNull()) {
                            message = json.get("message").getAsString();
                        }
                    }
                }
            } catch (Exception e) {
                // A body that is not a JSON object, a non-text "message" or a read error is only
                // logged, and the HTTP reason phrase is used instead.
                LogUtils.e(TAG, "unreadable error body: " + e.getMessage());
            }
            // A 404 with body {"message":"not found"} gives {"404", "not found"}; with an
            // unreadable body it gives {"404", "Not Found"} from the status line.
            if (message == null) {
                message = httpException.message();
            }
        } else if (throwable instanceof SocketTimeoutException || throwable instanceof ConnectException
                || throwable instanceof UnknownHostException) {
            // Timeouts, refused connections and unresolved hosts all get the same localized
            // network text, with code "-1".
            message = getString(R.string.base_network_error);
        } else if (throwable != null) {
            message = throwable.getMessage();
        }
        // Covers a null throwable, exceptions without a message and an empty reason phrase, as
        // HTTP/2 answers have.
        if (StringUtils.isEmpty(message)) {
            message = getString(R.string.base_request_error);
        }
        return new String[]{code, message};
    }

    /**
     * Reads an error answer body as {code, message}: its "code" and "message" fields when it is
     * JSON, else "-1" and the body text.
     */
    public static String[] getError(ResponseBody responseBody) {
        String code = "-1";
        String message = null;
        if (responseBody != null) {
            try {
                String body = responseBody.string();
                try {
                    // A JSON number such as 500 also passes, since getAsString turns it into
                    // "500".
                    JsonObject json = JsonParser.parseString(body).getAsJsonObject();
                    if (json.has("code") && !json.get("code").isJsonNull()) {
                        String value = json.get("code").getAsString();
                        // Only integer text is taken as the code: "500" is used, "E1001" leaves
                        // "-1".
                        if (isInteger(value)) {
                            code = value;
                        }
                    }
                    if (json.has("message") && !json.get("message").isJsonNull()) {
                        message = json.get("message").getAsString();
                    }
                } catch (RuntimeException notJson) {
                    // Text that is not a JSON object, such as "Bad Gateway", becomes the message
                    // itself; an empty body parses as JSON null, fails getAsJsonObject and so
                    // yields "", which is then replaced by the generic text.
                    message = body;
                }
            } catch (IOException e) {
                // A read failure keeps code "-1" and ends with the generic message.
                LogUtils.e(TAG, "unreadable body: " + e.getMessage());
            }
        }
        if (StringUtils.isEmpty(message)) {
            message = getString(R.string.base_request_error);
        }
        return new String[]{code, message};
    }

    public static String getInjaPrivacyPolicy() {
        // The lang parameter is the stored "sp_lang" value or the system language, e.g.
        // "?lang=en_US", the same lookup strings() uses, so pages match the app's labels.
        return Constants.BASE_URL + "hipsam/hippius/v1/public/privacy-policy?lang=" + getCurrentLanguage();
    }

    public static String getInjaUserAgreement() {
        return Constants.BASE_URL + "hipsam/hippius/v1/public/user-agreement?lang=" + getCurrentLanguage();
    }

    public static String getBaiduPrivacy() {
        return Constants.BASE_URL + "hipsam/hippius/v1/public/ocr-privacy-policy?lang=" + getCurrentLanguage();
    }

    public static String getHelpCenterUrl() {
        return Constants.BASE_URL + "hipsam/hippius/v1/public/help-center?lang=" + getCurrentLanguage();
    }

    /**
     * The payment page; callers append the access token.
     */
    public static String getPaymentPkgUrl() {
        // Ends with "access_token=" so the token text can be appended directly.
        return Constants.BASE_URL + "hipsam/hippius/v1/public/payment-package?access_token=";
    }

    private static String getCurrentLanguage() {
        return SPConfig.getString("sp_lang", getLanguage());
    }

    // ------------------------------------------------------------------ id encoding

    /**
     * Encodes an id for the server: AES (key = MD5 of the key string), then URL-safe Base64.
     * Empty values are returned as they are.
     */
    public static String en(String value, String key) {
        // Null or empty values and a null key come back unchanged without touching the cipher.
        if (StringUtils.isEmpty(value) || key == null) {
            return value;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // ECB with a fixed key means the same value and key always give the same output.
            cipher.init(Cipher.ENCRYPT_MODE, aesKey(key));
            byte[] bytes = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
            // URL-safe letters, no padding and no line breaks, so the text can go into a URL path
            // or query without escaping.
            return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        } catch (Exception e) {
            // On any failure the reason is logged and the plain value is returned.
            LogUtils.e(TAG, "en failed: " + e.getMessage());
            return value;
        }
    }

    /**
     * Reverses en. A value that was not encoded with this key is returned unchanged.
     */
    public static String de(String value, String key) {
        if (StringUtils.isEmpty(value) || key == null) {
            return value;
        }
        try {
            // Input that is not valid Base64 throws here, and a wrong key normally fails the
            // padding check in doFinal; both land in the catch and return the input as it was.
            byte[] bytes = Base64.decode(value, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, aesKey(key));
            return new String(cipher.doFinal(bytes), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return value;
        }
    }

    private static SecretKeySpec aesKey(String key) throws Exception {
        // MD5 always gives 16 bytes, which makes this an AES-128 key whatever the key string's
        // length.
        byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(digest, "AES");
    }

    // ------------------------------------------------------------------ files

    /**
     * Deletes a file, or a directory with everything in it.
     */
    public static boolean deleteFile(File file) {
        // Null or a path that does not exist gives false.
        if (file == null || !file.exists()) {
            return false;
        }
        // Children are deleted first, because File.delete fails on a directory that still has
        // entries.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        // The result reflects only this last delete; a child left behind makes a directory's
        // delete fail and so shows as false.
        return file.delete();
    }

    /**
     * Writes the bitmap as JPEG to path, creating the parent directories.
     */
    public static boolean bitmapToFile(Context context, Bitmap bitmap, String path) {
        if (bitmap == null || StringUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        // The mkdirs result is not checked; if it fails, opening the stream throws and the method
        // returns false.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // An existing file is overwritten; the stream is closed by try-with-resources even when
        // compress fails. Quality 100 keeps the most detail JPEG allows.
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            LogUtils.e(TAG, "bitmapToFile failed: " + e.getMessage());
            return false;
        }
    }

    /**
     * The app's external cache directory when storage is mounted, else its internal cache.
     */
    public static File getExternalCacheDir() {
        Context context = context();
        File dir = null;
        // getExternalCacheDir can be null even when mounted, so the internal cache is the fallback
        // in both cases.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalCacheDir();
        }
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir;
    }

    // ------------------------------------------------------------------ time

    /**
     * Parses a date text in the given pattern to epoch milliseconds, 0 when it cannot be read.
     */
    public static long TimeString2Long(String time, String pattern) {
        if (StringUtils.isEmpty(time) || StringUtils.isEmpty(pattern)) {
            return 0L;
        }
        try {
            // Uses the device locale, so month or day names in the pattern must be in its
            // language; SimpleDateFormat is lenient by default, so out-of-range fields roll over
            // instead of failing.
            Date date = new SimpleDateFormat(pattern, Locale.getDefault()).parse(time);
            return date == null ? 0L : date.getTime();
        } catch (ParseException e) {
            return 0L;
        }
    }

    /**
     * Milliseconds until the next background switch hour (6, 9, 17 or 20 o'clock).
     */
    public static long getTimeToSwitchImg() {
        Calendar now = Calendar.getInstance();
        // Hours are in ascending order, so the first one still ahead today is the nearest.
        int[] hours = {6, 9, 17, 20};
        Calendar next = null;
        for (int hour : hours) {
            Calendar candidate = (Calendar) now.clone();
            candidate.set(Calendar.HOUR_OF_DAY, hour);
            candidate.set(Calendar.MINUTE, 0);
            candidate.set(Calendar.SECOND, 0);
            candidate.set(Calendar.MILLISECOND, 0);
            // after is strict, so at exactly 9:00:00.000 the next switch is 17:00; at 18:30 it is
            // 20:00, 1.5 h or 5,400,000 ms away.
            if (candidate.after(now)) {
                next = candidate;
                break;
            }
        }
        // After 20:00 no hour is left today, so tomorrow at 6:00 is used: from 21:00 that is 9 h.
        if (next == null) {
            next = (Calendar) now.clone();
            next.add(Calendar.DAY_OF_MONTH, 1);
            next.set(Calendar.HOUR_OF_DAY, hours[0]);
            next.set(Calendar.MINUTE, 0);
            next.set(Calendar.SECOND, 0);
            next.set(Calendar.MILLISECOND, 0);
        }
        // Clamped to at least 1000 ms: at 8:59:59.500 the 500 ms left become 1000.
        return Math.max(1000L, next.getTimeInMillis() - now.getTimeInMillis());
    }

    // ------------------------------------------------------------------ navigation and session

    /**
     * Opens HomeActivity (route "/home/homeactivity").
     */
    public static void openHomePage(Context context) {
        ARouter.getInstance().build(HOME_ROUTE).navigation(context);
    }

    /**
     * Starts HomeActivity in a fresh task, so every screen is rebuilt.
     */
    public static void restartHomeActivity() {
        // NEW_TASK is required because the application context is not an Activity, and CLEAR_TASK
        // removes every activity already in that task.
        ARouter.getInstance().build(HOME_ROUTE)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation(context());
    }

    /**
     * Clears the session (token and user data), tells every subscriber through LogoutEvent and
     * opens the login page.
     */
    public static void logout() {
        // The session is cleared and the event posted before the login page opens.
        logoutNoJump();
        openLoginPage(null);
    }

    /**
     * Logout chosen in the settings: the login page is told it was opened from there.
     */
    public static void logoutBySetting() {
        logoutNoJump();
        // The extra FROM_SETTING is "Y" here, while plain logout adds no extra.
        openLoginPage("Y");
    }

    /**
     * Clears the session and posts LogoutEvent without opening any page.
     */
    public static void logoutNoJump() {
        Hippius.clearAccessToken();
        Hippius.putConfig("inja_user_info", null);
        Hippius.putConfig("inja_tenant_user_info", null);
        // The tenant id is kept in two places, the Hippius config and SPConfig, under the same
        // key, so both are removed.
        Hippius.putConfig("inja_current_tenant_id", null);
        SPConfig.removeKey("sp_userid");
        SPConfig.removeKey("inja_current_tenant_id");
        SPConfig.removeKey("current_role_id");
        // Posted last, after every stored value is gone, so subscribers never get the event while
        // the token is still stored.
        RxBus.get().post(new LogoutEvent());
    }

    private static void openLoginPage(String fromSetting) {
        Context context = context();
        Activity current = null;
        try {
            // A failure to get the current activity is logged and treated like having none.
            current = Hippius.getCurrentActivity();
        } catch (RuntimeException e) {
            LogUtils.e(TAG, "no current activity: " + e.getMessage());
        }
        com.alibaba.android.arouter.facade.Postcard postcard = ARouter.getInstance().build(Constants.LOGIN_ROUTE);
        if (fromSetting != null) {
            postcard.withString("FROM_SETTING", fromSetting);
        }
        // With an activity the login page opens in its task; without one the application context
        // needs NEW_TASK to start it.
        if (current != null) {
            postcard.navigation(current);
        } else {
            postcard.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation(context);
        }
    }
}
