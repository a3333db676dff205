/*
 * Drives the shopping-cart screen: it loads the user's cart from the server, shows it as groups
 * (Level0Item) with their lines (Person) in a CartAdapter, and keeps the selected lines in
 * goodsMap. The adapter reports every check change back through the listener built in
 * createAdapterListener, which replaces goodsMap and goodsPos and recomputes the count and total
 * shown on the pay button and price label. The bottom bar's actions (checkout, add to collection,
 * delete) all read goodsMap, call the server, and then navigate or reload. Event-bus subscribers
 * registered in onViewCreated reload the cart or re-check login, so they rely on the views and
 * adapter that exist only after that point. When nothing is in the cart or the user is logged out,
 * an empty view with a recommendation grid is shown instead.
 */
package com.brivira.oneshopping.main.cart.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brivira.oneshopping.Api;
import com.brivira.oneshopping.R;
import com.brivira.oneshopping.http.HttpShell;
import com.brivira.oneshopping.http.config.Constant;
import com.brivira.oneshopping.http.model.HttpResponseListener;
import com.brivira.oneshopping.http.request.AutoRepertoryRequest;
import com.brivira.oneshopping.http.request.CollectRequest;
import com.brivira.oneshopping.http.request.DelCartReq;
import com.brivira.oneshopping.http.request.GetCartRequest;
import com.brivira.oneshopping.http.request.OperateCartRequest;
import com.brivira.oneshopping.http.request.OrderInfoRequest;
import com.brivira.oneshopping.http.request.bean.OrderInfo;
import com.brivira.oneshopping.http.request.bean.Repertory;
import com.brivira.oneshopping.http.response.CollectResponse;
import com.brivira.oneshopping.http.response.EmptyResponse;
import com.brivira.oneshopping.http.response.GetCartResponse;
import com.brivira.oneshopping.http.response.ReportCartResponse;
import com.brivira.oneshopping.http.response.bean.CartGoods;
import com.brivira.oneshopping.http.utils.StringUtil;
import com.brivira.oneshopping.http.volley.request.HttpListener;
import com.brivira.oneshopping.main.base.BaseFragment;
import com.brivira.oneshopping.main.base.DefaultFragment;
import com.brivira.oneshopping.main.cart.adapter.CartAdapter;
import com.brivira.oneshopping.main.cart.adapter.GuessYouLikeAdapter;
import com.brivira.oneshopping.main.cart.bean.Level0Item;
import com.brivira.oneshopping.main.cart.bean.Person;
import com.brivira.oneshopping.main.cart.bean.RefreshCartBean;
import com.brivira.oneshopping.main.cart.response.GuessYouLikeRes;
import com.brivira.oneshopping.main.classify.eventbus.GoodsStatus;
import com.brivira.oneshopping.main.classify.fragment.GoodsFragment;
import com.brivira.oneshopping.main.home.event.Event;
import com.brivira.oneshopping.main.home.event.SelectHomeTabEvent;
import com.brivira.oneshopping.main.order.fragment.OrderInfoFragment;
import com.brivira.oneshopping.main.user.bean.LoginStatusBean;
import com.brivira.oneshopping.main.user.fragment.CollectionFragment;
import com.brivira.oneshopping.main.user.fragment.LoginFragment;
import com.brivira.oneshopping.main.user.fragment.MessageListFragment;
import com.brivira.oneshopping.ui.MainFragment;
import com.brivira.oneshopping.utils.DataUtils;
import com.brivira.oneshopping.utils.TJ;
import com.brivira.oneshopping.utils.TZ;
import com.brivira.oneshopping.utils.Toaster;
import com.brivira.oneshopping.utils.UserUtils;
import com.brivira.oneshopping.view.CartItemDecoration;
import com.brivira.oneshopping.view.SpaceItemDecoration;
import com.github.load.Loading;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

import org.greenrobot.eventbus.Subscribe;

