/*
 * Exercises the web container WebActivity under Robolectric with native graphics: starting it from
 * a caller, its share board, returning a sub-app's result, the JavaScript bridges registered on
 * its WebView, payment answers and QR scanning. A bare caller activity records the intent a
 * starter builds, and web() turns that intent into a running WebActivity. page() finds the
 * WebViewFragment in flt_container. Bridges are taken from the shadow WebView's registered
 * interfaces and called straight from the test. Their answers appear as callback(id, ok, payload)
 * scripts read by lastJs, or, for PayBridge, as javascript: URLs loaded into the view.
 */
package com.zennomex.webview;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.webkit.WebView;


import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.huawei.hms.ml.scan.HmsScan;
import com.hw.scan.DefinedActivity;
import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.bean.Application;
import com.zennomex.baselibrary.bean.Message;
import com.zennomex.baselibrary.decode.IQRCodeProcessor;
import com.zennomex.baselibrary.decode.QRCodeFactory;
import com.zennomex.baselibrary.jsbridge.HippiusPlugin;
import com.zennomex.baselibrary.utils.WeChatUtils;
import com.zennomex.hippius.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zennomex.testing.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import cn.bingoogolapple.qrcode.ZbarScanActivity;

/** The web container, the JS bridges and scanning. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebJobsTest {

    private static Activity caller() {
        // A plain activity that is used only to start others, so its shadow records what was
        // started.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Starts WebActivity from what a caller's starter put in its intent. */
    private static WebActivity web(Intent started) {
        // Confirms that the starter targeted WebActivity before the activity is built from its
        // intent.
        assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
        WebActivity web = Robolectric.buildActivity(WebActivity.class, started).setup().get();
        // Runs up to two seconds of main looper time so the fragment attaches and the first load
        // is issued.
        TestSupport.idle();
        return web;
    }

    private static WebViewFragment page(WebActivity web) {
        return (WebViewFragment) web.getSupportFragmentManager().findFragmentById(R.id.flt_container);
    }

    private static String lastJs(WebView view) {
        // Returns null until the view has evaluated any script; bridge answers arrive as evaluated
        // script.
        return shadowOf(view).getLastEvaluatedJavascript();
    }

    @Test
    public void webPageSharesBySmsAndHandsTheResultBack() {
        Activity caller = caller();
        // The Message carries the share content; the SMS body built later joins its title, summary
        // and address with newlines.
        Message message = new Gson().fromJson("{\"shareTo\":\"ALL\",\"UIType\":4,\"urlMsgs\":[{\"redirectUrll\":"
                + "\"https://news.example/a\",\"title\":\"Plant tour\",\"summary\":\"Friday 9:00\"}]}", Message.class);
        WebActivity.startActivity(caller, "https://news.example/a", true, "Notice", message, "7");
        WebActivity web = web(shadowOf(caller).getNextStartedActivity());
        WebViewFragment page = page(web);
        assertEquals("https://news.example/a", shadowOf(page.getWebView()).getLastLoadedUrl());
        assertEquals("Notice", ((android.widget.TextView) web.findViewById(R.id.header_tv_title)).getText().toString());

        // The right header icon opens the share board, which offers three channels.
        web.findViewById(R.id.header_iv_right).performClick();
        AlertDialog board = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(3, board.getListView().getAdapter().getCount()); // SMS, e-mail, send to friend
        // Item 0 is SMS, which starts ACTION_SENDTO with an empty smsto: address and the body as
        // an extra.
        shadowOf(board.getListView()).performItemClick(0);
        Intent sms = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").contains("Plant tour\nFriday 9:00\nhttps://news.example/a"));

        // A sub-app opened for a result (request code 8) hands its result back on close.
        Application app = new Gson().fromJson("{\"menuId\":\"m1\",\"menuName\":\"Pay\"}", Application.class);
        // Request code 8 marks the sub-app as opened for a result.
        WebActivity.startActivityForResult(caller, "https://pay.example/", app, 0, 8);
        WebActivity sub = web(shadowOf(caller).getNextStartedActivity());
        // The stored string becomes the result extra when the activity closes.
        sub.setCallBackResult("{\"paid\":false}");
        sub.onBackPressedSupport(); // no page history: the page closes its activity
        assertTrue(sub.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(sub).getResultCode());
        assertEquals("{\"paid\":false}", shadowOf(sub).getResultIntent().getStringExtra(WebActivity.INTENT_APPLICATION_RESULT));
    }

    @Test
    public void aPageOnAnotherHostGetsNoAnswerFromTheBridges() {
        Activity caller = caller();
        WebActivity.startActivity(caller, "https://app.example/", true);
        WebActivity web = web(shadowOf(caller).getNextStartedActivity());
        WebView view = page(web).getWebView();
        // The bridge object is the same one the page would call through the SystemBridge name.
        HippiusPlugin system = (HippiusPlugin) shadowOf(view).getJavascriptInterface("SystemBridge");

        // Reporting a page start on another host makes the bridges ignore calls, so no dialer is
        // started.
        shadowOf(view).getWebViewClient().onPageStarted(view, "https://elsewhere.example/", null); // a followed link
        system.exec("makePhoneCall", "{\"phoneNumber\":\"13800000001\"}", "c1");
        TestSupport.idle();
        assertNull(shadowOf(web).getNextStartedActivity());

        // Once a page on the starting host begins loading, the same call opens the dialer again.
        shadowOf(view).getWebViewClient().onPageStarted(view, "https://app.example/next", null);
        system.exec("makePhoneCall", "{\"phoneNumber\":\"13800000001\"}", "c2");
        TestSupport.idle();
        assertEquals(Intent.ACTION_DIAL, shadowOf(web).getNextStartedActivity().getAction());
    }

    @Test
    public void pluginsAnswerThePageUnderTheirClassNames() {
        Activity caller = caller();
        WebActivity.startActivity(caller, "https://app.example/", true);
        WebActivity web = web(shadowOf(caller).getNextStartedActivity());
        WebView view = page(web).getWebView();
        HippiusPlugin system = (HippiusPlugin) shadowOf(view).getJavascriptInterface("SystemBridge");

        // makePhoneCall opens the dialer with a tel: URI built from phoneNumber.
        system.exec("makePhoneCall", "{\"phoneNumber\":\"13800000001\"}", "c1");
        TestSupport.idle();
        Intent dial = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000001", dial.getDataString());

        // sendSMS puts the recipient in the smsto: URI and the content in sms_body.
        system.exec("sendSMS", "{\"recipient\":\"13800000002\",\"content\":\"hi\"}", "c2");
        TestSupport.idle();
        Intent sms = shadowOf(web).getNextStartedActivity();
        assertEquals("smsto:13800000002", sms.getDataString());
        assertEquals("hi", sms.getStringExtra("sms_body"));

        // saveContacts starts an ACTION_INSERT intent with the contact fields as ContactsContract
        // extras.
        system.exec("saveContacts", "{\"name\":\"Li Lei\",\"phone\":\"13800000003\",\"company\":\"Acme\"}", "c3");
        TestSupport.idle();
        Intent contact = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, contact.getAction());
        assertEquals("Li Lei", contact.getStringExtra(ContactsContract.Intents.Insert.NAME));
        assertEquals("Acme", contact.getStringExtra(ContactsContract.Intents.Insert.COMPANY));

        system.exec("makePhoneCall", "{}", "c4"); // no number: an error back to the page, no dialer
        TestSupport.idle();
        assertNull(shadowOf(web).getNextStartedActivity());
        // The first argument is the failure message, so a failed check prints the script that was
        // evaluated.
        assertTrue(lastJs(view), lastJs(view).contains("callback(\"c4\",false,"));

        HippiusPlugin share = (HippiusPlugin) shadowOf(view).getJavascriptInterface("ShareBridge");
        // The share bridge opens the same board as the header icon; item 1 there is e-mail, which
        // carries the title as the subject.
        share.exec("share", "{\"title\":\"Report\",\"summary\":\"Q3\",\"redirectUrl\":\"https://r.example/q3\","
                + "\"image\":\"https://r.example/q3.png\"}", "c5");
        TestSupport.idle();
        AlertDialog board = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(board.getListView()).performItemClick(1); // e-mail
        Intent mail = shadowOf(web).getNextStartedActivity();
        assertEquals("mailto:", mail.getDataString());
        assertEquals("Report", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void paymentBridgesReportUnpaid() {
        Activity caller = caller();
        WebActivity.startActivity(caller, "https://shop.example/", false);
        WebActivity web = web(shadowOf(caller).getNextStartedActivity());
        WebView view = page(web).getWebView();
        // WeChat pay is set up at start; without the WeChat app it reports so.
        assertNotNull(WeChatUtils.getInstance().getApi());
        HippiusPlugin wechat = (HippiusPlugin) shadowOf(view).getJavascriptInterface("WechatPayBridge");
        // Without the WeChat app installed, the pay call answers the page with an error that says
        // so.
        wechat.exec("pay", "{\"partnerId\":\"p\",\"prepayId\":\"x\"}", "w1");
        TestSupport.idle();
        assertTrue(lastJs(view), lastJs(view).contains("wechat app is not installed"));
        // WeChat's answer, as WeChat sends it to the app's WXPayEntryActivity, reaches the page
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        resp.errStr = "cancelled by user";
        MMessageActV2.Args answer = new MMessageActV2.Args();
        answer.targetPkgName = web.getPackageName();
        answer.targetClassName = web.getPackageName() + ".wxapi.WXPayEntryActivity";
        answer.bundle = new Bundle();
        resp.toBundle(answer.bundle);
        answer.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.send(web, answer);
        // send only records the intent it starts; the app must export the receiving activity so
        // that WeChat can reach it.
        Intent delivered = shadowOf(web).getNextStartedActivity();
        assertTrue(web.getPackageManager().resolveActivity(delivered, 0).activityInfo.exported);
        // The entry activity passes the answer on and finishes at once.
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, delivered).setup().get().isFinishing());
        TestSupport.idle();
        // The answer reaches the page as a failed callback for w1, with the code -2 and the SDK's
        // message.
        assertTrue(lastJs(view), lastJs(view).contains("callback(\"w1\",false,")
                && lastJs(view).contains(":-2,") && lastJs(view).contains("cancelled by user"));
        String payBridge = shadowOf(view).getLastLoadedUrl(); // and PayBridge's weChatPay answer, WeChat's code as it came
        assertTrue(payBridge, payBridge.startsWith("javascript:weChatPayResult(") && payBridge.contains("-2") && payBridge.contains("cancelled by user"));

        HippiusPlugin alipay = (HippiusPlugin) shadowOf(view).getJavascriptInterface("AlipayBridge");
        // Without h5PayUrl the call fails at once with an error naming the missing field.
        alipay.exec("alipay", "{}", "a1");
        TestSupport.idle();
        assertTrue(lastJs(view), lastJs(view).contains("h5PayUrl is null"));
        alipay.exec("alipay", "{\"h5PayUrl\":\"https://mclient.alipay.example/h5?o=1\"}", "a2");
        // With an address, the answer arrives later from another thread, so the test waits for the
        // a2 callback.
        TestSupport.await("alipay answer", () -> lastJs(view).contains("\"a2\""));
        assertTrue(lastJs(view), lastJs(view).contains("6001"));

        // PayBridge answers by loading javascript: URLs instead of evaluating script, so its
        // results are read from the last loaded URL.
        com.zennomex.baselibrary.jsbridge.PayBridge pay =
                (com.zennomex.baselibrary.jsbridge.PayBridge) shadowOf(view).getJavascriptInterface("PayBridge");
        pay.aliPay("app_id=1&biz_content=x");
        // The answer is asynchronous; the wait ends once aliPayResult is loaded.
        TestSupport.await("aliPayResult", () -> String.valueOf(shadowOf(view).getLastLoadedUrl()).startsWith("javascript:aliPayResult"));
        assertTrue(shadowOf(view).getLastLoadedUrl().contains("6001"));
        pay.weChatPay("{\"partnerid\":\"p\"}"); // no appid
        TestSupport.idle();
        assertTrue(shadowOf(view).getLastLoadedUrl().startsWith("javascript:weChatPayResult"));
        // Without an appid the result names the missing field.
        assertTrue(shadowOf(view).getLastLoadedUrl().contains("appid"));
    }

    @Test
    public void scanBridgeStartsTheScannerAndAnswersWithTheCode() {
        // Camera and storage permissions are granted so the scanner starts without a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity caller = caller();
        WebActivity.startActivity(caller, "https://app.example/", false);
        WebActivity web = web(shadowOf(caller).getNextStartedActivity());
        WebView view = page(web).getWebView();
        HippiusPlugin scan = (HippiusPlugin) shadowOf(view).getJavascriptInterface("ScanBridge");
        // The scanner type in the JSON is passed on to DefinedActivity as the CODE_TYPE extra.
        scan.exec("scanner", "{\"type\":\"qrcode\"}", "s1");
        TestSupport.idle();
        Intent started = shadowOf(web).getNextStartedActivity();
        assertEquals(DefinedActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("qrcode", started.getStringExtra("CODE_TYPE"));
        // The result carries an HmsScan under scanResult, as the scanner activity returns it.
        shadowOf(web).receiveResult(started, Activity.RESULT_OK,
                new Intent().putExtra("scanResult", new HmsScan("ORDER 42", "qrcode")));
        TestSupport.idle();
        // The callback payload is the JSON {"result": value}, URL-encoded.
        assertTrue(lastJs(view), lastJs(view).contains("callback(\"s1\",true,\"%7B%22result%22%3A%22ORDER%2042%22%7D\")"));
    }

    /** The album picker's answer: MediaStore's DATA column of the picked picture. */
    public static class Album extends ContentProvider {
        /**
         * Set by the test before the provider is queried; every query returns one row holding this
         * path, whatever the URI or projection.
         */
        static String path;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    static File qrPicture(String text) throws Exception {
        // Encodes the text as a 300 by 300 QR matrix, paints a set module black and a clear one
        // white, and writes the result as a PNG in the cache directory.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                bitmap.setPixel(x, y, m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        // The name is derived from the text's hash code, so the same text always overwrites the
        // same file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qr" + text.hashCode() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void scanRouteDecodesAPictureAndOpensTheScannedPage() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity home = caller();
        // What home and console do to scan.
        ARouter.getInstance().build("/hand/scan").navigation(home, 4096);
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(ZbarScanActivity.class.getName(), started.getComponent().getClassName());
        ZbarScanActivity scanner = Robolectric.buildActivity(ZbarScanActivity.class, started).setup().get();

        Album.path = qrPicture("https://portal.example/form?headerEnable=true&title=Visit").getPath();
        Robolectric.setupContentProvider(Album.class, "media");
        // The album icon starts ACTION_PICK, and the scanner resolves the answer's content URI to
        // a file path through Album.
        scanner.findViewById(R.id.iv_album).performClick();
        Intent pick = shadowOf(scanner).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(scanner).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        // Decoding runs off the main thread; the scanner finishes once it has a code, so finishing
        // marks the result.
        TestSupport.await("the decoded picture", scanner::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        HmsScan scan = shadowOf(scanner).getResultIntent().getParcelableExtra("scanResult");
        String code = scan.getOriginalValue();
        assertEquals("https://portal.example/form?headerEnable=true&title=Visit", code);

        // The console hands the code on: a web address opens in the web page.
        IQRCodeProcessor processor = QRCodeFactory.getQRCodeProcessor(code);
        processor.process(home, code);
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(code, page.getStringExtra(WebActivity.URL));
        assertTrue(page.getBooleanExtra(WebActivity.HEADER_ENABLE, false));
        assertEquals("Visit", page.getStringExtra(WebActivity.TITLE));
        assertNull(QRCodeFactory.getQRCodeProcessor("ORDER 42")); // not an address: nothing opens
    }
}
