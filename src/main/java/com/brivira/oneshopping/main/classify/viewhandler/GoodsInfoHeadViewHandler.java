/*
 * Fills the goods detail header: banner images, title, prices, spec label, freight, first comment,
 * shop info, tag labels and a flash-sale bar with a countdown. setDate is the entry point; it
 * loads the banner, then showDate runs showPublicInfo, updatePanicBuyBar and initCountTimeView in
 * that order. initCountTimeView ends in showTime, which starts both the CountdownView and a
 * CountDownTimer that feeds it. When the SKU changes, update4SkuPrice switches the bars again and
 * rewrites only the price text. Clicks on five views all go to one OnHeadViewClickListener, and
 * unbind cancels the timer.
 */
package com.brivira.oneshopping.main.classify.viewhandler;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.brivira.oneshopping.R;
import com.brivira.oneshopping.http.response.GoodsInfoResponse;
import com.brivira.oneshopping.http.response.bean.GoodsComment;
import com.brivira.oneshopping.http.response.bean.GoodsImg;
import com.brivira.oneshopping.http.utils.StringUtil;
import com.brivira.oneshopping.main.base.BaseViewHandle;
import com.brivira.oneshopping.main.classify.eventbus.GoodsStatus;
import com.brivira.oneshopping.main.home.utils.BannerImageLoader;
import com.brivira.oneshopping.utils.DataUtils;
import com.brivira.oneshopping.utils.ImageUtils;
import com.brivira.oneshopping.view.flowlayout.FlowLayout;
import com.kevin.util.tools.KevinPhoneTools;
import com.youth.banner.Banner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 商品详情--head view handler
 */
public class GoodsInfoHeadViewHandler extends BaseViewHandle implements View.OnClickListener {
    RelativeLayout rlPanicBuying;
    RelativeLayout rlGoodsPrice;
    TextView tvPanciPrice;
    TextView tvPanciOriPrice;
    TextView tvCountHint;
    TextView tvSaleOut;
    TextView tvGoodsTitle;
    TextView tvGoodsPrice;
    TextView tvGoodsOriPrice;
    Banner banner;
    RelativeLayout rlSpec;
    CountdownView countdown;
    CountDownTimer timer;//倒计时
    TextView tvEvaMore;
    ImageView imgCollect;
    ImageView imgShare;
    TextView tvSpecType;//规格
    RelativeLayout rlStore;
    TextView tvFreight;
    TextView tvEvaCount;
    RelativeLayout rel_wait_evaluation;

    ImageView imgEvaIcon;
    TextView tvEvaName;
    TextView tvEvaTime;
    TextView tvEvaContent;
    ImageView imgStoreIcon;
    TextView tvStoreTitle;
    //goods_tag
    FlowLayout flTag;
    /**
     * Receives every click on the spec, more-evaluations, collect, store and share views. onClick
     * calls it without a null check, so it must be set before the header can be clicked.
     */
    private OnHeadViewClickListener listener;
    private GoodsInfoResponse response;
    private String goodsSpecKey = "";
    /**
     * This name comes from the constructor, not from the response. showPublicInfo shows it in
     * tvSpecType, and an empty value shows a prompt instead.
     */
    private String goodsSpecName = "";
    private int goodsCount;
    private int goodsPromType;
    /**
     * Used only by buildLabel and dpToPx. It is assigned after initView(itemView) has run, which
     * is fine because that method does not read it.
     */
    private Context context;

    public GoodsInfoHeadViewHandler(View itemView, String goodsSpecKey, String goodsSpecName, Context context) {
        super(itemView);
        // Views must be bound before SetViewWH below, which needs the banner reference.
        initView(itemView);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Makes the banner a square whose side is the screen width in pixels; on a 1080 px wide
        // screen it becomes 1080 by 1080.
        SetViewWH(banner, dm.widthPixels, dm.widthPixels);//宽度  高度
        this.goodsSpecKey = goodsSpecKey;
        this.goodsSpecName = goodsSpecName;
        this.context = context;
        // This calls the overridden no-argument initView, which is empty in this class.
        initView();
    }

