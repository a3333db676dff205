// Stands in for Fragmentation's SupportFragment (the library is not served): a support Fragment
// that keeps a stack of fragments in its own container, on its FragmentManager. start adds on top
// and hides the caller, pop removes the top and shows the one below, results of startForResult
// reach the starter when the started fragment is popped.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportFragment extends Fragment implements ISupportFragment {

    protected SupportActivity _mActivity;

    private FragmentAnimator mAnimator;
    private SupportFragment mResultTarget;
    private int mRequestCode;
    private int mResultCode = RESULT_CANCELED;
    private Bundle mResultData;
    private boolean mPopped;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = (SupportActivity) getActivity();
    }

    /** The anims of this fragment's start and pop; none by default. */
    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        // An empty animator, so starts and pops run without animation unless a subclass overrides
        // this; in the library the default comes from the activity, which is a
        // DefaultVerticalAnimator slide.
        return new FragmentAnimator();
    }

    private FragmentAnimator animator() {
        if (mAnimator == null) mAnimator = onCreateFragmentAnimator();
        return mAnimator;
    }

    public void start(ISupportFragment toFragment) {
        push((SupportFragment) toFragment, true);
    }

    public void startForResult(ISupportFragment toFragment, int requestCode) {
        SupportFragment to = (SupportFragment) toFragment;
        to.mResultTarget = this;
        to.mRequestCode = requestCode;
        push(to, true);
    }

    /** Starts {@code toFragment} in place of this fragment. */
    public void startWithPop(ISupportFragment toFragment) {
        SupportFragment to = (SupportFragment) toFragment;
        FragmentAnimator anim = to.animator();
        FragmentTransaction ft = getFragmentManager().beginTransaction()
                .setCustomAnimations(anim.getEnter(), anim.getExit())
                .add(getId(), to);
        removeAndCommit(ft, Collections.singletonList(this));
    }

    public ExtraTransaction extraTransaction() {
        return new ExtraTransaction(this);
    }

    /** Adds {@code to} on top; hides this fragment, or the new top under it if this one was just popped. */
    void push(SupportFragment to, boolean hideSelf) {
        FragmentAnimator anim = to.animator();
        FragmentTransaction ft = getFragmentManager().beginTransaction()
                .setCustomAnimations(anim.getEnter(), anim.getExit())
                .add(getId(), to);
        List<SupportFragment> stack = stack(getFragmentManager(), getId());
        SupportFragment below = mPopped ? (stack.isEmpty() ? null : stack.get(stack.size() - 1)) : this;
        if (hideSelf && below != null) ft.hide(below);
        ft.commitAllowingStateLoss();
    }

    /** Removes the top fragment of this fragment's stack, unless it is the only one. */
    public void pop() {
        List<SupportFragment> stack = stack(getFragmentManager(), getId());
        if (stack.size() > 1) popAbove(stack, stack.size() - 1);
    }

    /** Removes the fragments above the topmost {@code targetClass} one, and that one too if asked. */
    public void popTo(Class<?> targetClass, boolean includeTargetFragment) {
        List<SupportFragment> stack = stack(getFragmentManager(), getId());
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).getClass() == targetClass) {
                popAbove(stack, includeTargetFragment ? i : i + 1);
                return;
            }
        }
    }

    private void popAbove(List<SupportFragment> stack, int keep) {
        if (keep >= stack.size()) return;
        FragmentAnimator anim = stack.get(stack.size() - 1).animator();
        FragmentTransaction ft = getFragmentManager().beginTransaction()
                .setCustomAnimations(anim.getPopEnter(), anim.getPopExit());
        if (keep > 0) ft.show(stack.get(keep - 1));
        removeAndCommit(ft, stack.subList(keep, stack.size()));
    }

    private static void removeAndCommit(FragmentTransaction ft, List<SupportFragment> removed) {
        for (final SupportFragment f : removed) {
            f.mPopped = true;
            ft.remove(f);
            if (f.mResultTarget != null) {
                ft.runOnCommit(new Runnable() {
                    @Override
                    public void run() {
                        f.mResultTarget.onFragmentResult(f.mRequestCode, f.mResultCode, f.mResultData);
                    }
                });
            }
        }
        ft.commitAllowingStateLoss();
    }

    /** The fragment below this one in its stack, or null. */
    public ISupportFragment getPreFragment() {
        List<SupportFragment> stack = stack(getFragmentManager(), getId());
        int i = stack.indexOf(this);
        return i > 0 ? stack.get(i - 1) : null;
    }

    /** The result handed to the starter when this fragment, started for a result, is popped. */
    @Override
    public void setFragmentResult(int resultCode, Bundle bundle) {
        mResultCode = resultCode;
        mResultData = bundle;
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    /** True when a back press is consumed here; false lets the stack pop (or the activity finish). */
    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    /** Resumed, not hidden, the shown page of a ViewPager, and so are all its parents. */
    @Override
    public boolean isSupportVisible() {
        for (Fragment f = this; f != null; f = f.getParentFragment()) {
            if (!f.isResumed() || f.isHidden() || !f.getUserVisibleHint()) return false;
        }
        return true;
    }

    /** The SupportFragments added to {@code containerId} and not being popped, bottom first. */
    static List<SupportFragment> stack(FragmentManager fm, int containerId) {
        List<SupportFragment> stack = new ArrayList<>();
        for (Fragment f : fm.getFragments()) {
            if (f instanceof SupportFragment && f.getId() == containerId && !((SupportFragment) f).mPopped) {
                stack.add((SupportFragment) f);
            }
        }
        return stack;
    }

    /** The last added SupportFragment of {@code fm} that is visible, or null. */
    static SupportFragment topVisible(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof SupportFragment && ((SupportFragment) f).isSupportVisible()) return (SupportFragment) f;
        }
        return null;
    }

    /** Offers a back press to the visible child first, then to {@code f}. */
    static boolean dispatchBackPressed(SupportFragment f) {
        SupportFragment child = topVisible(f.getChildFragmentManager());
        return child != null && dispatchBackPressed(child) || f.onBackPressedSupport();
    }
}
