/*
 * Shows a sheet for choosing a product's spec options and quantity, then either adds the item to
 * the cart or starts a buy-now order. The GoodsStatus given to newInstance supplies the selected
 * spec ids, the quantity counter, the price, the stock and the image. Each spec tap or count
 * change builds a spec key, refreshes price and stock from the SKU price list, and posts a
 * recomputed GoodsStatus to the activity-scoped event bus. Cart and order actions need a logged-in
 * user and build their requests from the status SkUUtils computes. onViewCreated must inflate the
 * footer before the adapter takes it, and must fill the data after the adapter exists.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.blankj.utilcode.util.LogUtils;
import com.brivira.oneshopping.Api;
import com.brivira.oneshopping.App;
import com.brivira.oneshopping.R;
import com.brivira.oneshopping.http.model.HttpResponseListener;
import com.brivira.oneshopping.http.request.AutoRepertoryRequest;
import com.brivira.oneshopping.http.request.OperateCartRequest;
import com.brivira.oneshopping.http.request.OrderInfoRequest;
import com.brivira.oneshopping.http.request.bean.OrderInfo;
import com.brivira.oneshopping.http.request.bean.Repertory;
import com.brivira.oneshopping.http.response.EmptyResponse;
import com.brivira.oneshopping.http.response.FictiousGood;
import com.brivira.oneshopping.http.response.bean.CartGoods;
import com.brivira.oneshopping.http.response.bean.SKU;
import com.brivira.oneshopping.http.response.bean.SkuInfo;
import com.brivira.oneshopping.http.response.bean.SkuPrice;
import com.brivira.oneshopping.main.base.BaseFragment;
import com.brivira.oneshopping.main.classify.adapter.GoodsSpecAdapter;
import com.brivira.oneshopping.main.classify.eventbus.GoodsStatus;
import com.brivira.oneshopping.main.classify.viewhandler.GoodsSpecListFootViewHandler;
import com.brivira.oneshopping.main.order.fragment.FictitiousOrderInfoFragment;
import com.brivira.oneshopping.main.order.fragment.OrderInfoFragment;
import com.brivira.oneshopping.main.user.fragment.LoginFragment;
import com.brivira.oneshopping.utils.GlideApp;
import com.brivira.oneshopping.utils.PhoneUtils;
import com.brivira.oneshopping.utils.SkUUtils;
import com.brivira.oneshopping.utils.TJ;
import com.brivira.oneshopping.utils.Toaster;
import com.brivira.oneshopping.utils.UserUtils;
import com.brivira.oneshopping.view.GoodsSpecVerticalAnimator;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Listens to three sources: its own buttons, spec taps from GoodsSpecAdapter, and quantity changes
 * from the footer handler. All three end in the same recomputation through
 * SkUUtils.getGoodsStatus.
 */
public class GoodsSpecFragment extends BaseFragment implements View.OnClickListener, GoodsSpecAdapter.OnSpecClickListener, GoodsSpecListFootViewHandler.OnCountChangeListener {

  TextView tvSure;
  TextView tvAddCart;
  TextView tvBuy;
  RecyclerView recyclerView;
  TextView tvGoodsSpec;
  TextView tvGoodsPrice;
  TextView tvGoodsStock;
  RelativeLayout rlShadow;
  ImageView imgClose;
  ImageView imgGoodsIcon;
  private GoodsSpecAdapter adapter;

  // 1: 显示加入购物车和立即购买  2: 加入购物车  3: 立即购买
  private Integer buyType;
  /**
   * Ids of the chosen spec options. The same list is passed to GoodsSpecAdapter, and it is
   * re-sorted ascending on every tap so the joined key does not depend on tap order.
   */
  private List<Integer> selectedSpec = new ArrayList<>();
  /**
   * The product's state from the caller. It is changed in place: onSelected writes the matched
   * sale price into it and onChange writes the count.
   */
  private GoodsStatus defStatus;
  /**
   * SkuInfo objects in the order they were tapped. They are used for the "已选择" label and passed to
   * SkUUtils.
   */
  private List<SkuInfo> specNameList = new ArrayList<>();
  /**
   * Stays null unless initDate finds a non-empty SKU price list, so any non-null value has at
   * least one entry.
   */
  private List<SkuPrice> skuDict;
  private View footView;
  private GoodsSpecListFootViewHandler footViewHandler;
  private int max_buy_number;
  private int min_buy_number;
  private Integer isReal = 0;
  private FictiousGood fictiousGood;

