/*
 * Shows the delivery address block at the top of the order screen and passes taps on the whole
 * block to a registered listener. update uses the response to pick between a placeholder for no
 * address and the filled-in address, making one layout visible and hiding the other. The click is
 * registered on the outer layout, so both states give the same callback.
 */
package com.brivira.oneshopping.main.order.viewhandler;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivira.oneshopping.R;
import com.brivira.oneshopping.http.response.OrderInfoResponse;
import com.brivira.oneshopping.main.base.BaseViewHandle;

public class OrderInfoHeadViewHandler extends BaseViewHandle implements View.OnClickListener{


    RelativeLayout rlAddressLayout;

    // 没添加自己btn或是默认地址
    RelativeLayout rlNotAddress;

    // 添加地址后的布局
    RelativeLayout rlAddress;


    TextView tvNick;
    TextView tvPhone;
    TextView tvAddress;


    private OnHeadViewClickListener listener;


    public OrderInfoHeadViewHandler(View view) {
        super(view);

        rlAddressLayout = (RelativeLayout) view.findViewById(R.id.rlAddressLayout);
        rlNotAddress = (RelativeLayout) view.findViewById(R.id.rlNotAddress);
        rlAddress = (RelativeLayout) view.findViewById(R.id.rlAddress);
        tvNick = (TextView) view.findViewById(R.id.tv_user_nick);
        tvPhone = (TextView) view.findViewById(R.id.tvPhone);
        tvAddress = (TextView) view.findViewById(R.id.tvAddress);

        // The listener sits on the outer container, so a tap on either the placeholder or the
        // filled address reaches onClick.
        rlAddressLayout.setOnClickListener(this);


    }

    @Override
    public void initView() {

    }


    public void update( OrderInfoResponse res){

        // An address id of 0 means no address. Any other value, including a negative one, shows
        // the name, phone and address. In the 0 case the three text views are left unchanged and
        // only hidden.
        if (res.getAddress_id() == 0){
            // 没添加自己btn或是默认地址
            rlNotAddress.setVisibility(View.VISIBLE);
            rlAddress.setVisibility(View.GONE);
        }else {
            rlNotAddress.setVisibility(View.GONE);
            rlAddress.setVisibility(View.VISIBLE);
            tvNick.setText(res.getReal_name());
            tvPhone.setText(res.getPhone());
            tvAddress.setText(res.getAddress_info());
        }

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
            case R.id.rlAddressLayout:
                // Taps are ignored until a listener is set.
                if (listener != null){
                    listener.onHeadViewClick();
                }
                break;
        }

    }


    public interface OnHeadViewClickListener{
        void onHeadViewClick();
    }

    public void setOnHeadViewClickListener(OnHeadViewClickListener listener){
        this.listener = listener;

    }

}
