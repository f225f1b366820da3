// Stand-in for Doodle (cn.hzw.doodle), which no registry serves. One thing drawn on the image, in image
// coordinates.
package cn.hzw.doodle.core;

import android.graphics.Canvas;

public interface IDoodleItem {

    void draw(Canvas canvas);

    IDoodleColor getColor();

    float getSize();
}
