/*
 * Shows the goods category list and the top-bar actions as a child fragment of MainFragment. When
 * the view is created, the fields are bound, the list gets its adapter and spacing, and one
 * category request fills the adapter if the reply succeeds and is not empty. Taps on the search
 * bar, the message icon or a category are first recorded as events. Each tap then opens the
 * matching screen through the parent's startBrotherFragment, so this fragment must be hosted
 * inside a MainFragment. The unread badge shows the stored unread count as read once at load time.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivira.oneshopping.Api;
import com.brivira.oneshopping.R;
import com.brivira.oneshopping.http.config.Constant;
import com.brivira.oneshopping.http.model.HttpResponseListener;
import com.brivira.oneshopping.http.request.RequestEmpty;
import com.brivira.oneshopping.http.response.GoodsClassifyResponse;
import com.brivira.oneshopping.http.response.bean.GoodsClassify;
import com.brivira.oneshopping.main.base.DefaultFragment;
import com.brivira.oneshopping.main.classify.adapter.ClassifyAdapter;
import com.brivira.oneshopping.main.home.fragment.SearchFragment;
import com.brivira.oneshopping.main.user.fragment.LoginFragment;
import com.brivira.oneshopping.main.user.fragment.MessageListFragment;
import com.brivira.oneshopping.ui.MainFragment;
import com.brivira.oneshopping.utils.TJ;
import com.brivira.oneshopping.utils.UserUtils;
import com.brivira.oneshopping.view.SpaceItemDecoration;

import java.util.List;

/**
 * 商品分类
 */

public class ClassifyFragment extends DefaultFragment implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * View references bound in initView; they stay null until onCreateView has run, so anything
     * that uses them must come after it.
     */
    RelativeLayout rlSearch;
    ImageView imgMsg;
    TextView tvNum;
    RecyclerView recyclerView;

    private ClassifyAdapter adapter;

    public ClassifyFragment() {
    }

    /**
     * The arguments bundle is empty; it is set so that getArguments() returns a bundle rather than
     * null.
     */
    public static ClassifyFragment newInstance() {
        Bundle args = new Bundle();
        ClassifyFragment fragment = new ClassifyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_classify, container, false);
        initView(view);
        return view;
    }


    private void initView(View view) {
        rlSearch = (RelativeLayout) view.findViewById(R.id.rlSearch);
        rlSearch.setOnClickListener(this);
        imgMsg = (ImageView) view.findViewById(R.id.imgMsg);
        imgMsg.setOnClickListener(this);
        tvNum = (TextView) view.findViewById(R.id.tvNum);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new ClassifyAdapter();
        adapter.setOnItemClickListener(this);
        // Runs after onCreateView, so recyclerView is already bound here; the adapter must exist
        // before initDate because the response callback writes into it.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new SpaceItemDecoration(dip2px(8)));
        recyclerView.setAdapter(adapter);
        initDate();
    }

    /**
     * Converts dp to whole pixels, rounding to nearest: at density 2.75, 8dp gives 8 × 2.75 + 0.5
     * = 22.5, truncated to 22. Needs the fragment attached, since it reads the activity's
     * resources.
     */
    public int dip2px(float dpValue) {
        final float scale = getActivity().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    private void initDate() {
        try {
            Api.goodsClassify(new RequestEmpty(), new HttpResponseListener<GoodsClassifyResponse>() {
                @Override
                public void onResponseSuccess(GoodsClassifyResponse response, Integer code, String message) throws Exception {
                    // A non-zero code, a null response or an empty list leaves the adapter as it
                    // was, and no error view is shown.
                    if (code == 0 && response != null) {
                        List<GoodsClassify> list = response.getList();
                        if (list != null && list.size() > 0) {
                            adapter.setNewData(list);
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Only exceptions thrown while starting the request land here; the badge update below
            // still runs.
            e.printStackTrace();
        }
        // The badge takes the shared count as it stands now; later changes show only if
        // setUnreadCount is called again.
        setUnreadCount(Constant.UNREADMESSAGE);
    }

    /**
     * A zero or negative count hides the badge; a positive count is shown as its decimal digits,
     * so 5 shows "5".
     */
    public void setUnreadCount(int unreadCount) {
        if (unreadCount > 0) {
            tvNum.setVisibility(View.VISIBLE);
            tvNum.setText(String.valueOf(unreadCount));
        } else {
            tvNum.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlSearch://搜索
                TJ.onEvent(getActivity(), "c0001");
                StatService.onEvent(getActivity(), "search", "搜索页面");
                // getParentFragment is cast without a check, so this fragment has to be a child of
                // MainFragment or the cast fails.
                MainFragment mainFragment0 = (MainFragment) getParentFragment();
                mainFragment0.startBrotherFragment(SearchFragment.newInstance());
                break;
            case R.id.imgMsg://消息
                TJ.onEvent(getActivity(), "c0003");
                // The message list opens only for a logged-in user; otherwise the login screen
                // opens instead.
                if (UserUtils.isLogin()) {
                    MainFragment mainFragment = (MainFragment) getParentFragment();
                    mainFragment.startBrotherFragment(MessageListFragment.newInstance());
                } else {
                    MainFragment mainFragment = (MainFragment) getParentFragment();
                    mainFragment.startBrotherFragment(LoginFragment.newInstance());
                }
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is cast to GoodsClassify, so the adapter must hold only that type; the category
        // id is turned into a string for the event.
        GoodsClassify goodsClassify = (GoodsClassify) adapter.getItem(position);
        TJ.onEvent(getActivity(), "c0002", goodsClassify.getCategory_id() + "", goodsClassify.getMobile_name());
        MainFragment mainFragment = (MainFragment) getParentFragment();
        mainFragment.startBrotherFragment(GoodsListFragment.newInstance(goodsClassify.getCategory_id(), 2, goodsClassify.getMobile_name(), 0));
    }
}