    /**
     * Looks up every header view by id and registers this handler as click listener on five of
     * them. onClick passes on the clicked view itself, so the host must tell the five apart by
     * view id.
     */
    private void initView(View view) {
        rlPanicBuying = (RelativeLayout) view.findViewById(R.id.rlPanicBuying);
        rlGoodsPrice = (RelativeLayout) view.findViewById(R.id.rlGoodsPrice);
        tvPanciPrice = (TextView) view.findViewById(R.id.tvPanciPrice);
        tvPanciOriPrice = (TextView) view.findViewById(R.id.tvPanciOriPrice);
        tvCountHint = (TextView) view.findViewById(R.id.tvCountHint);
        tvSaleOut = (TextView) view.findViewById(R.id.tvSaleOut);
        tvGoodsTitle = (TextView) view.findViewById(R.id.tvGoodsTitle);
        tvGoodsPrice = (TextView) view.findViewById(R.id.tvGoodsPrice);
        tvGoodsOriPrice = (TextView) view.findViewById(R.id.tvGoodsOriPrice);
        banner = (Banner) view.findViewById(R.id.banner);
        rlSpec = (RelativeLayout) view.findViewById(R.id.rlSpec);
        countdown = (CountdownView) view.findViewById(R.id.countdown);
        tvEvaMore = (TextView) view.findViewById(R.id.tvEvaMore);
        imgCollect = (ImageView) view.findViewById(R.id.imgCollect);
        imgShare = (ImageView) view.findViewById(R.id.imgShare);
        tvSpecType = (TextView) view.findViewById(R.id.tvSpecType);
        rlStore = (RelativeLayout) view.findViewById(R.id.rlStore);
        tvFreight = (TextView) view.findViewById(R.id.tvFreight);
        tvEvaCount = (TextView) view.findViewById(R.id.tvEvaCount);
        rel_wait_evaluation = (RelativeLayout) view.findViewById(R.id.rel_wait_evaluation);
        imgEvaIcon = (ImageView) view.findViewById(R.id.imgEvaIcon);
        tvEvaName = (TextView) view.findViewById(R.id.tvEvaName);
        tvEvaTime = (TextView) view.findViewById(R.id.tvEvaTime);
        tvEvaContent = (TextView) view.findViewById(R.id.tvEvaContent);
        imgStoreIcon = (ImageView) view.findViewById(R.id.imgStoreIcon);
        tvStoreTitle = (TextView) view.findViewById(R.id.tvStoreTitle);
        flTag = (FlowLayout) view.findViewById(R.id.flTag);
        rlSpec.setOnClickListener(this);
        tvEvaMore.setOnClickListener(this);
        imgCollect.setOnClickListener(this);
        rlStore.setOnClickListener(this);
        imgShare.setOnClickListener(this);
    }

    public void setSpecName(String spec_key_name) {
        // TextUtils.isEmpty covers both null and "", so either case shows the select-spec prompt.
        if (!TextUtils.isEmpty(spec_key_name)) {
            tvSpecType.setText(spec_key_name);
        } else {
            tvSpecType.setText("请选择规格");
        }
    }

    public void setGoodsCount(int count) {
        this.goodsCount = count;
    }

    /**
     * The banner is only set up when the image list is non-null and non-empty, otherwise it keeps
     * whatever it showed before. The rest of the header is refreshed on every call.
     */
    public void setDate(GoodsInfoResponse response) {
        if (response.getImg_list() != null && response.getImg_list().size() > 0) {
            // Banner receives the image URLs in list order and loads each through
            // BannerImageLoader.
            banner.setImages(getBannerUrlList(response.getImg_list()))
                    .setImageLoader(new BannerImageLoader())
                    .start();
        }
        showDate(response);
    }

