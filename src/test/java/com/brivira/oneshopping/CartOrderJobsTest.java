/*
 * Robolectric end-to-end tests of the cart, order confirmation, payment and order screens. Each
 * test launches the app through AppHost against a new local shop server, drives screens by
 * clicking shown views and waits for the server's answers with AppHost.waitUntil. Toasts, dialogs,
 * popups and started activities are read through Robolectric shadows, and new activities are
 * created explicitly with open or AppHost.next, because Robolectric only records their starts. The
 * helpers at the end find views by id or by text among shown views only, since tab fragments reuse
 * ids.
 */
package com.brivira.oneshopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivira.oneshopping.main.order.activity.EvaluateActivity;
import com.brivira.oneshopping.main.order.activity.KalmanNoActivity;
import com.brivira.oneshopping.main.order.activity.OrderDetailActivity;
import com.brivira.oneshopping.main.order.activity.OrderListActivity;
import com.brivira.oneshopping.main.order.activity.OrderShippingActivity;
import com.brivira.oneshopping.main.user.activity.MyPurchaseActivity;
import com.brivira.oneshopping.utils.UserUtils;
import com.brivira.oneshopping.view.widget.PayDialog;
import com.brivira.oneshopping.wxapi.WXPayEntryActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * One test per job: the cart tab, order confirmation, a virtual order, payment, my orders and the
 * order detail, each from the app's start against a fresh shop stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CartOrderJobsTest {

    @After
    public void stopServer() {
        // Runs after a failed test too, so a failure never leaves the port taken or activities
        // alive for the next test.
        AppHost.stopServer();
    }

    @Test
    public void cartTabListsChecksCountsEditsAndSettles() throws Exception {
        Activity main = AppHost.mainScreen();
        // Index 2 of the bottom bar is the cart tab.
        tab(main, 2);
        // Before login the cart shows the sign-in prompt and its recommended items.
        AppHost.waitForText(main, "登录后可同步账号中的购物车商品");
        AppHost.waitForText(main, "视频会员月卡");
        // signIn works on main, so the login screen opens within the same activity's window.
        AppHost.waitForText(main, "去登录").performClick();
        AppHost.signIn(main);
        // After login the cart's lines load under their warehouse heading.
        AppHost.waitForText(main, "华东中心仓");
        // The id recurs in hidden tab fragments, so only the shown list is taken.
        RecyclerView cart = (RecyclerView) shown(main, R.id.recyclerView);
        check(cart, "每日坚果礼盒");
        check(cart, "不锈钢保温杯");
        // Checked: two nut boxes at 62.00 and one cup at 79.00 make 124 + 79 = 203.00 over two
        // lines.
        assertTotal(main, "¥ 203.00", "去结算(2)");
        row(cart, "不锈钢保温杯").findViewById(R.id.rlSub).performClick();
        // Asserted right after the click without waiting, so the refusal at count 1 comes from the
        // app itself.
        assertEquals("不能再减了呦", ShadowToast.getTextOfLatestToast());
        // One more nut box: 3 × 62 + 79 = 265.00.
        assertNull(add(cart, "每日坚果礼盒"));
        assertEquals("3", count(cart, "每日坚果礼盒"));
        assertTotal(main, "¥ 265.00", "去结算(2)");
        // the shop has 30 of this cup
        String refused = null;
        // Presses until the shop refuses, at most 40 times, so a missing refusal still ends the
        // loop.
        for (int i = 0; i < 40 && refused == null; i++) {
            refused = add(cart, "不锈钢保温杯");
        }
        // The shop refuses once the count would pass its stock, and the count stays at 30.
        assertEquals("商品库存不足", refused);
        assertEquals("30", count(cart, "不锈钢保温杯"));
        // 3 × 62 + 30 × 79 = 186 + 2370 = 2556.00.
        assertTotal(main, "¥ 2556.00", "去结算(2)");

        // all lines, the invalid one too: the shop refuses to settle it
        shown(main, R.id.imgAll).performClick();
        AppHost.idle();
        // Check-all adds the invalid line: 2685 − 2556 = 129.00 for it, over three lines.
        assertTotal(main, "¥ 2685.00", "去结算(3)");
        // Clears earlier toasts so the wait below can only see the shop's answer.
        ShadowToast.reset();
        shown(main, R.id.btnPay).performClick();
        AppHost.waitUntil(() -> "商品数据请求有误".equals(ShadowToast.getTextOfLatestToast()));
        // A second tap on check-all unchecks every line.
        shown(main, R.id.imgAll).performClick();
        AppHost.idle();
        assertTotal(main, "¥ 0.00", "去结算(0)");

        // settleBoth checks both lines again; the confirmation shows the cups' quantity of 30 and
        // the same 2556.0 total.
        settleBoth(main);
        AppHost.waitForText(main, "数量: 30");
        AppHost.waitForText(main, "2556.0");
        shown(main, R.id.rlBack).performClick();
        // Back on the cart, both lines are still checked.
        AppHost.waitForText(main, "去结算(2)");

        // Edit mode: two check-all taps leave nothing selected, so delete is refused with a toast.
        shown(main, R.id.tvEdit).performClick();
        shown(main, R.id.imgAll).performClick();
        shown(main, R.id.imgAll).performClick();
        AppHost.idle();
        shown(main, R.id.btnDel).performClick();
        assertEquals("请选择要删除的商品", ShadowToast.getTextOfLatestToast());
        check(cart, "每日坚果礼盒");
        // Moving goods to favourites needs the shop's answer, hence the wait on its toast.
        shown(main, R.id.btnAddCollect).performClick();
        AppHost.waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // Deleting the checked nut box removes its row once the shop answers.
        shown(main, R.id.btnDel).performClick();
        AppHost.waitUntil(() -> AppHost.find(cart, "每日坚果礼盒") == null);
        // The invalid group's clear button asks for confirmation before the invalid item is
        // removed.
        row(cart, "无效商品").findViewById(R.id.rlAllClear).performClick();
        tap(dialogWith("确认要删除无效商品吗?"), "确定");
        AppHost.waitUntil(() -> AppHost.find(cart, "复古蓝牙音箱") == null);
        check(cart, "不锈钢保温杯");
        // Deleting the last line empties the cart, which then shows its empty state and
        // recommendations.
        shown(main, R.id.btnDel).performClick();
        AppHost.waitForText(main, "购物车还是空的");
        AppHost.waitForText(main, "猜你喜欢");
        // The empty cart's button switches to the shop's home tab, and the empty-cart text is no
        // longer shown.
        shown(main, R.id.tvShopNoPro).performClick();
        AppHost.waitForText(main, "今日限时购");
        assertNull(AppHost.find(main.getWindow().getDecorView(), "购物车还是空的"));
    }

    @Test
    public void orderConfirmationAddsAnAddressTakesACouponAndSubmits() throws Exception {
        // Logged in, with the "me" tab left showing.
        Activity main = AppHost.login();
        // the account starts without addresses
        AppHost.call(4004, "address_id", 1);
        AppHost.call(4004, "address_id", 2);
        settleBoth(main);
        AppHost.waitForText(main, "请添加收货地址");
        // The same two lines as before: 2 × 62 + 79 = 203.0.
        AppHost.waitForText(main, "203.0");
        shown(main, R.id.btnSubmit).performClick();
        // Submitting without an address is refused with a toast.
        AppHost.waitUntil(() -> "请选择收货地址信息".equals(ShadowToast.getTextOfLatestToast()));

        shown(main, R.id.rlAddressLayout).performClick();
        // The address list starts empty; its add button opens the new-address form.
        AppHost.waitForText(main, "您还没有收货地址，快去新增一个吧");
        shown(main, R.id.tvPutAddress).performClick();
        AppHost.waitForText(main, "新增地址");
        ((TextView) shown(main, R.id.etConsignee)).setText("王五");
        ((TextView) shown(main, R.id.etPhone)).setText("13700137000");
        ((TextView) shown(main, R.id.etAddress)).setText("中山路1号");
        // Province, city and district each open a new list dialog; waiting until the latest dialog
        // changes makes sure the click lands on the new one rather than the one before.
        for (int level : new int[]{R.id.tvCapital, R.id.tvCity, R.id.tvCounty}) {
            AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
            shown(main, level).performClick();
            AppHost.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
            // Picks the first entry at each level; the chosen region appears in the saved
            // address's text below.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        }
        // Saving returns to the address list with the new entry.
        shown(main, R.id.btnSure).performClick();
        TextView added = AppHost.waitForText(main, "北京市 北京市 朝阳区 中山路1号");
        // Tapping the entry's row picks it and returns to the confirmation with its consignee
        // filled in.
        item(added).performClick();
        AppHost.waitForText(main, "确认订单");
        AppHost.waitForText(main, "王五");

        // The coupon sheet's 20-off coupon brings 203.0 down to 183.0.
        shown(main, R.id.rlDiscounts).performClick();
        Dialog sheet = dialogWith("满100减20");
        item(AppHost.find(sheet.getWindow().getDecorView(), "满100减20")).performClick();
        AppHost.waitForText(main, "-¥ 20.0");
        AppHost.waitForText(main, "183.0");
        shown(main, R.id.btnSubmit).performClick();
        Dialog pay = dialogWith("支付宝");
        // Submitting opens the app's own PayDialog with the amount to two decimals.
        assertTrue(pay instanceof PayDialog);
        assertTrue(AppHost.texts(pay.getWindow().getDecorView()).contains("请尽快完成付款 金额¥183.00元"));
    }

    @Test
    public void virtualOrderTakesPlatformAndAccountThenPays() throws Exception {
        Activity main = AppHost.mainScreen();
        // Logged out, the cart tab still recommends the virtual membership card; its row opens its
        // goods page.
        tab(main, 2);
        item(AppHost.waitForText(main, "视频会员月卡")).performClick();
        // Waits for the goods page's buy button to show.
        AppHost.waitUntil(() -> shown(main, R.id.llBuy) != null);
        // The first buy tap asks for login; after signIn the goods page is back, and a second tap
        // opens the spec chooser, confirmed with tvSure.
        shown(main, R.id.llBuy).performClick();
        AppHost.signIn(main);
        AppHost.waitUntil(() -> shown(main, R.id.llBuy) != null);
        shown(main, R.id.llBuy).performClick();
        AppHost.waitUntil(() -> shown(main, R.id.tvSure) != null);
        shown(main, R.id.tvSure).performClick();
        // The virtual confirmation asks for a member account and shows a default platform and the
        // 19.8 price.
        AppHost.waitForText(main, "会员账号");
        AppHost.waitForText(main, "腾讯视频客户端");
        AppHost.waitForText(main, "19.8");

        shown(main, R.id.btnSubmit).performClick();
        // Asserted without waiting, so an empty account is refused by the app itself.
        assertEquals("请输入账号或手机号", ShadowToast.getTextOfLatestToast());

        shown(main, R.id.rlSelectPlatfrom).performClick();
        // Robolectric records the popup that the platform row shows.
        PopupWindow platforms = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Lets the popup lay out, so the wheel has a height to aim at.
        AppHost.idle();
        View wheel = platforms.getContentView().findViewById(R.id.wl_one);
        // a tap one row below the middle turns the wheel to the next platform
        float y = wheel.getHeight() / 2f + 40 * main.getResources().getDisplayMetrics().density;
        // Down and up at the same point never pass the touch slop, so WheelView treats them as a
        // tap: rows = round(40dp / 40dp) = 1, and the wheel settles one item on.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 100, y, 0));
        // Confirming the popup puts the second platform on the confirmation.
        AppHost.find(platforms.getContentView(), "确定").performClick();
        AppHost.waitForText(main, "爱奇艺客户端");

        ((TextView) shown(main, R.id.etTips)).setText("13912345678");
        // With an account entered, submit opens a confirmation dialog listing the goods type, the
        // account and the price.
        shown(main, R.id.btnSubmit).performClick();
        Dialog confirm = dialogWith("订单确认");
        assertTrue(AppHost.texts(confirm.getWindow().getDecorView()).containsAll(
                Arrays.asList("会员", "13912345678", "¥ 19.8")));
        // Confirming creates the order and opens the pay dialog; paying from the balance leads to
        // the order's detail screen.
        tap(confirm, "确定");
        Dialog pay = dialogWith("余额支付");
        payWith(pay, "余额支付");
        Activity detail = open(main, OrderDetailActivity.class);
        AppHost.waitForText(detail, "视频会员月卡");
        // A virtual order's detail offers its card code.
        AppHost.waitForText(detail, "查看卡密");
    }

    @Test
    public void payDialogPaysThroughEachChannel() throws Exception {
        Activity main = AppHost.login();
        settleBoth(main);
        // The confirmation already holds the account's address, so submit goes straight to
        // payment.
        AppHost.waitForText(main, "张三");
        shown(main, R.id.btnSubmit).performClick();
        Dialog pay = dialogWith("支付宝");
        assertTrue(AppHost.texts(pay.getWindow().getDecorView()).containsAll(Arrays.asList(
                "请尽快完成付款 金额¥203.00元", "余额支付", "500.0元", "微信支付")));
        // The dialog lists the 203.00 amount, the channels and the 500.0 balance.
        pay.findViewById(R.id.btn_buy_now).performClick();
        // No channel is checked yet, so the buy button is refused at once.
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());

        // Alipay's stand-in answers unpaid: the order waits in my orders
        payWith(pay, "支付宝");
        Activity orders = open(main, OrderListActivity.class);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // The order of three pieces at 203.00 (two boxes and one cup) waits unpaid in the
        // all-orders list.
        AppHost.waitUntil(() -> "待付款".equals(status(list(orders, 0), "共3件，订单金额¥203.00")));
        // Kept for its own buy button, which opens the pay dialog again for this order.
        View mine = row(list(orders, 0), "共3件，订单金额¥203.00");

        // WeChat: the SDK finds no WeChat app; WeChat's answer (cancelled) comes back through
        // WXPayEntryActivity
        mine.findViewById(R.id.btn_buy_now).performClick();
        Dialog again = dialogWith("微信支付");
        // With no WeChat app in the Robolectric environment, the SDK logs a failed send and the
        // dialog stays open.
        payWith(again, "微信支付");
        AppHost.waitUntil(() -> ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(log -> log.msg.startsWith("sendReq failed")));
        assertTrue(again.isShowing());
        // The cancel answer travels through WXPayEntryActivity and the event bus, and the dialog
        // closes on it.
        answerFromWeChat(orders, BaseResp.ErrCode.ERR_USER_CANCEL);
        AppHost.waitUntil(() -> !again.isShowing());

        // still unpaid: the balance pays it, for real
        mine.findViewById(R.id.btn_buy_now).performClick();
        // The balance pays the same order, which moves to the to-ship status.
        payWith(dialogWith("微信支付"), "余额支付");
        AppHost.waitUntil(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        AppHost.waitUntil(() -> "待发货".equals(status(list(orders, 0), "共3件，订单金额¥203.00")));
        // the wallet shows the balance it paid from
        tab(main, 3);
        // Tab 3 is "me"; its wallet entry opens the purchase screen.
        AppHost.waitUntil(() -> shown(main, R.id.ll_wallet) != null);
        shown(main, R.id.ll_wallet).performClick();
        // 500 − 203 = 297.00 left in the wallet.
        AppHost.waitForText(open(main, MyPurchaseActivity.class), "¥297.00");
    }

    @Test
    public void myOrdersByStatusWithPagingAndTheirActions() throws Exception {
        Activity main = AppHost.login();
        // ten more unpaid orders, placed earlier: seventeen in all
        for (int i = 0; i < 10; i++) {
            // One unit of goods 105 per order, bought at once to address 1 with action 3000.
            Map<String, Object> line = new HashMap<>();
            line.put("goods_id", 105);
            line.put("goods_num", 1);
            AppHost.call(3000, "address_id", 1, "is_buy_now", 1, "goods_list", Collections.singletonList(line));
        }
        tab(main, 3);
        AppHost.waitUntil(() -> shown(main, R.id.ll_all_orders) != null);
        shown(main, R.id.ll_all_orders).performClick();
        Activity orders = open(main, OrderListActivity.class);
        // The first page holds 15 orders.
        AppHost.waitUntil(() -> list(orders, 0).getAdapter().getItemCount() == 15);
        SmartRefreshLayout refresh = orders.findViewById(R.id.refreshLayout);
        // Load-more is asked for only after the first refresh has finished.
        AppHost.waitUntil(() -> refresh.getState() == RefreshState.None);
        refresh.autoLoadMore();
        // The second page brings the remaining 2, for 17 in all.
        AppHost.waitUntil(() -> list(orders, 0).getAdapter().getItemCount() == 17);

        // cancelling reloads the list from its first page
        AppHost.find(list(orders, 0), "取消订单").performClick();
        // Cancels the first cancellable order shown.
        tap(dialogWith("您确定要取消订单吗?"), "确定");
        AppHost.waitUntil(() -> "订单已取消".equals(ShadowToast.getTextOfLatestToast()));
        AppHost.waitUntil(() -> AppHost.find(list(orders, 0), "已取消") != null);
        // Seventeen orders still exist, but the reload shows only the first page of 15.
        assertEquals(15, list(orders, 0).getAdapter().getItemCount());

        // each tab lists its status only
        int[] tabs = {R.id.tab_wait_pay, R.id.tab_wait_send, R.id.tab_wait_receive, R.id.tab_wait_evaluation};
        // Page i + 1 of the order pager belongs to tab i; page 0 lists all orders.
        String[] status = {"待付款", "待发货", "待收货", "待评价"};
        // Ten orders wait for payment once one has been cancelled.
        int[] counts = {10, 1, 1, 2};
        for (int i = 0; i < tabs.length; i++) {
            orders.findViewById(tabs[i]).performClick();
            int index = i + 1;
            // Waits for rows to be bound before checking each row's status text.
            AppHost.waitUntil(() -> list(orders, index).getChildCount() > 0);
            RecyclerView list = list(orders, index);
            assertEquals(counts[i], list.getAdapter().getItemCount());
            // Only the rows currently bound are checked.
            for (int row = 0; row < list.getChildCount(); row++) {
                assertEquals(status[i], ((TextView) list.getChildAt(row).findViewById(R.id.tv_status)).getText().toString());
            }
        }

        // pay from the list
        orders.findViewById(R.id.tab_wait_pay).performClick();
        AppHost.waitUntil(() -> list(orders, 1).getChildCount() > 0);
        list(orders, 1).getChildAt(0).findViewById(R.id.btn_buy_now).performClick();
        payWith(dialogWith("余额支付"), "余额支付");
        // Paying one leaves 9 unpaid.
        AppHost.waitUntil(() -> list(orders, 1).getAdapter().getItemCount() == 9);

        // receive, then what the later states offer
        orders.findViewById(R.id.tab_wait_receive).performClick();
        AppHost.waitUntil(() -> AppHost.find(list(orders, 3), "确认收货") != null);
        AppHost.find(list(orders, 3), "确认收货").performClick();
        AppHost.waitUntil(() -> "确认收货成功".equals(ShadowToast.getTextOfLatestToast()));
        // Receiving the single to-receive order empties that tab and moves the order to
        // evaluation.
        AppHost.waitUntil(() -> list(orders, 3).getAdapter().getItemCount() == 0);
        orders.findViewById(R.id.tab_wait_evaluation).performClick();
        AppHost.waitUntil(() -> "待评价".equals(status(list(orders, 4), "订单号: 2024042511000005")));
        // Its evaluation button opens the evaluation screen; the virtual order's row offers its
        // card code instead.
        row(list(orders, 4), "订单号: 2024042511000005").findViewById(R.id.btn_evaluation).performClick();
        open(orders, EvaluateActivity.class);
        row(list(orders, 4), "订单号: 2024042120000004").findViewById(R.id.btn_see_kalman).performClick();
        open(orders, KalmanNoActivity.class);
        orders.findViewById(R.id.tab_wait_send).performClick();
        // The order paid above joins the one already waiting to ship, making 2.
        AppHost.waitUntil(() -> list(orders, 2).getAdapter().getItemCount() == 2);
        // Tracking opens the shipping screen.
        AppHost.find(list(orders, 2), "查看物流").performClick();
        open(orders, OrderShippingActivity.class);
    }

    @Test
    public void orderDetailTracksReceivesEvaluatesAndShowsCardCodes() throws Exception {
        Activity main = AppHost.login();
        tab(main, 3);
        // The to-receive entry on "me" opens the order list on that tab, page 3.
        AppHost.waitUntil(() -> shown(main, R.id.rel_wait_take) != null);
        shown(main, R.id.rel_wait_take).performClick();
        Activity orders = open(main, OrderListActivity.class);
        AppHost.waitUntil(() -> AppHost.find(list(orders, 3), "订单号: 2024042511000005") != null);
        // Tapping the row's root opens the order's detail.
        row(list(orders, 3), "订单号: 2024042511000005").findViewById(R.id.ll_root).performClick();
        Activity detail = open(orders, OrderDetailActivity.class);
        AppHost.waitForText(detail, "待收货");
        AppHost.waitForText(detail, "李四 13900139000");

        // The shipping screen lists the carrier and its tracking entries, down to the order's
        // submission.
        detail.findViewById(R.id.btn_check_flow).performClick();
        Activity shipping = open(detail, OrderShippingActivity.class);
        AppHost.waitForText(shipping, "顺丰速运");
        AppHost.waitForText(shipping, "您的包裹已由顺丰速运揽收，正在派送");
        AppHost.waitForText(shipping, "您的订单已提交，等待付款");

        // Confirming receipt moves the detail's status to awaiting evaluation.
        detail.findViewById(R.id.btn_received).performClick();
        tap(dialogWith("您要确认收货吗?"), "确定");
        AppHost.waitForText(detail, "待评价");
        detail.findViewById(R.id.btn_evaluation).performClick();
        Activity evaluate = open(detail, EvaluateActivity.class);
        // Submit starts disabled; whitespace-only text is then refused with a toast.
        assertFalse(evaluate.findViewById(R.id.btn_submit).isEnabled());
        ((TextView) evaluate.findViewById(R.id.etv_input)).setText("   ");
        evaluate.findViewById(R.id.btn_submit).performClick();
        AppHost.waitUntil(() -> "请填写评价内容".equals(ShadowToast.getTextOfLatestToast()));
        ((TextView) evaluate.findViewById(R.id.etv_input)).setText("音质很好，续航也长");
        // The nine-character review counts as 9 of a 500-character limit.
        AppHost.waitForText(evaluate, "9/500");
        evaluate.findViewById(R.id.cb_anonymous).performClick();
        // Posted anonymously; the screen finishes with a success toast.
        evaluate.findViewById(R.id.btn_submit).performClick();
        AppHost.waitUntil(evaluate::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        orders.findViewById(R.id.tab_wait_evaluation).performClick();
        // The evaluated order leaves the evaluation tab, which keeps 2.
        AppHost.waitUntil(() -> list(orders, 4).getAdapter().getItemCount() == 2);
        assertNull(AppHost.find(list(orders, 4), "订单号: 2024042511000005"));
        orders.findViewById(R.id.tab_all).performClick();
        // All seven orders load; scrolling makes sure the evaluated order's row is bound.
        AppHost.waitUntil(() -> list(orders, 0).getAdapter().getItemCount() == 7);
        list(orders, 0).scrollToPosition(2);
        AppHost.waitUntil(() -> "已完成".equals(status(list(orders, 0), "订单号: 2024042511000005")));
        // Completed orders hide the evaluation button.
        assertEquals(View.GONE, row(list(orders, 0), "订单号: 2024042511000005").findViewById(R.id.btn_evaluation).getVisibility());

        // the card code of the virtual order, from its detail
        Intent intent = new Intent(main, OrderDetailActivity.class).putExtra("order_no", "2024042120000004");
        // The detail opens directly from the order-number extra.
        Activity virtual = AppHost.start(intent);
        AppHost.waitForText(virtual, "查看卡密").performClick();
        Activity card = open(virtual, KalmanNoActivity.class);
        AppHost.waitForText(card, "【官方卡密】视频会员月卡");
        // The card-code screen shows the goods and the 19.80 paid.
        AppHost.waitForText(card, "实付金额：¥19.80");
        // The code follows the five-character prefix 官方卡密: in its text.
        String code = AppHost.texts(card.getWindow().getDecorView()).stream()
                .filter(t -> t.startsWith("官方卡密:")).findFirst().get().substring(5);
        // Copy puts just the code on the clipboard and confirms with a toast.
        card.findViewById(R.id.btnCopy).performClick();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) card.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getText().toString());
    }

    // ---- helpers ----

    private static void tab(Activity main, int index) {
        ((ViewGroup) main.findViewById(R.id.bottombar)).getChildAt(index).performClick();
    }

    /** The shown view with this id (the tabs' hidden fragments reuse ids). */
    static View shown(Activity activity, int id) {
        // Looks only in the activity's window; dialogs have windows of their own.
        return AppHost.shown(activity.getWindow().getDecorView(), id);
    }

    /** The list row showing {@code text}. */
    static View row(RecyclerView list, String text) {
        // The first shown text match decides the row.
        return item(AppHost.find(list, text));
    }

    /** The list row that holds {@code view}. */
    static View item(View view) {
        // Climbs until the parent is the RecyclerView, so the view must lie inside one.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static void check(RecyclerView cart, String goods) {
        row(cart, goods).findViewById(R.id.checkbox).performClick();
        // Runs what the click posted before the next step reads the screen.
        AppHost.idle();
    }

    /** Checks the cart's two lines and settles them. */
    private static void settleBoth(Activity main) {
        tab(main, 2);
        // Waits for the cart lines to load after the tab switch.
        AppHost.waitForText(main, "华东中心仓");
        RecyclerView cart = (RecyclerView) shown(main, R.id.recyclerView);
        check(cart, "每日坚果礼盒");
        check(cart, "不锈钢保温杯");
        shown(main, R.id.btnPay).performClick();
        // Waits for the order confirmation screen.
        AppHost.waitForText(main, "确认订单");
    }

    private static String count(RecyclerView cart, String goods) {
        return ((TextView) row(cart, goods).findViewById(R.id.tvNum)).getText().toString();
    }

    /** Taps + on the line; returns the shop's refusal, or null when the count went up. */
    private static String add(RecyclerView cart, String goods) {
        // Cleared so an earlier toast cannot be taken for this press's refusal.
        ShadowToast.reset();
        String before = count(cart, goods);
        row(cart, goods).findViewById(R.id.rlAdd).performClick();
        // Ends on whichever comes first, a changed count or a toast; the result is null only when
        // the count changed.
        AppHost.waitUntil(() -> !count(cart, goods).equals(before) || ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    static void assertTotal(Activity main, String total, String settle) {
        assertEquals(total, ((TextView) shown(main, R.id.tvAllPrice)).getText().toString());
        assertEquals(settle, ((TextView) shown(main, R.id.btnPay)).getText().toString());
    }

    /** The dialog showing {@code text}, once it shows. */
    static Dialog dialogWith(String text) {
        Dialog[] found = new Dialog[1];
        AppHost.waitUntil(() -> {
            // Scans every dialog shown so far; the last showing dialog with the text wins.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                // Dismissed dialogs stay in the shadow's list, hence the isShowing check.
                if (dialog.isShowing() && AppHost.find(dialog.getWindow().getDecorView(), text) != null) {
                    found[0] = dialog;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static void tap(Dialog dialog, String text) {
        AppHost.find(dialog.getWindow().getDecorView(), text).performClick();
    }

    /** Checks the pay source in the pay dialog and taps 立即支付. */
    static void payWith(Dialog pay, String source) {
        ViewGroup sources = pay.findViewById(R.id.ll_pay_source_container);
        // Clicks every source row that contains the text, then buys; with no match the choice
        // stays as it was.
        for (int i = 0; i < sources.getChildCount(); i++) {
            if (AppHost.find(sources.getChildAt(i), source) != null) {
                sources.getChildAt(i).performClick();
            }
        }
        pay.findViewById(R.id.btn_buy_now).performClick();
    }

    /** The {@code type} activity {@code from} starts (other starts, such as permission requests, are passed over). */
    static Activity open(Activity from, Class<? extends Activity> type) {
        AppHost.waitUntil(() -> {
            Intent next = shadowOf(from).peekNextStartedActivity();
            // Starts of other activities, and starts without a component, are consumed and skipped
            // until the wanted one is next.
            if (next != null && (next.getComponent() == null || !next.getComponent().getClassName().equals(type.getName()))) {
                shadowOf(from).getNextStartedActivity();
                return false;
            }
            return next != null;
        });
        // next then consumes the wanted intent and creates the activity.
        return AppHost.next(from);
    }

    /** The order list of the tab at {@code index}, once its page shows. */
    static RecyclerView list(Activity orders, int index) {
        View[] page = new View[1];
        // The tag follows FragmentPagerAdapter's naming for the page at index in the vp_order
        // pager.
        AppHost.waitUntil(() -> {
            Fragment tab = ((FragmentActivity) orders).getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.vp_order + ":" + index);
            page[0] = tab == null ? null : tab.getView();
            // The page must be attached and shown, not just created off screen.
            return page[0] != null && page[0].isShown();
        });
        // Each page holds its own list under the same id.
        return page[0].findViewById(R.id.recyclerView);
    }

    /** The status shown on the order row with {@code text}, or null when no such row shows. */
    static String status(RecyclerView list, String text) {
        TextView found = AppHost.find(list, text);
        // Null both when no row shows the text and when that row is not bound.
        return found == null ? null : ((TextView) item(found).findViewById(R.id.tv_status)).getText().toString();
    }

    /** The logged-in user's request {@code action} with these more fields, answered. */
    /** WeChat hands its pay result back as it does to an app: to the app's WXPayEntryActivity. */
    private static void answerFromWeChat(Activity from, int errCode) {
        // A pay response with the given error code, as WeChat would send one.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        // toBundle writes the response fields for handleIntent to read back into a response.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        // The args address WXPayEntryActivity in this app's package.
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = from.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = bundle;
        args.content = "weixin://sendresp";
        // Robolectric only records the start; open creates the activity, so its onCreate handles
        // the intent.
        assertTrue(MMessageActV2.send(from, args));
        open(from, WXPayEntryActivity.class);
    }
}
