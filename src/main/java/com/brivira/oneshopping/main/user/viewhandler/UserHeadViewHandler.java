/*
 * Drives the header of the user screen. It looks up the account panel, message and settings icons,
 * balance, order-status tiles and feature entries in a given layout, and registers itself as the
 * single click listener for all of them. It then switches between the logged-in and logged-out
 * panels using UserUtils.isLogin(). Callers push data in through setUnreadCount and bindUserInfo,
 * which fill the message badge, avatar, nickname, balance and per-status order badges. Every click
 * re-checks login: logged-in clicks open an activity, or a sibling fragment through the parent
 * MainFragment, and any click while logged out opens LoginFragment. The share entry fetches share
 * data with Api.sharedRequest before showing a ShareDialog that is created once and reused.
 */
package com.brivira.oneshopping.main.user.viewhandler;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivira.oneshopping.Api;
import com.brivira.oneshopping.R;
import com.brivira.oneshopping.http.model.HttpResponseListener;
import com.brivira.oneshopping.http.request.SharedRequest;
import com.brivira.oneshopping.http.response.SharedResponse;
import com.brivira.oneshopping.http.response.UserInfoResponse;
import com.brivira.oneshopping.main.order.activity.OrderListActivity;
import com.brivira.oneshopping.main.user.activity.MyPurchaseActivity;
import com.brivira.oneshopping.main.user.activity.SettingUserInfoActivity;
import com.brivira.oneshopping.main.user.fragment.AddressListFragment;
import com.brivira.oneshopping.main.user.fragment.CollectionFragment;
import com.brivira.oneshopping.main.user.fragment.ContactServiceFragment;
import com.brivira.oneshopping.main.user.fragment.CouponListFragment;
import com.brivira.oneshopping.main.user.fragment.LoginFragment;
import com.brivira.oneshopping.main.user.fragment.MessageListFragment;
import com.brivira.oneshopping.main.user.fragment.SettingFragment;
import com.brivira.oneshopping.main.user.fragment.UserFragment;
import com.brivira.oneshopping.ui.MainFragment;
import com.brivira.oneshopping.utils.ImageUtils;
import com.brivira.oneshopping.utils.TJ;
import com.brivira.oneshopping.utils.Toaster;
import com.brivira.oneshopping.utils.UserUtils;
import com.brivira.oneshopping.view.widget.ShareDialog;

public class UserHeadViewHandler implements View.OnClickListener {

    /**
     * 会员相关信息显示
     */
    RelativeLayout relUserInfo;
    LinearLayout llNotLogin;
    ImageView ivUserIcon;
    TextView tvUserNick;
    ImageView ivMsg;
    TextView tvMsgCount;
    ImageView ivSetting;
    TextView tvBalance;
    /**
     * 订单及功能入口
     */
    LinearLayout llAllOrders;
    RelativeLayout relWaitPay;
    TextView tvWaitPayCount;
    RelativeLayout relWaitSend;
    TextView tvWaitSendCount;
    RelativeLayout relWaitTake;
    TextView tvWaitReceiveCount;
    RelativeLayout relWaitEvaluation;
    TextView tvWaitEvaluateCount;
    RelativeLayout relWaitExchange;
    TextView tvWaitExchangeCount;
    LinearLayout llWallet;
    LinearLayout llCoupon;
    LinearLayout llCollection;
    LinearLayout llAddress;
    LinearLayout llService;
    LinearLayout llShare;

    /**
     * Owning fragment. It supplies the activity for TJ.onEvent and some activity starts, and the
     * context for ShareDialog. Its parent fragment is cast to MainFragment on click, so this
     * handler works only inside a UserFragment hosted by a MainFragment.
     */
    private final UserFragment fragment;
    /**
     * Stays null until the first share click creates it, then is reused for later shares;
     * initReqShared's callback relies on it already being set.
     */
    private ShareDialog shareDialog;

    /**
     * The view must contain every id looked up in initView. findViewById returns null for a
     * missing id, so the later setOnClickListener call on that field would throw.
     */
    public UserHeadViewHandler(View view, UserFragment fragment) {
        initView(view);
        this.fragment = fragment;
        // Must follow initView, because initUserStatus toggles views that initView looks up;
        // reversing the order would dereference null fields.
        initUserStatus();
    }

