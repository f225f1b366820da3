/*
 * One callback that delivers a QR code result together with a success flag and a message.
 */
package com.zennomex.yndt.contacts.fragment;

import com.zennomex.baselibrary.bean.QRCode;
import com.zennomex.baselibrary.fragment.IBaseFragment;

public interface IQRCodeFragment extends IBaseFragment {

    void onQRCode(boolean success, QRCode qrCode, String msg);

}
