/*
 * Robolectric tests that log in through AppHost and work through the "me" tab's lists against the
 * seeded server: addresses, choosing an address for an order, collections, coupons, messages and
 * topping up the purchase card through PayDialog. Each test drives the screens with the Screens
 * helpers. Answers arrive on the main looper after each click, so checks poll with
 * AppHost.waitUntil. settle comes before assertions that something has not changed. The @After
 * freshShop lets pending answers land and then stops the server, so every test starts from the
 * seeded data.
 */
package com.brivira.oneshopping.main.user;

import static com.brivira.oneshopping.main.user.Screens.click;
import static com.brivira.oneshopping.main.user.Screens.row;
import static com.brivira.oneshopping.main.user.Screens.settle;
import static com.brivira.oneshopping.main.user.Screens.tab;
import static com.brivira.oneshopping.main.user.Screens.text;
import static com.brivira.oneshopping.main.user.Screens.type;
import static com.brivira.oneshopping.main.user.Screens.view;
import static com.brivira.oneshopping.main.user.Screens.waitForRow;
import static com.brivira.oneshopping.main.user.Screens.waitForToast;
import static com.brivira.oneshopping.main.user.Screens.waitForTop;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.brivira.oneshopping.AppHost;
import com.brivira.oneshopping.R;
import com.brivira.oneshopping.http.request.bean.Message;
import com.brivira.oneshopping.main.classify.fragment.GoodsFragment;
import com.brivira.oneshopping.main.order.fragment.OrderInfoFragment;
import com.brivira.oneshopping.main.user.fragment.AddressListFragment;
import com.brivira.oneshopping.main.user.fragment.CollectionFragment;
import com.brivira.oneshopping.view.widget.PayDialog;
import com.brivira.oneshopping.view.widget.PurchaseAmountDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/** The lists of the "me" tab: addresses, collections, coupons, messages and the purchase card. */
@RunWith(RobolectricTestRunner.class)
public class UserListsJobsTest {

    /**
     * Runs after every test, passing or failing, so the changes one test makes never reach the
     * next.
     */
    @After
    public void freshShop() {
        Screens.freshShop();
    }

