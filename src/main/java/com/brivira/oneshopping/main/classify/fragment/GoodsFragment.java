/*
 * Shows a product's detail screen: it reads a GoodsStatus from its arguments, fetches product
 * info, share data and the cart count over HTTP, then fills a three-tab pager and routes
 * bottom-bar taps to login, the cart or a spec picker. defStatus is the shared state: the info
 * response fills it in, SKU-change events replace it, and it is handed to the pager adapter and
 * the spec fragment. Subscriber methods run only between registration in onViewCreated and
 * unregistration in onDestroyView. The share request and the info request finish in either order,
 * and whichever returns second hands the share dialog to the adapter.
 */
package com.brivira.oneshopping.main.classify.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivira.oneshopping.Api;
import com.brivira.oneshopping.R;
import com.brivira.oneshopping.http.HttpShell;
import com.brivira.oneshopping.http.model.HttpResponseListener;
import com.brivira.oneshopping.http.request.GoodsInfoRequest;
import com.brivira.oneshopping.http.request.SharedRequest;
import com.brivira.oneshopping.http.response.FictiousGood;
import com.brivira.oneshopping.http.response.GoodsInfoResponse;
import com.brivira.oneshopping.http.response.SharedResponse;
import com.brivira.oneshopping.http.response.bean.CartGoods;
import com.brivira.oneshopping.http.response.bean.GoodsImg;
import com.brivira.oneshopping.http.volley.request.HttpListener;
import com.brivira.oneshopping.http.volley.request.ServerException;
import com.brivira.oneshopping.main.base.BaseFragment;
import com.brivira.oneshopping.main.cart.fragment.CartFragment;
import com.brivira.oneshopping.main.classify.adapter.GoodsInfoFragmentAdapter;
import com.brivira.oneshopping.main.classify.eventbus.GoodsShowDialog;
import com.brivira.oneshopping.main.classify.eventbus.GoodsStatus;
import com.brivira.oneshopping.http.response.GetCartResponse;
import com.brivira.oneshopping.http.response.bean.CartList;
import com.brivira.oneshopping.main.home.event.Event;
import com.brivira.oneshopping.main.user.fragment.LoginFragment;
import com.brivira.oneshopping.utils.TJ;
import com.brivira.oneshopping.utils.Toaster;
import com.brivira.oneshopping.utils.UserUtils;
import com.brivira.oneshopping.view.dialog.MyDialog;
import com.brivira.oneshopping.view.widget.ShareDialog;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

import org.greenrobot.eventbus.Subscribe;

