/*
 * Start-up screen. onBindView first stores any incoming link and checks the stored consent flag,
 * and it shows the privacy dialog until consent has been given. Once consent is stored,
 * showAdsOrLeave asks findAds for a cached advert from the GreenDao tables. It shows that advert
 * with a countdown, or it waits SPLASH_DELAY when there is none. The timer end, the skip text, an
 * advert click, "don't show again" and the delay all end in leave(). The left flag makes leave()
 * act only once; it picks the guide, a lock page or the home page and then finishes. onDestroy
 * drops the pending delay and the timer, so neither fires after the activity is gone.
 */
package com.zennomex.hippius.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.baselibrary.config.Constants;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.greendao.GreenDaoManager;
import com.zennomex.baselibrary.greendao.bean.TAdsForbidden;
import com.zennomex.baselibrary.greendao.bean.TAdsInfo;
import com.zennomex.baselibrary.greendao.gen.TAdsForbiddenDao;
import com.zennomex.baselibrary.greendao.gen.TAdsInfoDao;
import com.zennomex.baselibrary.rxbus.AgreePrivacyEvent;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.FullVideoView;
import com.zennomex.baselibrary.widget.InjaPrivacyPolicyDialog;
import com.zennomex.hippius.R;
import com.zennomex.mainlibrary.activity.GuideActivity;
import com.zennomex.webview.WebActivity;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 启动页: the splash image, then an advert that HomeActivityPresenter.updateSplash has cached (image,
 * GIF or video, with a skip countdown and "don't show again"), the privacy consent on first start, and
 * then the guide on the first launch or the home page.
 */
public class SplashActivity extends BaseActivity<BasePresenter<IBaseActivity>, IBaseActivity> {

    /**
     * Milliseconds that the plain splash image stays when findAds returns nothing; only that path
     * uses this value.
     */
    private static final long SPLASH_DELAY = 1000;

    @BindView(R.id.rlt_ads)
    RelativeLayout rltAds;
    @BindView(R.id.tv_skip_time)
    TextView tvSkipTime;
    @BindView(R.id.img_adds)
    ImageView imgAdds;
    @BindView(R.id.view_bottom)
    View vBottom;
    @BindView(R.id.tv_no_show_again)
    TextView tvNoShowAgain;
    @BindView(R.id.bar)
    View bar;
    @BindView(R.id.video_adds)
    FullVideoView videoView;
    @BindView(R.id.img_splash)
    ImageView imgSplash;
    @BindView(R.id.img_splash_gif)
    ImageView imgSplashGif;

    /**
     * A main-looper handler that only holds the delayed leave; onDestroy clears every message on
     * it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Stays null until an advert is shown, so leave and onDestroy check for null before cancelling
     * it.
     */
    private CountDownTimer countDownTimer;
    /**
     * The advert on screen, or null when findAds found none; the click handlers read its id and
     * its redirect URL.
     */
    private TAdsInfo currentAds;
    /**
     * Set by the first leave() call. The countdown, the delayed post and three click handlers can
     * each call leave, and without this flag the next screen could be started twice.
     */
    private boolean left;

    @Override
    protected Object setLayout() {
        return R.layout.activity_splash;
    }

    @Override
    protected BasePresenter<IBaseActivity> createPresenter() {
        // This screen has no presenter and no view contract, so the base class gets null for both.
        return null;
    }

    @Override
    protected IBaseActivity createView() {
        return null;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        imgSplash.setImageResource(R.drawable.splash);
        // The advert container stays hidden until showAdsOrLeave finds an advert, so until then
        // the splash image shows alone.
        rltAds.setVisibility(View.GONE);
        // A com.zennomex.hippius:// link waits for the home page: another app's sign-in request, or an app to open.
        Uri link = getIntent().getData();
        if (link != null) {
            // A link that has a client_id query parameter is stored under
            // "scheme_third_party_auth"; any other link goes under "scheme_open_app". The whole
            // Uri is stored either way.
            Hippius.putConfig(link.getQueryParameter("client_id") != null ? "scheme_third_party_auth" : "scheme_open_app", link);
        }
        // Only doAgree below writes this flag, so every start shows the dialog before any advert
        // until consent is stored.
        if (SPConfig.getBoolean("agreeServiceAgreementAndPrivacyPolicy", false)) {
            showAdsOrLeave();
        } else {
            showPrivacyPolicy();
        }
    }

