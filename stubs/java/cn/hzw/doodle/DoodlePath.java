// Stand-in for Doodle (cn.hzw.doodle), which no registry serves. One stroke in image coordinates: a
// free-hand path, an arrow or a rectangle outline, drawn with the stroke's colour and width.
package cn.hzw.doodle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import cn.hzw.doodle.core.IDoodle;
import cn.hzw.doodle.core.IDoodleColor;
import cn.hzw.doodle.core.IDoodleItem;
import cn.hzw.doodle.core.IDoodleShape;

public class DoodlePath implements IDoodleItem {

    private final IDoodleShape shape;
    private final IDoodleColor color;
    private final float size;
    private final Path path = new Path();
    private final float startX;
    private final float startY;
    private float endX;
    private float endY;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DoodlePath(IDoodleShape shape, IDoodleColor color, float size, float x, float y) {
        this.shape = shape;
        this.color = color;
        this.size = size;
        this.startX = this.endX = x;
        this.startY = this.endY = y;
        path.moveTo(x, y);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void lineTo(float x, float y) {
        path.quadTo(endX, endY, (x + endX) / 2f, (y + endY) / 2f);
        endX = x;
        endY = y;
    }

    @Override
    public void draw(Canvas canvas) {
        color.config(paint);
        paint.setStrokeWidth(size);
        // Only the hollow rectangle and the arrow get their own drawing here; every other shape
        // falls through to the free-hand path. Doodle draws lines, circles and filled rectangles
        // as those shapes.
        if (shape == DoodleShape.HOLLOW_RECT) {
            canvas.drawRect(Math.min(startX, endX), Math.min(startY, endY),
                    Math.max(startX, endX), Math.max(startY, endY), paint);
        } else if (shape == DoodleShape.ARROW) {
            canvas.drawLine(startX, startY, endX, endY, paint);
            double angle = Math.atan2(endY - startY, endX - startX);
            float head = Math.max(size * 3f, 20f);
            for (double side : new double[]{Math.PI * 5 / 6, -Math.PI * 5 / 6}) {
                canvas.drawLine(endX, endY, (float) (endX + head * Math.cos(angle + side)),
                        (float) (endY + head * Math.sin(angle + side)), paint);
            }
        } else {
            Path p = new Path(path);
            p.lineTo(endX, endY);
            canvas.drawPath(p, paint);
        }
    }

    @Override
    public IDoodleColor getColor() {
        return color;
    }

    @Override
    public float getSize() {
        return size;
    }

    /**
     * The mosaic "colour": the board's image shrunk by the level (block size in pixels) and
     * stretched back without filtering, so strokes painted with it show the image in blocks.
     */
    public static DoodleColor getMosaicColor(IDoodle doodle, int level) {
        Bitmap source = doodle.getBitmap();
        int step = Math.max(1, level);
        int w = Math.max(1, source.getWidth() / step);
        int h = Math.max(1, source.getHeight() / step);
        Bitmap small = Bitmap.createScaledBitmap(source, w, h, false);
        Bitmap mosaic = Bitmap.createScaledBitmap(small, source.getWidth(), source.getHeight(), false);
        if (small != mosaic && small != source) {
            small.recycle();
        }
        return new DoodleColor(mosaic);
    }
}
