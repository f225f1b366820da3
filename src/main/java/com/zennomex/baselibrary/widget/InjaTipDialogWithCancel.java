/*
 * Shows a non-cancelable confirm dialog with an optional title, optional content, and both OK and
 * Cancel buttons. A Builder gathers the texts and one listener, and build() copies them into a new
 * instance through private setters. setView later inflates the layout, binds the views with
 * ButterKnife and applies those values. Either button dismisses the dialog and then calls the
 * matching listener method. The isShow flag blocks repeated show calls until onDestroyView resets
 * it.
 */
package com.zennomex.baselibrary.widget;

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

public class InjaTipDialogWithCancel extends BaseTipDialogFragment {
    private static final String TAG = "InjaTipDialogWithCancel";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    @BindView(R.id.btn_ok)
    TextView btnOK;

    private String mTitle;
    private String mContent;
    private String mOkText;
    private String mCancelText;
    private TipClickListener clickListener;
    /**
     * True from the first accepted show call until onDestroyView, and used to drop duplicate show
     * requests.
     */
    private boolean isShow = false;


    @Override
    protected View setView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.inja_tip_dialog_with_cancel, container, false);
        ButterKnife.bind(this, view);
        // Visibility depends on emptiness, but the title text is assigned on the next step in both
        // cases.
        if (StringUtils.isEmpty(mTitle)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
        }
        tvTitle.setText(mTitle);
        if (StringUtils.isEmpty(mContent)) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
        }
        tvContent.setText(mContent);
        // Null texts from the Builder become empty buttons and replace any text set in the layout.
        btnOK.setText(mOkText);
        btnCancel.setText(mCancelText);
        // Both buttons dismiss first and then call the listener, so each callback runs after the
        // dialog has been asked to close.
        btnOK.setOnClickListener(v -> {
            dismiss();
            if (clickListener != null) {
                clickListener.onOkClick();
            }
        });

        btnCancel.setOnClickListener(v -> {
            dismiss();
            if (clickListener != null) {
                // This is the only route to onCancelClick, because the dialog cannot be cancelled
                // by a back press or an outside touch.
                clickListener.onCancelClick();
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

    private void setOkText(String mOkText) {
        this.mOkText = mOkText;
    }

    private void setCancelText(String cancelText) {
        this.mCancelText = cancelText;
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

    @Override
    public void show(FragmentManager manager, String tag) {
        if (!isShow) {
            isShow = true;
            super.show(manager, tag);
        }
    }

    @Override
    public void onDestroyView() {
        isShow = false;
        super.onDestroyView();
    }

    /**
     * Implementers must handle both buttons, since one listener receives both callbacks.
     */
    public interface TipClickListener {
        void onCancelClick();

        void onOkClick();
    }

    public static class Builder {
        private String title;
        private String content;
        private String okText;
        private String cancelText;

        /**
         * Holds the one listener that build() passes on for both the OK and Cancel buttons.
         */
        private TipClickListener onOkClickListener;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setOkText(String okText) {
            this.okText = okText;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setOnOkClickListener(TipClickListener onOkClickListener) {
            this.onOkClickListener = onOkClickListener;
            return this;
        }

        public InjaTipDialogWithCancel build() {
            InjaTipDialogWithCancel dialogWithCancel = new InjaTipDialogWithCancel();
            dialogWithCancel.setTitle(title);
            dialogWithCancel.setContent(content);
            dialogWithCancel.setOkText(okText);
            dialogWithCancel.setCancelText(cancelText);
            dialogWithCancel.setClickListener(onOkClickListener);
            // Disabling cancel means outside touches and back presses are ignored, so the dialog
            // closes only through its two buttons.
            dialogWithCancel.setCancelable(false);
            return dialogWithCancel;
        }
    }
}
