/*
 * Callback that delivers a list of QR code infos, or a message, along with a success flag.
 */
package com.zennomex.yndt.contacts.activity;

import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.baselibrary.bean.QRCodeInfo;

import java.util.ArrayList;

public interface IMyQRCodeActivity extends IBaseActivity {
    void onQRCodeInfos(boolean success, ArrayList<QRCodeInfo> qrCodeInfos, String msg);
}
