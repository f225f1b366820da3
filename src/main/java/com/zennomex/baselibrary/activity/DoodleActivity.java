/*
 * Lets the user annotate an image with arrows, rectangles, freehand strokes, mosaic and text, and
 * crop it through an external crop app. The flow is: the intent gives a source path, Luban
 * compresses it, and the decoded result becomes mBitmap, from which initDoodle builds a DoodleView
 * inside mFrameLayout. A save on the doodle reaches saveBitmap through the listener's onSaved,
 * which writes the image to mDestPath off the main thread. saveBitmapFor, set just before each
 * save, then decides between finishing with RESULT_OK and starting the crop activity. The crop
 * result comes back through onActivityResult, which drops the old view and runs the
 * compress-and-build cycle again on the cropped or saved file.
 */
package com.zennomex.baselibrary.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import cn.forward.androids.utils.ImageUtils;
import cn.forward.androids.utils.LogUtil;
import cn.hzw.doodle.DoodleColor;
import cn.hzw.doodle.DoodleOnTouchGestureListener;
import cn.hzw.doodle.DoodleParams;
import cn.hzw.doodle.DoodlePath;
import cn.hzw.doodle.DoodlePen;
import cn.hzw.doodle.DoodleShape;
import cn.hzw.doodle.DoodleText;
import cn.hzw.doodle.DoodleTouchDetector;
import cn.hzw.doodle.DoodleView;
import cn.hzw.doodle.IDoodleListener;
import cn.hzw.doodle.core.IDoodle;
import cn.hzw.doodle.core.IDoodleColor;
import cn.hzw.doodle.core.IDoodleItemListener;
import cn.hzw.doodle.core.IDoodlePen;
import cn.hzw.doodle.core.IDoodleSelectableItem;
import cn.hzw.doodle.dialog.DialogController;

import com.gyf.immersionbar.ImmersionBar;
import com.zennomex.baselibrary.utils.DeviceUtil;
import com.zennomex.baselibrary.utils.LogUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.ColorSelector;
import com.zennomex.baselibrary.widget.ColorView;
import com.zennomex.baselibrary.widget.SizeSelector;
import com.zennomex.baselibrary.widget.SizeView;
import com.huawei.agconnect.apms.instrument.AppInstrumentation;
import com.huawei.agconnect.apms.instrument.BitmapFactoryInstrumentation;
import com.huawei.agconnect.apms.instrument.TraceManager;
import com.hw.scan.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

@SuppressLint("CheckResult")
public class DoodleActivity extends BaseActivity {

    /**
     * Intent extra keys: IMAGE_PATH_ORIGINAL is the image to edit, and IMAGE_PATH_AFTER_CROP is
     * the file every save writes to (mDestPath).
     */
    public static final String IMAGE_PATH_AFTER_CROP = "image_path_after_crop";
    public static final String IMAGE_PATH_ORIGINAL = "image_path_original";
    /**
     * Values for saveBitmapFor, read by onSavedBitmapSuccess to choose what happens after a
     * successful write.
     */
    public static final int SAVE_BITMAP_FOR_FINISH = 0;
    public static final int SAVE_BITMAP_FOR_CROP = 1;

