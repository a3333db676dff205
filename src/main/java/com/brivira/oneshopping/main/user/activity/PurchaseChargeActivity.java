/*
 * Lets the user pick a wallet top-up amount from preset buttons or a custom-amount dialog, then
 * runs a two-step charge flow. The shared field amount is written by onClick and by the amount
 * dialog callback. It is read when charging starts, in the request, in the pay dialog price and in
 * the success event. A status-0 pre-charge response passes its order number to the pay-source
 * request, and a status-0 reply there fills and shows the single PayDialog.
 */
package com.brivira.oneshopping.main.user.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivira.oneshopping.Api;
import com.brivira.oneshopping.R;
import com.brivira.oneshopping.http.model.HttpResponseListener;
import com.brivira.oneshopping.http.request.PaySourceReq;
import com.brivira.oneshopping.http.request.PurchasePreChargeRequest;
import com.brivira.oneshopping.http.response.PaySourceResponse;
import com.brivira.oneshopping.http.response.PurchasePreChargeResponse;
import com.brivira.oneshopping.http.utils.StringUtil;
import com.brivira.oneshopping.main.base.BaseActivity;
import com.brivira.oneshopping.utils.TJ;
import com.brivira.oneshopping.utils.UserUtils;
import com.brivira.oneshopping.view.widget.PayDialog;
import com.brivira.oneshopping.view.widget.PurchaseAmountDialog;

import java.util.List;

