/*
 * Drives the home page flash-sale section: a row of time-slot tabs, a countdown, labels and a
 * product list, all filled from a panic-buy request. refresh fetches without a start time,
 * rebuilds the tabs from the returned slots, then jumps to a chosen slot. Selecting a tab
 * refetches with that slot's start time and keeps the existing tabs. Each response restarts one
 * CountDownTimer from the chosen slot's remaining seconds, and unbind stops it.
 */
package com.brivira.oneshopping.main.home.viewhandler;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivira.oneshopping.Api;
import com.brivira.oneshopping.R;
import com.brivira.oneshopping.http.model.HttpResponseListener;
import com.brivira.oneshopping.http.request.RequestPanicBuy;
import com.brivira.oneshopping.http.response.ResponsePanicBuying;
import com.brivira.oneshopping.http.response.bean.PanicBuyingGoods;
import com.brivira.oneshopping.http.response.bean.PanicBuyingTime;
import com.brivira.oneshopping.main.base.BaseViewHandle;
import com.brivira.oneshopping.main.home.adapter.PanicBuyingAdapter;
import com.brivira.oneshopping.main.home.utils.TabEntity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 抢购
 */

public class PanicBuyingViewHandler extends BaseViewHandle {

    public CommonTabLayout tablayout;
    public RecyclerView rvPanicBuying;
    CountdownView countdown;
    TextView tvDesTime, tvBuyTime;
    LinearLayout llXianShiBuy;
    OnListItemClickListener listener;
    /**
     * The active countdown. clearTimer cancels it and sets it to null before a new one is created,
     * so a new countdown replaces the old one rather than running alongside it.
     */
    CountDownTimer timer;
    private final View view;
    private Context context;
    private PanicBuyingAdapter adapter;
    private List<PanicBuyingTime> flash_tab_list;//抢购时间列表
    /**
     * The last non-empty slot list, which tab selection uses to look up a start time by tab
     * position.
     */
    private List<PanicBuyingTime> timeList;//抢购时间列表

    public PanicBuyingViewHandler(View rootView, Context context) {
        super(rootView);
        tablayout = (CommonTabLayout) rootView.findViewById(R.id.tablayout);
        rvPanicBuying = (RecyclerView) rootView.findViewById(R.id.rvPanicBuying);
        countdown = (CountdownView) rootView.findViewById(R.id.countdown);
        tvDesTime = (TextView) rootView.findViewById(R.id.tvDesTime);
        tvBuyTime = (TextView) rootView.findViewById(R.id.tvBuyTime);
        llXianShiBuy = (LinearLayout) rootView.findViewById(R.id.llXianShiBuy);
        this.view = rootView;
        this.context = context;
        initView();
    }

    /**
     * 初始化页面
     */
    @Override
    public void initView() {
        adapter = new PanicBuyingAdapter(context);
        rvPanicBuying.setLayoutManager(new LinearLayoutManager(rvPanicBuying.getContext()));
        rvPanicBuying.setAdapter(adapter);
        //选择器
        tablayout.setTabWidth(SizeUtils.px2dp(ScreenUtils.getScreenWidth() / 3));
        tablayout.setTextsize(12);
        tablayout.setTextBold(2);
        tablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab positions map directly to indexes in timeList, because the tabs were built
                // from the same slot list in the same order.
                if (timeList != null && timeList.size() > 0) {
                    refreshPanicBuyData(false, timeList.get(position).getStart_time(), position);
                }
            }

