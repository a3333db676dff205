/*
 * Runs the home page's new-goods section: a promo image, a three-column product grid and a "more"
 * link. The constructor sends image and link clicks to this handler and builds the grid adapter.
 * refresh fetches new goods, shows the first returned banner or hides the image, and replaces the
 * grid data when the list is non-empty. Product taps go to an OnGoodsClickListener, while the more
 * link opens the full goods list through the parent fragment.
 */
package com.brivira.oneshopping.main.home.viewhandler;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivira.oneshopping.Api;
import com.brivira.oneshopping.R;
import com.brivira.oneshopping.http.model.HttpResponseListener;
import com.brivira.oneshopping.http.request.RequestGoodsList;
import com.brivira.oneshopping.http.response.ResponseNewGoods;
import com.brivira.oneshopping.http.response.bean.NewGood;
import com.brivira.oneshopping.http.response.bean.NewGoodBanner;
import com.brivira.oneshopping.main.base.BaseViewHandle;
import com.brivira.oneshopping.main.classify.fragment.GoodsListFragment;
import com.brivira.oneshopping.main.home.adapter.NewGoodsAdapter;
import com.brivira.oneshopping.main.home.fragment.HomeFragment;
import com.brivira.oneshopping.ui.MainFragment;
import com.brivira.oneshopping.utils.ImageUtils;
import com.brivira.oneshopping.utils.TJ;
import com.brivira.oneshopping.utils.Toaster;

/**
 * 新品好物
 */

public class NewGoodsViewHandler extends BaseViewHandle implements View.OnClickListener {

    public ImageView imgNewGoods;
    RecyclerView recyclerView;
    TextView tvMore;
    private NewGoodsAdapter adapter;

    private OnGoodsClickListener listener;
    private HomeFragment homeFragment;
    /**
     * Holds the first banner from a successful response; it stays null until one arrives, and the
     * image click does nothing while it is null.
     */
    private NewGoodBanner newGoodBanner;

    public NewGoodsViewHandler(View rootView, HomeFragment homeFragment) {
        super(rootView);
        // The host fragment is kept for its activity, its string resources and its parent
        // fragment, which are used when opening the goods list.
        this.homeFragment = homeFragment;
        imgNewGoods = (ImageView) rootView.findViewById(R.id.imgNewGoods);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        tvMore = (TextView) rootView.findViewById(R.id.tvMore);
        imgNewGoods.setOnClickListener(this);
        tvMore.setOnClickListener(this);
        initView();
    }

    @Override
    public void initView() {
        adapter = new NewGoodsAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NewGood newGood = (NewGood) adapter.getItem(position);
                if (listener != null) {
                    listener.onClick(newGood);
                }
            }
        });
        // Three products per row; for example, six items fill two rows.
        GridLayoutManager layoutManager = new GridLayoutManager(recyclerView.getContext(), 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void refresh() {
        try {
            Api.homeNewGoods(new RequestGoodsList(), new HttpResponseListener<ResponseNewGoods>() {
                @Override
                public void onResponseSuccess(ResponseNewGoods goods, Integer code, String message) throws Exception {
                    if (code == 0 && goods != null) {
                        // Only the first banner entry is used. An empty or missing banner list
                        // hides the image but leaves newGoodBanner at its earlier value.
                        if (goods.getBanner_list() != null && goods.getBanner_list().size() > 0) {
                            newGoodBanner = goods.getBanner_list().get(0);
                            ImageUtils.load(imgNewGoods, newGoodBanner.getImage_url());
                            imgNewGoods.setVisibility(View.VISIBLE);
                        } else {
                            imgNewGoods.setVisibility(View.GONE);
                        }
                        if (goods.getList() != null) {
                            // The grid keeps its previous items when the response list is empty or
                            // missing.
                            if (goods.getList().size() > 0) {
                                adapter.setNewData(goods.getList());
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解绑页面
     */
    @Override
    public void unbind() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgNewGoods:
                // A banner tap only shows a toast, and only after a banner has loaded.
                if (newGoodBanner != null) {
                    Toaster.show("点击新品好物Banner 跳转页面");
                }
                break;
            case R.id.tvMore: {
                intoGoodsList();
            }
            break;
            default:
                break;
        }
    }

    /**
     * 进入新品好物列表
     */
    private void intoGoodsList() {
        // Logs two analytics events, then opens GoodsListFragment through the parent fragment,
        // which must be a MainFragment because it is cast to one.
        TJ.onEvent(homeFragment.getActivity(), "b0008");
        StatService.onEvent(homeFragment.getActivity(), "intoNewGoodsList", "进入新品好物列表");
        ((MainFragment) homeFragment.getParentFragment()).startBrotherFragment(GoodsListFragment.newInstance(0, 4, homeFragment.getString(R.string.new_goods), 0));
    }

    public void setOnGoodsClickListener(OnGoodsClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the NewGood behind a tapped grid cell; taps are dropped while no listener is set.
     */
    public interface OnGoodsClickListener {
        void onClick(NewGood newGood);
    }

}
