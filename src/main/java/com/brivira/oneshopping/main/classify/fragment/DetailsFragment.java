/*
 * Shows a product's detail content as a list under a titled header. The product passed to
 * newInstance travels as a Serializable argument and is read back in onCreate. Once the view
 * exists, its goods_content fills the adapter if it is a non-empty List.
 */
package com.brivira.oneshopping.main.classify.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivira.oneshopping.R;
import com.brivira.oneshopping.http.response.GoodsInfoResponse;
import com.brivira.oneshopping.main.base.BaseFragment;
import com.brivira.oneshopping.main.classify.adapter.DetailsAdapter;
import com.brivira.oneshopping.main.classify.viewhandler.EvaListViewHandler;

import java.util.List;

/**
 * 商品详情
 */

public class DetailsFragment extends BaseFragment {
    RecyclerView recyclerView;

    private DetailsAdapter adapter;
    private View headView;
    private EvaListViewHandler headViewHandler;
    private GoodsInfoResponse goodsInfo;

    /**
     * Stored under the GOODS_INFO key that onCreate reads back, so both sides must use the same
     * key.
     */
    public static DetailsFragment newInstance(GoodsInfoResponse goodsInfo) {
        DetailsFragment fragment = new DetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("GOODS_INFO", goodsInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        goodsInfo = (GoodsInfoResponse) getArguments().getSerializable("GOODS_INFO");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_details, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
    }

    /**
     * initHeadView runs first because it reads recyclerView's parent, which initView bound in
     * onCreateView, and the header must be built before addHeaderView receives it.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initHeadView();
        adapter = new DetailsAdapter();
        adapter.addHeaderView(headView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        initDate();
    }

    private void initDate() {
        if (goodsInfo != null && goodsInfo.getGoods_content() != null) {
            Object goods_content = goodsInfo.getGoods_content();
            // goods_content is typed Object; anything other than a List, or an empty list, leaves
            // only the header on screen.
            if (goods_content instanceof List) {
                List list = (List) goods_content;
                if (list != null && list.size() > 0) {
                    adapter.setNewData(list);
                }
            }
        }
    }

    public void initHeadView() {
        // The RecyclerView's parent is passed only for layout parameters, since attach is false;
        // the header reuses the evaluation header layout with its own title.
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.head_eva_list, (ViewGroup) recyclerView.getParent(), false);
        headViewHandler = new EvaListViewHandler(headView);
        headViewHandler.setTitle("商品详情");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
