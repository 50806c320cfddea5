// Stand-in for Fragmentation's ISupportActivity (not served): an activity whose back press fragments can take.
package me.yokeyword.fragmentation;

public interface ISupportActivity {
    /** Back with no fragment taking it: pops the fragment back stack, or finishes at its root. */
    void onBackPressedSupport();
}
