/*
 * Builds a dialog in code, with no layout file, whose window spans the screen width at the bottom
 * and holds a progress spinner centred on a grey padded strip. Use newInstance, because the
 * constructor alone leaves the dialog without content.
 */
package com.zennomex.baselibrary;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A grey strip at the bottom of the screen with a progress spinner, shown while a reply is awaited.
 */
public class DialogBottomGray extends Dialog {

    public DialogBottomGray(Context context) {
        super(context);
    }

    public static DialogBottomGray newInstance(Context context) {
        DialogBottomGray dialog = new DialogBottomGray(context);
        // This must run before setContentView, because Android rejects window features that are
        // requested after the content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        FrameLayout content = new FrameLayout(context);
        content.setBackgroundColor(Color.parseColor("#CC666666"));
        // Converts 16 dp to pixels, so at density 2.0 the padding is 32 px, and the cast truncates
        // any fraction.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        ProgressBar progressBar = new ProgressBar(context);
        content.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        dialog.setContentView(content);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            // The transparent window background leaves only the grey strip visible, and clearing
            // the dim flag keeps the screen behind it from darkening.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        return dialog;
    }
}
