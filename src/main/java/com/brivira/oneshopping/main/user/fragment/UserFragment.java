/*
 * Shows the user tab and keeps its head in step with the login state. Three paths can leave the
 * head showing old data: the first view, each time the tab becomes visible, and each
 * LoginStatusBean on the activity's event bus. Each of them resets the head with initUserStatus
 * where needed and then calls requestUserInfo. That call binds null without a network round-trip
 * when nobody is logged in; otherwise it stores and binds the answer.
 */
package com.brivira.oneshopping.main.user.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivira.oneshopping.Api;
import com.brivira.oneshopping.R;
import com.brivira.oneshopping.http.config.Constant;
import com.brivira.oneshopping.http.model.HttpResponseListener;
import com.brivira.oneshopping.http.request.RequestUserInfo;
import com.brivira.oneshopping.http.response.UserInfoResponse;
import com.brivira.oneshopping.main.base.DefaultFragment;
import com.brivira.oneshopping.main.user.bean.LoginStatusBean;
import com.brivira.oneshopping.main.user.viewhandler.UserHeadViewHandler;
import com.brivira.oneshopping.utils.UserUtils;

import org.greenrobot.eventbus.Subscribe;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

/**
 * 我的: the user's head, orders and services through UserHeadViewHandler. The user info is asked
 * again whenever the tab is shown and when the login status changes.
 */
public class UserFragment extends DefaultFragment {

    private UserHeadViewHandler headViewHandler;

    public static UserFragment newInstance() {
        Bundle args = new Bundle();
        UserFragment fragment = new UserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole life, not per view, and unregistered in onDestroy;
        // the scope is the hosting activity's bus.
        EventBusActivityScope.getDefault(_mActivity).register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user, container, false);
        // Every later call goes through this handler, so none of them may run before onCreateView.
        headViewHandler = new UserHeadViewHandler(view, this);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        requestUserInfo();
        // Starts from the count kept in Constant.UNREADMESSAGE until MainFragment hands over a new
        // one.
        setUnreadCount(Constant.UNREADMESSAGE);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only on becoming visible: the head is reset to the stored login state before the fresh
        // answer arrives.
        if (!hidden) {
            headViewHandler.initUserStatus();
            requestUserInfo();
        }
    }

    @Subscribe
    public void onLoginStatusChange(LoginStatusBean bean) {
        headViewHandler.initUserStatus();
        requestUserInfo();
    }

    private void requestUserInfo() {
        // A logged-out user gets an empty head and no request.
        if (!UserUtils.isLogin()) {
            headViewHandler.bindUserInfo(null);
            return;
        }
        try {
            RequestUserInfo request = new RequestUserInfo();
            request.setLogin_token(UserUtils.getToken());
            Api.requestUserInfo(request, new HttpResponseListener<UserInfoResponse>() {
                @Override
                public void onResponseSuccess(UserInfoResponse data, Integer code, String message) throws Exception {
                    // Other codes are ignored, so the head keeps what it showed.
                    if (code == 0) {
                        // The stored user info is updated before binding, so other readers of
                        // UserUtils see the same data the head shows.
                        UserUtils.updateUserInfo(data);
                        headViewHandler.bindUserInfo(data);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setUnreadCount(int unreadCount) {
        headViewHandler.setUnreadCount(unreadCount);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The handler is unbound with the view; the bus registration stays until onDestroy.
        headViewHandler.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusActivityScope.getDefault(_mActivity).unregister(this);
    }
}
