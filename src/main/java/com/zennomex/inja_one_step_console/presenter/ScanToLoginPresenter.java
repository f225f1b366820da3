/*
 * Handles QR code login with three public methods, each sending the same scanLogin request with
 * the QR code and token on the io scheduler and handling the reply on the main thread. They differ
 * only in which reply code counts as success: startToScan expects "hips.waiting.confirm",
 * scanToLogin "hips.logging.in" and scanToCancel "hips.login.cancel". All three handlers map
 * failures the same way: a null reply gives the unknown-error string, "hips.qrcode.invalid" gives
 * the invalid-code string, any other code gives the server's own message, and a thrown error gives
 * the message taken from getError.
 */
package com.zennomex.inja_one_step_console.presenter;

import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.bean.ScanLoginResult;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.inja_one_step_console.R;
import com.zennomex.inja_one_step_console.activity.IScanToLoginActivity;
import com.zennomex.inja_one_step_console.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * description: Scan qr code to login.
 */

public class ScanToLoginPresenter extends BasePresenter<IScanToLoginActivity> {
    /**
     * One service per presenter, shared by all three requests.
     */
    private ApiService apiService = RetrofitClient.getInstance().getService(ApiService.class);

    public void scanToLogin(String qrCode, String token) {
        apiService.scanLogin(qrCode, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::scanToLoginSuccess, this::scanToLoginError);
    }

    /**
     * On success the view gets true and the reply's QR code id in place of a message.
     */
    private void scanToLoginSuccess(ScanLoginResult scanLoginResult) {
        if (scanLoginResult==null){
            getView().scanToLoginResult(false, Utils.getString(R.string.base_unknown_error));
            return;
        }
        if (scanLoginResult != null && "hips.logging.in".equals(scanLoginResult.getCode())) {
            String qrCodeId = scanLoginResult.getQrCodeId();
            getView().scanToLoginResult(true, qrCodeId);
        } else {
            String message;
            // Only the invalid-code reply is mapped to a local string; the message for every other
            // code comes from the server.
            if ("hips.qrcode.invalid".equals(scanLoginResult.getCode())) {
                message = Utils.getString(R.string.base_invalid_qr_code);
            } else {
                message = scanLoginResult.getMessage();
            }
            getView().scanToLoginResult(false, message);
        }
    }

    private void scanToLoginError(Throwable e) {
        // The second element of the array from getError is the text shown to the view.
        String[] error = getError(e);
        getView().scanToLoginResult(false, error[1]);
    }

    /**
     * Sends the same request as scanToLogin; only the handler and the view callback differ.
     */
    public void scanToCancel(String qrCode, String token) {
        apiService.scanLogin(qrCode, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::scanToCancelSuccess, this::scanToCancelError);
    }

    /**
     * Success passes the reply's QR code id, as scanToLoginSuccess does.
     */
    private void scanToCancelSuccess(ScanLoginResult scanLoginResult) {
        if (scanLoginResult==null){
            getView().scanToCancelResult(false, Utils.getString(R.string.base_unknown_error));
            return;
        }
        if ("hips.login.cancel".equals(scanLoginResult.getCode())) {
            String qrCodeId = scanLoginResult.getQrCodeId();
            getView().scanToCancelResult(true, qrCodeId);
        } else {
            String message;
            if ("hips.qrcode.invalid".equals(scanLoginResult.getCode())) {
                message = Utils.getString(R.string.base_invalid_qr_code);
            } else {
                message = scanLoginResult.getMessage();
            }
            getView().scanToCancelResult(false, message);
        }
    }

    private void scanToCancelError(Throwable e) {
        String[] error = getError(e);
        getView().scanToCancelResult(false, error[1]);
    }

    /**
     * Sends the same request as the other two methods; only a "hips.waiting.confirm" reply counts
     * as success.
     */
    public void startToScan(String qrCode, String token) {
        apiService.scanLogin(qrCode, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onStartScanSuccess, this::onStartScanError);
    }

    private void onStartScanSuccess(ScanLoginResult scanLoginResult) {
        if (scanLoginResult==null){
            getView().onStartScanResult(false, Utils.getString(R.string.base_unknown_error));
            return;
        }
        if ("hips.waiting.confirm".equals(scanLoginResult.getCode())) {
            // Success carries no id, so null goes in the message slot.
            getView().onStartScanResult(true, null);
        } else {
            String message;
            if ("hips.qrcode.invalid".equals(scanLoginResult.getCode())) {
                message = Utils.getString(R.string.base_invalid_qr_code);
            } else {
                message = scanLoginResult.getMessage();
            }
            getView().onStartScanResult(false, message);
        }
    }

    private void onStartScanError(Throwable e) {
        // Any thrown error reports false to the view, with getError's second element as the text.
        String[] error = getError(e);
        getView().onStartScanResult(false, error[1]);
    }
}
