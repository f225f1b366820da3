/*
 * Base screen for the app's MVP screens: before any view exists it picks the stored language and
 * the light or dark theme, then onCreate creates and attaches the presenter and view, sets the
 * layout, status bar and Butter Knife bindings, and calls the subclass's onBindView. It also
 * listens on RxBus for language switches and installs the permission-tip dialog style. It offers a
 * delayed loading dialog, permission checks and toasts, and onDestroy hides the dialog, detaches
 * the presenter and disposes the subscriptions.
 */
package com.zennomex.baselibrary.activity;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.rxbus.LanguageSwitchEvent;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.utils.LogUtils;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.ProgressDialog;
import com.calbedor.app.aim_tip.PermissionAimTipHelper;
import com.calbedor.app.aim_tip.impl.TRSTipShowController;
import com.calbedor.app.aim_tip.impl.adatper.RawAimTipAdapter;
import com.calbedor.app.aim_tip.impl.view.DialogStyleData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.SupportHelper;
import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * mvp 的封装
 * view层
 * <p>
 * 所有的 activity 继承此base
 */
public abstract class BaseActivity<P extends BasePresenter<V>, V extends IBaseActivity> extends SupportActivity {
    private static final String TAG = "BaseActivity";
    /**
     * Created by showLoading on first use and reused afterwards.
     */
    private ProgressDialog progressDialog;
    private CompositeDisposable cDisposable = new CompositeDisposable();

    private Handler progressHandler;
    private P presenter;
    private V view;

