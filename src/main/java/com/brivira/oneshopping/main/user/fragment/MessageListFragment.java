/*
 * Shows the user's notices in a paged list with pull-to-refresh and load-more. Refresh and
 * load-more both call request, which fetches one page of limit items with the stored login token;
 * a refresh replaces the adapter data and listMessage, and a load-more appends to both. hasMore is
 * recomputed from the size of each successful page and gates further load-more requests. Tapping
 * an item whose flag is not 1 sets the flag to 1, redraws the list and reports the item to the
 * server, which on success leads to a UserUnreadCountChange posted on the activity-scoped event
 * bus.
 */
package com.brivira.oneshopping.main.user.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivira.oneshopping.Api;
import com.brivira.oneshopping.R;
import com.brivira.oneshopping.http.model.HttpResponseListener;
import com.brivira.oneshopping.http.request.MessageListReq;
import com.brivira.oneshopping.http.request.UpdateMsgReadReq;
import com.brivira.oneshopping.http.request.bean.Message;
import com.brivira.oneshopping.http.response.EmptyResponse;
import com.brivira.oneshopping.http.response.MessageListResponse;
import com.brivira.oneshopping.main.base.BaseFragment;
import com.brivira.oneshopping.main.user.adapter.MessageListAdapter;
import com.brivira.oneshopping.main.user.bean.UserUnreadCountChange;
import com.brivira.oneshopping.utils.TJ;
import com.brivira.oneshopping.utils.UserUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

public class MessageListFragment extends BaseFragment implements View.OnClickListener {
    RelativeLayout rlBack;
    TextView tvTitle;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;

    //adapter
    private MessageListAdapter adapter;

    //data
    private List<Message> listMessage;//消息列表

    //分页参数
    private boolean hasMore = true;
    /**
     * A 1-based page index that is advanced before a load-more request and stepped back when that
     * request fails.
     */
    private int page = 1;
    /**
     * Page size sent to the server; a page of exactly this many notices also keeps hasMore true.
     */
    private int limit = 15;

    public static MessageListFragment newInstance() {
        Bundle args = new Bundle();
        MessageListFragment fragment = new MessageListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_list, null);
        initView(view);
        adapter = new MessageListAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshLayout.autoRefresh();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always restarts at page 1; hasMore is left as it is until the response
                // recomputes it.
                page = 1;
                request(false);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Once a short page has come back, load-more only closes the footer and sends no
                // request.
                if (hasMore) {
                    page++;
                    request(true);
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });


        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes listMessage, which stays in step with the adapter because
                // request updates both together.
                Message message = listMessage.get(position);
                // An item already flagged 1 is ignored, so a second tap on the same item sends
                // nothing.
                if (message.getIs_unread() == 1) {
                    return;
                }
                // The flag is set locally before the server call, so the row redraws at once
                // whatever the request returns.
                message.setIs_unread(1);
                adapter.notifyDataSetChanged();
                requestUpdateReadCount(message);
                TJ.onEvent(getActivity(), "e0025");
            }
        });

        tvTitle.setText("我的消息");
        return view;
    }

    private void initView(View view) {
        rlBack = (RelativeLayout) view.findViewById(R.id.rlBack);
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);

        rlBack.setOnClickListener(this);
    }

    /**
     * 获取消息列表
     *
     * @param isLoadMore 是否为加载更多
     */
    private void request(final boolean isLoadMore) {
        try {
            MessageListReq request = new MessageListReq();
            request.setLogin_token(UserUtils.getToken());
            request.setPage(page);
            request.setSize(limit);
            Api.getUserMessageList(request, new HttpResponseListener<MessageListResponse>() {
                @Override
                public void onResponseSuccess(MessageListResponse response, Integer code, String message) throws Exception {
                    // A nonzero code or null notices shows the server message and keeps the
                    // current list; a failed load-more takes its page back, as onFail does.
                    if (code == 0 && response.getNotices() != null) {
                        if (isLoadMore) {
                            adapter.addData(response.getNotices());
                            // After a refresh listMessage is a separate copy of the notices, so
                            // the page must be added to it as well as to the adapter.
                            listMessage.addAll(response.getNotices());
                        } else {
                            adapter.setNewData(response.getNotices());
                            // Copying the notices gives listMessage its own list, apart from the
                            // one handed to the adapter.
                            listMessage = new ArrayList<>(response.getNotices());
                        }
                        // With limit 15, a page of 15 keeps hasMore true; a page of 14 sets it
                        // false, and later load-more gestures only close the footer.
                        hasMore = response.getNotices().size() == limit ? true : false;
                    } else {
                        if (isLoadMore) {
                            page--;
                        }
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFail(Object error) {
                    super.onFail(error);
                    // Undoes the page++ from onLoadMore, so the next load-more asks for the same
                    // page again.
                    if (isLoadMore) {
                        page--;
                    }
                    // onResponseFinish is called directly so the refresh or load-more indicator is
                    // closed on failure too.
                    onResponseFinish();
                }

                @Override
                public void onResponseFinish() {
                    super.onResponseFinish();
                    // The view may already be gone when the response arrives, and then there is no
                    // indicator to close.
                    if (refreshLayout == null)
                        return;
                    if (isLoadMore)
                        refreshLayout.finishLoadMore();
                    else
                        refreshLayout.finishRefresh();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void requestUpdateReadCount(Message message) {
        try {
            UpdateMsgReadReq req = new UpdateMsgReadReq();
            req.setLogin_token(UserUtils.getToken());
            // Only this one notice's id is sent, as a string, in notice_ids.
            req.setNotice_ids(message.getId() + "");
            Api.updateMsgUnreadCount(req, new HttpResponseListener<EmptyResponse>() {
                @Override
                public void onResponseSuccess(EmptyResponse response, Integer code, String message) throws Exception {
                    if (code == 0) {
                        // Only a zero code posts the change; the local flag set in the click
                        // handler stays set either way.
                        EventBusActivityScope.getDefault(_mActivity).post(new UserUnreadCountChange());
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
    public void onClick(View v) {
        // rlBack is the only view registered with this listener, so every click pops the fragment.
        pop();
    }
}