    private void initView(View view) {
        /**
         * 登录状态相关
         */
        relUserInfo = (RelativeLayout) view.findViewById(R.id.rel_user_info);
        llNotLogin = (LinearLayout) view.findViewById(R.id.ll_not_login);
        /**
         * 个人资料界面相关
         */
        ivUserIcon = (ImageView) view.findViewById(R.id.iv_user_icon);
        tvUserNick = (TextView) view.findViewById(R.id.tv_user_nick);
        ivMsg = (ImageView) view.findViewById(R.id.iv_msg);
        ivSetting = (ImageView) view.findViewById(R.id.iv_setting);
        tvBalance = (TextView) view.findViewById(R.id.tv_balance);

        llAllOrders = (LinearLayout) view.findViewById(R.id.ll_all_orders);
        relWaitPay = (RelativeLayout) view.findViewById(R.id.rel_wait_pay);
        relWaitSend = (RelativeLayout) view.findViewById(R.id.rel_wait_send);
        relWaitTake = (RelativeLayout) view.findViewById(R.id.rel_wait_take);
        relWaitEvaluation = (RelativeLayout) view.findViewById(R.id.rel_wait_evaluation);
        relWaitExchange = (RelativeLayout) view.findViewById(R.id.rel_wait_exchange);
        llWallet = (LinearLayout) view.findViewById(R.id.ll_wallet);
        llCollection = (LinearLayout) view.findViewById(R.id.ll_collection);
        llAddress = (LinearLayout) view.findViewById(R.id.ll_address);
        llCoupon = (LinearLayout) view.findViewById(R.id.ll_coupon);
        llService = (LinearLayout) view.findViewById(R.id.ll_service);
        llShare = (LinearLayout) view.findViewById(R.id.ll_share);

        tvWaitPayCount = (TextView) view.findViewById(R.id.tv_wait_pay_count);
        tvWaitSendCount = (TextView) view.findViewById(R.id.tv_wait_send_count);
        tvWaitReceiveCount = (TextView) view.findViewById(R.id.tv_wait_receive_count);
        tvWaitEvaluateCount = (TextView) view.findViewById(R.id.tv_wait_evaluate_count);
        tvWaitExchangeCount = (TextView) view.findViewById(R.id.tv_wait_exchange_count);

        tvMsgCount = (TextView) view.findViewById(R.id.tv_msg_count);//消息数

        /**
         *注册监听事件
         */
        relUserInfo.setOnClickListener(this);
        llNotLogin.setOnClickListener(this);

        ivUserIcon.setOnClickListener(this);
        tvUserNick.setOnClickListener(this);
        ivMsg.setOnClickListener(this);
        ivSetting.setOnClickListener(this);

        relWaitExchange.setOnClickListener(this);
        llAllOrders.setOnClickListener(this);
        relWaitPay.setOnClickListener(this);
        relWaitSend.setOnClickListener(this);
        relWaitTake.setOnClickListener(this);
        relWaitEvaluation.setOnClickListener(this);
        llWallet.setOnClickListener(this);
        llCoupon.setOnClickListener(this);
        llCollection.setOnClickListener(this);
        llAddress.setOnClickListener(this);
        llService.setOnClickListener(this);
        llShare.setOnClickListener(this);
        tvBalance.setOnClickListener(this);
    }

    /**
     * 用于检验用户登录状态，调整为用户尚未登录的显示界面
     */
    public void initUserStatus() {
        // Only the logged-out branch clears the order badges. When logged in, the badges keep
        // whatever bindUserInfo last set.
        if (UserUtils.isLogin()) {
            relUserInfo.setVisibility(View.VISIBLE);
            llNotLogin.setVisibility(View.GONE);
        } else {
            relUserInfo.setVisibility(View.GONE);
            llNotLogin.setVisibility(View.VISIBLE);
            judgeLoginUI(false);
        }
    }

    /**
     * 用于调整原先界面样式，使用判断标准是用户是否已经登录
     */
    private void judgeLoginUI(boolean isLogin) {
        // Only false has an effect: it hides all five order badges. Passing true changes nothing.
        if (!isLogin) {
            tvWaitPayCount.setVisibility(View.GONE);
            tvWaitSendCount.setVisibility(View.GONE);
            tvWaitReceiveCount.setVisibility(View.GONE);
            tvWaitEvaluateCount.setVisibility(View.GONE);
            tvWaitExchangeCount.setVisibility(View.GONE);
        }
    }