    /**
     * Encoding types accepted by createCaptureFile; any other value makes it throw.
     */
    private static final int JPEG = 0;                  // Take a picture of type JPEG
    private static final int PNG = 1;                   // Take a picture of type PNG
    @BindView(R.id.flt_container)
    public FrameLayout mFrameLayout;
    @BindView(R.id.btn_color_selector)
    ColorView btnColorView;
    @BindView(R.id.btn_size_selector)
    SizeView btnSizeView;
    @BindView(R.id.color_selector)
    public ColorSelector colorSelector;
    @BindView(R.id.size_selector)
    public SizeSelector sizeSelector;
    @BindView(R.id.v_bar1)
    View vBar1;
    @BindView(R.id.v_bar2)
    View vBar2;
    @BindView(R.id.ll_selector_container)
    public LinearLayout llSelectorContainer;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.iv_rectangular)
    ImageView ivRectangular;
    @BindView(R.id.iv_doodle)
    ImageView ivDoodle;
    @BindView(R.id.iv_mosaic)
    ImageView ivMosaic;
    @BindView(R.id.iv_abc)
    ImageView ivText;
    @BindView(R.id.iv_crop)
    ImageView ivCrop;
    /**
     * Not assigned anywhere in this class.
     */
    private TextView mItemScaleTextView;
    private String mImagePath;
    private String mDestPath;
    /**
     * Set to SAVE_BITMAP_FOR_FINISH or SAVE_BITMAP_FOR_CROP right before mDoodle.save(), so the
     * asynchronous save result knows its purpose.
     */
    private int saveBitmapFor;
    /**
     * Holds the same object as mDoodleView; it stays null until the first compression succeeds,
     * which is why onClick ignores taps until then.
     */
    private IDoodle mDoodle;
    private DoodleOnTouchGestureListener mTouchGestureListener;
    private DoodleParams mDoodleParams;
    /**
     * Latest decoded image, replaced on every compress cycle and recycled in onDestroy.
     */
    private Bitmap mBitmap;
    /**
     * Output file requested from the crop app; it is read back in onActivityResult.
     */
    private String mCropPath;
    private DoodleView mDoodleView;

    public DoodleActivity() {
    }

    protected BasePresenter createPresenter() {
        return null;
    }

    protected IBaseActivity createView() {
        return null;
    }

    protected Object setLayout() {
        return R.layout.base_activity_doodle;
    }

    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    /**
     * The intent must be read first because lubanCompress needs mImagePath; the doodle view
     * appears only after compression finishes asynchronously.
     */
    protected void onBindView(Bundle savedInstanceState) {
        this.readIntent(this.getIntent());
        this.findViewById(R.id.iv_back).setOnClickListener((v) -> {
            this.onBackPressedSupport();
        });
        this.lubanCompress(this.mImagePath);
    }

    /**
     * Shows the color palette and hides the size palette, swapping which toggle button and bar are
     * visible; 8 is View.GONE and 0 is View.VISIBLE.
     */
    @OnClick({R.id.btn_color_selector})
    void onColorSelectorClick(View view) {
        this.btnColorView.setVisibility(8);
        this.vBar1.setVisibility(8);
        this.colorSelector.setVisibility(0);
        this.sizeSelector.setVisibility(8);
        this.btnSizeView.setVisibility(0);
        this.vBar2.setVisibility(0);
    }

    /**
     * Mirror of onColorSelectorClick, so at most one palette is visible at a time.
     */
    @OnClick({R.id.btn_size_selector})
    void onSizeSelectorClick(View view) {
        this.btnColorView.setVisibility(0);
        this.vBar1.setVisibility(0);
        this.sizeSelector.setVisibility(0);
        this.colorSelector.setVisibility(8);
        this.btnSizeView.setVisibility(8);
        this.vBar2.setVisibility(8);
    }

    @SuppressLint("CheckResult")
    private void saveBitmap(final Bitmap bitmap) {
        final DoodleActivity activity = this;
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                boolean result = Utils.bitmapToFile(activity, bitmap, mDestPath);
                emitter.onNext(result);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe((Consumer<Boolean>) (aBoolean) -> {
                    activity.onSavedBitmapSuccess(aBoolean);
                }, (throwable) -> {
                    activity.onSavedBitmapError(throwable);
                });

    }

    /**
     * Leaving by back always reports RESULT_CANCELED with an empty intent.
     */
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
        setResult(Activity.RESULT_CANCELED, new Intent());
        finish();
    }

    /**
     * A false write result does nothing, so the user stays in the editor.
     */
    private void onSavedBitmapSuccess(boolean aBoolean) {
        if (!aBoolean) {
            return;
        }
        if (saveBitmapFor == SAVE_BITMAP_FOR_FINISH) {
            setResult(Activity.RESULT_OK, new Intent());
            finish();
        } else if (saveBitmapFor == SAVE_BITMAP_FOR_CROP) {
            // The crop output file is named from the current time in milliseconds, so a name like
            // 1712345678901 becomes 1712345678901.jpg in the temp directory.
            File chooseImagePath = createCaptureFile(JPEG, "" + System.currentTimeMillis());
            mCropPath = chooseImagePath.getPath();
            int i = android.os.Build.VERSION.SDK_INT;
            File file = new File(mDestPath);
            Uri uri;
            // On API 23 and below a plain file Uri is handed to the crop app; newer versions use a
            // FileProvider Uri whose authority is the package name plus ".provider".
            if (i <= 23) {
                uri = Uri.fromFile(file);
            } else {
                uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
            }
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            //裁剪结果的输出路径
            intent.putExtra("output", Uri.fromFile(new File(mCropPath)));
            LogUtils.e("DoodleActivity", mCropPath);
            //请求码，返回的时候还是这个值
            startActivityForResult(intent, 120);
        }
    }

    /**
     * An empty name becomes ".Pic"; the extension is then appended, so "abc" with JPEG gives
     * "abc.jpg" and with PNG gives "abc.png".
     */
    private File createCaptureFile(int encodingType, String fileName) {
        if (fileName.isEmpty()) {
            fileName = ".Pic";
        }
        if (encodingType == JPEG) {
            fileName = fileName + ".jpg";
        } else {
            if (encodingType != PNG) {
                throw new IllegalArgumentException("Invalid Encoding Type: " + encodingType);
            }
            fileName = fileName + ".png";
        }

        return new File(getTempDirectoryPath(), fileName);
    }

    /**
     * On API 30 and above this is the public Pictures directory. On older versions it is the
     * external cache when external storage is mounted, otherwise the app's internal cache. The
     * directory is created if it does not exist yet.
     */
    private String getTempDirectoryPath() {
        File cache = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            cache = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        } else {
            // SD Card Mounted
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                cache = Utils.getExternalCacheDir();
            }
            // Use internal storage
            else {
                cache = getCacheDir();
            }
        }

        // Create the cache directory if it doesn't exist
        if (!cache.exists()) {
            cache.mkdirs();
        }

        return cache.getAbsolutePath();
    }

    /**
     * -1 is RESULT_OK and 0 is RESULT_CANCELED. Both branches remove the current DoodleView first,
     * because initDoodle adds a new one after compression and the views would otherwise stack. A
     * cancelled crop reloads mDestPath, the already-saved edited image.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 120 && resultCode == -1) {
            LogUtils.e("DoodleActivity", "已裁剪");
            mFrameLayout.removeView(mDoodleView);
            mBitmap = ImageUtils.createBitmapFromPath(mCropPath, this);
            lubanCompress(mCropPath);
        } else if (requestCode == 120 && resultCode == 0) {
            mFrameLayout.removeView(mDoodleView);
            lubanCompress(mDestPath);
        }
    }

    private void lubanCompress(String imagePath) {
        // ignoreBy(100) is Luban's size threshold in KB for skipping compression. The filter
        // returns false for empty paths and for names ending in .gif in any case, so Luban does
        // not compress those.
        Luban.with(DoodleActivity.this).load(imagePath).ignoreBy(100).filter(new CompressionPredicate() {
            public boolean apply(String path) {
                return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
            }
        }).setCompressListener(new OnCompressListener() {
            public void onStart() {
            }

            // The compressed file is decoded into mBitmap. A null bitmap closes the activity, and
            // an IOException is only printed, so no doodle is built in that case.
            public void onSuccess(File file) {
                try {
                    try (FileInputStream in = new FileInputStream(file)) {
                        mBitmap = BitmapFactoryInstrumentation.decodeStream(in);
                    }
                    if (mBitmap == null) {
                        LogUtil.e("TAG", "bitmap is null!");
                        finish();
                        return;
                    }
                    initDoodle();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // A compression error closes the activity like an undecodable image does.
            public void onError(Throwable e) {
                LogUtil.e("TAG", "compress failed!");
                finish();
            }
        }).launch();
    }

    /**
     * Builds a fresh DoodleView around mBitmap on each call. onSaved ignores the callback and only
     * passes the rendered bitmap to saveBitmap. The selection listener creates a text item where
     * the user taps only while the pen is TEXT. The palettes are wired straight to mDoodle, and
     * the drawable-outside flag and scale limits come from default DoodleParams.
     */
    private void initDoodle() {
        mDoodleParams = new DoodleParams();
        mDoodle = mDoodleView = new DoodleView(this, mBitmap, true, new IDoodleListener() {
            public void onSaved(final IDoodle doodle, Bitmap bitmap, final Runnable callback) {
                saveBitmap(bitmap);
            }

            public void onReady(IDoodle doodle) {
            }
        });
        mTouchGestureListener = new DoodleOnTouchGestureListener(mDoodleView,
                new DoodleOnTouchGestureListener.ISelectionListener() {
                    IDoodlePen mLastPen = null;
                    IDoodleColor mLastColor = null;
                    Float mSize = null;

                    public void onCreateSelectableItem(IDoodle doodle, float x, float y) {
                        LogUtils.e("DoodleActivity", x + "======" + y);
                        if (mDoodle.getPen() == DoodlePen.TEXT) {
                            createDoodleText(null, x, y);
                        }
                    }

                    public void onSelectedItem(IDoodle doodle, IDoodleSelectableItem selectableItem, boolean selected) {
                    }

                    IDoodleItemListener mIDoodleItemListener = new IDoodleItemListener() {
                        public void onPropertyChanged(int property) {

                        }
                    };
                }) {
            public void setSupportScaleItem(boolean support) {
                super.setSupportScaleItem(support);
            }
        };

        colorSelector.setColorSelectedListener(color -> mDoodle.setColor(new DoodleColor(color)));
        sizeSelector.setOnSizeSelector(size -> mDoodle.setSize(size));
        DoodleTouchDetector detector = new DoodleTouchDetector(getApplicationContext(),
                mTouchGestureListener);

        mDoodleView.setDefaultTouchDetector(detector);
        mDoodle.setIsDrawableOutside(mDoodleParams.mIsDrawableOutside);
        mFrameLayout.addView(mDoodleView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mDoodle.setDoodleMinScale(mDoodleParams.mMinScale);
        mDoodle.setDoodleMaxScale(mDoodleParams.mMaxScale);
        // Posted so the freehand-button click runs after the new view has been added to the
        // layout.
        mDoodleView.post(() -> {
            ivDoodle.performClick();
        });
    }

    /**
     * Does nothing while the activity is finishing. The dialog puts the typed text in the clicked
     * view's tag, and blank or whitespace-only text is ignored. With a null doodleText, a new item
     * is placed at (x, y) in doodle coordinates using the current size and a copy of the current
     * color, then selected. Otherwise the existing item's text is replaced.
     */
    private void createDoodleText(DoodleText doodleText, final float x, final float y) {
        if (isFinishing()) {
            return;
        }

        DialogController.showInputTextDialog(this,
                doodleText == null ? null : doodleText.getText(),
                new View.OnClickListener() {
                    public void onClick(View v) {
                        String text = ("" + v.getTag()).trim();
                        if (TextUtils.isEmpty(text)) {
                            return;
                        }
                        if (doodleText == null) {
                            DoodleText item = new DoodleText(mDoodle, text, mDoodle.getSize(),
                                    mDoodle.getColor().copy(), x, y);
                            mDoodle.addItem(item);
                            mTouchGestureListener.setSelectedItem(item);
                        } else {
                            doodleText.setText(text);
                        }
                        mDoodle.refresh();
                    }
                }, null);
    }

    /**
     * Restores the unselected icon on all six tool buttons, so the caller can highlight just one.
     */
    private void resetButtonStatus() {
        ivArrow.setImageResource(R.drawable.base_doodle_arrow);
        ivRectangular.setImageResource(R.drawable.base_doodle_rectangular);
        ivDoodle.setImageResource(R.drawable.base_doodle);
        ivMosaic.setImageResource(R.drawable.base_mosaic);
        ivText.setImageResource(R.drawable.base_abc);
        ivCrop.setImageResource(R.drawable.base_crop);
    }

    /**
     * Ignored until mDoodle exists. Arrow, rectangle and freehand all use the BRUSH pen with a
     * different shape and take size and color from the palettes. Mosaic uses a fixed size of 80
     * and mosaic level 50 and hides the palettes. Crop and OK only set saveBitmapFor and start a
     * save; the rest happens in onSavedBitmapSuccess.
     */
    public void onClick(View view) {
        if (mDoodle == null) {
            return;
        }
        if (view.getId() == R.id.iv_arrow) {
            mDoodle.setPen(DoodlePen.BRUSH);
            mDoodle.setShape(DoodleShape.ARROW);
            mDoodle.setSize(sizeSelector.getCurrentSize());
            resetButtonStatus();
            mDoodle.setColor(new DoodleColor(colorSelector.getSelectedColor()));
            ivArrow.setImageResource(R.drawable.base_doodle_arrow_sel);
            llSelectorContainer.setVisibility(View.VISIBLE);
        } else if (view.getId() == R.id.iv_rectangular) {
            mDoodle.setPen(DoodlePen.BRUSH);
            mDoodle.setShape(DoodleShape.HOLLOW_RECT);
            mDoodle.setSize(sizeSelector.getCurrentSize());
            mDoodle.setColor(new DoodleColor(colorSelector.getSelectedColor()));
            resetButtonStatus();
            ivRectangular.setImageResource(R.drawable.base_doodle_rectanguar_sel);
            llSelectorContainer.setVisibility(View.VISIBLE);
        } else if (view.getId() == R.id.iv_doodle) {
            mDoodle.setPen(DoodlePen.BRUSH);
            mDoodle.setSize(sizeSelector.getCurrentSize());
            mDoodle.setShape(DoodleShape.HAND_WRITE);
            mDoodle.setColor(new DoodleColor(colorSelector.getSelectedColor()));
            resetButtonStatus();
            ivDoodle.setImageResource(R.drawable.base_doodle_select);
            llSelectorContainer.setVisibility(View.VISIBLE);
        } else if (view.getId() == R.id.iv_mosaic) {
            mDoodle.setPen(DoodlePen.MOSAIC);
            mDoodle.setSize(80);
            mDoodle.setShape(DoodleShape.HAND_WRITE);
            mDoodle.setColor(DoodlePath.getMosaicColor(mDoodle, 50));
            resetButtonStatus();
            ivMosaic.setImageResource(R.drawable.base_mosaic_select);
            llSelectorContainer.setVisibility(View.GONE);
        } else if (view.getId() == R.id.iv_abc) {

            mDoodle.setPen(DoodlePen.TEXT);
            mDoodle.setColor(new DoodleColor(colorSelector.getSelectedColor()));
            // Text size is the palette size scaled by the view's unit size, unlike the brush
            // tools, which pass the palette size unscaled.
            mDoodle.setSize(sizeSelector.getCurrentSize() * mDoodleView.getUnitSize());
            resetButtonStatus();
            ivText.setImageResource(R.drawable.base_abc_select);
            llSelectorContainer.setVisibility(View.VISIBLE);

            // The screen centre is converted into doodle coordinates, so on a 1080x2340 screen the
            // point (540, 1170) is mapped through toX/toY before the text dialog opens there.
            Point widthAndHeight = DeviceUtil.getScreenSize();
            float width = mDoodleView.toX(widthAndHeight.x / 2.0f);
            float height = mDoodleView.toY(widthAndHeight.y / 2.0f);
            LogUtils.e("DoodleActivity", width + "=========" + height);
            createDoodleText(null, width, height);
        } else if (view.getId() == R.id.iv_crop) {
            resetButtonStatus();
            ivCrop.setImageResource(R.drawable.base_crop_select);
            saveBitmapFor = SAVE_BITMAP_FOR_CROP;
            mDoodle.save();

        } else if (view.getId() == R.id.iv_revert) {
            mDoodle.undo();

        } else if (view.getId() == R.id.tv_ok) {
            saveBitmapFor = SAVE_BITMAP_FOR_FINISH;
            mDoodle.save();
        }
    }

    /**
     * Simulates a tap by sending a down event and then an up event 10 ms later at (x, y) straight
     * to the view's onTouchEvent; both events are recycled afterwards.
     */
    public void clickView(View v, float x, float y) {
        long time = SystemClock.uptimeMillis();
        MotionEvent downEvent = MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent upEvent = MotionEvent.obtain(time + 10, time + 10, MotionEvent.ACTION_UP, x, y, 0);
        v.onTouchEvent(downEvent);
        v.onTouchEvent(upEvent);
        downEvent.recycle();
        upEvent.recycle();
    }

    private void readIntent(Intent itt) {
        mImagePath = itt.getStringExtra(IMAGE_PATH_ORIGINAL);
        if (mImagePath.startsWith("hippiusFile://")) {
            mImagePath = mImagePath.replace("hippiusFile://", "");
        } else if (mImagePath.startsWith("hippiusfile://")) {
            mImagePath = mImagePath.replace("hippiusfile://", "");
        } else if (mImagePath.startsWith("file://")) {
            mImagePath = mImagePath.replace("file://", "");
        }
        mDestPath = itt.getStringExtra(IMAGE_PATH_AFTER_CROP);
        LogUtils.e("DoodleActivity", mImagePath + "-----" + mDestPath);
    }

    protected void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(false).init();
    }

    /**
     * Frees the last decoded bitmap; any exception from recycle is swallowed and the field is
     * cleared either way.
     */
    protected void onDestroy() {
        super.onDestroy();
        if (mBitmap != null) {
            try {
                mBitmap.recycle();
            } catch (Exception e) {
            }
            mBitmap = null;
        }
    }

    private void onSavedBitmapError(Throwable Object) {

    }
