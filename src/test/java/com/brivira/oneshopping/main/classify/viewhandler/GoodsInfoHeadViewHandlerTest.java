/*
 * Drives GoodsInfoHeadViewHandler over a real inflated goods head layout and checks which of the
 * flash-sale bar and the normal price row is visible and what their labels read. Each test builds
 * goods data with goods(), feeds it through setDate, sometimes switches SKUs with update4SkuPrice,
 * and reads the views back through text and assertShown. Both helpers look in the layout that the
 * latest handler() call inflated. Every handler is unbound once its test is done with it.
 */
package com.brivira.oneshopping.main.classify.viewhandler;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brivira.oneshopping.R;
import com.brivira.oneshopping.http.response.GoodsInfoResponse;
import com.brivira.oneshopping.main.classify.eventbus.GoodsStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Which price the goods page shows, and where: the flash-sale bar or the normal price row. */
@RunWith(RobolectricTestRunner.class)
public class GoodsInfoHeadViewHandlerTest {

    /**
     * Set by handler(); a second handler() call replaces it, so later reads see only the newest
     * layout.
     */
    private View head;

    @Test
    public void aFlashSkuShowsItsSalePriceInTheBarAndAnotherSkuInThePriceRow() {
        GoodsInfoHeadViewHandler handler = handler();
        GoodsInfoResponse goods = goods(1);
        goods.setSale_time_type(1);
        goods.setSale_out(50);
        // With prom_type 1 the goods count as a flash sale: the 19.9 sale price shows in the bar
        // as "19.90" with two decimals, and sale_time_type 1 makes the countdown hint read as time
        // until the end.
        handler.setDate(goods);
        assertShown(R.id.rlPanicBuying, R.id.rlGoodsPrice);
        assertEquals("19.90", text(R.id.tvPanciPrice));
        assertEquals("距离结束", text(R.id.tvCountHint));
        assertEquals("已售50件", text(R.id.tvSaleOut));
        GoodsStatus sku = new GoodsStatus();
        sku.setPrice(45.9);
        // This SKU's promType is left unset, so the head falls back to the price row and shows its
        // own 45.9 as "45.90".
        handler.update4SkuPrice(sku);
        assertShown(R.id.rlGoodsPrice, R.id.rlPanicBuying);
        assertEquals("45.90", text(R.id.tvGoodsPrice));
        sku.setPromType(1);
        sku.setSale_price(12.5);
        handler.update4SkuPrice(sku);
        assertShown(R.id.rlPanicBuying, R.id.rlGoodsPrice);
        assertEquals("12.50", text(R.id.tvPanciPrice));
        handler.unbind();
    }

    @Test
    public void aSaleNotYetStartedShowsItsStartTimeAndOrdinaryGoodsTheirPrices() {
        GoodsInfoHeadViewHandler handler = handler();
        GoodsInfoResponse goods = goods(1);
        goods.setSale_start_time(1700000000);
        handler.setDate(goods);
        assertEquals("距开始", text(R.id.tvCountHint));
        // The start time is in seconds; the expected label multiplies it by 1000 and formats hour
        // and minute in the default time zone.
        assertEquals("今日" + new SimpleDateFormat("HH:mm").format(new Date(1700000000000L)) + "开始", text(R.id.tvSaleOut));
        handler.unbind();
        handler = handler();
        handler.setDate(goods(0));
        assertShown(R.id.rlGoodsPrice, R.id.rlPanicBuying);
        assertEquals("29.90", text(R.id.tvGoodsPrice));
        assertEquals("¥ 45.00", text(R.id.tvGoodsOriPrice));
        handler.unbind();
    }

    private GoodsInfoHeadViewHandler handler() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The FrameLayout only supplies layout parameters; the head is not attached to it.
        head = LayoutInflater.from(activity).inflate(R.layout.layout_goods_info_head, new FrameLayout(activity), false);
        return new GoodsInfoHeadViewHandler(head, "", "", activity);
    }

    private static GoodsInfoResponse goods(int promType) {
        GoodsInfoResponse goods = new GoodsInfoResponse();
        goods.setGoods_name("海南金煌芒果");
        goods.setGoods_price(29.9);
        goods.setMarket_price(45);
        goods.setSale_price(19.9);
        goods.setProm_type(promType);
        goods.setSale_time(600);
        return goods;
    }

    private String text(int id) {
        return ((TextView) head.findViewById(id)).getText().toString();
    }

    private void assertShown(int shown, int gone) {
        assertEquals(View.VISIBLE, head.findViewById(shown).getVisibility());
        assertEquals(View.GONE, head.findViewById(gone).getVisibility());
    }
}
