/*
 * Shows the tracking history of one order, whose number arrives as an intent extra, and reloads it
 * on pull-to-refresh. onCreate binds the views, starts an automatic refresh and registers the
 * listener that calls requestShippingInfo. That method sends the login token and order number to
 * Api.getShippingInfo. On status 0 it fills the header texts and rebuilds the list with one
 * OrderShippingView per entry, and onResponseFinish stops the refresh animation. Back navigation
 * is handled through onClick.
 */
package com.brivira.oneshopping.main.order.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivira.oneshopping.Api;
import com.brivira.oneshopping.R;
import com.brivira.oneshopping.http.model.HttpResponseListener;
import com.brivira.oneshopping.http.request.RequestShippingInfo;
import com.brivira.oneshopping.http.response.ShippingInfoResponse;
import com.brivira.oneshopping.http.response.bean.ShippingInfo;
import com.brivira.oneshopping.main.base.BaseActivity;
import com.brivira.oneshopping.main.order.viewhandler.OrderShippingView;
import com.brivira.oneshopping.utils.UserUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class OrderShippingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key for the order number; OrderListAdapter puts it when opening this screen.
     * requestShippingInfo reads it, and a missing extra gives null as the order number in the
     * request.
     */
    public static final String EXTRA_ORDER_NO = "order_no";

    ImageView imgBack;
    RelativeLayout rlBack;
    TextView tvTitle;
    RelativeLayout rlTopBar;
    TextView tvShippingNo;
    TextView tvShippingName;
    LinearLayout llShipInfo;
    SmartRefreshLayout refreshLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_shipping);

        initView();

        tvTitle.setText("物流跟踪");
        // Nothing calls requestShippingInfo directly; the first load, like every later pull, goes
        // through the refresh listener set below.
        refreshLayout.autoRefresh();
        // Only pull-down refresh is used, because the whole history arrives in one response with
        // no paging.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestShippingInfo();
            }
        });
    }

    private void initView() {
        imgBack = (ImageView) findViewById(R.id.imgBack);
        rlBack = (RelativeLayout) findViewById(R.id.rlBack);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        rlTopBar = (RelativeLayout) findViewById(R.id.rlTopBar);
        tvShippingNo = (TextView) findViewById(R.id.tv_shipping_no);
        tvShippingName = (TextView) findViewById(R.id.tv_shipping_name);
        llShipInfo = (LinearLayout) findViewById(R.id.ll_ship_info);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);

        rlBack.setOnClickListener(this);
    }

    /**
     * Builds a request from the stored login token and the intent's order number, then handles the
     * asynchronous reply. This runs again on every refresh.
     */
    private void requestShippingInfo() {
        try {
            RequestShippingInfo requestShippingInfo = new RequestShippingInfo();
            requestShippingInfo.setLogin_token(UserUtils.getToken());
            requestShippingInfo.setOrder_no(getIntent().getStringExtra(EXTRA_ORDER_NO));
            Api.getShippingInfo(requestShippingInfo, new HttpResponseListener<ShippingInfoResponse>() {
                @Override
                public void onResponseSuccess(ShippingInfoResponse shippingInfoResponse, Integer status, String message) throws Exception {
                    // Only status 0 changes the screen. Any other status leaves the rows from the
                    // previous load in place.
                    if (status == 0) {
                        // The rows are cleared first so that a second refresh replaces them
                        // instead of appending duplicates.
                        llShipInfo.removeAllViews();
                        tvShippingNo.setText(shippingInfoResponse.getOrder_no());
                        tvShippingName.setText(shippingInfoResponse.getLogistics_name());
                        if (shippingInfoResponse.getList() != null && !shippingInfoResponse.getList().isEmpty()) {
                            int size = shippingInfoResponse.getList().size();
                            for (int i = 0; i < size; i++) {
                                OrderShippingView shippingView = new OrderShippingView(OrderShippingActivity.this);
                                ShippingInfo shippingInfo = shippingInfoResponse.getList().get(i);
                                // The flags mark the ends of the list. With 3 entries, index 0
                                // gets first=true and index 2 gets last=true; with 1 entry both
                                // flags are true for the same row.
                                shippingView.bindShipping(shippingInfo, i == 0, i == size - 1);
                                llShipInfo.addView(shippingView);
                            }
                        }
                    }
                }

                @Override
                public void onResponseFinish() {
                    // Ends the refresh animation started by autoRefresh or by a pull.
                    refreshLayout.finishRefresh();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack: {
                finish();
                break;
            }
        }
    }
}
