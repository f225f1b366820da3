// Stand-in for Doodle (cn.hzw.doodle), which no registry serves. A text item at a point of the image,
// which can be selected (shown with a frame) and moved.
package cn.hzw.doodle;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import cn.hzw.doodle.core.IDoodle;
import cn.hzw.doodle.core.IDoodleColor;
import cn.hzw.doodle.core.IDoodleSelectableItem;

/**
 * Holds one text item in image coordinates at a fixed size, and frames it when selected. Unlike
 * the library's DoodleText, it cannot be resized or rotated, because size is final and no rotation
 * is kept.
 */
public class DoodleText implements IDoodleSelectableItem {

    private final IDoodle doodle;
    private String text;
    private final float size;
    private final IDoodleColor color;
    private float x;
    private float y;
    private boolean selected;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect bounds = new Rect();

    public DoodleText(IDoodle doodle, String text, float size, IDoodleColor color, float x, float y) {
        this.doodle = doodle;
        this.text = text;
        this.size = size;
        this.color = color;
        this.x = x;
        this.y = y;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        doodle.refresh();
    }

    private Rect measure() {
        paint.setTextSize(size);
        String t = text == null ? "" : text;
        paint.getTextBounds(t, 0, t.length(), bounds);
        bounds.offset((int) x, (int) y);
        return bounds;
    }

    @Override
    public void draw(Canvas canvas) {
        color.config(paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(size);
        canvas.drawText(text == null ? "" : text, x, y, paint);
        if (selected) {
            Rect r = measure();
            Paint frame = new Paint(Paint.ANTI_ALIAS_FLAG);
            frame.setStyle(Paint.Style.STROKE);
            frame.setStrokeWidth(2f);
            frame.setColor(0x88ffffff);
            canvas.drawRect(r.left - 8, r.top - 8, r.right + 8, r.bottom + 8, frame);
        }
    }

    @Override
    public boolean contains(float px, float py) {
        Rect r = measure();
        return px >= r.left - 16 && px <= r.right + 16 && py >= r.top - 16 && py <= r.bottom + 16;
    }

    @Override
    public void setLocation(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public float getLocationX() {
        return x;
    }

    @Override
    public float getLocationY() {
        return y;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public IDoodleColor getColor() {
        return color;
    }

    @Override
    public float getSize() {
        return size;
    }
}
