// Stand-in for Doodle (cn.hzw.doodle), which no registry serves. How an item is coloured: a plain colour
// or a shader (mosaic).
package cn.hzw.doodle.core;

import android.graphics.Paint;

public interface IDoodleColor {

    void config(Paint paint);

    IDoodleColor copy();
}
