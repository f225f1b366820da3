/*
 * Lets the user position a picture under a centred square and saves what the square covers.
 * onBindView loads the picture, and after layout fitToClip sets the first transform. onViewTouched
 * then edits that transform, and onDoneClick draws the picture through it, shifted to the square's
 * corner, into a bitmap the size of the square. matrixReady stays false until fitToClip runs on a
 * laid-out view, so before that touches are ignored and done cancels.
 */
package com.zennomex.baselibrary.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.R2;
import com.zennomex.baselibrary.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Crops a picture to a square, e.g. for an avatar. The picture at extra image_path_original is
 * moved with one finger and zoomed with two under a fixed centered square; done writes the square
 * as JPEG to extra image_path_after_crop and returns RESULT_OK, cancel returns RESULT_CANCELED.
 */
public class ClipPictureActivity extends BaseActivity {

    private static final String TAG = "ClipPictureActivity";
    public static final String EXTRA_IMAGE_PATH_ORIGINAL = "image_path_original";
    public static final String EXTRA_IMAGE_PATH_AFTER_CROP = "image_path_after_crop";

    @BindView(R2.id.src_pic)
    ImageView srcPic;
    @BindView(R2.id.src_layout)
    FrameLayout srcLayout;

    private Bitmap bitmap;
    /**
     * This is the transform shown on screen. savedMatrix holds it as it was when the current
     * gesture or finger count began, and each move is applied to that saved copy.
     */
    private final Matrix matrix = new Matrix();
    private final Matrix savedMatrix = new Matrix();
    private final PointF start = new PointF();
    private float startDistance;
    private boolean zooming;
    private boolean matrixReady;

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        String path = getIntent().getStringExtra(EXTRA_IMAGE_PATH_ORIGINAL);
        bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            LogUtils.e(TAG, "cannot read " + path);
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        srcPic.setScaleType(ImageView.ScaleType.MATRIX);
        srcPic.setImageBitmap(bitmap);
        // The layout has no size before its first layout pass, so the fit is posted to run after
        // it.
        srcLayout.post(this::fitToClip);
    }

    /**
     * The side of the crop square: the layout's shorter side less a margin.
     */
    private int clipSize() {
        // For example, a 1000 by 1600 layout gives a square of 800, with clipLeft 100 and clipTop
        // 400.
        return (int) (Math.min(srcLayout.getWidth(), srcLayout.getHeight()) * 0.8f);
    }

    private float clipLeft() {
        return (srcLayout.getWidth() - clipSize()) / 2f;
    }

    private float clipTop() {
        return (srcLayout.getHeight() - clipSize()) / 2f;
    }

    /**
     * Scales the picture so it covers the crop square and centres it.
     */
    private void fitToClip() {
        int size = clipSize();
        if (size <= 0) {
            return;
        }
        // Taking the larger ratio makes the picture cover the square on both axes. A 2000 by 1000
        // picture under an 800 square scales by 0.8 to 1600 by 800, and in a 1000 by 1600 layout
        // it then shifts by -300 and 400.
        float scale = Math.max(size / (float) bitmap.getWidth(), size / (float) bitmap.getHeight());
        matrix.reset();
        matrix.postScale(scale, scale);
        matrix.postTranslate((srcLayout.getWidth() - bitmap.getWidth() * scale) / 2f,
                (srcLayout.getHeight() - bitmap.getHeight() * scale) / 2f);
        srcPic.setImageMatrix(matrix);
        matrixReady = true;
    }

    @OnTouch(R2.id.src_pic)
    boolean onViewTouched(View view, MotionEvent event) {
        if (!matrixReady) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                savedMatrix.set(matrix);
                start.set(event.getX(), event.getY());
                zooming = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A pinch only starts when the fingers are more than 10 px apart, which keeps
                // later scale ratios from dividing by a near-zero distance.
                startDistance = distance(event);
                if (startDistance > 10f) {
                    savedMatrix.set(matrix);
                    start.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    zooming = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                matrix.set(savedMatrix);
                if (zooming && event.getPointerCount() >= 2) {
                    // This is the ratio of the current finger distance to the starting one, so
                    // 300/200 gives 1.5, pivoting on the pinch midpoint.
                    float scale = distance(event) / startDistance;
                    matrix.postScale(scale, scale, start.x, start.y);
                } else if (!zooming) {
                    // Applies the whole offset since the gesture began, which is correct because
                    // the matrix was just reset to savedMatrix.
                    matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
                }
                srcPic.setImageMatrix(matrix);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                zooming = false;
                savedMatrix.set(matrix);
                // The drag restarts from the finger still down, so lifting one finger does not
                // make the picture jump.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                start.set(event.getX(remaining), event.getY(remaining));
                break;
            default:
                break;
        }
        // Consuming every event keeps the later move and up events coming to this view.
        return true;
    }

    private static float distance(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    @OnClick(R2.id.tv_cancel)
    void onCancelClick() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @OnClick(R2.id.tv_done)
    void onDoneClick() {
        String outPath = getIntent().getStringExtra(EXTRA_IMAGE_PATH_AFTER_CROP);
        if (outPath == null || bitmap == null || !matrixReady) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        int size = clipSize();
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        // JPEG has no transparency, so any part of the square the picture does not cover comes out
        // white.
        canvas.drawColor(Color.WHITE);
        Matrix m = new Matrix(matrix);
        // Moves the square's top-left corner to the bitmap's origin, so the output holds exactly
        // what the square covers on screen.
        m.postTranslate(-clipLeft(), -clipTop());
        canvas.drawBitmap(bitmap, m, null);
        File file = new File(outPath);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (OutputStream os = new FileOutputStream(file)) {
            out.compress(Bitmap.CompressFormat.JPEG, 90, os);
            Intent data = new Intent();
            data.putExtra(EXTRA_IMAGE_PATH_AFTER_CROP, outPath);
            // The result is set inside the try, so a failure to open or write the file falls
            // through to RESULT_CANCELED.
            setResult(RESULT_OK, data);
        } catch (Exception e) {
            LogUtils.e(TAG, "save failed: " + e.getMessage());
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen has no presenter or view interface.
        return null;
    }

    @Override
    protected IBaseActivity createView() {
        return null;
    }

    @Override
    protected Object setLayout() {
        return R.layout.baseui_activity_clip_picture;
    }
}