public class PurchaseChargeActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout rlTopBar;
    private RelativeLayout rlBack;
    private ImageView imgBack;
    private TextView tvTitle;
    /**
     * Preset buttons plus btnOther for a custom value; onClick restyles all six so at most one
     * looks selected.
     */
    private Button btn100, btn300, btn500, btn1000, btn5000, btnOther;
    private Button btnCharge;
    private PurchaseAmountDialog amountDialog;
    /**
     * Zero means nothing is chosen, and the charge button refuses it; after a btnOther tap it
     * stays zero until the dialog callback supplies a value.
     */
    private float amount;//充值的金额
    /**
     * Built once by getPayDialog; its success callback reads amount when payment succeeds, not
     * when the dialog was created.
     */
    private PayDialog payDialog;
    private LinearLayout llPaySourceContainer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_charge);
        rlTopBar = (RelativeLayout) findViewById(R.id.rlTopBar);
        rlBack = (RelativeLayout) findViewById(R.id.rlBack);
        imgBack = (ImageView) findViewById(R.id.imgBack);
        tvTitle = (TextView) findViewById(R.id.tvTitle);

        btn100 = (Button) findViewById(R.id.btn_100);
        btn300 = (Button) findViewById(R.id.btn_300);
        btn500 = (Button) findViewById(R.id.btn_500);
        btn1000 = (Button) findViewById(R.id.btn_1000);
        btn5000 = (Button) findViewById(R.id.btn_5000);
        btnOther = (Button) findViewById(R.id.btn_other);
        btnCharge = (Button) findViewById(R.id.btn_charge);
        llPaySourceContainer = (LinearLayout) findViewById(R.id.ll_pay_source_container);

        tvTitle.setText("钱包充值");

        btn100.setOnClickListener(this);
        btn300.setOnClickListener(this);
        btn500.setOnClickListener(this);
        btn1000.setOnClickListener(this);
        btn5000.setOnClickListener(this);
        btnOther.setOnClickListener(this);


        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        btnCharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // amount is 0 before any choice, and also after btnOther is tapped but before the
                // dialog reports a value, so only a toast appears.
                if (amount == 0) {
                    Toast.makeText(view.getContext(), "请选择充值金额", Toast.LENGTH_SHORT).show();
                } else {
                    //发起请求
                    requestPreCharge();

                }
            }
        });

    }

    /**
     * Lazily builds one PurchaseAmountDialog. Its callback highlights btnOther and stores the
     * entered value; onClick has already cleared all buttons, so btnOther ends up the only
     * highlighted one.
     */
    public PurchaseAmountDialog getAmountDialog() {
        if (amountDialog == null) {
            amountDialog = new PurchaseAmountDialog(this);
            amountDialog.setCallback(new PurchaseAmountDialog.Callback() {
                @Override
                public void onSet(float data) {

                    enable(btnOther);

                    amount = data;
                }
            });
        }

        return amountDialog;
    }

    @Override
    public void onClick(View view) {
        // Resets all six buttons to unselected colours first, so a preset tap leaves exactly one
        // highlighted, and a btnOther tap leaves none until the dialog callback runs.
        disableAll(btn100, btn300, btn500, btn1000, btn5000, btnOther);
        if (view == btn100) {
            enable(btn100);

            amount = 100;

        } else if (view == btn300) {
            enable(btn300);

            amount = 300;

        } else if (view == btn500) {
            enable(btn500);

            amount = 500;

        } else if (view == btn1000) {
            enable(btn1000);

            amount = 1000;

        } else if (view == btn5000) {
            enable(btn5000);

            amount = 5000;

        } else if (view == btnOther) {

            // Drops any earlier preset so charging is blocked until the dialog reports, e.g.
            // tapping 500 then btnOther leaves amount at 0, not 500.
            amount = 0;

            if (!getAmountDialog().isShowing()) {
                getAmountDialog().show();
            }

        }

    }


    /**
     * Takes TextView varargs so Buttons can be passed directly; applies the unselected text and
     * background colours to each.
     */
    private void disableAll(TextView... tvs) {
        for (TextView textView : tvs) {
            textView.setTextColor(getResources().getColor(R.color.goods_list_sort));
            textView.setBackgroundColor(getResources().getColor(R.color.disable_background));
        }

    }

    private void enable(TextView tv) {
        tv.setTextColor(getResources().getColor(R.color.white));
        tv.setBackgroundColor(getResources().getColor(R.color.red));
    }

    /**
     * 发起预充值请求
     */
    private void requestPreCharge() {

        try {

            PurchasePreChargeRequest req = new PurchasePreChargeRequest();
            req.setLogin_token(UserUtils.getToken());
            // Sent as the float's string form, so a preset of 100 goes out as "100.0".
            req.setPay_amount(String.valueOf(amount));

            Api.purchasePreCharge(req, new HttpResponseListener<PurchasePreChargeResponse>() {
                @Override
                public void onResponseSuccess(PurchasePreChargeResponse response, Integer status, String msg) throws Exception {

                    // Only status 0 continues to the pay-source request; other statuses end the
                    // flow here with no message.
                    if (status == 0) {

                        // The order number is carried into the pay dialog through
                        // requestPaySourceList's final parameter.
                        requestPaySourceList(response.getOrder_no());
                    }

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 请求支付方式列表
     */
    private void requestPaySourceList(final String orderNo) {

        try {

            PaySourceReq req = new PaySourceReq();
            // pay_source 2 here matches the source set on the dialog below; app_type 1 is sent as
            // given.
            req.setApp_type(1);
            req.setLogin_token(UserUtils.getToken());
            req.setPay_source(2);//钱包充值

            Api.getPaySource(req, new HttpResponseListener<List<PaySourceResponse>>() {
                @Override
                public void onResponseSuccess(List<PaySourceResponse> model, Integer status, String msg) throws Exception {

                    if(status==0){

                        PayDialog dialog = getPayDialog();

                        // If the dialog is already visible it keeps its earlier order and price,
                        // and this response is not applied.
                        if (!dialog.isShowing()) {

                            dialog.setmOrderNo(orderNo);
                            dialog.setPaySource(2);//钱包充值
                            // Price is formatted from amount as it stands when this second
                            // response arrives.
                            dialog.setPrice(StringUtil.formatDb(amount));
                            dialog.setPaySourceList(model);

                            dialog.show();
                        }

                    }else{
                        Toast.makeText(PurchaseChargeActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }


                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * A single PayDialog is created lazily. On success, type_alipay or type_wx reports the current
     * amount to TJ under its own event id, and other types report nothing.
     */
    public PayDialog getPayDialog() {
        // Built once and reused, so each charge attempt reconfigures the same dialog in
        // requestPaySourceList.
        if (payDialog == null) {
            payDialog = new PayDialog(this);
            payDialog.setPayResultInter(new PayDialog.PayResultInter() {
                @Override
                public void onSuccess(int type) {
                    if (type == PayDialog.type_alipay) {
                        // Concatenating with "" turns the float into text, e.g. 300 becomes
                        // "300.0".
                        TJ.onEvent(PurchaseChargeActivity.this, "e0026", "金额", "" + amount);
                    } else if (type == PayDialog.type_wx) {
                        TJ.onEvent(PurchaseChargeActivity.this, "e0027", "金额", "" + amount);
                    }
                }

                @Override
                public void onFail(int type) {

                }
            });
        }

        return payDialog;
    }

}
