// Stand-in for Fragmentation's DefaultNoAnimator (not served): no fragment animations.
package me.yokeyword.fragmentation.anim;

public class DefaultNoAnimator extends FragmentAnimator {
    public DefaultNoAnimator() {
        super(0, 0, 0, 0);
    }
}
