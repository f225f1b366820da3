/*
 * A selectable image tile. The constructor reads a label and a background drawable from XML
 * attributes, inflates its layout into itself and shows both. setSelect toggles a check mark and
 * swaps the border between a thin transparent frame and a thicker blue one. A touch release goes
 * to the listener given through setOnclickListener rather than through the normal click path.
 */
package com.zennomex.yndt.contacts;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennomex.baselibrary.utils.Utils;

public class ImagePikerView extends LinearLayout
{
    private ImageView mBg;
    private ImageView mSelected;
    private TextView mTextName;
    private RelativeLayout rltBorder;
    private String tvName;
    private View mView;
    private boolean select = false;
    private int mBgResource;
    /**
     * Border paddings read once per view: dp_1 for the selected frame and dp_0_5 for the
     * unselected one, so selecting a tile thickens the frame around its image.
     */
    int dp_1 = Utils.getDimen(R.dimen.dp_1);
    int dp_0_5 = Utils.getDimen(R.dimen.dp_0_5);

    public ImagePikerView(Context context)
    {
        this(context, null);
    }

    public ImagePikerView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public ImagePikerView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        // backgroundImg falls back to 0 when the attribute is absent. The array is recycled once
        // both values are read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImagePike);
        tvName = typedArray.getString(R.styleable.ImagePike_textName);
        mBgResource = typedArray.getResourceId(R.styleable.ImagePike_backgroundImg, 0);
        typedArray.recycle();

        // Inflating with this as root attaches the layout's children to this LinearLayout, so
        // mView is this view itself and the lookups below search its new children.
        mView = LayoutInflater.from(context).inflate(R.layout.yndt_image_pike, this);

        mBg = (ImageView) this.mView.findViewById(R.id.yndt_iv_bg);
        mSelected = (ImageView) this.mView.findViewById(R.id.yndt_iv_selected);
        mTextName = (TextView) this.mView.findViewById(R.id.yndt_tv_name);
        rltBorder = (RelativeLayout) findViewById(R.id.yndt_rlt_border);

        mBg.setImageResource(mBgResource);

        mTextName.setText(tvName);
    }

    public boolean isSelect()
    {
        return select;
    }

    /**
     * The select field is updated after the visuals, and isSelect reports this field. Callers such
     * as changeState rely on it to decide between selecting and clearing.
     */
    public void setSelect(boolean select)
    {
        if (!select)
        {
            mSelected.setVisibility(GONE);
            rltBorder.setPadding(dp_0_5, dp_0_5, dp_0_5, dp_0_5);
            rltBorder.setBackgroundResource(R.drawable.yndt_shape_transparent);
        }
        else
        {
            mSelected.setVisibility(View.VISIBLE);
            rltBorder.setPadding(dp_1, dp_1, dp_1, dp_1);
            rltBorder.setBackgroundResource(R.drawable.yndt_shape_blue);
        }
        this.select = select;
    }

    /**
     * Updates both the stored id and the displayed image, so getmBgResource matches what is shown.
     */
    public void setmBgResource(int mBgResource)
    {
        this.mBgResource = mBgResource;
        mBg.setImageResource(mBgResource);
    }

    public int getmBgResource()
    {
        return mBgResource;
    }

    /**
     * Returns true for every event so the whole gesture stays with this view. ACTION_UP is not
     * passed to super, so mListener handles the release, and no bounds check is made before
     * calling it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        switch (event.getAction())
        {
            case MotionEvent.ACTION_UP:
                if (mListener != null)
                {
                    mListener.onClick(this);
                }
                break;
            default:
                super.onTouchEvent(event);
                break;
        }
        return true;
    }

    private View.OnClickListener mListener;

    /**
     * A separate method from View.setOnClickListener, differing in case. Only listeners set here
     * are invoked by onTouchEvent.
     */
    public void setOnclickListener(View.OnClickListener mListener)
    {
        this.mListener = mListener;
    }

    public void setmTextName(String name){
        mTextName.setText(name);
    }

}
