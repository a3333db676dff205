/*
 * Quantity picker under the spec list: the minus and plus buttons move num within limits read from
 * the shared GoodsStatus and show it in tvNum. Each accepted change is reported to an optional
 * OnCountChangeListener. setStoreCount writes the stock into that same GoodsStatus, so the next
 * plus tap checks against the new value.
 */
package com.brivira.oneshopping.main.classify.viewhandler;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivira.oneshopping.R;
import com.brivira.oneshopping.main.base.BaseViewHandle;
import com.brivira.oneshopping.main.classify.eventbus.GoodsStatus;
import com.brivira.oneshopping.utils.Toaster;

/**
 * 商品规格列表底部的购买数量
 */
public class GoodsSpecListFootViewHandler extends BaseViewHandle implements View.OnClickListener {
    RelativeLayout rlSubtract; //减
    RelativeLayout rlAdd;//加
    TextView tvNum;//数
    private GoodsStatus status;//商品的状态
    /**
     * The constructor replaces this with the status minimum, so the 1 only lasts until then.
     */
    private Integer num = 1;//默认一个
    private OnCountChangeListener listener;

    public GoodsSpecListFootViewHandler(View itemView, GoodsStatus status) {
        super(itemView);
        rlSubtract = (RelativeLayout) itemView.findViewById(R.id.rlSubtract);
        rlAdd = (RelativeLayout) itemView.findViewById(R.id.rlAdd);
        tvNum = (TextView) itemView.findViewById(R.id.tvNum);
        rlSubtract.setOnClickListener(this);
        rlAdd.setOnClickListener(this);
        this.status = status;
        num = status.getMin_buy_number();
        initView();
    }

    @Override public void initView() {
        tvNum.setText("" + num);
    }

    public void setStoreCount(int store_count) {
        status.setStore_count(store_count);
    }

    @Override public void refresh() {

    }

    @Override public void unbind() {

    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlSubtract:
                // Decreases only while num is above both 1 and the minimum. For example, with a
                // minimum of 2, num 3 drops to 2, and any further tap only shows the toast.
                if (num > 1 && num > status.getMin_buy_number()) {
                    num--;
                    tvNum.setText("" + num);
                    if (listener != null) {
                        listener.onChange(num);
                    }
                } else {
                    Toaster.show("不能减了呦");
                }
                break;
            case R.id.rlAdd:
                //不能超出库存
                if (num < status.getStore_count()) {
                    if (status.getMax_buy_number() == 0) {
                        num++;
                        tvNum.setText("" + num);
                        if (listener != null) {
                            listener.onChange(num);
                        }
                    } else if (num < status.getMax_buy_number()) {
                        num++;
                        tvNum.setText("" + num);
                        if (listener != null) {
                            listener.onChange(num);
                        }
                    }
                } else {
                    Toaster.show("库存不足");
                }
                break;
        }
    }

    public void setNum(int num) {
        // Values below the minimum are raised to it. There is no upper clamp to stock or max, and
        // the listener is not notified.
        if (num < status.getMin_buy_number()) {
            num = status.getMin_buy_number();
        }
        this.num = num;
        tvNum.setText("" + num);
    }

    public int getNum() {
        return num;
    }

    public void setOnCountChangeListener(OnCountChangeListener listener) {
        this.listener = listener;
    }

    public interface OnCountChangeListener {
        void onChange(Integer data);
    }
}
