// Stand-in for Fragmentation (me.yokeyword.fragmentation.SupportHelper), which no registry serves.
// Soft-keyboard helpers and the fragment stack kept in a FragmentManager: every fragment added by
// the stand-in carries in its arguments a unique tag, whether it is a root of its container and
// the tag of the fragment it covered when it was started. A container's stack is followed through
// those links; start hides the covered fragment, pop removes the top and shows the covered one.
package me.yokeyword.fragmentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportHelper {

    static final String ARG_TAG = "fragmentation_arg_tag";
    static final String ARG_ROOT = "fragmentation_arg_root";
    static final String ARG_PRE_TAG = "fragmentation_arg_pre_tag";
    static final String ARG_REQUEST_CODE = "fragmentation_arg_request_code";
    static final String ARG_RESULT_TO = "fragmentation_arg_result_to";

    private static final AtomicLong SEQUENCE = new AtomicLong(System.currentTimeMillis());
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private SupportHelper() {
    }

    /** Focuses the view and opens the soft keyboard for it shortly after (once it is laid out). */
    public static void showSoftInput(final View view) {
        if (view == null) {
            return;
        }
        final InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        view.requestFocus();
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 200);
    }

    /** Closes the soft keyboard of the window that holds the view. */
    public static void hideSoftInput(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * The fragment on top in the manager: the last shown fragment that the stand-in added;
     * else the last shown, user-visible fragment in a container (ViewPager pages and the like).
     * Dialog and container-less fragments (id 0) never count.
     */
    public static ISupportFragment getTopFragment(FragmentManager fm) {
        if (fm == null) {
            return null;
        }
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof ISupportFragment && isManaged(f) && f.isAdded() && !f.isHidden() && f.getId() != 0) {
                return (ISupportFragment) f;
            }
        }
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof ISupportFragment && f.getId() != 0 && f.isAdded() && !f.isHidden()
                    && f.getUserVisibleHint()) {
                return (ISupportFragment) f;
            }
        }
        return null;
    }

    /** The fragment that the given one covered when it was started, if it is still there. */
    public static ISupportFragment getPreFragment(Fragment fragment) {
        Fragment pre = preOf(fragment);
        return pre instanceof ISupportFragment ? (ISupportFragment) pre : null;
    }

    // ---------------------------------------------------------------- stack operations

    static boolean isManaged(Fragment f) {
        Bundle args = f.getArguments();
        return args != null && args.containsKey(ARG_TAG);
    }

    static boolean isRoot(Fragment f) {
        Bundle args = f.getArguments();
        return args == null || args.getBoolean(ARG_ROOT, !args.containsKey(ARG_TAG));
    }

    static Fragment preOf(Fragment f) {
        if (f == null || f.getArguments() == null || f.getFragmentManager() == null) {
            return null;
        }
        String preTag = f.getArguments().getString(ARG_PRE_TAG);
        if (preTag == null) {
            return null;
        }
        Fragment pre = f.getFragmentManager().findFragmentByTag(preTag);
        return pre != null && pre.isAdded() && !pre.isRemoving() ? pre : null;
    }

    private static String prepare(Fragment f, boolean root, String preTag) {
        Bundle args = f.getArguments();
        if (args == null) {
            args = new Bundle();
            f.setArguments(args);
        }
        String tag = f.getClass().getName() + "#" + SEQUENCE.incrementAndGet();
        args.putString(ARG_TAG, tag);
        args.putBoolean(ARG_ROOT, root);
        if (preTag != null) {
            args.putString(ARG_PRE_TAG, preTag);
        } else {
            args.remove(ARG_PRE_TAG);
        }
        args.remove(ARG_REQUEST_CODE);
        args.remove(ARG_RESULT_TO);
        return tag;
    }

    static void loadRoot(FragmentManager fm, int containerId, ISupportFragment toFragment) {
        Fragment f = (Fragment) toFragment;
        String tag = prepare(f, true, null);
        fm.beginTransaction().add(containerId, f, tag).commitAllowingStateLoss();
    }

    static void loadMultipleRoot(FragmentManager fm, int containerId, int showPosition, ISupportFragment... toFragments) {
        FragmentTransaction tx = fm.beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            Fragment f = (Fragment) toFragments[i];
            String tag = prepare(f, true, null);
            tx.add(containerId, f, tag);
            if (i != showPosition) {
                tx.hide(f);
            }
        }
        tx.commitAllowingStateLoss();
    }

    /** Shows one fragment and hides every other fragment of its container. */
    static void showHide(FragmentManager fm, ISupportFragment showFragment, ISupportFragment hideFragment) {
        Fragment show = (Fragment) showFragment;
        FragmentTransaction tx = fm.beginTransaction().show(show);
        if (hideFragment != null) {
            if (hideFragment != showFragment) {
                tx.hide((Fragment) hideFragment);
            }
        } else {
            for (Fragment f : fm.getFragments()) {
                if (f != show && f.getId() == show.getId() && f.getId() != 0 && !f.isHidden()) {
                    tx.hide(f);
                }
            }
        }
        tx.commitAllowingStateLoss();
    }

    /**
     * Adds toFragment over from in from's container: from is hidden (or removed when withPop)
     * and stays reachable through toFragment's pre link.
     */
    static void start(Fragment from, ISupportFragment toFragment, boolean withPop, int requestCode,
                      FragmentAnimator customAnimator) {
        FragmentManager fm = from.getFragmentManager();
        if (fm == null || toFragment == null) {
            return;
        }
        Fragment to = (Fragment) toFragment;
        String preTag;
        boolean root;
        if (withPop) {
            Fragment pre = preOf(from);
            preTag = pre != null ? pre.getTag() : null;
            root = isRoot(from);
        } else {
            preTag = from.getTag();
            root = false;
        }
        String tag = prepare(to, root, preTag);
        if (requestCode >= 0 && !withPop) {
            to.getArguments().putInt(ARG_REQUEST_CODE, requestCode);
            to.getArguments().putString(ARG_RESULT_TO, from.getTag());
        }
        FragmentAnimator animator = customAnimator != null ? customAnimator : toFragment.getFragmentAnimator();
        FragmentTransaction tx = fm.beginTransaction();
        if (animator != null) {
            tx.setCustomAnimations(animator.getEnter(), animator.getExit(), animator.getPopEnter(), animator.getPopExit());
        }
        tx.add(from.getId(), to, tag);
        if (withPop) {
            tx.remove(from);
        } else {
            tx.hide(from);
        }
        tx.commitAllowingStateLoss();
    }

    /** The shown top of the container that holds the fragment (the fragment itself if none). */
    static Fragment topOfContainer(Fragment fragment) {
        FragmentManager fm = fragment.getFragmentManager();
        if (fm == null) {
            return fragment;
        }
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f.getId() == fragment.getId() && isManaged(f) && f.isAdded() && !f.isHidden() && !f.isRemoving()) {
                return f;
            }
        }
        return fragment;
    }

    /**
     * Goes one step back in the fragment's stack: a started fragment is removed and the one it
     * covered shown again, handing it the result if it was started for one. A root of the
     * activity's own container closes the activity; a root inside a fragment stays.
     */
    static void pop(Fragment fragment) {
        FragmentManager fm = fragment.getFragmentManager();
        if (fm == null) {
            return;
        }
        Fragment top = topOfContainer(fragment);
        if (isRoot(top)) {
            finishIfActivityRoot(top);
            return;
        }
        List<Fragment> removals = new ArrayList<>();
        removals.add(top);
        removeAndShow(fm, removals, preOf(top), top);
    }

    /**
     * Removes every fragment above the nearest one of class target in the stack (and that one too
     * when includeTarget). Nothing happens when no such fragment is in the stack.
     */
    static void popTo(Fragment fragment, Class<?> target, boolean includeTarget) {
        FragmentManager fm = fragment.getFragmentManager();
        if (fm == null || target == null) {
            return;
        }
        Fragment top = topOfContainer(fragment);
        List<Fragment> removals = new ArrayList<>();
        Fragment f = top;
        while (f != null && f.getClass() != target) {
            removals.add(f);
            f = preOf(f);
        }
        if (f == null) {
            return;
        }
        Fragment show = f;
        if (includeTarget) {
            removals.add(f);
            show = preOf(f);
        }
        if (removals.isEmpty()) {
            return;
        }
        removeAndShow(fm, removals, show, top);
        if (show == null) {
            finishIfActivityRoot(top);
        }
    }

    private static void removeAndShow(FragmentManager fm, List<Fragment> removals, Fragment show, Fragment top) {
        FragmentTransaction tx = fm.beginTransaction();
        if (top instanceof ISupportFragment) {
            FragmentAnimator animator = ((ISupportFragment) top).getFragmentAnimator();
            if (animator != null) {
                tx.setCustomAnimations(animator.getPopEnter(), animator.getPopExit(), 0, 0);
            }
        }
        for (Fragment r : removals) {
            tx.remove(r);
        }
        if (show != null) {
            tx.show(show);
        }
        tx.commitAllowingStateLoss();
        for (Fragment r : removals) {
            deliverResult(fm, r);
        }
    }

    private static void deliverResult(FragmentManager fm, Fragment popped) {
        Bundle args = popped.getArguments();
        if (args == null || !args.containsKey(ARG_REQUEST_CODE)) {
            return;
        }
        final int requestCode = args.getInt(ARG_REQUEST_CODE);
        Fragment target = fm.findFragmentByTag(args.getString(ARG_RESULT_TO));
        if (!(target instanceof ISupportFragment) || !(popped instanceof ISupportFragment)) {
            return;
        }
        SupportFragmentDelegate delegate = ((ISupportFragment) popped).getSupportDelegate();
        final int resultCode = delegate != null ? delegate.getResultCode() : ISupportFragment.RESULT_CANCELED;
        final Bundle data = delegate != null ? delegate.getResultData() : null;
        final ISupportFragment receiver = (ISupportFragment) target;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                receiver.onFragmentResult(requestCode, resultCode, data);
            }
        });
    }

    private static void finishIfActivityRoot(Fragment fragment) {
        if (fragment.getParentFragment() == null) {
            Activity activity = fragment.getActivity();
            if (activity != null && !activity.isFinishing()) {
                ActivityCompat.finishAfterTransition(activity);
            }
        }
    }

    /**
     * Back press for a fragment and the stack inside it: the innermost shown fragment is asked
     * first; a started child that does not handle it is popped; then the fragment itself is asked.
     */
    static boolean dispatchBackPressed(Fragment fragment) {
        if (fragment == null || !fragment.isAdded()) {
            return false;
        }
        ISupportFragment childTop = getTopFragment(fragment.getChildFragmentManager());
        if (childTop instanceof Fragment) {
            Fragment child = (Fragment) childTop;
            if (dispatchBackPressed(child)) {
                return true;
            }
            if (isManaged(child) && !isRoot(child)) {
                pop(child);
                return true;
            }
        }
        return fragment instanceof ISupportFragment && ((ISupportFragment) fragment).onBackPressedSupport();
    }

    static void post(Runnable runnable) {
        MAIN.post(runnable);
    }
}
