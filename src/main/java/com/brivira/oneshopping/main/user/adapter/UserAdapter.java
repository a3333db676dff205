/*
 * Shows the title of each ServeBean in a row of item_user_serve; the icon id is not used.
 */
package com.brivira.oneshopping.main.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivira.oneshopping.R;
import com.brivira.oneshopping.main.user.bean.ServeBean;

public class UserAdapter extends BaseQuickAdapter<ServeBean, BaseViewHolder> {

    public UserAdapter() {
        // Null initial data means no rows until data is supplied later.
        super(R.layout.item_user_serve, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServeBean item) {
        helper.setText(R.id.tvServeTit, item.getServeTitle());
    }
}
