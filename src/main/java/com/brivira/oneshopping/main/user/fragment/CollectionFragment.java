/*
 * Lists the signed-in user's saved goods in a two-column grid, fetched 15 at a time with the
 * user's login token. page and hasMore are shared by the load-more callback, the refresh event and
 * the response handler. Page 1 replaces the adapter's data, later pages append to it, and a short
 * page ends loading. The fragment receives Event.RefreshCollection on the activity-scoped EventBus
 * between onViewCreated and onDestroyView. Tapping an item opens the goods detail screen through
 * the fragment below this one.
 */
package com.brivira.oneshopping.main.user.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivira.oneshopping.R;
import com.brivira.oneshopping.http.HttpShell;
import com.brivira.oneshopping.http.request.RequestMyCollection;
import com.brivira.oneshopping.http.response.MyCollectionResponse;
import com.brivira.oneshopping.http.response.bean.OrderGoods;
import com.brivira.oneshopping.http.volley.request.HttpListener;
import com.brivira.oneshopping.main.base.BaseFragment;
import com.brivira.oneshopping.main.classify.eventbus.GoodsStatus;
import com.brivira.oneshopping.main.classify.fragment.GoodsFragment;
import com.brivira.oneshopping.main.home.event.Event;
import com.brivira.oneshopping.main.user.adapter.CollectionListAdapter;
import com.brivira.oneshopping.ui.MainFragment;
import com.brivira.oneshopping.utils.UserUtils;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

import org.greenrobot.eventbus.Subscribe;

/**
 * 我的收藏
 */
public class CollectionFragment extends BaseFragment implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    RelativeLayout rlBack;
    TextView tvTitle;
    RecyclerView recyclerView;
    private CollectionListAdapter adapter;

    public static CollectionFragment newInstance() {
        Bundle args = new Bundle();
        CollectionFragment fragment = new CollectionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collection, null);
        initView(view);
        tvTitle.setText("我的收藏");
        adapter = new CollectionListAdapter();
        // Binding load-more to recyclerView lets the adapter call onLoadMoreRequested when the
        // list is scrolled to its end.
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        return view;
    }

    private void initView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        rlBack = (RelativeLayout) view.findViewById(R.id.rlBack);
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        rlBack.setOnClickListener(this);
    }

    /**
     * One-based page number; it is advanced before each load-more request and reset to 1 by a
     * refresh, and hasMore is recomputed from each reply before onCompelte reads it.
     */
    private int page = 1;
    private boolean hasMore = true;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first page is requested as soon as the view exists; registering here pairs with the
        // unregister in onDestroyView, so each view lifetime registers once.
        requestCollection();
        EventBusActivityScope.getDefault(_mActivity).register(this);
    }

    @Override
    public void onLoadMoreRequested() {
        page++;
        requestCollection();
    }

    @Subscribe
    public void onEvent(Event.RefreshCollection event) {
        // Resetting to 1 makes the reply replace the list through setNewData instead of appending
        // to it.
        page = 1;
        requestCollection();
    }

    private void requestCollection() {
        try {
            RequestMyCollection requestMyCollection = new RequestMyCollection();
            requestMyCollection.setLogin_token(UserUtils.getToken());
            // Must stay equal to the 15 compared in the response handler; with a different limit,
            // every full page would count as the last one.
            requestMyCollection.setLimit(15);
            requestMyCollection.setPage(page);
            HttpShell.request0(2011, requestMyCollection, new HttpListener<MyCollectionResponse>() {
                @Override
                public void onSuccess(MyCollectionResponse entity, int code, String errorMsg) {
                    if (entity == null) {
                        // A null reply clears the list only for page 1; on later pages the loaded
                        // items stay and paging simply ends.
                        if (page == 1) {
                            adapter.setNewData(null);
                        }
                        hasMore = false;
                    } else {
                        if (entity.getList() != null) {
                            if (page == 1) {
                                adapter.setNewData(entity.getList());
                            } else {
                                adapter.addData(entity.getList());
                            }
                        }
                        // 返回满一页（15条）才认为还有更多
                        hasMore = null != entity.getList() && entity.getList().size() == 15 ? true : false;
                    }

                    // Only load-more pages clear the footer's loading state, because page 1 comes
                    // from the first load or a refresh. Example: page 2 returns 15 items, which
                    // are appended while hasMore stays true; page 3 returns 7, which are appended
                    // and set hasMore false.
                    if (page != 1) {
                        adapter.loadMoreComplete();
                    }
                }

                @Override
                public void onCompelte() {
                    super.onCompelte();
                    // With hasMore false, the adapter is told that loading has ended.
                    if (!hasMore) {
                        adapter.loadMoreEnd();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                pop();
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is cast to OrderGoods and only its goods id is used; the detail screen opens
        // with promotion type 0, empty SKU fields and a count of 1.
        OrderGoods goods = (OrderGoods) adapter.getItem(position);
        //统计
        StatService.onEvent(getActivity(), "productDetail", "商品详情界面");
        GoodsStatus goodsStatus = new GoodsStatus();
        goodsStatus.setPromType(0);
        goodsStatus.setGoodsId(goods.getGoods_id());
        goodsStatus.setSku("");
        goodsStatus.setSkuName("");
        goodsStatus.setCount(1);

        // The detail fragment is started by the previous fragment, which must be a MainFragment or
        // the cast throws ClassCastException.
        GoodsFragment goodsFragment = GoodsFragment.newInstance(goodsStatus);
        ((MainFragment) getPreFragment()).startBrotherFragment(goodsFragment);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the registration made in onViewCreated, so refresh events stop reaching a fragment
        // whose view is gone.
        EventBusActivityScope.getDefault(_mActivity).unregister(this);
    }
}