  public GoodsSpecFragment() {
  }

  /**
   * The isReal flag is stored under "FICTITIOUS_STR". onCreate reads all four values back under
   * the same keys.
   */
  public static GoodsSpecFragment newInstance(GoodsStatus defStatus, Integer type, int isReal, FictiousGood good) {
    GoodsSpecFragment fragment = new GoodsSpecFragment();
    Bundle bundle = new Bundle();
    bundle.putSerializable("GOODS_STATUS", defStatus);
    bundle.putSerializable("GOODS_INFO", good);
    bundle.putInt("GOODS_BUY_TYPE", type);
    bundle.putInt("FICTITIOUS_STR", isReal);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Bundle bundle = getArguments();
    if (bundle != null) {
      buyType = bundle.getInt("GOODS_BUY_TYPE");
      defStatus = (GoodsStatus) bundle.getSerializable("GOODS_STATUS");
      fictiousGood = (FictiousGood) bundle.getSerializable("GOODS_INFO");
      isReal = bundle.getInt("FICTITIOUS_STR");
    }
    // A status that already carries a SKU string pre-selects those ids, so reopening the sheet
    // shows the earlier choice. defStatus must be present in the arguments, because it is read
    // here without a check.
    if (!(TextUtils.isEmpty(defStatus.getSku()))) {
      selectedSpec.clear();
      selectedSpec.addAll(SkUUtils.SKUString2List(defStatus.getSku()));
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflates without attaching the view. The fragment framework adds the returned view to the
    // container itself.
    View view = inflater.inflate(R.layout.fragment_goods_spec, container, false);
    initView(view);
    return view;
  }

  private void initView(View view) {
    tvSure = (TextView) view.findViewById(R.id.tvSure);
    tvAddCart = (TextView) view.findViewById(R.id.tvAddCart);
    tvBuy = (TextView) view.findViewById(R.id.tvBuy);
    recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
    tvGoodsSpec = (TextView) view.findViewById(R.id.tvGoodsSpec);
    tvGoodsPrice = (TextView) view.findViewById(R.id.tvGoodsPrice);
    tvGoodsStock = (TextView) view.findViewById(R.id.tvGoodsStock);
    rlShadow = (RelativeLayout) view.findViewById(R.id.rlShadow);
    imgClose = (ImageView) view.findViewById(R.id.imgClose);
    imgGoodsIcon = (ImageView) view.findViewById(R.id.imgGoodsIcon);

    rlShadow.setOnClickListener(this);
    tvBuy.setOnClickListener(this);
    tvAddCart.setOnClickListener(this);
    tvSure.setOnClickListener(this);
    imgClose.setOnClickListener(this);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The order matters here. The footer view must exist before addFooterView. initDate calls
    // adapter.setNewData, so it must run after the adapter is created.
    updateBottomBtn();
    initFootView();
    adapter = new GoodsSpecAdapter(selectedSpec);
    adapter.addFooterView(footView);
    adapter.setOnSpecClickListener(this);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    recyclerView.setAdapter(adapter);
    initDate();
  }

  private void initFootView() {
    // Passing the RecyclerView's parent with attachToRoot false gives the footer correct layout
    // params without adding it to that parent. The adapter places it.
    footView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_foot_goods_spec,
        (ViewGroup) recyclerView.getParent(), false);
    // The handler starts from the caller's count, so the quantity shown matches the status that
    // opened the sheet.
    footViewHandler = new GoodsSpecListFootViewHandler(footView, defStatus);
    footViewHandler.setNum(defStatus.getCount());
    footViewHandler.setOnCountChangeListener(this);
  }

