package com.zennomex.baselibrary.fragment;

import android.os.Bundle;

import com.zennomex.baselibrary.R;

/**
 * Shown in place of a page that could not be found (a route that resolves to no fragment).
 */
public class ErrorFragment extends BaseFragment<BasePresenter<IBaseFragment>, IBaseFragment> implements IBaseFragment {

    public static ErrorFragment newInstance() {
        return new ErrorFragment();
    }

    @Override
    protected BasePresenter<IBaseFragment> createPresenter() {
        return null;
    }

    @Override
    protected IBaseFragment createView() {
        return this;
    }

    @Override
    protected Object setLayout() {
        return R.layout.base_fragment_error;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
    }
}
