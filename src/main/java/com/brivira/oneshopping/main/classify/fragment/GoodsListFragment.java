/*
 * Shows a two-column, paged grid of goods loaded from one of four backend sources, with a sort bar
 * for popularity, new, sales and price. The jumpType argument picks the source. newInstance packs
 * the arguments and onCreate unpacks them; onCreateView binds the views, and onViewCreated builds
 * the adapter and calls updateSortBar, which starts the first load through refresh. The fields
 * page, sort and sortType are shared by every request. refresh resets page to 1 and replaces the
 * grid's data, while onLoadMoreRequested advances page and appends to it. Each request callback
 * ends the current loading state, then fills the adapter, shows an empty view or stops paging;
 * tapping a goods item opens its detail fragment.
 */
package com.brivira.oneshopping.main.classify.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivira.oneshopping.Api;
import com.brivira.oneshopping.R;
import com.brivira.oneshopping.http.HttpShell;
import com.brivira.oneshopping.http.config.Constant;
import com.brivira.oneshopping.http.model.HttpResponseListener;
import com.brivira.oneshopping.http.request.GoodsListForClassifyRequest;
import com.brivira.oneshopping.http.request.SearchGoodsRequest;
import com.brivira.oneshopping.http.request.ShopGoodsRequest;
import com.brivira.oneshopping.http.response.GoodsList4ClassifyResponse;
import com.brivira.oneshopping.http.response.SearchResultResponse;
import com.brivira.oneshopping.http.response.ShopGoodsResponse;
import com.brivira.oneshopping.http.response.bean.Goods;
import com.brivira.oneshopping.http.response.bean.SearchGoods;
import com.brivira.oneshopping.http.volley.request.HttpListener;
import com.brivira.oneshopping.main.base.BaseFragment;
import com.brivira.oneshopping.main.classify.adapter.GoodsListAdapter;
import com.brivira.oneshopping.main.classify.eventbus.GoodsStatus;
import com.brivira.oneshopping.utils.TJ;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsListFragment extends BaseFragment
        implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Sort codes stored in sortType. The classify, shop and 6002 requests send the number itself
     * as sort_order, while the search request maps it to a field name through getSortType.
     */
    private final int TYPE_POPULARITY = 1;
    private final int TYPE_NEW = 2;
    private final int TYPE_SALES = 3;
    private final int TYPE_PRICE = 4;

    /**
     * jumpType selects the source: 1 searches with jumpTitle as the keyword, 2 loads by category,
     * 3 loads by shop and 4 sends request code 6002. jumpId is the category id for 2 and the shop
     * id for 3, and promType is sent only by the category request.
     */
    private String jumpTitle;
    private int jumpType;
    private int jumpId;
    private int promType;

    /**
     * ASC and DESC are the direction strings compared with equals in onClick and updateSortBar.
     * page is 1-based and size is the page length sent with every request.
     */
    private String ASC = "asc";
    private String DESC = "desc";
    private int page = 1;
    private int size = 15;
    /**
     * Shared by every request method, so a change to sort or sortType only reaches the server on
     * the next refresh or load-more call.
     */
    private String sort = ASC;
    private int sortType = TYPE_POPULARITY;


    RelativeLayout rlBack;
    TextView tvTitle;

    RelativeLayout rlPrice;
    RelativeLayout rlSales;
    RelativeLayout rlNew;
    RelativeLayout rlPopularity;

    TextView tvPoppularity;
    TextView tvNew;
    TextView tvSales;
    TextView tvPrice;

    ImageView imgSalesTop;
    ImageView imgSalesBottom;
    ImageView imgPriceTop;
    ImageView imgPriceBottom;

    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    LinearLayout llSortBar;
    private GoodsListAdapter adapter;

    /**
     * Stores all four values under Constant keys; onCreate reads them back under the same keys, so
     * both sides must change together.
     */
    public static GoodsListFragment newInstance(int jumpId, int jumpType, String jumpTitle, int promtype) {
        GoodsListFragment fragment = new GoodsListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.GOODS_LIST_JUMP_TYPE, jumpType);
        bundle.putInt(Constant.GOODS_LIST_JUMP_ID, jumpId);
        bundle.putInt(Constant.GOODS_LIST_PROM_TYPE, promtype);
        bundle.putString(Constant.GOODS_LIST_JUMP_TITLE, jumpTitle);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are expected to come from newInstance. An int key missing from the bundle
        // reads as 0, which matches no jumpType branch, so no request would be sent.
        Bundle bundle = getArguments();
        jumpTitle = bundle.getString(Constant.GOODS_LIST_JUMP_TITLE);
        jumpType = bundle.getInt(Constant.GOODS_LIST_JUMP_TYPE);
        jumpId = bundle.getInt(Constant.GOODS_LIST_JUMP_ID);
        promType = bundle.getInt(Constant.GOODS_LIST_PROM_TYPE);
        // Each new instance starts with ascending popularity, and onViewCreated paints the sort
        // bar to match this state.
        sort = ASC;
        sortType = TYPE_POPULARITY;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goodslist, container, false);
        initView(view);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        return view;
    }

    /**
     * Binds the views and registers this fragment as the click listener for the four sort cells
     * and the back button; onClick tells them apart by view id.
     */
    private void initView(View view) {
        rlBack = view.findViewById(R.id.rlBack);
        tvTitle = view.findViewById(R.id.tvTitle);

        rlPrice = view.findViewById(R.id.rlPrice);
        rlSales = view.findViewById(R.id.rlSales);
        rlNew = view.findViewById(R.id.rlNew);
        rlPopularity = view.findViewById(R.id.rlPopularity);

        tvPoppularity = view.findViewById(R.id.tvPoppularity);
        tvNew = view.findViewById(R.id.tvNew);
        tvSales = view.findViewById(R.id.tvSales);
        tvPrice = view.findViewById(R.id.tvPrice);

        imgSalesTop = view.findViewById(R.id.imgSalesTop);
        imgSalesBottom = view.findViewById(R.id.imgSalesBottom);
        imgPriceTop = view.findViewById(R.id.imgPriceTop);
        imgPriceBottom = view.findViewById(R.id.imgPriceBottom);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        llSortBar = view.findViewById(R.id.llSortBar);

        rlPrice.setOnClickListener(this);
        rlSales.setOnClickListener(this);
        rlNew.setOnClickListener(this);
        rlPopularity.setOnClickListener(this);
        rlBack.setOnClickListener(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        tvTitle.setText(jumpTitle);
        // The adapter must exist before updateSortBar runs below, because that method calls
        // refresh, which puts an empty view on the adapter.
        adapter = new GoodsListAdapter();
        // Binding load-more to the RecyclerView lets the adapter call onLoadMoreRequested when the
        // user scrolls near the end of the list.
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        // Pull-to-refresh reloads page 1 with the current sort. The request callbacks close the
        // indicator through finishRefresh.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });
        // Starts the first load and paints the sort bar in a single call.
        updateSortBar();
    }

    /**
     * Back pops the fragment. New and popularity always set ascending order, while price and sales
     * flip the shared sort value. Because of this, the first direction after a switch depends on
     * the previous cell: from popularity (asc), tapping sales gives desc; if price is then tapped
     * while sort is desc, it gives asc, and tapping price again gives desc.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                pop();
                break;
            case R.id.rlNew:
                sortType = TYPE_NEW;
                sort = ASC;
                break;
            case R.id.rlPopularity:
                sortType = TYPE_POPULARITY;
                sort = ASC;
                break;

            case R.id.rlPrice:
                sortType = TYPE_PRICE;
                if (sort.equals(DESC)) {
                    sort = ASC;
                } else {
                    sort = DESC;
                }
                break;
            case R.id.rlSales:
                sortType = TYPE_SALES;
                if (sort.equals(DESC)) {
                    sort = ASC;
                } else {
                    sort = DESC;
                }
                break;
        }
        // Every tap except back repaints the bar and reloads page 1, even a repeated tap on the
        // new or popularity cell that is already selected.
        if (v.getId() != R.id.rlBack) {
            updateSortBar();
        }
    }

    /**
     * Reloads first and then recolors. The selected label turns red and the other labels black.
     * For sales and price, a red bottom arrow marks desc and a red top arrow marks asc, and every
     * other arrow is gray.
     */
    private void updateSortBar() {
        refresh();
        switch (sortType) {
            case TYPE_NEW:
                tvPoppularity.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                tvNew.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
                tvSales.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                tvPrice.setTextColor(ContextCompat.getColor(getContext(), R.color.black));

                imgSalesTop.setBackgroundResource(R.mipmap.icon_arrow_top_gray);
                imgSalesBottom.setBackgroundResource(R.mipmap.icon_arrow_bottom_gray);
                imgPriceTop.setBackgroundResource(R.mipmap.icon_arrow_top_gray);
                imgPriceBottom.setBackgroundResource(R.mipmap.icon_arrow_bottom_gray);
                break;
            case TYPE_POPULARITY:
                tvPoppularity.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
                tvNew.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                tvSales.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                tvPrice.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                imgSalesTop.setBackgroundResource(R.mipmap.icon_arrow_top_gray);
                imgSalesBottom.setBackgroundResource(R.mipmap.icon_arrow_bottom_gray);
                imgPriceTop.setBackgroundResource(R.mipmap.icon_arrow_top_gray);
                imgPriceBottom.setBackgroundResource(R.mipmap.icon_arrow_bottom_gray);
                break;
            case TYPE_SALES:
                tvPoppularity.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                tvNew.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                tvSales.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
                tvPrice.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                if (sort.equals(DESC)) {
                    imgSalesTop.setBackgroundResource(R.mipmap.icon_arrow_top_gray);
                    imgSalesBottom.setBackgroundResource(R.mipmap.icon_arrow_bottom_red);
                    imgPriceTop.setBackgroundResource(R.mipmap.icon_arrow_top_gray);
                    imgPriceBottom.setBackgroundResource(R.mipmap.icon_arrow_bottom_gray);
                } else {
                    imgSalesTop.setBackgroundResource(R.mipmap.icon_arrow_top_red);
                    imgSalesBottom.setBackgroundResource(R.mipmap.icon_arrow_bottom_gray);
                    imgPriceTop.setBackgroundResource(R.mipmap.icon_arrow_top_gray);
                    imgPriceBottom.setBackgroundResource(R.mipmap.icon_arrow_bottom_gray);
                }
                break;
            case TYPE_PRICE:
                tvPoppularity.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                tvNew.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                tvSales.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                tvPrice.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
                if (sort.equals(DESC)) {
                    imgSalesTop.setBackgroundResource(R.mipmap.icon_arrow_top_gray);
                    imgSalesBottom.setBackgroundResource(R.mipmap.icon_arrow_bottom_gray);
                    imgPriceTop.setBackgroundResource(R.mipmap.icon_arrow_top_gray);
                    imgPriceBottom.setBackgroundResource(R.mipmap.icon_arrow_bottom_red);
                } else {
                    imgSalesTop.setBackgroundResource(R.mipmap.icon_arrow_top_gray);
                    imgSalesBottom.setBackgroundResource(R.mipmap.icon_arrow_bottom_gray);
                    imgPriceTop.setBackgroundResource(R.mipmap.icon_arrow_top_red);
                    imgPriceBottom.setBackgroundResource(R.mipmap.icon_arrow_bottom_gray);
                }
                break;
        }
    }

    private void refresh() {
        // The loading layout stays as the empty view until a callback replaces the data or sets
        // the failed-load layout.
        adapter.setEmptyView(R.layout.layout_loading_view, (ViewGroup) recyclerView.getParent());
        // A refresh always restarts at the first page, so onLoadMoreRequested continues counting
        // from 1.
        page = 1;
        // Every handled jumpType shows the sort bar and requests with isRefresh true. A jumpType
        // outside 1 to 4 sends nothing, and the loading view stays in place.
        if (jumpType == 1) {
            llSortBar.setVisibility(View.VISIBLE);
            requesetSearchApi(true);
        } else if (jumpType == 2) {
            llSortBar.setVisibility(View.VISIBLE);
            requesetClassifyApi(true);
        } else if (jumpType == 3) {
            llSortBar.setVisibility(View.VISIBLE);
            requestShopGoodsApi(true);
        } else if (jumpType == 4) {
            llSortBar.setVisibility(View.VISIBLE);
            requestNewGoods(true);
        }
    }

    /**
     * Sends limit, sort_order, sort and page in a plain map under request code 6002. Unlike the
     * other requests, it sends no category or shop id.
     */
    private void requestNewGoods(final boolean isRefresh) {
        Map<String, Object> params = new HashMap<>();
        params.put("limit", size);
        params.put("sort_order", sortType);
        params.put("sort", sort);
        params.put("page", page);

        HttpShell.request0(6002, params, new HttpListener<GoodsList4ClassifyResponse>() {
            @Override
            public void onSuccess(GoodsList4ClassifyResponse goodsList4ClassifyResponse, int code, String message) {
                // Ends the loading state that started this call: load-more completion for a page
                // request, or the pull-to-refresh indicator for a refresh. The null check guards
                // against the layout not being bound.
                if (!isRefresh) {
                    adapter.loadMoreComplete();
                } else {
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                    }
                }
                if (goodsList4ClassifyResponse != null) {
                    List<Goods> list = goodsList4ClassifyResponse.getList();
                    // A non-empty list replaces the data on refresh and appends it on load more.
                    // An empty or null list calls loadMoreEnd in both modes, so a refresh that
                    // returns nothing keeps the previous grid contents.
                    boolean hasData = list != null && list.size() > 0;
                    if (hasData) {
                        if (isRefresh) {
                            adapter.setNewData(list);
                        } else {
                            adapter.addData(list);
                        }
                    } else {
                        adapter.loadMoreEnd();
                    }
                } else {
                    // A null response shows the failed-load layout on refresh and stops paging on
                    // load more. page has already been incremented in the load-more case and is
                    // not rolled back.
                    if (isRefresh) {
                        adapter.setEmptyView(R.layout.layout_load_failed_no_goods, (ViewGroup) recyclerView.getParent());
                    } else {
                        adapter.loadMoreEnd();
                    }
                }
            }
        });
    }

    /**
     * Loads goods for the shop whose id arrived as jumpId, with the same page, sort and size
     * fields, under request code 6014.
     */
    private void requestShopGoodsApi(final boolean isRefresh) {
        ShopGoodsRequest request = new ShopGoodsRequest();
        request.setShop_id(jumpId);
        request.setPage(page);
        request.setSort_order(sortType);
        request.setSort(sort);
        request.setLimit(size);
        HttpShell.request0(6014, request, new HttpListener<ShopGoodsResponse>() {

            @Override
            public void onSuccess(ShopGoodsResponse response, int code, String message) {
                if (!isRefresh) {
                    adapter.loadMoreComplete();
                } else {
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                    }
                }
                if (response != null) {
                    List<Goods> list = response.getList();
                    if (list != null && list.size() > 0) {
                        if (isRefresh) {
                            adapter.setNewData(list);
                        } else {
                            adapter.addData(list);
                        }
                        // Unlike the category and 6002 requests, paging also stops after a
                        // non-empty page when the response's last-page value equals 1, so no extra
                        // empty request is needed to detect the end.
                        if (response.getLast_page() == 1) {
                            adapter.loadMoreEnd();
                        }
                    } else {
                        adapter.loadMoreEnd();
                    }
                } else {
                    if (isRefresh) {
                        adapter.setEmptyView(R.layout.layout_load_failed_no_goods, (ViewGroup) recyclerView.getParent());
                    } else {
                        adapter.loadMoreEnd();
                    }
                }
            }
        });
    }

    /**
     * Translates sortType into the field name used by the search request. For example, TYPE_SALES
     * (3) yields "sales_volume", and any value outside the four cases falls back to "click_count".
     */
    private String getSortType() {
        String sort = "click_count";
        switch (sortType) {
            case TYPE_POPULARITY:
                sort = "click_count";
                break;
            case TYPE_NEW:
                sort = "is_new";
                break;
            case TYPE_SALES:
                sort = "sales_volume";
                break;
            case TYPE_PRICE:
                sort = "price";
                break;
        }
        return sort;
    }

    @Override
    public void onLoadMoreRequested() {
        LogUtils.i("onLoadMoreRequested");
        // page is incremented before the request is built. For example, after a refresh leaves
        // page at 1, the first load-more requests page 2 and the next one page 3.
        page++;

        // Uses the same jumpType dispatch as refresh, but passes false so the callbacks append
        // data instead of replacing it.
        if (jumpType == 1) {
            llSortBar.setVisibility(View.VISIBLE);
            requesetSearchApi(false);
        } else if (jumpType == 2) {
            llSortBar.setVisibility(View.VISIBLE);
            requesetClassifyApi(false);
        } else if (jumpType == 3) {
            llSortBar.setVisibility(View.VISIBLE);
            requestShopGoodsApi(false);
        } else if (jumpType == 4) {
            llSortBar.setVisibility(View.VISIBLE);
            requestNewGoods(false);
        }
    }

    /**
     * Loads goods for the category whose id arrived as jumpId and also sends promType, under
     * request code 6006. Its callback handles results the same way as the 6002 request.
     */
    private void requesetClassifyApi(final boolean isRefresh) {
        GoodsListForClassifyRequest request = new GoodsListForClassifyRequest();
        request.setSort_order(sortType);
        request.setSort(sort);
        request.setLimit(size);
        request.setPage(page);
        request.setProm_type(promType);
        request.setCategory_id(jumpId);
        HttpShell.request0(6006, request, new HttpListener<GoodsList4ClassifyResponse>() {

            @Override
            public void onSuccess(GoodsList4ClassifyResponse goodsList4ClassifyResponse, int code, String message) {
                if (!isRefresh) {
                    adapter.loadMoreComplete();
                } else {
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                    }
                }
                if (goodsList4ClassifyResponse != null) {
                    List<Goods> list = goodsList4ClassifyResponse.getList();
                    boolean hasData = list != null && list.size() > 0;
                    if (hasData) {
                        if (isRefresh) {
                            adapter.setNewData(list);
                        } else {
                            adapter.addData(list);
                        }
                    } else {
                        adapter.loadMoreEnd();
                    }
                } else {
                    if (isRefresh) {
                        adapter.setEmptyView(R.layout.layout_load_failed_no_goods, (ViewGroup) recyclerView.getParent());
                    } else {
                        adapter.loadMoreEnd();
                    }
                }
            }
        });
    }

    /**
     * Searches with the fragment title as the keyword. In this request, sort_type carries the
     * asc/desc direction and sort carries the field name from getSortType, the reverse of the
     * meaning of sort in the other requests.
     */
    private void requesetSearchApi(final boolean isRefresh) {
        SearchGoodsRequest request = new SearchGoodsRequest();
        request.setKeyword(jumpTitle);
        request.setSort_type(sort);
        request.setPage(page);
        request.setSize(size);
        request.setSort(getSortType());

        // An exception thrown while issuing the search is only printed. In that case no callback
        // runs, so the loading view and any pull-to-refresh indicator stay as they are.
        try {
            Api.searchGoods(request, new HttpResponseListener<SearchResultResponse>() {
                @Override
                public void onResponseSuccess(SearchResultResponse content, Integer code, String message) {
                    if (!isRefresh) {
                        adapter.loadMoreComplete();
                    } else {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                    }
                    // Data is applied only when code is 0 and content is non-null. An empty list
                    // with a non-zero hasMore leaves the grid unchanged, and a hasMore of 0 stops
                    // further load-more calls.
                    if (code == 0 && content != null) {
                        SearchGoods searchGoods = content.getGoods();
                        if (searchGoods != null) {
                            List<Goods> goodsList = searchGoods.getList();
                            if (goodsList != null && goodsList.size() > 0) {
                                if (isRefresh) {
                                    adapter.setNewData(goodsList);
                                } else {
                                    adapter.addData(goodsList);
                                }
                            }
                            if (searchGoods.getHasMore() == 0) {
                                adapter.loadMoreEnd(false);
                            }
                        }
                    } else if (code == 100805) {
                        adapter.setEmptyView(R.layout.layout_load_failed_no_goods, (ViewGroup) recyclerView.getParent());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter's item at the tapped position is cast to Goods. It then records two
        // analytics events, one of which carries the goods id and name joined by "#".
        Goods goods = (Goods) adapter.getItem(position);
        TJ.onEvent(getActivity(), "f0001", "点击商品列表", goods.getGoods_id() + "#" + goods.getGoods_name());
        StatService.onEvent(getActivity(), "productDetail", "商品详情界面");

        // The detail screen opens with promType 0, empty sku fields and a count of 1, whatever
        // promType this list was created with.
        GoodsStatus goodsStatus = new GoodsStatus();
        goodsStatus.setPromType(0);
        goodsStatus.setGoodsId(goods.getGoods_id());
        goodsStatus.setSku("");
        goodsStatus.setSkuName("");
        goodsStatus.setCount(1);
        start(GoodsFragment.newInstance(goodsStatus));
    }
}
