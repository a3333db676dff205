/*
 * Binds each order row, showing its number, status text, item count, amount and one
 * OrderItemGoodsView per item. The order_status value decides which action buttons are shown. A
 * row tap opens OrderDetailActivity, and the buttons open the shipping, evaluation or
 * KalmanNoActivity screens. Paying posts a PayRequest to the default EventBus. Cancel and
 * confirm-received call requestChangeOrderStatus, which posts UpdateOrderList after a status-0
 * reply so subscribers can reload the list.
 */
package com.brivira.oneshopping.main.order.adapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivira.oneshopping.Api;
import com.brivira.oneshopping.App;
import com.brivira.oneshopping.R;
import com.brivira.oneshopping.http.model.HttpResponseListener;
import com.brivira.oneshopping.http.model.PayRequest;
import com.brivira.oneshopping.http.request.RequestChangeOrderStatus;
import com.brivira.oneshopping.http.response.EmptyResponse;
import com.brivira.oneshopping.http.response.bean.OrderGoods;
import com.brivira.oneshopping.http.response.bean.OrderListItem;
import com.brivira.oneshopping.main.order.activity.EvaluateActivity;
import com.brivira.oneshopping.main.order.activity.KalmanNoActivity;
import com.brivira.oneshopping.main.order.activity.OrderDetailActivity;
import com.brivira.oneshopping.main.order.activity.OrderShippingActivity;
import com.brivira.oneshopping.main.order.bean.UpdateOrderList;
import com.brivira.oneshopping.main.order.viewhandler.OrderItemGoodsView;
import com.brivira.oneshopping.utils.TJ;
import com.brivira.oneshopping.utils.UserUtils;
import com.brivira.oneshopping.view.dialog.MyDialog;

import org.greenrobot.eventbus.EventBus;

public class OrderListAdapter extends BaseQuickAdapter<OrderListItem, BaseViewHolder> {

    private int orderStatus = 1;

    public OrderListAdapter() {
        super(R.layout.item_order_list);
    }

    public void setOrderStatus(int status) {
        orderStatus = status;
    }

