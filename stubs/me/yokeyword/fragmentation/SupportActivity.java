// Stands in for Fragmentation's SupportActivity (the library is not served): an AppCompatActivity
// that loads the root of a fragment stack and routes back presses through the top fragment.
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

public class SupportActivity extends AppCompatActivity {

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        getSupportFragmentManager().beginTransaction().add(containerId, (Fragment) toFragment)
                .commitAllowingStateLoss();
    }

    /** Starts {@code toFragment} on top of the top fragment. */
    public void start(ISupportFragment toFragment) {
        SupportFragment.topVisible(getSupportFragmentManager()).start(toFragment);
    }

    @Override
    public void onBackPressed() {
        SupportFragment top = SupportFragment.topVisible(getSupportFragmentManager());
        if (top == null || !SupportFragment.dispatchBackPressed(top)) onBackPressedSupport();
    }

    /** Pops the top fragment, or finishes when only the root is left. */
    public void onBackPressedSupport() {
        FragmentManager fm = getSupportFragmentManager();
        SupportFragment top = SupportFragment.topVisible(fm);
        if (top != null && SupportFragment.stack(fm, top.getId()).size() > 1) {
            top.pop();
        } else {
            // Plain finish here; the library calls ActivityCompat.finishAfterTransition, which
            // also plays a shared-element return transition where one is set.
            finish();
        }
    }
}
