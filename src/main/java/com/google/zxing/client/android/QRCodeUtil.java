package com.google.zxing.client.android;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * QR code helpers on ZXing core: reading the text of a code in a bitmap, and drawing a code
 * (black on white, optional logo in the middle).
 */
public final class QRCodeUtil {

    private QRCodeUtil() {
    }

    /** The text of the QR (or other) code in the bitmap, or null when none is found. */
    public static String syncDecodeQRCode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            Result result = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))), hints);
            return result.getText();
        } catch (ReaderException e) {
            return null;
        }
    }

    /**
     * A square QR code of heightPix pixels for the text. With a logo, the code uses the highest
     * error correction and the logo covers the middle fifth of it.
     */
    public static Bitmap createQRCode(String content, int heightPix, Bitmap logoBm) throws WriterException {
        if (content == null || content.isEmpty() || heightPix <= 0) {
            throw new WriterException("empty content or size");
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, logoBm != null ? ErrorCorrectionLevel.H : ErrorCorrectionLevel.M);
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, heightPix, heightPix, hints);
        int size = heightPix;
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
        if (logoBm != null && logoBm.getWidth() > 0 && logoBm.getHeight() > 0) {
            float logoSide = size / 5f;
            float scale = logoSide / Math.max(logoBm.getWidth(), logoBm.getHeight());
            float lw = logoBm.getWidth() * scale;
            float lh = logoBm.getHeight() * scale;
            Canvas canvas = new Canvas(bitmap);
            RectF dst = new RectF((size - lw) / 2f, (size - lh) / 2f, (size + lw) / 2f, (size + lh) / 2f);
            canvas.drawBitmap(logoBm, null, dst, null);
        }
        return bitmap;
    }
}
