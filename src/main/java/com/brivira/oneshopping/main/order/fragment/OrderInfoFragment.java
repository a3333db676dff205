/*
 * Shows an order confirmation screen: it loads the order preview for the OrderInfoRequest passed
 * in its arguments, lists the goods between an address header and a discount footer, and shows a
 * payable total. Tapping the header opens the address list for a result, and a returned address id
 * is written into the request before the preview is reloaded. The footer opens a discount dialog,
 * and the choice is kept in defDisId, defDisName and couponPrice, with defDisId later sent as the
 * coupon id on submit. Submitting creates the order, then fetches pay sources and shows a
 * PayDialog, whose outcome leaves this screen for the order detail or order list activity.
 */
package com.brivira.oneshopping.main.order.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivira.oneshopping.Api;
import com.brivira.oneshopping.R;
import com.brivira.oneshopping.http.HttpShell;
import com.brivira.oneshopping.http.model.HttpResponseListener;
import com.brivira.oneshopping.http.request.NewOrderRequest;
import com.brivira.oneshopping.http.request.OrderInfoRequest;
import com.brivira.oneshopping.http.request.PaySourceReq;
import com.brivira.oneshopping.http.request.SubmitOrderReq;
import com.brivira.oneshopping.http.response.OrderInfoResponse;
import com.brivira.oneshopping.http.response.PaySourceResponse;
import com.brivira.oneshopping.http.response.SubmitOrderRes;
import com.brivira.oneshopping.http.response.bean.Discount;
import com.brivira.oneshopping.http.utils.StringUtil;
import com.brivira.oneshopping.http.volley.request.HttpListener;
import com.brivira.oneshopping.main.base.BaseFragment;
import com.brivira.oneshopping.main.cart.bean.RefreshCartBean;
import com.brivira.oneshopping.main.home.event.Event;
import com.brivira.oneshopping.main.order.activity.OrderDetailActivity;
import com.brivira.oneshopping.main.order.activity.OrderListActivity;
import com.brivira.oneshopping.main.order.adapter.OrderInfoAdapter;
import com.brivira.oneshopping.main.order.viewhandler.OrderInfoFootViewHandler;
import com.brivira.oneshopping.main.order.viewhandler.OrderInfoHeadViewHandler;
import com.brivira.oneshopping.main.user.bean.UserUnreadCountChange;
import com.brivira.oneshopping.main.user.fragment.AddressListFragment;
import com.brivira.oneshopping.utils.AppInfoUtils;
import com.brivira.oneshopping.utils.DataUtils;
import com.brivira.oneshopping.utils.PhoneUtils;
import com.brivira.oneshopping.utils.SolveBugObj;
import com.brivira.oneshopping.utils.TJ;
import com.brivira.oneshopping.utils.Toaster;
import com.brivira.oneshopping.utils.UserUtils;
import com.brivira.oneshopping.view.widget.PayDialog;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

