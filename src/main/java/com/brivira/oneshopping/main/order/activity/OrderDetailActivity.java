/*
 * Shows one order, identified by the order number in the launching intent, and offers the actions
 * its status allows. onCreate binds the views, reads the extras and calls requestDetail, which
 * fills the screen and chooses which action buttons are visible. Cancelling or confirming receipt
 * goes through a confirmation dialog to requestChangeOrderStatus. Paying goes through
 * requestPaySourceList to a single lazily created PayDialog. After a status change or a successful
 * payment, requestDetail runs again to redraw the same views, and an UpdateOrderList event is
 * posted on the default EventBus.
 */
package com.brivira.oneshopping.main.order.activity;

import android.content.DialogInterface;
import android.content.Intent;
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
import com.brivira.oneshopping.App;
import com.brivira.oneshopping.R;
import com.brivira.oneshopping.http.model.HttpResponseListener;
import com.brivira.oneshopping.http.request.PaySourceReq;
import com.brivira.oneshopping.http.request.RequestChangeOrderStatus;
import com.brivira.oneshopping.http.request.RequestOrderDetail;
import com.brivira.oneshopping.http.response.EmptyResponse;
import com.brivira.oneshopping.http.response.OrderDetailResponse;
import com.brivira.oneshopping.http.response.PaySourceResponse;
import com.brivira.oneshopping.http.response.bean.Fictitious;
import com.brivira.oneshopping.http.response.bean.OrderGoods;
import com.brivira.oneshopping.http.utils.StringUtil;
import com.brivira.oneshopping.main.base.BaseActivity;
import com.brivira.oneshopping.main.order.bean.UpdateOrderList;
import com.brivira.oneshopping.main.order.viewhandler.OrderItemGoodsView;
import com.brivira.oneshopping.utils.TJ;
import com.brivira.oneshopping.utils.UserUtils;
import com.brivira.oneshopping.view.dialog.MyDialog;
import com.brivira.oneshopping.view.widget.PayDialog;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Every listed button and the back area route clicks to the single onClick below, which dispatches
 * on the view id.
 */