    /**
     * Overwrites the view's current layout params in place. A null view is ignored, and any
     * exception, such as when getLayoutParams returns null, is only printed.
     */
    public void SetViewWH(View view, int width, int height) {
        if (view == null) {
            return;
        }

        try {
            ViewGroup.LayoutParams vParams = view.getLayoutParams();
            vParams.width = width;
            vParams.height = height;
            view.setLayoutParams(vParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示数据
     *
     * @param response
     */
    private void showDate(GoodsInfoResponse response) {
        // The flash-sale price, texts and countdown are filled for every promotion type, even when
        // updatePanicBuyBar keeps that bar hidden.
        showPublicInfo(response);
        updatePanicBuyBar(response.getProm_type());
        initCountTimeView(response);
    }

    /**
     * 由sku change事件触发，重新更新view
     *
     * @param goodsStatus
     */
    public void update4SkuPrice(GoodsStatus goodsStatus) {
        // Types 0, 2 and 3 write the regular price. Type 1 writes the flash-sale price when the
        // sale price is above zero, and otherwise the regular price, both in the flash-sale bar.
        // Any other type changes no text.
        int promType = goodsStatus.getPromType();
        // Visibility is switched first, so the price written below goes into the bar that is now
        // shown for types 0 to 3.
        updatePanicBuyBar(promType);
        switch (promType) {
            case 0: //普通商品
            case 2: //团购
            case 3: //积分
                tvGoodsPrice.setText("" + StringUtil.formatDb(goodsStatus.getPrice()));
                break;
            case 1: //抢购
                //促销价格大于零 显示专场价
                if (goodsStatus.getSale_price() > 0.00) {
                    tvPanciPrice.setText("" + StringUtil.formatDb(goodsStatus.getSale_price()));
                } else {
                    tvPanciPrice.setText("" + StringUtil.formatDb(goodsStatus.getPrice()));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Writes the parts shared by every promotion type straight from the response. This includes
     * the plain collect icon when is_collect is 0 and the red one for any other value.
     */
    private void showPublicInfo(GoodsInfoResponse response) {
        tvGoodsTitle.setText(response.getGoods_name());//商品名称
        tvGoodsPrice.setText("" + StringUtil.formatDb(response.getGoods_price()));//价钱
        // The market price gets a yen sign and a strikethrough span, so it reads as the original
        // price next to the current one.
        tvGoodsOriPrice.setText(new SpanUtils().append("¥ " + StringUtil.formatDb(response.getMarket_price())).setStrikethrough().create());
        tvStoreTitle.setText(response.getShop_name());
        ImageUtils.load(imgStoreIcon, response.getShop_icon());
        if (response.getIs_collect() == 0) {
            imgCollect.setBackgroundResource(R.mipmap.product_icon_collect);
        } else {
            imgCollect.setBackgroundResource(R.mipmap.product_icon_collect_red);
        }
        if (TextUtils.isEmpty(goodsSpecName)) {
            tvSpecType.setText("点击选择商品参数");
        } else {
            tvSpecType.setText(goodsSpecName);
        }
        tvFreight.setText(response.getFreight());
        //判断是显示还是不显示
        int comment_count = response.getComment_count();
        // The comment block is shown only for a positive count; zero or a negative count hides it
        // completely.
        if (comment_count > 0) {
            rel_wait_evaluation.setVisibility(View.VISIBLE);
            tvEvaCount.setText("(" + response.getComment_count() + ")");
            // Only the first comment that DataUtils picks is shown. If none is returned, the block
            // stays visible with whatever texts it held before.
            GoodsComment comment = DataUtils.getFirstComment(response.getComment_list());
            if (comment != null) {
                ImageUtils.load(imgEvaIcon, comment.getHead_url(), R.mipmap.hlogo);
                tvEvaName.setText(comment.getNickname());
                tvEvaTime.setText(comment.getAdd_time());
                tvEvaContent.setText(comment.getContent());
            }
        } else {
            rel_wait_evaluation.setVisibility(View.GONE);
        }
        ImageUtils.load(imgStoreIcon, response.getShop_icon());
        tvStoreTitle.setText(response.getShop_name());
        //显示tag
        if (response.getGoods_tag() == null || response.getGoods_tag().size() == 0) {
            return;
        }
        for (int i = 0; i < response.getGoods_tag().size(); i++) {
            flTag.addView(buildLabel(response.getGoods_tag().get(i)));
        }
    }

    /**
     * Builds a red tag label with 11sp text, 8dp horizontal and 3dp vertical padding, and a 7dp
     * left and 2dp bottom margin. It depends on the context the constructor stores.
     */
    private TextView buildLabel(String name) {
        TextView label = new TextView(context);
        label.setTextSize(11);
        label.setPadding(dpToPx(8), dpToPx(3), dpToPx(8), dpToPx(3));
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(dpToPx(7), dpToPx(0), dpToPx(0), dpToPx(2));
        label.setLayoutParams(layoutParams);
        label.setBackgroundResource(R.drawable.shape_good_tag);
        label.setTextColor(context.getResources().getColor(R.color.red));
        label.setText(name);
        return label;
    }

    private int dpToPx(int dp) {
        return KevinPhoneTools.dip2px(context, dp);
    }

    /**
     * 更新抢购状态栏
     */
    private void updatePanicBuyBar(int promType) {
        // Only type 1 shows the flash-sale bar and hides the regular price bar; types 0, 2 and 3
        // do the reverse. Any other value leaves both visibilities as they were.
        switch (promType) {
            case 0: //普通商品
                rlPanicBuying.setVisibility(View.GONE);
                rlGoodsPrice.setVisibility(View.VISIBLE);
                break;
            case 1: //抢购
                rlPanicBuying.setVisibility(View.VISIBLE);
                rlGoodsPrice.setVisibility(View.GONE);
                break;
            case 2: //团购
                rlPanicBuying.setVisibility(View.GONE);
                rlGoodsPrice.setVisibility(View.VISIBLE);
                break;
            case 3: //积分
                rlPanicBuying.setVisibility(View.GONE);
                rlGoodsPrice.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 1.初始化抢购定时器
     *
     * @param response
     */
    private void initCountTimeView(GoodsInfoResponse response) {
        // The flash-sale price uses sale_price formatted by formatDb. The struck-through original
        // price uses goods_price as it comes, without formatDb.
        tvPanciPrice.setText("" + StringUtil.formatDb(response.getSale_price()));
        tvPanciOriPrice.setText(new SpanUtils().append("¥ " + response.getGoods_price()).setStrikethrough().create());
        // Type 0 means the sale has not started (blue bar, time-to-start hint). Type 1 means it is
        // running (red bar, sold count), and type 2 means it has ended (black bar). Any other
        // value keeps the previous background and texts.
        int saleTimeType = response.getSale_time_type();   //抢购状态
        if (saleTimeType == 0) {
            rlPanicBuying.setBackgroundResource(R.drawable.shape_goods_panci_bar_blue_bg);
            tvCountHint.setText("距开始");
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            Date date = new Date();
            // The start time is taken as seconds since the epoch and multiplied into milliseconds;
            // a value of 3600 becomes 3,600,000 ms. It is then printed as 24-hour hour:minute in
            // the device time zone.
            date.setTime(Long.valueOf(response.getSale_start_time()) * 1000);
            tvSaleOut.setText("今日" + sdf.format(date) + "开始");
        } else if (saleTimeType == 1) {
            rlPanicBuying.setBackgroundResource(R.drawable.shape_goods_panci_bar_red_bg);
            tvCountHint.setText("距离结束");
            tvSaleOut.setText("已售" + response.getSale_out() + "件");
        } else if (saleTimeType == 2) {
            rlPanicBuying.setBackgroundResource(R.drawable.shape_goods_panci_bar_black_bg);
            tvCountHint.setText("已结束");
            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm");
            String startTime = TimeUtils.millis2String(response.getSale_start_time(), sdf);
            tvSaleOut.setText("已结束");
        }
        // The countdown starts whatever the sale time type, using sale_time as the seconds
        // remaining.
        showTime(response.getSale_time());
    }

    /**
     * 显示时间 设置显示的时间  2.设置动画时间
     */
    public void showTime(Long time) {
        Long goodsTime = time * 1000;
        countdown.start(goodsTime);
        timer = new CountDownTimer(goodsTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                countdown.updateShow(millisUntilFinished);
            }

            @Override
            public void onFinish() {
            }
        };
        timer.start();
    }

    public void setOnHeadViewCliectListener(OnHeadViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Passes on the clicked view unchanged; with no listener set this throws a
        // NullPointerException.
        listener.onHeadViewClick(v);
    }

    @Override
    public void initView() {

    }

    @Override
    public void refresh() {

    }

    @Override
    public void unbind() {
        // Stops the per-second updates when the holder is unbound and clears the field, so a
        // second unbind does nothing. The CountdownView itself is not stopped here.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 获取banner list
     */
    private List<String> getBannerUrlList(List<GoodsImg> img_list) {
        List<String> urlList = new ArrayList<>();
        for (GoodsImg img : img_list) {
            urlList.add(img.getImg_url());
        }
        return urlList;
    }

    /**
     * Implemented by the host screen to react to the clickable header views, told apart by the
     * view's id.
     */
    public interface OnHeadViewClickListener {
        void onHeadViewClick(View value);
    }
}
