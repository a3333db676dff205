/*
 * Fetches the card secret issued for an order, shows it, and lets the user copy it. onCreate binds
 * the views and then sends a request with the login token, the order number from the intent and
 * fictitious type 4. When the return code is zero, the callback fills in the goods title, the
 * formatted payment amount and the card_pwd value. It also stores that value in kalmanNo, which
 * the copy button places on the clipboard.
 */
package com.brivira.oneshopping.main.order.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivira.oneshopping.Api;
import com.brivira.oneshopping.R;
import com.brivira.oneshopping.http.model.HttpResponseListener;
import com.brivira.oneshopping.http.request.RequestKalman;
import com.brivira.oneshopping.http.response.KalmanResponse;
import com.brivira.oneshopping.main.base.BaseActivity;
import com.brivira.oneshopping.utils.Toaster;
import com.brivira.oneshopping.utils.UserUtils;

public class KalmanNoActivity extends BaseActivity implements View.OnClickListener {
    public static final String EXTRA_ORDER_NO = "order_no";
    RelativeLayout rlBack;
    TextView tvTitle;
    /**
     * Starts empty, so pressing copy before a successful response puts an empty string on the
     * clipboard and still shows the success toast.
     */
    String kalmanNo = "";
    TextView tvKalmanTitle;
    TextView tvMoney;
    TextView tvKalmanNum;
    Button btnCopy;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kalman);
        initView();
        tvTitle.setText("提取卡密");
        requestKalmanNo();
    }

    private void initView() {
        rlBack = findViewById(R.id.rlBack);
        tvKalmanTitle = findViewById(R.id.tvKalmanTitle);
        tvMoney = findViewById(R.id.tvMoney);
        tvTitle = findViewById(R.id.tvTitle);
        tvKalmanNum = findViewById(R.id.tvKalmanNum);
        btnCopy = findViewById(R.id.btnCopy);

        rlBack.setOnClickListener(this);
        btnCopy.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.btnCopy:
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(kalmanNo);
                Toaster.show("复制成功");
                break;
        }
    }

    private void requestKalmanNo() {
        try {
            RequestKalman request = new RequestKalman();
            request.setLogin_token(UserUtils.getToken());
            request.setOrder_no(getIntent().getStringExtra(EXTRA_ORDER_NO));
            request.setFictitious_type(4 + "");//4   官方卡密
            Api.getKalmanNo(request, new HttpResponseListener<KalmanResponse>() {
                @Override
                public void onResponseSuccess(KalmanResponse data, Integer retCode, String retMessage) throws Exception {
                    // A nonzero code leaves every view at its layout default and kalmanNo empty.
                    if (retCode == 0) {
                        tvKalmanTitle.setText("【官方卡密】"+data.getGoods_name());
                        String price = "¥" + data.getPay_amount();
                        // The pay_money resource is a format pattern that takes the price, so an
                        // amount of 12.5 is inserted as ¥12.5. The result is parsed as HTML, so
                        // any markup in the resource is rendered.
                        String payText = String.format(getResources().getString(R.string.pay_money), price);
                        tvMoney.setText(Html.fromHtml(payText));
                        tvKalmanNum.setText("官方卡密:"+data.getCard_pwd());
                        kalmanNo =data.getCard_pwd();
                    }
                }
            });
        } catch (Exception e) {
            // Errors while building or sending the request are only printed, and the screen stays
            // unfilled.
            e.printStackTrace();
        }
    }
}