public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {

    public static final String EXTRA_GOODS_ID = "goods_id";
    public static final String EXTRA_ORDER_NO = "order_no";

    ImageView imgBack;
    RelativeLayout rlBack;
    TextView    tvTitle;
    RelativeLayout rlTopBar;
    TextView statusTxt;
    TextView statusDesc;
    LinearLayout statusBar;
    TextView tvAddressName;
    TextView tvAddressDetail;
    LinearLayout llGoods;
    TextView tvGoodsCount;
    TextView tvTotalPrice;
    TextView tvTrans;
    TextView tvCoupon;
    TextView tvRealPay;
    TextView tvOrderNo;
    TextView    tvOrderTime;
    Button      btnCheckFlow;
    TextView tvNumAmount;
    Button      btnBuyNow;
    Button      btnCancel;
    Button      btnReceived;
    Button      btnEvaluation;
    SmartRefreshLayout refreshLayout;
    RelativeLayout rlOrderAddress;
    TextView tvOrderDetailNo;
    /**
     * Not a listener target; requestDetail writes the order number and time here, while tvOrderNo
     * and tvOrderTime are bound but never written in this class.
     */
    TextView tvOrderDetailTime;;
    /**
     * Only requestDetail's status 2 branch changes this view's visibility; in any other status it
     * keeps its layout default.
     */
    TextView btnSeeKalman;

    /**
     * Read once from the intent in onCreate and reused by every request, analytics event and
     * launched screen.
     */
    private String orderNo;
    private int goodsId;
    /**
     * Set only by a successful requestDetail; requestPaySourceList formats it as the price shown
     * in the pay dialog.
     */
    private String orderAmount;
    private MyDialog.Builder mDialog;
    /**
     * Created on first use by getPayDialog and then reused, so its showing state persists across
     * taps.
     */
    private PayDialog payDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // Must run before the title is set and before any request, because every view field is
        // null until initView assigns it.
        initView();

        tvTitle.setText("订单详情");

        orderNo = getIntent().getStringExtra(EXTRA_ORDER_NO);
        // Defaults to 0 when the launching intent has no goods id extra; the value is only
        // forwarded to EvaluateActivity.
        goodsId = getIntent().getIntExtra(EXTRA_GOODS_ID,0);
        TJ.onEvent(this,"h0001",orderNo);

        // orderNo has to be read first, since the request body carries it.
        requestDetail();
    }

    private void initView() {
        imgBack = findViewById( R.id.imgBack );
        rlBack = findViewById(R.id.rlBack);
        tvTitle = findViewById(R.id.tvTitle);
        rlTopBar = findViewById(R.id.rlTopBar);
        statusTxt = findViewById( R.id.status_txt );
        statusDesc = findViewById( R.id.status_desc );
        statusBar = findViewById( R.id.status_bar );
        tvAddressName = findViewById( R.id.tv_address_name );
        tvAddressDetail = findViewById( R.id.tv_address_detail );
        llGoods = findViewById( R.id.ll_goods );
        tvGoodsCount = findViewById( R.id.tv_goods_count );
        tvTotalPrice = findViewById( R.id.tv_total_price );
        tvTrans = findViewById( R.id.tv_trans );
        tvCoupon = findViewById( R.id.tv_coupon );
        tvRealPay = findViewById( R.id.tv_real_pay );
        tvOrderNo = findViewById( R.id.tv_order_no );
        tvOrderTime = findViewById( R.id.tv_order_time );
        btnCheckFlow = findViewById( R.id.btn_check_flow );
        tvNumAmount = findViewById( R.id.tv_num_amount );
        btnBuyNow = findViewById( R.id.btn_buy_now );
        btnCancel = findViewById( R.id.btn_cancel );
        btnReceived = findViewById( R.id.btn_received );
        btnEvaluation = findViewById( R.id.btn_evaluation );
        refreshLayout = findViewById( R.id.refreshLayout );
        rlOrderAddress = findViewById( R.id.rlOrderAddress );
        tvOrderDetailNo = findViewById( R.id.tvOrderDetailNo );
        tvOrderDetailTime = findViewById( R.id.tvOrderDetailTime );
        btnSeeKalman = findViewById( R.id.btn_see_kalman );

        btnCancel.setOnClickListener( this );
        rlBack.setOnClickListener( this );
        btnCheckFlow.setOnClickListener( this );
        btnBuyNow.setOnClickListener( this );
        btnSeeKalman.setOnClickListener( this );
        btnReceived.setOnClickListener( this );
        btnEvaluation.setOnClickListener( this );
    }

    /**
     * Loads the order with the stored token and orderNo and redraws everything on resultCode 0;
     * any other code leaves the screen unchanged.
     */
    private void requestDetail() {
        // The catch only covers exceptions thrown while building and dispatching the request.
        try {
            RequestOrderDetail req = new RequestOrderDetail();
            req.setLogin_token(UserUtils.getToken());
            req.setOrder_no(orderNo);
            Api.getMyOrderDetail(req, new HttpResponseListener<OrderDetailResponse>() {
                @Override
                public void onResponseSuccess(OrderDetailResponse response, Integer resultCode, String msg) throws Exception {
                    if (resultCode == 0) {
                        // Clearing first matters because this method runs again after a status
                        // change or payment; without it each reload would append a second copy of
                        // every goods row.
                        llGoods.removeAllViews();
                        tvOrderDetailNo.setText("订单编号:"+response.getOrder_no());
                        tvOrderDetailTime.setText("下单时间:"+response.getOrder_time());

                        statusTxt.setText(response.getOrder_status_txt());
                        statusDesc.setText(response.getOrder_desc());
                        tvAddressName.setText(String.format("%s %s",response.getReal_name(),response.getPhone()));
                        tvAddressDetail.setText(response.getAddress_info());
                        // One OrderItemGoodsView is inflated and bound per goods entry, in the
                        // order the response lists them.
                        for (OrderGoods goods : response.getGoods_list()) {
                            OrderItemGoodsView itemGoodsView = new OrderItemGoodsView(OrderDetailActivity.this);
                            itemGoodsView.bindGood(goods);
                            llGoods.addView(itemGoodsView);
                        }
                        tvGoodsCount.setText(String.format("共%s件商品",response.getGoods_total_num()));
                        tvTotalPrice.setText(String.format("¥%s",response.getGoods_total()));
                        tvTrans.setText(String.format("¥%s",response.getShipping_price()));
                        tvCoupon.setText(String.format("¥%s",response.getCoupon_price()));
                        orderAmount = response.getOrder_amount();
                        tvRealPay.setText(String.format("¥%s",orderAmount));
                        // An address that is empty after trimming, such as "  ", hides the whole
                        // address block.
                        if (response.getAddress_info().trim().equals("")) {
                            rlOrderAddress.setVisibility(View.GONE);
                        } else {
                            rlOrderAddress.setVisibility(View.VISIBLE);
                        }
                        // All five status buttons are hidden first, so a reload after a status
                        // change cannot leave a button from the previous status visible; the
                        // switch then shows only what applies.
                        btnBuyNow.setVisibility(View.GONE);
                        btnCancel.setVisibility(View.GONE);
                        btnReceived.setVisibility(View.GONE);
                        btnCheckFlow.setVisibility(View.GONE);
                        btnEvaluation.setVisibility(View.GONE);
                        // The status codes 0, 1, 11 and 2 are the same values OrderListActivity's
                        // pager passes as list filters. Any other status leaves all five buttons
                        // hidden.
                        switch (response.getOrder_status()) {
                            case 0: //待付款
                                btnBuyNow.setVisibility(View.VISIBLE);
                                btnCancel.setVisibility(View.VISIBLE);
                                break;
                            case 1: //待发货
                                btnCheckFlow.setVisibility(View.VISIBLE);
                                break;
                            case 11://待收货
                                btnReceived.setVisibility(View.VISIBLE);
                                btnCheckFlow.setVisibility(View.VISIBLE);
                                break;
                            case 2:
                                // is_evaluate 0 means the order has not yet been evaluated, so the
                                // evaluate button is offered; any other value hides it.
                                if (response.getIs_evaluate() == 0) {
                                    btnEvaluation.setVisibility(View.VISIBLE);
                                } else {
                                    btnEvaluation.setVisibility(View.GONE);
                                }

                                // This field arrives either as a List, which hides the button, or
                                // as an object (a map). Any non-list value is read as a Fictitious.
                                if (response.getFictitious() instanceof List) {
                                    btnSeeKalman.setVisibility(View.GONE);
                                } else {
                                    // Gson serializes the already parsed map back into a JSON tree
                                    // and maps that tree onto Fictitious, so the fields can be
                                    // read through typed getters. For example, a map with
                                    // fictitious_type 4 gives a Fictitious whose getter returns 4,
                                    // which shows btnSeeKalman.
                                    Fictitious fictitious = new Gson().fromJson(new Gson().toJsonTree(response.getFictitious()), Fictitious.class);
                                    if (fictitious.getFictitious_type() == 4) {
                                        btnSeeKalman.setVisibility(View.VISIBLE);
                                    } else {
                                        btnSeeKalman.setVisibility(View.GONE);
                                    }
                                }
                                break;
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The order number is passed to each screen this switch opens under the literal key
            // "order_no", which has the same value as EXTRA_ORDER_NO.
            case R.id.rlBack: finish(); break;
            case R.id.btn_check_flow:
                TJ.onEvent(this,"h0006",orderNo);
                Intent intent = new Intent(this,OrderShippingActivity.class);
                intent.putExtra("order_no",orderNo);
                startActivity(intent);
                break;
            case R.id.btn_buy_now: requestPaySourceList(); break;
            case R.id.btn_cancel:
                // A new builder replaces mDialog on every tap. Dismissing with the negative button
                // changes nothing; only the positive button sends the request.
                mDialog = new MyDialog.Builder(this);
                mDialog.setTitle("温馨提示");
                mDialog.setMessage("您确定要取消订单吗?");
                mDialog.setNegativeButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                mDialog.setPositiveButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        TJ.onEvent(OrderDetailActivity.this,"h0002",orderNo);
                        // Type 1 is the cancel request; the confirm-receipt branch below sends
                        // type 2 through the same method.
                        requestChangeOrderStatus(orderNo, 1);
                    }
                });
                mDialog.create().show();
                break;
            case R.id.btn_received:
                mDialog = new MyDialog.Builder(this);
                mDialog.setTitle("温馨提示");
                mDialog.setMessage("您要确认收货吗?");
                mDialog.setNegativeButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                mDialog.setPositiveButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        TJ.onEvent(OrderDetailActivity.this,"h0007",orderNo);
                        requestChangeOrderStatus(orderNo, 2);
                    }
                });
                mDialog.create().show();
                break;
            case R.id.btn_see_kalman:
                Intent kalmanNoIntent = new Intent(v.getContext(), KalmanNoActivity.class);
                kalmanNoIntent.putExtra("order_no", orderNo);
                v.getContext().startActivity(kalmanNoIntent);
                break;
            case R.id.btn_evaluation:
                Intent evaluateIntent = new Intent(this, EvaluateActivity.class);
                evaluateIntent.putExtra("order_no",orderNo);
                // The extra key is the literal text "EXTRA_GOODS_ID", not this class's
                // EXTRA_GOODS_ID constant, whose value is "goods_id".
                evaluateIntent.putExtra("EXTRA_GOODS_ID",goodsId);
                startActivity(evaluateIntent);
                break;
        }
    }

    /**
     * Sends the type code for orderNo. Whatever the outcome, the server message is toasted and the
     * detail is reloaded.
     */
    private void requestChangeOrderStatus(String orderNo, int type) {
        try {
            RequestChangeOrderStatus req = new RequestChangeOrderStatus();
            req.setLogin_token(UserUtils.getToken());
            req.setOrder_no(orderNo);
            req.setType(type);
            Api.changeOrderStatus(req, new HttpResponseListener<EmptyResponse>() {
                @Override
                public void onResponseSuccess(EmptyResponse response, Integer resultCode, String msg) throws Exception {
                    // Uses App.context rather than the activity to show the toast.
                    Toast.makeText(App.context,msg,Toast.LENGTH_SHORT).show();
                    requestDetail();
                    if (resultCode == 0) {
                        // The list-refresh event is posted only on resultCode 0, so a rejected
                        // change does not make subscribers reload.
                        EventBus.getDefault().post(new UpdateOrderList());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the dialog only on the first call; every later call returns the same instance.
     */
    public PayDialog getPayDialog() {
        if (payDialog == null) {
            payDialog = new PayDialog(this);
        }
        return payDialog;
    }

    /**
     * Fetches the available payment methods with app_type 1 and pay_source 1. On resultCode 0 it
     * opens the pay dialog; otherwise it toasts the server message.
     */
    private void requestPaySourceList() {
        try {
            PaySourceReq req = new PaySourceReq();
            req.setApp_type(1);
            req.setLogin_token(UserUtils.getToken());
            req.setPay_source(1);
            Api.getPaySource(req, new HttpResponseListener<List<PaySourceResponse>>() {
                @Override
                public void onResponseSuccess(List<PaySourceResponse> response, Integer resultCode, String msg) throws Exception {
                    if (resultCode == 0) {
                        final PayDialog dialog = getPayDialog();
                        // The result callback is replaced on every fetch, so only the latest
                        // registration reacts to a payment. A failed payment does nothing.
                        dialog.setPayResultInter(new PayDialog.PayResultInter() {
                            @Override
                            public void onSuccess(int payCode) {
                                if (payCode == PayDialog.type_alipay) {
                                    TJ.onEvent(OrderDetailActivity.this,"h0003",orderNo);
                                } else if (payCode == PayDialog.type_wx) {
                                    TJ.onEvent(OrderDetailActivity.this,"h0004",orderNo);
                                } else if ( payCode == PayDialog.type_yue) {
                                    TJ.onEvent(OrderDetailActivity.this,"h0005",orderNo);
                                }
                                // After a successful payment of any kind, the order is reloaded
                                // and the list-refresh event is posted, just as after a successful
                                // status change.
                                requestDetail();
                                EventBus.getDefault().post(new UpdateOrderList());
                            }

                            @Override
                            public void onFail(int payCode) {

                            }
                        });
                        // If the reused dialog is already open, a second fetch only replaces the
                        // callback and leaves the displayed order, price and methods untouched.
                        if (!dialog.isShowing()) {
                            dialog.setmOrderNo(orderNo);
                            dialog.setPaySource(1);
                            // orderAmount is the string from the most recent successful detail
                            // load.
                            dialog.setPrice(StringUtil.formatDb(orderAmount));
                            dialog.setPaySourceList(response);
                            dialog.show();
                        }
                    } else {
                        Toast.makeText(OrderDetailActivity.this,msg,Toast.LENGTH_SHORT).show();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
