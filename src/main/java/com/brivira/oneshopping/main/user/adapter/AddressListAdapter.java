/*
 * Binds address items into list rows, showing consignee, phone and address, a checkbox for the
 * default flag, and edit, row and checkbox actions forwarded to one listener. Binding a default
 * item also records its id through UserUtils. Each handler calls the listener directly, so
 * setOnItemClickListener must be called before the user can tap or toggle a row.
 */
package com.brivira.oneshopping.main.user.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivira.oneshopping.R;
import com.brivira.oneshopping.http.response.bean.Add;
import com.brivira.oneshopping.utils.UserUtils;

public class AddressListAdapter extends BaseQuickAdapter<Add, BaseViewHolder> {

    /**
     * Three callbacks: a tap on the edit text, a tap on the whole row, and a checkbox toggle with
     * its new state.
     */
    public interface OnItemClickListener {
        public void onEditTextClick(Add address);

        public void onItemClick(Add address);

        public void onCheckedChanged(Add address, boolean isChecked);
    }

    OnItemClickListener listener;

    public AddressListAdapter() {
        super(R.layout.item_address_list);
    }


    @Override
    protected void convert(BaseViewHolder helper, final Add item) {
        helper.setText(R.id.tv_user_nick, item.getConsignee());
        helper.setText(R.id.tvPhone, item.getPhone());
        helper.setText(R.id.tvAddress, item.getAddress());
        CheckBox cb = helper.getView(R.id.checkbox);
        TextView tvEdit = helper.getView(R.id.tvEdit);
        // Rows are recycled, so the check state is set again from the item on every bind, with the
        // previous item's listener taken off first.
        cb.setOnCheckedChangeListener(null);
        // Only an is_default value of 1 checks the box; any other value leaves it unchecked.
        cb.setChecked(item.getIs_default()== 1);
        if (item.getIs_default() == 1){
            // This runs on every bind of the default row, including rebinding after scrolling, so
            // the stored default id follows the latest bound default item.
            UserUtils.setDefAddress(item.getAddress_id());
        }
        // Attached after setChecked, so the bind itself fires no callback and only user toggles
        // reach the listener; the item's is_default field is not changed here.
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                listener.onCheckedChanged(item, isChecked);
            }
        });
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onEditTextClick(item);
            }
        });

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(item);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