public class OrderInfoFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Request code for the address list opened from the header; onFragmentResult only acts on
     * results that carry this code.
     */
    private static final int REQ_ADDRESS_LIST_FRAGMENT = 100;

    RelativeLayout rlBack;
    TextView tvTitle;
    TextView tvPrice;
    Button btnSubmit;
    RecyclerView recyclerView;

    private View headView;
    private OrderInfoAdapter adapter;
    private OrderInfoHeadViewHandler headViewHandler;
    private OrderInfoFootViewHandler footViewHandler;
    private View footView;
    /**
     * Preview request read from the arguments; its address id is changed in place, and the same
     * object is reused for reloads and to build the submit request.
     */
    private OrderInfoRequest orderInfoRequest;
    /**
     * Shared by every discount click; its fields are overwritten each time before the dialog
     * opens.
     */
    private NewOrderRequest newOrderRequest = new NewOrderRequest();

    private int orderType;
    /**
     * Goods total from the last preview; it stays 0 until the first preview succeeds, so a
     * discount dialog opened earlier gets 0 and an empty objList.
     */
    private double goodsPrice = 0;
    /**
     * Money of the chosen discount; it survives reloads, so after an address change the new total
     * still includes the coupon.
     */
    private double couponPrice = 0;
    /**
     * Id of the chosen discount, 0 until the user picks one; it is sent as the coupon id on submit
     * and passed to DiscountDialogFragment.newInstance.
     */
    private int defDisId = 0;

    private double orderPrice;
    private PayDialog payDialog;
    private String orderNo;
    private DiscountDialogFragment dialog;
    private String defDisName = "0";
    /**
     * Goods in the form the discount query takes, produced together with the adapter list by
     * DataUtils.formatData in initData.
     */
    private List<SolveBugObj.RequestCouponObj> objList = new ArrayList<>();

    /**
     * The request goes in as a Serializable and the type as an int, under the same keys that
     * onCreate reads back.
     */
    public static OrderInfoFragment newInstance(OrderInfoRequest orderInfoRequest, int orderType) {
        OrderInfoFragment orderInfoFragment = new OrderInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("ORDER_INFO", orderInfoRequest);
        bundle.putInt("ORDER_TYPE", orderType);
        orderInfoFragment.setArguments(bundle);
        return orderInfoFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, orderInfoRequest stays null and orderType stays 0.
        if (bundle != null) {
            orderInfoRequest = (OrderInfoRequest) bundle.getSerializable("ORDER_INFO");
            orderType = bundle.getInt("ORDER_TYPE");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_order_info, container, false);
        initView(root);
        return root;
    }

    private void initView(View root) {
        rlBack = (RelativeLayout) root.findViewById(R.id.rlBack);
        tvTitle = (TextView) root.findViewById(R.id.tvTitle);
        tvPrice = (TextView) root.findViewById(R.id.tvPrice);
        btnSubmit = (Button) root.findViewById(R.id.btnSubmit);
        recyclerView = (RecyclerView) root.findViewById(R.id.recyclerView);
        tvTitle.setOnClickListener(this);
        rlBack.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvTitle.setText("确认订单");
        // Header and footer must exist before the adapter is built, because their views are added
        // to it right after; both inflate against recyclerView's parent, so initView must already
        // have run.
        initHeadView();
        initFootView();
        // Starts with no data; initData fills it when the preview arrives.
        adapter = new OrderInfoAdapter(null);
        adapter.addHeaderView(headView);
        adapter.addFooterView(footView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        initData();
    }

    private void initData() {
        // Preview request with code 3008; it is run again after each address change.
        HttpShell.request1(3008, orderInfoRequest,
            new HttpListener<OrderInfoResponse>() {
                @Override
                public void onSuccess(OrderInfoResponse response, int code, String msg) {
                    if (response != null) {
                        // A single pass turns the goods into both the adapter's list and objList
                        // for the discount dialog, so the two stay in step.
                        SolveBugObj solveBugObj=DataUtils.formatData(response.getGoods_list());
                       objList=solveBugObj.objList;
                        adapter.setNewData(solveBugObj.list);
                        // Called after setNewData so it acts on the rows just set.
                        adapter.expandAll();
                        goodsPrice = response.getGoods_price();
                        headViewHandler.update(response);
                        footViewHandler.update(response);
                        // Writes the server's address id back into the request, so later submits
                        // and reloads use the address this preview was built with.
                        orderInfoRequest.setAddress_id(response.getAddress_id());
                        orderPrice = response.getOrder_price();
                        // The label shows PhoneUtils.jianFa of the order price and the current
                        // couponPrice, so a coupon picked before a reload is still reflected.
                        tvPrice.setText(
                            "" + PhoneUtils.jianFa(orderPrice, couponPrice));
                    }
                }
            });
    }

    private void initHeadView() {
        headView = LayoutInflater.from(getContext())
            .inflate(R.layout.head_order_info, (ViewGroup) recyclerView.getParent(), false);
        headViewHandler = new OrderInfoHeadViewHandler(headView);
        headViewHandler.setOnHeadViewClickListener(createHeadViewListener());
    }

    @NonNull
    private OrderInfoHeadViewHandler.OnHeadViewClickListener createHeadViewListener() {
        return new OrderInfoHeadViewHandler.OnHeadViewClickListener() {
            @Override
            public void onHeadViewClick() {
                // Opens the address list for a result; the chosen address comes back through
                // onFragmentResult.
                startForResult(AddressListFragment.newInstance("收货地址", 0), REQ_ADDRESS_LIST_FRAGMENT);
            }
        };
    }

    private void initFootView() {
        footView = LayoutInflater.from(getContext())
            .inflate(R.layout.foot_order_info, (ViewGroup) recyclerView.getParent(), false);
        footViewHandler = new OrderInfoFootViewHandler(footView);
        footViewHandler.setOnFootClickListener(createFootListener());
    }

    @NonNull
    private OrderInfoFootViewHandler.OnFootClickListener createFootListener() {
        return new OrderInfoFootViewHandler.OnFootClickListener() {
            @Override
            public void onDiscountClick() {
                // The shared request is refilled from current state on each click: token,
                // goodsPrice as text, orderType, coupon_status 1 and objList.
                newOrderRequest.setLogin_token(UserUtils.getToken());
                newOrderRequest.setOrder_amount(goodsPrice + "");
                newOrderRequest.setBuy_source(orderType);
                newOrderRequest.setCoupon_status(1);
                newOrderRequest.setGoods_list(objList);
                dialog =
                    DiscountDialogFragment.newInstance(goodsPrice, defDisId, newOrderRequest);
                dialog.setOnDiscountClickListener(new DiscountDialogFragment.OnDiscountClickListener() {
                    @Override
                    public void onDiscountClick(Discount discount) {
                        // All three fields change together; defDisId and defDisName feed the
                        // submit and the TJ event, while couponPrice feeds the total.
                        defDisId = discount.getId();
                        defDisName = discount.getName();
                        couponPrice = discount.getMoney();
                        footViewHandler.updateDiscount(defDisName, couponPrice);
                        tvPrice.setText(
                            "" + PhoneUtils.jianFa(orderPrice, couponPrice));
                    }
                });
                dialog.show(getFragmentManager(), "discountDialog");
            }
        };
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                pop();
                break;
            case R.id.btnSubmit:
                submit();
                break;
        }
    }

    /**
     * Builds the order from the current address and discount, then on success chains into the pay
     * source request; a thrown exception is only printed.
     */
    private void submit() {
        try {
            SubmitOrderReq submitOrderReq = buildSubmitOrderRequset(orderInfoRequest);
            // Replaces the "official" value set by buildSubmitOrderRequset with the app's channel,
            // so the channel is what gets sent.
            submitOrderReq.setOrder_from(AppInfoUtils.getChannel(getActivity()));
            Api.submitOrder(submitOrderReq, new HttpResponseListener<SubmitOrderRes>() {

                @Override
                public void onResponseSuccess(SubmitOrderRes data, Integer errCode, String errMsg)
                    throws Exception {
                    if (errCode == 0 && data != null) {
                        orderNo = data.getOrder_no();
                        TJ.onEvent(getActivity(), "j0001", orderNo, defDisId + "",
                            defDisName);
                        // The pay dialog shows the server's order amount, not the locally computed
                        // total.
                        double price = data.getOrder_amount();
                        requestPaySourceList(data.getOrder_no(), price);
                        // The three events go to this activity's scope, so its subscribers can
                        // react once the order exists.
                        EventBusActivityScope.getDefault(_mActivity)
                            .post(new Event.RefreshCartNum());
                        EventBusActivityScope.getDefault(_mActivity)
                            .post(new RefreshCartBean());
                        EventBusActivityScope.getDefault(_mActivity)
                            .post(new UserUnreadCountChange());
                    } else if (errCode == 300006) {
                        // Error 300006 only shows the message and keeps this screen open; any
                        // other error also pops it.
                        Toaster.show(errMsg);
                    } else {
                        Toaster.show(errMsg);
                        pop();
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created once and then reused. The listener set here leaves the screen either way: success
     * opens the order detail for orderNo, failure opens the order list, and both then pop this
     * fragment.
     */
    public PayDialog getPayDialog() {
        if (payDialog == null) {
            payDialog = new PayDialog(getActivity());
            payDialog.setPayResultInter(new PayDialog.PayResultInter() {
                @Override public void onSuccess(int payBy) {
                    Intent intent=new Intent(_mActivity,OrderDetailActivity.class);
                    intent.putExtra("order_no",orderNo);
                    _mActivity.startActivity(intent);
                    pop();
                }

                @Override public void onFail(int payBy) {
                    _mActivity.startActivity(new Intent(_mActivity,OrderListActivity.class));
                    pop();
                }
            });
        }
        return payDialog;
    }

    /**
     * Fetches pay sources for the new order and shows the pay dialog; the orderNo parameter
     * shadows the field but carries the same number.
     */
    private void requestPaySourceList(final String orderNo, final double price) {
        try {
            PaySourceReq request = new PaySourceReq();
            request.setApp_type(1);
            request.setLogin_token(UserUtils.getToken());
            request.setPay_source(1);
            Api.getPaySource(request, new HttpResponseListener<List<PaySourceResponse>>() {
                @Override
                public void onResponseSuccess(List<PaySourceResponse> data, Integer errCode,
                    String errMsg) throws Exception {
                    if (errCode == 0) {
                        PayDialog payDialog = getPayDialog();
                        // A dialog that is already showing is left as is, so a repeated response
                        // does not reset it.
                        if (!payDialog.isShowing()) {
                            payDialog.setmOrderNo(orderNo);
                            payDialog.setPaySource(1);
                            // Amounts at or below zero display as "0" (for example 0 or -1.5), and
                            // positive ones go through StringUtil.formatDb.
                            payDialog.setPrice(price <= 0 ? "0" : StringUtil.formatDb(price));
                            payDialog.setPaySourceList(data);
                            payDialog.show();
                        }
                    } else {
                        Toast.makeText(getActivity(), errMsg, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the address and buy-now flag from the request and defDisId as the coupon id (0 when
     * none was chosen), and converts the request into the goods list with DataUtils.formatData.
     */
    private SubmitOrderReq buildSubmitOrderRequset(OrderInfoRequest request) {
        SubmitOrderReq submitOrder = new SubmitOrderReq();
        submitOrder.setAddress_id(request.getAddress_id());
        submitOrder.setCoupon_id(defDisId);
        submitOrder.setIs_buy_now(request.getIs_buy_now());
        submitOrder.setLogin_token(UserUtils.getToken());
        submitOrder.setType(orderType);
        submitOrder.setOrder_from("official");
        submitOrder.setGoods_list(
            DataUtils.formatData(request));
        return submitOrder;
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Unbinds both handlers created in onViewCreated.
        headViewHandler.unbind();
        footViewHandler.unbind();
    }

    @Override public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // -1 is the OK result code
        if (requestCode == REQ_ADDRESS_LIST_FRAGMENT && resultCode == RESULT_OK && data != null) {
            // Applies only a successful result from the address list that carries data; the new id
            // replaces the request's one and the preview reloads, which also recomputes the total.
            orderInfoRequest.setAddress_id(data.getInt("ADDRESS_ID"));
            initData();
        }
    }
}
