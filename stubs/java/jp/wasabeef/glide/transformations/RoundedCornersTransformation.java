// Stand-in for glide-transformations 2.x (jp.wasabeef.glide.transformations.RoundedCornersTransformation):
// the served 4.x release needs Glide 4, and the code uses Glide 3.8.0. A Glide 3 BitmapTransformation
// that rounds the chosen corners of the image (radius in pixels), inset by margin.
package jp.wasabeef.glide.transformations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Draws the source through a clamped shader into a bitmap of its own size, filling only a
 * rectangle inset by margin; chosen corners get the radius, so TOP rounds only the top two.
 */
public class RoundedCornersTransformation extends BitmapTransformation {

    /**
     * The library also has OTHER_ and DIAGONAL_ corner types, which this stub lacks.
     */
    public enum CornerType {
        ALL, TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT, TOP, BOTTOM, LEFT, RIGHT
    }

    private final int radius;
    private final int margin;
    private final CornerType cornerType;

    public RoundedCornersTransformation(Context context, int radius, int margin) {
        this(context, radius, margin, CornerType.ALL);
    }

    public RoundedCornersTransformation(Context context, int radius, int margin, CornerType cornerType) {
        super(context);
        this.radius = radius;
        this.margin = margin;
        this.cornerType = cornerType != null ? cornerType : CornerType.ALL;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float r = radius;
        float tl = has(CornerType.TOP_LEFT, CornerType.TOP, CornerType.LEFT) ? r : 0;
        float tr = has(CornerType.TOP_RIGHT, CornerType.TOP, CornerType.RIGHT) ? r : 0;
        float br = has(CornerType.BOTTOM_RIGHT, CornerType.BOTTOM, CornerType.RIGHT) ? r : 0;
        float bl = has(CornerType.BOTTOM_LEFT, CornerType.BOTTOM, CornerType.LEFT) ? r : 0;
        Path path = new Path();
        path.addRoundRect(new RectF(margin, margin, width - margin, height - margin),
                new float[]{tl, tl, tr, tr, br, br, bl, bl}, Path.Direction.CW);
        canvas.drawPath(path, paint);
        return result;
    }

    private boolean has(CornerType own, CornerType side1, CornerType side2) {
        return cornerType == CornerType.ALL || cornerType == own || cornerType == side1 || cornerType == side2;
    }

    @Override
    public String getId() {
        return "RoundedTransformation(radius=" + radius + ", margin=" + margin + ", cornerType=" + cornerType.name() + ")";
    }
}
