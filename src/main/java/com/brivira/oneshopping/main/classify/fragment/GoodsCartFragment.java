/*
 * Shows the user's shopping cart and handles its checkout, favourite, delete and quantity actions.
 * When the user is logged in, the cart is fetched from the server, converted by DataUtils, and
 * shown in a CartAdapter as expanded groups with goods rows beneath them. The adapter reports
 * every check change back through a listener. The listener then replaces goodsMap and goodsPos and
 * recomputes the count and total price. Checkout first calls reportCart, optionally calls
 * authRepertory, and then opens OrderInfoFragment. The fragment registers on the activity-scoped
 * event bus in onViewCreated and unregisters in onDestroy, and login or cart events re-run the
 * login check or the reload.
 */
package com.brivira.oneshopping.main.classify.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brivira.oneshopping.Api;
import com.brivira.oneshopping.R;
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
import com.brivira.oneshopping.main.base.BaseFragment;
import com.brivira.oneshopping.main.cart.adapter.CartAdapter;
import com.brivira.oneshopping.main.cart.bean.Level0Item;
import com.brivira.oneshopping.main.cart.bean.Person;
import com.brivira.oneshopping.main.cart.bean.RefreshCartBean;
import com.brivira.oneshopping.main.classify.eventbus.GoodsStatus;
import com.brivira.oneshopping.main.order.fragment.OrderInfoFragment;
import com.brivira.oneshopping.main.user.bean.LoginStatusBean;
import com.brivira.oneshopping.main.user.fragment.CollectionFragment;
import com.brivira.oneshopping.main.user.fragment.LoginFragment;
import com.brivira.oneshopping.main.user.fragment.MessageListFragment;
import com.brivira.oneshopping.utils.DataUtils;
import com.brivira.oneshopping.utils.Toaster;
import com.brivira.oneshopping.utils.UserUtils;
import com.brivira.oneshopping.view.CartItemDecoration;
import com.github.ybq.android.spinkit.SpinKitView;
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

/**
 * 描述: 购物车
 */
