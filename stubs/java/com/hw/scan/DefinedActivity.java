// Stand-in for the HMS ScanKit custom scan screen (com.hw.scan.DefinedActivity), whose library no
// registry serves. A full-screen camera scan (the ZBarView stand-in, decoding with ZXing) with a
// close button, built in code. A decoded code is returned as RESULT_OK with the extra
// "scanResult" (an HmsScan); closing, or a camera that cannot be opened, returns RESULT_CANCELED.
// The extra "CODE_TYPE" (e.g. "all", "qrcode") is kept as the scan's format name.
package com.hw.scan;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.huawei.hms.ml.scan.HmsScan;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

public class DefinedActivity extends Activity implements QRCodeView.Delegate {

    public static final String EXTRA_CODE_TYPE = "CODE_TYPE";
    public static final String EXTRA_SCAN_RESULT = "scanResult";
    private static final int REQUEST_CAMERA = 1;

    private ZBarView scanView;
    private String codeType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        codeType = getIntent().getStringExtra(EXTRA_CODE_TYPE);
        if (codeType == null) {
            codeType = "all";
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        scanView = new ZBarView(this, null);
        scanView.setDelegate(this);
        root.addView(scanView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        TextView close = new TextView(this);
        close.setText("\u2715");
        close.setTextColor(Color.WHITE);
        close.setTextSize(22);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        close.setPadding(pad, pad, pad, pad);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        root.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        setContentView(root);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            scanView.startCamera();
            scanView.startSpotAndShowRect();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                scanView.startCamera();
                scanView.startSpotAndShowRect();
            } else {
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    @Override
    protected void onStop() {
        scanView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        scanView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        if (result == null) {
            return;
        }
        Intent data = new Intent();
        // The format stored is the requested CODE_TYPE, or "all" when none was given, not the
        // format of the code actually read, whereas ScanKit's HmsScan reports the type of the code
        // it detected.
        data.putExtra(EXTRA_SCAN_RESULT, new HmsScan(result, codeType));
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Toast.makeText(this, "Cannot open the camera", Toast.LENGTH_SHORT).show();
        setResult(RESULT_CANCELED);
        finish();
    }
}
