/*
 * Keeps the four tab fragments in the child fragment manager and shows the one at the bottom bar's
 * current position. The tabs are added hidden once and found again by their index tags after a
 * restore. A UserUnreadCountChange event on the activity-scoped bus makes it fetch the unread
 * count into Constant.UNREADMESSAGE and pass it to the tab on screen. A SelectHomeTabEvent through
 * TZ switches to the first tab. Both subscriptions start in onCreate and end in onDestroy.
 */
package com.brivira.oneshopping.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivira.oneshopping.Api;
import com.brivira.oneshopping.R;
import com.brivira.oneshopping.http.config.Constant;
import com.brivira.oneshopping.http.model.HttpResponseListener;
import com.brivira.oneshopping.http.request.UnreadMsgCountReq;
import com.brivira.oneshopping.http.response.UnreadMsgCountResponse;
import com.brivira.oneshopping.main.base.BaseFragment;
import com.brivira.oneshopping.main.base.DefaultFragment;
import com.brivira.oneshopping.main.cart.fragment.CartFragment;
import com.brivira.oneshopping.main.classify.fragment.ClassifyFragment;
import com.brivira.oneshopping.main.home.event.SelectHomeTabEvent;
import com.brivira.oneshopping.main.home.fragment.HomeFragment;
import com.brivira.oneshopping.main.user.bean.UserUnreadCountChange;
import com.brivira.oneshopping.main.user.fragment.UserFragment;
import com.brivira.oneshopping.utils.TZ;
import com.brivira.oneshopping.utils.UserUtils;
import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.OnTabSelectListener;

import org.greenrobot.eventbus.Subscribe;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

/**
 * The four tabs (首页, 分类, 购物车, 我的) over the bottom bar. The tabs are its child fragments and
 * start their pages through startBrotherFragment, on top of this fragment.
 */
public class MainFragment extends BaseFragment {

    BottomBar bottombar;

    private Unbinder unbinder;
    /**
     * Indexed by bottom bar position (0 home, 1 classify, 2 cart, 3 user), so its order must match
     * the tab order in bottombar_tabs.
     */
    private DefaultFragment[] tabs;
    /**
     * Key that TZ returned for the home-tab subscription; onDestroy needs it to remove that
     * subscription.
     */
    private String selectHomeKey;

    public static MainFragment newInstance() {
        Bundle args = new Bundle();
        MainFragment fragment = new MainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered per activity so that the @Subscribe method below receives events posted in
        // this activity's scope.
        EventBusActivityScope.getDefault(_mActivity).register(this);
        selectHomeKey = TZ.get().set(SelectHomeTabEvent.class, new TZ.Action<SelectHomeTabEvent>() {
            @Override
            public void onNext(SelectHomeTabEvent event) {
                bottombar.selectTabAtPosition(0);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentManager fm = getChildFragmentManager();
        if (savedInstanceState == null) {
            // Only on a fresh start: after a restore the child manager has already recreated the
            // tabs, and adding new ones would put a second set in the container.
            tabs = new DefaultFragment[]{HomeFragment.newInstance(), ClassifyFragment.newInstance(),
                    CartFragment.newInstance(), UserFragment.newInstance()};
            FragmentTransaction ft = fm.beginTransaction();
            for (int i = 0; i < tabs.length; i++) {
                // The tag is the index as text, for example "2" for the cart, which is how the
                // restore branch finds each tab. Each tab starts hidden, so none shows until one
                // is selected.
                ft.add(R.id.fl_tab_container, tabs[i], String.valueOf(i)).hide(tabs[i]);
            }
            // Allowing state loss keeps the commit from throwing if the activity's state was
            // already saved.
            ft.commitAllowingStateLoss();
        } else {
            tabs = new DefaultFragment[4];
            for (int i = 0; i < tabs.length; i++) {
                tabs[i] = (DefaultFragment) fm.findFragmentByTag(String.valueOf(i));
            }
        }
        bottombar.setItems(R.xml.bottombar_tabs);
        bottombar.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelected(int tabId) {
                // The tab id is ignored; the current position indexes tabs directly.
                showTab(bottombar.getCurrentTabPosition());
            }
        });
    }

    /**
     * One transaction shows the tab at position and hides the other three; for example, position 2
     * leaves only CartFragment visible. The unread count is then pushed to the visible tab.
     */
    private void showTab(int position) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            if (i == position) {
                ft.show(tabs[i]);
            } else {
                ft.hide(tabs[i]);
            }
        }
        ft.commitAllowingStateLoss();
        setUnreadCount();
    }

    /**
     * Hands the unread message count to the tab shown, once its view is there (a tab shows the count
     * itself when its view is made).
     */
    private void setUnreadCount() {
        DefaultFragment tab = tabs[bottombar.getCurrentTabPosition()];
        if (tab.getView() != null) {
            tab.setUnreadCount(Constant.UNREADMESSAGE);
        }
    }

    /**
     * The event carries nothing used here; it only triggers a fresh fetch with the login token.
     * The count is stored in the shared Constant.UNREADMESSAGE first, so tabs whose views are made
     * later read the same value.
     */
    @Subscribe
    public void onUnreadCountChange(UserUnreadCountChange event) {
        try {
            UnreadMsgCountReq req = new UnreadMsgCountReq();
            req.setLogin_token(UserUtils.getToken());
            Api.getMsgUnreadCount(req, new HttpResponseListener<UnreadMsgCountResponse>() {
                @Override
                public void onResponseSuccess(UnreadMsgCountResponse data, Integer code, String message) throws Exception {
                    if (code == 0) {
                        Constant.UNREADMESSAGE = data.getUnread_count();
                        setUnreadCount();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startBrotherFragment(BaseFragment fragment) {
        start(fragment);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views ButterKnife bound in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both removals mirror the registrations in onCreate, so a destroyed fragment receives no
        // further events.
        TZ.get().remove(selectHomeKey);
        EventBusActivityScope.getDefault(_mActivity).unregister(this);
    }
}
