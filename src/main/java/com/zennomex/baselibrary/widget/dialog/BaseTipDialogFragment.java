/*
 * Styles a centered tip dialog window before a subclass supplies its content through setView. The
 * gravity and animation are fixed in fields that this class never reassigns, and it reads no
 * arguments. The window uses a translucent background, a horizontal inset on each side and a
 * height that wraps the content. The view-creation, resume and start callbacks are wrapped in
 * begin and end instrumentation calls tagged with the runtime class name and this base class name.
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
import com.zennomex.baselibrary.utils.Utils;
import com.huawei.agconnect.apms.instrument.FragmentInstrumentation;

public abstract class BaseTipDialogFragment extends DialogFragment {

    private static final String TAG = "BaseDialogFragment";

    /**
     * Private and never reassigned here, so every tip dialog is centered.
     */
    private int mGravity = Gravity.CENTER;

    private int mAnimation = R.style.injadialogstyle;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentInstrumentation.onCreateViewFragmentBegin(getClass().getName(),
                "com.zennomex.baselibrary.widget.dialog.BaseTipDialogFragment");
        // Runs before setView, because the no-title feature must be requested before the dialog's
        // content is set.
        setStyle();
        View view = setView(inflater, container, savedInstanceState);
        FragmentInstrumentation.onCreateViewFragmentEnd(getClass().getName(),
                "com.zennomex.baselibrary.widget.dialog.BaseTipDialogFragment");
        return view;
    }

    private void setStyle() {
        Window win = getDialog().getWindow();
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Utils.getColor(R.color.translucent)));
        win.getDecorView().setPadding(0, 0, 0, 0);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = win.getAttributes();
        // The width is the screen width minus twice Utils.dp2px(24). If that call returned 72, a
        // 1080-pixel screen would give 1080 - 144 = 936.
        lp.width = (int) (dm.widthPixels - Utils.dp2px(24)  * 2);
        // The height follows the subclass view, unlike the screen-fraction height in
        // BaseDialogFragment.
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = mGravity;
        win.setWindowAnimations(mAnimation);
        win.setAttributes(lp);
    }

    /**
     * Called once per view creation, after the window has been styled; it must return the dialog's
     * root view.
     */
    protected abstract View setView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
    @Override
    public void onResume() {
        FragmentInstrumentation.onResumeFragmentBegin(getClass().getName(),
                "com.zennomex.baselibrary.widget.dialog.BaseTipDialogFragment");
        super.onResume();
        FragmentInstrumentation.onResumeFragmentEnd(getClass().getName(),
                "com.zennomex.baselibrary.widget.dialog.BaseTipDialogFragment");
    }

    @Override
    public void onStart() {
        FragmentInstrumentation.onStartFragmentBegin(getClass().getName(),
                "com.zennomex.baselibrary.widget.dialog.BaseTipDialogFragment");
        super.onStart();
        FragmentInstrumentation.onStartFragmentEnd(getClass().getName(),
                "com.zennomex.baselibrary.widget.dialog.BaseTipDialogFragment");
    }

}
