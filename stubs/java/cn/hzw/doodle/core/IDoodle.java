// Stand-in for Doodle (cn.hzw.doodle), which no registry serves. The drawing board as the
// code drives it: current pen, shape, colour and size (in image pixels), the items drawn on the
// image, undo and save.
package cn.hzw.doodle.core;

import android.graphics.Bitmap;

public interface IDoodle {

    Bitmap getBitmap();

    void setColor(IDoodleColor color);

    IDoodleColor getColor();

    void setSize(float size);

    float getSize();

    void setPen(IDoodlePen pen);

    IDoodlePen getPen();

    void setShape(IDoodleShape shape);

    IDoodleShape getShape();

    /** Whether strokes may run outside the image (false: they are clipped to it). */
    void setIsDrawableOutside(boolean isDrawableOutside);

    void setDoodleMinScale(float minScale);

    void setDoodleMaxScale(float maxScale);

    void addItem(IDoodleItem item);

    void removeItem(IDoodleItem item);

    /** Redraws the board. */
    void refresh();

    /** Renders the image with all items and hands it to IDoodleListener.onSaved on the main thread. */
    void save();

    /** Removes the last item; false when there is none. */
    boolean undo();
}