  private void initDate() {
    // A timeType of 1 selects sale_price and anything else selects the regular price. onChange
    // repeats this rule when there are no SKU prices.
    if (defStatus.getTimeType() == 1) {
      tvGoodsPrice.setText("¥ " + defStatus.getSale_price());
    } else {
      tvGoodsPrice.setText("¥ " + defStatus.getPrice());
    }
    tvGoodsStock.setText("库存" + defStatus.getStore_count());
    GlideApp.with(getContext())
        .load(defStatus.getGoodsIcon())
        .placeholder(R.mipmap.info_img)
        .into(imgGoodsIcon);
    List<SKU> sku_list = defStatus.getSku_list();
    // The spec header shows only when the product has spec groups. Otherwise the list holds just
    // the quantity footer.
    if (sku_list != null && sku_list.size() > 0) {
      adapter.setNewData(sku_list);
      tvGoodsSpec.setVisibility(View.VISIBLE);
    } else {
      tvGoodsSpec.setVisibility(View.GONE);
    }
    List<SkuPrice> skuDict = defStatus.getSku_price_list();
    // An empty price list is treated like no list. skuDict stays null, and the price lookups below
    // skip the whole loop.
    if (skuDict != null && skuDict.size() > 0) {
      this.skuDict = skuDict;
    }
  }

  private void updateBottomBtn() {
    // Type 1 shows both add-to-cart and buy buttons. Types 2 and 3 show a single confirm button,
    // which sure() routes by the same value.
    if (buyType == 1) {
      tvSure.setVisibility(View.GONE);
      tvAddCart.setVisibility(View.VISIBLE);
      tvBuy.setVisibility(View.VISIBLE);
    } else {
      tvSure.setVisibility(View.VISIBLE);
      tvAddCart.setVisibility(View.GONE);
      tvBuy.setVisibility(View.GONE);
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.imgClose:
        pop();
        break;
      case R.id.rlShadow:
        pop();
        break;
      case R.id.tvAddCart:
        // All three action buttons require login. Without it, LoginFragment is pushed on top and
        // the sheet stays open underneath.
        if (UserUtils.isLogin()) {
          addCart();
        } else {
          startBrotherFragment(LoginFragment.newInstance());
        }
        break;
      case R.id.tvBuy:
        LogUtils.i("立即购买");
        if (UserUtils.isLogin()) {
          buyNow();
        } else {
          startBrotherFragment(LoginFragment.newInstance());
        }
        break;
      case R.id.tvSure:
        if (UserUtils.isLogin()) {
          sure();
        } else {
          startBrotherFragment(LoginFragment.newInstance());
        }
        break;
      default:
        break;
    }
  }

