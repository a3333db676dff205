/*
 * Binds Discount rows in one of two layouts, picked by reqType: 1 shows the selectable section and
 * 2 shows the disabled section. The row whose id equals defDiscountId starts checked, and newly
 * checked rows are reported through OnItemCheckListener. reqType and defDiscountId are read during
 * each bind, so they must be set before the data is bound or refreshed. With the default reqType
 * of 0 neither branch runs, and both sections keep their layout visibility.
 */
package com.brivira.oneshopping.main.order.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivira.oneshopping.R;
import com.brivira.oneshopping.http.response.bean.Discount;

import java.text.DecimalFormat;

public class OrderDiscountAdapter extends BaseQuickAdapter<Discount, BaseViewHolder> {

    private int reqType;

    private OnItemCheckListener listener;

    private int defDiscountId;

    public OrderDiscountAdapter() {
        super(R.layout.item_order_info_discount);
    }

    @Override
    protected void convert(BaseViewHolder helper, Discount item) {
        CheckBox checkBox = helper.getView(R.id.checkbox);
        // A row starts checked only when its id equals defDiscountId. If no id matches, every row
        // starts unchecked. The previous item's listener is taken off first.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(defDiscountId == item.getId());
        // Only a change to checked is reported. Unchecking is silent, and no other row is cleared
        // here.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (listener != null) {
                    if (isChecked) {
                        listener.onCheck(item);
                    }
                }
            }
        });
        if (getReqType() == 1) {
            helper.getView(R.id.rlDisable).setVisibility(View.GONE);
            helper.getView(R.id.rlEnable).setVisibility(View.VISIBLE);
            // Appending "" turns whatever type getMoney returns into text for parseDouble. The
            // "0.##" pattern drops trailing zeros: 12.50 shows as "12.5", 10.0 as "10" and 3.456
            // as "3.46".
            helper.setText(R.id.tvMoney, new DecimalFormat("0.##").format(Double.parseDouble(item.getMoney() + "")));
            helper.setText(R.id.tvTitle, item.getName());
            helper.setText(R.id.tvTime, item.getStart_time() + " - " + item.getOver_time());
            // This applies the same state set above, so the listener just attached sees no change
            // and fires nothing.
            helper.setChecked(R.id.checkbox, defDiscountId == item.getId());
        } else if (getReqType() == 2) {
            // Disabled rows get only their texts. Their checkbox state is set above but does not
            // depend on this branch.
            helper.getView(R.id.rlDisable).setVisibility(View.VISIBLE);
            helper.getView(R.id.rlEnable).setVisibility(View.GONE);
            helper.setText(R.id.tvDisMoney, new DecimalFormat("0.##").format(Double.parseDouble(item.getMoney() + "")));
            helper.setText(R.id.tvDisTitle, item.getName());
            helper.setText(R.id.tvDisTime, item.getStart_time() + " - " + item.getOver_time());
        }
    }

    /**
     * The new type takes effect on the next bind, so already shown rows keep their old layout
     * until they are refreshed.
     */
    public void setReqTyep(int type) {
        reqType = type;
    }

    public int getReqType() {
        return reqType;
    }

    public void setOnItemCheckListener(OnItemCheckListener listener) {
        this.listener = listener;
    }

    public void setDefDiscountId(int id) {
        defDiscountId = id;
    }

    public int getDefDiscountId() {
        return defDiscountId;
    }

    public interface OnItemCheckListener {
        void onCheck(Discount discount);
    }
}
