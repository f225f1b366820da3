/*
 * The Builder collects the advert and the two click listeners, and build wraps it in a dialog that
 * keeps a reference to that same builder. The dialog reads the builder only in onCreate, which
 * runs on the first show, so values set on the builder before then still take effect. The check
 * box is looked up there too, which is why noShowAgain reports false until the dialog has been
 * shown.
 */
package com.zennomex.baselibrary.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.bean.AppAdsInfo2;
import com.zennomex.baselibrary.utils.StringUtils;

/**
 * An advert pop-up for a sub-app page: the advert's title, a detail button (shown when the advert
 * links somewhere), a close button and a "don't show again" box that the listeners read through
 * noShowAgain(). Each button calls its listener with this dialog; without one it just closes.
 */
public class AdsDialog extends Dialog {

    private final Builder builder;
    private CheckBox cbNoShow;

    private AdsDialog(@NonNull Context context, Builder builder) {
        super(context, R.style.Dialog_No_Border);
        this.builder = builder;
    }

    public boolean noShowAgain() {
        return cbNoShow != null && cbNoShow.isChecked();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baseui_dialog_ads);
        // Taps outside are ignored, though the back key can still cancel, since cancelable is left
        // at its default.
        setCanceledOnTouchOutside(false);
        TextView tvTitle = findViewById(R.id.tv_ads_title);
        TextView tvDetail = findViewById(R.id.tv_ads_detail);
        cbNoShow = findViewById(R.id.cb_ads_no_show);
        AppAdsInfo2 info = builder.appAdsInfo;
        // Without a title the text from the layout stays in place.
        if (info != null && !StringUtils.isEmpty(info.getTitle())) {
            tvTitle.setText(info.getTitle());
        }
        tvDetail.setVisibility(info != null && !StringUtils.isEmpty(info.getRedirectUrl()) ? View.VISIBLE : View.GONE);
        // With a listener set the dialog stays open; the listener gets this dialog, can read
        // noShowAgain from it and must dismiss it.
        tvDetail.setOnClickListener(v -> {
            if (builder.detailListener != null) {
                builder.detailListener.onClick(this, DialogInterface.BUTTON_POSITIVE);
            } else {
                dismiss();
            }
        });
        // The close button follows the same rule, reported as BUTTON_NEGATIVE.
        findViewById(R.id.iv_ads_close).setOnClickListener(v -> {
            if (builder.cancelListener != null) {
                builder.cancelListener.onClick(this, DialogInterface.BUTTON_NEGATIVE);
            } else {
                dismiss();
            }
        });
    }

    public static class Builder {
        private AppAdsInfo2 appAdsInfo;
        private DialogInterface.OnClickListener detailListener;
        private DialogInterface.OnClickListener cancelListener;

        public Builder setAppAdsInfo(AppAdsInfo2 appAdsInfo) {
            this.appAdsInfo = appAdsInfo;
            return this;
        }

        public Builder setOnDetailListener(DialogInterface.OnClickListener listener) {
            this.detailListener = listener;
            return this;
        }

        public Builder setOnCancelListener(DialogInterface.OnClickListener listener) {
            this.cancelListener = listener;
            return this;
        }

        public AdsDialog build(Context context) {
            return new AdsDialog(context, this);
        }
    }
}
