/*
 * Shows the goods detail page inside a parent GoodsFragment. onCreate reads a GoodsStatus and a
 * GoodsInfoResponse from the arguments. onViewCreated builds a RecyclerView with an inflated
 * header and footer, then fills the header, the attribute rows and the footer images from the
 * response. Header clicks come back through onHeadViewClick, which casts the parent to
 * GoodsFragment to open the shop list, switch pages, open the spec page or log in; it also toggles
 * the collect state through Api or posts GoodsShowDialog. The fragment listens on the
 * activity-scoped event bus from onViewCreated to onDestroyView for GoodsStatus updates that
 * refresh the header.
 */
package com.brivira.oneshopping.main.classify.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobstat.StatService;
import com.brivira.oneshopping.Api;
import com.brivira.oneshopping.R;
import com.brivira.oneshopping.http.model.HttpResponseListener;
import com.brivira.oneshopping.http.request.CollectRequest;
import com.brivira.oneshopping.http.response.CollectResponse;
import com.brivira.oneshopping.http.response.GoodsInfoResponse;
import com.brivira.oneshopping.http.response.bean.GoodsAttr;
import com.brivira.oneshopping.http.response.bean.SkuPrice;
import com.brivira.oneshopping.main.base.BaseFragment;
import com.brivira.oneshopping.main.classify.adapter.GoodsInfoAdapter;
import com.brivira.oneshopping.main.classify.eventbus.GoodsShowDialog;
import com.brivira.oneshopping.main.classify.eventbus.GoodsStatus;
import com.brivira.oneshopping.main.classify.viewhandler.GoodsInfoFootViewHandler;
import com.brivira.oneshopping.main.classify.viewhandler.GoodsInfoHeadViewHandler;
import com.brivira.oneshopping.main.home.event.Event;
import com.brivira.oneshopping.main.user.fragment.LoginFragment;
import com.brivira.oneshopping.utils.TJ;
import com.brivira.oneshopping.utils.Toaster;
import com.brivira.oneshopping.utils.UserUtils;
import com.brivira.oneshopping.view.widget.ShareDialog;

import java.util.List;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

import org.greenrobot.eventbus.Subscribe;

public class GoodsInfoFragment extends BaseFragment implements GoodsInfoHeadViewHandler.OnHeadViewClickListener{

    RecyclerView recyclerView;
    private View headview;
    private View footView;

    private GoodsInfoHeadViewHandler headViewHandler;
    private GoodsInfoFootViewHandler footViewHandler;
    private GoodsInfoAdapter adapter;
    private ShareDialog shareDialog;

    /**
     * Set only when the response has a non-empty sku price list; otherwise it stays null.
     */
    private List<SkuPrice> skuDict;
    /**
     * Copied from the response's prom_type in initDate.
     */
    private int defaulPromType; //默认活动类型
    /**
     * Replaced whole by each GoodsStatus event; the spec page gets this same object, so changes
     * made here reach it.
     */
    GoodsStatus status;
    GoodsInfoResponse goodsEntity;