    private void showPrivacyPolicy() {
        InjaPrivacyPolicyDialog dialog = new InjaPrivacyPolicyDialog();
        dialog.setCheckListener(new InjaPrivacyPolicyDialog.ProtocolListener() {
            @Override
            public void openPrivacyPolicy() {
                WebActivity.startActivity(SplashActivity.this, Utils.getInjaPrivacyPolicy());
            }

            @Override
            public void openServiceProtocol() {
                WebActivity.startActivity(SplashActivity.this, Utils.getInjaUserAgreement());
            }

            @Override
            public void doAgree() {
                // The flag is written before the event is posted and before the advert step
                // starts, so anything that reads SPConfig after the event already sees consent.
                SPConfig.putBoolean("agreeServiceAgreementAndPrivacyPolicy", true);
                RxBus.get().postSticky(new AgreePrivacyEvent(true));
                showAdsOrLeave();
            }

            @Override
            public void disAgree() {
                // Refusing closes the screen without going through leave(), so neither the guide
                // nor the home page opens.
                finish();
            }
        });
        dialog.show(getSupportFragmentManager(), "InjaPrivacyPolicyDialog");
    }

    /**
     * Shows the first cached advert that is valid now, has its file and was not turned off;
     * without one the splash image stays for a moment.
     */
    private void showAdsOrLeave() {
        currentAds = findAds();
        // With no usable advert, the handler runs leave after SPLASH_DELAY; onDestroy cancels it
        // if the screen closes first.
        if (currentAds == null) {
            handler.postDelayed(this::leave, SPLASH_DELAY);
            return;
        }
        rltAds.setVisibility(View.VISIBLE);
        // The file name is a full path and is handed straight to File.
        String file = currentAds.getFileName();
        String lower = file.toLowerCase(Locale.ROOT);
        // The suffix is compared in lower case, so "AD.MP4" picks the video view. A materialType
        // of "video" also picks it whatever the suffix is, ".gif" goes to Glide as an animated
        // image, and anything else is decoded as a still bitmap.
        if (lower.endsWith(".mp4") || "video".equals(currentAds.getMaterialType())) {
            videoView.setVisibility(View.VISIBLE);
            videoView.setVideoURI(Uri.fromFile(new File(file)));
            videoView.start();
        } else if (lower.endsWith(".gif")) {
            imgSplashGif.setVisibility(View.VISIBLE);
            Glide.with(this).load(new File(file)).asGif().into(imgSplashGif);
        } else {
            imgAdds.setVisibility(View.VISIBLE);
            // decodeFile returns null for a file it cannot decode, and that leaves the image view
            // empty.
            imgAdds.setImageBitmap(BitmapFactory.decodeFile(file));
        }
        // Full-screen adverts hide the bottom bar with the app's name.
        int bottom = currentAds.getShowIconFlag() == 0 ? View.GONE : View.VISIBLE;
        vBottom.setVisibility(bottom);
        bar.setVisibility(bottom);
        // The "don't show again" text appears only when notShowFlag is exactly 1.
        tvNoShowAgain.setVisibility(currentAds.getNotShowFlag() == 1 ? View.VISIBLE : View.GONE);
        // The countdown lasts at least one second, because a showTime of 0 or less becomes 1. For
        // example, a showTime of 5 gives a 5000 ms timer that ticks every 1000 ms.
        int seconds = Math.max(currentAds.getShowTime(), 1);
        tvSkipTime.setText(getString(R.string.splash_skip, seconds));
        countDownTimer = new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The remaining time is rounded up, so 4300 ms left shows 5.
                tvSkipTime.setText(getString(R.string.splash_skip, (int) Math.ceil(millisUntilFinished / 1000.0)));
            }

