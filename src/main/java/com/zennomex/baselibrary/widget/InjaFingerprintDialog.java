/*
 * Shows a borderless dialog that starts fingerprint authentication as soon as it is constructed
 * and reports the outcome to a FingerCheckListener. The constructor sets the layout, gets the
 * FingerprintManager and a CancellationSignal, wires the cancel text and starts authentication.
 * The callbacks write their messages into tvTip. Success calls onCheckSuccess and closes the
 * dialog. The cancel text stops the sensor, closes the dialog and calls onCheckCancel. A back
 * press or an outside touch stops the sensor and cancels the dialog. The shared signal is how the
 * cancel text and cancel() stop authentication.
 */
package com.zennomex.baselibrary.widget;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.zennomex.baselibrary.R;

public class InjaFingerprintDialog extends Dialog {

    private Context mContext;
    private FingerprintManager fingerprintManager;
    private CancellationSignal signal;
    private FingerprintManager.AuthenticationCallback mCallback;
    private TextView tvCancel;
    private TextView tvTip;
    private FingerCheckListener mFingerCheckListener;

    public InjaFingerprintDialog(@NonNull Context context, FingerCheckListener mFingerCheckListener) {
        super(context, R.style.Dialog_No_Border);
        this.mContext = context;
        // setContentView must come before initView, since findViewById finds nothing until the
        // layout is set.
        setContentView(R.layout.logineipa_dialog_fingerprint);
        //获取指纹管理器对象
        initData();
        initView();
        //开始指纹识别
        initFingerprint();
        this.mFingerCheckListener = mFingerCheckListener;
    }

    /**
     * 初始化数据
     */
    private void initData() {
        fingerprintManager = (FingerprintManager) mContext.getSystemService(Context.FINGERPRINT_SERVICE);
        // One signal serves the whole dialog: authenticate registers it, and both the cancel text
        // and cancel() use it to stop listening.
        signal = new CancellationSignal();
    }

    /**
     * 初始化 view
     */
    private void initView() {
        tvTip = findViewById(R.id.tv_tip);
        tvCancel = findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //取消指纹识别监听
                signal.cancel();
                // dismiss rather than cancel is used here, so the overridden cancel() does not run
                // and the listener hears only onCheckCancel.
                dismiss();
                mFingerCheckListener.onCheckCancel();
            }
        });
    }

    @Override
    public void cancel() {
        //返回键或点击外部取消时停止指纹识别监听
        signal.cancel();
        super.cancel();
    }

    private void initFingerprint() {
        //检查权限
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
            // Without the permission nothing is registered, so the dialog stays open with its
            // layout's default tip until the cancel text or cancel() closes it.
            return;
        }

        mCallback = new FingerprintManager.AuthenticationCallback() {
            //指纹识别错误的回调
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);
                tvTip.setText(errString);
                // Only a lockout closes the dialog, 500 ms after its error text is shown; other
                // errors leave it open with their message.
                if(errorCode== FingerprintManager.FINGERPRINT_ERROR_LOCKOUT){
                    closeDialog(500);
                }
            }


            //指纹识别帮助信息的回调
            @Override
            public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                super.onAuthenticationHelp(helpCode, helpString);
                tvTip.setText(helpString);
            }

            //指纹识别成功的回调
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                tvTip.setText("指纹识别成功");
                // The listener is called before dismiss, so it runs while the dialog is still
                // showing.
                mFingerCheckListener.onCheckSuccess();
                dismiss();
            }

            //指纹识别失败的回调
            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
                // A failed match does not end authentication, so the user can try again without
                // reopening the dialog.
                tvTip.setText("指纹识别失败");
            }
        };

        //开始指纹识别
        fingerprintManager.authenticate(null, signal, 0, mCallback, null);
    }


    /**
     * 定时关闭dialog
     *
     * @param time 延迟毫秒数
     */
    private void closeDialog(long time) {
        // Posting to the main looper makes dismiss run on the UI thread once the delay has passed,
        // for example 500 ms after a lockout error.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, time);
    }


    public interface FingerCheckListener{

        void onCheckSuccess();

        void onCheckCancel();
    }
}
