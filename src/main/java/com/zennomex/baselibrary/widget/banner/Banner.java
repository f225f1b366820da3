/*
 * Keeps a private URL list as the only data of an inner PagerAdapter. setImages copies into that
 * list and notifies the adapter, and POSITION_NONE then makes the pager rebuild every page.
 * Auto-advance is a single Runnable posted through a WeakHandler and nothing advances until start
 * is called. start removes any pending post before posting, so one chain runs. Each run reposts
 * itself while more than one image is set and autoPlay is true. stopAutoPlay or detaching removes
 * the pending post.
 */
package com.zennomex.baselibrary.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * An image carousel: a pager of pictures loaded from URLs that advances by itself every
 * delayTime milliseconds while more than one picture is set. Taps report the picture's position.
 */
public class Banner extends FrameLayout {

    private final ViewPager viewPager;
    private final List<String> images = new ArrayList<>();
    private final WeakHandler handler = new WeakHandler();
    private int delayTime = 3000;
    private boolean autoPlay = true;
    private OnBannerClickListener listener;

    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            if (images.size() > 1 && autoPlay) {
                // The modulo wraps past the last page, e.g. with 3 images page 2 goes to 0. The
                // chain ends by itself once the list has one image or fewer, and a new
                // setDelayTime applies only to posts made after it.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % images.size(), true);
                handler.postDelayed(task, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.setAdapter(new ImageAdapter());
    }

    public Banner setImages(List<String> urls) {
        images.clear();
        if (urls != null) {
            images.addAll(urls);
        }
        // Without this notify the pager would keep showing pages for the old list.
        viewPager.getAdapter().notifyDataSetChanged();
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner setOnBannerClickListener(OnBannerClickListener listener) {
        this.listener = listener;
        return this;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void start() {
        autoPlay = true;
        handler.removeCallbacks(task);
        handler.postDelayed(task, delayTime);
    }

    public void stopAutoPlay() {
        autoPlay = false;
        handler.removeCallbacks(task);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Passing null removes every pending post, so the task never fires on a detached view.
        // Attaching again does not restart it; start must be called again.
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    private class ImageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(container.getContext()).load(images.get(position)).into(imageView);
            // position is captured when the page is created, so the listener receives that page's
            // index into the URL list.
            imageView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onBannerClick(position);
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }

    public interface OnBannerClickListener {
        void onBannerClick(int position);
    }
}
