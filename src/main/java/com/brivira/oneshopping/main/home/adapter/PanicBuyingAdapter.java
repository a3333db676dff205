/*
 * Binds flash-sale rows: picture, name, struck-through original price, sale price, a stock line
 * and tag chips built in code. The isBuy flag, shared by the whole adapter, puts every row in one
 * of two modes. Sales mode shows sold and remaining counts. Pre-sale mode shows the total limit
 * and wires the button to a reservation toggle. The toggle's state lives in a preference keyed by
 * goods id plus login token: setSubscribe reads it to label the button, and doSubscribe flips it
 * after the server call succeeds.
 */
package com.brivira.oneshopping.main.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivira.oneshopping.R;
import com.brivira.oneshopping.http.HttpShell;
import com.brivira.oneshopping.http.response.bean.PanicBuyingGoods;
import com.brivira.oneshopping.http.utils.StringUtil;
import com.brivira.oneshopping.http.volley.request.HttpListener;
import com.brivira.oneshopping.main.user.fragment.LoginFragment;
import com.brivira.oneshopping.ui.MainActivity;
import com.brivira.oneshopping.utils.ImageUtils;
import com.brivira.oneshopping.utils.MyOnClickListener;
import com.brivira.oneshopping.utils.TJ;
import com.brivira.oneshopping.utils.Toaster;
import com.brivira.oneshopping.utils.UserUtils;
import com.brivira.oneshopping.view.flowlayout.FlowLayout;
import com.github.load.Loading;
import com.kevin.util.tools.KevinPhoneTools;

import java.util.HashMap;
import java.util.Map;

public class PanicBuyingAdapter extends BaseQuickAdapter<PanicBuyingGoods, BaseViewHolder> {
    /**
     * Used to create tag views and to resolve colors and dp sizes. Navigation, loading and
     * analytics use the library's mContext instead.
     */
    private Context context;
    /**
     * One value for all rows. It is false until setIsBuy changes it, so a new adapter starts in
     * pre-sale mode.
     */
    private boolean isBuy;

    public PanicBuyingAdapter(Context context) {
        super(R.layout.item_home_panic_buying);
        isBuy = false;
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final PanicBuyingGoods item) {
        ImageView imgIcon = holder.getView(R.id.imgGoodsPic);
        ImageUtils.load(imgIcon, item.getGoods_picture());
        holder.setText(R.id.tvGoodsTitle, item.getGoods_name());
        holder.setText(
            R.id.tvOriginalPrice,
            new SpanUtils()
                .append("¥" + StringUtil.formatDb(item.getGoods_price()))
                .setStrikethrough()
                .create()
        );
        holder.setText(R.id.tvPrice, "" + StringUtil.formatDb(item.getPurchase_price()));
        holder.setText(R.id.tvGoodsTitle, item.getGoods_name());
        // Sales mode shows the sold count and the remaining store count, with the remainder in
        // red. For example, sold 7 and store 3 give 已售7件,还剩3件.
        if (isBuy) {
            holder.setText(R.id.btnBuy, "立即抢购");
            holder.getView(R.id.btnBuy).setClickable(false);
            holder.setBackgroundRes(R.id.btnBuy, R.drawable.shape_painc_buy_btn_bg);
            int count = item.getSell_count();
            holder.setText(
                R.id.tvSales,
                new SpanUtils()
                    .append("已售" + count + "件,还剩")
                    .setForegroundColor(Color.parseColor("#999999"))
                    .append("" + item.getStore_count())
                    .setForegroundColor(Color.parseColor("#cc0000"))
                    .append("件")
                    .setForegroundColor(Color.parseColor("#999999"))
                    .create()
            );
        } else {
            // Pre-sale mode shows the limit as store plus sold. For example, store 3 and sold 7
            // give 限量10件.
            int count = item.getStore_count() + item.getSell_count();
            holder.setBackgroundRes(R.id.btnBuy, R.drawable.shape_painc_buy_btn_bg_not_buy);
            holder.setText(
                R.id.tvSales,
                new SpanUtils()
                    .append("限量")
                    .setForegroundColor(Color.parseColor("#999999"))
                    .append("" + count)
                    .setForegroundColor(Color.parseColor("#cc0000"))
                    .append("件")
                    .setForegroundColor(Color.parseColor("#999999"))
                    .create()
            );
            holder.setText(R.id.btnBuy, "待抢购");
            // Only pre-sale rows get the reservation handler. It also replaces the 待抢购 text just
            // set with the reservation label.
            setSubscribe(holder, item);
        }
        // The layout is emptied first, so a rebound row never keeps or stacks labels from an
        // earlier bind.
        ((FlowLayout)holder.getView(R.id.flTag)).removeAllViews();
        // A null tag list and an empty one are treated alike: the row keeps the just-cleared,
        // empty layout.
        if (item.getGoods_tag() == null || item.getGoods_tag().size() == 0) {
            return;
        }
        for (int i = 0; i < item.getGoods_tag().size(); i++) {
            TextView tvTag = buildLabel(item.getGoods_tag().get(i));
            ((FlowLayout)holder.getView(R.id.flTag)).addView(tvTag);
        }
    }