public class GoodsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Puts each value under its own key and also packs all of them into a GoodsStatus under
     * GOODS_STATUS; onCreate reads back only the GOODS_STATUS entry.
     */
    public static GoodsFragment newInstance(int goodsId, String goodsSpecKey, String goodsSpecName, int goodsCount, int goodsPromType) {
        GoodsFragment goodsFragment = new GoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("GOODS_ID", goodsId);
        bundle.putString("GOODS_SPEC_KEY", goodsSpecKey);
        bundle.putString("GOODS_SPEC_NAME", goodsSpecName);
        bundle.putInt("GOODS_SPEC_COUNT", goodsCount);
        bundle.putInt("GOODS_SPEC_PROM_TYPE", goodsPromType);
        GoodsStatus goodsStatus = new GoodsStatus();
        goodsStatus.setGoodsId(goodsId);
        goodsStatus.setSku(goodsSpecKey);
        goodsStatus.setSkuName(goodsSpecName);
        goodsStatus.setCount(goodsCount);
        goodsStatus.setPromType(goodsPromType);
        bundle.putSerializable("GOODS_STATUS", goodsStatus);
        goodsFragment.setArguments(bundle);
        return goodsFragment;
    }

    /**
     * Sets only GOODS_STATUS, which is the one key onCreate reads.
     */
    public static GoodsFragment newInstance(GoodsStatus goodsStatus) {
        GoodsFragment goodsFragment = new GoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("GOODS_STATUS", goodsStatus);
        goodsFragment.setArguments(bundle);
        return goodsFragment;
    }
    private ShareDialog shareDialog;

    /**
     * The same array goes to both the adapter and the tab layout, so tab labels and pages agree in
     * count and order.
     */
    private final String[] mTitles = {"商品", "评价", "详情"};

    SlidingTabLayout tablayout;
    ViewPager viewPager;
    RelativeLayout rlShowCart;
    RelativeLayout llAddCart;
    RelativeLayout llBuy;
    ImageView imgReturn;
    ImageView imgTopShare;
    TextView tvGoodsDetailShoppingCartNum;
    private GoodsInfoFragmentAdapter fragmentAdapter;
    private String goodsSpecKey;
    private String goodsSpecName;
    private Integer goodsCount;
    private Integer goodsPromType;
    private Integer goodsId;
    /**
     * initDate and the click handlers dereference this without a null check, so the arguments must
     * carry GOODS_STATUS.
     */
    private GoodsStatus defStatus;
    /**
     * Non-null only after a share request came back with code 0; it gates showShareDialog and
     * whether the adapter is given the dialog.
     */
    private SharedResponse sharedRes;
    /**
     * Stays 0 until the info response sets it; it is forwarded to the spec fragment as is.
     */
    private Integer isReal = 0;
    private FictiousGood fictiousGood;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            defStatus = (GoodsStatus) bundle.getSerializable("GOODS_STATUS");
        }

    }

    @Subscribe
    public void onEvent(Event.RefreshCartNum refreshCartNum) {
        // Reruns the whole load, not just the badge: a new share dialog, a new share request, the
        // cart count, the product info and a new pager adapter.
        initDate();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goods, container, false);
        // Views must be bound before initDate runs, because its callbacks write to llAddCart,
        // viewPager, tablayout and the badge.
        initView(view);
        return view;
    }

    private void initView(View view) {
        tablayout = view.findViewById(R.id.tablayout);
        viewPager = view.findViewById(R.id.viewPager);
        rlShowCart = view.findViewById(R.id.rlShowCart);
        rlShowCart.setOnClickListener(this);
        llAddCart = view.findViewById(R.id.llAddCart);
        llAddCart.setOnClickListener(this);
        llBuy = view.findViewById(R.id.llBuy);
        llBuy.setOnClickListener(this);
        imgReturn = view.findViewById(R.id.imgReturn);
        imgReturn.setOnClickListener(this);
        imgTopShare = view.findViewById(R.id.imgTopShare);
        imgTopShare.setOnClickListener(this);
        tvGoodsDetailShoppingCartNum = view.findViewById(R.id.tvGoodsDetailShoppingCartNum);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registering here and unregistering in onDestroyView keeps subscriber methods from
        // running while the views they touch are unbound.
        EventBusActivityScope.getDefault(_mActivity).register(this);
        initDate();
    }



    private void initDate() {
        // The dialog is built before initReqShared because that request's callback writes the
        // share response into it.
        shareDialog = new ShareDialog(getActivity(), true, ShareDialog.pathType_goods_detail);
        shareDialog.setGoodsId(defStatus.getGoodsId() + "");
        // The name is whatever defStatus holds at this moment; on a first load it comes from the
        // arguments, since the info response that sets the name arrives later.
        shareDialog.setGoodsName(defStatus.getGoodsName());
        initReqShared(getContext());
        getShoppingCartNum();
        try {
            GoodsInfoRequest goodsInfoR = new GoodsInfoRequest();
            goodsInfoR.setGoods_id(defStatus.getGoodsId());
            // A null or empty SKU is sent as "0".
            if (TextUtils.isEmpty(defStatus.getSku())) {
                goodsInfoR.setSku_id("0");
            } else {
                goodsInfoR.setSku_id(defStatus.getSku());
            }
            // A logged-out user sends an empty token instead of none.
            if(!UserUtils.isLogin()){
                goodsInfoR.setLogin_token("");
            }else{
                goodsInfoR.setLogin_token(UserUtils.getToken());
            }
            HttpShell.request0(6004, goodsInfoR, new HttpListener<GoodsInfoResponse>() {
                @Override
                public void onSuccess(GoodsInfoResponse res, int code, String message) {
                    // A null response leaves the pager without an adapter and the add-to-cart
                    // button unchanged.
                    if (res != null) {
                        TJ.onEvent(getActivity(), "g0019", res.getGoods_id()+"", res.getGoods_name());

                        defStatus.setGoodsName(res.getGoods_name());
                        defStatus.setPromType(res.getProm_type());
                        // With prom_type 1 the sale window and the response's sale price are
                        // copied. Any other value zeroes the four time fields and uses goods_price
                        // as the sale price too, so a normal product priced at 50 gets price 50
                        // and sale_price 50.
                        if (res.getProm_type() == 1) {  //秒杀商品
                            defStatus.setStartTime(res.getSale_start_time());
                            defStatus.setEndTime(res.getSale_end_time());
                            defStatus.setSaleTime(res.getSale_time());
                            defStatus.setTimeType(res.getSale_time_type());
                            // Only the first image becomes the icon; with an empty list the icon
                            // keeps its earlier value.
                            if (notEmpty(res.getImg_list())) {
                                defStatus.setGoodsIcon(res.getImg_list().get(0).getImg_url());
                            }
                            defStatus.setPrice(res.getGoods_price());
                            defStatus.setMarketPrice(res.getMarket_price());
                            defStatus.setMin_buy_number(res.getMin_buy_number());
                            defStatus.setMax_buy_number(res.getMax_buy_number());
                            defStatus.setSale_price(res.getSale_price());
                            defStatus.setStore_count(res.getStore_count());
                            defStatus.setSku_price_list(res.getSku_price_list());
                            defStatus.setSku_list(res.getSku_list());
                        } else {  //普通商品
                            defStatus.setStartTime(0L);
                            defStatus.setEndTime(0L);
                            defStatus.setSaleTime(0L);
                            defStatus.setTimeType(0L);

                            defStatus.setMin_buy_number(res.getMin_buy_number());
                            defStatus.setMax_buy_number(res.getMax_buy_number());
                            if (notEmpty(res.getImg_list())) {
                                defStatus.setGoodsIcon(res.getImg_list().get(0).getImg_url());
                            }
                            defStatus.setPrice(res.getGoods_price());
                            defStatus.setSale_price(res.getGoods_price());
                            defStatus.setMarketPrice(res.getMarket_price());
                            defStatus.setStore_count(res.getStore_count());
                            defStatus.setSku_price_list(res.getSku_price_list());
                            defStatus.setSku_list(res.getSku_list());
                        }
                        isReal = res.getIs_real();
                        fictiousGood = res.getFictitious();

                        // is_real 0 dims add-to-cart to half opacity and stops its clicks; any
                        // other value restores it. The buy button stays enabled either way.
                        if(res.getIs_real()==0){
                            llAddCart.setAlpha(0.5f);
                            llAddCart.setClickable(false);
                        }else{
                            llAddCart.setAlpha(1f);
                            llAddCart.setClickable(true);
                        }
                        // A fresh adapter is built on every load, so a cart refresh event also
                        // rebuilds the child pages.
                        fragmentAdapter = new GoodsInfoFragmentAdapter(getChildFragmentManager(), mTitles, defStatus, res);
                        // If the share response came first, the dialog is handed over now;
                        // otherwise initReqShared's callback does it when it returns.
                        if (sharedRes != null) {
                            fragmentAdapter.setParmars(shareDialog);
                        }
                        viewPager.setAdapter(fragmentAdapter);
                        tablayout.setViewPager(viewPager, mTitles);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Passes true whatever isOnCallback was.
                    super.onError(ex, true);
                    // A failed info load shows the message, and closing the dialog leaves the
                    // screen.
                    goodsErrorDialog(ex.getMessage());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void goodsErrorDialog(String content) {
        MyDialog.Builder builder = new MyDialog.Builder(getActivity());
        builder.setMessage(content);
        builder.setPositiveButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Any dismissal, whether by the positive button or otherwise, pops this fragment,
                // so the error dialog always ends the detail screen.
                pop();
            }
        });
        builder.create().show();
    }

    private void initReqShared(final Context context){
        SharedRequest sr = new SharedRequest();
        sr.setLogin_token(UserUtils.getToken());
        // Share type and target are fixed strings here; only the goods id varies.
        sr.setShare_type("2");
        sr.setShare_to("wx");
        sr.setGoods_id(defStatus.getGoodsId() + "");
        try {
            Api.sharedRequest(sr, new HttpResponseListener<SharedResponse>() {
                @Override
                public void onResponseSuccess(SharedResponse response, Integer code, String msg) throws Exception {
                    // Only code 0 stores the response. Other codes show a toast and leave
                    // sharedRes as it was, so the share icon stays inert after a first failure.
                    if(code==0){
                        sharedRes = response;
                        shareDialog.setSharedResponse(response, context);
                        if (fragmentAdapter != null) {
                            fragmentAdapter.setParmars(shareDialog);
                        }
                    }else{
                        Toaster.show("没有可分享的信息");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void getShoppingCartNum(CartGoods cartGoods) {
        getShoppingCartNum();
    }

    private void getShoppingCartNum() {
        // Logged-out users make no request, and the badge keeps its current state.
        if(UserUtils.isLogin()){
            Map<String, Object> map = new HashMap<>();
            map.put("login_token", UserUtils.getToken());
            HttpShell.request0(5000, map, new HttpListener<GetCartResponse>() {
                @Override
                public void onSuccess(GetCartResponse res, int code, String message) {
                    // Counts goods entries across all cart groups, not item quantities. Two groups
                    // holding 2 and 3 goods give the badge "5"; groups with null lists add
                    // nothing.
                    if (res != null && res.getList() != null && res.getList().size() > 0) {
                        int count = 0;
                        List<CartList> list = res.getList();
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getGoods_list() != null) {
                                count += list.get(i).getGoods_list().size();
                            }
                        }
                        if (count > 0) {
                            tvGoodsDetailShoppingCartNum.setText(count + "");
                            tvGoodsDetailShoppingCartNum.setVisibility(View.VISIBLE);
                        } else {
                            // INVISIBLE rather than GONE keeps the badge's space in the layout.
                            tvGoodsDetailShoppingCartNum.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        tvGoodsDetailShoppingCartNum.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    super.onError(ex, true);
                    // Only a ServerException with code 104 clears the login; other errors leave
                    // the badge unchanged.
                    if(ex instanceof ServerException){
                        if(((ServerException)ex).errorCode == 104){
                            //错误码104时清除用户登录信息
                            UserUtils.exitLogin();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgReturn:
                pop();
                break;
            case R.id.imgTopShare:
                showShareDialog(null);
                break;
            case R.id.llAddCart:
                // Add-to-cart opens the spec picker with buy type 2, and buy-now opens it with 3.
                openGoodsSpec(2);
                break;
            case R.id.llBuy:
                openGoodsSpec(3);
                break;
            case R.id.rlShowCart:
                // Viewing the cart needs a login; otherwise the login screen opens and no
                // statistics event is sent.
                if(!UserUtils.isLogin()){
                    startBrotherFragment(LoginFragment.newInstance());
                    return;
                }
                TJ.onEvent(getActivity(), "g0018", defStatus.getGoodsId()+"", defStatus.getGoodsName());
                startBrotherFragment(CartFragment.newInstance(1));
                break;
        }
    }

    //显示分享的dialog
    @Subscribe
    public void showShareDialog(GoodsShowDialog goodsShowDialog) {
        // Both must exist. Before a code-0 share response, or before initDate has run, a tap does
        // nothing.
        if (sharedRes != null && shareDialog != null) {
            shareDialog.show();
        }
    }

    private final int BUY_TYPE_SPEC = 1;
    private void openGoodsSpec(int buyType) {
        // A logged-out user is sent to login and the spec picker is not opened.
        if(!UserUtils.isLogin()){
            start(LoginFragment.newInstance());
            return;
        }
        // Raises the chosen count to the minimum purchase, so min 3 with count 1 becomes 3. The
        // change is kept in defStatus and holds for later opens.
        if (defStatus.getMin_buy_number() > defStatus.getCount()) {
            defStatus.setCount(defStatus.getMin_buy_number());
        }
        // extraStart keeps this fragment visible under the picker rather than hiding it.
        extraStart(GoodsSpecFragment.newInstance(defStatus, buyType,isReal,fictiousGood));
    }

    public void setPager(int pager) {
        // Needs the view to have been created, since tablayout is bound in initView.
        tablayout.setCurrentTab(pager);
    }

    @Subscribe
    public void onGoodsSKUChange(GoodsStatus goodsStatus) {
        // Replaces the object itself, so later info responses write into the status the event
        // carried.
        defStatus = goodsStatus;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusActivityScope.getDefault(_mActivity).unregister(this);
    }


    public void startBrotherFragment(BaseFragment fragment) {
        start(fragment);
    }

    public void extraStart(BaseFragment fragment){
        // startDontHideSelf starts the fragment without hiding this one.
        extraTransaction().startDontHideSelf(fragment);
    }

}
