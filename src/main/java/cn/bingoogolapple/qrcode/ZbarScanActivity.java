/*
 * Runs a camera code scanner through a ZBarView and returns the first decoded text to the calling
 * activity, then closes. The view is looked up in onBindView and given this activity as its
 * delegate. onStart starts the camera and scanning, onStop stops the camera and onDestroy releases
 * the view, so every other method relies on onBindView having run first. The view reports back
 * through the Delegate callbacks: a decoded string, a change in ambient brightness, or a camera
 * failure. Buttons toggle the flashlight, go back, or open the gallery so that a saved image can
 * be decoded by the same view.
 */
package cn.bingoogolapple.qrcode;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.MediaStore;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.huawei.hms.ml.scan.HmsScan;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.R;
import cn.bingoogolapple.qrcode.zbar.R2;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.baselibrary.utils.Utils;

/**
 * Scan screen that hands the decoded text back to its caller as the "result" extra with RESULT_OK,
 * then closes. It is the scanner behind the route "/hand/scan" (home and console), whose callers
 * read the code as an HmsScan under "scanResult".
 */
@Route(path = "/hand/scan")
public class ZbarScanActivity extends BaseActivity implements QRCodeView.Delegate {

    /**
     * One of the two flash icons is shown at a time; onOpenFlash and onCloseFlash swap which one
     * is visible.
     */
    @BindView(R2.id.iv_flashoff)
    ImageView imageOff;
    @BindView(R2.id.iv_flashon)
    ImageView imageOn;

    /**
     * Assigned in onBindView; the lifecycle methods and click handlers dereference it without a
     * null check.
     */
    private ZBarView mZBarView;

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected Object setLayout() {
        return R.layout.zarbar_activity_scan;
    }

    @Override
    protected void onBindView(@Nullable Bundle savedInstanceState) {
        mZBarView = findViewById(R.id.zbarview);
        // Registering this activity as delegate routes scan results, brightness changes and camera
        // errors to the callbacks below.
        mZBarView.setDelegate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The camera starts here and stops in onStop, so it is released whenever the screen leaves
        // the foreground and reopened when it returns.
        mZBarView.startCamera();
        mZBarView.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        mZBarView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mZBarView.onDestroy();
        super.onDestroy();
    }


    @Override
    public void onScanQRCodeSuccess(String result) {
        // A null result shows a toast and keeps the screen open; any non-null string, even an
        // empty one, ends the scan.
        if (result != null) {
            vibrate();
            Intent intent = new Intent();
            // The decoded text goes under "result", and as an HmsScan under "scanResult" for the
            // "/hand/scan" callers.
            intent.putExtra("result",result);
            intent.putExtra("scanResult", new HmsScan(result, "QRCODE"));
            // RESULT_OK together with finish hands the intent back to whichever activity started
            // this one for a result.
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            Toast.makeText(this, Utils.getString(R.string.zbar_no_result), Toast.LENGTH_SHORT).show();
        }
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Vibrates for 200 ms as feedback that a code was read.
        vibrator.vibrate(200);
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // 这里是通过修改提示文案来展示环境是否过暗的状态，接入方也可以根据 isDark 的值来实现其他交互效果
        String tipText = mZBarView.getScanBoxView().getTipText();
        // The hint is appended at most once and cut off again at its first index. For example, a
        // tip of "Scan" becomes "Scan" plus the hint when dark, and a second dark report leaves it
        // unchanged. A later bright report then takes substring(0, 4), which restores "Scan".
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        if (isDark) {
            if (!tipText.contains(ambientBrightnessTip)) {
                mZBarView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                mZBarView.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // Only a toast is shown; the activity is not finished.
        Toast("can't open camera");
    }


    @OnClick(R2.id.iv_back)
    void onBack(View view) {
        onBackPressedSupport();
    }

    @OnClick(R2.id.iv_flashoff)
    void onOpenFlash(View view) {
        mZBarView.openFlashlight(); // 打开闪光灯
        imageOff.setVisibility(View.GONE);
        imageOn.setVisibility(View.VISIBLE);
    }

    @OnClick(R2.id.iv_flashon)
    void onCloseFlash(View view) {
        mZBarView.closeFlashlight(); // 关闭闪光灯
        imageOn.setVisibility(View.GONE);
        imageOff.setVisibility(View.VISIBLE);
    }

    @OnClick(R2.id.iv_album)
    void onAlbum(View view) {
        // CAMERA is requested along with the storage permissions. Request code 3 ties the answer
        // to onRequestPermissionsResult.
        String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (hasPermissions(permissions)) {
            goAlbum();
        } else {
            requestPermissions(3, permissions);
        }
    }

    private void goAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Request code 2 is matched in onActivityResult.
        startActivityForResult(intent, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or any other request code is ignored.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            try {
                // 获取选中图片的路径
                Uri selectedImage = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                // Resolves the picked content URI to a file path through the DATA column, because
                // decodeQRCode is given a path string.
                Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                cursor.moveToFirst();
                String picturePath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
                cursor.close();
                mZBarView.decodeQRCode(picturePath);
            } catch (Exception e) {
                // Any failure while resolving the path, such as missing intent data or a null or
                // empty cursor, is only printed. Nothing is decoded and the user sees no message.
                e.printStackTrace();
            }

        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The gallery opens only when hasPermissions reports the same permission list as granted;
        // a refusal does nothing further.
        if (requestCode == 3 && hasPermissions(permissions)) {
            goAlbum();
        }
    }

    /**
     * This screen uses no presenter or view contract, so both factories return null.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected IBaseActivity createView() {
        return null;
    }
}
