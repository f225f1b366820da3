/*
 * Builds a tip dialog from the values collected in a Builder. build() only creates the dialog;
 * onCreate reads the Builder when the dialog is first created, sets the texts and shows or hides
 * parts depending on which values are set. The OK and cancel clicks call the Builder's listeners
 * and dismiss the dialog themselves only when that listener is null.
 */
package com.zennomex.baselibrary.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;

/**
 * Centered tip dialog with an optional title, a content text, an OK button and an optional cancel
 * button. Each button calls its listener with this dialog; without a listener it just closes.
 */
public class TipDialog extends Dialog {

    /**
     * Held, not copied, so Builder changes made after build() but before the dialog is created
     * still take effect.
     */
    private final Builder builder;

    private TipDialog(@NonNull Context context, Builder builder) {
        super(context, R.style.Dialog_No_Border);
        this.builder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baseui_dialog_tip);
        // One flag controls both the back key and touches outside the dialog.
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.cancelable);
        TextView tvTitle = findViewById(R.id.tv_tip_title);
        TextView tvContent = findViewById(R.id.tv_tip_content);
        TextView tvOk = findViewById(R.id.tv_tip_ok);
        TextView tvCancel = findViewById(R.id.tv_tip_cancel);
        View divider = findViewById(R.id.v_tip_divider);

        if (StringUtils.isEmpty(builder.title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(builder.title);
        }
        tvContent.setText(builder.content);
        // Centring is optional; otherwise the content keeps the layout's gravity.
        if (builder.contentCenter) {
            tvContent.setGravity(Gravity.CENTER);
        }
        // Without okText the button keeps the text from the layout.
        if (!StringUtils.isEmpty(builder.okText)) {
            tvOk.setText(builder.okText);
        }
        // 0 means no colour was chosen, since 0 is never a valid resource id; any other value is
        // resolved as a colour resource.
        if (builder.okTextColor != 0) {
            tvOk.setTextColor(Utils.getColor(builder.okTextColor));
        }
        tvOk.setOnClickListener(v -> {
            // With a listener the dialog is not dismissed here; the listener gets this dialog and
            // must dismiss it itself.
            if (builder.okListener != null) {
                builder.okListener.onClick(this, DialogInterface.BUTTON_POSITIVE);
            } else {
                dismiss();
            }
        });
        // With no cancel text the cancel button and its divider are hidden, and cancelListener is
        // never used.
        if (StringUtils.isEmpty(builder.cancelText)) {
            tvCancel.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        } else {
            tvCancel.setText(builder.cancelText);
            tvCancel.setOnClickListener(v -> {
                if (builder.cancelListener != null) {
                    builder.cancelListener.onClick(this, DialogInterface.BUTTON_NEGATIVE);
                } else {
                    dismiss();
                }
            });
        }
    }

    public static class Builder {
        private String title;
        private String content;
        private String okText;
        private String cancelText;
        private int okTextColor;
        /**
         * Cancelable unless setCancelable(false) is called.
         */
        private boolean cancelable = true;
        private boolean contentCenter;
        private DialogInterface.OnClickListener okListener;
        private DialogInterface.OnClickListener cancelListener;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setContentCenter() {
            this.contentCenter = true;
            return this;
        }

        public Builder setOkText(String okText) {
            this.okText = okText;
            return this;
        }

        /**
         * @param colorRes a colour resource id
         */
        public Builder setOkTextColor(int colorRes) {
            this.okTextColor = colorRes;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setOnOkClickListener(DialogInterface.OnClickListener listener) {
            this.okListener = listener;
            return this;
        }

        public Builder setOnCancelClickListener(DialogInterface.OnClickListener listener) {
            this.cancelListener = listener;
            return this;
        }

        /**
         * Each call makes a new dialog sharing this Builder; the caller still has to show it.
         */
        public TipDialog build(Context context) {
            return new TipDialog(context, this);
        }
    }
}
