/*
 * Shows a horizontally paged card carousel with a page indicator, set up from XML attributes for
 * infinite looping, top-banner layout and auto-play. setBannerList passes new items to the pager
 * adapter through a DiffUtil diff. refreshBannerIndicator then resets the pager position, the page
 * count that auto-play uses and the indicator. Auto-play is a Runnable that reposts itself on a
 * WeakHandler; touches pause and resume it, and the page-change callback keeps currentItem in step
 * with swipes. Item clicks from the adapter go on to the registered BannerClickListener as type
 * and url.
 */
package com.zennomex.inja_one_step_home.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.viewpager2.widget.ViewPager2;

import com.zennomex.baselibrary.bean.InjaHomeItemBean;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.InjaIndicatorView;
import com.zennomex.baselibrary.widget.banner.WeakHandler;
import com.zennomex.inja_one_step_home.R;
import com.zennomex.inja_one_step_home.adapter.InfinitePagerAdapter;
import com.zennomex.inja_one_step_home.adapter.InjaHomeItemDiff;

import java.util.ArrayList;

/**
 * @describe: 首页卡片banner
 */

public class InjaHomeBanner extends ConstraintLayout {

    //是否无限循环
    private boolean isInfinity = false;
    //是否是一级导航
    private boolean isTopBanner = false;
    //是否自动轮播
    private boolean autoPlay = false;
    //所有图片
    private ArrayList<InjaHomeItemBean> bannerList = new ArrayList<>();

    private ViewPager2 vpPager;
    private InfinitePagerAdapter carouselAdapter;
    private InjaIndicatorView indicator;

    /**
     * Bottom margins for the indicator: 128dp above a top banner, 12dp otherwise.
     */
    private int px12 = Utils.dp2px(12);
    private int px128 = Utils.dp2px(128);

    private View mView;