public class CartFragment extends DefaultFragment implements View.OnClickListener, OnRefreshListener {
    TextView tvEdit;
    /**
     * True while the collect/delete bar rlEdit is shown in place of the pay bar rlPay; only
     * changeEditBtn flips it.
     */
    boolean isEdit = false;
    RelativeLayout rlbtmBar;
    TextView tvAllPrice;
    TextView tvShopNoPro;
    TextView tvCollectNoPro;
    TextView tvGoLogin;
    ImageView imgMsg;
    RelativeLayout rlEdit;
    RelativeLayout rel_user_info;
    RelativeLayout rlPay;
    ImageView imgAll;
    Button btnAddCollect;
    Button btnDel;
    Button btnPay;
    RecyclerView recyclerView;
    RecyclerView rvGuessYouLike;

    /**
     * Pull-to-refresh container whose listener is this fragment; initDate's success callback ends
     * the refresh animation.
     */
    SmartRefreshLayout refreshLayout;

    /**
     * Created in onViewCreated with no data, so initDate and the event handlers that use it must
     * not run before the view exists.
     */
    private CartAdapter adapter;
    private GuessYouLikeAdapter guessYouLikeAdapter;
    /**
     * The empty view and rlCart are always switched together, so exactly one of them is visible
     * after each load.
     */
    NestedScrollView llEmptyCart;
    RelativeLayout rlCart;
    TextView tvNum;

    /**
     * Selected cart lines keyed by cart id (deleteCartGoods sends these keys as cart ids). The
     * adapter's checkedGoods callback replaces the field with the map it passes, and price,
     * checkout, collect and delete all read it.
     */
    public Map<Integer, CartGoods> goodsMap = new HashMap<>();
    /**
     * Replaced together with goodsMap by the adapter callback and cleared whenever the selection
     * is reset.
     */
    public Map<Integer, Integer> goodsPos = new HashMap<>();
    /**
     * Mirrors the select-all icon; allBtnChange always sets the flag and the icon in the same
     * step.
     */
    public boolean isAllSelect = false;
    public int jumpType = 0; // 1 时直接启动新页面，否则由 MainFragment 启动

