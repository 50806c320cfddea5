// Stand-in for Fragmentation's ISupportFragment (not served): a fragment with visibility and back-press callbacks.
package me.yokeyword.fragmentation;

import android.os.Bundle;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public interface ISupportFragment {
    /** Back pressed while this fragment is on top; true when handled. */
    boolean onBackPressedSupport();

    void onSupportVisible();

    void onSupportInvisible();

    boolean isSupportVisible();

    void onNewBundle(Bundle args);

    FragmentAnimator onCreateFragmentAnimator();
}
