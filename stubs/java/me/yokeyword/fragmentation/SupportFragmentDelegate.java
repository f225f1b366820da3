// Stand-in for Fragmentation (me.yokeyword.fragmentation.SupportFragmentDelegate), which no
// registry serves. Keeps one SupportFragment's state (visibility, lazy init, animator, result,
// pending new bundle) and works out when it becomes visible or invisible to the user: resumed,
// not hidden, user-visible in a pager, and inside a visible parent.
package me.yokeyword.fragmentation;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportFragmentDelegate {

    private final ISupportFragment support;
    private final Fragment fragment;

    private boolean supportVisible;
    private boolean lazyInitDone;
    private Bundle savedInstanceState;
    private FragmentAnimator fragmentAnimator;
    private int resultCode = ISupportFragment.RESULT_CANCELED;
    private Bundle resultData;
    private Bundle newBundle;

    public SupportFragmentDelegate(ISupportFragment support) {
        if (!(support instanceof Fragment)) {
            throw new IllegalArgumentException("ISupportFragment must be a Fragment");
        }
        this.support = support;
        this.fragment = (Fragment) support;
    }

    // ------------------------------------------------------------------ lifecycle

    public void onCreate(Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
    }

    public void onViewCreated(View view, final Bundle savedInstanceState) {
        // The stub calls onEnterAnimationEnd once the view has been created and its posted
        // runnable runs. It does not wait for the enter animation to finish, which the library
        // does.
        view.post(new Runnable() {
            @Override
            public void run() {
                if (fragment.isAdded()) {
                    support.onEnterAnimationEnd(savedInstanceState);
                }
            }
        });
    }

    public void onResume() {
        if (shouldBeVisible()) {
            dispatchSupportVisible(true);
        }
    }

    public void onPause() {
        if (supportVisible) {
            dispatchSupportVisible(false);
        }
    }

    public void onHiddenChanged(boolean hidden) {
        if (!fragment.isResumed()) {
            return;
        }
        if (hidden) {
            dispatchSupportVisible(false);
        } else if (shouldBeVisible()) {
            dispatchSupportVisible(true);
        }
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (!fragment.isResumed()) {
            return;
        }
        if (!isVisibleToUser) {
            dispatchSupportVisible(false);
        } else if (shouldBeVisible()) {
            dispatchSupportVisible(true);
        }
    }

    public void onDestroyView() {
        if (supportVisible) {
            dispatchSupportVisible(false);
        }
    }

    private boolean shouldBeVisible() {
        if (fragment.isHidden() || !fragment.getUserVisibleHint() || !fragment.isResumed()) {
            return false;
        }
        Fragment parent = fragment.getParentFragment();
        if (parent instanceof ISupportFragment && ((ISupportFragment) parent).getSupportDelegate() != null) {
            return ((ISupportFragment) parent).isSupportVisible();
        }
        return parent == null || parent.isVisible();
    }

    void dispatchSupportVisible(boolean visible) {
        if (supportVisible == visible) {
            return;
        }
        supportVisible = visible;
        if (visible) {
            if (!lazyInitDone) {
                lazyInitDone = true;
                support.onLazyInitView(savedInstanceState);
            }
            if (newBundle != null) {
                Bundle bundle = newBundle;
                newBundle = null;
                support.onNewBundle(bundle);
            }
            support.onSupportVisible();
            if (fragment.isAdded()) {
                for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                    SupportFragmentDelegate d = delegateOf(child);
                    if (d != null && d.shouldBeVisible()) {
                        d.dispatchSupportVisible(true);
                    }
                }
            }
        } else {
            if (fragment.isAdded()) {
                for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                    SupportFragmentDelegate d = delegateOf(child);
                    if (d != null && d.supportVisible) {
                        d.dispatchSupportVisible(false);
                    }
                }
            }
            support.onSupportInvisible();
        }
    }

    private static SupportFragmentDelegate delegateOf(Fragment f) {
        return f instanceof ISupportFragment ? ((ISupportFragment) f).getSupportDelegate() : null;
    }

    public boolean isSupportVisible() {
        return supportVisible;
    }

    // ------------------------------------------------------------------ animator

    public FragmentAnimator getFragmentAnimator() {
        if (fragmentAnimator == null) {
            FragmentAnimator created = support.onCreateFragmentAnimator();
            if (fragment.getActivity() == null) {
                // not attached yet: the activity's animator is not known, so do not keep this one
                return created;
            }
            fragmentAnimator = created;
        }
        return fragmentAnimator;
    }

    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        this.fragmentAnimator = fragmentAnimator;
    }

    /** The host activity's animator when it is a SupportActivity, else the horizontal default. */
    public FragmentAnimator onCreateFragmentAnimator() {
        Activity activity = fragment.getActivity();
        if (activity instanceof SupportActivity) {
            return ((SupportActivity) activity).getFragmentAnimator().copy();
        }
        return new DefaultHorizontalAnimator();
    }

    // ------------------------------------------------------------------ results and bundles

    public void setFragmentResult(int resultCode, Bundle bundle) {
        this.resultCode = resultCode;
        this.resultData = bundle;
    }

    int getResultCode() {
        return resultCode;
    }

    Bundle getResultData() {
        return resultData;
    }

    public void putNewBundle(Bundle newBundle) {
        this.newBundle = newBundle;
    }

    // ------------------------------------------------------------------ transactions

    public void start(ISupportFragment toFragment) {
        SupportHelper.start(fragment, toFragment, false, -1, null);
    }

    public void startForResult(ISupportFragment toFragment, int requestCode) {
        SupportHelper.start(fragment, toFragment, false, requestCode, null);
    }

    public void startWithPop(ISupportFragment toFragment) {
        SupportHelper.start(fragment, toFragment, true, -1, null);
    }

    public void pop() {
        SupportHelper.pop(fragment);
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        SupportHelper.popTo(fragment, targetFragmentClass, includeTargetFragment);
    }

    public ExtraTransaction extraTransaction() {
        return new ExtraTransaction() {
            private FragmentAnimator custom;

            @Override
            public ExtraTransaction setCustomAnimations(int enter, int exit, int popEnter, int popExit) {
                custom = new FragmentAnimator(enter, exit, popEnter, popExit);
                return this;
            }

            @Override
            public void start(ISupportFragment toFragment) {
                SupportHelper.start(fragment, toFragment, false, -1, custom);
            }
        };
    }

    public void post(Runnable runnable) {
        SupportHelper.post(runnable);
    }

    public void hideSoftInput() {
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        SupportHelper.hideSoftInput(focus != null ? focus : activity.getWindow().getDecorView());
    }
}
