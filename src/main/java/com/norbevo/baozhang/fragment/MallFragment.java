/*
 * Shows the mall tab: a clickable ad carousel, a two-column recommended grid (list type "0") and a
 * two-column "guess you" grid (type "1") inside a refresh layout. initData asks MallPresenter for
 * the carousel and, through textrvGuessYou, for page 1 of both lists; the presenter answers
 * through onAdscarouselst and onProductSuccess. Pull-to-refresh and load-more request only type
 * "1". They move the shared page counter that onProductSuccess reads to choose between replacing
 * and appending. Tapping a product opens GoodsDetailsActivity with its ProductId, and tapping a
 * banner opens WebViewActivity.
 */
package com.norbevo.baozhang.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.norbevo.baozhang.R;
import com.norbevo.baozhang.activity.ClassificationActivity;
import com.norbevo.baozhang.activity.GoodsDetailsActivity;
import com.norbevo.baozhang.activity.WebViewActivity;
import com.norbevo.baozhang.adapter.RecommendedAdapter;
import com.norbevo.baozhang.base.BaseAdapter;
import com.norbevo.baozhang.base.BaseFragment;
import com.norbevo.baozhang.base.mvp.BaseModel;
import com.norbevo.baozhang.model.AdscarouseModel;
import com.norbevo.baozhang.model.RecommendedModel;
import com.norbevo.baozhang.mvp.presenter.MallPresenter;
import com.norbevo.baozhang.mvp.view.MallView;
import com.norbevo.baozhang.utils.GlideImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class MallFragment extends BaseFragment<MallPresenter> implements MallView {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.navigationBar)
    RelativeLayout navigationBar;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.choose)
    TextView choose;
    @BindView(R.id.rv_recommended)
    RecyclerView rvRecommended;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_recommended)
    TextView tvRecommended;
    @BindView(R.id.tv_guess_you)
    TextView tvGuessYou;
    @BindView(R.id.rv_guess_you)
    RecyclerView rvGuessYou;

    private RecommendedAdapter recommendedAdapter;
    private RecommendedAdapter guessYouAdapter;

    /**
     * Page number of the type "1" list, starting at 1. onLoadMore raises it, onRefresh resets it,
     * and onProductSuccess reads its value at the moment a reply arrives.
     */
    int page = 1;

    @Override
    protected MallPresenter createPresenter() {
        return new MallPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mall;
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        title.setText("保账商城");
        choose.setVisibility(View.VISIBLE);
        mPresenter.getAdscarouselst();
        textrvGuessYou();

    }

    /**
     * Only the choose button is bound here, so the switch has a single case and opens
     * ClassificationActivity.
     */
    @OnClick(R.id.choose)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.choose:
                startActivity(ClassificationActivity.class);
                break;
        }
    }

    private void textrvGuessYou() {
        // Both grids use two vertical columns and start with empty lists, so nothing shows until
        // the first replies fill them.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvRecommended.setLayoutManager(layoutManager);
        recommendedAdapter = new RecommendedAdapter(getContext(), R.layout.item_recommended, new ArrayList<RecommendedModel.Recommended>());
        rvRecommended.setAdapter(recommendedAdapter);
        recommendedAdapter.setOnItemOnClickListener(new BaseAdapter.OnItemOnClickListener() {
            @Override
            public void onItemClick(ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                // position indexes the adapter's current data, so the id is taken from the list as
                // it stands at click time, including appended pages.
                bundle.putString("ProductId", recommendedAdapter.getDatas().get(position).getProductId());
                startActivity(GoodsDetailsActivity.class, bundle);
            }
        });

        rvRecommended.setAdapter(recommendedAdapter);
        GridLayoutManager layoutManagertow = new GridLayoutManager(getActivity(), 2);
        layoutManagertow.setOrientation(RecyclerView.VERTICAL);
        rvGuessYou.setLayoutManager(layoutManagertow);
        guessYouAdapter = new RecommendedAdapter(getContext(), R.layout.item_recommended, new ArrayList<RecommendedModel.Recommended>());
        rvGuessYou.setAdapter(guessYouAdapter);
        guessYouAdapter.setOnItemOnClickListener(new BaseAdapter.OnItemOnClickListener() {
            @Override
            public void onItemClick(ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("ProductId", guessYouAdapter.getDatas().get(position).getProductId());
                startActivity(GoodsDetailsActivity.class, bundle);
            }
        });

        // Both lists are first requested with page 1; type "0" is not requested again anywhere in
        // this fragment.
        mPresenter.getGetProductList("0", page);
        mPresenter.getGetProductList("1", page);

        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The counter is raised before the request, so the first load-more asks for page
                // 2.
                page++;
                mPresenter.getGetProductList("1", page);

            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the reply take the replace branch in onProductSuccess; only
                // the type "1" list is requested again.
                page = 1;
                mPresenter.getGetProductList("1", page);
            }
        });
    }

    /**
     * The recommended reply, or any reply while page is 1, replaces the list selected by type and
     * ends the refresh. Past page 1, "guess you" data is appended and load-more is ended.
     */
    @Override
    public void onProductSuccess(String type, BaseModel<RecommendedModel> recommended) {
        // Example: after two load-mores page is 3, so a type "1" reply is appended and ends
        // load-more, while a type "0" reply still replaces the recommended list.
        if (page == 1 || type.equalsIgnoreCase("0")) {
            refreshLayout.finishRefresh();
            if (type.equalsIgnoreCase("0")) {
                recommendedAdapter.setNewData(recommended.getData().getList());
            } else {
                guessYouAdapter.setNewData(recommended.getData().getList());
            }

        } else {
            refreshLayout.finishLoadMore();
            guessYouAdapter.setAppendData(recommended.getData().getList());
        }

    }

    @Override
    public void onAdscarouselst(AdscarouseModel adscarouseModel) {
        // Image urls are collected in list order, so banner position i matches
        // adscarouseModel.getList().get(i) in the click handler below.
        List<String> list = new ArrayList<>();
        for (AdscarouseModel.ListBean listBean : adscarouseModel.getList()) {
            list.add(listBean.getImg());
        }
        // Slides change every 1500 ms, and each image is loaded through GlideImageLoader.
        banner.setImages(list).setImageLoader(new GlideImageLoader()).setDelayTime(1500).setIndicatorGravity(6).start();
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Entries with an empty url do nothing on click. Otherwise their title and url are
                // passed under the "title" and "url" keys, the same keys MyFragment uses when it
                // opens WebViewActivity.
                if (TextUtils.isEmpty(adscarouseModel.getList().get(position).getUrl())) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("title", adscarouseModel.getList().get(position).getTitle());
                bundle.putString("url", adscarouseModel.getList().get(position).getUrl());
                startActivity(WebViewActivity.class, bundle);
            }
        });
    }
}