    /**
     * 更新未读消息数量
     */
    public void setUnreadCount(int unread) {
        // Zero or a negative count hides the badge. A positive count is shown as its decimal text
        // with no cap, e.g. 3 shows "3" and 250 shows "250".
        if (unread > 0) {
            tvMsgCount.setVisibility(View.VISIBLE);
            tvMsgCount.setText(String.valueOf(unread));


        } else {
            tvMsgCount.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定用户信息
     */
    public void bindUserInfo(UserInfoResponse response) {
        // With a response, the avatar, nickname and balance come from it and the order badges are
        // refreshed. With null, the avatar and name fall back to values read from UserUtils, the
        // balance shows zero, and the order badges are left as they were.
        if (response != null) {
            ImageUtils.load(ivUserIcon, response.getHead_url(), R.drawable.default_person);
            tvUserNick.setText(response.getNickname());
            // Formats with two decimals in the default locale, so a user_money of 12.5 shows as
            // ¥12.50. %.2f accepts only floating-point or BigDecimal values and throws for other
            // types.
            tvBalance.setText(String.format("¥%.2f", response.getUser_money()));

            judgeTagPoint(response);
        } else {
            ImageUtils.load(ivUserIcon, UserUtils.getUserImageUrl(), R.drawable.default_person);
            tvUserNick.setText(UserUtils.getUserName());
            // 0D keeps the argument a double so %.2f accepts it, giving ¥0.00.
            tvBalance.setText(String.format("¥%.2f", 0D));
        }
    }

    /**
     * 用于调整界面上面显示的提示小红点数量
     */
    private void judgeTagPoint(UserInfoResponse response) {
        // Each status uses the same rule: a count above zero shows the badge with the number, and
        // zero or less hides it. For example, 2 unpaid orders shows "2". The exchange badge is not
        // touched here.
        if (response.getNot_pay_num() > 0) {
            tvWaitPayCount.setVisibility(View.VISIBLE);
            tvWaitPayCount.setText(String.valueOf(response.getNot_pay_num()));
        } else {
            tvWaitPayCount.setVisibility(View.GONE);
        }

        if (response.getNot_shipping_num() > 0) {
            tvWaitSendCount.setVisibility(View.VISIBLE);
            tvWaitSendCount.setText(String.valueOf(response.getNot_shipping_num()));
        } else {
            tvWaitSendCount.setVisibility(View.GONE);
        }

        if (response.getNot_received_num() > 0) {
            tvWaitReceiveCount.setVisibility(View.VISIBLE);
            tvWaitReceiveCount.setText(String.valueOf(response.getNot_received_num()));
        } else {
            tvWaitReceiveCount.setVisibility(View.GONE);
        }

        if (response.getNot_order_coment_num() > 0) {
            tvWaitEvaluateCount.setVisibility(View.VISIBLE);
            tvWaitEvaluateCount.setText(String.valueOf(response.getNot_order_coment_num()));
        } else {
            tvWaitEvaluateCount.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Login is checked on each click, not once at bind time, so a click after logout goes to
        // the login page even if the panels were not refreshed. When logged out, every registered
        // view, whatever its id, opens LoginFragment as a sibling fragment.
        if (UserUtils.isLogin()) {
            switch (view.getId()) {
                case R.id.iv_user_icon:
                    // Most branches pass the hosting activity and a fixed code to TJ.onEvent
                    // before navigating, with a different code per entry. ll_share and tv_balance
                    // do not.
                    TJ.onEvent(fragment.getActivity(), "e0001");
                    view.getContext().startActivity(new Intent(view.getContext(), SettingUserInfoActivity.class));
                    break;
                // The message, settings, exchange, collection, coupon, address and service entries
                // open sibling fragments through the parent. getParentFragment must return a
                // MainFragment, or the cast throws.
                case R.id.iv_msg:
                    TJ.onEvent(fragment.getActivity(), "e0002");
                    ((MainFragment) fragment.getParentFragment()).startBrotherFragment(MessageListFragment.newInstance());
                    break;
                case R.id.iv_setting:
                    TJ.onEvent(fragment.getActivity(), "e0003");
                    ((MainFragment) fragment.getParentFragment()).startBrotherFragment(SettingFragment.newInstance());
                    break;

                case R.id.rel_wait_pay:
                    TJ.onEvent(fragment.getActivity(), "e0013");
                    // Each status tile opens OrderListActivity with a tab_index extra taken from
                    // that activity's constants. Adding a tile needs a matching constant there.
                    Intent intent = new Intent(view.getContext(), OrderListActivity.class);
                    intent.putExtra("tab_index", OrderListActivity.TAB_INDEX_PAY);
                    view.getContext().startActivity(intent);
                    break;
                case R.id.rel_wait_send:
                    TJ.onEvent(fragment.getActivity(), "e0014");
                    Intent sendIntent = new Intent(view.getContext(), OrderListActivity.class);
                    sendIntent.putExtra("tab_index", OrderListActivity.TAB_INDEX_SEND);
                    view.getContext().startActivity(sendIntent);
                    break;
                case R.id.rel_wait_take:
                    TJ.onEvent(fragment.getActivity(), "e0015");
                    Intent takeIntent = new Intent(view.getContext(), OrderListActivity.class);
                    takeIntent.putExtra("tab_index", OrderListActivity.TAB_INDEX_RECEIVE);
                    view.getContext().startActivity(takeIntent);
                    break;
                case R.id.rel_wait_evaluation:
                    TJ.onEvent(fragment.getActivity(), "e0016");
                    Intent evaluationIntent = new Intent(view.getContext(), OrderListActivity.class);
                    evaluationIntent.putExtra("tab_index", OrderListActivity.TAB_INDEX_EVALUATION);
                    view.getContext().startActivity(evaluationIntent);
                    break;
                // The exchange tile opens the same ContactServiceFragment as ll_service, not an
                // order tab.
                case R.id.rel_wait_exchange:
                    TJ.onEvent(fragment.getActivity(), "e0017");
                    ((MainFragment) fragment.getParentFragment()).startBrotherFragment(ContactServiceFragment.newInstance());
                    break;

                // Passes no tab_index extra, so the tab is left to OrderListActivity's default. It
                // starts from the fragment's activity rather than the clicked view's context.
                case R.id.ll_all_orders:
                    TJ.onEvent(fragment.getActivity(), "e0012");
                    fragment.getActivity().startActivity(new Intent(fragment.getActivity(), OrderListActivity.class));
                    break;
                // Both this entry and tv_balance below open MyPurchaseActivity.
                case R.id.ll_wallet:
                    TJ.onEvent(fragment.getActivity(), "e0018");
                    view.getContext().startActivity(new Intent(view.getContext(), MyPurchaseActivity.class));
                    break;
                case R.id.ll_collection:
                    TJ.onEvent(fragment.getActivity(), "e0019");
                    ((MainFragment) fragment.getParentFragment()).startBrotherFragment(CollectionFragment.newInstance());
                    break;
                case R.id.ll_coupon:
                    TJ.onEvent(fragment.getActivity(), "e0021");
                    ((MainFragment) fragment.getParentFragment()).startBrotherFragment(CouponListFragment.newInstance());
                    break;
                case R.id.ll_address:
                    TJ.onEvent(fragment.getActivity(), "e0020");
                    ((MainFragment) fragment.getParentFragment()).startBrotherFragment(AddressListFragment.newInstance("收货地址", 1));
                    break;
                case R.id.ll_service:
                    TJ.onEvent(fragment.getActivity(), "e0022");
                    ((MainFragment) fragment.getParentFragment()).startBrotherFragment(ContactServiceFragment.newInstance());
                    break;
                case R.id.ll_share://分享
                    // The dialog is created before the request so the callback in initReqShared
                    // can use it. It is built from the fragment's context with pathType_my and
                    // kept for later clicks.
                    if (shareDialog == null) {
                        shareDialog = new ShareDialog(fragment.getContext(), ShareDialog.pathType_my);
                    }

                    initReqShared(view.getContext());

                    break;
                case R.id.tv_balance://我的钱包
                    view.getContext().startActivity(new Intent(view.getContext(), MyPurchaseActivity.class));
                    break;
            }
        } else {
            ((MainFragment) fragment.getParentFragment()).startBrotherFragment(LoginFragment.newInstance());
        }
    }

    /**
     * 分享前获取数据
     */
    private void initReqShared(final Context context) {
        // Sends the current login token, share type "1" and an empty goods id, so no particular
        // goods is tied to this share.
        SharedRequest request = new SharedRequest();
        request.setLogin_token(UserUtils.getToken());
        request.setShare_type("1");
        request.setGoods_id("");

        // The catch covers only exceptions thrown by the sharedRequest call itself. It prints the
        // stack trace, and the click then shows nothing.
        try {
            Api.sharedRequest(request, new HttpResponseListener<SharedResponse>() {
                @Override
                public void onResponseSuccess(SharedResponse response, Integer status, String errorMsg) throws Exception {
                    // The dialog is shown only from this callback. Status 0 hands the response and
                    // context to the dialog and shows it; any other status shows a toast instead.
                    if (status == 0) {
                        shareDialog.setSharedResponse(response, context);
                        shareDialog.show();
                    } else {
                        Toaster.show("没有可分享的信息");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void unbind() {

    }
}
