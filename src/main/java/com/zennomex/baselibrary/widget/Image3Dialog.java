/*
 * Shows a borderless dialog filled from a Builder: a picture, a title and a content text, with one
 * button that dismisses it. onCreate reads the builder's fields when the dialog is first created.
 */
package com.zennomex.baselibrary.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zennomex.baselibrary.R;

/**
 * A notice dialog with a picture, a title, a content text and one button that closes it.
 */
public class Image3Dialog extends Dialog {

    /**
     * Held by reference; its fields are read only in onCreate.
     */
    private final Builder builder;

    private Image3Dialog(@NonNull Context context, Builder builder) {
        super(context, R.style.Dialog_No_Border);
        this.builder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baseui_dialog_image3);
        ImageView ivMain = findViewById(R.id.iv_dialog_main);
        TextView tvMain = findViewById(R.id.tv_dialog_main_title);
        TextView tvContent = findViewById(R.id.tv_dialog_content);
        // A resource id of 0 leaves the layout's own picture in place.
        if (builder.mainImgRes != 0) ivMain.setImageResource(builder.mainImgRes);
        tvMain.setText(builder.mainTitle);
        tvContent.setText(builder.content);
        // The button only dismisses the dialog; no result reaches the caller.
        findViewById(R.id.tv_dialog_ok).setOnClickListener(v -> dismiss());
    }

    /**
     * Setters return the builder so calls can be chained; an unset picture stays 0.
     */
    public static class Builder {
        private int mainImgRes;
        private String mainTitle;
        private String content;

        public Builder setMainImgRes(int mainImgRes) {
            this.mainImgRes = mainImgRes;
            return this;
        }

        public Builder setMainTitle(String mainTitle) {
            this.mainTitle = mainTitle;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Image3Dialog build(Context context) {
            return new Image3Dialog(context, this);
        }
    }
}