  // 立即购买
  private void buyNow() {
    try {
      // SkUUtils combines the defaults with the current spec ids, names and price list. Any
      // exception in this method is caught and only printed, so the sheet stays open.
      final GoodsStatus goodsStatus = SkUUtils.getGoodsStatus(defStatus, selectedSpec, specNameList, skuDict);

      goodsStatus.setPromType(goodsStatus.getPromType());
      // getIsContain being false means the current selection does not resolve to a purchasable
      // spec. The user is asked to choose a spec and no request is sent.
      if (goodsStatus.getIsContain()) {
        // Promotion type 1 needs a server stock check first. Navigation happens only in the
        // callback, and only when the code is 0. Any other code shows the server's message.
        if (goodsStatus.getPromType() == 1) {
          // 需先验证库存
          Api.authRepertory(buildAutoRepertoryRequest(goodsStatus), new HttpResponseListener<EmptyResponse>() {
            @Override
            public void onResponseSuccess(EmptyResponse data, Integer code, String dataInfo) throws Exception {
              if (code == 0) {
                TJ.onEvent(getActivity(), "g0002", "" + goodsStatus.getGoodsId(), goodsStatus.getGoodsName());
                OrderInfoRequest oderInfoRequest = buildOderInfoRequest(goodsStatus);
                // isReal 0,虚拟.  1,实物.
                if (isReal == 1) {
                  // startWithPop replaces this sheet with the order page, so going back from the
                  // order page skips the spec sheet.
                  startWithPop(OrderInfoFragment.newInstance(oderInfoRequest, 1));
                } else {
                  startWithPop(FictitiousOrderInfoFragment.newInstance(oderInfoRequest, 1, fictiousGood));
                }
              } else {
                Toaster.show(dataInfo);
              }
            }
          });
        } else {
          // 无需验证库存的进行跳转订单
          TJ.onEvent(getActivity(), "g0002", "" + goodsStatus.getGoodsId(), goodsStatus.getGoodsName());
          OrderInfoRequest oderInfoRequest = buildOderInfoRequest(goodsStatus);
          if (isReal == 1) {
            startWithPop(OrderInfoFragment.newInstance(oderInfoRequest, 1));
          } else {
            // Without the stock check, the virtual-goods order page receives 0 as its second
            // argument, where the checked path above passes 1.
            startWithPop(FictitiousOrderInfoFragment.newInstance(oderInfoRequest, 0, fictiousGood));
          }
        }
      } else {
        Toaster.show("请选择规格");
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Builds a one-item stock check request: goods id, quantity and spec key from the computed
   * status, plus the user's login token.
   */
  private AutoRepertoryRequest buildAutoRepertoryRequest(GoodsStatus goodsStatus) {
    AutoRepertoryRequest autoRepertoryRequest = new AutoRepertoryRequest();
    List<Repertory> list = new ArrayList<>();
    autoRepertoryRequest.setLogin_token(UserUtils.getToken());
    Repertory repertory = new Repertory();
    repertory.setGoods_id(goodsStatus.getGoodsId());
    repertory.setGoods_num(goodsStatus.getCount());
    repertory.setSpec_key(goodsStatus.getSku());
    list.add(repertory);

    autoRepertoryRequest.setGoods_list(list);
    return autoRepertoryRequest;
  }

  /**
   * Builds a one-item order request that carries the unit price and promotion type. is_buy_now is
   * set to 1 and the saved address id is attached.
   */
  private OrderInfoRequest buildOderInfoRequest(GoodsStatus goodsStatus) {
    OrderInfoRequest oderInfoRequest = new OrderInfoRequest();
    List<OrderInfo> list = new ArrayList<>();
    OrderInfo orderInfo = new OrderInfo();
    orderInfo.setGoods_id(goodsStatus.getGoodsId());
    orderInfo.setGoods_num(goodsStatus.getCount());
    orderInfo.setGoods_spec(goodsStatus.getSku());

    orderInfo.setGoods_price(goodsStatus.getPrice());
    orderInfo.setProm_type(goodsStatus.getPromType());

    list.add(orderInfo);
    oderInfoRequest.setGoods(list);
    oderInfoRequest.setLogin_token(UserUtils.getToken());
    oderInfoRequest.setAddress_id(UserUtils.getAddressId());
    oderInfoRequest.setIs_buy_now(1);
    return oderInfoRequest;
  }

  private void sure() {
    // Only types 2 and 3 act. With type 1 the confirm button is hidden, so the switch has no case
    // for it.
    switch (buyType) {
      case 2:
        addCart();
        break;
      case 3:
        buyNow();
        break;
    }
  }

  // 加入购物车
  private void addCart() {
    StatService.onEvent(App.context, "addCar", "加入购物车");
    try {
      // Any exception here is caught and printed, so a failure never closes the sheet.
      GoodsStatus goodsStatus = SkUUtils.getGoodsStatus(defStatus, selectedSpec, specNameList, skuDict);
      if (goodsStatus.getIsContain()) {
        OperateCartRequest operateCartRequest = new OperateCartRequest();
        // A product without a SKU price list is sent with sku id "0". Otherwise the computed SKU
        // string is sent. Cart id 0 is used in both branches.
        if (goodsStatus.isHasSkuDict()) {
          operateCartRequest.setGoods_id(goodsStatus.getGoodsId());
          operateCartRequest.setCart_id(0);
          operateCartRequest.setLogin_token(UserUtils.getToken());
          operateCartRequest.setGoods_num(goodsStatus.getCount());
          operateCartRequest.setSku_id(goodsStatus.getSku());
        } else {
          operateCartRequest.setGoods_id(goodsStatus.getGoodsId());
          operateCartRequest.setCart_id(0);
          operateCartRequest.setLogin_token(UserUtils.getToken());
          operateCartRequest.setGoods_num(goodsStatus.getCount());
          operateCartRequest.setSku_id("0");
        }
        Api.operateCart(operateCartRequest, new HttpResponseListener<EmptyResponse>() {
          @Override
          public void onResponseSuccess(EmptyResponse data, Integer code, String dataInfo) throws Exception {
            // Only code 0 counts as success. The sheet then closes and an empty CartGoods event is
            // posted on the activity-scoped bus. Any other code shows the server message and the
            // sheet stays open.
            if (code == 0) {
              TJ.onEvent(getActivity(), "g0001", "" + defStatus.getGoodsId(), defStatus.getGoodsName());
              Toaster.show("已添加购物车");
              pop();
              EventBusActivityScope.getDefault(_mActivity).post(new CartGoods());
            } else {
              Toaster.show(dataInfo);
            }
          }
        });
      } else {
        Toaster.show("请选择规格  ");
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (footViewHandler != null) {
      // Releases the footer handler when the fragment is destroyed. The null check covers the case
      // where no view was ever created.
      footViewHandler.unbind();
    }
  }

  @Override
  public FragmentAnimator onCreateFragmentAnimator() {
    return new GoodsSpecVerticalAnimator();
  }

  //  退出前执行
  @Override
  public boolean onBackPressedSupport() {
    // Posts the latest computed status before the default back handling closes the sheet, so
    // listeners get the final selection.
    EventBusActivityScope.getDefault(_mActivity).post(SkUUtils.getGoodsStatus(defStatus, selectedSpec, specNameList, skuDict));
    return super.onBackPressedSupport();
  }

  /**
   * 获取价格
   */
  private double checkPrice(String s) {
    // Linear search by exact key. It returns 0 when no entry matches. skuDict must be non-null, or
    // the size call throws.
    for (int i = 0; i < skuDict.size(); i++) {
      if (skuDict.get(i).getKey().equals(s)) {
        return skuDict.get(i).getPrice();
      }
    }
    return 0d;
  }

  // 选中
  @Override
  public void onSelected(int position, View view, SkuInfo skuInfo, String selectedSpecName) {
    // The SkuInfo is appended every time, but the id is added only when absent, so the two lists
    // can differ in length.
    specNameList.add(skuInfo);
    if (!selectedSpec.contains(skuInfo.getSku_id())) {
      selectedSpec.add(skuInfo.getSku_id());
    }

    if (selectedSpec != null) {
      StringBuffer key = new StringBuffer();
      // 排序
      Collections.sort(selectedSpec);
      for (int i = 0; i < selectedSpec.size(); i++) {
        if (i == 0) {
          key.append("" + String.valueOf(selectedSpec.get(i)));
        } else {
          key.append("_" + String.valueOf(selectedSpec.get(i)));
        }
      }

      // The price and stock text first fall back to bare labels. They keep those labels when
      // skuDict is null or no entry has this exact key.
      tvGoodsPrice.setText("¥");
      tvGoodsStock.setText("库存");
      for (int i = 0; skuDict != null && i < skuDict.size(); i++) {
        if (skuDict.get(i).getKey().equals(key.toString())) {
          // The matched price is multiplied by the footer's current count through
          // PhoneUtils.chengFa, so the total follows both spec and quantity.
          tvGoodsPrice.setText("¥ " + PhoneUtils.chengFa(skuDict.get(i).getPrice(), footViewHandler.getNum()));
          tvGoodsStock.setText("库存" + skuDict.get(i).getStore_count());
          break;
        }
      }
    } else {
      tvGoodsPrice.setText("¥");
      tvGoodsStock.setText("库存");
    }
    if (specNameList.size() == 0) {
      tvGoodsSpec.setText("请选择规格");
    } else {
      tvGoodsSpec.setText("已选择: " + SkUUtils.getSelectedSkuName(specNameList));
    }

    GlideApp.with(getContext())
        .load(skuInfo.getImage_url())
        .placeholder(R.mipmap.info_img)
        .into(imgGoodsIcon);
    // The recomputed status is posted on the bus and also drives the footer's stock limit and the
    // stock text below. The stock text overrides the value set by the lookup above.
    GoodsStatus goodsStatus = SkUUtils.getGoodsStatus(defStatus, selectedSpec, specNameList, skuDict);
    EventBusActivityScope.getDefault(_mActivity).post(goodsStatus);

    // 更新底部数量控件的库存
    if (footViewHandler != null) {
      footViewHandler.setStoreCount(goodsStatus.getStore_count());
    }
    if (tvGoodsStock != null) {
      if (goodsStatus.getIsContain()) {
        tvGoodsStock.setText("库存" + goodsStatus.getStore_count());
        // Storing the resolved price in defStatus lets onChange multiply by it when SKU prices
        // exist.
        defStatus.setSale_price(goodsStatus.getPrice());
      } else {
        tvGoodsStock.setText("");
      }
    }
  }

  // 未选取
  @Override
  public void unSelected(int adapterPosition, View view, SkuInfo skuInfo, String selectedSpecName) {
    if (selectedSpec.contains(skuInfo.getSku_id())) {
      // i is an Integer, so remove(i) calls List.remove(Object), which drops the matching value
      // and not the item at that index. The loop breaks right after removing, so the iteration
      // does not continue over a changed list.
      for (Integer i : selectedSpec) {
        if (i == skuInfo.getSku_id()) {
          selectedSpec.remove(i);
          specNameList.remove(skuInfo);
          break;
        }
      }
    }
    if (specNameList.size() == 0) {
      tvGoodsSpec.setText("请选择规格");
    } else {
      tvGoodsSpec.setText("已选择: " + SkUUtils.getSelectedSkuName(specNameList));
    }
    // Same key rebuild as in onSelected. After the last option is removed, the key is empty, no
    // entry matches, and the bare labels stay.
    if (selectedSpec != null) {
      StringBuffer key = new StringBuffer();
      // 排序
      Collections.sort(selectedSpec);
      for (int i = 0; i < selectedSpec.size(); i++) {
        if (i == 0) {
          key.append("" + String.valueOf(selectedSpec.get(i)));
        } else {
          key.append("_" + String.valueOf(selectedSpec.get(i)));
        }
      }
      tvGoodsPrice.setText("¥");
      tvGoodsStock.setText("库存");
      for (int i = 0; skuDict != null && i < skuDict.size(); i++) {
        if (skuDict.get(i).getKey().equals(key.toString())) {
          tvGoodsPrice.setText("¥ " + PhoneUtils.chengFa(skuDict.get(i).getPrice(), footViewHandler.getNum()));
          tvGoodsStock.setText("库存" + skuDict.get(i).getStore_count());
          break;
        }
      }
    } else {
      tvGoodsPrice.setText("¥");
      tvGoodsStock.setText("库存");
    }
    EventBusActivityScope.getDefault(_mActivity).post(SkUUtils.getGoodsStatus(defStatus, selectedSpec, specNameList, skuDict));
  }

  @Override
  public void onChange(Integer count) {
    double multiplication;
    // The total is the unit price times count with two decimals, for example 12.5 × 3 shows
    // "¥ 37.50". Without SKU prices the unit price is the one initDate shows: sale_price for a
    // timeType of 1, else the regular price. skuDict, when set, is never empty, so get(0) is safe.
    if (skuDict == null || skuDict.get(0).getPrice() == 0.00) {
      multiplication = (defStatus.getTimeType() == 1 ? defStatus.getSale_price() : defStatus.getPrice()) * count;
    } else {
      // When SKU prices exist, this branch uses sale_price, which onSelected overwrote with the
      // matched SKU's price.
      multiplication = defStatus.getSale_price() * count;
    }
    DecimalFormat df = new DecimalFormat("#0.00");
    tvGoodsPrice.setText("¥ " + df.format(multiplication));
    // Writes the count back into defStatus, which also seeded the footer's initial count. This
    // keeps the count in defStatus matched to the footer before the status is recomputed and
    // posted.
    defStatus.setCount(count);

    EventBusActivityScope.getDefault(_mActivity).post(SkUUtils.getGoodsStatus(defStatus, selectedSpec, specNameList, skuDict));
  }

  /**
   * Uses start(), not startWithPop(), so this sheet stays on the stack under the pushed fragment.
   */
  public void startBrotherFragment(BaseFragment targetFragment) {
    start(targetFragment);
  }
}
