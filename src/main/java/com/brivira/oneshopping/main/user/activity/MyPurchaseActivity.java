/*
 * Wallet screen that shows the user's balance and purchase records. onCreate binds the views, sets
 * up an empty list, and wires the back and charge buttons. It then requests the records once,
 * using the stored login token. Only a response with status 0 fills in the total and the list.
 */
package com.brivira.oneshopping.main.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivira.oneshopping.Api;
import com.brivira.oneshopping.R;
import com.brivira.oneshopping.http.model.HttpResponseListener;
import com.brivira.oneshopping.http.request.MyPurchaseRequest;
import com.brivira.oneshopping.http.response.PurchaseRecordListResponse;
import com.brivira.oneshopping.main.base.BaseActivity;
import com.brivira.oneshopping.main.user.adapter.PurchaseListAdapter;
import com.brivira.oneshopping.utils.UserUtils;

public class MyPurchaseActivity extends BaseActivity {
    private RelativeLayout rlTopBar;
    private RelativeLayout rlBack;
    private ImageView imgBack;
    private TextView tvTitle;
    private TextView tvLabel;
    private TextView tvAmount;
    private Button btnCharge;
    private RecyclerView recyclerView;

    private PurchaseListAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.actvitiy_my_purchase);

        rlTopBar = (RelativeLayout) findViewById(R.id.rlTopBar);
        rlBack = (RelativeLayout) findViewById(R.id.rlBack);
        imgBack = (ImageView) findViewById(R.id.imgBack);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvLabel = (TextView) findViewById(R.id.tv_label);
        tvAmount = (TextView) findViewById(R.id.tv_amount);
        btnCharge = (Button) findViewById(R.id.btn_charge);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        tvTitle.setText("我的钱包");

        // The adapter starts empty, and records arrive through setNewData when the response comes
        // back.
        adapter = new PurchaseListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnCharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the charge screen on top of this one. This activity stays in the back
                // stack and does not reload when the user returns.
                startActivity(new Intent(v.getContext(), PurchaseChargeActivity.class));
            }
        });

        // If building the request or starting the call throws, for example in getToken, the
        // exception is only printed and the screen stays empty.
        try {
            MyPurchaseRequest request = new MyPurchaseRequest();
            request.setLogin_token(UserUtils.getToken());

            Api.getMyPurchase(request, new HttpResponseListener<PurchaseRecordListResponse>() {
                @Override
                public void onResponseSuccess(PurchaseRecordListResponse response, Integer status, String msg) throws Exception {
                    // Any status other than 0 leaves the amount and list as they were, and msg is
                    // not shown.
                    if (status == 0) {
                        // %.2f always prints two decimals. For example, 12.5 shows as "¥12.50".
                        tvAmount.setText(String.format("¥%.2f", response.getTotal_amount()));
                        adapter.setNewData(response.getList());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
