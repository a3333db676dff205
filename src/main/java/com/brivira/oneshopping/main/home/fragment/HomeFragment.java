/*
 * Builds the shop's home screen: a pull-to-refresh, two-column list of recommended goods, with
 * banner, panic-buying and new-arrivals sections stacked above it as adapter headers. onCreateView
 * only binds views, and onViewCreated then wires the list. After that it starts the coupon-status
 * and advert requests and an automatic refresh, whose onRefresh reloads the three header handlers
 * and page 1, while onLoadMoreRequested appends later pages through the shared currentPage
 * counter. Taps on goods, banners, categories and special banners build a GoodsStatus or pick a
 * web, list or login page and open it through the parent MainFragment. The advert image is cached
 * once in the cache directory, with its details kept in the SP_Advert preferences.
 */
package com.brivira.oneshopping.main.home.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivira.oneshopping.Api;
import com.brivira.oneshopping.R;
import com.brivira.oneshopping.http.HttpShell;
import com.brivira.oneshopping.http.config.Constant;
import com.brivira.oneshopping.http.model.HttpResponseListener;
import com.brivira.oneshopping.http.request.NewCouponRequest;
import com.brivira.oneshopping.http.request.RequestGoodsList;
import com.brivira.oneshopping.http.request.UnreadMsgCountReq;
import com.brivira.oneshopping.http.response.NewCouponResponse;
import com.brivira.oneshopping.http.response.ResponseRecommendGoods;
import com.brivira.oneshopping.http.response.UnreadMsgCountResponse;
import com.brivira.oneshopping.http.response.bean.Goods;
import com.brivira.oneshopping.http.response.bean.HomeAction;
import com.brivira.oneshopping.http.response.bean.HomeBanner;
import com.brivira.oneshopping.http.response.bean.HomeCategory;
import com.brivira.oneshopping.http.response.bean.NewGood;
import com.brivira.oneshopping.http.response.bean.PanicBuyingGoods;
import com.brivira.oneshopping.http.volley.request.HttpListener;
import com.brivira.oneshopping.main.base.DefaultFragment;
import com.brivira.oneshopping.main.classify.eventbus.GoodsStatus;
import com.brivira.oneshopping.main.classify.fragment.GoodsFragment;
import com.brivira.oneshopping.main.classify.fragment.GoodsListFragment;
import com.brivira.oneshopping.main.home.adapter.HomeAdapter;
import com.brivira.oneshopping.main.home.response.AdvertRes;
import com.brivira.oneshopping.main.home.response.CouponImageRes;
import com.brivira.oneshopping.main.home.viewhandler.BannerViewHandler;
import com.brivira.oneshopping.main.home.viewhandler.NewGoodsViewHandler;
import com.brivira.oneshopping.main.home.viewhandler.PanicBuyingViewHandler;
import com.brivira.oneshopping.main.user.fragment.LoginFragment;
import com.brivira.oneshopping.main.user.fragment.MessageListFragment;
import com.brivira.oneshopping.ui.MainFragment;
import com.brivira.oneshopping.utils.MyOnClickListener;
import com.brivira.oneshopping.utils.TJ;
import com.brivira.oneshopping.utils.UserUtils;
import com.brivira.oneshopping.view.SpaceItemDecoration;
import com.brivira.oneshopping.view.dialog.MyDialog;
import com.kevin.util.tools.KevinPhoneTools;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页
 */
public class HomeFragment extends DefaultFragment implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener, BannerViewHandler.OnItemClickListener {
    /**
     * view
     */
    RecyclerView recyclerView;
    /**
     * onRefresh is reached through the listener set in initView(), and the autoRefresh call in
     * onViewCreated starts the first load this way.
     */
    SmartRefreshLayout refreshLayout;

    /**
     * Holds only recommended goods; the three section views are its headers, so the positions
     * passed to its item clicks are data positions that skip them.
     */
    private HomeAdapter mAdapter;
    /**
     * 轮播图
     */
    private View bannerView;
    /**
     * Also gets category and special-banner taps, because this fragment is registered as its
     * OnItemClickListener.
     */
    private BannerViewHandler bannerHandler;
    /**
     * 疯狂抢购
     */
    private View panicBuyingView;
    private PanicBuyingViewHandler panicBuyingHandler;
    /**
     * 最新上新
     */
    private View newGoods;
    private NewGoodsViewHandler newGoodsHandler;