    /**
     * Stores jumpType under "type" in the arguments so it survives fragment recreation; onCreate
     * reads it back. For example, newInstance(1) makes jumpFragment use start() on this fragment's
     * own stack.
     */
    public static CartFragment newInstance(int jumpType) {
        Bundle args = new Bundle();
        args.putInt("type", jumpType);
        CartFragment fragment = new CartFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Uses jumpType 0, so navigation goes through the parent fragment, which must then be a
     * MainFragment.
     */
    public static CartFragment newInstance() {
        return newInstance(0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null only when the fragment was built without newInstance; jumpType then
        // keeps its default of 0.
        if (getArguments() != null) {
            jumpType = getArguments().getInt("type", 0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_cart, container, false);
        initView(view);
        return view;
    }

    /**
     * Binds every view once per view creation and routes all clicks to onClick, which dispatches
     * on the view id.
     */
    private void initView(View view) {
        tvEdit = (TextView) view.findViewById(R.id.tvEdit);
        rlbtmBar = (RelativeLayout) view.findViewById(R.id.rlbtmBar);
        tvAllPrice = (TextView) view.findViewById(R.id.tvAllPrice);
        tvShopNoPro = (TextView) view.findViewById(R.id.tvShopNoPro);
        tvCollectNoPro = (TextView) view.findViewById(R.id.tvCollectNoPro);
        tvGoLogin = (TextView) view.findViewById(R.id.tvGoLogin);
        imgMsg = (ImageView) view.findViewById(R.id.imgMsg);
        rlEdit = (RelativeLayout) view.findViewById(R.id.rlEdit);
        rel_user_info = (RelativeLayout) view.findViewById(R.id.rel_user_info);
        rlPay = (RelativeLayout) view.findViewById(R.id.rlPay);
        imgAll = (ImageView) view.findViewById(R.id.imgAll);
        btnAddCollect = (Button) view.findViewById(R.id.btnAddCollect);
        btnDel = (Button) view.findViewById(R.id.btnDel);
        btnPay = (Button) view.findViewById(R.id.btnPay);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        rvGuessYouLike = (RecyclerView) view.findViewById(R.id.rvGuessYouLike);
        // Nested scrolling is turned off so the recommendation grid does not take nested scroll
        // events for itself.
        rvGuessYouLike.setNestedScrollingEnabled(false);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        llEmptyCart = (NestedScrollView) view.findViewById(R.id.llEmptyCart);
        rlCart = (RelativeLayout) view.findViewById(R.id.rlCart);
        tvNum = (TextView) view.findViewById(R.id.tvNum);
        tvEdit.setOnClickListener(this);
        imgMsg.setOnClickListener(this);
        rlEdit.setOnClickListener(this);
        rlPay.setOnClickListener(this);
        btnAddCollect.setOnClickListener(this);
        btnDel.setOnClickListener(this);
        btnPay.setOnClickListener(this);
        imgAll.setOnClickListener(this);
        tvShopNoPro.setOnClickListener(this);
        tvCollectNoPro.setOnClickListener(this);
        tvGoLogin.setOnClickListener(this);
    }

    /**
     * Also fires for the RefreshCart that deleteCartGoods posts, because that post goes to the
     * same activity-scoped bus this fragment is registered on.
     */
    @Subscribe
    public void onEvent(Event.RefreshCart refreshCart) {
        initDate();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration happens here rather than in onCreate because every subscriber touches views
        // or the adapter; onDestroy undoes it.
        EventBusActivityScope.getDefault(_mActivity).register(this);
        // Starting labels show zero selected lines and a zero total until the first selection
        // arrives.
        btnPay.setText("去结算(" + 0 + ")");
        tvAllPrice.setText("¥ 0.00");
        refreshLayout.setOnRefreshListener(this);
        // The adapter starts empty; initDate fills it with setNewData once the cart response
        // arrives.
        adapter = new CartAdapter(null, recyclerView);
        adapter.setAct(_mActivity);
        adapter.setListener(createAdapterListener());
        guessYouLikeAdapter = new GuessYouLikeAdapter();
        guessYouLikeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A recommended item opens the goods page with no sku, promotion type 0 and
                // quantity 1.
                GuessYouLikeRes.ListBean item = (GuessYouLikeRes.ListBean) adapter.getItem(position);
                TJ.onEvent(getActivity(), "d0005", item.getGoods_id() + "", item.getGoods_name());
                GoodsStatus goodsStatus = new GoodsStatus();
                goodsStatus.setPromType(0);
                goodsStatus.setGoodsId(item.getGoods_id());
                goodsStatus.setSku("");
                goodsStatus.setSkuName("");
                goodsStatus.setCount(1);
                jumpFragment(GoodsFragment.newInstance(goodsStatus));
            }
        });
        recyclerView.addItemDecoration(new CartItemDecoration());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        // Recommendations are shown as a two-column grid with 20 spacing between cells.
        rvGuessYouLike.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rvGuessYouLike.addItemDecoration(new SpaceItemDecoration(20));
        rvGuessYouLike.setAdapter(guessYouLikeAdapter);
        // Login state decides which layout is shown and whether the cart is requested at all; the
        // badge starts from the stored unread count.
        isLogin();
        setUnreadCount(Constant.UNREADMESSAGE);
    }

    /**
     * Logged out: shows the empty view and login prompt, hides the list and bottom bar, and sends
     * no cart request. Logged in: shows the empty view first and then calls initDate, which swaps
     * in the cart list if the response holds any lines.
     */
    private void isLogin() {
        if (!UserUtils.isLogin()) {
            emptyNeedLogin();
            refreshLayout.setVisibility(View.GONE);
            rlbtmBar.setVisibility(View.GONE);
            rel_user_info.setVisibility(View.VISIBLE);
        } else {
            emptyNotNeedLogin();
            refreshLayout.setVisibility(View.VISIBLE);
            rlbtmBar.setVisibility(View.VISIBLE);
            rel_user_info.setVisibility(View.GONE);
            initDate();
        }

    }

