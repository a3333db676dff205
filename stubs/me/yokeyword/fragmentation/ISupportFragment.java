// Stands in for Fragmentation's ISupportFragment (the library is not served): what the fragment
// stack asks of a fragment, and the result codes of startForResult.
package me.yokeyword.fragmentation;

import android.os.Bundle;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public interface ISupportFragment {
    int RESULT_CANCELED = 0;
    int RESULT_OK = -1;

    void setFragmentResult(int resultCode, Bundle bundle);

    void onFragmentResult(int requestCode, int resultCode, Bundle data);

    boolean onBackPressedSupport();

    FragmentAnimator onCreateFragmentAnimator();

    boolean isSupportVisible();
}
