/*
 * Shows a swipeable onboarding pager built from up to five drawable resources that are looked up
 * by name. onBindView loads the drawables first and stores their count in NUM. It then installs
 * the pager adapter, links the circle indicator and registers a page listener. On the last page
 * the indicator gives way to the login button, and tapping that page's click area opens the home
 * page and closes the activity. The lifecycle overrides wrap each base call in performance-trace
 * begin and end calls.
 */
package com.zennomex.mainlibrary.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.indicator.CircleIndicator;
import com.zennomex.mainlibrary.R;
import com.zennomex.mainlibrary.R2;
import com.huawei.agconnect.apms.instrument.AppInstrumentation;
import com.huawei.agconnect.apms.instrument.TraceManager;

import java.util.ArrayList;

/**
 * 启动引导页类
 *
 */
public class GuideActivity extends BaseActivity  {

    @BindView(R2.id.vp_guide)
    ViewPager vpGuide;
    @BindView(R2.id.ci_indicator)
    CircleIndicator circleIndicator;
    @BindView(R2.id.tv_login_now)
    TextView tvLoginNow;

    /**
     * Count of guide images actually loaded. The adapter and the page listener both read it to
     * find the last page, so it must be set before either is used.
     */
    private int NUM = 0;
    /**
     * Drawable resource names, tried in this order; each one loaded becomes one pager page.
     */
    private String imageGuides[]={
            "main_guide_0",
            "main_guide_1",
            "main_guide_2",
            "main_guide_3",
            "main_guide_4"};
    private ArrayList<Drawable> imgDrawables =new ArrayList<>();

    @Override
    protected Object setLayout() {
        return R.layout.main_activity_guide;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // Must run before NUM is read, because NUM is copied from the list this call fills.
        initDrawables();
        NUM=imgDrawables.size();
        // With no images no adapter is set and only a toast is shown, but the indicator is still
        // attached to the empty pager below.
        if (imgDrawables.size()==0){
            Toast("The number of guide images is wrong,please connect developer");
        }else {
            setPagerAdapter();
        }
        circleIndicator.setViewPager(vpGuide);
        vpGuide.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the final page shows the login button in place of the indicator; with NUM =
                // 5, position 4 shows it.
                if(position == NUM -1){
                    circleIndicator.setVisibility(View.GONE);
                    tvLoginNow.setVisibility(View.VISIBLE);
                }else{
                    circleIndicator.setVisibility(View.VISIBLE);
                    tvLoginNow.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The listener reacts only to page changes, so the one-page case sets the last-page state
        // here directly.
        if(NUM == 1){//如果只有一个启动页 隐藏indicator并展示loginNow按钮
            circleIndicator.setVisibility(View.GONE);
            tvLoginNow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads drawables in array order and stops at the first name that yields null. If main_guide_3
     * is missing, NUM becomes 3 even when main_guide_4 exists.
     */
    private void initDrawables() {
        for (int i=0;i<imageGuides.length;i++){
            Drawable drawable = Utils.getDrawable(imageGuides[i], Hippius.getApplicationContext());
            if (drawable==null)return;
            imgDrawables.add(drawable);
        }
    }

    /**
     * The guide page uses no presenter or view contract, so both factories return null.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected IBaseActivity createView() {
        return null;
    }

    private void setPagerAdapter() {
        // Page count comes from NUM, and page views are created on demand and discarded when the
        // pager no longer holds them.
        vpGuide.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return NUM;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Inflated with attachToRoot false because the view is added to the container
                // explicitly a few lines below.
                View guideView = LayoutInflater.from(GuideActivity.this).inflate(R.layout.main_guide_item, container, false);
                ImageView imageView = guideView.findViewById(R.id.iv_view);
                imageView.setImageDrawable(imgDrawables.get(position));
                // Only the last page gets a click handler, so tapping earlier pages does not leave
                // the guide.
                if(position == NUM -1){
                    guideView.findViewById(R.id.v_click).setOnClickListener(view -> goHomePage(view));
                }
                container.addView(guideView);
                return guideView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Pairs with the addView in instantiateItem; isViewFromObject relies on the
                // returned object being that same view.
                container.removeView((View) object);
            }
        });
    }

    /**
     * 前往首页
     */
    private void goHomePage(View view) {
        // The guide is finished after the home page opens, so Back does not return to it.
        Utils.openHomePage(this);
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The trace starts before super.onCreate so the base class's setup, including layout
        // binding, is included in the measured creation time.
        TraceManager.startActivityTrace(getClass().getName());
        super.onCreate(bundle);
        AppInstrumentation.onActivityCreateEnd();
    }

    @Override
    protected void onRestart() {
        // Each lifecycle override brackets the base call with begin and end markers, so the
        // measured span covers only the base class's work.
        AppInstrumentation.onActivityRestartBegin(getClass().getName());
        super.onRestart();
        AppInstrumentation.onActivityRestartEnd();
    }

    @Override
    protected void onResume() {
        AppInstrumentation.onActivityResumeBegin(getClass().getName());
        super.onResume();
        AppInstrumentation.onActivityResumeEnd();
    }

    @Override
    protected void onStart() {
        AppInstrumentation.onActivityStartBegin(getClass().getName());
        super.onStart();
        AppInstrumentation.onActivityStartEnd();
    }
}