    /**
     * The badge shows only for positive counts, e.g. 3 shows "3"; zero or negative hides it.
     */
    public void setUnreadCount(int num) {
        if (num > 0) {
            tvNum.setVisibility(View.VISIBLE);
            tvNum.setText(String.valueOf(num));
        } else {
            tvNum.setVisibility(View.GONE);
        }
    }

    /**
     * Reloads the cart from the server. Only requestCode 0 changes the layout; other codes leave
     * the current list on screen. Exceptions thrown while building or sending the request are
     * printed and otherwise ignored.
     */
    private void initDate() {
        // Selections are dropped before the reload, so no line stays selected after its cart row
        // disappears, and the count, price and select-all show that.
        goodsMap.clear();
        goodsPos.clear();
        updatePrice(goodsMap);
        allBtnChange(false, false);
        try {
            GetCartRequest request = new GetCartRequest();
            request.setLogin_token(UserUtils.getToken());
            Api.obtainCart(request, new HttpResponseListener<GetCartResponse>() {
                @Override
                public void onResponseSuccess(GetCartResponse response, Integer requestCode, String errorMsg) throws Exception {
                    // Runs before the code check, so the refresh animation stops even when the
                    // server returns an error.
                    refreshLayout.finishRefresh();
                    if (requestCode == 0) {
                        ArrayList<MultiItemEntity> list = DataUtils.formatData(response);
                        // A null or empty formatted list counts as an empty cart; the empty view
                        // also fetches recommendations.
                        if (list == null || list.size() == 0) {
                            if (UserUtils.isLogin()) {
                                emptyNotNeedLogin();
                            } else {
                                emptyNeedLogin();
                            }

                            llEmptyCart.setVisibility(View.VISIBLE);
                            rlCart.setVisibility(View.GONE);

                        } else {

                            llEmptyCart.setVisibility(View.GONE);
                            rlCart.setVisibility(View.VISIBLE);
                            adapter.setNewData(list);
                            // Expanding every group puts each group's lines directly after it,
                            // which is the position layout setChildCheck relies on.
                            adapter.expandAll();
                        }

                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Has the same steps as emptyNotNeedLogin: empty view shown, cart hidden, recommendations
     * requested.
     */
    private void emptyNeedLogin() {
        llEmptyCart.setVisibility(View.VISIBLE);
        rlCart.setVisibility(View.GONE);
        setGuessYouLikeGoods();
    }

    private void emptyNotNeedLogin() {
        llEmptyCart.setVisibility(View.VISIBLE);
        rlCart.setVisibility(View.GONE);
        setGuessYouLikeGoods();
    }


    /**
     * Requests the first page of recommendations, at most 20 items; a null response keeps the
     * grid's current contents.
     */
    private void setGuessYouLikeGoods() {
        Map<String, Object> pamars = new HashMap<>();
        pamars.put("page", 1);
        pamars.put("limit", 20);
        HttpShell.request0(5005, pamars, new HttpListener<GuessYouLikeRes>() {
            @Override
            public void onSuccess(GuessYouLikeRes response, int code, String msg) {
                if (response == null) {
                    return;
                }
                guessYouLikeAdapter.setNewData(response.getList());
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                super.onError(e, true);
            }
        });
    }

    /**
     * 修改购物车选中商品数量
     *
     * @param goods
     * @param number
     */
    private void changeGoodsNum(final CartGoods goods, final int number, final int pos) {
        Loading.show(getActivity());
        OperateCartRequest request = new OperateCartRequest();
        request.setLogin_token(UserUtils.getToken());
        request.setGoods_id(goods.getGoods_id());
        request.setGoods_num(number);
        request.setSku_id(TextUtils.isEmpty(goods.getSpec_key()) ? "0" : goods.getSpec_key());
        request.setCart_id(goods.getCart_id());
        try {
            Api.operateCart(request, new HttpResponseListener<EmptyResponse>() {
                @Override
                public void onResponseSuccess(EmptyResponse response, Integer requestCode, String errorMsg) throws Exception {
                    // The dialog is closed before the code check, so it closes on both success and
                    // server error.
                    Loading.dismissLoading();
                    if (requestCode == 0) {
                        // The local line is updated only after the server accepts the change, then
                        // the totals are recomputed from goodsMap.
                        goods.setGoods_num(number);
                        updatePrice(goodsMap);

                        // RecyclerView throws if it is notified while computing a layout, so the
                        // row is redrawn only when the list is idle; otherwise the row is not
                        // redrawn here.
                        if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.isComputingLayout()) {
                            adapter.notifyItemChanged(pos);
                        }
                    } else {
                        Toaster.show(errorMsg);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnAddCollect:
                addCollect();
                break;
            case R.id.btnDel:
                deleteCartGoods();
                break;
            case R.id.btnPay:
                submit();
                break;
            case R.id.imgAll:
                allBtnChange(true, true);
                break;
            case R.id.imgMsg:
                TJ.onEvent(getActivity(), "d0001");
                // The message list and collection pages need a logged-in user; otherwise the login
                // page opens instead.
                if (UserUtils.isLogin()) {
                    jumpFragment(MessageListFragment.newInstance());
                } else {
                    jumpFragment(LoginFragment.newInstance());
                }
                break;
            case R.id.tvCollectNoPro:
                if (UserUtils.isLogin()) {
                    jumpCollection();
                } else {
                    jumpFragment(LoginFragment.newInstance());
                }
                break;

            case R.id.tvEdit:
                TJ.onEvent(getActivity(), "d0002");
                changeEditBtn();
                break;
            case R.id.tvGoLogin:
                goLogin();
                break;
            case R.id.tvShopNoPro:
                goHome();
                break;

            default:
                break;
        }
    }

    private void goLogin() {
        jumpFragment(LoginFragment.newInstance());
    }

    /**
     * Posts the home-tab selection event; when this fragment was started on its own stack
     * (jumpType not 0) it also pops back to MainFragment, keeping MainFragment itself.
     */
    private void goHome() {
        if (jumpType == 0) {
            TZ.get().post(new SelectHomeTabEvent());
        } else {
            TZ.get().post(new SelectHomeTabEvent());
            popTo(MainFragment.class, false);
        }
    }

    private void jumpCollection() {
        if (UserUtils.isLogin()) {
            jumpFragment(CollectionFragment.newInstance());
        } else {
            jumpFragment(LoginFragment.newInstance());
        }
    }

    private void submit() {
        TJ.onEvent(getActivity(), "d0004");
        reportGoods();
    }

    /**
     * With nothing selected it shows a prompt and sends no request. The order request is built
     * from goodsMap when the reply arrives, so any selection change made while the request is in
     * flight is included.
     */
    private void reportGoods() {
        if (goodsMap.size() <= 0) {
            Toaster.show("请选择要购买的商品");
            return;
        }

        try {
            Api.reportCart(DataUtils.buildReportReq(goodsMap), new HttpResponseListener<ReportCartResponse>() {
                @Override
                public void onResponseSuccess(ReportCartResponse response, Integer requestCode, String errorMsg) throws Exception {
                    // A null response or non-zero code shows the server message instead of opening
                    // the order page.
                    if (requestCode == 0 && response != null) {
                        if (response.getType() == 1) {
                            jumpFragment(OrderInfoFragment.newInstance(buildOderInfoRequest(goodsMap), 0));

                        } else {
                            jumpFragment(OrderInfoFragment.newInstance(buildOderInfoRequest(goodsMap), 0));
                        }
                    } else {
                        Toaster.show(errorMsg);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds one Repertory entry per selected line with its goods id, quantity and spec key;
     * entries follow the HashMap's key order, not the order shown on screen.
     */
    private AutoRepertoryRequest buildAutoRepertoryRequest(Map<Integer, CartGoods> goodsMap) {
        AutoRepertoryRequest autoRepertoryRequest = new AutoRepertoryRequest();
        autoRepertoryRequest.setLogin_token(UserUtils.getToken());
        List<Repertory> goods_list = new ArrayList<>();
        for (Integer cartId : goodsMap.keySet()) {
            CartGoods goods = goodsMap.get(cartId);
            Repertory repertory = new Repertory();
            repertory.setGoods_id(goods.getGoods_id());
            repertory.setGoods_num(goods.getGoods_num());
            repertory.setSpec_key(goods.getSpec_key());
            goods_list.add(repertory);
        }
        autoRepertoryRequest.setGoods_list(goods_list);
        return autoRepertoryRequest;
    }


    /**
     * Builds one OrderInfo per selected line, adding the promotion type, and attaches the token
     * and the user's address id; is_buy_now is set to 0 here. Line order follows the HashMap's key
     * order.
     */
    private OrderInfoRequest buildOderInfoRequest(Map<Integer, CartGoods> goodsMap) {
        OrderInfoRequest request = new OrderInfoRequest();
        List<OrderInfo> orderInfos = new ArrayList<>();
        for (Integer cartId : goodsMap.keySet()) {
            CartGoods goods = goodsMap.get(cartId);
            OrderInfo orderInfo = new OrderInfo();
            orderInfo.setGoods_id(goods.getGoods_id());
            orderInfo.setGoods_num(goods.getGoods_num());
            orderInfo.setGoods_spec(goods.getSpec_key());
            orderInfo.setProm_type(goods.getProm_type());
            orderInfos.add(orderInfo);
        }
        request.setGoods(orderInfos);
        request.setLogin_token(UserUtils.getToken());
        request.setAddress_id(UserUtils.getAddressId());
        request.setIs_buy_now(0);
        return request;
    }


    /**
     * Collects every selected line's goods in one request, with the ids joined by StringUtil; with
     * nothing selected it only shows a prompt.
     */
    private void addCollect() {
        if (goodsMap.size() <= 0) {
            Toaster.show("请选择要收藏的商品");
            return;
        }
        String ids = StringUtil.getGoodsIds2Map(goodsMap);
        try {
            CollectRequest collectRequest = new CollectRequest();
            collectRequest.setLogin_token(UserUtils.getToken());
            collectRequest.setGoods_id(ids);
            collectRequest.setType(1);
            Api.updateCollect(collectRequest, new HttpResponseListener<CollectResponse>() {
                @Override
                public void onResponseSuccess(CollectResponse response, Integer requestCode, String errorMsg) throws Exception {
                    // Shows the server message whatever the result code is.
                    Toaster.show(errorMsg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Toggles between the pay bar and the collect/delete bar; the current selection is kept across
     * toggles.
     */
    private void changeEditBtn() {
        if (isEdit) {
            isEdit = false;
            tvEdit.setText("编辑");
            rlEdit.setVisibility(View.GONE);
            rlPay.setVisibility(View.VISIBLE);
        } else {
            isEdit = true;
            tvEdit.setText("完成");
            rlEdit.setVisibility(View.VISIBLE);
            rlPay.setVisibility(View.GONE);
        }
    }

    /**
     * Sends all selected cart ids in a single delete request. On code 0 it reloads and resets the
     * selection and labels; code 104 opens the login page; any other code does nothing.
     */
    private void deleteCartGoods() {
        if (goodsMap.size() <= 0) {
            Toaster.show("请选择要删除的商品");
            return;
        }
        try {
            String ids = StringUtil.set2String(goodsMap.keySet());
            DelCartReq delCartReq = new DelCartReq();
            delCartReq.setLogin_token(UserUtils.getToken());
            delCartReq.setCart_id(ids);
            Api.deleteCartGoods(delCartReq, new HttpResponseListener<EmptyResponse>() {
                @Override
                public void onResponseSuccess(EmptyResponse response, Integer requestCode, String errorMsg) throws Exception {
                    if (requestCode == 0) {
                        initDate();
                        goodsPos.clear();
                        goodsMap.clear();
                        allBtnChange(false, false);
                        btnPay.setText("去结算(" + 0 + ")");
                        tvAllPrice.setText("¥ " + 0);
                        // When not hosted inside MainFragment, other subscribers on the activity
                        // bus are told to refresh the cart count and the cart.
                        if (!(getParentFragment() instanceof MainFragment)) {
                            EventBusActivityScope.getDefault(_mActivity).post(new Event.RefreshCartNum());
                            EventBusActivityScope.getDefault(_mActivity).post(new Event.RefreshCart());
                        }
                    } else if (requestCode == 104) {
                        jumpFragment(LoginFragment.newInstance());
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Two modes. A tap (isClick true) toggles the state and tells the adapter to select or clear
     * every row; for example, with isAllSelect false it selects all, sets the flag and shows the
     * checked icon. Otherwise only the flag and icon are set to statusChang and the rows are left
     * alone, as when a row is unchecked or the adapter reports that all rows are checked.
     */
    private void allBtnChange(boolean isClick, boolean statusChang) {
        if (isClick) {
            if (!isAllSelect) {
                adapter.selectAllOrCancel(recyclerView, true);
                isAllSelect = true;

                imgAll.setBackgroundResource(R.mipmap.product_icon_cexplain);
            } else {
                adapter.selectAllOrCancel(recyclerView, false);
                isAllSelect = false;
                imgAll.setBackgroundResource(R.mipmap.login_check_default);
            }
        } else {
            isAllSelect = statusChang;
            if (isAllSelect) {
                imgAll.setBackgroundResource(R.mipmap.product_icon_cexplain);
            } else {
                imgAll.setBackgroundResource(R.mipmap.login_check_default);
            }
        }
    }


    @NonNull
    private CartAdapter.OnCheckChangeListener createAdapterListener() {
        return new CartAdapter.OnCheckChangeListener() {
            @Override
            public void onCheckedChanged(MultiItemEntity data, int index, boolean status, int itemType) {
                // Any uncheck clears the select-all indicator without touching the other rows.
                if (!status) {
                    allBtnChange(false, false);
                }

                // The item type picks the cast: group rows update their lines, and line rows
                // update their group.
                if (itemType == CartAdapter.TYPE_LEVEL_0) {
                    Level0Item item = (Level0Item) data;
                    groupCheckChange(item, index, status);
                } else if (itemType == CartAdapter.TYPE_PERSON) {
                    Person person = (Person) data;
                    childCheckChange(person, index, status);
                }
            }

            @Override
            public void onSelectAll() {
                allBtnChange(false, true);
            }

            @Override
            public void checkedGoods(Map<Integer, CartGoods> goodsMap, Map<Integer, Integer> goodsPos) {
                CartFragment.this.goodsMap = goodsMap;
                CartFragment.this.goodsPos = goodsPos;
                updatePrice(CartFragment.this.goodsMap);
            }

            @Override
            public void onGoodsNumChange(int num, int pos, CartGoods goods) {
                changeGoodsNum(goods, num, pos);
            }

            @Override
            public void onClickItem(int pos, CartGoods goods) {
                // Opens the goods page for the tapped line with its promotion type and spec key
                // and a quantity of 1.
                TJ.onEvent(getActivity(), "d0003", goods.getGoods_id() + "", goods.getGoods_name());
                GoodsStatus goodsStatus = new GoodsStatus();
                goodsStatus.setPromType(goods.getProm_type());
                goodsStatus.setGoodsId(goods.getGoods_id());
                goodsStatus.setSku(goods.getSpec_key());
                goodsStatus.setSkuName("");
                goodsStatus.setCount(1);

                jumpFragment(GoodsFragment.newInstance(goodsStatus));
            }
        };
    }

    /**
     * The count is the number of selected keys and the total is the sum of price times quantity in
     * double. For example, lines at 12.5×2 and 3×1 give 28.0, shown as "¥ 28.00", with 2 on the
     * pay button. DecimalFormat rounds half-even by default; an empty map gives "¥ 0.00".
     */
    private void updatePrice(Map<Integer, CartGoods> goodsMap) {
        btnPay.setText("去结算(" + goodsMap.keySet().size() + ")");
        double allprice = 0;
        for (Integer cartId : goodsMap.keySet()) {
            CartGoods goods = goodsMap.get(cartId);
            double price = goods.getGoods_price();
            double nums = goods.getGoods_num();
            allprice = allprice + price * nums;

        }
        DecimalFormat df = new DecimalFormat("#0.00");
        tvAllPrice.setText("¥ " + df.format(allprice));
    }

    /**
     * 分组项点击之后的作用
     *
     * @param level0Item
     * @param index
     * @param status
     */
    private void groupCheckChange(Level0Item level0Item, int index, boolean status) {
        // A tap that comes while the list is scrolling or laying out is ignored entirely and no
        // check state changes, because notifying during layout would throw.
        if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.isComputingLayout()) {
            level0Item.isChecked = status;
            adapter.notifyItemChanged(index);
            setChildCheck(level0Item, index, status);
        }
    }

    /**
     * Assumes the group's lines sit at index+1 through index+n, which holds while the group is
     * expanded. For example, a group at 4 with 3 lines touches positions 5, 6 and 7. Only lines
     * whose state actually changes are redrawn.
     */
    private void setChildCheck(Level0Item level0Item, int index, boolean status) {
        List<Person> persons = level0Item.getSubItems();
        for (int i = 0; i < persons.size(); i++) {
            Person person = persons.get(i);
            if (person.isChecked != status) {
                person.isChecked = status;
                adapter.notifyItemChanged(index + i + 1);
            }
        }
    }

    /**
     * 当用户点击一个child item的时候需要改变一个group的状态
     *
     * @param item   改变的实体
     * @param status 点击的状态
     */
    private void childCheckChange(Person item, int index, boolean status) {
        // Same guard as groupCheckChange: a tap during scrolling or layout is dropped.
        if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.isComputingLayout()) {
            item.isChecked = status;
            adapter.notifyItemChanged(index);
            changeGroupCheckedByPerson(item, status);
        }
    }

    /**
     * 改变一个group的checked通过一个child每次点击的时候
     *
     * @param item   要改变的实体
     * @param status 选中的状态
     */
    private void changeGroupCheckedByPerson(Person item, boolean status) {
        // The group is checked only if every line under it is checked, e.g. 3 lines with one
        // unchecked gives false. The null check skips the update when no group is found at the
        // parent position.
        int parentPosition = adapter.getParentPosition(item);
        //全选和全不选的逻辑
        Level0Item level0Item = (Level0Item) adapter.getItem(parentPosition);
        if (level0Item != null) {
            boolean isAllSelected = true;
            for (Person person : level0Item.getSubItems()) {
                if (!person.isChecked) {
                    isAllSelected = false;
                }
            }
            level0Item.isChecked = isAllSelected;
            adapter.notifyItemChanged(parentPosition);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onViewCreated, so no subscriber runs after the fragment is
        // destroyed.
        EventBusActivityScope.getDefault(_mActivity).unregister(this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // initDate ends the refresh animation in its success callback.
        initDate();
    }

    @Subscribe
    public void onLoginStatusChange(LoginStatusBean bean) {
        // Re-runs the layout choice, so logging in or out swaps between the cart and the login
        // prompt.
        isLogin();
    }

    @Subscribe
    public void onRefreshCart(RefreshCartBean bean) {
        // initDate is asynchronous, so the deselect and label reset below act on the rows
        // currently shown until the new data arrives.
        initDate();
        adapter.selectAllOrCancel(recyclerView, false);
        isAllSelect = false;
        imgAll.setBackgroundResource(R.mipmap.login_check_default);
        btnPay.setText("去结算(" + 0 + ")");
        tvAllPrice.setText("¥ 0.00");
    }

    @Subscribe
    public void onCartGoodsChange(CartGoods goods) {
        // Any CartGoods posted on the activity bus leads to a full re-check and reload.
        isLogin();
    }

    /**
     * jumpType 1 starts the page on this fragment's own stack; any other value requires the parent
     * fragment to be a MainFragment, which opens it as a sibling.
     */
    private void jumpFragment(BaseFragment fragment) {
        if (jumpType == 1) {
            start(fragment);
        } else {
            ((MainFragment) getParentFragment()).startBrotherFragment(fragment);
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        return false;
    }
}