    /**
     * The preference file name joins goods id and login token, so each pair has its own flag. A
     * missing key reads false, which shows the reserve label.
     */
    private void setSubscribe(final BaseViewHolder holder, final PanicBuyingGoods item) {
        boolean type = SPUtils.getInstance(item.getGoods_id() + UserUtils.getToken())
            .getBoolean("type");
        final Button btnBuy = holder.getView(R.id.btnBuy);
        btnBuy.setText(type ? "取消预约" : "预约");
        btnBuy.setOnClickListener(new MyOnClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The cast requires that the adapter runs inside MainActivity.
                if (UserUtils.noLogin()) {
                    ((MainActivity)mContext).start(LoginFragment.newInstance());
                } else {
                    doSubscribe(btnBuy, item);
                }
            }
        });
    }

    /**
     * The flag is re-read at click time. The request asks for the opposite state: type ^ 1 sends 1
     * (reserve) when the flag reads 0, and 0 (cancel) when it reads 1.
     */
    private void doSubscribe(Button btnBuy, PanicBuyingGoods item) {
        final int type = SPUtils.getInstance(
            item.getGoods_id() + UserUtils.getToken()
        ).getBoolean("type") ? 1 : 0;
        Loading.show(mContext);
        Map map = new HashMap();
        map.put("login_token", UserUtils.getToken());
        map.put("goods_id", item.getGoods_id() + "");
        map.put("spec_key", item.getSpec_key());
        map.put("type", type ^ 1);
        // The stored flag and the label change only inside onSuccess, so they move only after the
        // server confirms.
        HttpShell.request0(7004, map, new HttpListener<Object>() {
            @Override
            public void onSuccess(Object response, int code, String msg) {
                 // type still holds the state from before the request, so 1 here means a
                 // cancellation succeeded.
                 if (type == 1) {
                     Toaster.show("取消成功");
                     TJ.onEvent(mContext, "b0013",
                         item.getGoods_id() + "", item.getGoods_name());
                 } else {
                     Toaster.show("预约成功");
                     TJ.onEvent(mContext, "b0012",
                         item.getGoods_id() + "", item.getGoods_name());
                 }
                 SPUtils.getInstance(item.getGoods_id() + UserUtils.getToken())
                     .put("type", type == 1 ? false : true);
                 btnBuy.setText(type == 1 ? "预约" : "取消预约");
            }
        });
    }

    /**
     * Builds one red tag chip: padding of 6 dp horizontal and 2 dp vertical, and margins of 7 dp
     * left and 2 dp bottom.
     */
    private TextView buildLabel(String text) {
        TextView tv = new TextView(context);
        tv.setTextSize(8);
        tv.setPadding(dpToPx(6), dpToPx(2), dpToPx(6), dpToPx(2));
        ViewGroup.MarginLayoutParams params =
            new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        params.setMargins(dpToPx(7), dpToPx(0), dpToPx(0), dpToPx(2));
        tv.setLayoutParams(params);
        tv.setBackgroundResource(R.drawable.shape_good_tag);
        tv.setTextColor(context.getResources().getColor(R.color.red));
        tv.setText(text);
        return tv;
    }

    private int dpToPx(int dp) {
        return KevinPhoneTools.dip2px(context, (float)dp);
    }

    /**
     * Only stores the mode. Rows already shown keep their old look until they are rebound.
     */
    public void setIsBuy(boolean isBuy) {
        this.isBuy = isBuy;
    }
}
