/*
 * Bottom sheet offering one more sign-in row, tv_login_qq, which closes the sheet and calls
 * MoreLoginListener.doQQLogin, and a cancel row that only closes it. ButterKnife binds both rows
 * in onCreateView. setListener should be called before the sheet is tapped, because with a null
 * listener the tv_login_qq row only closes the sheet. isShow is set by show and cleared by
 * onDismiss, so repeated show calls add the fragment once.
 */
package com.zennomex.baselibrary.widget;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.R2;
import com.huawei.agconnect.apms.instrument.FragmentInstrumentation;

public class InjaMoreLoginMethodDialog extends BottomSheetDialogFragment {
    private static final String TAG = "InjaMoreLoginMethodDialog";
    private boolean isShow = false;
    /**
     * Set only through setListener; a fragment the system rebuilds starts with it null.
     */
    private MoreLoginListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentInstrumentation.onCreateViewFragmentBegin(getClass().getName(),
                "com.zennomex.baselibrary.widget.InjaMoreLoginMethodDialog");
        View view = inflater.inflate(R.layout.inja_dialog_more_login_method, container, false);
        ButterKnife.bind(this, view);
        FragmentInstrumentation.onCreateViewFragmentEnd(getClass().getName(),
                "com.zennomex.baselibrary.widget.InjaMoreLoginMethodDialog");
        return view;
    }

    public void setListener(MoreLoginListener listener) {
        this.listener = listener;
    }

    @OnClick(R2.id.tv_login_qq)
    public void doQQLogin() {
        // The sheet is dismissed before the listener runs, so the callback works with the sheet
        // already closing.
        dismiss();
        if (listener != null) {
            listener.doQQLogin();
        }
    }

    @OnClick(R2.id.tv_cancel)
    public void cancel() {
        dismiss();
    }

    public boolean isShow() {
        return isShow;
    }

    public void show(FragmentManager manager) {
        show(manager, TAG);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // A second show while isShow is true is ignored, so the fragment is never added twice.
        if (!isShow) {
            isShow = true;
            super.show(manager, tag);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Resetting here covers each way the sheet closes, so show works again afterwards.
        isShow = false;
        super.onDismiss(dialog);
    }

    @Override
    public int getTheme() {
        return R.style.AppBottomSheetFragment;
    }

    @Override
    public void onResume() {
        FragmentInstrumentation.onResumeFragmentBegin(getClass().getName(),
                "com.zennomex.baselibrary.widget.InjaMoreLoginMethodDialog");
        super.onResume();
        FragmentInstrumentation.onResumeFragmentEnd(getClass().getName(),
                "com.zennomex.baselibrary.widget.InjaMoreLoginMethodDialog");
    }

    @Override
    public void onStart() {
        FragmentInstrumentation.onStartFragmentBegin(getClass().getName(),
                "com.zennomex.baselibrary.widget.InjaMoreLoginMethodDialog");
        super.onStart();
        FragmentInstrumentation.onStartFragmentEnd(getClass().getName(),
                "com.zennomex.baselibrary.widget.InjaMoreLoginMethodDialog");
    }

    /**
     * Callback for the single extra sign-in row; the sheet calls it after starting its own
     * dismissal.
     */
    public interface MoreLoginListener {
        void doQQLogin();
    }
}
