/*
 * Drives the confirmation screen for a virtual recharge order, from showing the goods through to
 * payment. onViewCreated builds the footer that holds the account input and the platform row,
 * attaches the adapter, and then initData fetches the order info to fill the list and totalPrice.
 * The submit button checks the account and opens a confirmation dialog, whose positive button
 * submits the order. A successful reply saves orderNo and requests the payment sources, which
 * opens a shared PayDialog. That dialog starts the order detail screen on success or the order
 * list on failure, and pops this fragment either way.
 */
package com.brivira.oneshopping.main.order.fragment;

import android.content.DialogInterface;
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
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.blankj.utilcode.util.KeyboardUtils;
import com.brivira.oneshopping.Api;
import com.brivira.oneshopping.R;
import com.brivira.oneshopping.http.model.HttpResponseListener;
import com.brivira.oneshopping.http.request.FictitiousReq;
import com.brivira.oneshopping.http.request.OrderInfoRequest;
import com.brivira.oneshopping.http.request.PaySourceReq;
import com.brivira.oneshopping.http.request.bean.OrderInfo;
import com.brivira.oneshopping.http.response.FictiousGood;
import com.brivira.oneshopping.http.response.OrderInfoResponse;
import com.brivira.oneshopping.http.response.PaySourceResponse;
import com.brivira.oneshopping.http.response.SubmitOrderRes;
import com.brivira.oneshopping.http.utils.StringUtil;
import com.brivira.oneshopping.main.base.BaseFragment;
import com.brivira.oneshopping.main.order.activity.OrderDetailActivity;
import com.brivira.oneshopping.main.order.activity.OrderListActivity;
import com.brivira.oneshopping.main.order.adapter.OrderInfoAdapter;
import com.brivira.oneshopping.main.order.popuwindow.SelectPlatformPopu;
import com.brivira.oneshopping.utils.AppInfoUtils;
import com.brivira.oneshopping.utils.DataUtils;
import com.brivira.oneshopping.utils.TJ;
import com.brivira.oneshopping.utils.Toaster;
import com.brivira.oneshopping.utils.UserUtils;
import com.brivira.oneshopping.view.dialog.MyDialog;
import com.brivira.oneshopping.view.widget.PayDialog;

import java.util.List;

public class FictitiousOrderInfoFragment extends BaseFragment implements View.OnClickListener, SelectPlatformPopu.OnPopuClickListener {


    private static final String ORDER_INFO = "ORDER_INFO";
    private static final String GOODS_INFO = "GOODS_INFO";
    private static final String ORDER_TYPE = "ORDER_TYPE";
    RelativeLayout rlBack;
    TextView tvTitle;
    TextView tvPrice;
    Button btnSubmit;
    RecyclerView recyclerView;
    /**
     * Order request taken from the arguments. Its first goods entry feeds the submitted order, and
     * its address id is updated when the address list returns.
     */
    private OrderInfoRequest orderInfoRequest;
    /**
     * Virtual goods record that decides which footer parts show and supplies the platform id, the
     * recharge type and the allowed platforms.
     */
    private FictiousGood fictiousGood;

    /**
     * Footer shown below the goods list; it holds tvAccount, etTips, lineView, tvPlatform and
     * rlSelectPlatfrom.
     */
    private View footView;

    //充值方式
    private TextView tvAccount;
    private EditText etTips;
    private TextView tvPlatform;

    private View lineView;
    private RelativeLayout rlSelectPlatfrom;

    private OrderInfoAdapter adapter;
    private SelectPlatformPopu selectPlatformPopu;
    /**
     * Created on first use by getPayDialog and reused after that.
     */
    private PayDialog payDialog;
    /**
     * Set from the submit reply and later passed to the order detail screen.
     */
    private String orderNo;
    private int orderType;
    /**
     * Goods price from the last order-info reply; it is shown in the confirm dialog and passed to
     * the pay dialog.
     */
    private double totalPrice = 0.00;


    //统计用
    private int defDisId = 0;
    private String defDisName = "0";//无折扣

    public static FictitiousOrderInfoFragment newInstance(OrderInfoRequest orderInfoRequest, int orderType, FictiousGood goodsBean) {
        FictitiousOrderInfoFragment fragment = new FictitiousOrderInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ORDER_INFO, orderInfoRequest);
        bundle.putSerializable(GOODS_INFO, goodsBean);
        bundle.putInt(ORDER_TYPE, orderType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            orderInfoRequest = (OrderInfoRequest) args.getSerializable(ORDER_INFO);
            fictiousGood = (FictiousGood) args.getSerializable(GOODS_INFO);
            orderType = args.getInt(ORDER_TYPE);

        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_info, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        rlBack = (RelativeLayout) view.findViewById(R.id.rlBack);
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvPrice = (TextView) view.findViewById(R.id.tvPrice);
        btnSubmit = (Button) view.findViewById(R.id.btnSubmit);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

        tvTitle.setOnClickListener(this);
        rlBack.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);


    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvTitle.setText("确认订单");
        // Order matters here: initFootView needs recyclerView from initView to find its parent,
        // addFooterView needs footView, and initData writes to the footer views, so it runs last.
        initFootView();
        adapter = new OrderInfoAdapter(null);
        adapter.addFooterView(footView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        initData();

    }


