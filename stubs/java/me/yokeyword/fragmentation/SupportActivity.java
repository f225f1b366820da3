// Stand-in for Fragmentation (me.yokeyword.fragmentation.SupportActivity), which no registry
// serves. An AppCompatActivity that loads root fragments into a container, switches between
// sibling roots, and sends back presses to the fragment on top before going back a step or
// closing itself.
package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportActivity extends AppCompatActivity {

    private FragmentAnimator mFragmentAnimator;

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        SupportHelper.loadRoot(getSupportFragmentManager(), containerId, toFragment);
    }

    /** Adds all fragments to the container and shows only the one at showPosition. */
    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        SupportHelper.loadMultipleRoot(getSupportFragmentManager(), containerId, showPosition, toFragments);
    }

    /** Shows the fragment and hides the other fragments of its container. */
    public void showHideFragment(ISupportFragment showFragment) {
        SupportHelper.showHide(getSupportFragmentManager(), showFragment, null);
    }

    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        SupportHelper.showHide(getSupportFragmentManager(), showFragment, hideFragment);
    }

    /** Starts a fragment over the fragment on top of this activity's container. */
    public void start(ISupportFragment toFragment) {
        ISupportFragment top = getTopFragment();
        if (top instanceof Fragment) {
            SupportHelper.start((Fragment) top, toFragment, false, -1, null);
        }
    }

    /** One step back in this activity's fragment stack, or closes the activity at its root. */
    public void pop() {
        ISupportFragment top = getTopFragment();
        if (top instanceof Fragment) {
            SupportHelper.pop((Fragment) top);
        }
    }

    public ISupportFragment getTopFragment() {
        return SupportHelper.getTopFragment(getSupportFragmentManager());
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onBackPressed() {
        onBackPressedSupport();
    }

    /**
     * The fragment on top (and the fragments inside it) may handle the back press; otherwise a
     * started fragment is popped, and at a root the activity closes.
     */
    public void onBackPressedSupport() {
        ISupportFragment top = getTopFragment();
        if (top instanceof Fragment) {
            Fragment topFragment = (Fragment) top;
            if (SupportHelper.dispatchBackPressed(topFragment)) {
                return;
            }
            if (SupportHelper.isManaged(topFragment) && !SupportHelper.isRoot(topFragment)) {
                SupportHelper.pop(topFragment);
                return;
            }
        }
        ActivityCompat.finishAfterTransition(this);
    }

    public FragmentAnimator getFragmentAnimator() {
        if (mFragmentAnimator == null) {
            mFragmentAnimator = onCreateFragmentAnimator();
        }
        return mFragmentAnimator.copy();
    }

    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        this.mFragmentAnimator = fragmentAnimator;
    }

    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }
}
