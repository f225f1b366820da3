/*
 * Shows a borderless dialog whose pictures and titles come from a Builder. The Builder collects
 * the values, build hands the Builder itself to the private constructor, and onCreate reads its
 * fields when the dialog is first created. The dialog has no buttons, and tapping outside does not
 * close it.
 */
package com.zennomex.baselibrary.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.utils.StringUtils;

/**
 * A result dialog without buttons: a main picture with a small badge picture (e.g. a tick), a
 * main title and an optional sub title. The caller dismisses it.
 */
public class Image0Dialog extends Dialog {

    private final Builder builder;

    private Image0Dialog(@NonNull Context context, Builder builder) {
        super(context, R.style.Dialog_No_Border);
        this.builder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baseui_dialog_image0);
        // Taps outside do not close it; the back key is not blocked here.
        setCanceledOnTouchOutside(false);
        ImageView ivMain = findViewById(R.id.iv_dialog_main);
        ImageView ivSub = findViewById(R.id.iv_dialog_sub);
        TextView tvMain = findViewById(R.id.tv_dialog_main_title);
        TextView tvSub = findViewById(R.id.tv_dialog_sub_title);
        // A resource id of 0 means none was set, so the layout's own picture stays.
        if (builder.mainImgRes != 0) ivMain.setImageResource(builder.mainImgRes);
        if (builder.subImgRes != 0) {
            ivSub.setImageResource(builder.subImgRes);
        } else {
            // With no badge picture set, the badge view is removed from the layout.
            ivSub.setVisibility(View.GONE);
        }
        tvMain.setText(builder.mainTitle);
        // When StringUtils.isEmpty accepts the sub title, its row is hidden instead of showing a
        // blank line.
        if (StringUtils.isEmpty(builder.subTitle)) {
            tvSub.setVisibility(View.GONE);
        } else {
            tvSub.setText(builder.subTitle);
        }
    }

    /**
     * Each setter returns the builder so calls can be chained; unset pictures stay 0 and unset
     * titles stay null.
     */
    public static class Builder {
        private int mainImgRes;
        private int subImgRes;
        private String mainTitle;
        private String subTitle;

        public Builder setMainImgRes(int mainImgRes) {
            this.mainImgRes = mainImgRes;
            return this;
        }

        public Builder setSubImgRes(int subImgRes) {
            this.subImgRes = subImgRes;
            return this;
        }

        public Builder setMainTitle(String mainTitle) {
            this.mainTitle = mainTitle;
            return this;
        }

        public Builder setSubTitle(String subTitle) {
            this.subTitle = subTitle;
            return this;
        }

        /**
         * The dialog keeps a reference to this builder rather than a copy of its values.
         */
        public Image0Dialog build(Context context) {
            return new Image0Dialog(context, this);
        }
    }
}
