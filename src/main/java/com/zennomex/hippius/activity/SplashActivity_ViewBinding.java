/*
 * Binds the views of a SplashActivity layout to the activity's fields and wires their click
 * handlers, using Butter Knife's lookup helpers. The constructor finds each required view by id,
 * casts it, and stores it on the target. For the four clickable views it also keeps its own
 * reference, so that unbind can detach their listeners. Unbind may run once after construction and
 * clears both the fields and the listeners.
 */
package com.zennomex.hippius.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.widget.FullVideoView;
import com.zennomex.hippius.R;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    /**
     * These four fields hold the clickable views only so unbind can remove their listeners; views
     * without handlers are stored on the target alone.
     */
    private View view7f0806f2;
    private View view7f0802a0;
    private View view7f080685;
    private View view7f080776;

    public SplashActivity_ViewBinding(SplashActivity target) {
        // The window's decor view is the search root, so the activity's content must already be
        // set before this runs, or the required-view lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public SplashActivity_ViewBinding(final SplashActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent under source; the quoted string names
        // the field in that error.
        target.rltAds = Utils.findRequiredViewAsType(source, R.id.rlt_ads, "field 'rltAds'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_skip_time, "field 'tvSkipTime' and method 'onSkipTime'");
        target.tvSkipTime = Utils.castView(view, R.id.tv_skip_time, "field 'tvSkipTime'", TextView.class);
        view7f0806f2 = view;
        // DebouncingOnClickListener drops a rapid second tap until the first click has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSkipTime();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_adds, "field 'imgAdds' and method 'onAddsClick'");
        target.imgAdds = Utils.castView(view, R.id.img_adds, "field 'imgAdds'", ImageView.class);
        view7f0802a0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAddsClick(v);
            }
        });
        target.vBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'vBottom'");
        view = Utils.findRequiredView(source, R.id.tv_no_show_again, "field 'tvNoShowAgain' and method 'onNoShowAgain'");
        target.tvNoShowAgain = Utils.castView(view, R.id.tv_no_show_again, "field 'tvNoShowAgain'", TextView.class);
        view7f080685 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNoShowAgain(v);
            }
        });
        target.bar = Utils.findRequiredView(source, R.id.bar, "field 'bar'");
        // The video and the image ad share onAddsClick, which receives whichever view was tapped.
        view = Utils.findRequiredView(source, R.id.video_adds, "field 'videoView' and method 'onAddsClick'");
        target.videoView = Utils.castView(view, R.id.video_adds, "field 'videoView'", FullVideoView.class);
        view7f080776 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAddsClick(v);
            }
        });
        target.imgSplash = Utils.findRequiredViewAsType(source, R.id.img_splash, "field 'imgSplash'", ImageView.class);
        target.imgSplashGif = Utils.findRequiredViewAsType(source, R.id.img_splash_gif, "field 'imgSplashGif'", ImageView.class);
    }

    @Override
    public void unbind() {
        SplashActivity target = this.target;
        // A second call throws because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rltAds = null;
        target.tvSkipTime = null;
        target.imgAdds = null;
        target.vBottom = null;
        target.tvNoShowAgain = null;
        target.bar = null;
        target.videoView = null;
        target.imgSplash = null;
        target.imgSplashGif = null;

        // Each anonymous listener captures target, so leaving a listener attached would keep the
        // activity reachable from its view.
        view7f0806f2.setOnClickListener(null);
        view7f0806f2 = null;
        view7f0802a0.setOnClickListener(null);
        view7f0802a0 = null;
        view7f080685.setOnClickListener(null);
        view7f080685 = null;
        view7f080776.setOnClickListener(null);
        view7f080776 = null;
    }
}
