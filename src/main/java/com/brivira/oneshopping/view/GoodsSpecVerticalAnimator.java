package com.brivira.oneshopping.view;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivira.oneshopping.R;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Defines a Fragmentation FragmentAnimator that uses the bottomview_anim resources for enter and
 * exit and the v_fragment_pop resources for pop transitions. It is Parcelable, so the animator can
 * be written into a Parcel and rebuilt from one.
 */
public class GoodsSpecVerticalAnimator extends FragmentAnimator implements Parcelable {

    public GoodsSpecVerticalAnimator() {
        enter = R.anim.bottomview_anim_enter;
        exit = R.anim.bottomview_anim_exit;
        popEnter = R.anim.v_fragment_pop_enter;
        popExit = R.anim.v_fragment_pop_exit;
    }

    /**
     * Delegates to the FragmentAnimator parcel constructor, which restores the animation ids, so
     * this class adds no fields of its own.
     */
    protected GoodsSpecVerticalAnimator(Parcel in) {
        super(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Rebuilds instances through the protected Parcel constructor, so an unparceled animator
     * carries the parceled ids, not the defaults from the no-arg constructor.
     */
    public static final Creator<GoodsSpecVerticalAnimator> CREATOR = new Creator<GoodsSpecVerticalAnimator>() {
        @Override
        public GoodsSpecVerticalAnimator createFromParcel(Parcel in) {
            return new GoodsSpecVerticalAnimator(in);
        }

        @Override
        public GoodsSpecVerticalAnimator[] newArray(int size) {
            return new GoodsSpecVerticalAnimator[size];
        }
    };
}
