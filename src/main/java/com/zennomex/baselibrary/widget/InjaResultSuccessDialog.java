/*
 * Shows a full-screen, non-cancelable result dialog with a title, a subtitle and one submit
 * button, using texts and a listener handed to its constructors. onCreateView calls setView, which
 * inflates the layout and binds the views through ButterKnife. onViewCreated then writes each text
 * that is non-empty; any other text stays as the layout has it. onStart stretches the window and
 * dims what lies behind it. Pressing the button calls the listener, if one is set, and then
 * dismisses the dialog.
 */
package com.zennomex.baselibrary.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.R2;
import com.zennomex.baselibrary.utils.StringUtils;
import com.huawei.agconnect.apms.instrument.FragmentInstrumentation;

public class InjaResultSuccessDialog extends DialogFragment {
    /**
     * The generated binding assigns this and the other two views during ButterKnife.bind in
     * setView. They are package-private so that it can reach them, and they are null until
     * onCreateView has run.
     */
    @BindView(R2.id.btn_submit)
    Button btn_submit;
    @BindView(R2.id.tv_title)
    TextView tv_title;
    @BindView(R2.id.tv_sub_title)
    TextView tv_sub_title;

    /**
     * Set only by the constructors that take texts. Constructors that leave a text null keep the
     * layout's own text for that view.
     */
    private String title;
    private String submitTxt;
    private String subTitle;

    /**
     * A null listener, whether passed to a constructor or set later, makes onStart close the
     * dialog as if it were a rebuilt copy.
     */
    OnSubmitClickListener mListener;

    /**
     * Only for the copy that the system rebuilds after a rotation or a process restore; onStart
     * closes it, as it has lost its texts and listener.
     */
    public InjaResultSuccessDialog() {
    }

    /**
     * All three texts stay null, so the layout's title, subtitle and button text are shown
     * unchanged.
     */
    public InjaResultSuccessDialog(OnSubmitClickListener listener) {
        this.mListener = listener;
    }

    public InjaResultSuccessDialog(String title, String subTitle, OnSubmitClickListener listener) {
        this.title = title;
        this.subTitle = subTitle;
        this.mListener = listener;
    }

    public InjaResultSuccessDialog(String title, String subTitle, String submitTxt, OnSubmitClickListener listener) {
        this.title = title;
        this.subTitle = subTitle;
        this.submitTxt = submitTxt;
        this.mListener = listener;
    }

    @Override
    public void onStart() {
        FragmentInstrumentation.onStartFragmentBegin(getClass().getName(),
                "com.zennomex.baselibrary.widget.InjaResultSuccessDialog");
        super.onStart();
        // A rebuilt copy has no listener left to act on, so it closes.
        if (mListener == null) {
            dismissAllowingStateLoss();
        }
        // With this set, the back key and taps outside cannot close the dialog; only submit
        // dismisses it.
        getDialog().setCancelable(false);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.inja_black_40);
            WindowManager.LayoutParams attributes = window.getAttributes();
            // -1 is MATCH_PARENT, so the window fills the screen both ways and the 40% black
            // background covers the whole screen.
            attributes.width = -1;
            attributes.height = -1;
            window.setAttributes(attributes);
        }
        FragmentInstrumentation.onStartFragmentEnd(getClass().getName(),
                "com.zennomex.baselibrary.widget.InjaResultSuccessDialog");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before the dialog is built, so the untitled style and the theme apply to it.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.frgmentdialogstyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentInstrumentation.onCreateViewFragmentBegin(getClass().getName(),
                "com.zennomex.baselibrary.widget.InjaResultSuccessDialog");
        View view = setView(inflater, container, savedInstanceState);
        FragmentInstrumentation.onCreateViewFragmentEnd(getClass().getName(),
                "com.zennomex.baselibrary.widget.InjaResultSuccessDialog");
        return view;
    }

    /**
     * A subclass that overrides this must still bind views with the ids btn_submit, tv_title and
     * tv_sub_title, because onViewCreated writes to all three.
     */
    protected View setView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.inja_result_success_dialog, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Keeps the navigation bar white while this dialog is showing.
        ImmersionBar.with(this).navigationBarColor(R.color.white).init();
        if(!StringUtils.isEmpty(title)){
            tv_title.setText(title);
        }
        if(!StringUtils.isEmpty(submitTxt)){
            btn_submit.setText(submitTxt);
        }
        if(!StringUtils.isEmpty(subTitle)){
            tv_sub_title.setText(subTitle);
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Removes any earlier add of this same instance, so super.show can add it again. Any
            // exception, such as a commit made after the state is saved, is printed and the dialog
            // is then not shown.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R2.id.btn_submit)
    public void submit() {
        // The listener is optional here, but dismiss runs in either case.
        if (mListener != null) {
            mListener.onSubmitClick();
        }
        dismiss();
    }

    public void setOnSubmitClickListener(OnSubmitClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onResume() {
        FragmentInstrumentation.onResumeFragmentBegin(getClass().getName(),
                "com.zennomex.baselibrary.widget.InjaResultSuccessDialog");
        super.onResume();
        FragmentInstrumentation.onResumeFragmentEnd(getClass().getName(),
                "com.zennomex.baselibrary.widget.InjaResultSuccessDialog");
    }

    /**
     * Implemented by callers that react to the submit press; it is called before the dialog is
     * dismissed.
     */
    public interface OnSubmitClickListener {
        void onSubmitClick();
    }
}
