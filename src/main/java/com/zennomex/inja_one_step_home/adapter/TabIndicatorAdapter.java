/*
 * Builds tab titles and a line indicator for a MagicIndicator CommonNavigator from a list of
 * strings. Each title shows its text in one colour when normal and another when selected, and it
 * turns bold while selected. Tapping a title passes the view and its index to the listener given
 * in the constructor. The navigator calls getCount, then getTitleView for each index and
 * getIndicator once for the moving line.
 */
package com.zennomex.inja_one_step_home.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.MySimplePagerTitleView;
import com.zennomex.inja_one_step_home.R;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class TabIndicatorAdapter extends CommonNavigatorAdapter {

    /**
     * The list reference is kept as given, so its size and order set both the tab count and the
     * title order.
     */
    private List<String> mTitleDataList;
    private OnTabClickListener tabClickListener;

    public TabIndicatorAdapter(List<String> list,OnTabClickListener listener) {
        this.mTitleDataList = list;
        this.tabClickListener = listener;
    }

    @Override
    public int getCount() {
        return mTitleDataList == null ? 0 : mTitleDataList.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int position) {
        // Switching between bold and default typeface in onSelected and onDeselected makes the
        // current tab stand out alongside the colour change.
        MySimplePagerTitleView simplePagerTitleView = new MySimplePagerTitleView(context){
            @Override
            public void onSelected(int index, int totalCount) {
                // The super call runs first so the base class's colour switching still happens
                // before the typeface is changed.
                super.onSelected(index, totalCount);
                this.setTypeface(Typeface.DEFAULT_BOLD);
            }
            @Override
            public void onDeselected(int index, int totalCount) {
                super.onDeselected(index, totalCount);
                this.setTypeface(Typeface.DEFAULT);
            }
        };
        simplePagerTitleView.setText(mTitleDataList.get(position));
        simplePagerTitleView.setSingleLine();
        // The sp_14 dimension resolves to pixels, and px2sp converts it back, because setTextSize
        // with one argument expects sp.
        simplePagerTitleView.setTextSize(Utils.px2sp(Utils.toDimenFRes(R.dimen.sp_14).intValue()));
        simplePagerTitleView.setNormalColor(Utils.getColor(R.color.inja_text_color_4E5969));
        simplePagerTitleView.setSelectedColor(Utils.getColor(R.color.inja_main_color));
        // The lambda calls tabClickListener without a null check, so the listener passed to the
        // constructor must not be null.
        simplePagerTitleView.setOnClickListener(v -> tabClickListener.onTabClick(v,position));
        return simplePagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(0);
        // The line accelerates as it leaves one tab and decelerates as it settles on the next.
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator());
        indicator.setColors(Utils.toColorRes(R.color.white));
        // The height and corner radius come from dimension resources, so they scale with screen
        // density.
        indicator.setLineHeight(Utils.toDimenFRes(R.dimen.dp_32));
        indicator.setRoundRadius(Utils.toDimenFRes(R.dimen.dp_44));
        return indicator;
    }

    public interface OnTabClickListener{
        void onTabClick(View v,int position);
    }
}
