/*
 * Shows the user's coupons on three pager pages (not used, used, expired), each a
 * CouponInnerFragment, and lets the user redeem a coupon code. The tabs and the pager stay in step
 * in one direction only: a tab click calls setCurrentItem, the pager fires onPageSelected, and
 * that updates the tab highlight. Redeeming sends the code with the login token. On success it
 * clears the input and asks the not-used page to reload. The page list is built in onCreateView
 * and read later by the redeem callback.
 */
package com.brivira.oneshopping.main.user.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivira.oneshopping.R;
import com.brivira.oneshopping.http.HttpShell;
import com.brivira.oneshopping.http.volley.request.HttpListener;
import com.brivira.oneshopping.main.base.BaseFragment;
import com.brivira.oneshopping.utils.TJ;
import com.brivira.oneshopping.utils.Toaster;
import com.brivira.oneshopping.utils.UserUtils;
import com.brivira.oneshopping.view.widget.TabItemView;
import com.github.fastshape.MyEditText;
import com.github.fastshape.MyTextView;
import com.github.load.Loading;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的优惠卷
 */

public class CouponListFragment extends BaseFragment implements View.OnClickListener {

    /**
     * These indices serve as pager positions and as the argument for each inner page, so they must
     * match the order in which pages are added to the list in onCreateView.
     */
    public static final int TAB_INDEX_NOT_USE = 0;
    public static final int TAB_INDEX_USED = 1;
    public static final int TAB_INDEX_EXPIRED = 2;

    RelativeLayout rlBack;
    TextView tvTitle;
    TabItemView tabNotUse;
    TabItemView tabUsed;
    TabItemView tabExpired;
    ViewPager vpCoupon;
    MyEditText etCouponCode;
    MyTextView tvCouponCodeCommit;

    /**
     * Pages in pager order. It is null until onCreateView runs, and the redeem callback reads it
     * to refresh page 0.
     */
    private List<CouponInnerFragment> list;

    public static CouponListFragment newInstance() {
        Bundle args = new Bundle();
        CouponListFragment fragment = new CouponListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coupon, null);
        initView(view);
        tvTitle.setText("我的优惠券");
        // The first tab is highlighted by hand because the listener is attached after the adapter,
        // so no onPageSelected call arrives for the initial page 0.
        tabNotUse.setSelect(true);
        tabNotUse.setText("未使用");
        tabUsed.setText("已使用");
        tabExpired.setText("已过期");
        // The child fragment manager keeps the pages nested inside this fragment rather than in
        // the activity's manager.
        CouponListPagerAdapter adapter = new CouponListPagerAdapter(getChildFragmentManager());
        list = new ArrayList<>();
        list.add(CouponInnerFragment.newInstance(TAB_INDEX_NOT_USE));
        list.add(CouponInnerFragment.newInstance(TAB_INDEX_USED));
        list.add(CouponInnerFragment.newInstance(TAB_INDEX_EXPIRED));
        adapter.setList(list);
        vpCoupon.setAdapter(adapter);
        // Swipes and tab clicks both reach onPageSelected, because clicks go through
        // setCurrentItem, so the highlight is updated only here.
        vpCoupon.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only positions 0 to 2 exist with three pages, so each position maps to exactly
                // one select method.
                switch (position) {
                    case TAB_INDEX_NOT_USE:
                        selectNotUse();
                        break;
                    case TAB_INDEX_USED:
                        selectUsed();
                        break;
                    case TAB_INDEX_EXPIRED:
                        selectExpired();
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        return view;
    }

    private void initView(View view) {
        rlBack = (RelativeLayout) view.findViewById(R.id.rlBack);
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tabNotUse = (TabItemView) view.findViewById(R.id.tab_not_use);
        tabUsed = (TabItemView) view.findViewById(R.id.tab_used);
        tabExpired = (TabItemView) view.findViewById(R.id.tab_expired);
        vpCoupon = (ViewPager) view.findViewById(R.id.vp_coupon);
        etCouponCode = (MyEditText) view.findViewById(R.id.etCouponCode);
        tvCouponCodeCommit = (MyTextView) view.findViewById(R.id.tvCouponCodeCommit);
        rlBack.setOnClickListener(this);
        tabNotUse.setOnClickListener(this);
        tabUsed.setOnClickListener(this);
        tabExpired.setOnClickListener(this);
        tvCouponCodeCommit.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                pop();
                break;
            case R.id.tab_not_use:
                vpCoupon.setCurrentItem(TAB_INDEX_NOT_USE);
                break;
            case R.id.tab_used:
                vpCoupon.setCurrentItem(TAB_INDEX_USED);
                break;
            case R.id.tab_expired:
                vpCoupon.setCurrentItem(TAB_INDEX_EXPIRED);
                break;
            case R.id.tvCouponCodeCommit:
                String codeStr = etCouponCode.getText().toString();
                // TextUtils.isEmpty rejects only null or zero-length text, so a code made of
                // spaces passes and is sent.
                if(TextUtils.isEmpty(codeStr)){
                    Toaster.show("请输入兑换码");
                    return;
                }
                codeCommit(codeStr);
                break;
        }
    }


    /**
     * Shows the loading indicator, then sends request 2019 with the stored token and the typed
     * code. Only the success callback is overridden here.
     */
    private void codeCommit(final String codeStr){
        Loading.show(getActivity());
        Map<String,String> map = new HashMap<>();
        map.put("login_token", UserUtils.getToken());
        map.put("coupon_code", codeStr);
        HttpShell.request0(2019, map, new HttpListener<Object>() {
            @Override
            public void onSuccess(Object response, int code, String tips) {
                // Clearing the field first means a second tap on commit hits the empty-input
                // prompt instead of resending the same code.
                etCouponCode.setText("");
                // Records an analytics event carrying the redeemed code as its value.
                TJ.onEvent(getActivity(),"k0001",codeStr);
                // The guard skips the refresh if the page list was never built. Otherwise page 0
                // (not used) re-requests its data.
                if(list!=null&&list.size()>0){
                    list.get(TAB_INDEX_NOT_USE).request();
                }
            }
        });
    }

    /**
     * Each select method sets all three tabs, so exactly one tab stays highlighted.
     */
    private void selectNotUse() {
        tabNotUse.setSelect(true);
        tabUsed.setSelect(false);
        tabExpired.setSelect(false);
    }

    private void selectUsed() {
        tabNotUse.setSelect(false);
        tabUsed.setSelect(true);
        tabExpired.setSelect(false);
    }

    private void selectExpired() {
        tabNotUse.setSelect(false);
        tabUsed.setSelect(false);
        tabExpired.setSelect(true);
    }

    /**
     * Serves prebuilt page instances. FragmentPagerAdapter calls getItem only when no fragment for
     * that position is already attached, so the list's instances are used when a page is first
     * created.
     */
    public class CouponListPagerAdapter extends FragmentPagerAdapter {
        /**
         * Starts empty so getCount returns 0 before setList is called. setList then stores the
         * caller's list reference, not a copy.
         */
        List<CouponInnerFragment> list = new ArrayList<>();

        public CouponListPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setList(List<CouponInnerFragment> list) {
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list == null ? 0 : list.size();
        }
    }
}
