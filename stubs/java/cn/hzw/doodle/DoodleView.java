// Stand-in for Doodle (cn.hzw.doodle), which no registry serves. The board: shows the image fitted
// and centred in the view and the items drawn on it (in image coordinates), passes touches to
// its touch detector, undoes the last item and renders the result on save().
package cn.hzw.doodle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.hzw.doodle.core.IDoodle;
import cn.hzw.doodle.core.IDoodleColor;
import cn.hzw.doodle.core.IDoodleItem;
import cn.hzw.doodle.core.IDoodlePen;
import cn.hzw.doodle.core.IDoodleShape;

public class DoodleView extends View implements IDoodle {

    private final Bitmap bitmap;
    private final IDoodleListener listener;
    private final List<IDoodleItem> items = new ArrayList<>();
    private DoodleTouchDetector touchDetector;

    private IDoodleColor color = new DoodleColor(Color.RED);
    private float size;
    private IDoodlePen pen = DoodlePen.BRUSH;
    private IDoodleShape shape = DoodleShape.HAND_WRITE;
    private boolean drawableOutside;
    private float minScale = 0.25f;
    private float maxScale = 5f;

    /** Screen pixels per image pixel, and the image's top-left corner in the view. */
    private float scale = 1f;
    private float transX;
    private float transY;
    private boolean ready;

    /**
     * optimizeDrawing is ignored in this stub.
     */
    public DoodleView(Context context, Bitmap bitmap, boolean optimizeDrawing, IDoodleListener listener) {
        super(context);
        if (bitmap == null) {
            throw new IllegalArgumentException("bitmap is null");
        }
        this.bitmap = bitmap;
        this.listener = listener;
        this.size = 6 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w <= 0 || h <= 0) {
            return;
        }
        // The scale is always the fit-to-view value, because nothing here zooms the board.
        // minScale and maxScale are only stored, whereas the library uses them to limit how far
        // the board can be zoomed.
        scale = Math.min(w / (float) bitmap.getWidth(), h / (float) bitmap.getHeight());
        transX = (w - bitmap.getWidth() * scale) / 2f;
        transY = (h - bitmap.getHeight() * scale) / 2f;
        if (!ready) {
            ready = true;
            if (listener != null) {
                listener.onReady(this);
            }
        }
    }

    public void setDefaultTouchDetector(DoodleTouchDetector detector) {
        this.touchDetector = detector;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchDetector != null) {
            return touchDetector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    /** Image pixels per screen pixel: sizes given in screen pixels times this are image sizes. */
    public float getUnitSize() {
        return 1f / scale;
    }

    /** View x to image x. */
    public float toX(float touchX) {
        return (touchX - transX) / scale;
    }

    /** View y to image y. */
    public float toY(float touchY) {
        return (touchY - transY) / scale;
    }

    public List<IDoodleItem> getAllItem() {
        return Collections.unmodifiableList(new ArrayList<>(items));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.translate(transX, transY);
        canvas.scale(scale, scale);
        canvas.drawBitmap(bitmap, 0, 0, null);
        if (!drawableOutside) {
            canvas.clipRect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
        for (IDoodleItem item : items) {
            item.draw(canvas);
        }
        canvas.restore();
    }

    @Override
    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public void setColor(IDoodleColor color) {
        this.color = color;
    }

    @Override
    public IDoodleColor getColor() {
        return color;
    }

    @Override
    public void setSize(float size) {
        this.size = size;
    }

    @Override
    public float getSize() {
        return size;
    }

    @Override
    public void setPen(IDoodlePen pen) {
        this.pen = pen;
    }

    @Override
    public IDoodlePen getPen() {
        return pen;
    }

    @Override
    public void setShape(IDoodleShape shape) {
        this.shape = shape;
    }

    @Override
    public IDoodleShape getShape() {
        return shape;
    }

    @Override
    public void setIsDrawableOutside(boolean isDrawableOutside) {
        this.drawableOutside = isDrawableOutside;
        invalidate();
    }

    @Override
    public void setDoodleMinScale(float minScale) {
        this.minScale = minScale;
    }

    @Override
    public void setDoodleMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    public float getDoodleMinScale() {
        return minScale;
    }

    public float getDoodleMaxScale() {
        return maxScale;
    }

    @Override
    public void addItem(IDoodleItem item) {
        if (item != null && !items.contains(item)) {
            items.add(item);
            invalidate();
        }
    }

    @Override
    public void removeItem(IDoodleItem item) {
        if (items.remove(item)) {
            invalidate();
        }
    }

    @Override
    public void refresh() {
        invalidate();
    }

    @Override
    public boolean undo() {
        if (items.isEmpty()) {
            return false;
        }
        items.remove(items.size() - 1);
        invalidate();
        return true;
    }

    @Override
    public void save() {
        Bitmap.Config config = bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
        final Bitmap result = bitmap.copy(config, true);
        Canvas canvas = new Canvas(result);
        for (IDoodleItem item : items) {
            if (item instanceof DoodleText) {
                ((DoodleText) item).setSelected(false);
            }
            item.draw(canvas);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onSaved(DoodleView.this, result, null);
                }
            }
        });
    }
}