    /**
     * Posted by showLoading with a 200 ms delay and removed by dismissLoading, so a load that ends
     * within 200 ms never shows the dialog; it relies on showLoading creating progressDialog
     * before posting.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            progressDialog.show();
        }
    };

    /**
     * Every screen takes the language stored by Settings (zh_CN gives Simplified Chinese, else
     * English), so the screens recreated on a LanguageSwitchEvent show it.
     */
    @Override
    protected void attachBaseContext(android.content.Context newBase) {
        // The stored "sp_lang" value wins; only when it is absent does Utils.getLanguage() decide.
        boolean zh = "zh_CN".equals(SPConfig.getString("sp_lang", Utils.getLanguage()));
        super.attachBaseContext(com.zennomex.baselibrary.MyContextWrapper.wrap(newBase,
                zh ? java.util.Locale.SIMPLIFIED_CHINESE : java.util.Locale.ENGLISH));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so the framework and every view inflated later
        // use it.
        setTheme(getThemeStyle());
        super.onCreate(savedInstanceState);
        LogUtils.e(TAG, Utils.isDarkModeStatus(this) + "=========");
        // Only the exact value "Y" adds FLAG_SECURE, which keeps the window out of screenshots and
        // screen recordings.
        String isForbidScreen = SPConfig.getString("sp_forbid_screen_shot", "");
        if ("Y".equals(isForbidScreen)) {
            //禁止截屏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }


        // Presenter and view come from the subclass factories; if either returns null, attachView
        // is skipped and getPresenter may return null.
        if (null == presenter) {
            presenter = createPresenter();
        }
        if (null == view) {
            view = createView();
        }
        if (presenter != null && view != null) {
            presenter.attachView(view);
        }
        // setLayout may return a layout resource ID or a ready View; any other type leaves the
        // content view unset, and since it is called up to three times it has to return the same
        // value each time.
        if (setLayout() instanceof Integer) {
            setContentView((Integer) setLayout());
        } else if (setLayout() instanceof View) {
            setContentView((View) setLayout());
        }
        initImmersionBar();
        // A status-bar placeholder is wired only when immersion is enabled and the subclass gives
        // a non-zero view ID, which must exist in the layout just set.
        if (isImmersionBarEnabled() && setStatusBarView() != 0) {
            ImmersionBar.setStatusBarView(this, findViewById(setStatusBarView()));
        }
        //使用Butter Knife框架
        ButterKnife.bind(this);
        // Runs after setContentView and ButterKnife.bind, so subclasses can use bound views here.
        onBindView(savedInstanceState);

        //切换语言
        cDisposable.add(RxBus.get().register(LanguageSwitchEvent.class, AndroidSchedulers.mainThread(), event -> {
            // Compares simple class names with the activity Hippius reports as current: the
            // current screen, and any other instance of the same class, is not recreated, while
            // every other live screen subscribed here is.
            if (!this.getClass().getSimpleName().equals(Hippius.getCurrentActivity().getClass().getSimpleName())) {
                //切换语言
                ActivityCompat.recreate(this);
            }
        }));
        //权限弹框定制
        DialogStyleData styleData = new DialogStyleData(R.layout.base_permission_dialog_inja_style, R.layout.base_permission_item_inja_style);
        // The helper is a shared instance, so each newly created activity replaces the controller
        // with one built on itself.
        PermissionAimTipHelper.getInstance().setShowController(new TRSTipShowController(new RawAimTipAdapter(this, R.raw.permission_aim_description), styleData));
    }

    /**
     * 获取主题样式
     * 在黑暗模式下，切换黑暗模式主题
     *
     * @return
     */
    protected int getThemeStyle() {
        if (Utils.isDarkModeStatus(this)) {
            return R.style.main_theme_dark;
        }
        return R.style.main_theme_light;
    }

    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * 设置占位的view,用于
     * ImmersionBar.setStatusBarView()
     * 来改变占位的view的高度和颜色从而配合秒速同步背景色
     *
     * @return
     */
    protected int setStatusBarView() {
        // Zero means no placeholder view; see the check in onCreate.
        return 0;
    }

    protected void initImmersionBar() {
        ImmersionBar.with(this).init();
    }

    protected abstract void onBindView(Bundle savedInstanceState);

    protected abstract P createPresenter();

    protected abstract V createView();

    protected abstract Object setLayout();


    /**
     * Repeated calls reuse one main-looper handler and one dialog, but each call posts another
     * delayed show.
     */
    protected void showLoading() {
        if (progressHandler == null) {
            progressHandler = new Handler(getMainLooper());
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressHandler.postDelayed(progressRunnable, 200);
    }

    /**
     * Returns false during the 200 ms before the dialog appears, even though a load is pending.
     */
    protected boolean isLoading() {
        if (progressDialog != null) {
            return progressDialog.isShowing();
        }
        return false;
    }

    /**
     * removeCallbacks drops every pending show, so one dismiss cancels any number of earlier
     * showLoading calls.
     */
    protected void dismissLoading() {
        if (progressHandler != null) {
            progressHandler.removeCallbacks(progressRunnable);
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

    }

    protected P getPresenter() {
        return presenter;
    }

    protected void Toast(String tipString) {
        // Null or empty text shows nothing.
        if (StringUtils.isEmpty(tipString)) {
            return;
        }
        Toast.makeText(getApplicationContext(), tipString, Toast.LENGTH_SHORT).show();
    }

    /**
     * 检测权限
     *
     * @param perms
     * @return
     */
    protected boolean hasPermissions(String... perms) {
        boolean result = true;
        // Always return true for SDK < M, let the system deal with the permissions
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return result;
        }

        // Stops at the first permission not granted; an empty list returns true.
        for (int i = 0; i < perms.length; i++) {
            if (ContextCompat.checkSelfPermission(Hippius.getApplicationContext(), perms[i]) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return result;
    }

    /**
     * 请求权限
     */
    protected void requestPermissions(int requestCode, String[] perms) {
        ActivityCompat.requestPermissions(BaseActivity.this, perms, requestCode);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so it is not left on a finished window.
        dismissLoading();
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
        if (cDisposable != null) {
            cDisposable.dispose();
        }
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        // Fragmentation uses this horizontal slide for fragment transitions in this activity.
        return new DefaultHorizontalAnimator();
    }

    public void showTabLayout(boolean isShow) {

    }

    public void showSoftInput(View view) {
        SupportHelper.showSoftInput(view);
    }

    /**
     * 隐藏软件盘
     */
    protected void hideSoftInput(View view) {
        SupportHelper.hideSoftInput(view);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here and handed to Fragmentation's onBackPressedSupport instead
        // of the framework's default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressedSupport();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
