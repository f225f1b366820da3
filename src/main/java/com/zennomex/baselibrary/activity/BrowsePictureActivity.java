/*
 * Shows a full-screen, swipeable gallery of images passed in the launching Intent, each string
 * being a local file path or a remote address. The static starters put the start index (as a
 * string), the list and optionally a bucket name into the Intent. onBindView reads them, then init
 * clamps the index and attaches ImageAdapter, which inflates one page per string and loads it with
 * Glide. Remote images with a bucket are fetched through a redirect endpoint under
 * Constants.BASE_URL instead of directly.
 */
package com.zennomex.baselibrary.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.R2;
import com.zennomex.baselibrary.config.Constants;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.utils.StringUtils;
import com.huawei.agconnect.apms.instrument.AppInstrumentation;
import com.huawei.agconnect.apms.instrument.TraceManager;

import java.io.File;
import java.util.ArrayList;

/**
 * 查看大图
 */

public class BrowsePictureActivity extends BaseActivity {

    /**
     * The index travels as a string extra and readIntent parses it with Integer.parseInt, so every
     * starter must put a decimal string here.
     */
    public static final String CURRENT_INDEX = "current_index";
    public static final String URLS = "urls";
    /**
     * Optional; when absent, readIntent leaves bucketName null and remote pages load their address
     * directly unless the address contains the special bucket checked in instantiateItem.
     */
    public static final String BUCKET_NAME = "bucket_name";
    public static final String HTTP = "http";
    public static final String HTTPS = "https";
    @BindView(R2.id.view_pager)
    ViewPager mViewPager;

    private int mCurrentIndex;
    private ArrayList<String> mUrls;
    private String bucketName;

    public static void startActivity(Context context, String currentIndex, ArrayList<String> urls) {
        Intent intent = new Intent(context, BrowsePictureActivity.class);
        intent.putExtra(CURRENT_INDEX, currentIndex);
        intent.putStringArrayListExtra(URLS, urls);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, String currentIndex, ArrayList<String> urls, String bucketName) {
        Intent intent = new Intent(context, BrowsePictureActivity.class);
        intent.putExtra(CURRENT_INDEX, currentIndex);
        intent.putStringArrayListExtra(URLS, urls);
        intent.putExtra(BUCKET_NAME, bucketName);
        context.startActivity(intent);
    }

    /**
     * Single-image starter: wraps the one URL in a list and converts the index to a string to
     * match what readIntent parses; no bucket is set.
     */
    public static void startActivity(Context context, Integer currentIndex, String url) {
        ArrayList<String> list = new ArrayList<>();
        list.add(url);
        Intent intent = new Intent(context, BrowsePictureActivity.class);
        intent.putExtra(CURRENT_INDEX, currentIndex.toString());
        intent.putStringArrayListExtra(URLS, list);
        context.startActivity(intent);
    }

    /**
     * Each page's key object is its own inflated view, which is why isViewFromObject compares by
     * identity and destroyItem removes the object directly.
     */
    class ImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mUrls.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated with attachToRoot false and added explicitly below, as PagerAdapter expects
            // instantiateItem to attach the page itself.
            View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_view_image, container, false);
            ImageView imgView = (ImageView) view.findViewById(R.id.iv_browse_image);
            // Any string containing neither substring anywhere is treated as a file path; a
            // missing file leaves the image view empty rather than failing.
            if (!mUrls.get(position).contains(HTTP) && !mUrls.get(position).contains(HTTPS)) {
                File file = new File(mUrls.get(position));
                if (file.exists()) {
                    Glide.with(getApplicationContext()).load(file).into(imgView);
                }
            } else {
                String storageCode = null;
                // Copied into a local so the special-bucket override below affects only this page
                // and not the activity-wide bucketName.
                String pageBucket = bucketName;
                String url = mUrls.get(position);
                // An empty address yields a blank page that is still returned but not added to the
                // container.
                if (StringUtils.isEmpty(url)) return view;
                // A URL containing this bucket uses it for this page only. It also adds
                // storageCode 01 to the redirect request.
                if (url.contains("tymh-certification")) {
                    pageBucket = "tymh-certification";
                    storageCode = "01";
                }
                if (StringUtils.isEmpty(pageBucket)) {
                    Glide.with(getApplicationContext()).load(url).into(imgView);
                } else {
                    String baseUrl = Constants.BASE_URL;
                    // Ensures exactly one separator, so a base without a trailing slash still
                    // joins as base + "/hfle/...".
                    if (!baseUrl.endsWith("/")) {
                        baseUrl += "/";
                    }
                    // The original address is passed through Uri.encode so its own reserved
                    // characters, such as ':', '/', '?' and '&', cannot break the outer query
                    // string; storageCode is appended only when set.
                    baseUrl = baseUrl.concat("hfle/v1/files/redirect-url?bucketName=").concat(pageBucket).concat("&access_token=").concat(Hippius.getAccessToken()).concat("&url=").concat(Uri.encode(url)).concat(StringUtils.isEmpty(storageCode) ? "" : ("&storageCode=" + storageCode));
                    Glide.with(getApplicationContext()).load(baseUrl).into(imgView);
                }
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    @Override
    protected Object setLayout() {
        return R.layout.browse_aty_photo;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // Turns off dark status-bar icons, suiting the light-on-dark image viewer.
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        // Must run before init, because init and the adapter's getCount read mUrls and
        // mCurrentIndex.
        readIntent(getIntent());
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        ImageAdapter mAdapter = new ImageAdapter();
        // Clamps into the list's range: with 3 URLs an index of 5 becomes 2 and an index of -1
        // becomes 0.
        if (mCurrentIndex < 0) {
            mCurrentIndex = 0;
        } else if (mCurrentIndex >= mUrls.size()) {
            mCurrentIndex = mUrls.size() - 1;
        }
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(mCurrentIndex);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 读入Intent数据
     *
     * @param intent
     */
    private void readIntent(Intent intent) {
        mCurrentIndex = Integer.parseInt(intent.getStringExtra(CURRENT_INDEX));
        mUrls = intent.getStringArrayListExtra(URLS);
        bucketName = intent.getStringExtra(BUCKET_NAME);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected IBaseActivity createView() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Each lifecycle override places the super call between the AppInstrumentation begin and
        // end calls; onCreate opens the trace with TraceManager first.
        TraceManager.startActivityTrace(this.getClass().getName());
        super.onCreate(savedInstanceState);
        AppInstrumentation.onActivityCreateEnd();
    }

    @Override
    protected void onRestart() {
        AppInstrumentation.onActivityRestartBegin(this.getClass().getName());
        super.onRestart();
        AppInstrumentation.onActivityRestartEnd();
    }

    @Override
    protected void onResume() {
        AppInstrumentation.onActivityResumeBegin(this.getClass().getName());
        super.onResume();
        AppInstrumentation.onActivityResumeEnd();
    }

    @Override
    protected void onStart() {
        AppInstrumentation.onActivityStartBegin(this.getClass().getName());
        super.onStart();
        AppInstrumentation.onActivityStartEnd();
    }
}
