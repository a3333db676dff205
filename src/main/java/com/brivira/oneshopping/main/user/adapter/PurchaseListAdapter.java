/*
 * Shows purchase records as rows with a name, a completion time and a paid amount formatted for
 * the default locale.
 */
package com.brivira.oneshopping.main.user.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivira.oneshopping.R;
import com.brivira.oneshopping.http.response.bean.PurchaseRecord;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class PurchaseListAdapter extends BaseQuickAdapter<PurchaseRecord, BaseViewHolder> {

    public PurchaseListAdapter() {
        super(R.layout.item_purchase_record);
    }

    @Override
    protected void convert(BaseViewHolder holder, PurchaseRecord item) {
        TextView tvStatus = holder.getView(R.id.tv_status);
        TextView tvTime = holder.getView(R.id.tv_time);
        TextView tvAmount = holder.getView(R.id.tv_amount);
        tvStatus.setText(item.getName());
        tvTime.setText(item.getComplete_time());
        // A locale-default number format with grouping and up to three decimals; in a US locale
        // 1234.5 gives "1,234.5".
        NumberFormat amountFormat = DecimalFormat.getInstance();
        String amount = amountFormat.format(item.getPay_amount());
        tvAmount.setText(amount);
    }
}
