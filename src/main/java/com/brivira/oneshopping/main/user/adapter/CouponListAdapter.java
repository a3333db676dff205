/*
 * Renders discount coupons with their amount, name and validity period. The coupon status picks
 * the background, the used stamp and the text colors. Views are looked up and a formatter is built
 * afresh on each bind.
 */
package com.brivira.oneshopping.main.user.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivira.oneshopping.R;
import com.brivira.oneshopping.http.response.bean.Discount;

import java.text.DecimalFormat;

public class CouponListAdapter extends BaseQuickAdapter<Discount, BaseViewHolder> {

    public CouponListAdapter() {
        super(R.layout.view_coupon_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, Discount item) {
        TextView tvSymbol = holder.getView(R.id.tv_symbol);
        TextView tvPrice = holder.getView(R.id.tv_price);
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvTime = holder.getView(R.id.tv_time);
        ImageView ivUsed = holder.getView(R.id.iv_used);
        LinearLayout Coupon = holder.getView(R.id.ll_coupon);
        // The "0.##" pattern drops trailing zeros and keeps at most two decimals: 10.0 gives "10",
        // 9.50 gives "9.5", 3.456 gives "3.46".
        DecimalFormat moneyFormat = new DecimalFormat("0.##");
        // The money value is turned into a string and parsed back, so any numeric type works; text
        // that is not a number throws NumberFormatException.
        String money = moneyFormat.format(Double.parseDouble(item.getMoney()+""));
        tvPrice.setText(money);
        tvName.setText(item.getName());
        tvTime.setText(String.format("%s - %s", item.getStart_time(), item.getOver_time()));
        // Status 0 shows the normal background with a red amount; 1 shows the dimmed background,
        // gray text and the used stamp; 2 is the same but hides the stamp. Any other status sets
        // none of these, so a recycled row keeps its previous look.
        switch (item.getCoupon_status()){
            case 0:
                Coupon.setBackgroundResource(R.mipmap.coupon_nor);
                ivUsed.setVisibility(View.GONE);
                setTextColor(R.color.red, tvSymbol, tvPrice);
                setTextColor(R.color.goods_list_sort, tvName, tvTime);
                break;
            case 1:
                Coupon.setBackgroundResource(R.mipmap.coupon_dis);
                ivUsed.setVisibility(View.VISIBLE);
                setTextColor(R.color.gray, tvSymbol, tvPrice, tvName, tvTime);
                break;
            case 2:
                Coupon.setBackgroundResource(R.mipmap.coupon_dis);
                ivUsed.setVisibility(View.GONE);
                setTextColor(R.color.gray, tvSymbol, tvPrice, tvName, tvTime);
                break;
        }
    }

    /**
     * Resolves the color resource id through each view's own context and applies it to every view
     * given.
     */
    private void setTextColor(int id, TextView... textViews){
        for (TextView textView : textViews) {
            textView.setTextColor(textView.getContext().getResources().getColor(id));
        }
    }
}
