/*
 * Draws a three-step progress row and restyles it for a chosen step. The constructor inflates the
 * layout into this view and caches each circle, title and the view between neighbouring steps.
 * setStep then repaints them in one pass. Earlier steps get the finish drawable with no text and
 * main-colored titles and links. The chosen step shows its number in white on the ff8200 shape.
 * Later steps show a hint-colored number on the e5eaf2 shape with 4E5969 titles. Values other than
 * 1, 2 or 3 change nothing.
 */
package com.zennomex.baselibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.utils.Utils;

/**
 * 三个步骤 View
 */
public class InjaThreeStepView extends ConstraintLayout {
    // 第一步
    public static final int STEP_FIRST = 1;
    // 第二步
    public static final int STEP_SED = 2;
    // 第三步
    public static final int STEP_THD = 3;

    /**
     * Inflating with this as parent returns this view itself, so mView is the container the
     * lookups search.
     */
    private View mView;
    private TextView tvStepFirst;
    /**
     * Main color once step one is finished, hint color otherwise; viewSedThd follows the same rule
     * for steps two and three.
     */
    private View viewFirstSed;
    private TextView tvStepFirstTitle;
    private TextView tvStepSed;
    private View viewSedThd;
    private TextView tvStepSedTitle;
    private TextView tvStepThd;
    private TextView tvStepThdTitle;

    /**
     * The shorter constructors chain to the three-argument one, so inflation happens once for both
     * code and XML use.
     */
    public InjaThreeStepView(Context context) {
        this(context, null);
    }

    public InjaThreeStepView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InjaThreeStepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mView = LayoutInflater.from(context).inflate(R.layout.inja_three_step_view, this);
        tvStepFirst = mView.findViewById(R.id.tv_step_first);
        viewFirstSed = mView.findViewById(R.id.view_first_sed);
        tvStepFirstTitle = mView.findViewById(R.id.tv_step_first_title);
        tvStepSed = mView.findViewById(R.id.tv_step_sed);
        viewSedThd = mView.findViewById(R.id.view_sed_thd);
        tvStepSedTitle = mView.findViewById(R.id.tv_step_sed_title);
        tvStepThd = mView.findViewById(R.id.tv_step_thd);
        tvStepThdTitle = mView.findViewById(R.id.tv_step_thd_title);
    }

    /**
     * Every circle background, circle text, title color and link color is set in each branch, so
     * the outcome does not depend on the earlier step. For example, setStep(2) gives circle one
     * the finish drawable with empty text and a main-colored link. Circle two shows a white "2" on
     * the ff8200 shape with a hint-colored link after it. Circle three shows a hint-colored "3"
     * with a 4E5969 title.
     */
    public void setStep(int step) {
        if (step == STEP_FIRST) {
            tvStepFirst.setBackground(Utils.getDrawable(R.drawable.inja_shape_step_bg_ff8200));
            tvStepFirst.setTextColor(Utils.getColor(R.color.white));
            // Numbers are written back because the later branches empty the text of finished
            // circles.
            tvStepFirst.setText("1");
            viewFirstSed.setBackgroundColor(Utils.getColor(R.color.inja_text_hint_9AA3AE));
            tvStepFirstTitle.setTextColor(Utils.getColor(R.color.inja_main_color));
            tvStepSed.setBackground(Utils.getDrawable(R.drawable.inja_shape_step_bg_e5eaf2));
            tvStepSed.setTextColor(Utils.getColor(R.color.inja_text_hint_9AA3AE));
            tvStepSed.setText("2");
            viewSedThd.setBackgroundColor(Utils.getColor(R.color.inja_text_hint_9AA3AE));
            tvStepSedTitle.setTextColor(Utils.getColor(R.color.inja_text_color_4E5969));
            tvStepThd.setBackground(Utils.getDrawable(R.drawable.inja_shape_step_bg_e5eaf2));
            tvStepThd.setTextColor(Utils.getColor(R.color.inja_text_hint_9AA3AE));
            tvStepThd.setText("3");
            tvStepThdTitle.setTextColor(Utils.getColor(R.color.inja_text_color_4E5969));

        } else if (step == STEP_SED) {
            // A finished circle shows only the drawable; its text color is left as it was since no
            // text is drawn.
            tvStepFirst.setBackground(Utils.getDrawable(R.drawable.inja_step_finish));
            tvStepFirst.setText("");
            viewFirstSed.setBackgroundColor(Utils.getColor(R.color.inja_main_color));
            tvStepFirstTitle.setTextColor(Utils.getColor(R.color.inja_main_color));
            tvStepSed.setBackground(Utils.getDrawable(R.drawable.inja_shape_step_bg_ff8200));
            tvStepSed.setTextColor(Utils.getColor(R.color.white));
            tvStepSed.setText("2");
            viewSedThd.setBackgroundColor(Utils.getColor(R.color.inja_text_hint_9AA3AE));
            tvStepSedTitle.setTextColor(Utils.getColor(R.color.inja_main_color));
            tvStepThd.setBackground(Utils.getDrawable(R.drawable.inja_shape_step_bg_e5eaf2));
            tvStepThd.setTextColor(Utils.getColor(R.color.inja_text_hint_9AA3AE));
            tvStepThd.setText("3");
            tvStepThdTitle.setTextColor(Utils.getColor(R.color.inja_text_color_4E5969));

        } else if (step == STEP_THD) {
            // Both links take the main color because both earlier steps are finished; the last
            // step has no link after it.
            tvStepFirst.setBackground(Utils.getDrawable(R.drawable.inja_step_finish));
            tvStepFirst.setText("");
            viewFirstSed.setBackgroundColor(Utils.getColor(R.color.inja_main_color));
            tvStepFirstTitle.setTextColor(Utils.getColor(R.color.inja_main_color));
            tvStepSed.setBackground(Utils.getDrawable(R.drawable.inja_step_finish));
            tvStepSed.setText("");
            viewSedThd.setBackgroundColor(Utils.getColor(R.color.inja_main_color));
            tvStepSedTitle.setTextColor(Utils.getColor(R.color.inja_main_color));
            tvStepThd.setBackground(Utils.getDrawable(R.drawable.inja_shape_step_bg_ff8200));
            tvStepThd.setTextColor(Utils.getColor(R.color.white));
            tvStepThd.setText("3");
            tvStepThdTitle.setTextColor(Utils.getColor(R.color.inja_main_color));

        }
    }

}