    /**
     * Both objects travel as Serializable in the Bundle so they survive recreation; the keys must
     * match the ones read in onCreate.
     */
    public static GoodsInfoFragment newInstance(GoodsStatus event, GoodsInfoResponse entity) {
        GoodsInfoFragment fragment = new GoodsInfoFragment();
        Bundle args = new Bundle();
        args.putSerializable("GOODS_STATUS", event);
        args.putSerializable("GOODS_INFO", entity);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, status and goodsEntity stay null.
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            status = (GoodsStatus) bundle.getSerializable("GOODS_STATUS");
            goodsEntity = (GoodsInfoResponse) bundle.getSerializable("GOODS_INFO");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goods_info, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with unregister in onDestroyView, so each new view registers once.
        EventBusActivityScope.getDefault(_mActivity).register(this);
        initHeadView();
        initFootView();

        adapter = new GoodsInfoAdapter();
        // headview and footView must already be inflated by initHeadView and initFootView, which
        // is why those calls come first.
        adapter.addHeaderView(headview);
        adapter.addFooterView(footView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        // Runs last because it needs the header handler, the footer handler and the adapter.
        initDate();
    }

    /**
     * 初始化头部View
     */
    public void initHeadView() {
        // The RecyclerView's parent supplies layout params, but attachToRoot is false because the
        // adapter adds the view; recyclerView must already be found in initView.
        headview = LayoutInflater.from(getContext()).inflate(R.layout.layout_goods_info_head,
                (ViewGroup) recyclerView.getParent(), false);

        // The header starts from the sku and sku name carried in the initial status.
        headViewHandler = new GoodsInfoHeadViewHandler(headview, status.getSku(), status.getSkuName(), getActivity());
        headViewHandler.setOnHeadViewCliectListener(this);
    }


    public void setDialog(ShareDialog dialog) {
        this.shareDialog = dialog;
    }

    @Override
    public void onHeadViewClick(View view) {
        switch (view.getId()) {
            case R.id.rlStore:       //进入商店
                // Shop id and name come from the loaded response, not from status; 3 and 0 are
                // passed to GoodsListFragment as they are.
                int shop_id = goodsEntity.getShop_id();
                String shop_name = goodsEntity.getShop_name();
                TJ.onEvent(getActivity(),"g0017",""+status.getGoodsId(),status.getGoodsName()
                        ,""+goodsEntity.getShop_id(),goodsEntity.getShop_name());
                StatService.onEvent(getActivity(),"productDetail","商品详情界面");
                ((GoodsFragment) getParentFragment()).startBrotherFragment(GoodsListFragment.newInstance(shop_id, 3, shop_name, 0));
                break;
            case R.id.tvEvaMore:     //查看更多评论
                StatService.onEvent(getActivity(),"productDetail","商品详情界面");
                ((GoodsFragment) getParentFragment()).setPager(1);
                break;
            case R.id.rlSpec:      //选择商品规格
                if(UserUtils.isLogin()) {
                    StatService.onEvent(getActivity(),"productDetail","商品详情界面");
                    // Raises the quantity to the minimum before the spec page opens, e.g. minimum
                    // 2 and count 1 gives count 2.
                    if (status.getMin_buy_number() > status.getCount()) {
                        status.setCount(status.getMin_buy_number());
                    }
                    // is_real 0 opens the spec page with mode 3; any other value uses mode 1.
                    if (goodsEntity.getIs_real() == 0) {        //虚拟商品
                        ((GoodsFragment) getParentFragment()).extraStart(GoodsSpecFragment.newInstance(status, 3, goodsEntity.getIs_real(), goodsEntity.getFictitious()));
                    } else {                                //真实商品
                        ((GoodsFragment) getParentFragment()).extraStart(GoodsSpecFragment.newInstance(status, 1, goodsEntity.getIs_real(), goodsEntity.getFictitious()));
                    }
                }else{
                    Toaster.show("请先登录,登录后才可购买");
                }
                break;
            case R.id.imgCollect:      //收藏
                if (UserUtils.isLogin()) {
                    // The clicked view is passed on so the callback can swap its icon.
                    updateCollect(view);
                } else {
                    StatService.onEvent(getActivity(),"productDetail","商品详情界面");
                    ((GoodsFragment) getParentFragment()).startBrotherFragment(LoginFragment.newInstance());
                }
                break;
            case R.id.imgShare:       //分享
                // The share dialog is shown by whatever subscriber handles GoodsShowDialog on this
                // activity's bus.
                EventBusActivityScope.getDefault(_mActivity).post(new GoodsShowDialog());
                break;
        }
    }

    private void updateCollect(final View v) {
        try {
            CollectRequest request = new CollectRequest();
            // The request asks for the opposite of the cached state: is_collect 0 sends type 1,
            // anything else sends type 0.
            if (goodsEntity.getIs_collect() == 0) {
                request.setType(1);
                TJ.onEvent(getActivity(),"g0015",""+status.getGoodsId(),status.getGoodsName());
            }else {
                request.setType(0);
                TJ.onEvent(getActivity(),"g0016",""+status.getGoodsId(),status.getGoodsName());
            }
            request.setGoods_id(""+status.getGoodsId());
            request.setLogin_token(UserUtils.getToken());
            // On statusCode 0 with a body, the cached is_collect is taken from the server's
            // collect_status, so the next tap toggles from what the server reports; any other
            // reply changes nothing.
            Api.updateCollect(request, new HttpResponseListener<CollectResponse>() {
                @Override
                public void onResponseSuccess(CollectResponse info, Integer statusCode, String message) throws Exception {
                    if (statusCode == 0 && info != null) {
                        EventBusActivityScope.getDefault(_mActivity).post(new Event.RefreshCollection());
                        goodsEntity.setIs_collect(info.getCollect_status());
                        if (info.getCollect_status() == 0) {
                            v.setBackgroundResource(R.mipmap.product_icon_collect);
                        } else {
                            v.setBackgroundResource(R.mipmap.product_icon_collect_red);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化底部View
     */
    public void initFootView() {
        footView = LayoutInflater.from(getContext()).inflate(R.layout.layout_goods_info_foot,
                (ViewGroup) recyclerView.getParent(), false);
        footViewHandler = new GoodsInfoFootViewHandler(footView);
    }

    private void initDate() {
        if (goodsEntity != null) {
            headViewHandler.setDate(goodsEntity);
            List<GoodsAttr> attrList = goodsEntity.getAttr_list();

            // A null or empty attribute list leaves the adapter's data untouched.
            if (attrList != null && attrList.size() > 0) {
                adapter.setNewData(goodsEntity.getAttr_list());

            }
            // Only content that is a List is shown as footer images; any other content type is
            // skipped.
            if (goodsEntity.getGoods_content() != null && goodsEntity.getGoods_content() instanceof List) {
                List imageUrls = (List) goodsEntity.getGoods_content();
                if (imageUrls != null && imageUrls.size() > 0) {
                    footViewHandler.setDate(imageUrls);
                }
            }

            List<SkuPrice> priceList = goodsEntity.getSku_price_list();
            if (priceList != null && priceList.size() > 0) {
                skuDict = priceList;
            }
            defaulPromType = goodsEntity.getProm_type();
        }
    }

    @Subscribe
    public void onGoodsSKUChange(GoodsStatus event) {
        status = event;
        headViewHandler.setSpecName(status.getSkuName());
        if (status.getIsContain()) {
            headViewHandler.update4SkuPrice(status);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The header handler is unbound before this fragment leaves the bus.
        headViewHandler.unbind();
        EventBusActivityScope.getDefault(_mActivity).unregister(this);
    }
}
