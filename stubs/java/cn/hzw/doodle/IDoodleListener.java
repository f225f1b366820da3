// Stand-in for Doodle (cn.hzw.doodle), which no registry serves. Told when the board is laid out and
// ready, and when save() has rendered the result.
package cn.hzw.doodle;

import android.graphics.Bitmap;

import cn.hzw.doodle.core.IDoodle;

public interface IDoodleListener {

    void onSaved(IDoodle doodle, Bitmap doodleBitmap, Runnable callback);

    void onReady(IDoodle doodle);
}
