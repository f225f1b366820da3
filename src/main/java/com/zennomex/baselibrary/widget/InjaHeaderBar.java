/*
 * Header bar that inflates a back icon, a title and a right-hand text into itself and fills them
 * from XML attributes. Titles from attributes or setters are applied only when non-empty, while
 * setRightTxt clears the text on empty input. When the context passed in is an Activity, the back
 * icon calls a custom back listener or else closes the screen, and the right text forwards to its
 * listener if one is set. In any other context the two views get no click handling.
 */
package com.zennomex.baselibrary.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.utils.StringUtils;

import me.yokeyword.fragmentation.SupportActivity;

public class InjaHeaderBar extends ConstraintLayout {

    private ImageView ivBack;
    private TextView tvTitle;
    private View mView;
    /**
     * Read at click time, so setting it after construction still takes effect; null falls back to
     * onClose.
     */
    private OnClickListener onBackClickListener = null;
    private OnClickListener onRightClickListener = null;
    private TextView tvRightTxt;

    public InjaHeaderBar(Context context) {
        this(context, null);
    }

    public InjaHeaderBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public InjaHeaderBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.InjaHeaderBar);
        String title = ta.getString(R.styleable.InjaHeaderBar_injaTitle);
        String rightTxt = ta.getString(R.styleable.InjaHeaderBar_injaRightTxt);
        // An unset color defaults to Color.TRANSPARENT, which is 0, so the check below leaves the
        // background alone unless a color other than 0 is given.
        int backGroundColor = ta.getColor(R.styleable.InjaHeaderBar_injaBackGroundColor, Color.TRANSPARENT);
        ta.recycle();
        // Inflating with this as the root attaches the layout to the bar and returns the bar
        // itself, so mView and this are the same view.
        mView = LayoutInflater.from(context).inflate(R.layout.inja_base_header_bar, this);

        if (backGroundColor != 0)
            mView.setBackgroundColor(backGroundColor);

        ivBack = mView.findViewById(R.id.header_iv_back);
        tvTitle = mView.findViewById(R.id.header_tv_title);
        tvRightTxt = mView.findViewById(R.id.header_tv_right_txt);

        if (!StringUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }

        if (!StringUtils.isEmpty(rightTxt)) {
            tvRightTxt.setText(rightTxt);
        }

        // Only a context that is itself an Activity gets click handling; a wrapped context fails
        // this check and both views stay inert.
        boolean isActivity = context instanceof Activity;

        if (isActivity) {
            ivBack.setOnClickListener(v -> onBackPressed(context));
        }

        if (isActivity) {
            tvRightTxt.setOnClickListener(v -> {
                if (onRightClickListener != null) {
                    onRightClickListener.onClick(v);
                }
            });
        }
    }

    public void setTitle(String title) {
        if (!StringUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
    }

    public void setRightTxt(String title) {
        if (!StringUtils.isEmpty(title)) {
            tvRightTxt.setText(title);
        }else{
            // Unlike setTitle, empty or null input clears the right text instead of keeping the
            // old one.
            tvRightTxt.setText("");
        }
    }

    public void setOnBackClickListener(OnClickListener onBackClickListener) {
        this.onBackClickListener = onBackClickListener;
    }

    public void setOnRightClickListener(OnClickListener onRightClickListener) {
        this.onRightClickListener = onRightClickListener;
    }

    private void onBackPressed(Context  context) {
        // The custom listener receives ivBack as the clicked view and fully replaces the default
        // close.
        if (onBackClickListener != null)
            onBackClickListener.onClick(ivBack);
        else
            onClose(context);
    }

    private void onClose(Context context) {
        // SupportActivity is checked first because it is also an Activity; it hides the top
        // BaseFragment's keyboard before going back through onBackPressedSupport.
        if (context instanceof SupportActivity) {
            SupportActivity activity = (SupportActivity) context;
            if (activity.getTopFragment() instanceof BaseFragment) {
                ((BaseFragment) activity.getTopFragment()).hideSoftInput();
            }
            activity.onBackPressedSupport();
        } else if (context instanceof Activity) {
            ((Activity) context).onBackPressed();
        }



    }
}
