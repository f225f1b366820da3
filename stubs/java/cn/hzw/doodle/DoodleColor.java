// Stand-in for Doodle (cn.hzw.doodle), which no registry serves. A plain colour, or a bitmap shader
// (used by the mosaic pen) laid over the image in image coordinates.
package cn.hzw.doodle;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Paint;
import android.graphics.Shader;

import cn.hzw.doodle.core.IDoodleColor;

public class DoodleColor implements IDoodleColor {

    private final int color;
    private final Bitmap bitmap;

    public DoodleColor(int color) {
        this.color = color;
        this.bitmap = null;
    }

    public DoodleColor(Bitmap bitmap) {
        this.color = 0;
        this.bitmap = bitmap;
    }

    public int getColor() {
        return color;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public void config(Paint paint) {
        if (bitmap != null) {
            paint.setColor(0xff000000);
            paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        } else {
            paint.setShader(null);
            paint.setColor(color);
        }
    }

    @Override
    public IDoodleColor copy() {
        return bitmap != null ? new DoodleColor(bitmap) : new DoodleColor(color);
    }
}
