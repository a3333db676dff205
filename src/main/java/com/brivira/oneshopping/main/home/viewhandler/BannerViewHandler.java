/*
 * Fills the home page header with three server-driven sections: an auto-playing image carousel, a
 * four-column category grid and a vertical list of activity banners. The constructor looks up the
 * three views and builds both adapters. refresh then fetches one home-banner response and feeds
 * each section from it. A tap in any section is forwarded as the matching bean to a single
 * OnItemClickListener, which the caller sets with setOnItemClickListener. The listener is read at
 * tap time, so it may be set before or after refresh.
 */
package com.brivira.oneshopping.main.home.viewhandler;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivira.oneshopping.Api;
import com.brivira.oneshopping.R;
import com.brivira.oneshopping.http.model.HttpResponseListener;
import com.brivira.oneshopping.http.request.RequestEmpty;
import com.brivira.oneshopping.http.response.ResponseHomeBanner;
import com.brivira.oneshopping.http.response.bean.HomeAction;
import com.brivira.oneshopping.http.response.bean.HomeBanner;
import com.brivira.oneshopping.http.response.bean.HomeCategory;
import com.brivira.oneshopping.main.base.BaseViewHandle;
import com.brivira.oneshopping.main.home.adapter.BannerListAdapter;
import com.brivira.oneshopping.main.home.adapter.HomeClassifyAdapter;
import com.brivira.oneshopping.main.home.utils.BannerImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class BannerViewHandler extends BaseViewHandle {

    RecyclerView rvClassify;
    Banner banner;
    RecyclerView rvBanner;
    private HomeClassifyAdapter classifyAdapter;
    private BannerListAdapter bannerAdaper;
    /**
     * Single receiver for all three kinds of click; it is null until setOnItemClickListener is
     * called, and taps are ignored while it is null.
     */
    private OnItemClickListener listener;

    public BannerViewHandler(View rootView) {
        super(rootView);
        rvClassify = (RecyclerView) rootView.findViewById(R.id.rvClassify);
        banner = (Banner) rootView.findViewById(R.id.banner);
        rvBanner = (RecyclerView) rootView.findViewById(R.id.rvBanner);
        // initView needs the three views looked up above, because it attaches layout managers and
        // adapters to them.
        initView();
    }

    @Override
    public void initView() {
        classifyAdapter = new HomeClassifyAdapter();
        // Four categories per row; for example, eight categories fill two rows.
        rvClassify.setLayoutManager(new GridLayoutManager(rvClassify.getContext(), 4));
        rvClassify.setAdapter(classifyAdapter);
        classifyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeCategory bean = (HomeCategory) adapter.getItem(position);
                if (listener != null) {
                    listener.onClassifyItemClick(bean);
                }
            }
        });
        bannerAdaper = new BannerListAdapter();
        rvBanner.setLayoutManager(new LinearLayoutManager(rvBanner.getContext()));
        rvBanner.setAdapter(bannerAdaper);
        bannerAdaper.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeAction bean = (HomeAction) adapter.getItem(position);
                if (listener != null) {
                    listener.onSpecialBannerItemClick(bean);
                }
            }
        });
    }

    @Override
    public void refresh() {
        try {
            Api.homeBanner(new RequestEmpty(), new HttpResponseListener<ResponseHomeBanner>() {
                @Override
                public void onResponseSuccess(final ResponseHomeBanner response, Integer code, String message) throws Exception {
                    // Only a zero code with a body updates the views; any other outcome leaves the
                    // previous content showing.
                    if (code == 0 && response != null) {
                        if (response.getBanner_list() != null) {
                            // An empty or missing list keeps whatever slides were shown before
                            // instead of clearing the carousel.
                            if (response.getBanner_list().size() > 0) {
                                banner.setImages(getBannerUrlList(response.getBanner_list()))
                                        .setImageLoader(new BannerImageLoader())
                                        .start();
                                // The click position indexes the same banner list the URLs were
                                // built from, so slide 2 reports the third HomeBanner.
                                banner.setOnBannerListener(new OnBannerListener() {
                                    @Override
                                    public void OnBannerClick(int position) {
                                        HomeBanner bean = response.getBanner_list().get(position);
                                        if (listener != null) {
                                            listener.onBannerClick(bean);
                                        }
                                    }
                                });
                            }
                        }
                        // The category and activity lists follow the same rule: each is replaced
                        // only when it is non-empty.
                        if (response.getCategory_list() != null) {
                            if (response.getCategory_list().size() > 0) {
                                classifyAdapter.setNewData(response.getCategory_list());
                            }
                        }
                        if (response.getActivity_banner() != null) {
                            if (response.getActivity_banner().size() > 0) {
                                bannerAdaper.setNewData(response.getActivity_banner());
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Exceptions raised by the Api.homeBanner call are printed and otherwise ignored, so
            // the sections keep their current data.
            e.printStackTrace();
        }
    }

    @Override
    public void unbind() {

    }

    /**
     * Maps banners to their image URLs in the same order, which keeps carousel positions aligned
     * with the banner list used on click.
     */
    private List<?> getBannerUrlList(List<HomeBanner> list) {
        List<String> urlsList = new ArrayList<>();
        for (HomeBanner homeSliderItemBean : list) {
            urlsList.add(homeSliderItemBean.getImage_url());
        }
        return urlsList;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    /**
     * Callbacks for the three sections (carousel slide, category cell and activity banner row),
     * each passed the tapped item's bean.
     */
    public interface OnItemClickListener {
        void onBannerClick(HomeBanner bean);

        void onClassifyItemClick(HomeCategory bean);

        void onSpecialBannerItemClick(HomeAction bean);
    }
}