            @Override
            public void onFinish() {
                // The end of the countdown goes through leave like every other exit, so the left
                // guard covers it.
                leave();
            }
        }.start();
    }

    /**
     * Returns the first row in query order that passes three checks: its file name is non-empty
     * and the file exists, now lies in its date window, and no TAdsForbidden row holds its id. If
     * no row passes, it returns null. The query has no ordering, so when several adverts are valid
     * the store's order decides.
     */
    private TAdsInfo findAds() {
        TAdsInfoDao tAdsInfoDao = GreenDaoManager.getInstance().getDaoSession().getTAdsInfoDao();
        TAdsForbiddenDao tAdsForbiddenDao = GreenDaoManager.getInstance().getDaoSession().getTAdsForbiddenDao();
        Date now = new Date();
        List<TAdsInfo> list = tAdsInfoDao.queryBuilder().list();
        for (TAdsInfo ads : list) {
            if (StringUtils.isEmpty(ads.getFileName()) || !new File(ads.getFileName()).exists()) {
                continue;
            }
            if (!inDateRange(ads, now)) {
                continue;
            }
            // This runs one count query for each candidate that has reached this step.
            if (tAdsForbiddenDao.queryBuilder().where(TAdsForbiddenDao.Properties.AdsId.eq(ads.getId())).count() > 0) {
                continue;
            }
            return ads;
        }
        return null;
    }

    /**
     * Both bounds are optional and inclusive: an empty bound leaves that side open, and a now
     * equal to the end still passes because only "after" fails.
     */
    private static boolean inDateRange(TAdsInfo ads, Date now) {
        // The bounds must match this pattern and are read in the device's default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            if (!StringUtils.isEmpty(ads.getValidDateFrom()) && now.before(format.parse(ads.getValidDateFrom()))) {
                return false;
            }
            return StringUtils.isEmpty(ads.getValidDateTo()) || !now.after(format.parse(ads.getValidDateTo()));
        } catch (ParseException e) {
            // A bound that fails to parse counts as out of range, so findAds skips that advert.
            return false;
        }
    }

    @OnClick(R.id.tv_skip_time)
    void onSkipTime() {
        leave();
    }

    /**
     * The image and the video both open the advert's page, then the home page is behind it.
     */
    @OnClick({R.id.img_adds, R.id.video_adds})
    void onAddsClick(View view) {
        // With no advert or no redirect URL, a click does nothing and the countdown keeps running.
        if (currentAds == null || StringUtils.isEmpty(currentAds.getRedirectUrl())) {
            return;
        }
        String url = currentAds.getRedirectUrl();
        // leave() cancels the countdown before the page opens, so the timer cannot fire while the
        // page is in front.
        leave();
        WebActivity.startActivity(this, url);
    }

    /**
     * The advert is not shown again on later starts.
     */
    @OnClick(R.id.tv_no_show_again)
    void onNoShowAgain(View view) {
        // With currentAds null only leave runs. Otherwise findAds later matches this row by AdsId
        // and skips the advert on every start.
        if (currentAds != null) {
            TAdsForbidden forbidden = new TAdsForbidden();
            forbidden.setAdsId(currentAds.getId());
            GreenDaoManager.getInstance().getDaoSession().getTAdsForbiddenDao().insertOrReplace(forbidden);
        }
        leave();
    }

    /**
     * The guide comes once, on the first launch; every later start goes to the home page, through
     * the unlock page when the signed-in user has set a lock.
     */
    private void leave() {
        // Every exit path calls this method, so only the first call may navigate.
        if (left) {
            return;
        }
        left = true;
        // Cancelling also stops the label updates for the short time before finish.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The default is true, so the first leave after a fresh install shows the guide and stores
        // false; the lock check is skipped on that start.
        if (SPConfig.getBoolean("inja_first_launch", true)) {
            SPConfig.putBoolean("inja_first_launch", false);
            startActivity(new Intent(this, GuideActivity.class));
        } else if (lockType() != Constants.LoginPage.TYPE_DEFAULT) {
            ARouter.getInstance().build(Constants.LOGIN_ROUTE).withInt(Constants.LoginPage.TYPE, lockType()).navigation(this);
        } else {
            Utils.openHomePage(this);
        }
        // Each branch ends here, so the splash screen does not stay on the back stack.
        finish();
    }

    /** Fingerprint when it is set and the device can use it, else the pattern when it is set. */
    private static int lockType() {
        // The lock flags are stored per user, under a key made of the prefix plus this stored user
        // id.
        String userId = SPConfig.getString("sp_userid", "");
        // Without an access token no lock page applies.
        if (StringUtils.isEmpty(Hippius.getAccessToken())) {
            return Constants.LoginPage.TYPE_DEFAULT;
        } else if (Utils.isFingerprintEnable() && SPConfig.getBoolean("sp_fingerprint_lock_enable" + userId, false)) {
            return Constants.LoginPage.TYPE_UNLOCK_FINGERPRINT;
        }
        return SPConfig.getBoolean("sp_pattern_lock_enable" + userId, false) ? Constants.LoginPage.TYPE_UNLOCK_PATTERN : Constants.LoginPage.TYPE_DEFAULT;
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback, including the delayed leave.
        handler.removeCallbacksAndMessages(null);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
