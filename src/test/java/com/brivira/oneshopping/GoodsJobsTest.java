/*
 * Drives the shopping screens end to end under Robolectric, at a fixed 360×640 dp xhdpi screen:
 * each test starts from the main screen that home() waits for, then taps, types and presses back
 * while waiting on texts, toasts, dialogs and adapter counts until the screen shows what the shop
 * server returned. The helpers look views up relative to the fragment on top of fl_container (top,
 * view, page) or to the tab shown inside MainFragment (tabView), so every lookup follows whatever
 * screen the previous tap opened. Taps and back presses idle the app through AppHost before
 * returning. Checks that depend on a server answer poll with AppHost.waitUntil instead of
 * asserting at once. After each test AppHost.stopServer runs, so no test reuses the server of the
 * one before.
 */
package com.brivira.oneshopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.brivira.oneshopping.http.config.Constant;
import com.brivira.oneshopping.main.cart.fragment.CartFragment;
import com.brivira.oneshopping.main.classify.fragment.DetailsFragment;
import com.brivira.oneshopping.main.classify.fragment.EvaluateListFragment;
import com.brivira.oneshopping.main.classify.fragment.GoodsFragment;
import com.brivira.oneshopping.main.classify.fragment.GoodsListFragment;
import com.brivira.oneshopping.main.classify.fragment.GoodsSpecFragment;
import com.brivira.oneshopping.main.home.fragment.SearchFragment;
import com.brivira.oneshopping.main.home.fragment.WebViewFragment;
import com.brivira.oneshopping.main.order.fragment.FictitiousOrderInfoFragment;
import com.brivira.oneshopping.main.order.fragment.OrderInfoFragment;
import com.brivira.oneshopping.main.user.fragment.LoginFragment;
import com.brivira.oneshopping.ui.MainFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The home, search, category and goods jobs, each from the launcher through the screens as the app
 * joins them, against the shop stand-in (seed: stubs/server/shop.json).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GoodsJobsTest {

    @After
    public void freshShop() {
        AppHost.stopServer();
    }

    @Test
    public void homeTabOpensItsTargetsAndTheNextStartShowsTheAdvert() throws Exception {
        Activity main = home();
        // the new-user coupon: tapping the image asks for it, which needs a login
        dialogWith(R.id.ivGetCouponImg).findViewById(R.id.ivGetCouponImg).performClick();
        waitTop(main, LoginFragment.class);
        back(main);
        // banners open goods, a category's goods and a web page
        tapBanner(main, 0);
        waitTop(main, GoodsFragment.class, "烟台红富士苹果");
        back(main);
        tapBanner(main, 1);
        waitTop(main, GoodsListFragment.class, "生鲜水果");
        back(main);
        tapBanner(main, 3);
        waitTop(main, WebViewFragment.class, "会员日活动");
        // Only the ending of the loaded URL is compared, so the host and port of the server do not
        // affect the check.
        assertTrue(shadowOf((WebView) view(main, R.id.webView)).getLastLoadedUrl().endsWith("/img/720x1280/ff7043.png"));
        back(main);
        tap(AppHost.waitForText(main, "休闲零食"));
        waitTop(main, GoodsListFragment.class, "每日坚果礼盒");
        back(main);
        // flash sale: the running slot sells, a slot not yet on sale takes reservations
        List<String> shown = AppHost.texts(main.getWindow().getDecorView());
        // The texts of the whole window are checked at once, and on failure the message lists
        // everything that was shown.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("距结束", "立即抢购")));
        tap(AppHost.waitForText(main, "海南金煌芒果"));
        waitTop(main, GoodsFragment.class, "距离结束");
        back(main);
        ((ViewGroup) tabView(main, R.id.tablayout)).getChildAt(2).performClick();
        AppHost.waitForText(main, "距开始");
        tap(AppHost.waitForText(main, "预约"));
        login(main);
        // a second tap on the button within 0.9 s would be taken for a double tap
        long later = System.currentTimeMillis() + 1000;
        // The deadline is taken once, before waiting, so the second tap comes at least 1000 ms
        // after the first, 100 ms beyond the 0.9 s window.
        AppHost.waitUntil(() -> System.currentTimeMillis() > later);
        tap(AppHost.waitForText(main, "预约"));
        waitToast("预约成功");
        AppHost.waitForText(main, "取消预约");
        // pull to refresh reloads the page: the flash sale goes back to the running slot
        ((SmartRefreshLayout) tabView(main, R.id.refreshLayout)).autoRefresh();
        AppHost.waitForText(main, "立即抢购");
        // new goods and their "more"
        tap(AppHost.waitForText(main, "更多 ›"));
        waitTop(main, GoodsListFragment.class, "新品好物");
        AppHost.waitForText(main, "手撕风干牛肉干");
        back(main);
        // recommended goods: the second page is empty and ends the list; back to top
        RecyclerView list = tabView(main, R.id.recyclerView);
        // Each poll scrolls another 1000 px down and loads the next page, until the end text is
        // among the list's rows.
        AppHost.waitUntil(() -> {
            list.scrollBy(0, 1000);
            return AppHost.find(list, "没有更多数据了") != null;
        });
        // Twelve rows: the ten goods of page one with one extra row on each side; the empty second
        // page adds none.
        assertEquals(1 + 10 + 1, list.getAdapter().getItemCount());
        tabView(main, R.id.ivBackTop).performClick();
        // Done only when the list can no longer scroll up and has stopped moving, so the
        // back-to-top scroll has finished.
        AppHost.waitUntil(() -> !list.canScrollVertically(-1) && list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
        // the next start: the advert the home page kept, then the unread count of the logged-in user
        SPUtils advert = SPUtils.getInstance(Constant.SP_Advert);
        // The launch below reads the advert the home page stored, so the stored path must be
        // non-empty before this activity finishes.
        AppHost.waitUntil(() -> !advert.getString("advert_path", "").isEmpty());
        main.finish();
        Activity splash = AppHost.launch();
        AppHost.waitForText(splash, "跳过 3");
        // A drawable on the splash image shows the stored advert was loaded before it is clicked.
        assertNotNull(((ImageView) splash.findViewById(R.id.imgIcon)).getDrawable());
        splash.findViewById(R.id.imgIcon).performClick();
        AppHost.waitUntil(splash::isFinishing);
        // The click finishes the splash; AppHost.next returns the activity it started, whose top
        // fragment is the advert's web page.
        Activity again = AppHost.next(splash);
        waitTop(again, WebViewFragment.class);
        assertTrue(shadowOf((WebView) view(again, R.id.webView)).getLastLoadedUrl().endsWith("/img/720x1280/5c6bc0.png"));
        back(again);
        // getText returns a CharSequence, hence contentEquals rather than equals; the count is
        // polled because it arrives after returning to the tab.
        AppHost.waitUntil(() -> "2".contentEquals(((TextView) tabView(again, R.id.tvNum)).getText()));
    }

    @Test
    public void searchFromHomeAndCategoriesKeepsAndReusesTheHistory() throws Exception {
        Activity main = home();
        // The search page is opened from the home tab's search bar; searching with an empty field
        // only shows the toast and stays on the page.
        tap(tabView(main, R.id.rlSearch));
        waitTop(main, SearchFragment.class);
        tap(view(main, R.id.tvSearch));
        waitToast("请输入搜索关键字");
        search(main, "水果");
        waitTop(main, GoodsListFragment.class, "水果");
        // The four goods are expected in exactly this order, the order the server returns for this
        // keyword.
        waitNames(main, "烟台红富士苹果", "智利进口车厘子", "有机纯牛奶", "海南金煌芒果");
        back(main);
        search(main, "xyz");
        // A keyword matching nothing still opens a goods list, which then shows its empty text.
        waitTop(main, GoodsListFragment.class, "暂无商品");
        back(main);
        // Two backs: from the result list to the search page, then from the search page to the
        // main screen.
        back(main);
        // the category tab's search shows the history, newest first, and a keyword of it searches again
        ((ViewGroup) main.findViewById(R.id.bottombar)).getChildAt(1).performClick();
        tap(tabView(main, R.id.rlSearch));
        waitTop(main, SearchFragment.class);
        ViewGroup history = view(main, R.id.flHistory);
        assertEquals("xyz", ((TextView) history.getChildAt(0)).getText().toString());
        assertEquals("水果", ((TextView) history.getChildAt(1)).getText().toString());
        // Tapping the second history entry searches for it again and gives the same four goods as
        // the first search.
        tap(history.getChildAt(1));
        waitTop(main, GoodsListFragment.class, "水果");
        waitNames(main, "烟台红富士苹果", "智利进口车厘子", "有机纯牛奶", "海南金煌芒果");
    }

    @Test
    public void categoryListSortsBySalesPriceNewAndPopularityAndPages() throws Exception {
        Activity main = home();
        ((ViewGroup) main.findViewById(R.id.bottombar)).getChildAt(1).performClick();
        tap(AppHost.waitForText(main, "家居日用"));
        waitTop(main, GoodsListFragment.class, "家居日用");
        // all three fit on page 1: page 2 comes back empty and ends the list
        AppHost.waitForText(main, "没有更多数据了");
        // Before any sort button is tapped the list keeps the server's default order.
        assertEquals(Arrays.asList("原木抽纸", "不锈钢保温杯", "洗衣凝珠"), names(main));
        // A second tap on sales or on price reverses the first tap's order: sales first gives
        // 原木抽纸, 洗衣凝珠, 不锈钢保温杯, and the second tap gives the exact reverse.
        tap(view(main, R.id.rlSales));
        waitNames(main, "原木抽纸", "洗衣凝珠", "不锈钢保温杯");
        tap(view(main, R.id.rlSales));
        waitNames(main, "不锈钢保温杯", "洗衣凝珠", "原木抽纸");
        tap(view(main, R.id.rlNew));
        waitNames(main, "洗衣凝珠", "原木抽纸", "不锈钢保温杯");
        tap(view(main, R.id.rlPrice));
        waitNames(main, "不锈钢保温杯", "洗衣凝珠", "原木抽纸");
        tap(view(main, R.id.rlPrice));
        waitNames(main, "原木抽纸", "洗衣凝珠", "不锈钢保温杯");
        tap(view(main, R.id.rlPopularity));
        waitNames(main, "原木抽纸", "不锈钢保温杯", "洗衣凝珠");
    }

    @Test
    public void goodsDetailShowsItsPagesCollectsSharesAndLinksItsShop() throws Exception {
        Activity main = home();
        // Banner position 2 opens this goods page; the goods are not reached through a list.
        tapBanner(main, 2);
        waitTop(main, GoodsFragment.class, "无线蓝牙耳机");
        List<String> shown = AppHost.texts(view(main, R.id.viewPager));
        // Price, tag and the evaluation count in brackets are all texts of the goods pager.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("199.00", "热卖", "(11)")));
        RecyclerView info = view(main, R.id.recyclerView);
        // Scrolling the info list brings the lower text into the layout, so waitForText can find
        // it.
        info.scrollBy(0, 1000);
        AppHost.waitForText(main, "24小时");
        // evaluations, ten a page
        tap(AppHost.waitForText(main, "评价"));
        // page() finds the evaluation child page inside the goods page and searches its own list.
        RecyclerView evaluations = page(main, EvaluateListFragment.class).findViewById(R.id.recyclerView);
        AppHost.waitUntil(() -> {
            evaluations.scrollBy(0, 1000);
            return AppHost.find(evaluations, "没有更多数据了") != null;
        });
        // Thirteen rows: 11 evaluations, ten on page one and one on page two, plus one extra row
        // on each side.
        assertEquals(1 + 11 + 1, evaluations.getAdapter().getItemCount());
        AppHost.waitForText(main, "数码控");
        // the detail images
        tap(AppHost.waitForText(main, "详情"));
        RecyclerView details = page(main, DetailsFragment.class).findViewById(R.id.recyclerView);
        assertEquals(1 + 1, details.getAdapter().getItemCount());
        // Switches back to the goods tab of the pager before using the page's bottom bar and top
        // bar.
        tap(AppHost.waitForText(main, "商品"));
        // collecting needs a login; then it toggles
        tap(view(main, R.id.imgCollect));
        login(main);
        // The image is looked up again after the login instead of keeping a reference from before
        // it.
        ImageView collect = view(main, R.id.imgCollect);
        tap(collect);
        // Collected or not is told by the resource the background was created from; each tap waits
        // for the server's answer to swap it.
        AppHost.waitUntil(() -> shadowOf(collect.getBackground()).getCreatedFromResId() == R.mipmap.product_icon_collect_red);
        tap(collect);
        AppHost.waitUntil(() -> shadowOf(collect.getBackground()).getCreatedFromResId() == R.mipmap.product_icon_collect);
        // share
        tap(view(main, R.id.imgTopShare));
        Dialog share = dialogWith(R.id.ll_share_qq);
        share.findViewById(R.id.ll_share_qq).performClick();
        waitToast("分享成功");
        // Sharing closes the dialog as well as showing the toast.
        assertFalse(share.isShowing());
        // the shop's goods
        tap(AppHost.waitForText(main, "进店逛逛 ›"));
        waitTop(main, GoodsListFragment.class, "优选自营旗舰店");
        tap(view(main, R.id.rlSales));
        // indexOf equal to 0 means the goods are the first visible row after sorting by sales.
        AppHost.waitUntil(() -> names(main).indexOf("话费充值50元") == 0);
        back(main);
        // Two backs: from the shop's list to the goods page, then from the goods page to the home
        // tab.
        back(main);
        // a flash sale not yet started
        tap(AppHost.waitForText(main, "海苔脆片"));
        waitTop(main, GoodsFragment.class, "距开始");
        // The flash price is shown on the page even though the sale has not started.
        assertTrue(AppHost.texts(view(main, R.id.viewPager)).contains("9.90"));
        // not yet on sale, so its count is priced as it is shown: at the regular price
        tap(view(main, R.id.llAddCart));
        waitTop(main, GoodsSpecFragment.class, "确定");
        assertSheet(main, "¥ 19.9");
        tap(view(main, R.id.rlAdd));
        // One add takes the count from 1 to 2, and 2 × 19.9 = 39.80, the regular price and not the
        // flash price of 9.90.
        assertSheet(main, "¥ 39.80");
    }

    @Test
    public void specChoiceAddsToTheCartAndBuysRealAndVirtualGoods() throws Exception {
        Activity main = home();
        tap(AppHost.waitForText(main, "烟台红富士苹果"));
        waitTop(main, GoodsFragment.class, "烟台红富士苹果");
        tap(view(main, R.id.llBuy));
        // Buying while logged out opens the login page; after login, back leaves the goods page
        // and it is opened again.
        login(main);
        back(main);
        tap(AppHost.waitForText(main, "烟台红富士苹果"));
        waitTop(main, GoodsFragment.class, "烟台红富士苹果");
        TextView count = view(main, R.id.tvGoodsDetailShoppingCartNum);
        AppHost.waitUntil(() -> count.isShown());
        // The badge shows the number of lines in the cart; waiting until it is shown makes sure it
        // has been filled in.
        int lines = Integer.parseInt(count.getText().toString());
        // add to cart: a spec of each group, then the count within stock
        tap(view(main, R.id.llAddCart));
        waitTop(main, GoodsSpecFragment.class, "确定");
        tap(view(main, R.id.tvSure));
        // The toast text ends in two spaces, and waitToast compares the whole string.
        waitToast("请选择规格  ");
        tap(AppHost.waitForText(main, "10斤装"));
        tap(AppHost.waitForText(main, "一级果"));
        // Only after one spec of each group is chosen does the sheet show that sku's price and
        // stock.
        assertSheet(main, "¥ 69.9", "库存30");
        // Three adds from 1 reach 4 and one subtract leaves 3, so the sheet shows 3 and 3 × 69.9 =
        // 209.70.
        for (int i = 0; i < 3; i++) {
            tap(view(main, R.id.rlAdd));
        }
        tap(view(main, R.id.rlSubtract));
        assertSheet(main, "¥ 209.70", "3");
        tap(view(main, R.id.tvSure));
        waitToast("已添加购物车");
        waitTop(main, GoodsFragment.class);
        // One new line in the cart, e.g. a badge of 2 becomes 3.
        AppHost.waitUntil(() -> String.valueOf(lines + 1).contentEquals(count.getText()));
        tap(view(main, R.id.rlShowCart));
        waitTop(main, CartFragment.class, "10斤装 一级果");
        back(main);
        // buy now: the order confirmation of the chosen sku and count
        tap(view(main, R.id.llBuy));
        waitTop(main, GoodsSpecFragment.class, "确定");
        // The sheet still holds the sku and count chosen before, so confirming goes straight to
        // the order with quantity 3.
        tap(view(main, R.id.tvSure));
        waitTop(main, OrderInfoFragment.class, "10斤装 一级果");
        AppHost.waitForText(main, "数量: 3");
        toHome(main);
        // a sku out of stock
        open(main, "保温杯", "不锈钢保温杯");
        tap(view(main, R.id.llAddCart));
        waitTop(main, GoodsSpecFragment.class, "确定");
        tap(AppHost.waitForText(main, "黑色"));
        tap(AppHost.waitForText(main, "500ml"));
        assertSheet(main, "库存0");
        // With a stock of 0, even the first add is refused with a toast.
        tap(view(main, R.id.rlAdd));
        waitToast("库存不足");
        toHome(main);
        // virtual goods go to their own order screen
        open(main, "会员", "视频会员月卡");
        // The same buy flow as real goods, but confirming opens FictitiousOrderInfoFragment
        // instead of OrderInfoFragment.
        tap(view(main, R.id.llBuy));
        waitTop(main, GoodsSpecFragment.class, "确定");
        tap(view(main, R.id.tvSure));
        waitTop(main, FictitiousOrderInfoFragment.class, "视频会员月卡");
        AppHost.waitForText(main, "腾讯视频客户端");
    }

    /**
     * The sort bar's parameters: price and sales share one direction that each tap turns over, new
     * and popularity set it back; a search sends them as field name and direction.
     */
    @Test
    public void priceAndSalesShareTheDirectionThatNewAndPopularityReset() throws Exception {
        Activity main = home();
        tap(tabView(main, R.id.rlSearch));
        waitTop(main, SearchFragment.class);
        search(main, "水果");
        waitTop(main, GoodsListFragment.class, "烟台红富士苹果");
        tap(view(main, R.id.rlPrice));
        waitNames(main, "智利进口车厘子", "有机纯牛奶", "烟台红富士苹果", "海南金煌芒果");
        assertArrow(main, R.id.imgPriceBottom, R.mipmap.icon_arrow_bottom_red);
        tap(view(main, R.id.rlSales));
        waitNames(main, "智利进口车厘子", "海南金煌芒果", "烟台红富士苹果", "有机纯牛奶");
        assertArrow(main, R.id.imgSalesTop, R.mipmap.icon_arrow_top_red);
        // The price arrow turns gray once sales is tapped, so only the field last tapped shows a
        // red arrow.
        assertArrow(main, R.id.imgPriceBottom, R.mipmap.icon_arrow_bottom_gray);
        tap(view(main, R.id.rlNew));
        waitNames(main, "烟台红富士苹果", "海南金煌芒果", "智利进口车厘子", "有机纯牛奶");
        assertArrow(main, R.id.imgSalesTop, R.mipmap.icon_arrow_top_gray);
        tap(view(main, R.id.rlPrice));
        // After new, price again gives the order of its first tap, so the direction was reset
        // rather than left turned.
        waitNames(main, "智利进口车厘子", "有机纯牛奶", "烟台红富士苹果", "海南金煌芒果");
    }

    // ---- helpers: the screens as a user goes through them ----

    /** The main screen of a fresh install, its home tab loaded. */
    private static Activity home() throws Exception {
        Activity main = AppHost.mainScreen();
        // The home tab has loaded once this flash-sale text appears, since the home page fills it
        // from the server.
        AppHost.waitForText(main, "今日限时购");
        return main;
    }

    /** The fragment on top of the activity's stack. */
    private static Fragment top(Activity activity) {
        List<Fragment> fragments = ((FragmentActivity) activity).getSupportFragmentManager().getFragments();
        // Walks the fragments from the end and takes the last one in fl_container that is neither
        // being removed nor hidden, so a page on its way out during back is not picked.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f.getId() == R.id.fl_container && !f.isRemoving() && !f.isHidden()) {
                return f;
            }
        }
        throw new AssertionError("no fragment");
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T view(Activity activity, int id) {
        // The cast is unchecked; the caller's declared type picks T, and a wrong type fails only
        // where the result is used.
        return (T) top(activity).getView().findViewById(id);
    }

    /** A view of the main screen's tab shown. */
    @SuppressWarnings("unchecked")
    private static <T extends View> T tabView(Activity activity, int id) {
        // Takes the first child of MainFragment that is not hidden and has a view, so the lookup
        // goes to the tab currently shown.
        for (Fragment tab : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (tab instanceof MainFragment) {
                for (Fragment f : tab.getChildFragmentManager().getFragments()) {
                    if (!f.isHidden() && f.getView() != null) {
                        return (T) f.getView().findViewById(id);
                    }
                }
            }
        }
        throw new AssertionError("no tab");
    }

    /** The view of a goods page's child page of this type. */
    private static View page(Activity activity, Class<?> type) {
        // Searches only the child fragments of the top fragment, e.g. the evaluation and detail
        // pages inside a goods page.
        for (Fragment f : top(activity).getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void waitTop(Activity activity, Class<?> type) {
        // The view must exist as well, because callers look up children of it right after waiting.
        AppHost.waitUntil(() -> type.isInstance(top(activity)) && top(activity).getView() != null);
    }

    private static void waitTop(Activity activity, Class<?> type, String text) {
        waitTop(activity, type);
        // Also waits until the page shows the text, since a page's data arrives after it is on
        // top.
        AppHost.waitUntil(() -> AppHost.find(top(activity).getView(), text) != null);
    }

    /** Taps the view, or the clickable row around it. */
    private static void tap(View view) {
        // Climbs the parents until a clickable view is found, so a text inside a clickable row
        // taps the row.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Idling after the click lets the screen it opens be added before the next lookup.
        AppHost.idle();
    }

    private static void back(Activity activity) {
        activity.onBackPressed();
        AppHost.idle();
    }

    private static void toHome(Activity activity) {
        // Presses back until MainFragment is on top, leaving every opened page.
        while (!(top(activity) instanceof MainFragment)) {
            back(activity);
        }
    }

    private static void tapBanner(Activity main, int position) {
        ViewGroup banner = tabView(main, R.id.banner);
        ((android.support.v4.view.ViewPager) banner).setCurrentItem(position, false);
        AppHost.idle();
        for (int i = 0; i < banner.getChildCount(); i++) {
            // The pages lie side by side, page n starting at n times the banner's width; for a
            // width of 720, position 3 is the child at left 2160.
            if (banner.getChildAt(i).getLeft() == position * banner.getWidth()) {
                banner.getChildAt(i).performClick();
            }
        }
    }

    private static void search(Activity main, String keyword) {
        ((EditText) view(main, R.id.etSearch)).setText(keyword);
        tap(view(main, R.id.tvSearch));
    }

    /** Opens the goods through the home page's search. */
    private static void open(Activity main, String keyword, String name) {
        tap(tabView(main, R.id.rlSearch));
        waitTop(main, SearchFragment.class);
        search(main, keyword);
        waitTop(main, GoodsListFragment.class, name);
        // Finds the row with this name inside the result list, and tap climbs to the clickable row
        // around it.
        tap(AppHost.find(view(main, R.id.recyclerView), name));
        waitTop(main, GoodsFragment.class, name);
    }

    /** Logs the seeded account in on the login page that the app opened. */
    private static void login(Activity activity) {
        waitTop(activity, LoginFragment.class);
        AppHost.signIn(activity);
        // Done once the login page has left the top, i.e. the app went back to the page that asked
        // for the login.
        AppHost.waitUntil(() -> !(top(activity) instanceof LoginFragment));
    }

    /** The names of the goods a goods list shows, in order. */
    private static List<String> names(Activity activity) {
        RecyclerView list = view(activity, R.id.recyclerView);
        List<String> names = new ArrayList<>();
        // Only rows currently laid out are read, so goods scrolled out of view are missing; rows
        // without a goods title are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tvGoodsTitle);
            if (title != null) {
                names.add(title.getText().toString());
            }
        }
        return names;
    }

    private static void waitNames(Activity activity, String... names) {
        try {
            // On timeout the names actually shown become the message, with the wait's failure kept
            // as the cause.
            AppHost.waitUntil(() -> names(activity).equals(Arrays.asList(names)));
        } catch (AssertionError e) {
            throw new AssertionError(names(activity).toString(), e);
        }
    }

    private static void assertSheet(Activity activity, String... texts) {
        List<String> shown = AppHost.texts(top(activity).getView());
        // Each expected text must equal one shown text in full; a part of a longer text does not
        // match.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList(texts)));
    }

    private static void assertArrow(Activity activity, int id, int arrow) {
        // The arrow is told by the resource its background was created from.
        assertEquals(arrow, shadowOf(view(activity, id).getBackground()).getCreatedFromResId());
    }

    private static void waitToast(String text) {
        // Only the latest toast counts; an earlier toast with the same text that was followed by
        // another does not match.
        AppHost.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static Dialog dialogWith(int id) {
        // The one-element array carries the dialog out of the lambda; if several showing dialogs
        // hold the view, the last one found is returned.
        Dialog[] found = new Dialog[1];
        AppHost.waitUntil(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && dialog.findViewById(id) != null) {
                    found[0] = dialog;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }
}
