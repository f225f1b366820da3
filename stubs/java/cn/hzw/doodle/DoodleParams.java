// Stand-in for Doodle (cn.hzw.doodle), which no registry serves. Board settings the code reads.
package cn.hzw.doodle;

public class DoodleParams {

    /** Whether strokes may leave the image. */
    public boolean mIsDrawableOutside = false;
    public float mMinScale = 0.25f;
    public float mMaxScale = 5f;
}