    @Test
    public void addressesAreAddedEditedMadeDefaultAndDeleted() throws Exception {
        Activity main = AppHost.login();
        // 李四 is a seeded address; waiting for its row shows the list has loaded.
        click(main, R.id.ll_address);
        waitForRow(main, "李四");

        click(main, R.id.tvPutAddress);
        // Saving the empty form: the consignee is the first field checked.
        click(main, R.id.btnSure);
        waitForToast("请填写收货人");
        type(main, R.id.etConsignee, "王五");
        // Ten digits, one short, so the phone format check is the one that fails now.
        type(main, R.id.etPhone, "1360013600");
        type(main, R.id.etAddress, "南京路100号");
        click(main, R.id.btnSure);
        waitForToast("手机号格式错误");
        type(main, R.id.etPhone, "13600136000");
        // Choosing a city before a province is refused with a toast; the pickers must go province,
        // city, county in that order.
        click(main, R.id.tvCity);
        waitForToast("请选择 省");
        click(main, R.id.tvCapital);
        Screens.pick("上海市");
        click(main, R.id.tvCity);
        Screens.pick("上海市");
        click(main, R.id.tvCounty);
        Screens.pick("徐汇区");
        click(main, R.id.btnSure);
        waitForToast("添加成功");
        // a new address is made the default
        assertTrue(checkbox(waitForRow(main, "上海市 上海市 徐汇区 南京路100号")).isChecked());

        // Edits the seeded 李四 address; the editor has loaded once its street, 文三路90号, shows.
        row(main, "李四").findViewById(R.id.tvEdit).performClick();
        AppHost.waitForText(main, "文三路90号");
        // The changed street makes the list row show the whole updated address, checked just
        // below.
        type(main, R.id.etAddress, "文三路 100号");
        click(main, R.id.btnSure);
        waitForToast("更新成功");
        waitForRow(main, "浙江省 杭州市 西湖区 文三路 100号");

        // Ticking 李四's checkbox makes it the default; the wait needs both 李四 on and 王五, the
        // previous default, off.
        checkbox(row(main, "李四")).performClick();
        AppHost.waitUntil(() -> checked(main, "李四") && !checked(main, "王五"));
        // settle and then check again, so a late answer that flips the boxes back would fail the
        // test.
        settle();
        assertTrue(checkbox(row(main, "李四")).isChecked());
        // made the default with its whole address
        assertNotNull(row(main, "浙江省 杭州市 西湖区 文三路 100号"));
        // 张三 was not the default before and must not become one.
        assertFalse(checkbox(row(main, "张三")).isChecked());
        assertFalse(checkbox(row(main, "王五")).isChecked());

        // Deletion goes through the editor's delete button.
        row(main, "王五").findViewById(R.id.tvEdit).performClick();
        AppHost.waitForText(main, "南京路100号");
        click(main, R.id.btnDelAddress);
        waitForToast("删除成功");
        // Only 王五 goes; 张三 checks that the rest stay.
        AppHost.waitUntil(() -> row(main, "王五") == null);
        assertNotNull(row(main, "张三"));

        // more than a page: back from the editor, the list starts again from page 1
        for (int i = 1; i <= 14; i++) {
            // Adds 14 addresses through AppHost.call, bypassing the form. With the 2 left after
            // the delete that makes 16, so a refresh shows a first page of 15 and loading more
            // brings the 16th.
            AppHost.call(4002, "address_id", 0, "consignee", "收件人" + i, "phone", "13600136000",
                    "province", 11, "city", 1101, "district", 110105, "address", "中山路" + i + "号");
        }
        RecyclerView list = (RecyclerView) view(main, R.id.recyclerView);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) list.getAdapter();
        SmartRefreshLayout refresh = (SmartRefreshLayout) view(main, R.id.refreshLayout);
        refresh.autoRefresh();
        AppHost.waitUntil(() -> refresh.getState() == RefreshState.None && size(rows) == 15);
        refresh.autoLoadMore();
        AppHost.waitUntil(() -> refresh.getState() == RefreshState.None && size(rows) == 16);
        // Scrolls back to the top so 张三's row is attached again and row can find it.
        list.scrollToPosition(0);
        waitForRow(main, "张三").findViewById(R.id.tvEdit).performClick();
        AppHost.waitForText(main, "天河路385号");
        click(main, R.id.btnSure);
        waitForToast("更新成功");
        // 16 rows drop back to 15 once the list reloads after the save.
        AppHost.waitUntil(() -> size(rows) == 15);
        assertNotNull(row(main, "张三"));
    }

    /**
     * Counts the adapter's data, not the attached rows, so items scrolled out of view count too;
     * it relies on getItem giving null past the last item, and a null item inside the data would
     * end the count early.
     */
    private static int size(BaseQuickAdapter<?, ?> adapter) {
        int size = 0;
        while (adapter.getItem(size) != null) {
            size++;
        }
        return size;
    }

    private static CheckBox checkbox(View row) {
        return row.findViewById(R.id.checkbox);
    }

    /**
     * False when the row is absent, so this can be polled while the list reloads.
     */
    private static boolean checked(Activity main, String name) {
        View row = row(main, name);
        return row != null && checkbox(row).isChecked();
    }

    @Test
    public void anAddressIsPickedForAnOrder() throws Exception {
        Activity main = AppHost.login();
        // Tab 2 is the cart. 华东中心仓 shows once it has loaded, and settle lets the remaining answers
        // land before the row is used.
        tab(main, 2);
        AppHost.waitForText(main, "华东中心仓");
        settle();
        // Ticks one item, so the checkout button shows a count of 1.
        checkbox(row(main, "每日坚果礼盒")).performClick();
        AppHost.waitForText(main, "去结算(1)");
        click(main, R.id.btnPay);
        waitForTop(main, OrderInfoFragment.class);
        // 张三 is the address the order screen starts with.
        AppHost.waitForText(main, "张三");
        click(main, R.id.rlAddressLayout);
        waitForTop(main, AddressListFragment.class);
        // A row of the list opened from the order screen is chosen on click and returns to the
        // order.
        waitForRow(main, "李四").performClick();
        waitForTop(main, OrderInfoFragment.class);
        AppHost.waitForText(main, "浙江省 杭州市 西湖区 文三路90号");

        // going back from the list keeps the address picked
        click(main, R.id.rlAddressLayout);
        waitForTop(main, AddressListFragment.class);
        // rlBack leaves the list without choosing, so 李四 must still be the order's address.
        click(main, R.id.rlBack);
        waitForTop(main, OrderInfoFragment.class);
        settle();
        assertEquals("李四", text(main, R.id.tv_user_nick));
    }

    @Test
    public void aCollectedGoodsIsOpenedAndUncollected() throws Exception {
        Activity main = AppHost.login();
        click(main, R.id.ll_collection);
        waitForRow(main, "烟台红富士苹果");
        // Opens the goods page from a collection row; the price shows once it has loaded.
        row(main, "无线蓝牙耳机").performClick();
        waitForTop(main, GoodsFragment.class);
        AppHost.waitForText(main, "¥ 299.00");
        // The goods is collected, so imgCollect removes it from the collection.
        click(main, R.id.imgCollect);
        // Back on the list, which must reload without 无线蓝牙耳机.
        main.onBackPressed();
        waitForTop(main, CollectionFragment.class);
        AppHost.waitUntil(() -> row(main, "无线蓝牙耳机") == null);
        assertNotNull(row(main, "烟台红富士苹果"));
    }

    @Test
    public void couponsByStateAndRedeemingACode() throws Exception {
        Activity main = AppHost.login();
        click(main, R.id.ll_coupon);
        ViewPager pages = (ViewPager) view(main, R.id.vp_coupon);
        AppHost.waitForText(main, "无门槛5元券");
        // tabs and coupons line up by index: page i must show exactly these names, written as
        // List.toString gives them, for example "[满100减20]" on the used tab.
        int[] tabs = {R.id.tab_not_use, R.id.tab_used, R.id.tab_expired};
        String[] coupons = {"[无门槛5元券, 满100减20]", "[满100减20]", "[无门槛5元券]"};
        for (int i = 0; i < tabs.length; i++) {
            click(main, tabs[i]);
            // Clicking a tab moves the ViewPager to the same index.
            assertEquals(i, pages.getCurrentItem());
            // A copy of i, because the lambda needs an effectively final value.
            int page = i;
            AppHost.waitUntil(() -> coupons[page].equals(names(pages, page).toString()));
        }

        click(main, R.id.tab_not_use);
        // An empty code is refused with a toast before any request.
        click(main, R.id.tvCouponCodeCommit);
        waitForToast("请输入兑换码");
        // an unknown code: the server refuses it, the screen keeps the code and says nothing
        type(main, R.id.etCouponCode, "NOPE");
        click(main, R.id.tvCouponCodeCommit);
        settle();
        assertEquals("NOPE", text(main, R.id.etCouponCode));
        // Still only the two unused coupons.
        assertEquals(2, names(pages, 0).size());
        type(main, R.id.etCouponCode, "SHOP20");
        click(main, R.id.tvCouponCodeCommit);
        // SHOP20 is accepted: a third unused coupon appears and the input is emptied.
        AppHost.waitUntil(() -> names(pages, 0).size() == 3);
        assertEquals("", text(main, R.id.etCouponCode));
    }

    /**
     * Reads names from the page fragment's attached rows only.
     */
    private static List<String> names(ViewPager pages, int page) {
        View view = ((FragmentPagerAdapter) pages.getAdapter()).getItem(page).getView();
        List<String> names = new ArrayList<>();
        // An empty list when the fragment has no view yet, so a polling wait just tries again.
        if (view == null) {
            return names;
        }
        View list = view.findViewById(R.id.recyclerView);
        // Rows without a tv_name view are skipped.
        for (int i = 0; i < ((RecyclerView) list).getChildCount(); i++) {
            View name = ((RecyclerView) list).getChildAt(i).findViewById(R.id.tv_name);
            if (name != null) {
                names.add(((TextView) name).getText().toString());
            }
        }
        return names;
    }

    @Test
    public void messagesArePagedMarkedReadAndCountedOnTheTabs() throws Exception {
        Activity main = AppHost.login();
        click(main, R.id.iv_msg);
        // The seeded 订单已发货 message starts unread, with its dot visible.
        assertEquals(View.VISIBLE, waitForRow(main, "订单已发货").findViewById(R.id.view_read_dot).getVisibility());
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) view(main, R.id.recyclerView)).getAdapter();
        // The first page holds 15 messages.
        assertEquals(15, titles(adapter).size());
        SmartRefreshLayout refresh = (SmartRefreshLayout) view(main, R.id.refreshLayout);
        // Waits for the first load to finish, so autoLoadMore starts from the idle state.
        AppHost.waitUntil(() -> refresh.getState() == RefreshState.None);
        refresh.autoLoadMore();
        AppHost.waitUntil(() -> titles(adapter).size() > 15);
        settle();
        List<String> titles = titles(adapter);
        // 17 titles and 17 distinct ones: the second page added 2 new messages and repeated none
        // of the first 15.
        assertEquals(17, titles.size());
        assertEquals(17, new HashSet<>(titles).size());

        ((RecyclerView) view(main, R.id.recyclerView)).scrollToPosition(0);
        // Opening the message marks it read, which hides its dot.
        waitForRow(main, "订单已发货").performClick();
        AppHost.waitUntil(() -> {
            View read = row(main, "订单已发货");
            return read != null && read.findViewById(R.id.view_read_dot).getVisibility() == View.INVISIBLE;
        });
        main.onBackPressed();
        // two unread of the seed, one read now
        AppHost.waitUntil(() -> Screens.shows(main, R.id.tv_msg_count, "1"));
        tab(main, 2);
        // The cart tab's tvNum must show the same count of 1.
        AppHost.waitUntil(() -> Screens.shows(main, R.id.tvNum, "1"));
    }

    /**
     * Walks getItem until it gives null, as size does; every item must be a Message or the cast
     * fails.
     */
    private static List<String> titles(BaseQuickAdapter<?, ?> adapter) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; adapter.getItem(i) != null; i++) {
            titles.add(((Message) adapter.getItem(i)).getTitle());
        }
        return titles;
    }

    @Test
    public void thePurchaseCardIsToppedUpWithAnAmount() throws Exception {
        Activity main = AppHost.login();
        click(main, R.id.ll_wallet);
        // The wallet opens as a new activity, taken with AppHost.next.
        Activity wallet = AppHost.next(main);
        // The seeded balance is ¥500.00.
        AppHost.waitForText(wallet, "¥500.00");
        assertNotNull(row(wallet, "2024-04-18 19:30:00"));
        click(wallet, R.id.btn_charge);
        Activity charge = AppHost.next(wallet);

        // Charging with no amount chosen is refused.
        click(charge, R.id.btn_charge);
        waitForToast("请选择充值金额");
        // btn_other opens the amount dialog, which is then taken as the latest dialog.
        click(charge, R.id.btn_other);
        Dialog amount = ShadowDialog.getLatestDialog();
        assertTrue(amount instanceof PurchaseAmountDialog && amount.isShowing());
        amount.findViewById(R.id.btn_confirm).performClick();
        waitForToast("请输入充值金额");
        ((TextView) amount.findViewById(R.id.etv_input)).setText(".");
        // Reset because the same toast text is expected again, and the earlier one would match at
        // once.
        ShadowToast.reset();
        amount.findViewById(R.id.btn_confirm).performClick();
        // A lone "." is refused the same way as an empty input.
        waitForToast("请输入充值金额");
        ((TextView) amount.findViewById(R.id.etv_input)).setText("88");
        amount.findViewById(R.id.btn_confirm).performClick();
        // A valid 88 closes the dialog at once, with no wait.
        assertFalse(amount.isShowing());

        click(charge, R.id.btn_charge);
        // Charging now opens a PayDialog for the chosen amount.
        AppHost.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof PayDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog pay = ShadowDialog.getLatestDialog();
        View decor = pay.getWindow().getDecorView();
        AppHost.waitUntil(() -> AppHost.find(decor, "请尽快完成付款 金额¥88.00元") != null);
        // paid with Alipay as the pay job does; the pre-charge order is the one paid
        PayTask.setNextPaid(true);
        // Clicks the pay source row that shows 支付宝.
        ViewGroup sources = pay.findViewById(R.id.ll_pay_source_container);
        for (int i = 0; i < sources.getChildCount(); i++) {
            if (AppHost.find(sources.getChildAt(i), "支付宝") != null) {
                sources.getChildAt(i).performClick();
            }
        }
        pay.findViewById(R.id.btn_buy_now).performClick();
        waitForToast("支付成功");
        // A successful payment also closes the dialog.
        AppHost.waitUntil(() -> !pay.isShowing());
        settle();

        click(main, R.id.ll_wallet);
        Activity after = AppHost.next(main);
        // 500 + 88 gives ¥588.00 on a freshly opened wallet; a row showing 88 is the top-up's
        // record.
        AppHost.waitForText(after, "¥588.00");
        assertNotNull(waitForRow(after, "88"));
    }
}
