/*
 * Shows a paged list of the user's orders for the status set through setOrderStatus, with
 * pull-to-refresh and load-more. The refresh listeners, the EventBus handlers and request share
 * page, hasMore and the adapter. A refresh, or an UpdateOrderList or UpdateOrderState event,
 * resets page to 1 and replaces the list, while load-more advances page and appends. A PayRequest
 * event, handled only while this fragment is visible, fetches pay sources and opens a PayDialog,
 * and a successful payment posts UpdateOrderList, which reloads the list.
 */
package com.brivira.oneshopping.main.order.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.brivira.oneshopping.Api;
import com.brivira.oneshopping.R;
import com.brivira.oneshopping.http.model.HttpResponseListener;
import com.brivira.oneshopping.http.model.PayRequest;
import com.brivira.oneshopping.http.request.PaySourceReq;
import com.brivira.oneshopping.http.request.RequestOrderList;
import com.brivira.oneshopping.http.response.OrderListItemResponse;
import com.brivira.oneshopping.http.response.PaySourceResponse;
import com.brivira.oneshopping.http.utils.StringUtil;
import com.brivira.oneshopping.main.base.BaseFragment;
import com.brivira.oneshopping.main.order.adapter.OrderListAdapter;
import com.brivira.oneshopping.main.order.bean.UpdateOrderList;
import com.brivira.oneshopping.main.user.bean.UpdateOrderState;
import com.brivira.oneshopping.utils.TJ;
import com.brivira.oneshopping.utils.UserUtils;
import com.brivira.oneshopping.view.widget.PayDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderListFragment extends BaseFragment {

    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;

    private OrderListAdapter adapter;
    /**
     * Recomputed after each successful load; load-more only requests a new page while it is true.
     */
    private boolean hasMore = true;
    private int page = 1;
    /**
     * Status sent with every request; it is 1 unless setOrderStatus changes it, and a change
     * applies from the next request.
     */
    private int orderStatus = 1;
    /**
     * Page size; a page with fewer orders than this is taken as the last one.
     */
    private int limit = 15;
    private PayDialog payDialog;

    public static OrderListFragment newInstance() {
        Bundle bundle = new Bundle();
        OrderListFragment orderListFragment = new OrderListFragment();
        orderListFragment.setArguments(bundle);
        return orderListFragment;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_list, null);
        initView(view);
        adapter = new OrderListAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // A refresh always restarts from the first page and replaces the list.
                page = 1;
                request(false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                if (hasMore) {
                    // page is advanced before the request, and request steps it back if the load
                    // fails, so a retry asks for the same page.
                    page++;
                    request(true);
                } else {
                    // With no more pages, the load-more spinner is closed at once and no request
                    // is sent.
                    refreshlayout.finishLoadMore();
                }
            }
        });
        return view;
    }

    private void initView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
    }

    /**
     * Reloads from page 1 and replaces the list.
     */
    @Subscribe public void onUpdate(UpdateOrderList event) {
        page = 1;
        request(false);
    }

    @Subscribe public void payRequest(PayRequest payRequest) {
        // A fragment that is not visible ignores the event, so only the visible list opens a pay
        // dialog.
        if (isSupportVisible()) {
            requestPaySourceList(payRequest.orderNo, payRequest.price);
        }
    }

    @Subscribe public void onUpdateOrderState(UpdateOrderState event) {
        Log.i("devtag---方法被调用","devtag----");
        page = 1;
        request(false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // autoRefresh fires the refresh listener set in onCreateView, so the first page loads the
        // same way as a pull; the bus registration here is undone in onDestroyView.
        refreshLayout.autoRefresh();
        EventBus.getDefault().register(this);
    }

    /**
     * Loads the current page for orderStatus; isLoadMore decides between append and replace, and
     * which spinner to stop.
     */
    public void request(final boolean isLoadMore) {
        try {
            RequestOrderList requestOrderList = new RequestOrderList();
            requestOrderList.setLogin_token(UserUtils.getToken());
            requestOrderList.setPage(page);
            requestOrderList.setOrder_status(orderStatus);
            requestOrderList.setLimit(limit);
            Api.getMyOrderList(requestOrderList, new HttpResponseListener<OrderListItemResponse>() {
                @Override
                public void onResponseSuccess(OrderListItemResponse data, Integer errCode,
                    String errMsg) throws Exception {
                    Log.i("devtag---方法被调用","devtag--jiesu--");
                    if (errCode == 0) {

                        if (isLoadMore) {
                            adapter.addData(data.getOrder_list());
                        } else {
                            adapter.setNewData(data.getOrder_list());
                        }
                        adapter.setOrderStatus(orderStatus);
                        // With limit 15, getting back 15 orders means another page may exist,
                        // while 9 orders or a null list means none.
                        if (data.getOrder_list() != null
                            && data.getOrder_list().size() >= limit) {
                            hasMore = true;
                        } else {
                            hasMore = false;
                        }
                    } else {
                        if (isLoadMore) {
                            // Undoes the increment made by load-more, so the failed page is
                            // requested again next time.
                            page--;
                        }
                        Toast.makeText(getActivity(), errMsg, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFail(Object error) {
                    super.onFail(error);
                    if (isLoadMore) {
                        page--;
                    }
                    // Called here so the spinner also stops on a network failure.
                    onResponseFinish();
                }

                @Override
                public void onResponseFinish() {
                    // The view may be gone by the time the response arrives, and then there is no
                    // spinner to stop.
                    if (refreshLayout == null) return;
                    if (isLoadMore) {
                        refreshLayout.finishLoadMore();
                    } else {
                        refreshLayout.finishRefresh();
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
        EventBus.getDefault().unregister(this);
    }

    /**
     * Created once and reused; its result listener is replaced on each pay source response.
     */
    public PayDialog getPayDialog() {
        if (payDialog == null) {
            payDialog = new PayDialog(getActivity());
        }
        return payDialog;
    }

    private void requestPaySourceList(final String orderNo, final String price) {
        try {
            PaySourceReq request = new PaySourceReq();
            request.setApp_type(1);
            request.setLogin_token(UserUtils.getToken());
            request.setPay_source(1);
            Api.getPaySource(request, new HttpResponseListener<List<PaySourceResponse>>() {
                @Override public void onResponseSuccess(List<PaySourceResponse> data, Integer errCode,
                    String errMsg) throws Exception {
                    if (errCode == 0) {
                        PayDialog payDialog = getPayDialog();
                        // On success, TJ.onEvent gets a code chosen by pay type, and
                        // UpdateOrderList is posted, which this fragment's onUpdate takes to
                        // reload page 1; a failure does nothing.
                        payDialog.setPayResultInter(new PayDialog.PayResultInter() {
                            @Override public void onSuccess(int payBy) {
                                if (payBy == PayDialog.type_alipay) {
                                    TJ.onEvent(getActivity(), "h0003", orderNo);
                                } else if (payBy == PayDialog.type_wx) {
                                    TJ.onEvent(getActivity(), "h0004", orderNo);
                                } else if (payBy == PayDialog.type_yue) {
                                    TJ.onEvent(getActivity(), "h0005", orderNo);
                                }
                                EventBus.getDefault().post(new UpdateOrderList());
                            }

                            @Override public void onFail(int payBy) {

                            }
                        });
                        // A dialog that is already visible keeps its current order and price.
                        if (!payDialog.isShowing()) {
                            payDialog.setmOrderNo(orderNo);
                            payDialog.setPaySource(1);
                            // The price arrives as text in the PayRequest event and is formatted
                            // by StringUtil.formatDb.
                            payDialog.setPrice(StringUtil.formatDb(price));
                            payDialog.setPaySourceList(data);
                            payDialog.show();
                        }
                    } else {
                        Toast.makeText(getActivity(), errMsg, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
