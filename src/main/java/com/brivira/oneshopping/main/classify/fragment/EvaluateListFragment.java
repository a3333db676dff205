/*
 * Shows a product's evaluations in a pull-to-refresh list with paging, topped by a header that is
 * filled from each reply. The goods id arrives in the arguments. Once the view exists, the
 * no-argument initView wires the refresh listener, header and adapter, and autoRefresh then starts
 * the first load through onRefresh. A refresh resets page to 1 and replaces the list; a load-more
 * raises page and appends. The page counter is shared by both paths and is stepped back when a
 * load-more fails, so the next attempt asks for the same page again.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivira.oneshopping.Api;
import com.brivira.oneshopping.R;
import com.brivira.oneshopping.http.model.HttpResponseListener;
import com.brivira.oneshopping.http.request.EvaRequest;
import com.brivira.oneshopping.http.response.EvaResponse;
import com.brivira.oneshopping.http.response.bean.Eva;
import com.brivira.oneshopping.main.base.BaseFragment;
import com.brivira.oneshopping.main.classify.adapter.EvaListAdapter;
import com.brivira.oneshopping.main.classify.viewhandler.EvaListViewHandler;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 商品评价列表
 */

public class EvaluateListFragment extends BaseFragment implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;

    private EvaListAdapter adapter;
    private View headView;
    private EvaListViewHandler headViewHandler;
    /**
     * Page size, sent as limit, and the 1-based page number; page holds the page being requested,
     * or the last loaded one after a failed load-more.
     */
    private int count = 10;
    private int page = 1;

    private int goodsId;

    public static EvaluateListFragment newInstance(int goodsId) {
        EvaluateListFragment fragment = new EvaluateListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("GOODS_ID", goodsId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        goodsId = getArguments().getInt("GOODS_ID");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_evaluate, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls the no-argument initView, not the one that binds views; the listeners must be in
        // place before autoRefresh so that the refresh reaches onRefresh.
        initView();
        refreshLayout.autoRefresh();
    }

    public void initView() {
        refreshLayout.setOnRefreshListener(this);
        initHeadView();
        adapter = new EvaListAdapter();
        adapter.addHeaderView(headView);
        adapter.setOnLoadMoreListener(this, recyclerView);
        // The loading layout fills the list area until the first reply replaces it with data or an
        // error layout.
        adapter.setEmptyView(R.layout.layout_loading_view, (ViewGroup) recyclerView.getParent());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    public void initHeadView() {
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.head_eva_list, (ViewGroup) recyclerView.getParent(), false);
        headViewHandler = new EvaListViewHandler(headView);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Load-more is turned off while refreshing so it cannot run while page is being reset; a
        // refresh reply turns it back on.
        if (recyclerView != null) {
            adapter.setEmptyView(R.layout.layout_loading_view, (ViewGroup) recyclerView.getParent());
        }
        adapter.setEnableLoadMore(false);
        page = 1;
        buildRequest(true);
    }

    @Override
    public void onLoadMoreRequested() {
        // Page is raised before the request: from page 2 the call asks for page 3, and if it fails
        // the callback lowers page back to 2.
        page++;
        buildRequest(false);
    }

    private void buildRequest(boolean isRefresh) {
        EvaRequest evaRequest = new EvaRequest();
        evaRequest.setGoods_id(goodsId);
        evaRequest.setPage(page);
        evaRequest.setLimit(count);
        requestDate(evaRequest, isRefresh);
    }

    private void requestDate(EvaRequest evaRequest, final boolean isRefresh) {
        try {
            Api.obtainEva(evaRequest, new HttpResponseListener<EvaResponse>() {
                @Override
                public void onResponseSuccess(EvaResponse response, Integer code, String message) throws Exception {
                    // The refresh spinner and the load-more state are closed first, whatever the
                    // code, so neither is left waiting on a rejected reply.
                    if (isRefresh) {
                        refreshLayout.finishRefresh();
                        adapter.setEnableLoadMore(true);
                    } else {
                        adapter.loadMoreComplete();
                    }
                    if (code == 0 && response != null) {
                        // The header is updated from every successful reply, load-more pages
                        // included.
                        headViewHandler.setDate(response);
                        List<Eva> list = response.getList();
                        if (list != null && list.size() > 0) {
                            if (isRefresh) {
                                adapter.setNewData(list);
                            } else {
                                adapter.addData(list);
                            }
                        } else {
                            // BaseQuickAdapter shows an empty view only while it holds no items,
                            // so after a load-more with items already listed this layout does not
                            // appear.
                            adapter.setEmptyView(R.layout.layout_load_failed_no_goods_evaluate, (ViewGroup) recyclerView.getParent());
                        }
                        if (response.getLast_page() == 1) {//最后一页
                            adapter.loadMoreEnd(false);//隐藏“加载更多”，默认显示“已全部加载完毕”
                        }
                    } else {
                        // A refused refresh keeps page at 1; a refused load-more steps page back
                        // so the same page can be retried.
                        if (!isRefresh) {
                            page--;
                        }
                        adapter.setEmptyView(R.layout.layout_load_failed_no_goods_evaluate, (ViewGroup) recyclerView.getParent());
                    }
                }

                @Override
                public void onFail(Object error) {
                    super.onFail(error);
                    // Load-more is left disabled after a failed refresh; a later refresh reply
                    // turns it back on.
                    if (isRefresh) {
                        refreshLayout.finishRefresh();
                    } else {
                        page--;
                        adapter.loadMoreComplete();
                    }
                    adapter.setEmptyView(R.layout.layout_load_failed, (ViewGroup) recyclerView.getParent());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the header handler created in initHeadView, which requires the view to have
        // been created so that headViewHandler is set.
        headViewHandler.unbind();
    }
}
