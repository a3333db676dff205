/*
 * Checks the cart and order rules at two levels. The unit level drives DataUtils, CartAdapter and
 * OrderListAdapter inside a bare Robolectric activity. The screen level logs in through AppHost
 * and then clicks through the cart, checkout and order detail pages, waiting on shown text before
 * each check. Row, dialog and total helpers come from CartOrderJobsTest, while buttons and checked
 * read back what a row or screen offers. AppHost's server is stopped after every test, so no
 * served state carries from one test into the next.
 */
package com.brivira.oneshopping;

import static com.brivira.oneshopping.CartOrderJobsTest.assertTotal;
import static com.brivira.oneshopping.CartOrderJobsTest.dialogWith;
import static com.brivira.oneshopping.CartOrderJobsTest.item;
import static com.brivira.oneshopping.CartOrderJobsTest.row;
import static com.brivira.oneshopping.CartOrderJobsTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.brivira.oneshopping.http.json.JsonResolver;
import com.brivira.oneshopping.http.request.ReportCartRequest;
import com.brivira.oneshopping.http.response.GetCartResponse;
import com.brivira.oneshopping.http.response.OrderListItemResponse;
import com.brivira.oneshopping.http.response.bean.CartGoods;
import com.brivira.oneshopping.main.cart.adapter.CartAdapter;
import com.brivira.oneshopping.main.cart.bean.Level0Item;
import com.brivira.oneshopping.main.cart.bean.Person;
import com.brivira.oneshopping.main.order.activity.OrderDetailActivity;
import com.brivira.oneshopping.main.order.adapter.OrderListAdapter;
import com.brivira.oneshopping.utils.DataUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * The rules the cart and order jobs rest on: cart groups, selection and totals, the amount after a
 * coupon, and which actions an order's status allows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CartOrderRulesTest {

    /**
     * Cart fixture with one store holding cart ids 11 and 7 and one invalid line with cart id 30;
     * the selection map is keyed on these ids, so changing them changes the expected [7, 11, 30]
     * below.
     */
    private static final String CART = "{\"list\":[{\"storehouse_name\":\"华东中心仓\",\"goods_list\":["
            + "{\"cart_id\":11,\"goods_id\":104,\"goods_name\":\"每日坚果礼盒\",\"goods_num\":2,\"goods_price\":62.0,\"prom_type\":0},"
            + "{\"cart_id\":7,\"goods_id\":102,\"goods_name\":\"海南金煌芒果\",\"goods_num\":1,\"goods_price\":19.9,\"prom_type\":1}]}],"
            + "\"invalid\":[{\"cart_id\":30,\"goods_id\":115,\"goods_name\":\"复古蓝牙音箱\",\"goods_num\":1,\"goods_price\":129.0}]}";

    /**
     * Runs after every test, including the unit tests that never log in.
     */
    @After
    public void stopServer() {
        AppHost.stopServer();
    }

    @Test
    public void cartRowsGroupByStoreAndTheCheckedLinesMakeTheReport() throws Exception {
        // Parses through the app's own JsonResolver so the beans match what the app builds, and
        // the next line pins that a null response gives null rather than an empty list.
        ArrayList<MultiItemEntity> rows = DataUtils.formatData((GetCartResponse) JsonResolver.fromJson(CART, GetCartResponse.class));
        assertNull(DataUtils.formatData((GetCartResponse) null));
        // one header per store with its lines, then the invalid goods, the only group with 清空
        assertEquals(2, rows.size());
        // Only the two headers sit at top level before expanding; the goods lines are their sub
        // items.
        Level0Item store = (Level0Item) rows.get(0);
        Level0Item invalid = (Level0Item) rows.get(1);
        assertEquals("华东中心仓", store.title);
        assertEquals(2, store.getSubItems().size());
        assertFalse(store.isClear);
        assertEquals("无效商品", invalid.title);
        assertTrue(invalid.isClear);
        assertFalse(invalid.getSubItems().get(0).isValid);

        // A RecyclerView needs a layout manager before it lays out and binds any row, and the
        // adapter's callbacks come from binding.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        host.setContentView(list);
        CartAdapter adapter = new CartAdapter(null, list);
        // Holds the latest map passed to checkedGoods, cleared and refilled on each call so it
        // mirrors the current selection instead of piling up entries.
        Map<Integer, CartGoods> checked = new HashMap<>();
        // A one-element array so the anonymous listener can record that onSelectAll fired.
        boolean[] all = new boolean[1];
        adapter.setListener(new CartAdapter.OnCheckChangeListener() {
            @Override
            public void onCheckedChanged(MultiItemEntity bean, int position, boolean isChecked, int type) {
            }

            @Override
            public void checkedGoods(Map<Integer, CartGoods> goodsList, Map<Integer, Integer> posList) {
                checked.clear();
                checked.putAll(goodsList);
            }

            @Override
            public void onSelectAll() {
                all[0] = true;
            }

            @Override
            public void onGoodsNumChange(int goodsNum, int position, CartGoods goods) {
            }

            @Override
            public void onClickItem(int position, CartGoods goods) {
            }
        });
        list.setAdapter(adapter);
        // The test relies on setNewData keeping this same list, so after expandAll the rows run
        // store header, cart 11, cart 7, invalid header, cart 30, and rows.get(2) is the line with
        // cart id 7.
        adapter.setNewData(rows);
        adapter.expandAll();
        AppHost.idle();
        // Binding rows with nothing checked must report an empty selection and must not fire
        // onSelectAll.
        assertTrue(checked.isEmpty());
        assertFalse(all[0]);

        // checking everything keys the lines by cart id and reports select-all
        adapter.selectAllOrCancel(list, true);
        AppHost.idle();
        assertTrue(all[0]);
        // The TreeSet sorts the HashMap keys so the check does not depend on map order; 30 is
        // present, so select-all also takes the invalid line.
        assertEquals(Arrays.asList(7, 11, 30), new ArrayList<>(new TreeSet<>(checked.keySet())));
        ReportCartRequest report = DataUtils.buildReportReq(Collections.singletonMap(7, checked.get(7)));
        // The regex cuts the JSON down to the goods_list array, so only the per-line fields are
        // pinned: cart id, goods id, count, prom_type and selected as 1.
        assertEquals("[{\"cart_id\":7,\"goods_id\":102,\"goods_num\":1,\"prom_type\":1,\"selected\":1}]",
                JsonResolver.toJson(report, ReportCartRequest.class).replaceAll(".*\"goods_list\":(\\[.*\\]).*", "$1"));

        // a line unchecked leaves the selection when its row is bound again
        ((Person) rows.get(2)).isChecked = false;
        adapter.notifyItemChanged(2);
        AppHost.idle();
        // After the rebind only cart ids 11 and 30 remain.
        assertEquals(2, checked.size());
        assertFalse(checked.containsKey(7));
        // Turning select-all off must hand checkedGoods an empty map.
        adapter.selectAllOrCancel(list, false);
        AppHost.idle();
        assertTrue(checked.isEmpty());
    }

    @Test
    public void storeCheckboxTotalAndSelectAllFollowTheLines() throws Exception {
        // Bottom bar child 2 opens the cart; waiting for the store name makes sure the cart has
        // loaded before any row is looked up.
        Activity main = AppHost.login();
        ((ViewGroup) main.findViewById(R.id.bottombar)).getChildAt(2).performClick();
        AppHost.waitForText(main, "华东中心仓");
        RecyclerView cart = (RecyclerView) shown(main, R.id.recyclerView);
        View all = shown(main, R.id.imgAll);
        // the store's checkbox checks its lines
        row(cart, "华东中心仓").findViewById(R.id.checkbox).performClick();
        AppHost.idle();
        assertTrue(checked(cart, "每日坚果礼盒") && checked(cart, "不锈钢保温杯"));
        // 203.00 is 2 × 62.0 for the nuts plus 79 for the cup, and the count shows two lines.
        assertTotal(main, "¥ 203.00", "去结算(2)");
        // one line unchecked unchecks its store
        row(cart, "不锈钢保温杯").findViewById(R.id.checkbox).performClick();
        AppHost.idle();
        assertFalse(checked(cart, "华东中心仓"));
        // With the cup off only the nuts remain: 2 × 62.0 = 124.00.
        assertTotal(main, "¥ 124.00", "去结算(1)");
        // every line checked by hand turns select-all on; one off turns it off
        row(cart, "不锈钢保温杯").findViewById(R.id.checkbox).performClick();
        row(cart, "复古蓝牙音箱").findViewById(R.id.checkbox).performClick();
        AppHost.idle();
        assertTrue(checked(cart, "华东中心仓") && checked(cart, "无效商品"));
        assertEquals(R.mipmap.product_icon_cexplain, shadowOf(all.getBackground()).getCreatedFromResId());
        // The invalid speaker counts once checked: 203 + 129 = 332.00 over three lines.
        assertTotal(main, "¥ 332.00", "去结算(3)");
        row(cart, "每日坚果礼盒").findViewById(R.id.checkbox).performClick();
        AppHost.idle();
        // The select-all state is read from the resource its background was created from, one id
        // when every line is checked and the other when any is not.
        assertEquals(R.mipmap.login_check_default, shadowOf(all.getBackground()).getCreatedFromResId());
        // With the nuts off, 79 + 129 = 208.00 over two lines.
        assertTotal(main, "¥ 208.00", "去结算(2)");
    }

    @Test
    public void couponComesOffTheOrderPriceWithShippingAndOutlivesAnAddressChange() throws Exception {
        Activity main = AppHost.login();
        ((ViewGroup) main.findViewById(R.id.bottombar)).getChildAt(2).performClick();
        AppHost.waitForText(main, "华东中心仓");
        RecyclerView cart = (RecyclerView) shown(main, R.id.recyclerView);
        // Only the cup is checked, so checkout carries 79 of goods.
        row(cart, "不锈钢保温杯").findViewById(R.id.checkbox).performClick();
        AppHost.idle();
        shown(main, R.id.btnPay).performClick();
        // 79 of goods pay 8 of shipping
        AppHost.waitForText(main, "+¥ 8.0");
        // 79 of goods plus 8 of shipping gives 87.0.
        AppHost.waitForText(main, "87.0");

        // a coupon whose threshold the goods (not the shipping) miss can be seen, not taken
        shown(main, R.id.rlDiscounts).performClick();
        Dialog sheet = dialogWith("无门槛5元券");
        // The 满100减20 coupon is absent from the usable tab; it appears only under 不可用优惠券, and
        // clicking it there leaves the sheet open with nothing applied.
        assertNull(AppHost.find(sheet.getWindow().getDecorView(), "满100减20"));
        AppHost.find(sheet.getWindow().getDecorView(), "不可用优惠券").performClick();
        // Polls until the tab switch shows the coupon, instead of reading the sheet straight after
        // the click.
        AppHost.waitUntil(() -> AppHost.find(sheet.getWindow().getDecorView(), "满100减20") != null);
        item(AppHost.find(sheet.getWindow().getDecorView(), "满100减20")).performClick();
        assertTrue(sheet.isShowing());
        AppHost.find(sheet.getWindow().getDecorView(), "可用优惠券").performClick();
        AppHost.waitUntil(() -> AppHost.find(sheet.getWindow().getDecorView(), "无门槛5元券") != null);
        item(AppHost.find(sheet.getWindow().getDecorView(), "无门槛5元券")).performClick();
        AppHost.waitForText(main, "-¥ 5.0");
        // 87.0 less the 5 coupon gives 82.0.
        AppHost.waitForText(main, "82.0");

        shown(main, R.id.rlAddressLayout).performClick();
        item(AppHost.waitForText(main, "李四")).performClick();
        AppHost.waitForText(main, "浙江省 杭州市 西湖区 文三路90号");
        // After picking another address the total is still 82.0, so the coupon stays applied.
        AppHost.waitForText(main, "82.0");
        shown(main, R.id.btnSubmit).performClick();
        Dialog pay = dialogWith("余额支付");
        // The payment prompt states the discounted amount with two decimals, 82.00.
        assertTrue(AppHost.texts(pay.getWindow().getDecorView()).contains("请尽快完成付款 金额¥82.00元"));
    }

    @Test
    public void orderRowsOfferWhatTheirStatusAllows() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        host.setContentView(list);
        OrderListAdapter adapter = new OrderListAdapter();
        list.setAdapter(adapter);
        // Each entry is spliced into a one-order JSON list, and status 2 is varied by is_evaluate
        // and the fictitious fields; the expected list pairs them in order, for example status 11
        // offers 查看物流 and 确认收货 while status 3 offers nothing.
        String[] orders = {
                "\"order_status\":0,\"order_status_txt\":\"待付款\"",
                "\"order_status\":1,\"order_status_txt\":\"待发货\"",
                "\"order_status\":11,\"order_status_txt\":\"待收货\"",
                "\"order_status\":2,\"is_evaluate\":0",
                "\"order_status\":2,\"is_evaluate\":1",
                "\"order_status\":2,\"is_evaluate\":0,\"is_fictitious\":1,\"fictitious_type\":4",
                "\"order_status\":2,\"is_evaluate\":1,\"is_fictitious\":1,\"fictitious_type\":2",
                "\"order_status\":3,\"order_status_txt\":\"已取消\""};
        List<List<String>> offered = new ArrayList<>();
        for (String order : orders) {
            String json = "{\"order_list\":[{\"order_no\":\"1\",\"order_amount\":\"9.90\",\"goods_total_num\":1,"
                    + "\"goods_list\":[{\"goods_id\":1,\"goods_name\":\"x\",\"goods_num\":1}]," + order + "}]}";
            // setNewData replaces the whole list each round, so child 0 is always the order just
            // parsed.
            adapter.setNewData(((OrderListItemResponse) JsonResolver.fromJson(json, OrderListItemResponse.class)).getOrder_list());
            AppHost.idle();
            // The row must be bound, hence the idle above, before its texts are read.
            offered.add(buttons(list.getChildAt(0)));
        }
        assertEquals(Arrays.asList(
                Arrays.asList("取消订单", "立即付款"),
                Arrays.asList("查看物流"),
                Arrays.asList("查看物流", "确认收货"),
                Arrays.asList("去评价"),
                Collections.emptyList(),
                Arrays.asList("查看卡密", "去评价"),
                Collections.emptyList(),
                Collections.emptyList()), offered);
    }

    @Test
    public void orderDetailOffersWhatItsStatusAllows() throws Exception {
        Activity main = AppHost.login();
        // Served order numbers, each expected on its detail page to offer the matching entry of
        // the list below.
        String[] orders = {"2024050108150007", "2024042816300006", "2024042511000005", "2024042120000004",
                "2024042014100003", "2024041509300002", "2024041010200001"};
        List<List<String>> offered = new ArrayList<>();
        for (String no : orders) {
            // Waiting for the 订单编号 line makes sure the detail data has loaded before its buttons
            // are read.
            Activity detail = AppHost.start(new Intent(main, OrderDetailActivity.class).putExtra("order_no", no));
            AppHost.waitForText(detail, "订单编号:" + no);
            offered.add(buttons(detail.getWindow().getDecorView()));
        }
        assertEquals(Arrays.asList(
                Arrays.asList("取消订单", "立即付款"),
                Arrays.asList("查看物流"),
                Arrays.asList("查看物流", "确认收货"),
                Arrays.asList("查看卡密", "去评价"),
                Arrays.asList("去评价"),
                Collections.emptyList(),
                Collections.emptyList()), offered);
    }

    /** The texts of the order action buttons shown under {@code root}, in layout order. */
    private static List<String> buttons(View root) {
        // Any text under root that equals one of the six action labels is kept, so the detail
        // page's whole decor view can be scanned; all other texts are ignored.
        List<String> shown = new ArrayList<>();
        for (String text : AppHost.texts(root)) {
            if (Arrays.asList("立即付款", "取消订单", "确认收货", "查看物流", "去评价", "查看卡密").contains(text)) {
                shown.add(text);
            }
        }
        return shown;
    }

    private static boolean checked(RecyclerView cart, String text) {
        // Works for store headers and goods lines alike, since both rows carry R.id.checkbox.
        return ((CompoundButton) row(cart, text).findViewById(R.id.checkbox)).isChecked();
    }
}
