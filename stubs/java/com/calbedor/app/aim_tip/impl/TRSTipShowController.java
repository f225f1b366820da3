// Stand-in for the permission-tip library (com.calbedor.app.aim_tip.impl.TRSTipShowController),
// which no registry serves. Shows, at the top of the activity, a panel listing the title and
// purpose of each requested permission that has a tip (views built in code), until dismissed.
package com.calbedor.app.aim_tip.impl;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbedor.app.aim_tip.impl.adatper.RawAimTipAdapter;
import com.calbedor.app.aim_tip.impl.view.DialogStyleData;

/**
 * Builds, in code, a dialog pinned to the top of the activity, full width and without dimming,
 * that lists the title and description of each permission the adapter has a tip for; nothing
 * appears when none has one. Each show first dismisses the earlier dialog, so one controller holds
 * at most one.
 */
public class TRSTipShowController {

    private final RawAimTipAdapter adapter;
    private final DialogStyleData styleData;
    private Dialog dialog;

    public TRSTipShowController(RawAimTipAdapter adapter, DialogStyleData styleData) {
        this.adapter = adapter;
        this.styleData = styleData;
    }

    public DialogStyleData getStyleData() {
        return styleData;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void show(Activity activity, String[] permissions) {
        dismiss();
        if (activity == null || activity.isFinishing() || permissions == null) {
            return;
        }
        float density = activity.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setPadding(pad, pad, pad, pad);
        list.setBackgroundColor(Color.WHITE);
        int shown = 0;
        for (String permission : permissions) {
            RawAimTipAdapter.Tip tip = adapter != null ? adapter.getTip(permission) : null;
            if (tip == null) {
                continue;
            }
            TextView title = new TextView(activity);
            title.setText(tip.title);
            title.setTextColor(0xFF1D2129);
            title.setTextSize(16);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            list.addView(title);
            TextView description = new TextView(activity);
            description.setText(tip.description);
            description.setTextColor(0xFF4E5969);
            description.setTextSize(14);
            description.setPadding(0, (int) (4 * density), 0, (int) (8 * density));
            list.addView(description);
            shown++;
        }
        if (shown == 0) {
            return;
        }
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(list);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.TOP);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                try {
                    dialog.dismiss();
                } catch (RuntimeException ignored) {
                    // window already gone
                }
            }
            dialog = null;
        }
    }
}