    private WeakHandler handler = new WeakHandler();
    /**
     * Page count at which the auto-play task wraps: the list size, or Integer.MAX_VALUE in
     * infinite mode, both set in refreshBannerIndicator.
     */
    int count = 0; // 条目个数
    private int delayTime = 3000; // 轮播间隔时间
    private int currentItem = 0; // 当前条目
    //自动滚动轮播
    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            // With fewer than two pages or with auto-play off the task does not repost itself, so
            // a later startAutoPlay is needed to resume.
            if (count > 1 && autoPlay) {
                // On the last page it jumps back to 0 with a smooth scroll; otherwise it advances
                // one page, e.g. with count 3 it goes 0 to 1, 1 to 2, then 2 back to 0.
                if (currentItem == count - 1) {
                    currentItem = 0;
                    vpPager.setCurrentItem(currentItem, true);
                } else {
                    currentItem = currentItem % count + 1;
                    vpPager.setCurrentItem(currentItem);
                }
                // Reposting keeps the carousel moving every delayTime milliseconds until the
                // callback is removed.
                handler.postDelayed(task, delayTime);
            }
        }
    };
    private BannerClickListener clickListener;

    public InjaHomeBanner(Context context) {
        this(context, null);
    }

    public InjaHomeBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InjaHomeBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read before inflating because the indicator margin and the adapter below
        // depend on them.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.InjaHomeBanner);
        isInfinity = typedArray.getBoolean(R.styleable.InjaHomeBanner_injaIsInfinity, false);
        isTopBanner = typedArray.getBoolean(R.styleable.InjaHomeBanner_injaIsTopBanner, false);
        autoPlay = typedArray.getBoolean(R.styleable.InjaHomeBanner_injaAutoPlay, false);
        typedArray.recycle();

        mView = LayoutInflater.from(context).inflate(R.layout.inja_item_home_banner, this);
        vpPager = mView.findViewById(R.id.vp_pager);
        indicator = mView.findViewById(R.id.indicator);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) indicator.getLayoutParams();
        if (isTopBanner) {
            params.setMargins(0, 0, 0, px128);
        } else {
            params.setMargins(0, 0, 0, px12);
        }
        // The adapter is built once with the mode flags; later data changes go through
        // setBannerList.
        this.carouselAdapter = new InfinitePagerAdapter(bannerList, isInfinity, isTopBanner, getContext());
        this.carouselAdapter.setOnItemClickListener(new InfinitePagerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String type, String url) {
                if (clickListener != null) {
                    clickListener.onItemClick(type, url);
                }
            }
        });
        // Saved pager state is turned off; the position is set by refreshBannerIndicator after
        // each data change instead.
        vpPager.setSaveEnabled(false);
        vpPager.setOffscreenPageLimit(3);
        vpPager.setAdapter(this.carouselAdapter);
        // The first child of a ViewPager2 is its inner RecyclerView; nested scrolling is disabled
        // on it.
        vpPager.getChildAt(0).setNestedScrollingEnabled(false);
        vpPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(carouselAdapter.getItemRealPosition(position), positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // In infinite mode pager positions are virtual, so the adapter maps each one to a
                // list index before the indicator is updated.
                int realCurrPosition = carouselAdapter.getItemRealPosition(position);
                super.onPageSelected(realCurrPosition);
                indicator.setSelected(realCurrPosition);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Records the page after every scroll state change, so auto-play carries on from
                // the page the user swiped to.
                currentItem = vpPager.getCurrentItem();
            }
        });

        refreshBannerIndicator();

    }

    public ArrayList<InjaHomeItemBean> getBannerList() {
        return bannerList;
    }

    public void setBannerList(ArrayList<InjaHomeItemBean> list) {
        if (this.bannerList != null && list != null) {
            // The diff is computed from the old contents, so it has to run before the clear below.
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new InjaHomeItemDiff(this.bannerList, list), true);
            result.dispatchUpdatesTo(carouselAdapter);
        } else {
            carouselAdapter.notifyDataSetChanged();
        }
        // A null or empty list leaves bannerList empty, and refreshBannerIndicator then hides the
        // indicator.
        this.bannerList.clear();
        if (list != null && list.size() > 0) {
            this.bannerList.addAll(list);
        }

        refreshBannerIndicator();
    }

    public BannerClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(BannerClickListener clickListener) {
        this.clickListener = clickListener;
    }

    //刷新banner状态
    private void refreshBannerIndicator() {
        if (bannerList != null && bannerList.size() > 0) {
            int virtualCurrPosition = 0;
            // Infinite mode starts near the middle of a huge virtual range at a multiple of the
            // list size, leaving room to scroll both ways; e.g. with 4 items, Integer.MAX_VALUE /
            // 2 is 1073741823, and subtracting 1073741823 % 4 = 3 gives 1073741820.
            if (isInfinity) {
                //当前显示在中间位置  证明保持无限滚动流程
                virtualCurrPosition = Integer.MAX_VALUE / 2 - Integer.MAX_VALUE / 2 % bannerList.size();
                //更新当前viewPager显示位置
                vpPager.setCurrentItem(virtualCurrPosition, false);
                currentItem = virtualCurrPosition;
                count= Integer.MAX_VALUE;
            } else {
                vpPager.setCurrentItem(0, false);
                currentItem = 0;
                count=  bannerList.size();
            }
            // A single banner needs no indicator, so it is shown only for two or more items.
            indicator.setVisibility(bannerList.size() > 1 ? VISIBLE : GONE);
            if (indicator.getVisibility() == VISIBLE) {
                indicator.setCount(bannerList.size());
            }
        } else {
            indicator.setVisibility(GONE);
        }
        // Stopping and then starting resets the delay, so the first automatic move comes a full
        // interval after the new data.
        if (autoPlay) {
            stopAutoPlay();
            startAutoPlay();
        }
    }

    //开启自动轮播
    public void startAutoPlay() {
        // Removing first keeps at most one pending task, so repeated calls do not speed up the
        // carousel.
        handler.removeCallbacks(task);
        handler.postDelayed(task, delayTime);
    }

    //停止自动轮播
    public void stopAutoPlay() {
        handler.removeCallbacks(task);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Auto-play pauses on press and resumes on release, cancel or outside touch; in every case
        // the event is still passed on unchanged.
        if (autoPlay) {
            //  通过判断当前事件类型,使页面暂停或继续播放
            int action = ev.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    stopAutoPlay();
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_OUTSIDE:
                    startAutoPlay();
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Drops every pending task and message on the handler, which stops auto-play until
     * startAutoPlay runs again.
     */
    public void releaseBanner() {
        handler.removeCallbacksAndMessages(null);
    }

    public interface BannerClickListener {
        void onItemClick(String type, String url);
    }

}
