/*
 * Shows a vertical list of strings inside the item's RecyclerView through a GoodsInfoFootAdapter.
 * The constructor wires the adapter and layout manager once, so each later setDate call only hands
 * a new list to that same adapter.
 */
package com.brivira.oneshopping.main.classify.viewhandler;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brivira.oneshopping.R;
import com.brivira.oneshopping.main.base.BaseViewHandle;
import com.brivira.oneshopping.main.classify.adapter.GoodsInfoFootAdapter;

import java.util.List;

/**
 * 商品详情底部列表
 */
public class GoodsInfoFootViewHandler extends BaseViewHandle {
    RecyclerView recyclerView;
    private GoodsInfoFootAdapter adapter;

    public GoodsInfoFootViewHandler(View itemView) {
        super(itemView);
        recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
        // This must run in the constructor, because setDate dereferences the adapter created here.
        initView();
    }

    @Override public void initView() {
        adapter = new GoodsInfoFootAdapter();
        // LinearLayoutManager defaults to vertical orientation, so the strings stack one under
        // another.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override public void refresh() {

    }

    @Override public void unbind() {

    }

    public void setDate(List<String> url_list) {
        adapter.setNewData(url_list);
    }
}
