/*
 * Lays out a row of single-character edit boxes and reports when every box holds a character. The
 * constructor reads the attributes, computes the box width from the screen width, and then
 * `initViews` inflates `box` children in order. All children share one `TextWatcher` and one key
 * listener. A typed character moves focus to the first empty box and then `checkAndCommit` joins
 * all boxes and calls `onComplete`. A delete key press clears the last filled box through
 * `backFocus` and calls `onUnComplete`. The overridden `onMeasure` and `onLayout` size the row
 * from the first child and place the boxes left to right by index.
 */
package com.zennomex.baselibrary.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;

import java.util.Objects;

public class VerificationCodeInput extends LinearLayout {

    private static final String TAG = "VerificationCodeInput";

    /**
     * `onComplete` receives the characters of all boxes joined in child order. `onUnComplete`
     * fires on every delete key press, even when no box had anything to clear.
     */
    public interface VerificationListener {
        void onComplete(String content);

        void onUnComplete();
    }

    //string length
    private int box = 6;
    //child width
    private int boxWidth = 120;
    //child height
    private int boxHeight = 120;
    //horizontal space between sub views
    private int childHPadding = 0;

    //vertical space between sub views
    private int childVPadding = 0;
    //background drawable when child get focus
    private Drawable boxBgFocus;
    //background drawable when child is normal
    private Drawable boxBgNormal;

    private Context mContext;
    private View mView;
    private VerificationListener listener;
    /**
     * Box 0, which `initViews` gives the initial focus and the focused background.
     */
    private PromotionReddemCodeEditText mFirstEdit;


    public VerificationCodeInput(Context context) {
        this(context, null);
    }

    public VerificationCodeInput(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerificationCodeInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.VerificationCodeInput);

        box = ta.getInt(R.styleable.VerificationCodeInput_box, 6);
        childHPadding = (int) ta.getDimension(R.styleable.VerificationCodeInput_child_h_padding, 0);
        childVPadding = (int) ta.getDimension(R.styleable.VerificationCodeInput_child_v_padding, 0);

        boxBgFocus = ta.getDrawable(R.styleable.VerificationCodeInput_box_bg_focus);
        boxBgNormal = ta.getDrawable(R.styleable.VerificationCodeInput_box_bg_normal);

        boxWidth = (int) ta.getDimension(R.styleable.VerificationCodeInput_child_width, boxWidth);
        boxHeight = (int) ta.getDimension(R.styleable.VerificationCodeInput_child_height, boxHeight);
        // Available row width is the screen width minus 24dp on each side.
        int width = getScreenWidth() - Utils.dp2px(24) * 2;

