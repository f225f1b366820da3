package com.zennomex.baselibrary.fragment;

import com.zennomex.baselibrary.utils.Utils;

import java.lang.ref.WeakReference;

import okhttp3.ResponseBody;

/**
 * mvp 的封装
 * presenter 层：持有 view 的弱引用，attachView 时绑定，detachView 时解绑。
 */
public abstract class BasePresenter<V> {

    private WeakReference<V> viewRef;

    public void attachView(V view) {
        viewRef = new WeakReference<>(view);
    }

    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    /**
     * The attached view, or null once it is detached.
     */
    public V getView() {
        return viewRef == null ? null : viewRef.get();
    }

    public boolean isViewAttached() {
        return viewRef != null && viewRef.get() != null;
    }

    /**
     * A request failure as {code, message}; see Utils.getError.
     */
    protected String[] getError(Throwable throwable) {
        return Utils.getError(throwable);
    }

    /**
     * An error answer body as {code, message}; see Utils.getError.
     */
    protected String[] getError(ResponseBody responseBody) {
        return Utils.getError(responseBody);
    }
}
