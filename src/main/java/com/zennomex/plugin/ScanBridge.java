/*
 * Exposes a "scanner" action to the JS bridge. execute stores the callback and the requested code
 * type. On API 23 and above it checks camera and storage permissions, then either starts
 * DefinedActivity for a result or asks for the permissions first. onRequestPermissionsResult
 * checks again and either starts the scan or reports "permission denied". onActivityResult turns
 * the returned HmsScan into a {"result": ...} JSON string, URL-encodes it and passes it to the
 * callback field that the earlier request left behind.
 */
package com.zennomex.plugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.zennomex.baselibrary.jsbridge.CallbackContext;
import com.zennomex.baselibrary.jsbridge.HippiusPlugin;
import com.huawei.hms.ml.scan.HmsScan;
import com.hw.scan.DefinedActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：扫码插件
 */
public class ScanBridge extends HippiusPlugin {


    public static final String ACTION_SCAN = "scanner";

    /**
     * Matches the scan activity's result in onActivityResult; results carrying other request codes
     * are not turned into a scan result.
     */
    private final static int REQUEST_CODE_DEFINE = 0X111;

    /**
     * 请求权限的requestCode
     */
    private static final int REQUEST_PERMISSION_CODE = 0x12;

    private static final String CAMERA = "android.permission.CAMERA";

    private static final String READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";

    /**
     * 要扫描的码制
     */
    private String codeType;

    private CallbackContext callbackContext;


    @Override
    public String execute(String action, JSONObject args, CallbackContext callbackContext) {

        // Kept in a field because the answer arrives later, through onRequestPermissionsResult or
        // onActivityResult; a newer call replaces the callback of an older one.
        this.callbackContext = callbackContext;

        if (ACTION_SCAN.equals(action)) {
            // When args is null, codeType keeps whatever the previous call set (null on the first
            // call), and that value still goes out as the CODE_TYPE extra.
            if (args != null) {
                //扫码类型
                codeType = args.optString("type","all");
            }
            // Runtime permissions exist only from Android 6.0 (M); on older versions they are
            // granted at install, so the scan starts directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (hasPermissions(CAMERA,READ_EXTERNAL_STORAGE)) {
                    startScan();
                } else {
                    requestPermissions(new String[]{CAMERA,READ_EXTERNAL_STORAGE},REQUEST_PERMISSION_CODE);
                }
            } else {
                startScan();
            }

        } else {
            callbackContext.onError("");
        }
        return null;
    }

    @Override
    protected void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Checks the current permission state instead of reading grantResults, and does not
        // compare requestCode, so the scan starts only when both permissions are held at this
        // moment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (hasPermissions(CAMERA,READ_EXTERNAL_STORAGE)) {
                startScan();
            } else if (callbackContext != null) {
                callbackContext.onError("permission denied");
            }
        }
    }

    private void startScan() {
        Intent intent = new Intent(getActivity(), DefinedActivity.class);
        intent.putExtra("CODE_TYPE",codeType);
        startActivityForResult(intent, REQUEST_CODE_DEFINE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancellation is checked before requestCode, so any canceled result reaches the JS side
        // as "canceled".
        if (resultCode == Activity.RESULT_CANCELED) {
            callbackContext.onError("canceled");
        } else if (requestCode == REQUEST_CODE_DEFINE) {  //自定义界面扫码结果

            // A missing intent or scan extra returns without calling the callback, so the JS side
            // gets no answer in that case.
            if (data == null) return;

            HmsScan scan = data.getParcelableExtra("scanResult");
            if (scan == null) return;

            String result = scan.getOriginalValue();


            JSONObject resultObj = new JSONObject();

            try {
                resultObj.put("result", result);


                // URLEncoder writes spaces as '+', and the replace turns them into %20. For
                // example, {"result":"a b"} becomes %7B%22result%22%3A%22a%20b%22%7D.
                String s = URLEncoder
                        .encode(resultObj.toString(), "utf-8")
                        .replace("+", "%20");

                Log.e("scan",s);


                callbackContext.onSuccess(s);
            } catch (JSONException | UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

    }
}
