/*
 * Exposes QR decoding and generation under the IQRCodeProvider route by delegating to QRCodeUtil;
 * init does nothing.
 */
package com.google.zxing.client.android;

import android.content.Context;
import android.graphics.Bitmap;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.zxing.WriterException;
import com.zennomex.baselibrary.communication.IQRCodeProvider;

@Route(path = "/qrcode/qrcodeprovider")
public class QRCodeProvider implements IQRCodeProvider {
    @Override
    public String syncDecodeQRCode(Bitmap bitmap) {
        return QRCodeUtil.syncDecodeQRCode(bitmap);
    }

    @Override
    public Bitmap createQRCode(String str, int heightPix, Bitmap logoBm) {
        try {
            return QRCodeUtil.createQRCode(str, heightPix, logoBm);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void init(Context context) {

    }
}
