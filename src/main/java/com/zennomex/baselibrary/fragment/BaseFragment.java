/*
 * A base fragment for a presenter–view setup, built on the Fragmentation library's
 * SupportFragment. In onCreateView it creates the presenter and view once and attaches them, then
 * builds the root view from setLayout, binds ButterKnife and calls onBindView. On destroying the
 * view it dismisses the loading dialog and detaches the presenter. It also offers a permission
 * check, a delayed loading dialog, status-bar setup, click debouncing and routing to company
 * verification pages.
 */
package com.zennomex.baselibrary.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.bean.InjaCompanyVerifyStatus;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.utils.LogUtils;
import com.zennomex.baselibrary.widget.ProgressDialog;
import com.calbedor.app.aim_tip.PermissionAimTipHelper;
import com.calbedor.app.aim_tip.impl.TRSTipShowController;
import com.calbedor.app.aim_tip.impl.adatper.RawAimTipAdapter;
import com.calbedor.app.aim_tip.impl.view.DialogStyleData;
import com.umeng.commonsdk.UMConfigure;

import me.yokeyword.fragmentation.SupportFragment;

public abstract class BaseFragment<P extends BasePresenter<V>, V extends IBaseFragment> extends SupportFragment {


    private static final String TAG = "BaseFragment";
    private View rootView;
    private P presenter;
    private ProgressDialog progressDialog;
    private Handler progressHandler;
    private V view;
    /**
     * Set in onAttach by casting the context, so a host context that is not an Activity throws
     * ClassCastException there.
     */
    private Activity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
        hideSoftInput();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The presenter and view are created only once per fragment instance, so recreating the
        // view after onDestroyView reuses and reattaches the same presenter.
        if (presenter == null) {
            presenter = createPresenter();
        }

        if (view == null) {
            view = createView();
        }

        if (presenter != null && view != null) {
            presenter.attachView(view);
        }


        // setLayout is called up to three times and must return the same kind each time. An
        // Integer is inflated without attaching to the container, and a View is used directly.
        // Anything else, including null, throws.
        if (setLayout() instanceof Integer) {
            rootView = inflater.inflate((int) setLayout(), container, false);
        } else if (setLayout() instanceof View) {
            rootView = (View) setLayout();
        } else {
            throw new ClassCastException("setLayout() type must be int or view!");
        }

        // Binding comes before onBindView so the bound fields are ready inside it.
        ButterKnife.bind(this, rootView);
        onBindView(savedInstanceState);

        DialogStyleData dialogStyleData = new DialogStyleData(R.layout.base_permission_dialog_inja_style,
                R.layout.base_permission_item_inja_style);
        // The helper is a shared instance, so each fragment creating its view replaces the
        // controller with one built on its own activity.
        PermissionAimTipHelper.getInstance().setShowController(new TRSTipShowController(new RawAimTipAdapter(getActivity(),
                R.raw.permission_aim_description),dialogStyleData));

