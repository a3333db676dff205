/*
 * Supplies the three pages of a goods pager. Page 0 is a GoodsInfoFragment built from the status
 * and the response, page 1 is an EvaluateListFragment for the goods id, and page 2 is a
 * DetailsFragment built from the response. The adapter keeps the page-0 fragment so that a
 * ShareDialog passed to setParmars reaches it whether it arrives before or after that page exists.
 * Page titles are read from the given array by position.
 */
package com.brivira.oneshopping.main.classify.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.brivira.oneshopping.http.response.GoodsInfoResponse;
import com.brivira.oneshopping.main.classify.eventbus.GoodsStatus;
import com.brivira.oneshopping.main.classify.fragment.DetailsFragment;
import com.brivira.oneshopping.main.classify.fragment.EvaluateListFragment;
import com.brivira.oneshopping.main.classify.fragment.GoodsInfoFragment;
import com.brivira.oneshopping.utils.TJ;
import com.brivira.oneshopping.view.widget.ShareDialog;

public class GoodsInfoFragmentAdapter extends FragmentPagerAdapter {

    /**
     * Must hold at least getCount() entries, or getPageTitle throws
     * ArrayIndexOutOfBoundsException.
     */
    private final String[] title;

    private final GoodsStatus status;

    private final GoodsInfoResponse date;

    public GoodsInfoFragmentAdapter(FragmentManager fm,String[] title,GoodsStatus status,GoodsInfoResponse date) {
        super(fm);
        this.title = title;
        this.status = status;
        this.date = date;
    }

    /**
     * Page 0, as getItem creates it or the pager restores it in instantiateItem.
     */
    private GoodsInfoFragment goodsInfo;

    /**
     * Kept so that a page 0 created or restored later still receives the dialog.
     */
    private ShareDialog dialog;

    /**
     * Page 0 gets the dialog now, or when it is created or restored.
     */
    public void setParmars(ShareDialog dialog) {
        this.dialog = dialog;
        if (goodsInfo != null) {
            goodsInfo.setDialog(dialog);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // FragmentPagerAdapter returns a fragment it already holds under this position's tag and
        // calls getItem only when none exists, so the page-0 reference is refreshed here to cover
        // restored fragments.
        Object item = super.instantiateItem(container, position);
        if (position == 0) {
            goodsInfo = (GoodsInfoFragment) item;
            if (dialog != null) {
                goodsInfo.setDialog(dialog);
            }
        }
        return item;
    }

    @Override
    public Fragment getItem(int position) {
        // getCount is 3, so the final branch serves only position 2.
        if (position == 0) {
            goodsInfo = GoodsInfoFragment.newInstance(status,date);
            return goodsInfo;
        } else if (position == 1){
            EvaluateListFragment fragment = EvaluateListFragment.newInstance(status.getGoodsId());
            // Logs a TJ event with the goods id as a string and the goods name each time this page
            // is created.
            TJ.onEvent(fragment.getActivity(), "g0013", "" + status.getGoodsId(), status.getGoodsName());
            return fragment;
        } else {
            date.getImg_list();
            DetailsFragment fragment = DetailsFragment.newInstance(date);
            TJ.onEvent(fragment.getActivity(), "g0014", "" + status.getGoodsId(), status.getGoodsName());
            return fragment;
        }

    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return title[position];
    }

    @Override
    public int getCount() {
        // Fixed at three pages, matching the branches in getItem and the length the title array
        // needs.
        return 3;
    }
}