        // With more than one box, the `child_width` attribute is overridden: the gaps are
        // subtracted and the rest is split evenly. Example: a width of 936, 6 boxes and a padding
        // of 12 give (936 - 60) / 6 = 146.
        if (box > 1) {
            boxWidth = (width - childHPadding * (box - 1)) / box;
        }
        ta.recycle();
        initViews();
    }

    private void initViews() {

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing a box (as `backFocus` does with `setText("")`) also reaches this
                // callback with an empty text, so that case is skipped and does not move focus or
                // commit.
                if (s.length() > 0) {
                    // Focus goes to the first empty box from the left, not simply the next box, so
                    // filling a gap earlier in the row jumps back to it.
                    focus();
                    checkAndCommit();
                }
            }
        };

        View.OnKeyListener onKeyListener = (v, keyCode, event) -> {
            // A delete press delivers both a down and an up event; reacting only to down clears
            // one box per press. Returning false lets the box still handle the key itself.
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                backFocus();
            }
            return false;
        };

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        for (int i = 0; i < box; i++) {
            // The view is inflated without a parent, so the layout params below are set
            // explicitly.
            View view = inflater.inflate(R.layout.inja_layout_edit_view, null, false);
            PromotionReddemCodeEditText editText = view.findViewById(R.id.edit_text);
            LinearLayout.LayoutParams params = new LayoutParams(boxWidth, boxHeight);
            params.topMargin = childVPadding;
            params.bottomMargin = childVPadding;
            params.rightMargin = childHPadding;
            params.leftMargin = childHPadding;
            params.gravity = Gravity.CENTER;


            editText.setOnKeyListener(onKeyListener);
            editText.setOnFocusChangeListener((v, hasFocus) -> setBg(editText, hasFocus));
            editText.setLayoutParams(params);
            editText.setGravity(Gravity.CENTER);
            // The one-character limit keeps every box at length 0 or 1, which `backFocus` relies
            // on when it tests for `length() == 1`.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            editText.setId(i);
            editText.setEms(1);

            editText.addTextChangedListener(textWatcher);

            // Children are added in index order, so child i holds character i; `checkAndCommit`,
            // `backFocus` and `onLayout` all depend on this.
            addView(editText, i);

            if (i == 0) {

                setBg(editText, true);

                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();


                mFirstEdit = editText;
            } else {
                setBg(editText, false);
            }
        }

    }

    /**
     * Scans from the last box to the first and clears and focuses the first box that still holds a
     * character. Example: with "1", "2", "", … the second box is cleared and focused.
     */
    private void backFocus() {
        final int count = getChildCount();
        if (listener != null) {
            listener.onUnComplete();
        }
        for (int i = count - 1; i >= 0; i--) {
            PromotionReddemCodeEditText editText = (PromotionReddemCodeEditText) getChildAt(i);
            if (Objects.requireNonNull(editText.getText()).length() == 1) {
                editText.requestFocus();
                editText.setText("");
                editText.setSelection(0);
                break;
            }
        }
    }

    /**
     * Focuses the leftmost empty box. When all boxes are full, the focus stays where it is.
     */
    private void focus() {
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            PromotionReddemCodeEditText editText = (PromotionReddemCodeEditText) getChildAt(i);
            if (Objects.requireNonNull(editText.getText()).length() <= 0) {
                editText.requestFocus();
                break;
            }
        }
    }

    /**
     * If the drawable for the requested state is null, the current background is left unchanged.
     */
    private void setBg(PromotionReddemCodeEditText edit, boolean isFocus) {
        if (boxBgNormal != null && !isFocus) {
            edit.setBackground(boxBgNormal);
        } else if (boxBgFocus != null && isFocus) {
            edit.setBackground(boxBgFocus);
        }
    }

    /**
     * Stops at the first empty box, so `onComplete` fires only when all `box` children are filled.
     * It runs after each non-empty change, so editing a full row reports the code again.
     */
    private void checkAndCommit() {
        StringBuilder sb = new StringBuilder();
        boolean isCompleted = true;
        for (int i = 0; i < box; i++) {
            PromotionReddemCodeEditText editText = (PromotionReddemCodeEditText) getChildAt(i);
            String text = Objects.requireNonNull(editText.getText()).toString();
            if (StringUtils.isEmpty(text)) {
                isCompleted = false;
                break;
            }
            sb.append(text);
        }
        if (isCompleted && listener != null) {
            listener.onComplete(sb.toString());
        }
    }


    /**
     * Applies the flag to each box only; the children's enabled state is what blocks input.
     */
    @Override
    public void setEnabled(boolean enabled) {
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            getChildAt(i).setEnabled(enabled);
        }
    }

    public void setOnCompleteListener(VerificationListener listener) {
        this.listener = listener;
    }

    @Override
    public LinearLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LinearLayout.LayoutParams(mContext, attrs);
    }

    /**
     * Every child is measured, and then the row size is derived from child 0. Example: a child
     * width of 146, 6 boxes and a horizontal padding of 12 give 146 × 6 + 12 × 5 = 936; the height
     * is the child height plus twice the vertical padding. `resolveSize` then applies the parent's
     * constraints.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
        }
        if (count > 0) {
            View view = getChildAt(0);
            int cWidth = view.getMeasuredWidth();
            int cHeight = view.getMeasuredHeight();
            int width = cWidth * box + childHPadding * (box - 1);
            int height = cHeight + childVPadding * 2;
            setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                    resolveSize(height, heightMeasureSpec));
        }
    }

    /**
     * Ignores the standard `LinearLayout` placement and the children's margins. Box i starts at
     * (child width + horizontal padding) × i, for example 2 × (146 + 12) = 316 for the third box,
     * and sits below a top offset of the vertical padding.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cCount = getChildCount();
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            child.setVisibility(VISIBLE);
            int cWidth = child.getMeasuredWidth();
            int cHeight = child.getMeasuredHeight();
            int cl;
            int cr;
            int ct = childVPadding;
            int cb = cHeight + childVPadding;
            cl = (cWidth + childHPadding) * i;
            cr = cl + cWidth;
            child.layout(cl, ct, cr, cb);
        }
    }

    /**
     * Uses the default display's metrics, so the width is the full screen width and does not
     * depend on this view's parent.
     */
    private int getScreenWidth() {
        WindowManager wm = (WindowManager) (getContext()
                .getSystemService(Context.WINDOW_SERVICE));
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        return width;
    }

    public PromotionReddemCodeEditText getFirstEdit() {
        return mFirstEdit;
    }
}
