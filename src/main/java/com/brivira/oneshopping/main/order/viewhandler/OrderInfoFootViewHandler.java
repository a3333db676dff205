/*
 * Fills the order footer with the goods price, the shipping cost and the discount amount, and
 * passes taps on the discount row to a registered listener. The discount amount is kept in the
 * price field. update writes whatever price holds, and updateDiscount replaces both the coupon
 * name and the amount. Because the amount is stored, a chosen discount is still shown after later
 * update calls.
 */
package com.brivira.oneshopping.main.order.viewhandler;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.brivira.oneshopping.R;
import com.brivira.oneshopping.http.response.OrderInfoResponse;
import com.brivira.oneshopping.main.base.BaseViewHandle;

public class OrderInfoFootViewHandler extends BaseViewHandle implements View.OnClickListener{

    RelativeLayout rlDiscounts;
    TextView tvDiscounts;
    TextView tvGoodsPrice;
    TextView tvFreight;
    TextView tvDiscountsPrice;

    private OnFootClickListener listener;

    private OrderInfoResponse res;
    /**
     * Discount amount shown after "-¥ ". It starts at 0, so before any coupon is chosen, update
     * shows "-¥ 0.0", because double concatenation prints 0 as 0.0.
     */
    private double price = 0;


    public OrderInfoFootViewHandler(View view) {
        super(view);
        rlDiscounts = (RelativeLayout) view.findViewById(R.id.rlDiscounts);
        tvDiscounts= (TextView) view.findViewById(R.id.tvDiscounts);
        tvGoodsPrice = (TextView) view.findViewById(R.id.tvGoodsPrice);
        tvFreight = (TextView) view.findViewById(R.id.tvFreight);
        tvDiscountsPrice = (TextView) view.findViewById(R.id.tvDiscountsPrice);

        rlDiscounts.setOnClickListener(this);
    }

    public void update(OrderInfoResponse res){
        this.res = res;

        // Values are joined to the prefix as-is, with no number formatting.
        tvGoodsPrice.setText("¥ "+res.getGoods_price());
        tvFreight.setText("+¥ "+res.getShipping());
        tvDiscountsPrice.setText("-¥ "+price);

    }

    @Override
    public void initView() {

    }

    @Override
    public void refresh() {

    }

    @Override
    public void unbind() {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rlDiscounts :
                LogUtils.i("购物券布局在里面被点击了");
                // A tap with no listener set only logs.
                if (listener!=null){
                    listener.onDiscountClick();
                }
                break;

        }
    }


    // 优惠券被选中
    public void updateDiscount(String name , double price){
        // Stored so that a later update call keeps showing this amount. For example, a price of 5
        // displays "-¥ 5.0".
        this.price = price;
        tvDiscounts.setText(name);
        tvDiscountsPrice.setText("-¥ "+this.price);
    }


    public interface OnFootClickListener{
        void onDiscountClick();
    }

    public void setOnFootClickListener(OnFootClickListener listener){
        this.listener = listener;
    }
}
