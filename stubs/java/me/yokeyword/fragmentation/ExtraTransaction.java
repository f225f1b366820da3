// Stand-in for Fragmentation (me.yokeyword.fragmentation.ExtraTransaction), which no registry
// serves. A start of a fragment with its own animations instead of the target's animator.
package me.yokeyword.fragmentation;

public abstract class ExtraTransaction {

    public abstract ExtraTransaction setCustomAnimations(int enter, int exit, int popEnter, int popExit);

    public abstract void start(ISupportFragment toFragment);
}
