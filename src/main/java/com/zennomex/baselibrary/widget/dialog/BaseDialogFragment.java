/*
 * Sets up the dialog window from values carried in the fragment arguments. A subclass builder
 * stores gravity, animation and height; getArgumentBundle copies them into a Bundle under fixed
 * keys; initData reads them back with defaults. onCreateView runs in a fixed order: read
 * arguments, style the window, then ask the subclass for its view through setView. The window is
 * always full screen width, and its height is a fraction of screen height. The view-creation,
 * resume and start callbacks are wrapped in begin and end instrumentation calls.
 */
package com.zennomex.baselibrary.widget.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.utils.LogUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.huawei.agconnect.apms.instrument.FragmentInstrumentation;

public abstract class BaseDialogFragment extends DialogFragment {

    private static final String TAG = "BaseDialogFragment";

    /**
     * Overwritten from arguments in initData. BOTTOM is kept when no arguments exist.
     */
    private int mGravity = Gravity.BOTTOM;

    private int mAnimation = R.style.dialogstyle;

    /**
     * Fraction of screen height. Zero means the default of three fifths.
     */
    private float mHeight;

    /**
     * The key strings must stay identical to those in initData, or values silently fall back to
     * defaults.
     */
    protected static Bundle getArgumentBundle(Builder builder) {
        Bundle bundle = new Bundle();
        bundle.putInt("mGravity", builder.mGravity);
        bundle.putInt("mAnimation", builder.mAnimation);
        bundle.putFloat("mHeight", builder.height);
        return bundle;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each begin and end pair records the runtime subclass name together with this base class
        // name.
        FragmentInstrumentation.onCreateViewFragmentBegin(getClass().getName(),
                "com.zennomex.baselibrary.widget.dialog.BaseDialogFragment");
        initData();
        // The window must be styled before setView, since the title feature has to be requested
        // before dialog content is set.
        setStyle();
        View view = setView(inflater, container, savedInstanceState);
        FragmentInstrumentation.onCreateViewFragmentEnd(getClass().getName(),
                "com.zennomex.baselibrary.widget.dialog.BaseDialogFragment");
        return view;
    }

    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mHeight = bundle.getFloat("mHeight", 0f);
            mGravity = bundle.getInt("mGravity", Gravity.BOTTOM);
            mAnimation = bundle.getInt("mAnimation", R.style.dialogstyle);
        } else {
            mHeight = 0f;
        }
        // Logs the resolved height at error level on every view creation.
        LogUtils.e(TAG, "===" + mHeight);
    }

    private void setStyle() {
        Window win = getDialog().getWindow();
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Utils.getColor(R.color.dialog_window_bg)));
        win.getDecorView().setPadding(0, 0, 0, 0);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = (int) (dm.widthPixels);
        // A zero height means the default. The integer product is divided after multiplying, so
        // 2000 pixels becomes 6000 / 5 = 1200. A height of 0.5 on the same screen gives 1000.
        if (mHeight == 0) {
            lp.height = (int) (dm.heightPixels * 3 / 5);
        } else {
            lp.height = (int) (dm.heightPixels * mHeight);
        }
        lp.gravity = mGravity;
        win.setWindowAnimations(mAnimation);
        win.setAttributes(lp);
    }

    protected abstract View setView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * T is the concrete builder type, so the setters can return it unchecked and chain. D is the
     * dialog type that build produces.
     */
    public static abstract class Builder<T extends Builder, D extends BaseDialogFragment> {
        private int mGravity = Gravity.BOTTOM;
        private int mAnimation = R.style.dialogstyle;
        private float height;

        /**
         * 设置dialog显示的位置
         *
         * @param gravity gravity
         * @return T
         */
        public T setGravity(int gravity) {
            mGravity = gravity;
            return (T) this;
        }

        /**
         * 设置dialog显示动画
         *
         * @param id id
         * @return T
         */
        public T setAnimation(int id) {
            mAnimation = id;
            return (T) this;
        }

        /**
         * 设置dialog高度
         *
         * @param aphla 0-1
         * @return T
         */
        public T setHeight(float aphla) {
            height = aphla;
            return (T) this;
        }

        protected abstract D build();

        /**
         * Resets only gravity; the animation and height keep their values.
         */
        protected void clear() {
            mGravity = Gravity.BOTTOM;
        }
    }

    @Override
    public void onResume() {
        FragmentInstrumentation.onResumeFragmentBegin(getClass().getName(),
                "com.zennomex.baselibrary.widget.dialog.BaseDialogFragment");
        super.onResume();
        FragmentInstrumentation.onResumeFragmentEnd(getClass().getName(),
                "com.zennomex.baselibrary.widget.dialog.BaseDialogFragment");
    }

    @Override
    public void onStart() {
        FragmentInstrumentation.onStartFragmentBegin(getClass().getName(),
                "com.zennomex.baselibrary.widget.dialog.BaseDialogFragment");
        super.onStart();
        FragmentInstrumentation.onStartFragmentEnd(getClass().getName(),
                "com.zennomex.baselibrary.widget.dialog.BaseDialogFragment");
    }

}