    @Override
    protected void convert(BaseViewHolder helper, final OrderListItem item) {
        LinearLayout llRoot = (LinearLayout) helper.getView(R.id.ll_root);
        LinearLayout llGoods = (LinearLayout) helper.getView(R.id.ll_goods);
        TextView tvOrderNo = (TextView) helper.getView(R.id.tv_order_no);
        TextView tvStatus = (TextView) helper.getView(R.id.tv_status);
        TextView tvNumAmount = (TextView) helper.getView(R.id.tv_num_amount);

        Button btnBuyNow = (Button) helper.getView(R.id.btn_buy_now);
        Button btnCancel = (Button) helper.getView(R.id.btn_cancel);
        Button btnReceived = (Button) helper.getView(R.id.btn_received);
        Button btnCheckFlow = (Button) helper.getView(R.id.btn_check_flow);
        Button btnEvaluation = (Button) helper.getView(R.id.btn_evaluation);
        Button btnSeeKalman = (Button) helper.getView(R.id.btn_see_kalman);

        tvOrderNo.setText(String.format("订单号: %s", item.getOrder_no()));
        tvStatus.setText(item.getOrder_status_txt());
        // Example: 3 items and an amount of 59.90 give "共3件，订单金额¥59.90".
        tvNumAmount.setText(String.format("共%d件，订单金额¥%s",
                item.getGoods_total_num(),
                item.getOrderAmount()));

        // Recycled holders keep the last row's button visibility, so every button is hidden first.
        // Each case then shows only its own buttons, and a status not listed below shows none.
        btnBuyNow.setVisibility(View.GONE);
        btnCancel.setVisibility(View.GONE);
        btnReceived.setVisibility(View.GONE);
        btnCheckFlow.setVisibility(View.GONE);
        btnEvaluation.setVisibility(View.GONE);
        btnSeeKalman.setVisibility(View.GONE);

        switch (item.getOrder_status()) {
            // Status 0 offers paying and cancelling.
            case 0: {
                btnBuyNow.setVisibility(View.VISIBLE);
                btnCancel.setVisibility(View.VISIBLE);
                break;
            }
            case 1: {

                btnCheckFlow.setVisibility(View.VISIBLE);
                break;
            }
            // Status 2 shows evaluation only while is_evaluate is 0. It shows the KalmanNoActivity
            // button only when is_fictitious is 1 and fictitious_type is 4.
            case 2: {
                if (item.getIs_evaluate() == 0) {
                    btnEvaluation.setVisibility(View.VISIBLE);
                } else {
                    btnEvaluation.setVisibility(View.GONE);
                }
                if (item.getIs_fictitious() == 1 && item.getFictitious_type() == 4) {
                    btnSeeKalman.setVisibility(View.VISIBLE);
                } else {
                    btnSeeKalman.setVisibility(View.GONE);
                }

                break;
            }
            // Status 11 offers confirming receipt as well as checking shipping.
            case 11: {
                btnReceived.setVisibility(View.VISIBLE);
                btnCheckFlow.setVisibility(View.VISIBLE);

                break;
            }
        }

        // Clearing before adding stops a recycled row from showing the previous order's goods. A
        // null goods list leaves the area empty.
        llGoods.removeAllViews();
        if (item.getGoods_list() != null) {
            for (OrderGoods orderGoods : item.getGoods_list()) {
                OrderItemGoodsView goodsView = new OrderItemGoodsView(llGoods.getContext());
                goodsView.bindGood(orderGoods);
                llGoods.addView(goodsView);
            }
        }

        llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), OrderDetailActivity.class);
                intent.putExtra("order_no", item.getOrder_no());
                // Passes the id of the first goods item, or 0 when the list is null or empty.
                intent.putExtra("goods_id", item.getGoods_list() == null || item.getGoods_list().size() <= 0 ? 0 : item.getGoods_list().get(0).getGoods_id());
                v.getContext().startActivity(intent);
            }
        });

        btnBuyNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayRequest payRequest = new PayRequest();
                payRequest.orderNo = item.getOrder_no();
                payRequest.price = item.getOrderAmount();
                // The adapter does not pay here. It posts the order number and amount, and payment
                // is left to whichever subscriber handles PayRequest.
                EventBus.getDefault().post(payRequest);
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyDialog.Builder builder = new MyDialog.Builder(mContext);
                builder.setTitle("温馨提示");
                builder.setMessage("您确定要取消订单吗?");
                builder.setNegativeButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                // The cancel request is sent only from the confirm button; the negative button
                // only closes the dialog.
                builder.setPositiveButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Records an event tagged with the order number before the status change
                        // is requested.
                        TJ.onEvent(mContext,"h0002",item.getOrder_no());
                        requestChangeOrderStatus(item.getOrder_no(), 1);
                    }
                });
                builder.create().show();
            }
        });
        btnReceived.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TJ.onEvent(mContext,"h0007",item.getOrder_no());
                // Confirming receipt sends type 2 right away, with no confirmation dialog, unlike
                // cancelling.
                requestChangeOrderStatus(item.getOrder_no(), 2);
            }
        });
        btnCheckFlow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TJ.onEvent(mContext,"h0006",item.getOrder_no());
                Intent intent = new Intent(v.getContext(), OrderShippingActivity.class);
                intent.putExtra(OrderShippingActivity.EXTRA_ORDER_NO, item.getOrder_no());
                v.getContext().startActivity(intent);
            }
        });
        btnEvaluation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), EvaluateActivity.class);
                intent.putExtra("order_no", item.getOrder_no());
                // Same rule as the row tap: the first goods id, or 0 when there are no goods.
                intent.putExtra("EXTRA_GOODS_ID", item.getGoods_list() == null || item.getGoods_list().size() <= 0 ? 0 : item.getGoods_list().get(0).getGoods_id());
                v.getContext().startActivity(intent);

            }
        });
        btnSeeKalman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), KalmanNoActivity.class);
                intent.putExtra("order_no", item.getOrder_no());
                v.getContext().startActivity(intent);
            }
        });
    }

    /**
     * Sends type 1 from the cancel dialog or type 2 from the received button for the given order.
     * Every success callback shows the server message in a toast through App.context, whatever the
     * status. Only status 0 posts an UpdateOrderList, built with no arguments, so nothing on
     * screen changes here until a subscriber reloads.
     */
    private void requestChangeOrderStatus(String orderNo, int type) {
        try {
            RequestChangeOrderStatus changeOrderStatus = new RequestChangeOrderStatus();
            changeOrderStatus.setLogin_token(UserUtils.getToken());
            changeOrderStatus.setOrder_no(orderNo);
            changeOrderStatus.setType(type);
            Api.changeOrderStatus(changeOrderStatus, new HttpResponseListener<EmptyResponse>() {
                @Override
                public void onResponseSuccess(EmptyResponse commonResponse, Integer status, String message) throws Exception {
                    Toast.makeText(App.context, message, Toast.LENGTH_SHORT).show();
                    if (status == 0) {
                        EventBus.getDefault().post(new UpdateOrderList());
                    }

                }
            });
        } catch (Exception e) {
            // An exception while building or sending the request is only printed, with no toast
            // and no list update.
            e.printStackTrace();
        }
    }
}
