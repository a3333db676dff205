/*
 * One row of a shipping timeline: a dot, a vertical connecting line, the step text and its time.
 * The caller passes isHead and isTail so that rows stacked in a list form one continuous track.
 * The head row gets the red dot and the tail row hides its line.
 */
package com.brivira.oneshopping.main.order.viewhandler;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivira.oneshopping.R;
import com.brivira.oneshopping.http.response.bean.ShippingInfo;

public class OrderShippingView extends FrameLayout {
    View viewLine;
    ImageView ivDot;
    TextView tvShippingInfo;
    TextView tvShippingTime;

    public OrderShippingView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public OrderShippingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OrderShippingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // inflate attaches the layout to this view and returns this view as the root, so the
        // lookups below find the inflated children.
        View view = inflate(context, R.layout.view_order_shipping_item, this);

        viewLine = view.findViewById(R.id.view_line);
        ivDot = (ImageView) view.findViewById(R.id.iv_dot);
        tvShippingInfo = (TextView) view.findViewById(R.id.tv_shipping_info);
        tvShippingTime = (TextView) view.findViewById(R.id.tv_shipping_time);
    }

    public void bindShipping(ShippingInfo shippingInfo, boolean isHead, boolean isTail) {
        // Only the head entry gets the red dot, and every other entry gets the gray one. A list
        // with one entry passes both flags as true, giving a red dot with no line.
        if (isHead) {
            ivDot.setBackgroundResource(R.drawable.shape_red_dot);
        } else {
            ivDot.setBackgroundResource(R.drawable.shap_gray_dot);
        }
        // The tail entry has no connecting line below it.
        viewLine.setVisibility(isTail ? View.INVISIBLE : View.VISIBLE);
        tvShippingInfo.setText(shippingInfo.getContent());
        tvShippingTime.setText(shippingInfo.getTime());
    }

}
