/*
 * Shows a cancelable dialog whose content is one child page, chosen from the parcelable function
 * and index stored in its arguments. newBuilder, then setFunction, setIndex and build pass through
 * newInstance, which writes the base window keys plus FUNCTION and INDEX into the argument bundle.
 * setView reads them back. onViewCreated then picks the child by page type: a routed native page,
 * a web view on a URL or local asset, a routed RN fragment, or an error page. The ISupportFragment
 * methods have empty bodies or return null or false.
 */
package com.zennomex.baselibrary.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.R2;
import com.zennomex.baselibrary.bean.HippiusConfig;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.fragment.ErrorFragment;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.webview.WebViewFragment;

import me.yokeyword.fragmentation.ExtraTransaction;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragmentDelegate;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class AssemblyDialogFragment extends BaseDialogFragment implements ISupportFragment {

    @BindView(R2.id.fl_web)
    FrameLayout flWeb;

    private HippiusConfig.Function mFunction;
    /**
     * Leading folder segment for the RN bundle path and the offline asset URL; it is 0 when the
     * builder never set it.
     */
    private int index;

    /**
     * Child page built in onViewCreated. After the dialog is restored it stays null, because the
     * early return skips creation.
     */
    private BaseFragment fragment;
    @Override
    protected View setView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class calls this after its own argument read and window styling. The arguments
        // must be loaded here, before onViewCreated runs, because that method reads mFunction.
        View view = inflater.inflate(R.layout.base_dialog_web, container, false);
        initData();
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

    }

    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mFunction = bundle.getParcelable("FUNCTION");
            index = bundle.getInt("INDEX");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a function no child is added, so the dialog shows only the empty container.
        if(mFunction == null) return;
        // A restored dialog already holds its restored child page.
        if (getChildFragmentManager().findFragmentById(R.id.fl_web) != null) return;

        // The literal comes first in each equals call, so a null page type falls through to the
        // error page instead of throwing.
        if ("native".equals(mFunction.getPageType())) {
            //跳转本地页面
            fragment = getFragmentByRoute(mFunction.getExtra() != null ? mFunction.getExtra().getRoutePath() : "");

        } else if ("online".equals(mFunction.getPageType())) {
            //外部链接加载
            fragment = WebViewFragment.newInstance(mFunction.getExtra().getOnlineUrl(), true);
            ((WebViewFragment)fragment).setMenuInfo(mFunction.getPageCode(), mFunction.getParams().getDisplayName());

        } else if ("rn".equals(mFunction.getPageType())) {
            //跳转RN页面
            BaseFragment RNFragment =  (BaseFragment) ARouter.getInstance().build("/reactnative/reactnativefragment").navigation();
            Bundle jsDataBundle = new Bundle();
            // The path is the index joined to the resource path. For example, index 2 with
            // "main.bundle" gives "2/main.bundle".
            jsDataBundle.putString("js_bundle_file", index + "/" + mFunction.getExtra().getResourceAndroidPath());//RN文件路径
            jsDataBundle.putString("start_component", mFunction.getExtra().getResourceAndroidName());//RN组件名称
            // If the route resolves to nothing, the RN arguments are dropped and the error page is
            // shown.
            if(RNFragment!=null) {
                RNFragment.setArguments(jsDataBundle);
                fragment = RNFragment;
            }else{
                //没有fragment进行错误页面填充
                fragment = ErrorFragment.newInstance();
            }

        } else if ("offline".equals(mFunction.getPageType())) {
            //跳转离线资源包页面
            fragment = WebViewFragment.newInstance("file:///android_asset/"+index+"/"+mFunction.getExtra().getResourcePath(), true);
            ((WebViewFragment)fragment).setMenuInfo(mFunction.getPageCode(), mFunction.getParams().getDisplayName());
        } else {
            // Any page type other than the four handled above lands here.
            fragment = ErrorFragment.newInstance();
        }
        // commit only schedules the add, so the child does not exist yet when this method returns.
        getChildFragmentManager().beginTransaction().add(R.id.fl_web, fragment).commit();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Adds the function and index to the base gravity, animation and height settings. build hands
     * the whole builder to newInstance.
     */
    public static class Builder extends BaseDialogFragment.Builder<AssemblyDialogFragment.Builder, AssemblyDialogFragment> {

        private HippiusConfig.Function function;
        private int index;

        public AssemblyDialogFragment.Builder setFunction(HippiusConfig.Function function) {
            this.function = function;
            return this;
        }

        public AssemblyDialogFragment.Builder setIndex(int index) {
            this.index = index;
            return this;
        }

        @Override
        public AssemblyDialogFragment build() {
            return AssemblyDialogFragment.newInstance(this);
        }

    }

    /**
     * The keys written here must match the ones initData reads. Because the data lives in the
     * arguments, it survives the fragment being recreated.
     */
    public static AssemblyDialogFragment newInstance(AssemblyDialogFragment.Builder builder) {
        AssemblyDialogFragment dialogFragment = new AssemblyDialogFragment();
        dialogFragment.setCancelable(true);
        Bundle argumentBundle = BaseDialogFragment.getArgumentBundle(builder);
        argumentBundle.putParcelable("FUNCTION", builder.function);
        argumentBundle.putInt("INDEX", builder.index);
        dialogFragment.setArguments(argumentBundle);
        return dialogFragment;
    }

    public static AssemblyDialogFragment.Builder newBuilder() {
        return new AssemblyDialogFragment.Builder();
    }

    /**
     * 获取fragment，路由为空或未找到时返回错误页面
     */
    public BaseFragment getFragmentByRoute(String path) {
        BaseFragment fragment = null;
        if (!StringUtils.isEmpty(path)) {
            fragment = (BaseFragment) ARouter.getInstance().build(path).navigation();
        }
        if (fragment == null) {
            fragment = ErrorFragment.newInstance();
        }
        return fragment;
    }

    /**
     * This and the following ISupportFragment methods do nothing. The query methods return null or
     * false.
     */
    @Override
    public void enqueueAction(Runnable runnable) {

    }

    @Override
    public void setFragmentResult(int i, Bundle bundle) {

    }

    @Override
    public void onFragmentResult(int i, int i1, Bundle bundle) {

    }

    @Override
    public void onNewBundle(Bundle bundle) {

    }

    @Override
    public void putNewBundle(Bundle bundle) {

    }

    @Nullable
    @Override
    public ExtraTransaction extraTransaction() {
        return null;
    }

    @Nullable
    @Override
    public FragmentAnimator getFragmentAnimator() {
        return null;
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return null;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle bundle) {

    }

    @Override
    public void onSupportVisible() {

    }

    @Override
    public void onSupportInvisible() {

    }

    @Override
    public boolean isSupportVisible() {
        return false;
    }

    @Override
    public void onEnterAnimationEnd(@Nullable Bundle bundle) {

    }

    @Override
    public void post(Runnable runnable) {

    }

    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    @Override
    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {

    }

    @Nullable
    @Override
    public SupportFragmentDelegate getSupportDelegate() {
        return null;
    }
}
