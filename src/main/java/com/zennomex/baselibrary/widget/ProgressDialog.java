package com.zennomex.baselibrary.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.zennomex.baselibrary.R;

/**
 * Loading dialog: a spinner on a small dark panel. It cannot be cancelled by a touch outside.
 */
public class ProgressDialog extends Dialog {

    public ProgressDialog(@NonNull Context context) {
        super(context, R.style.Dialog_No_Border);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baseui_dialog_progress);
        setCanceledOnTouchOutside(false);
    }
}
