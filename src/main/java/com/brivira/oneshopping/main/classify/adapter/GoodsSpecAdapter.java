/*
 * Builds one row per SKU group, with the group name as a title and a TagFlowLayout of its SkuInfo
 * options. Each row gets a new TagAdapter that inflates one TextView per option and preselects
 * options whose sku id appears in defaultSelect. It passes taps on an option to the single
 * OnSpecClickListener, together with the group name. setOnSpecClickListener must be called before
 * any option is tapped, because the callbacks use listener without a null check.
 */
package com.brivira.oneshopping.main.classify.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivira.oneshopping.R;
import com.brivira.oneshopping.http.response.bean.SKU;
import com.brivira.oneshopping.http.response.bean.SkuInfo;
import com.brivira.oneshopping.view.flowlayout.FlowLayout;
import com.brivira.oneshopping.view.flowlayout.TagAdapter;
import com.brivira.oneshopping.view.flowlayout.TagFlowLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GoodsSpecAdapter extends BaseQuickAdapter<SKU, BaseViewHolder> {

    /**
     * The caller's list is stored as given, so changes made to it before a row binds affect which
     * options start selected.
     */
    private final List<Integer> defaultSelect;

    public GoodsSpecAdapter(List<Integer> defaultSelect) {
        super(R.layout.item_goods_spec);
        this.defaultSelect = defaultSelect;
    }

    @Override
    protected void convert(BaseViewHolder helper, final SKU item) {
        TagFlowLayout flowlayout = helper.getView(R.id.flowLayout);
        helper.setText(R.id.tvSkuTitle, item.getName());
        // The anonymous adapter captures the final item, so its callbacks report this row's group
        // name and not the name of whatever row is bound later.
        flowlayout.setAdapter(new TagAdapter<SkuInfo>(item.getSku_info()) {
            @Override
            public View getView(FlowLayout parent, int position, SkuInfo skuInfo) {
                TextView tv = (TextView) mLayoutInflater.inflate(R.layout.item_goods_spec_tag,
                        parent, false);
                tv.setText(skuInfo.getSku_name());
                return tv;
            }

            @Override
            public void onSelected(int position, View view, SkuInfo skuInfo) {
                listener.onSelected(position, view, skuInfo, item.getName());
            }

            @Override
            public boolean setSelected(int position, SkuInfo t) {
                // Example: with defaultSelect [12, 30], the option whose sku id is 30 starts
                // selected. With an empty list, the TagAdapter default decides.
                if (defaultSelect.size() > 0) {
                    for (Integer i : defaultSelect) {
                        if (t.getSku_id() == i) {
                            return true;
                        }
                    }
                }
                return super.setSelected(position, t);
            }

            @Override
            public void unSelected(int position, View view, SkuInfo skuInfo) {
                listener.unSelected(position, view, skuInfo, item.getName());
            }
        });
    }

    private OnSpecClickListener listener;

    private boolean flag = true;

    Map<Integer, Set<Integer>> selectedMap = new HashMap<>();

    public void setOnSpecClickListener(OnSpecClickListener listener) {
        this.listener = listener;
    }

    /**
     * skuName in both callbacks is the SKU group's name from SKU.getName(), not the tapped
     * option's sku name.
     */
    public interface OnSpecClickListener {
        void onSelected(int position, View view, SkuInfo skuInfo,String skuName);

        void unSelected(int position, View view, SkuInfo skuInfo,String skuName);
    }

}
