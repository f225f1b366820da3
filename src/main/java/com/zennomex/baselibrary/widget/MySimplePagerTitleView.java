package com.zennomex.baselibrary.widget;

import android.content.Context;
import android.text.TextUtils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * A MagicIndicator tab title that keeps long titles on one line, ending them with an ellipsis
 * instead of clipping.
 */
public class MySimplePagerTitleView extends SimplePagerTitleView {

    public MySimplePagerTitleView(Context context) {
        super(context);
        setEllipsize(TextUtils.TruncateAt.END);
    }
}
