/*
 * Shows the user's orders in five pages of a ViewPager, one per status filter, with a row of
 * TabItemViews kept in step with it. A tab click moves the pager, and every page selection clears
 * all five tab highlights and then marks exactly one. OrderListPagerAdapter builds an
 * OrderListFragment per page and gives it a numeric status filter derived from the page position.
 * The launching intent can choose the starting page through EXTRA_TAB_INDEX.
 */
package com.brivira.oneshopping.main.order.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivira.oneshopping.R;
import com.brivira.oneshopping.main.base.BaseActivity;
import com.brivira.oneshopping.main.order.fragment.OrderListFragment;
import com.brivira.oneshopping.view.widget.TabItemView;

public class OrderListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The TAB_INDEX values are both tab positions and ViewPager page positions, so they must stay
     * in the order the adapter returns its pages.
     */
    public static final String EXTRA_TAB_INDEX = "tab_index";
    public static final int TAB_INDEX_ALL = 0;
    public static final int TAB_INDEX_PAY = 1; //待付款
    public static final int TAB_INDEX_SEND = 2; //待发货
    public static final int TAB_INDEX_RECEIVE = 3; //待收货
    public static final int TAB_INDEX_EVALUATION = 4; //待评价

    ImageView imgBack;
    RelativeLayout rlBack;
    TextView    tvTitle;
    RelativeLayout rlTopBar;
    TabItemView tabAll;
    TabItemView tabWaitPay;
    TabItemView tabWaitSend;
    TabItemView tabWaitReceive;
    TabItemView tabWaitEvaluation;
    ViewPager vpOrder;

    private FragmentPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        initView();

        tvTitle.setText("我的订单");
        tabAll.setText("全部");
        tabWaitPay.setText("待付款");
        tabWaitSend.setText("待发货");
        tabWaitReceive.setText("待收货");
        tabWaitEvaluation.setText("待评价");

        // Page 0 is marked up front because a default start at position 0 does not change the
        // current page, so onPageSelected may not fire.
        tabAll.setSelect(true);

        pagerAdapter = new OrderListPagerAdapter(getSupportFragmentManager());
        vpOrder.setAdapter(pagerAdapter);
        // The listener is attached before the start page is set, so a non-zero EXTRA_TAB_INDEX
        // also highlights its tab.
        vpOrder.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Clearing all five highlights first guarantees that only the selected tab stays
                // marked.
                tabAll.setSelect(false);
                tabWaitPay.setSelect(false);
                tabWaitSend.setSelect(false);
                tabWaitReceive.setSelect(false);
                tabWaitEvaluation.setSelect(false);
                switch (position) {
                    case TAB_INDEX_ALL: tabAll.setSelect(true);break;
                    case TAB_INDEX_PAY: tabWaitPay.setSelect(true);break;
                    case TAB_INDEX_SEND: tabWaitSend.setSelect(true);break;
                    case TAB_INDEX_RECEIVE: tabWaitReceive.setSelect(true);break;
                    case TAB_INDEX_EVALUATION: tabWaitEvaluation.setSelect(true);break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // An index outside 0 to 4 matches no case in onPageSelected, so it would leave only tabAll
        // marked.
        vpOrder.setCurrentItem(getIntent().getIntExtra(EXTRA_TAB_INDEX,TAB_INDEX_ALL),true);
    }

    private void initView() {
        imgBack =  findViewById(R.id.imgBack );
        rlBack = findViewById(R.id.rlBack);
        tvTitle = findViewById(R.id.tvTitle);
        rlTopBar = findViewById(R.id.rlTopBar);
        tabAll = findViewById( R.id.tab_all );
        tabWaitPay = findViewById( R.id.tab_wait_pay );
        tabWaitSend = findViewById( R.id.tab_wait_send );
        tabWaitReceive = findViewById( R.id.tab_wait_receive );
        tabWaitEvaluation = findViewById( R.id.tab_wait_evaluation );
        vpOrder = findViewById( R.id.vp_order );

        rlBack.setOnClickListener( this );
        tabAll.setOnClickListener( this );
        tabWaitPay.setOnClickListener( this );
        tabWaitSend.setOnClickListener( this );
        tabWaitReceive.setOnClickListener( this );
        tabWaitEvaluation.setOnClickListener( this );
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack: finish(); break;
            case R.id.tab_all: vpOrder.setCurrentItem(TAB_INDEX_ALL, true); break;
            case R.id.tab_wait_pay: vpOrder.setCurrentItem(TAB_INDEX_PAY, true); break;
            case R.id.tab_wait_send: vpOrder.setCurrentItem(TAB_INDEX_SEND, true); break;
            case R.id.tab_wait_receive: vpOrder.setCurrentItem(TAB_INDEX_RECEIVE, true); break;
            case R.id.tab_wait_evaluation: vpOrder.setCurrentItem(TAB_INDEX_EVALUATION, true); break;
        }
    }


    public class OrderListPagerAdapter extends FragmentPagerAdapter {

        public OrderListPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Maps the position to a status filter: 0 gives -1 (all orders), 2 gives 1, 3 gives 11
            // and 4 gives 12. Position 1 matches no case and keeps the initial 0. For example,
            // position 3 creates a fragment filtered on 11, the same code OrderDetailActivity
            // shows the confirm-receipt button for.
            OrderListFragment fragment = OrderListFragment.newInstance();
            int orderListType = 0; //待付款
            switch (position) {
                case TAB_INDEX_ALL: orderListType = -1; break; //全部
                case TAB_INDEX_SEND: orderListType = 1; break; //待发货
                case TAB_INDEX_RECEIVE: orderListType = 11; break; //待收货
                case TAB_INDEX_EVALUATION: orderListType = 12; break; //待评价
            }
            fragment.setOrderStatus(orderListType);
            return fragment;
        }

        @Override
        public int getCount() {
            // Must equal the number of TAB_INDEX values; the tab highlighting and the getItem
            // mapping both assume positions 0 to 4.
            return 5;
        }
    }
}
