package com.zennomex.baselibrary.communication;

import android.graphics.Bitmap;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * QR code service, found through ARouter ("/qrcode/qrcodeprovider").
 */
public interface IQRCodeProvider extends IProvider {

    /**
     * @return the text in the QR code of the bitmap, or null when none is found
     */
    String syncDecodeQRCode(Bitmap bitmap);

    /**
     * @return a QR code bitmap of the text, heightPix square, with the logo in the middle when given
     */
    Bitmap createQRCode(String str, int heightPix, Bitmap logoBm);
}
