/*
 * A bottom sheet dialog whose whole content is built in code: an optional centred title with a
 * divider, a ListView of the given strings, a spacer bar and a cancel row. The title block is
 * added only when StringUtils.isEmpty reports the title as non-empty. Item taps go straight to the
 * caller's OnItemClickListener, so the dialog does not dismiss itself on selection; the cancel row
 * dismisses it.
 */
package com.zennomex.baselibrary.widget;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;

public class BottomSheetListDialog extends BottomSheetDialog {

    private String[] itemList;
    private String mTitle;
    private AdapterView.OnItemClickListener onItemClickListener;

    public BottomSheetListDialog(Context context, String[] items,
                                 AdapterView.OnItemClickListener onItemClickListener) {
        this(context, items, onItemClickListener, null);
    }

    public BottomSheetListDialog(Context context, String[] items, AdapterView.OnItemClickListener onItemClickListener, String title) {
        super(context, R.style.AppBottomSheetFragment);
        this.mTitle = title;
        this.itemList = items;
        this.onItemClickListener = onItemClickListener;
        init(context);
    }

    private void init(final Context context) {
        LinearLayout linearLayout = new LinearLayout(context);

        if (!StringUtils.isEmpty(mTitle)) {
            TextView tvTitle = new TextView(context);
            // Each child is added before its layout params are read, because addView attaches
            // default LinearLayout.LayoutParams that the casts below rely on and then edit in
            // place.
            linearLayout.addView(tvTitle);
            LinearLayout.LayoutParams layoutParams0 = (LinearLayout.LayoutParams) tvTitle.getLayoutParams();
            layoutParams0.width = LinearLayout.LayoutParams.MATCH_PARENT;
            layoutParams0.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            tvTitle.setGravity(Gravity.CENTER);
            // Dimension resource in pixels, used as padding on all four sides.
            int px10 = Utils.getDimen(R.dimen.dp_10);
            tvTitle.setPadding(px10, px10, px10, px10);
            int color = Utils.getColorAttr(context, R.attr.global_content_text_color, false);
            tvTitle.setTextColor(color);
            tvTitle.setText(mTitle);

            View divider = new View(context);
            linearLayout.addView(divider);
            LinearLayout.LayoutParams dividerParams = (LinearLayout.LayoutParams) divider.getLayoutParams();
            // A fixed 2-pixel height, not dp.
            dividerParams.height = 2;
        }

        // Views added from here on get vertical defaults (MATCH_PARENT width, WRAP_CONTENT
        // height). The title views above were added while the layout was still horizontal, with
        // wrap-content defaults, which is why the title's width is set explicitly.
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        ListView listView = new ListView(context);
        // Each string is shown with the base_item_tv row layout, whose root ArrayAdapter expects
        // to be a TextView.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(context, R.layout.base_item_tv, itemList);
        // The theme-aware getDrawable overload exists from API 21; older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            listView.setDivider(context.getResources().getDrawable(R.drawable.base_divider_10, context.getTheme()));
        } else {
            listView.setDivider(context.getResources().getDrawable(R.drawable.base_divider_10));
        }
        // 4 raw pixels, not dp, so the gap looks thinner on denser screens.
        listView.setDividerHeight(4);

        listView.setAdapter(arrayAdapter);
        // The listener gets (parent, view, position, id), and position indexes itemList.
        listView.setOnItemClickListener(onItemClickListener);

        linearLayout.addView(listView);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) listView.getLayoutParams();
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;

        View barView = new View(context);
        linearLayout.addView(barView);
        LinearLayout.LayoutParams barParams = (LinearLayout.LayoutParams) barView.getLayoutParams();
        // An 8dp spacer, converted to pixels, separates the list from the cancel row.
        barParams.height = Utils.dp2px(8);
        barView.setBackgroundColor(Utils.getColor(R.color.inja_color_1F9DA4AF));

        TextView cancelView = new TextView(context);
        linearLayout.addView(cancelView);
        LinearLayout.LayoutParams layoutParamsTv = (LinearLayout.LayoutParams) cancelView.getLayoutParams();
        layoutParamsTv.width = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParamsTv.height = Utils.dp2px(54);

        cancelView.setGravity(Gravity.CENTER);
        cancelView.setTextColor(Utils.getColor(R.color.inja_text_color_title));
        cancelView.setText(Utils.getString(R.string.base_cancel));
        // The size is in sp.
        cancelView.setTextSize(16);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The qualified this refers to the dialog, not the anonymous listener.
                BottomSheetListDialog.this.dismiss();
            }
        });

        // The content is set last, once the whole tree has been built.
        setContentView(linearLayout);
    }
}