    private void initData() {

        // An empty platform name hides the account label, the input and the divider, and submit
        // then skips the account check because etTips is not visible.
        if (fictiousGood.getPlatform_name().equals("")) {
            tvAccount.setVisibility(View.GONE);
            etTips.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        } else {
            tvAccount.setVisibility(View.VISIBLE);
            etTips.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
            tvAccount.setText(fictiousGood.getPlatform_name() + "账号");
            etTips.setHint("请输入绑定" + fictiousGood.getPlatform_name() + "账号");
        }

        // The platform row shows only when at least one platform is allowed, and a hidden row
        // takes no clicks, so the row can be clicked only after selectPlatformPopu has been built.
        if (!(fictiousGood.getAllowed_platform() != null && fictiousGood.getAllowed_platform().size() > 0)) {
            rlSelectPlatfrom.setVisibility(View.GONE);
        } else {
            rlSelectPlatfrom.setVisibility(View.VISIBLE);
            selectPlatformPopu = new SelectPlatformPopu(fictiousGood.getAllowed_platform(), getActivity());
            selectPlatformPopu.setOnPopuClickListener(this);
            // Preselects the first platform with the "客户端" suffix that onSelectPlatform adds, and
            // the text is what gets submitted.
            tvPlatform.setText(fictiousGood.getAllowed_platform().get(0) + "客户端");
        }
        try {
            Api.obtainOrderInfo(orderInfoRequest, new HttpResponseListener<OrderInfoResponse>() {
                @Override
                public void onResponseSuccess(OrderInfoResponse orderInfoResponse, Integer code, String msg) throws Exception {
                    // Only code 0 with a body fills the screen. Any other reply leaves the list
                    // and the price unchanged and shows no message.
                    if (code == 0 && orderInfoResponse != null) {
                        adapter.setNewData(DataUtils.formatData(orderInfoResponse.getGoods_list()).list);
                        // Opens every expandable header so the goods rows show without a tap.
                        adapter.expandAll();
                        totalPrice = orderInfoResponse.getGoods_price();
                        tvPrice.setText(String.valueOf(orderInfoResponse.getGoods_price()));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initFootView() {
        // Inflated against the RecyclerView's parent to get layout params but not attached,
        // because the adapter adds it as a footer.
        footView = LayoutInflater.from(getContext()).inflate(R.layout.foot_fictitous, (ViewGroup) recyclerView.getParent(), false);
        tvAccount = (TextView) footView.findViewById(R.id.tvAccount);
        etTips = (EditText) footView.findViewById(R.id.etTips);
        lineView = footView.findViewById(R.id.lineView);
        tvPlatform = (TextView) footView.findViewById(R.id.tvPlatform);
        rlSelectPlatfrom = (RelativeLayout) footView.findViewById(R.id.rlSelectPlatfrom);
        rlSelectPlatfrom.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlSelectPlatfrom:
                selectPlatformPopu.show(view);
                break;
            case R.id.rlBack:
                pop();
                break;
            case R.id.btnSubmit://提交订单
                // Logs the submit tap before validation, so taps that fail the account check are
                // counted too.
                StatService.onEvent(getActivity(), "submitOrder", "提交订单");
                submit();

                break;
        }
    }

    /**
     * Runs the check before the confirmation dialog; the order itself is sent only from that
     * dialog's positive button.
     */
    private void submit() {
        String account = etTips.getText().toString().trim();
        // The input is trimmed, so whitespace-only counts as empty. A hidden input is not asked for.
        if (etTips.getVisibility() == View.VISIBLE && account.equals("")){
            Toaster.show("请输入账号或手机号");
            return;
        }
        confrimDialog();
    }

    private void submitOrder() {
        try {
            // buildSubmitOrderRequset sets order_from to a fixed value, and the next line replaces
            // it with the app channel, so these two steps must stay in this order.
            FictitiousReq fictitiousReq = buildSubmitOrderRequset(orderInfoRequest);
            fictitiousReq.setOrder_from(AppInfoUtils.getChannel(getActivity()));
            Api.submitFictitousOrder(fictitiousReq, new HttpResponseListener<SubmitOrderRes>() {
                @Override
                public void onResponseSuccess(SubmitOrderRes response, Integer code, String message) throws Exception {
                    // On code 0 with a body, the order number is kept in orderNo for the pay
                    // result and used for the payment source request; otherwise the server message
                    // is shown.
                    if (code == 0 && response != null) {
                        orderNo = response.getOrder_no();
                        requestPaySourceList(response.getOrder_no());
                    } else {
                        Toaster.show(message);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void confrimDialog() {
        // Inflated without a parent because MyDialog takes the view as its content.
        View view = getLayoutInflater().inflate(R.layout.dialog_pay_confrim, null);
        MyDialog.Builder builder = new MyDialog.Builder(getContext());
        builder.setTitle("订单确认");
        TextView textView4 = (TextView) view.findViewById(R.id.textView4);
        TextView textView3 = (TextView) view.findViewById(R.id.textView3);
        TextView textView5 = (TextView) view.findViewById(R.id.textView5);
        textView4.setText(fictiousGood.getPlatform_name());
        textView3.setText(etTips.getText().toString().trim());
        // The price appears in the double's string form, so 30 shows as ¥ 30.0.
        textView5.setText("¥ " + totalPrice);
        builder.setContentView(view);
        builder.setNegativeButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Submits, then dismisses; cancelling sends nothing.
                submitOrder();
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Builds the pay dialog once and installs its result handler. Both outcomes call pop():
     * success first starts OrderDetailActivity with orderNo under order_no, and failure first
     * starts OrderListActivity.
     */
    public PayDialog getPayDialog(){
        if (payDialog == null) {
            payDialog = new PayDialog(getActivity());
            payDialog.setPayResultInter(new PayDialog.PayResultInter() {
                @Override
                public void onSuccess(int payType) {
                    Intent goDetail = new Intent(_mActivity, OrderDetailActivity.class);
                    goDetail.putExtra("order_no", orderNo);
                    _mActivity.startActivity(goDetail);
                    pop();
                }

                @Override
                public void onFail(int payType) {
                    getActivity().startActivity(new Intent(getActivity(), OrderListActivity.class));
                    pop();
                }
            });
        }
       return payDialog;
    }

    /**
     * Asks for the payment sources. On code 0 it records a stats event with the order number and
     * the discount fields, then fills and opens the pay dialog. A pay dialog that is already
     * showing is left untouched, so a repeated reply cannot reset it. Any other code shows the
     * server message as a toast.
     */
    private void requestPaySourceList(final String orderNo) {
        try {

            PaySourceReq req = new PaySourceReq();
            req.setApp_type(1);
            req.setLogin_token(UserUtils.getToken());
            req.setPay_source(1);
            Api.getPaySource(req, new HttpResponseListener<List<PaySourceResponse>>() {
                @Override
                public void onResponseSuccess(List<PaySourceResponse> paySourceResponses, Integer code, String msg) throws Exception {
                    if (code == 0) {
                        //提交订单成功拍点
                        TJ.onEvent(
                                getActivity(),
                                "j0002",
                                orderNo,
                                "" + defDisId,
                                defDisName
                        );
                        //用订单的价格
                        PayDialog payDialog = getPayDialog();
                        if (!payDialog.isShowing()) {
                            payDialog.setmOrderNo(orderNo);
                            payDialog.setPaySource(1);
                            // The price comes from totalPrice in the order-info reply, not from
                            // the submit reply.
                            payDialog.setPrice("" + StringUtil.formatDouble2(totalPrice));
                            payDialog.setPaySourceList(paySourceResponses);
                            payDialog.show();
                        }

                    } else {
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reads only the first goods entry, so orderInfoRequest must hold at least one. The account is
     * the trimmed input and the platform is tvPlatform's current text, both read at submit time.
     */
    private FictitiousReq buildSubmitOrderRequset(OrderInfoRequest orderInfoRequest) {
        OrderInfo orderInfo = orderInfoRequest.getGoods().get(0);
        FictitiousReq fictitiousReq = new FictitiousReq();
        fictitiousReq.setLogin_token(UserUtils.getToken());
        // Numbers are sent as text through concatenation; for example, orderType 2 becomes "2".
        fictitiousReq.setType(orderType + "");
        fictitiousReq.setFictitious_id(fictiousGood.getPlatform_id());
        fictitiousReq.setFictitious_type(fictiousGood.getRecharge_type() + "");
        fictitiousReq.setRecharge_account(etTips.getText().toString().trim());
        fictitiousReq.setRecharge_platform(tvPlatform.getText().toString());
        fictitiousReq.setOrder_from("officia");
        fictitiousReq.setGoods_id(orderInfo.getGoods_id() + "");
        fictitiousReq.setGoods_num(orderInfo.getGoods_num() + "");
        fictitiousReq.setGoods_spec(orderInfo.getGoods_spec());
        return fictitiousReq;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Request code matched in onFragmentResult for results from the address list.
     */
    private static final int REQ_ADDRESS_LIST_FRAGMENT = 100;

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Acts only on this request code, an OK result and non-null data; a missing ADDRESS_ID key
        // reads as 0. Rerunning initData also reapplies footer visibility and resets tvPlatform to
        // the first allowed platform, which drops any earlier choice.
        if (requestCode == REQ_ADDRESS_LIST_FRAGMENT && resultCode == RESULT_OK && data != null) {

            orderInfoRequest.setAddress_id(data.getInt("ADDRESS_ID"));
            //重新回传地址后需要重新请求信息
            initData();
        }
    }

    @Override
    public void onSelectPlatform(String platform) {
        // Called by SelectPlatformPopu with the chosen name. The suffix is appended here, so the
        // popup supplies the bare name.
        tvPlatform.setText(platform + "客户端");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides the soft keyboard that etTips may have opened when the view goes away.
        KeyboardUtils.hideSoftInput(getActivity());
    }
}