public class GoodsCartFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener {
    ImageView imgMsg;
    TextView tvEdit;
    RelativeLayout rlEdit;
    RelativeLayout rlPay;
    ImageView imgAll;
    Button btnAddCollect;
    Button btnDel;
    Button btnPay;
    private CartAdapter adapter;//适配器
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    RelativeLayout rlUnLogin;
    RelativeLayout rlbtmBar;
    /**
     * Toggled only by changeEditBtn; when true, the edit bar (favourite/delete) is shown in place
     * of the pay bar.
     */
    boolean isEdit=false;
    SpinKitView spinKit;
    TextView tvCollect;
    TextView tvShop;
    TextView tvAllPrice;
    TextView tvGoLogin;
    TextView tvNum;
    /**
     * Replaced wholesale by the adapter's checkedGoods callback; its keys are sent as cart ids
     * when deleting, and an empty map blocks checkout, favourite and delete.
     */
    public Map<Integer,CartGoods> goodsMap=new HashMap<>();//选中商品id集合
    /**
     * Replaced together with goodsMap by the adapter callback and cleared on each reload.
     */
    public Map<Integer,Integer> goodsPos=new HashMap<>();//选中商品位置
    /**
     * Mirrors the select-all icon; allBtnChange keeps the flag and the icon in step.
     */
    public boolean isAllSelect=false;
    public GoodsCartFragment() {
    }
    public static GoodsCartFragment newInstance() {

        // No arguments are needed, so the bundle stays empty.
        Bundle args = new Bundle();
        GoodsCartFragment fragment = new GoodsCartFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View root = inflater.inflate(R.layout.fragment_goods_cart,container,false);
        initView(root);
        return root;
    }
    /**
     * Binds the views and registers this fragment as click listener on the ones it reacts to; the
     * list, refresh layout, spinner, price and badge views get no click listener.
     */
    private void initView(View view) {
        tvEdit=view.findViewById(R.id.tvEdit);
        tvEdit.setOnClickListener(this);
        rlUnLogin=view.findViewById(R.id.rlUnLogin);
        rlbtmBar=view.findViewById(R.id.rlbtmBar);
        tvAllPrice=view.findViewById(R.id.tvAllPrice);
        tvShop=view.findViewById(R.id.tvShop);
        tvCollect=view.findViewById(R.id.tvCollect);
        tvCollect.setOnClickListener(this);
        imgMsg=view.findViewById(R.id.imgMsg);
        imgMsg.setOnClickListener(this);
        rlEdit=view.findViewById(R.id.rlEdit);
        rlEdit.setOnClickListener(this);
        rlPay=view.findViewById(R.id.rlPay);
        rlPay.setOnClickListener(this);
        imgAll=view.findViewById(R.id.imgAll);
        imgAll.setOnClickListener(this);
        btnAddCollect=view.findViewById(R.id.btnAddCollect);
        btnAddCollect.setOnClickListener(this);
        btnDel=view.findViewById(R.id.btnDel);
        btnDel.setOnClickListener(this);
        btnPay=view.findViewById(R.id.btnPay);
        btnPay.setOnClickListener(this);
        recyclerView=view.findViewById(R.id.recyclerView);

        spinKit=view.findViewById(R.id.spinkit);
        refreshLayout=view.findViewById(R.id.refreshLayout);

        tvGoLogin=view.findViewById(R.id.tvGoLogin);
        tvGoLogin.setOnClickListener(this);

        tvNum=view.findViewById(R.id.tvNum);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration happens before the first load, so login and cart events posted while the
        // cart loads still reach this fragment.
        EventBusActivityScope.getDefault(_mActivity).register(this);
        btnPay.setText("去结算(0)");
        tvAllPrice.setText("¥ 0.00");
        refreshLayout.setOnRefreshListener(this);
        // The adapter starts with no data and gets its listener before any response arrives, so
        // the first check events are already routed to this fragment.
        adapter=new CartAdapter(null,recyclerView);
        adapter.setListener(createAdapterListener());

        // The loading layout is used as the empty view, with the list's parent as its container,
        // until the first response replaces it.
        adapter.setEmptyView(R.layout.layout_status_cart_loading,(ViewGroup) recyclerView.getParent());
        recyclerView.addItemDecoration(new CartItemDecoration());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Called last, because initDate and updatePrice use the adapter, button and price views
        // set up above.
        isLogin();
    }
    /**
     * Switches between the logged-out panel and the list plus bottom bar; only the logged-in
     * branch loads the cart. tvShop and tvCollect are hidden in both branches.
     */
    private void isLogin(){
        if (UserUtils.isLogin()){
            rlUnLogin.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            rlbtmBar.setVisibility(View.VISIBLE);
            initDate();
            tvShop.setVisibility(View.INVISIBLE);
            tvCollect.setVisibility(View.INVISIBLE);
            // The badge takes its count from the shared Constant.UNREADMESSAGE value at the time
            // the check runs.
            setUnreadCount(Constant.UNREADMESSAGE);
        }else {
            rlUnLogin.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
            rlbtmBar.setVisibility(View.GONE);
            tvShop.setVisibility(View.INVISIBLE);
            tvCollect.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * A count of zero or less hides the badge; for example, 3 shows the badge with the text "3".
     */
    public void setUnreadCount(int count) {
        if (count>0){
            tvNum.setVisibility(View.VISIBLE);
            tvNum.setText(String.valueOf(count));
        }else {
            tvNum.setVisibility(View.GONE);
        }
    }
    /**
     * Reloads the cart from the server; the list changes only when the asynchronous response
     * arrives.
     */
    private void initDate() {
        // The selection is cleared before the request, so it is empty while the new cart loads,
        // and the count, price and select-all show that.
        goodsMap.clear();
        goodsPos.clear();
        updatePrice(goodsMap);
        // Non-UI mode resets only the select-all flag and icon, without touching the adapter's
        // rows.
        allBtnChange(false,false);
        try {
            GetCartRequest req=new GetCartRequest();
            req.setLogin_token(UserUtils.getToken());
            Api.obtainCart(req, new HttpResponseListener<GetCartResponse>() {
                @Override
                public void onResponseSuccess(GetCartResponse data, Integer code, String message) throws Exception {
                    // The pull-to-refresh spinner is stopped for any response code; when the code
                    // is non-zero, the old rows stay in place.
                    refreshLayout.finishRefresh();
                    if (code==0){
                        // expandAll puts each group's children right after it, which setChildCheck
                        // relies on when it computes child positions.
                        adapter.setNewData(DataUtils.formatData(data));//格式化
                        adapter.expandAll();
                    }
                    //隐藏文字提示
                    adapter.setEmptyView(R.layout.layout_status_cart_loading,(ViewGroup) recyclerView.getParent());
                    setHintView();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Requires the current empty view to contain tvShopNoPro and tvCollectNoPro; both stay in the
     * layout but become invisible.
     */
    private void setHintView(){
            adapter.getEmptyView().findViewById(R.id.tvShopNoPro).setVisibility(View.INVISIBLE);
            adapter.getEmptyView().findViewById(R.id.tvCollectNoPro).setVisibility(View.INVISIBLE);
    }
    /**
     * 数量更改
     * @param goods 实体
     * @param count 数量
     * @param pos 位置
     */
    private void changeGoodsNum(final CartGoods goods, final int count, final int pos) {
        spinKit.setVisibility(View.VISIBLE);//显示加载条
        //组织数据
        OperateCartRequest req=new OperateCartRequest();
        req.setLogin_token(UserUtils.getToken());
        req.setGoods_id(goods.getGoods_id());
        req.setGoods_num(count);
        // An empty spec key is sent as sku "0".
        req.setSku_id(TextUtils.isEmpty(goods.getSpec_key())?"0":goods.getSpec_key());
        req.setCart_id(goods.getCart_id());
        try {
            Api.operateCart(req, new HttpResponseListener<EmptyResponse>() {
                @Override
                public void onResponseSuccess(EmptyResponse data, Integer code, String message) throws Exception {
                    spinKit.setVisibility(View.GONE);//隐藏加载条
                    if (code==0){
                        goods.setGoods_num(count);//修改商品
                        // The total changes with the new count only when goodsMap holds this same
                        // goods object.
                        updatePrice(goodsMap);

                        //更新这条
                        if(recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.isComputingLayout()){
                            adapter.notifyItemChanged(pos);
                        }
                    }else {
                        Toaster.show(message);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    @Override
    public void onClick(View v) {
        // rlEdit and rlPay also use this listener but match no case here, so clicks on them do
        // nothing.
        switch (v.getId()){
            case R.id.imgMsg:
                if (UserUtils.isLogin()){
                    start(MessageListFragment.newInstance());
                }else {
                    start(LoginFragment.newInstance());
                }
                break;
            case R.id.tvEdit:
                changeEditBtn();
                break;
            case R.id.btnDel:
                deleteCartGoods();
                break;
            case R.id.btnAddCollect:
                addCollect();
                break;
            case R.id.btnPay:
                submit();
                break;
            case R.id.tvCollect:
                if (UserUtils.isLogin()){
                    start(CollectionFragment.newInstance());
                }else {
                    start(LoginFragment.newInstance());
                }
                break;
            case R.id.imgAll:
                // In UI mode the second argument is ignored; the select-all state flips based on
                // isAllSelect.
                allBtnChange(true,true);
                break;
            case R.id.tvGoLogin:
                start(LoginFragment.newInstance());
                break;
        }
    }
    /**
     * 结算
     */
    private void submit() {
        reportGoods();
    }

    /**
     * 校验商品
     */
    private void reportGoods() {
        if (goodsMap.size()<=0){
            Toaster.show("请选择要购买的商品");
            return;
        }
        try {
            Api.reportCart(DataUtils.buildReportReq(goodsMap), new HttpResponseListener<ReportCartResponse>() {
                @Override
                public void onResponseSuccess(ReportCartResponse data, Integer code, String message) throws Exception {
                    // A non-zero code or a null body counts as failure, and the server's message
                    // is shown.
                    if (code==0 && data!=null){
                        if (data.getType()==1){//需要验证库存
                            authRepertory();
                        }else {//普通库存
                            start(OrderInfoFragment.newInstance(buildOderInfoRequest(goodsMap),0));
                        }
                    }else {//校验失败
                        Toaster.show(message);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 验证库存是否足够
     */
    private void authRepertory() throws Exception {
        Api.authRepertory(buildAutoRepertoryRequest(goodsMap), new HttpResponseListener<EmptyResponse>() {
            @Override
            public void onResponseSuccess(EmptyResponse data, Integer code, String message) throws Exception {
                if (code==0){
                    start(OrderInfoFragment.newInstance(buildOderInfoRequest(goodsMap),1));
                }else {
                    Toaster.show(message);
                }
            }
        });
    }

    /**
     * 构建普通结算请求参数
     * @param map 商品参数
     */
    private OrderInfoRequest buildOderInfoRequest(Map<Integer, CartGoods> map) {
        OrderInfoRequest req=new OrderInfoRequest();
        List<OrderInfo> goods=new ArrayList<>();
        for (int key:map.keySet()){
            CartGoods data = map.get(key);
            OrderInfo info=new OrderInfo();
            info.setGoods_id(data.getGoods_id());
            info.setGoods_num(data.getGoods_num());
            info.setGoods_spec(data.getSpec_key());
            info.setProm_type(data.getProm_type());
            goods.add(info);
        }
        req.setGoods(goods);
        req.setLogin_token(UserUtils.getToken());
        req.setAddress_id(UserUtils.getAddressId());
        // Marks this order as a cart checkout rather than a direct purchase.
        req.setIs_buy_now(0);
        return req;
    }

    /**
     * 构建验证库存请求参数
     * @param map 商品参数
     */
    private AutoRepertoryRequest buildAutoRepertoryRequest(Map<Integer, CartGoods> map) {
        AutoRepertoryRequest req=new AutoRepertoryRequest();
        req.setLogin_token(UserUtils.getToken());
        List<Repertory> goods=new ArrayList<>();
        for (int key :map.keySet()){
            CartGoods data = map.get(key);
            Repertory re=new Repertory();
            re.setGoods_id(data.getGoods_id());
            re.setGoods_num(data.getGoods_num());
            re.setSpec_key(data.getSpec_key());
            goods.add(re);
        }
        req.setGoods_list(goods);
        return req;
    }

    /**
     * 添加收藏
     */
    private void addCollect() {
        if (goodsMap.size()<=0){
            Toaster.show("请选择要收藏的商品");
            return;
        }
        String goodIds = StringUtil.getGoodsIds2Map(goodsMap);
        try {
            CollectRequest req = new CollectRequest();
            req.setLogin_token(UserUtils.getToken());
            req.setGoods_id(goodIds);
            Api.updateCollect(req, new HttpResponseListener<CollectResponse>() {
                @Override
                public void onResponseSuccess(CollectResponse data, Integer code, String message) throws Exception {
                    Toaster.show(message);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * 更改编辑按钮信息
     */
    private void changeEditBtn() {
        if (isEdit){
            isEdit=false;
            tvEdit.setText("编辑");
            rlEdit.setVisibility(View.GONE);
            rlPay.setVisibility(View.VISIBLE);
        }else {
            isEdit=true;
            tvEdit.setText("完成");
            rlEdit.setVisibility(View.VISIBLE);
            rlPay.setVisibility(View.GONE);
        }
    }

    /**
     * 删除商品
     */
    private void deleteCartGoods() {
        if (goodsMap.size()<=0){
            Toaster.show("请选择要删除的商品");
            return;
        }
        try {
            String cartIds = StringUtil.set2String(goodsMap.keySet());
            DelCartReq req=new DelCartReq();
            req.setLogin_token(UserUtils.getToken());
            req.setCart_id(cartIds);
            Api.deleteCartGoods(req, new HttpResponseListener<EmptyResponse>() {
                @Override
                public void onResponseSuccess(EmptyResponse data, Integer code, String message) throws Exception {
                    if (code==0){
                        // initDate starts an asynchronous reload; the clears and reset after it
                        // run before that response arrives.
                        initDate();
                        goodsPos.clear();
                        goodsMap.clear();
                        allBtnChange(false,false);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 全选
     * @param isUiClick 是ui点击
     * @param isSelect 是否选择按钮
     */
    private void allBtnChange(boolean isUiClick,boolean isSelect){
        if (isUiClick){
            if (!isAllSelect){//全选按钮
                adapter.selectAllOrCancel(recyclerView,true);
                isAllSelect=true;
                imgAll.setBackgroundResource(R.mipmap.product_icon_cexplain);
            }else {//全选按钮勾
                adapter.selectAllOrCancel(recyclerView,false);
                isAllSelect=false;
                imgAll.setBackgroundResource(R.mipmap.login_check_default);
            }
        }else {//非ui点击全选
            isAllSelect=isSelect;
            if (isSelect){
                imgAll.setBackgroundResource(R.mipmap.product_icon_cexplain);
            }else {
                imgAll.setBackgroundResource(R.mipmap.login_check_default);
            }
        }
    }
    @NonNull
    private CartAdapter.OnCheckChangeListener createAdapterListener() {
        return new CartAdapter.OnCheckChangeListener() {
            @Override
            public void onCheckedChanged(final MultiItemEntity itemEntity, final int position, boolean isChecked, final int itemType) {
                // Any uncheck clears the select-all state, since the selection can no longer be
                // complete.
                if (!isChecked){
                    allBtnChange(false,false);
                }
                // Group rows and goods rows are handled separately, because a group change spreads
                // down to its children and a child change spreads up to its group.
                if (itemType == CartAdapter.TYPE_LEVEL_0){
                    Level0Item cartItem = (Level0Item) itemEntity;
                    groupCheckChange(cartItem,position,isChecked);
                }else if (itemType == CartAdapter.TYPE_PERSON) {
                    Person cartItem = (Person) itemEntity;
                    childCheckChange(cartItem,position,isChecked);
                }
            }
            @Override
            public void onSelectAll() {//全选监听
                allBtnChange(false,true);
            }

            @Override
            public void checkedGoods(Map<Integer, CartGoods> goodsMap, Map<Integer, Integer> goodsPos) {//所有选中的商品
                // The fields now point at the maps the adapter passed, and updatePrice reads from
                // them.
                GoodsCartFragment.this.goodsMap=goodsMap;
                GoodsCartFragment.this.goodsPos=goodsPos;
                updatePrice(goodsMap);
            }

            @Override
            public void onGoodsNumChange(int count, int pos, CartGoods goods) {//数量更改
                changeGoodsNum(goods,count,pos);
            }

            @Override
            public void onClickItem(int pos, CartGoods goods) {//商品点击
                // Opens the detail page with no preselected sku and a count of 1.
                GoodsStatus goodsStatus=new GoodsStatus();
                goodsStatus.setPromType(goods.getProm_type());
                goodsStatus.setGoodsId(goods.getGoods_id());
                goodsStatus.setSku("");
                goodsStatus.setSkuName("");
                goodsStatus.setCount(1);
                start(GoodsFragment.newInstance(goodsStatus));
            }
        };
    }

    /**
     * 更改总价格
     */
    private void updatePrice(Map<Integer, CartGoods> selectedGoods) {
        // Called right after the fields are reassigned, so selectedGoods and goodsMap are the same map.
        // The button shows the number of selected entries.
        btnPay.setText("去结算("+selectedGoods.keySet().size()+")");
        // The total is the sum of price times count over the selection; for example, 12.5×2 and
        // 3×1 give 28.00. An empty map gives "¥ 0.00".
        double price=0;
        for (int key :goodsMap.keySet()){
            CartGoods data = goodsMap.get(key);
            double goods_price = data.getGoods_price();
            double goods_num = data.getGoods_num();
            price+=goods_price*goods_num;
        }
        // "#0.00" always prints two decimals, with DecimalFormat's default half-even rounding.
        DecimalFormat fnum=new DecimalFormat("#0.00");
        tvAllPrice.setText("¥ "+fnum.format(price));
    }

    /**
     * 分组监听事件
     *  @param item 分组
     * @param position 分组位置
     * @param isChecked 是否选中
     */
    private void groupCheckChange(Level0Item item,int position,boolean isChecked){
        if(recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.isComputingLayout()){
            item.isChecked = isChecked;
            adapter.notifyItemChanged(position);
            setChildCheck(item,position,isChecked);
        }
    }

    /**
     * 设置子项选中
     */
    private void setChildCheck(Level0Item item,int position,boolean isChecked){
        List<Person> list = item.getSubItems();
        for (int i = 0; i < list.size(); i++) {
            Person person = list.get(i);
            if (person.isChecked != isChecked){
                person.isChecked = isChecked;
                adapter.notifyItemChanged(position + i + 1);
            }
        }
    }

    /**
     * 对子项的监听分发
     * @param person 子项
     * @param position 子项的位置
     * @param isChecked 是否选中
     */
    private void childCheckChange(Person person,int position,boolean isChecked){
        if(recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.isComputingLayout()){
            person.isChecked = isChecked;
            adapter.notifyItemChanged(position);
            changeGroupCheckedByPerson(person,isChecked);
        }
    }

    /**
     * 子项选择后 是否需要改变父项的选择状态
     * @param person 子项
     * @param isChecked 状态
     */
    private void changeGroupCheckedByPerson(Person person, boolean isChecked) {
        // Looks up the group through the adapter, because the child holds no position of its own.
        int parentPosition = adapter.getParentPosition(person);
        Level0Item level0Item = (Level0Item) adapter.getItem(parentPosition);
        List<Person> list = level0Item.getSubItems();
        boolean isAllChecked = true;//是否需要父项改变
        for (Person person1 : list) {//循环遍历所有子项
            if (!person1.isChecked){//有一个不是选择的状态 即不需要父项改变状态
                isAllChecked = false;
            }
        }
        //设置父项改变
        level0Item.isChecked = isAllChecked;
        adapter.notifyItemChanged(parentPosition);
    }
    @Override
    public void onDestroy() {
        // Pairs with the registration in onViewCreated.
        super.onDestroy();
        EventBusActivityScope.getDefault(_mActivity).unregister(this);
    }
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        initDate();
    }
    /**
     * 登录状态更改
     */
    @Subscribe
    public void onLoginStatusChange(LoginStatusBean loginStatus){
        isLogin();
    }

    /**
     * 刷新购物车数据
     */
    @Subscribe
    public void onRefreshCart(RefreshCartBean bean){
        initDate();
        adapter.selectAllOrCancel(recyclerView,false);
        isAllSelect=false;
        imgAll.setBackgroundResource(R.mipmap.login_check_default);
        btnPay.setText("去结算(0)");
        tvAllPrice.setText("¥ 0.00");
    }
    @Subscribe
    public void onCartGoodsChange(CartGoods goods){
        isLogin();
    }
}