    /**
     * Found in initView(View); the three clickable ones all route to onClick.
     */
    RelativeLayout rlSearch;
    ImageView imgMsg;
    TextView tvNum;
    ImageView ivBackTop;

    /**
     * The argument bundle is empty and nothing in this class reads it.
     */
    public static HomeFragment newInstance() {

        Bundle args = new Bundle();

        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached here; the returned root is attached by the fragment machinery.
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        initView(view);
        return view;
    }

    /**
     * Only looks up views and sets click listeners; list setup waits for the no-argument
     * initView() called from onViewCreated. If either permission is denied, both are requested
     * again together.
     */
    private void initView(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        rlSearch = view.findViewById(R.id.rlSearch);
        imgMsg = view.findViewById(R.id.imgMsg);
        tvNum = view.findViewById(R.id.tvNum);
        ivBackTop = view.findViewById(R.id.ivBackTop);
        imgMsg.setOnClickListener(this);
        rlSearch.setOnClickListener(this);
        ivBackTop.setOnClickListener(this);
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_DENIED
                || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED) {
            requestPermissions();
        }
    }

    /**
     * 请求权限
     */
    private void requestPermissions() {
        // Both go in one request under code 1000, the same code onRequestPermissionsResult checks.
        String permissions[] = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION};
        requestPermissions(permissions, 1000);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 1000) {
            // Stops at the first denied permission, so at most one dialog appears; with both
            // denied, only the device-information message shows, as READ_PHONE_STATE is first in
            // the request array.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    if (Manifest.permission.READ_PHONE_STATE.equals(permissions[i])) {
                        showPermissionDialog("设备信息无法获取,会导致应用无法正常使用");
                    } else if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permissions[i])) {
                        showPermissionDialog("位置信息无法获取,会导致应用无法正常使用");
                    }
                    break;
                }
            }
        }
    }

    /**
     * The single button only closes the dialog; nothing requests the permission again.
     */
    private void showPermissionDialog(String msg) {
        MyDialog.Builder builder = new MyDialog.Builder(getActivity());
        builder.setMessage(msg);
        builder.setPositiveButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Relies on the views found in onCreateView, and must set the adapter, headers and refresh
        // listener before autoRefresh below can reach onRefresh.
        initView();
        // The coupon and advert requests run independently of each other and of the list refresh.
        getCouponStatus();
        getAdvertImage();
        refreshLayout.autoRefresh();
    }

    /**
     * 获取领券信息
     */
    private void getCouponStatus() {
        // Sends the login token with request 2015; only a success goes on to fetch the coupon
        // image, so an error means the newcomer dialog never appears.
        Map params = new HashMap<>();
        params.put("login_token", UserUtils.getToken());
        HttpShell.request0(2015, params, new HttpListener<Object>() {
            @Override
            public void onSuccess(Object data, int code, String msgCode) {
                getCouponImage();
            }

            @Override
            public void onError(Throwable error, boolean isParseError) {
                super.onError(error, true);
            }
        });
    }

    /**
     * 获取新人优惠券
     */
    private void getCouponImage() {
        // Request 2014 is sent with an empty JSON object; a null result shows nothing.
        HttpShell.request0(2014, "{}", new HttpListener<CouponImageRes>() {
            @Override
            public void onSuccess(CouponImageRes data, int code, String msgCode) {
                if (data != null) {
                    showReceiveDialog(data.getImage_url());
                }
            }

            @Override
            public void onError(Throwable error, boolean isParseError) {
                super.onError(error, true);
            }
        });
    }

    /**
     * 显示新人领取弹窗
     */
    private void showReceiveDialog(String imgUrl) {
        // Built here but shown only inside onResourceReady, so the dialog appears only after the
        // image has loaded.
        Dialog dialog = new Dialog(getActivity());
        // Replaces the dialog window's default background with the touming color resource.
        Drawable drawable = ContextCompat.getDrawable(getActivity(), R.color.touming);
        dialog.getWindow().setBackgroundDrawable(drawable);
        View view = getLayoutInflater().inflate(R.layout.home_coupon_dialog, null);
        ImageView imageView = view.findViewById(R.id.ivGetCouponImg);
        ImageView imageViewClose = view.findViewById(R.id.ivGetCouponImgClose);
        imageViewClose.setOnClickListener(new MyOnClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                dialog.dismiss();
            }
        });
        // Tapping the image closes the dialog and claims the coupon through reqCoupon, which
        // reports the result as a toast.
        imageView.setOnClickListener(new MyOnClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                dialog.dismiss();
                reqCoupon();

            }
        });
        dialog.setContentView(view);
        Glide.with(imageView.getContext())
                .load(imgUrl)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        imageView.setImageDrawable(resource);
                        dialog.show();
                    }
                });
    }

    /**
     * 获取广告图
     */
    private void getAdvertImage() {
        // Only the first advert is cached. An empty list or an error removes all four SP_Advert
        // keys, so no earlier advert stays recorded.
        HttpShell.request0(6016, new HashMap(), new HttpListener<List<AdvertRes>>() {
            @Override
            public void onSuccess(List<AdvertRes> data, int code, String msgCode) {
                if (data != null && data.size() != 0) {
                    saveAdvertImage(data.get(0));
                } else {
                    SPUtils.getInstance(Constant.SP_Advert).remove("advert_id");
                    SPUtils.getInstance(Constant.SP_Advert).remove("advert_url");
                    SPUtils.getInstance(Constant.SP_Advert).remove("advert_path");
                    SPUtils.getInstance(Constant.SP_Advert).remove("advert_jump");
                }
            }

            @Override
            public void onError(Throwable error, boolean isParseError) {
                super.onError(error, true);
                SPUtils.getInstance(Constant.SP_Advert).remove("advert_id");
                SPUtils.getInstance(Constant.SP_Advert).remove("advert_url");
                SPUtils.getInstance(Constant.SP_Advert).remove("advert_path");
                SPUtils.getInstance(Constant.SP_Advert).remove("advert_jump");
            }
        });
    }

    private void saveAdvertImage(AdvertRes res) {
        String imgUrl = res.getImage_url();
        // Keeps the last path segment without its extension, if it has one, as the cache name. For
        // example, ".../ad/a1b2.jpg" gives "a1b2", so the image is cached as "a1b2.png" whatever
        // format the server sent.
        String name = imgUrl.substring(imgUrl.lastIndexOf("/") + 1);
        String path = name.contains(".") ? name.substring(0, name.lastIndexOf(".")) : name;
        // The file sits in the app cache directory, while setAdvertData stores only the file name,
        // so the stored path is relative to that directory.
        File file = new File(getActivity().getCacheDir(), path+".png");
        // 存在判断
        if (file.exists()){
            // A file already cached under this name skips the download but still rewrites the
            // preference keys, so a changed id or jump link for the same image is recorded.
            setAdvertData(res, imgUrl, path);
            return;
        }
        // Loaded as a Bitmap so it can be re-encoded as PNG, matching the ".png" name chosen
        // above.
        Glide.with(getActivity())
                .asBitmap()
                .load(res.getImage_url())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // Compressing and writing the bitmap happen off the main thread. The
                        // preference keys are written only after the file is written, so
                        // "advert_path" never names a missing or partial file.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {

                                try (FileOutputStream o = new FileOutputStream(file)) {
                                    // PNG is lossless, so the quality value 90 has no effect on
                                    // the output.
                                    resource.compress(Bitmap.CompressFormat.PNG, 90, o);
                                    o.flush();
                                    o.close();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // A partial file would be taken as the cached image next time.
                                    file.delete();
                                    return;
                                }
                                setAdvertData(res, imgUrl, path);
                            }
                        }).start();
                    }
                });
    }

    /**
     * Runs on the main thread when the file was already cached, or on the download thread after
     * writing. advert_url keeps the full URL, while advert_path keeps only the name plus ".png".
     */
    private void setAdvertData(AdvertRes res, String imgUrl, String path) {
        SPUtils.getInstance(Constant.SP_Advert).put("advert_id", res.getId());
        SPUtils.getInstance(Constant.SP_Advert).put("advert_url", imgUrl);
        SPUtils.getInstance(Constant.SP_Advert).put("advert_path", path+".png");
        SPUtils.getInstance(Constant.SP_Advert).put("advert_jump", res.getJump_url());
    }

    /**
     * 初始化
     */
    private void initView() {
        // Registered first so that autoRefresh in onViewCreated can reach onRefresh.
        refreshLayout.setOnRefreshListener(this);
        // The adapter is created before the header views, which are inflated against the list's
        // parent and then added to it below.
        initAdapter();
        initBannerView();// 轮播图
        initPanicBuyingView();// 疯狂抢购
        initNewGoodsView();// 最新上新

        // Goods are laid out two per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.addItemDecoration(new SpaceItemDecoration(50));
        recyclerView.setAdapter(mAdapter);
        // Header order is the order of these calls: banner on top, then panic buying, then new
        // arrivals, all above the goods.
        mAdapter.addHeaderView(bannerView);
        mAdapter.addHeaderView(panicBuyingView);
        mAdapter.addHeaderView(newGoods);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The product page gets the goods' own promotion type, no preselected SKU and a
                // quantity of 1.
                Goods goods = (Goods) adapter.getItem(position);
                TJ.onEvent(getActivity(), "b0011", goods.getGoods_id() + "", goods.getGoods_name());
                StatService.onEvent(getActivity(), "productDetail", "商品详情界面");
                GoodsStatus status = new GoodsStatus();
                status.setPromType(goods.getProm_type());
                status.setGoodsId(goods.getGoods_id());
                status.setSku("");
                status.setSkuName("");
                status.setCount(1);
                ((MainFragment) getParentFragment()).startBrotherFragment(GoodsFragment.newInstance(status));
            }
        });

        // scrollMax is the pixel value dip2px returns for 440. scrollNum starts equal to it, the
        // distance the category shortcut scrolls while the list is at its top.
        scrollMax = KevinPhoneTools.dip2px(getActivity(), 440);
        scrollNum = scrollMax;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // scrollIng sums every dy, so it is the total offset since the listener was added,
                // and scrollNum is what remains to reach scrollMax. If scrollMax is 1320 and the
                // user has scrolled 500 down, scrollNum is 820; after 1500, it is -180, so the
                // shortcut scrolls back up.
                scrollIng = scrollIng + dy;
                scrollNum = scrollMax - scrollIng;
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // The unread count is fetched once each time the view is set up, not on pull-to-refresh.
        requestUnreadCount();
    }

    /**
     * 最新上新
     */
    private void initNewGoodsView() {
        // Inflated against the list's parent for layout parameters but not attached, since the
        // adapter adds it as a header.
        newGoods = LayoutInflater.from(getActivity()).inflate(R.layout.layout_home_new_goods, (ViewGroup) recyclerView.getParent(), false);
        newGoodsHandler = new NewGoodsViewHandler(newGoods, this);
        newGoodsHandler.setOnGoodsClickListener(new NewGoodsViewHandler.OnGoodsClickListener() {
            @Override
            public void onClick(NewGood goods) {
                TJ.onEvent(getActivity(), "b0009", goods.getGoods_id() + "", goods.getGoods_name());
                StatService.onEvent(getActivity(), "productDetail", "商品详情界面");
                GoodsStatus status = new GoodsStatus();
                // New-arrival items always open with promotion type 0 and no SKU, unlike list
                // items, which pass the goods' own type.
                status.setPromType(0);
                status.setGoodsId(goods.getGoods_id());
                status.setSku("");
                status.setSkuName("");
                status.setCount(1);
                ((MainFragment) getParentFragment()).startBrotherFragment(GoodsFragment.newInstance(status));
            }
        });
    }

    /**
     * 疯狂抢购
     */
    private void initPanicBuyingView() {
        panicBuyingView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_home_panic_buying, (ViewGroup) recyclerView.getParent(), false);
        panicBuyingHandler = new PanicBuyingViewHandler(panicBuyingView, getActivity());
        panicBuyingHandler.setOnListItemClickListener(new PanicBuyingViewHandler.OnListItemClickListener() {
            @Override
            public void onItemClick(PanicBuyingGoods goods, boolean isStart) {
                TJ.onEvent(getActivity(), "b0010", goods.getGoods_id() + "", goods.getGoods_name());
                StatService.onEvent(getActivity(), "productDetail", "商品详情界面");
                GoodsStatus status = new GoodsStatus();
                // Panic-buying items always open with promotion type 1 and pass their spec key and
                // name as the preselected SKU; isStart is not used.
                status.setPromType(1);
                status.setGoodsId(goods.getGoods_id());
                status.setSku(goods.getSpec_key());
                status.setSkuName(goods.getSpec_name());
                status.setCount(1);
                ((MainFragment) getParentFragment()).startBrotherFragment(GoodsFragment.newInstance(status));
            }
        });
    }

    /**
     * 轮播图
     */
    private void initBannerView() {
        bannerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_home_banner, (ViewGroup) recyclerView.getParent(), false);
        bannerHandler = new BannerViewHandler(bannerView);
        bannerHandler.setOnItemClickListener(this);
    }

    /**
     * 初始化adapter
     */
    private void initAdapter() {
        mAdapter = new HomeAdapter();
        mAdapter.setOnLoadMoreListener(this, recyclerView);
        // The loading layout stays the empty view until the first result replaces it with data or
        // a failure layout.
        mAdapter.setEmptyView(R.layout.layout_loading_view, (ViewGroup) recyclerView.getParent());
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Restores the loading view before reloading, so a failure layout from the previous
        // attempt is not left showing while the list is empty.
        mAdapter.setEmptyView(R.layout.layout_loading_view, (ViewGroup) recyclerView.getParent());
        // 刷新轮播图
        bannerHandler.refresh();
        // 刷新疯狂抢购
        panicBuyingHandler.refresh();
        // 刷新最新上新
        newGoodsHandler.refresh();

        // Load-more stays off until page 1 succeeds, so no later page is requested while the list
        // is being replaced.
        mAdapter.setEnableLoadMore(false);
        RequestGoodsList request = new RequestGoodsList();
        // Paging restarts at 1; onLoadMoreRequested advances from this value.
        currentPage = 1;
        request.setPage(currentPage);
        refresh(request);
    }

    @Override
    public void onLoadMoreRequested() {
        // 请求推荐商品分页加载
        RequestGoodsList request = new RequestGoodsList();
        // Pre-increment: after a refresh, the first load-more asks for page 2, then 3, and so on.
        request.setPage(++currentPage);
        loadMore(request);

    }

    private void requestUnreadCount() {
        try {
            UnreadMsgCountReq unreadMsgCountReq = new UnreadMsgCountReq();
            unreadMsgCountReq.setLogin_token(UserUtils.getToken());
            Api.getMsgUnreadCount(unreadMsgCountReq, new HttpResponseListener<UnreadMsgCountResponse>() {
                @Override
                public void onResponseSuccess(UnreadMsgCountResponse data, Integer code, String message) throws Exception {
                    // Only code 0 updates the badge; the count is also stored in the static
                    // Constant.UNREADMESSAGE.
                    if (code == 0) {
                        Constant.UNREADMESSAGE = data.getUnread_count();
                        setUnreadCount(data.getUnread_count());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 页码
     */
    private int currentPage = 1;
    /**
     * scrollNum is the distance left to reach scrollMax, scrollMax is that target in pixels, and
     * scrollIng is the total vertical scroll so far; initView() and its scroll listener set all
     * three.
     */
    private int scrollNum = 0;
    private int scrollMax = 0;
    private int scrollIng = 0;

    /**
     * Public so the badge can be set from outside; a count of zero or less hides it.
     */
    public void setUnreadCount(int unreadCount) {
        if (unreadCount > 0) {
            tvNum.setVisibility(View.VISIBLE);
            tvNum.setText(String.valueOf(unreadCount));
        } else {
            tvNum.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the list only for code 0 with a non-empty list. An empty or rejected page shows the
     * no-goods layout, and onFail shows the load-failed layout. finishRefresh runs in both
     * callbacks so the spinner stops, but load-more is turned back on only in onResponseSuccess.
     */
    void refresh(RequestGoodsList request) {
        mAdapter.setEnableLoadMore(false);
        try {
            Api.homeRecommend(request, new HttpResponseListener<ResponseRecommendGoods>() {
                @Override
                public void onResponseSuccess(ResponseRecommendGoods data, Integer code, String message) throws Exception {
                    refreshLayout.finishRefresh();
                    mAdapter.setEnableLoadMore(true);
                    if (code == 0 && data != null && data.getList() != null && data.getList().size() > 0) {
                        mAdapter.setNewData(data.getList());
                    } else {
                        mAdapter.setEmptyView(R.layout.layout_load_failed_no_goods, (ViewGroup) recyclerView.getParent());
                    }
                }

                @Override
                public void onFail(Object data) {
                    refreshLayout.finishRefresh();
                    mAdapter.setEmptyView(R.layout.layout_load_failed, (ViewGroup) recyclerView.getParent());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadMore(RequestGoodsList request) {
        try {
            Api.homeRecommend(request, new HttpResponseListener<ResponseRecommendGoods>() {
                @Override
                public void onResponseSuccess(ResponseRecommendGoods data, Integer code, String message) throws Exception {
                    // Clears the loading footer first. An empty or rejected page then ends paging
                    // through loadMoreEnd(false), which in BaseQuickAdapter keeps the end-of-list
                    // footer visible.
                    mAdapter.loadMoreComplete();
                    if (code == 0 && data != null && data.getList() != null && data.getList().size() > 0) {
                        mAdapter.addData(data.getList());
                    } else {
                        mAdapter.loadMoreEnd(false);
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
            case R.id.rlSearch: // 搜索
                TJ.onEvent(getActivity(), "b0002");
                StatService.onEvent(getActivity(), "search", "搜索页面");
                ((MainFragment) getParentFragment()).startBrotherFragment(SearchFragment.newInstance(1));
                break;
            case R.id.imgMsg:// 消息
                // Messages need a login, so the login page opens instead; the tap is logged either
                // way.
                if (UserUtils.isLogin()) {
                    ((MainFragment) getParentFragment()).startBrotherFragment(MessageListFragment.newInstance());
                } else {
                    ((MainFragment) getParentFragment()).startBrotherFragment(LoginFragment.newInstance());
                }
                TJ.onEvent(getActivity(), "b0001");
                break;
            case R.id.ivBackTop:
                // A first child with a negative y means the list is scrolled away from its top; at
                // the top the button does nothing. Child 0 is the first laid-out view, not
                // necessarily adapter position 0.
                if(recyclerView!=null&&recyclerView.getChildAt(0)!=null) {
                    boolean canback = recyclerView.getChildAt(0).getY() < 0;
                    if (canback) {
                        recyclerView.smoothScrollToPosition(0);
                    }
                }

                break;
        }
    }

    @Override
    public void onDestroyView() {
        // The handlers are released with the view and recreated by initView() when the view is
        // rebuilt.
        super.onDestroyView();
        bannerHandler.unbind();
        panicBuyingHandler.unbind();
        newGoodsHandler.unbind();
    }

    @Override
    public void onBannerClick(HomeBanner banner) {
        TJ.onEvent(getActivity(), "b0005", banner.getBanner_id() + "", banner.getBanner_name());
        // Targets are tried in order: a non-empty jump URL opens a web page, then a non-zero
        // category id opens a goods list, then a non-zero goods id opens the product page; a
        // banner with none of these only logs the tap.
        if (!TextUtils.isEmpty(banner.getJump_url())) {
            StatService.onEvent(getActivity(), "mainBanner", "商品详情界面");
            ((MainFragment) getParentFragment()).startBrotherFragment(WebViewFragment.newInstance(banner.getJump_url(), banner.getBanner_name()));
        } else {
            if (banner.getCategory_id() != 0) {
                StatService.onEvent(getActivity(), "mainBanner", "商品详情界面");
                ((MainFragment) getParentFragment()).startBrotherFragment(GoodsListFragment.newInstance(banner.getCategory_id(), 2, banner.getCategory_name(), 0));
            } else if (banner.getGoods_id() != 0) {
                StatService.onEvent(getActivity(), "mainBanner", "商品详情界面");
                StatService.onEvent(getActivity(), "productDetail", "商品详情界面");
                GoodsStatus status = new GoodsStatus();
                status.setPromType(banner.getProm_type());
                status.setGoodsId(banner.getGoods_id());
                status.setSku("");
                status.setSkuName("");
                status.setCount(1);
                ((MainFragment) getParentFragment()).startBrotherFragment(GoodsFragment.newInstance(status));
            }
        }
    }

    @Override
    public void onClassifyItemClick(HomeCategory category) {
        TJ.onEvent(getActivity(), "b0006", category.getCategory_id() + "", category.getName());
        // A category whose name contains 今日限时购 scrolls this list by scrollNum instead of opening a
        // list, bringing the total offset to scrollMax.
        if (category.getName().contains("今日限时购")) {
            recyclerView.smoothScrollBy(0, scrollNum);
        } else {
            ((MainFragment) getParentFragment()).startBrotherFragment(GoodsListFragment.newInstance(category.getCategory_id(), 2, category.getName(), category.getProm_type()));
        }
    }

    @Override
    public void onSpecialBannerItemClick(HomeAction action) {
        TJ.onEvent(getActivity(), "b0007", action.getBanner_id() + "", action.getBanner_name());
        // Same order as onBannerClick, plus one last case: an action flagged as a coupon image
        // claims the coupon when the user is logged in and otherwise shows a toast.
        if (!TextUtils.isEmpty(action.getJump_url())) {
            ((MainFragment) getParentFragment()).startBrotherFragment(WebViewFragment.newInstance(action.getJump_url(), action.getBanner_name()));
        } else {
            if (action.getCategory_id() != 0) {
                ((MainFragment) getParentFragment()).startBrotherFragment(GoodsListFragment.newInstance(action.getCategory_id(), 2, action.getCategory_name(), 0));
            } else if (action.getGoods_id() != 0) {
                StatService.onEvent(getActivity(), "productDetail", "商品详情界面");
                GoodsStatus status = new GoodsStatus();
                status.setPromType(action.getProm_type());
                status.setGoodsId(action.getGoods_id());
                status.setSku("");
                status.setSkuName("");
                status.setCount(1);
                ((MainFragment) getParentFragment()).startBrotherFragment(GoodsFragment.newInstance(status));
            } else if (action.getIs_coupon_img() == 1) {
                if (UserUtils.isLogin()) {
                    reqCoupon();
                } else {
                    KevinPhoneTools.GetInstance().ShowCenterToast(getActivity(), "注册登录后才能领取哦");
                }

            }
        }
    }

    private void reqCoupon() {
        try {
            NewCouponRequest request = new NewCouponRequest();
            request.setLogin_token(UserUtils.getToken());
            Api.getNewCoupon(request, new HttpResponseListener<NewCouponResponse>() {
                @Override
                public void onResponseSuccess(NewCouponResponse data, Integer code, String message) throws Exception {
                    // Codes 201201, 201202 and 0 each show their own string resource as a toast,
                    // 104 opens the login page, and any other code shows nothing.
                    if (code == 201201) {
                        KevinPhoneTools.GetInstance().ShowCenterToast(getActivity(), getResources().getString(R.string.couponed));
                    } else if (code == 201202) {
                        KevinPhoneTools.GetInstance().ShowCenterToast(getActivity(), getResources().getString(R.string.fail_coupon));
                    } else if (code == 0) {
                        KevinPhoneTools.GetInstance().ShowCenterToast(getActivity(), getResources().getString(R.string.success_coupon));
                    } else if (code == 104) {
                        // 没有登录，跳转到登录页面
                        ((MainFragment) getParentFragment()).startBrotherFragment(LoginFragment.newInstance());
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
