/*
 * Builds one text row per option when the dialog is created, with a thin divider between rows. A
 * click on a row dismisses the dialog and then passes that row's index to the listener. The
 * listener can be set through the chained setter at any time before a tap.
 */
package com.zennomex.baselibrary.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zennomex.baselibrary.R;

/**
 * A centered list of option texts, e.g. for a long press. A tap closes the dialog and reports the
 * option's index.
 */
public class OptionsPopupDialog extends Dialog {

    private final String[] items;
    private OnOptionsItemClickedListener listener;

    private OptionsPopupDialog(@NonNull Context context, String[] items) {
        super(context, R.style.Dialog_No_Border);
        // A null array becomes an empty one, so the dialog then shows no rows.
        this.items = items == null ? new String[0] : items;
    }

    public static OptionsPopupDialog newInstance(Context context, String[] items) {
        return new OptionsPopupDialog(context, items);
    }

    /**
     * Returns the dialog so the call can chain into showing it.
     */
    public OptionsPopupDialog setOptionsPopupDialogListener(OnOptionsItemClickedListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baseui_dialog_options);
        setCanceledOnTouchOutside(true);
        LinearLayout container = findViewById(R.id.ll_options);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < items.length; i++) {
            // A final copy of the index for the click lambda.
            final int which = i;
            TextView tv = (TextView) inflater.inflate(R.layout.baseui_item_option, container, false);
            tv.setText(items[i]);
            tv.setOnClickListener(v -> {
                // Dismissed before the listener runs, and also when no listener is set.
                dismiss();
                if (listener != null) {
                    listener.onOptionsItemClicked(which);
                }
            });
            container.addView(tv);
            // Dividers go only between rows: three options give two 1 px lines.
            if (i < items.length - 1) {
                View line = new View(getContext());
                line.setBackgroundResource(R.color.baseui_divider);
                // The height of 1 is in pixels, not dp.
                container.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
            }
        }
    }

    public interface OnOptionsItemClickedListener {
        void onOptionsItemClicked(int which);
    }
}
