// Stand-in for Fragmentation (me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator), which no
// registry serves. New fragments slide in from the right; popped ones slide back out to the right.
// The animations are the stubs_fragment_* resources in res/anim.
package me.yokeyword.fragmentation.anim;

import com.zennomex.hippius.R;

public class DefaultHorizontalAnimator extends FragmentAnimator {

    public DefaultHorizontalAnimator() {
        super(R.anim.stubs_fragment_h_enter, R.anim.stubs_fragment_h_exit,
                R.anim.stubs_fragment_h_pop_enter, R.anim.stubs_fragment_h_pop_exit);
    }
}