//================================华为性能监控====================================

    protected void onCreate(Bundle savedInstanceState) {
        //设置全路径的自定义跟踪。
        TraceManager.startActivityTrace(this.getClass().getName());
        // Like the other lifecycle overrides below, the super call sits between the performance
        // trace's begin and end markers.
        super.onCreate(savedInstanceState);

        // 【必须】标识页面Activity完成创建。
        AppInstrumentation.onActivityCreateEnd();
    }

    protected void onRestart() {
        // 【必须】标识页面Activity开始重新启动。
        AppInstrumentation.onActivityRestartBegin(this.getClass().getName());

        super.onRestart();

        // 【必须】标识页面Activity完成重新启动。
        AppInstrumentation.onActivityRestartEnd();
    }

    protected void onResume() {
        // 【必须】标识页面Activity开始恢复显示。
        AppInstrumentation.onActivityResumeBegin(this.getClass().getName());

        super.onResume();

        // 【必须】标识页面Activity完成恢复显示。
        AppInstrumentation.onActivityResumeEnd();
    }

    protected void onStart() {
        // 【必须】标识页面Activity开始启动。
        AppInstrumentation.onActivityStartBegin(this.getClass().getName());

        super.onStart();

        // 【必须】标识页面Activity完成启动。
        AppInstrumentation.onActivityStartEnd();
    }
}
