package com.zennomex.baselibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennomex.baselibrary.R;

/**
 * The older title bar name. It is an InjaHeaderBar (back icon, title, right text) that also shows
 * a right-hand icon and a close icon on demand; both live in the shared header layout and stay
 * hidden until a listener or visibility is set.
 */
public class HeaderBar extends InjaHeaderBar {

    private ImageView ivRight;
    private ImageView ivClose;
    private TextView tvRight;

    public HeaderBar(Context context) {
        this(context, null);
    }

    public HeaderBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ivRight = findViewById(R.id.header_iv_right);
        ivClose = findViewById(R.id.header_iv_close);
        tvRight = findViewById(R.id.header_tv_right_txt);
    }

    /**
     * Right text click. The text row is shown when a listener is set.
     */
    public void setTvRightClickListener(OnClickListener listener) {
        setOnRightClickListener(listener);
        tvRight.setVisibility(listener == null ? View.GONE : View.VISIBLE);
    }

    /**
     * Right icon click. The icon is shown only while a listener is set.
     */
    public void setIvRightClickListener(OnClickListener listener) {
        ivRight.setOnClickListener(listener);
        ivRight.setVisibility(listener == null ? View.GONE : View.VISIBLE);
    }

    public void setCloseVisibility(boolean visible) {
        ivClose.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setOnCloseClickListener(OnClickListener listener) {
        ivClose.setOnClickListener(listener);
    }
}
