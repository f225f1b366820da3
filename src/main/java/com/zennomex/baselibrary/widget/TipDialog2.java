/*
 * Builds a tip dialog from a Builder with the same layout as TipDialog, but every button click
 * dismisses the dialog first and only then calls its listener, so a listener never has to close
 * it. The Builder is read in onCreate, so its values apply when the dialog is first created, not
 * at build().
 */
package com.zennomex.baselibrary.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.utils.StringUtils;

/**
 * Tip dialog with a title, a content text and positive/negative buttons. The positive button
 * closes the dialog and then calls its listener; the negative one shows only when it has a text.
 */
public class TipDialog2 extends Dialog {

    private final Builder builder;

    private TipDialog2(@NonNull Context context, Builder builder) {
        super(context, R.style.Dialog_No_Border);
        this.builder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baseui_dialog_tip);
        // The same flag decides whether the back key and a touch outside may close the dialog.
        setCancelable(builder.cancelAble);
        setCanceledOnTouchOutside(builder.cancelAble);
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
        // Without okText the button keeps the text given by the layout.
        if (!StringUtils.isEmpty(builder.okText)) {
            tvOk.setText(builder.okText);
        }
        tvOk.setOnClickListener(v -> {
            // Dismissing before the callback means a null listener still closes the dialog and a
            // set listener only has to handle the choice.
            dismiss();
            if (builder.positiveListener != null) {
                builder.positiveListener.onClick(this, DialogInterface.BUTTON_POSITIVE);
            }
        });
        // Without cancel text the cancel button and divider are hidden, so negativeListener is
        // never called.
        if (StringUtils.isEmpty(builder.cancelText)) {
            tvCancel.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        } else {
            tvCancel.setText(builder.cancelText);
            tvCancel.setOnClickListener(v -> {
                // Same order as OK: dismiss, then the optional listener with BUTTON_NEGATIVE.
                dismiss();
                if (builder.negativeListener != null) {
                    builder.negativeListener.onClick(this, DialogInterface.BUTTON_NEGATIVE);
                }
            });
        }
    }

    public static class Builder {
        private String title;
        private String content;
        private String okText;
        private String cancelText;
        /**
         * Defaults to true, so back or an outside touch can close the dialog unless
         * setCancelAble(false) is called.
         */
        private boolean cancelAble = true;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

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

        public Builder setCancelAble(boolean cancelAble) {
            this.cancelAble = cancelAble;
            return this;
        }

        public Builder setPositiveClickListener(DialogInterface.OnClickListener listener) {
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeClickListener(DialogInterface.OnClickListener listener) {
            this.negativeListener = listener;
            return this;
        }

        /**
         * Creates a new dialog that keeps a reference to this Builder; the caller still has to
         * show it.
         */
        public TipDialog2 build(Context context) {
            return new TipDialog2(context, this);
        }
    }
}