        return rootView;

    }


    /**
     * 判断权限
     *
     * @param permissions 权限
     * @return 是否全部已授予
     */
    protected boolean hasPermissions(String... permissions) {
        // Below API 23 permissions are granted at install time, so this returns true. An empty
        // argument list also returns true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        /* 遍历校验权限 */
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(Hippius.getApplicationContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The default id of 0 skips this. A nonzero id that is missing from the layout gives a
        // null view.
        if (isImmersionBarEnabled() && setStatusBarView() != 0) {
            LogUtils.e(TAG, "==============");
            View statusBarView = view.findViewById(setStatusBarView());
            ImmersionBar.setStatusBarView(mActivity, statusBarView);
        }
    }

    protected abstract P createPresenter();

    protected abstract V createView();

    protected abstract Object setLayout();

    protected abstract void onBindView(Bundle savedInstanceStater);

    protected boolean isImmersionBarEnabled() {
        return true;
    }

    protected int setStatusBarView() {
        return 0;
    }

    public void initImmersionBar() {
        if (getContext() != null) {
            ImmersionBar.with(this)
                    .init();
        }
    }


    @Override
    public boolean onBackPressedSupport() {
        // Always returns true, which tells Fragmentation that this fragment has handled the back
        // press.
        return true;
    }

    protected View getRootView() {
        return rootView;
    }


    protected P getPresenter() {
        return presenter;
    }


    protected void Toast(String message) {
        if (getContext() != null) {
            // The application context is used so the toast does not depend on the fragment staying
            // attached.
            Toast.makeText(getContext().getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }
    }



    /**
     * 延迟显示loading，仅在页面有窗口焦点时显示
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // Window focus is checked when the delay ends, so the dialog is not shown if the
            // window lost focus in the meantime.
            if (getActivity() != null && getActivity().hasWindowFocus()) {
                progressDialog.show();
            }
        }
    };

    protected void showLoading() {
        if (getActivity() == null) {
            return;
        }
        if (progressHandler == null) {
            //这里使用主线程的looper对象
            progressHandler = new Handler(Looper.getMainLooper());
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
        }
        if (progressDialog.isShowing()) {
            return;
        }
        // The dialog appears 200 ms after the request. If dismissLoading runs sooner, it removes
        // the pending runnable and nothing is shown.
        progressHandler.postDelayed(progressRunnable, 200);
    }


    protected void dismissLoading() {
        if (progressHandler != null) {
            // Removing the pending runnable first keeps the dialog from appearing after a dismiss.
            progressHandler.removeCallbacks(progressRunnable);
        }
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

    }

    @Override
    public void hideSoftInput() {
        super.hideSoftInput();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        LogUtils.e(TAG, "onDestroyView");

        // The dialog is closed and the presenter detached here, so neither outlives the view. The
        // presenter field itself is kept for the next onCreateView.
        dismissLoading();

        if (null != presenter) {
            presenter.detachView();
        }
    }

    @Override
    public void onDestroy() {
        LogUtils.e(TAG, "onDestory");
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    private long lastClickTime;

    /**
     * Each call compares against the previous call and then records the current time. For example,
     * calls at 1000 and 1150 ms differ by 150 ms, so the second returns true, while a third at
     * 1400 ms differs by 250 ms and returns false.
     */
    public boolean isFastClick() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean isFastClick = (currentTimeMillis - lastClickTime) < 200;
        lastClickTime = currentTimeMillis;
        return isFastClick;
    }


    private boolean hasInitUMLogin = false;

    public void initUMLogin() {
        // The flag limits initialization to once per fragment instance. getActivity must be
        // non-null when this is called.
        if (!hasInitUMLogin) {
            hasInitUMLogin = true;
            UMConfigure.init(getActivity().getApplicationContext(), "YOUR_UMENG_APP_KEY",
                    "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        }
    }

    /**
     * An empty hook that subclasses may override.
     */
    public void refresh(String index) {

    }


    @Override
    public void onPause() {
        super.onPause();
        LogUtils.e("onPause", "onPause");

    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.e("onResume", "onResume");

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The immersion bar is re-initialized every time the fragment becomes visible to the user.
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
        LogUtils.e("onSupportVisible", "onSupportVisible");

    }

    public void goInjaCompanyVerifyPage(InjaCompanyVerifyStatus status) {
        // Does nothing for a null status.
        if (status == null) {
            return;
        }
        // For these four states, the three flowProcess values go to the result page and any other
        // value goes to the verify page. The second group goes to the result info page. Any other
        // enterprise status, including null, leads nowhere.
        if ("UNAUTHENTICATED".equals(status.getEnterpriseStatus()) ||
                "AUTHENTICATING".equals(status.getEnterpriseStatus()) ||
                "COMMIT_AUTHENTICATED".equals(status.getEnterpriseStatus()) ||
                "REJECTED_AUTHENTICATED".equals(status.getEnterpriseStatus())) {
            String flowProcess = status.getFlowProcess();
            if ("PAY_FILL_TIME_OUT".equals(flowProcess) ||
                    "MANUAL_CHECK".equals(flowProcess) ||
                    "MANUAL_FAIL".equals(flowProcess)) {
                goCompanyResultPage();
            } else {
                goCompanyVerifyPage();
            }
        } else if ("AUTHENTICATED".equals(status.getEnterpriseStatus()) ||
                "RE-AUTHENTICATED".equals(status.getEnterpriseStatus()) ||
                "RE-AUTHENTICATING".equals(status.getEnterpriseStatus()) ||
                "COMMIT_RE-AUTHENTICATING".equals(status.getEnterpriseStatus()) ||
                "RE-REJECTED_AUTHENTICATING".equals(status.getEnterpriseStatus()) ||
                "AMALGAMATED".equals(status.getEnterpriseStatus()) ||
                "AMALGAMATING".equals(status.getEnterpriseStatus()) ||
                "COMMIT_AMALGAMATED".equals(status.getEnterpriseStatus()) ||
                "REJECTED_AMALGAMATED".equals(status.getEnterpriseStatus())) {
                goCompanyResultInfoPage();
        }
    }


    /**
     * The three private routes each build an ARouter path and navigate with the current activity
     * as context.
     */
    private void goCompanyVerifyPage() {
        ARouter.getInstance().build("/injaMine/injaCompanyVerifyActivity").navigation(getActivity());
    }

    private void goCompanyResultPage() {
        ARouter.getInstance().build("/injaMine/injaCompanyVerifyResultActivity").navigation(getActivity());
    }



    private void goCompanyResultInfoPage() {
        ARouter.getInstance().build("/injaMine/injaCompanyVerifyResultInfoActivity").navigation(getActivity());
    }
}