            @Override
            public void onTabReselect(int position) {
                // Tapping the current tab again stops the countdown and zeroes its display without
                // refetching.
                clearTimer();
            }
        });
    }

    /**
     * 刷新秒杀
     */
    @Override
    public void refresh() {
        // An empty start time and index 0 mark the initial load; the start time is ignored when
        // isRefresh is true.
        refreshPanicBuyData(true, "", 0);
    }

    /**
     * 清空计时
     */
    private void clearTimer() {
        countdown.allShowZero();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 获取抢购时间Tab
     */
    private ArrayList<CustomTabEntity> getTabEntitys(List<PanicBuyingTime> flash_tab_list) {
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        for (PanicBuyingTime bean : flash_tab_list) {
            // Each slot date must contain the year character. Only the text after it is kept, and
            // the start time is appended to it to form the tab title.
            String date = bean.getDate().split("年")[1];
            String time = bean.getStart_time();
            String title = date + time;
            // Type 0 slots get one pair of selected and unselected icons, and every other type
            // gets the other pair.
            if (bean.getType() == 0) {
                mTabEntities.add(new TabEntity(title, R.mipmap.index_text_red1, R.mipmap.index_text_balck1));
            } else {
                mTabEntities.add(new TabEntity(title, R.mipmap.index_text_red, R.mipmap.index_tex_tblack));
            }
        }
        return mTabEntities;
    }

    /**
     * 解绑
     */
    @Override
    public void unbind() {
        clearTimer();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void setOnListItemClickListener(OnListItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 刷新秒杀数据
     *
     * @param startTime 如果是进入刷新可传""
     * @param index     如果是进入刷新可传0
     */
    public void refreshPanicBuyData(final boolean isRefresh, String startTime, final int index) {
        try {
            // Stopping the old countdown before the request keeps a stale slot from ticking while
            // the new data loads.
            clearTimer();
            RequestPanicBuy request = new RequestPanicBuy();
            // Only tab-driven fetches send a start time; the initial load sends none.
            if (!isRefresh) {
                request.setStart_time(startTime);
            }
            Api.homePanicBuy(request, new HttpResponseListener<ResponsePanicBuying>() {
                @Override
                public void onResponseSuccess(ResponsePanicBuying response, Integer code, String message) throws Exception {
                    if (code == 0 && response != null) {
                        flash_tab_list = response.getFlash_tab_list();
                        if (flash_tab_list != null && flash_tab_list.size() > 0) {
                            timeList = flash_tab_list;
                            tvBuyTime.setText("每天" + flash_tab_list.get(0).getStart_time() + "点开抢");
                            tvBuyTime.setVisibility(View.VISIBLE);
                            if (isRefresh) {
                                // Tabs are rebuilt only on the initial load, so a tab-driven fetch
                                // keeps the current tabs and selection.
                                tablayout.setTabData(getTabEntitys(flash_tab_list));
                            }
                            // index must be valid in the new slot list. For example, 90 remaining
                            // seconds become 90000 ms, updated once per second.
                            long milliSeconds = flash_tab_list.get(index).getTime_sec() * 1000L;
                            clearTimer();
                            timer = new CountDownTimer(milliSeconds, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    countdown.updateShow(millisUntilFinished);
                                }

                                @Override
                                public void onFinish() {
                                }
                            }.start();
                            // Type 0 shows "until start", gives the adapter false and reports taps
                            // as not buying. Any other type counts as buying open and shows "until
                            // end".
                            final int type = flash_tab_list.get(index).getType();
                            adapter.setIsBuy(type != 0);
                            if (type == 0) {
                                tvDesTime.setText("距开始");
                            } else {
                                tvDesTime.setText("距结束");
                            }
                            // The click listener is installed again on each response so that it
                            // captures the type of the slot just loaded.
                            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    PanicBuyingGoods bean = (PanicBuyingGoods) adapter.getItem(position);
                                    if (listener != null) {
                                        listener.onItemClick(bean, type != 0);
                                    }
                                }
                            });
                            llXianShiBuy.setVisibility(View.VISIBLE);
                        } else {
                            llXianShiBuy.setVisibility(View.GONE);
                            tvBuyTime.setVisibility(View.GONE);
                        }
                        List<PanicBuyingGoods> goodlist = response.getGoods_list();
                        if (goodlist != null && goodlist.size() > 0) {
                            adapter.setNewData(goodlist);
                        } else {
                            adapter.setNewData(null);
                        }
                        if (isRefresh) {
                            // After the initial load, this jumps to a slot, which may trigger a
                            // second fetch for that slot.
                            autoSelectRecent();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 跳转最近的抢购时间
     */
    private void autoSelectRecent() {
        if (flash_tab_list != null && flash_tab_list.size() > 1) {
            int count = -1;
            int size = flash_tab_list.size();
            for (int index = 0; index < size; index++) {
                if (flash_tab_list.get(index).getType() == 1) {
                    count++;
                }
            }
            // count ends as the number of type 1 slots minus one, or 0 when there are none; for
            // example, types [1, 1, 0] give count 1, which selects the second tab.
            if (count == -1) {
                count = 0;
            }
            tablayout.setCurrentTab(count);
            // Tab 0 already matches the data just loaded with index 0, so only a later tab needs a
            // refetch.
            if (count > 0) {
                refreshPanicBuyData(false, timeList.get(count).getStart_time(), count);
            }
        } else {
            tablayout.setCurrentTab(0);
        }
    }


    /**
     * Receives the tapped goods and whether its slot's type was non-zero when the list was loaded.
     */
    public interface OnListItemClickListener {
        void onItemClick(PanicBuyingGoods bean, boolean isPanicBuing);
    }
}
