/*
 * Shows a non-cancelable tip dialog with an optional title, optional content and a single OK
 * button. A Builder collects the values, and build() copies them into a new dialog through private
 * setters. setView then inflates the layout, binds the views with ButterKnife and applies those
 * values. The isShow flag turns repeated show calls into no-ops until onDestroyView clears it.
 * Tapping OK dismisses the dialog first and then notifies the optional listener.
 */
package com.zennomex.baselibrary.widget;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.widget.dialog.BaseTipDialogFragment;

public class InjaTipDialog extends BaseTipDialogFragment {
    private static final String TAG = "InjaTipDialog";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.view_padding)
    View viewPadding;
    @BindView(R.id.btn_ok)
    TextView btnOK;

    private String mTitle;
    private String mContent;
    private boolean mContentBold;
    private String mOkText;
    private TipClickListener clickListener;

    @BindView(R.id.tv_content)
    TextView tvContent;
    /**
     * Set before super.show and cleared only in onDestroyView, so it stays true from the first
     * show call until the view is torn down.
     */
    private boolean isShow = false;

    /**
     * Callback for the OK button. It runs after dismiss() has been requested, not before.
     */
    public interface TipClickListener{
        void onOkClick();
    }

    @Override
    protected View setView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.inja_tip_dialog, container, false);
        ButterKnife.bind(this, view);
        // An empty title hides both the title and viewPadding, and a non-empty one shows both, so
        // the two always share the same visibility.
        if (StringUtils.isEmpty(mTitle)) {
            tvTitle.setVisibility(View.GONE);
            viewPadding.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            viewPadding.setVisibility(View.VISIBLE);
            tvTitle.setText(mTitle);
        }
        // This only decides visibility. The text is still assigned below, even when it is empty.
        if (StringUtils.isEmpty(mContent)) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
        }
        // Bold is applied but never reset here. When the flag is false, the typeface stays as the
        // layout defines it.
        if (mContentBold){
            tvContent.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        tvContent.setText(mContent);
        // If the Builder got no OK text, this passes null, which TextView shows as empty and which
        // replaces any text set in the layout.
        btnOK.setText(mOkText);
        btnOK.setOnClickListener(v -> {
            dismiss();
            if (clickListener != null){
                clickListener.onOkClick();
            }
        });
        return view;
    }

    private void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    private void setContent(String mContent) {
        this.mContent = mContent;
    }

    /**
     * Public, unlike the other setters, but it only has an effect if it is called before setView
     * runs.
     */
    public void setmContentBold(boolean mContentBold) {
        this.mContentBold = mContentBold;
    }

    private void setOkText(String mOkText) {
        this.mOkText = mOkText;
    }

    private void setClickListener(TipClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public boolean isShow() {
        return isShow;
    }

    public void show(FragmentManager manager) {
        show(manager, TAG);
    }

    /**
     * Resetting the flag here lets the same instance be shown again after it has been dismissed
     * and its view destroyed.
     */
    @Override
    public void onDestroyView() {
        isShow = false;
        super.onDestroyView();
    }

    /**
     * Only the first call reaches the base show until the view is destroyed. A second call while
     * the dialog is up, for example from a double tap, is ignored.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        if (!isShow) {
            isShow = true;
            super.show(manager, tag);
        }
    }

    /**
     * Each build() creates a fresh dialog, so one Builder can produce several independent dialogs
     * with the same settings.
     */
    public static class Builder {
        private String title;
        private String content;
        private String okText;
        private boolean contentBold = false;

        private TipClickListener onOkClickListener;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setContentBold(boolean bold) {
            this.contentBold = bold;
            return this;
        }

        public Builder setOkText(String okText) {
            this.okText = okText;
            return this;
        }

        public Builder setOnOkClickListener(TipClickListener onOkClickListener) {
            this.onOkClickListener = onOkClickListener;
            return this;
        }

        public InjaTipDialog build() {
            InjaTipDialog dialog = new InjaTipDialog();
            dialog.setTitle(title);
            dialog.setContent(content);
            dialog.setOkText(okText);
            dialog.setmContentBold(contentBold);
            dialog.setClickListener(onOkClickListener);
            // With cancel disabled, back presses and outside touches do not close the dialog. Only
            // the OK button does.
            dialog.setCancelable(false);
            return dialog;
        }
    }

}
