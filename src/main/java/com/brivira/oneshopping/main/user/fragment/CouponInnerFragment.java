/*
 * Shows one status of the user's coupons in a pull-to-refresh list. The status comes from the
 * arguments and is put into a Discount4OrderReq with the login token, and Api.getDiscount4Order
 * answers into CouponListAdapter. The first load runs in onViewCreated, after onCreateView has
 * built the adapter, and every pull repeats it with the same status.
 */
package com.brivira.oneshopping.main.user.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivira.oneshopping.Api;
import com.brivira.oneshopping.R;
import com.brivira.oneshopping.http.model.HttpResponseListener;
import com.brivira.oneshopping.http.request.Discount4OrderReq;
import com.brivira.oneshopping.http.response.Discount4OrderRes;
import com.brivira.oneshopping.main.base.BaseFragment;
import com.brivira.oneshopping.main.user.adapter.CouponListAdapter;
import com.brivira.oneshopping.utils.UserUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * One page of 我的优惠券: the user's coupons of one status (0 unused, 1 used, 2 expired).
 */
public class CouponInnerFragment extends BaseFragment implements OnRefreshListener {

    private static final String COUPON_STATUS = "coupon_status";

    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;

    private CouponListAdapter adapter;

    public static CouponInnerFragment newInstance(int couponStatus) {
        Bundle args = new Bundle();
        args.putInt(COUPON_STATUS, couponStatus);
        CouponInnerFragment fragment = new CouponInnerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coupon_inner, container, false);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // Built before any request so the callbacks always find an adapter to fill.
        adapter = new CouponListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs here rather than in onCreateView so refreshLayout and recyclerView are set before a
        // callback can use them.
        request();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        request();
    }

    public void request() {
        try {
            Discount4OrderReq request = new Discount4OrderReq();
            request.setLogin_token(UserUtils.getToken());
            // Read from the arguments on every request, so a refresh asks for the same status as
            // the first load.
            request.setCoupon_status(getArguments().getInt(COUPON_STATUS));
            Api.getDiscount4Order(request, new HttpResponseListener<Discount4OrderRes>() {
                @Override
                public void onResponseSuccess(Discount4OrderRes data, Integer code, String message) throws Exception {
                    // Stopped first in both callbacks, so the pull indicator ends whatever the
                    // answer.
                    refreshLayout.finishRefresh();
                    // Only code 0 with a non-empty list fills the list; a nonzero code, null data
                    // or an empty list all end in the no-coupon view.
                    if (code == 0 && data != null && notEmpty(data.getList())) {
                        adapter.setNewData(data.getList());
                    } else {
                        // Clearing the data first keeps coupons from an earlier load off the
                        // screen.
                        adapter.setNewData(null);
                        // The empty view is inflated against recyclerView's parent.
                        adapter.setEmptyView(R.layout.layout_load_no_coupon, (ViewGroup) recyclerView.getParent());
                    }
                }

                @Override
                public void onFail(Object data) {
                    super.onFail(data);
                    refreshLayout.finishRefresh();
                    // A failed call leaves the current data in the adapter and only sets the
                    // failure layout as its empty view.
                    adapter.setEmptyView(R.layout.layout_load_failed, (ViewGroup) recyclerView.getParent());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
