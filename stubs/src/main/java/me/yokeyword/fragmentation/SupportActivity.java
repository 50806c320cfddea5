// Stand-in for Fragmentation's SupportActivity (not served): fragment-aware back press.
package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * Back press goes first to the visible top SupportFragment (children before parents), else
 * onBackPressedSupport() pops the fragment back stack or finishes.
 */
public class SupportActivity extends AppCompatActivity implements ISupportActivity {

    @Override
    public void onBackPressed() {
        if (dispatchBackPressed(getSupportFragmentManager())) return;
        onBackPressedSupport();
    }

    private static boolean dispatchBackPressed(FragmentManager manager) {
        List<Fragment> fragments = manager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof SupportFragment && f.isResumed() && !f.isHidden() && f.getUserVisibleHint()) {
                return dispatchBackPressed(f.getChildFragmentManager()) || ((SupportFragment) f).onBackPressedSupport();
            }
        }
        return false;
    }

    @Override
    public void onBackPressedSupport() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) getSupportFragmentManager().popBackStack();
        else ActivityCompat.finishAfterTransition(this);
    }
}
