/*
 * Requests one QR code payload from a server-provided URL, after filling the template parameters
 * of a QRCodeInfo with the user's employee number and user id. The employee number comes from a
 * cached tenant-user list in Hippius config, looked up by tenant id. The result reaches the view
 * through onQRCode, which treats an empty payload as a failure.
 */
package com.zennomex.yndt.contacts.presenter;

import com.zennomex.baselibrary.bean.QRCode;
import com.zennomex.baselibrary.bean.QRCodeInfo;
import com.zennomex.baselibrary.bean.TenantUserInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.LogUtils;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.yndt.contacts.fragment.IQRCodeFragment;
import com.zennomex.yndt.contacts.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class QRCodeFragPresenter extends BasePresenter<IQRCodeFragment> {
    private static final String TAG = "QRCodeFragPresenter";

    private ApiService apiService;

    public QRCodeFragPresenter() {
        apiService = RetrofitClient.getInstance().getService(ApiService.class);
    }

    public void getQRCode(QRCodeInfo qrCodeInfo, String tenantId) {
        // The home screen keeps the tenant user list under "inja_tenant_user_info"; the old mine
        // tab under "tenant_user_info" after a profile edit.
        Object tenantUserInfos = Hippius.getConfig("tenant_user_info") != null
                ? Hippius.getConfig("tenant_user_info") : Hippius.getConfig("inja_tenant_user_info");
        // The cast is unchecked. If neither key holds a value, the loop runs over an empty list
        // and empNo stays empty.
        ArrayList<TenantUserInfo> userInfoList = tenantUserInfos == null ? new ArrayList<>() : (ArrayList<TenantUserInfo>) tenantUserInfos;
        String empNo = "";

        // The loop has no break, so when several entries share the tenant id the last one wins. A
        // null tenantId never matches.
        for (TenantUserInfo userInfo : userInfoList) {
            if (tenantId != null && tenantId.equals(userInfo.getTenantId())) {
                empNo = userInfo.getEmployeeNum();
            }
        }

        QRCode qrCode = new QRCode();
        // For example, params "id=${employeeNum}&u=${userId}" with employee E7 and user 42 become
        // "id=E7&u=42". When params are null, the QRCode is sent with no payload set.
        if (qrCodeInfo.getParams() != null) {
            qrCode.setPayload(
                    qrCodeInfo.getParams()
                            .replace("${employeeNum}", empNo)
                            .replace("${userId}", SPConfig.getString("sp_userid", ""))
            );
        }

        LogUtils.e(TAG, qrCodeInfo.getApiUrl() + "=");
        apiService.getQRCode(qrCodeInfo.getApiUrl(), qrCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onQRCodeAccept, this::onQRCodeAcceptError);
    }

    private void onQRCodeAccept(QRCode qrCode) {
        // A reply with an empty or missing payload is reported as a failure with no message.
        if (!StringUtils.isEmpty(qrCode.getPayload())) {
            getView().onQRCode(true, qrCode,null);
        } else {
            getView().onQRCode(false, null,null);
        }
    }

    private void onQRCodeAcceptError(Throwable error) {
        String[] errors = getError(error);
        getView().onQRCode(false, null,errors[1]);
    }

}
