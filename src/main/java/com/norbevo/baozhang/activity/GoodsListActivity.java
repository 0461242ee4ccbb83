/*
 * Shows a category's products in a paged two-column grid that can be sorted by popularity or by
 * price. initData requests page 1 and wires an adapter wrapped in an EmptyWrapper, and item clicks
 * open GoodsDetailsActivity with the item's ProductId. Pull-to-refresh resets page to 1 and
 * load-more increments it. The sort buttons switch sortord and reset page. onUnderCategory reads
 * page when a response arrives to decide whether to replace or append items, so page must be set
 * before each request is sent.
 */
package com.norbevo.baozhang.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.norbevo.baozhang.R;
import com.norbevo.baozhang.adapter.RecommendedAdapter;
import com.norbevo.baozhang.base.BaseActivity;
import com.norbevo.baozhang.base.BaseAdapter;
import com.norbevo.baozhang.base.mvp.BaseModel;
import com.norbevo.baozhang.model.RecommendedModel;
import com.norbevo.baozhang.mvp.presenter.GoodsListPresenter;
import com.norbevo.baozhang.mvp.view.GoodsListView;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/*
 * 商品列表
 */
public class GoodsListActivity extends BaseActivity<GoodsListPresenter> implements GoodsListView {
    @BindView(R.id.tv_sentiment)
    TextView tvSentiment;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.header)
    TwoLevelHeader header;
    @BindView(R.id.secondfloor)
    ImageView secondfloor;
    @BindView(R.id.classics)
    ClassicsHeader classics;
    @BindView(R.id.secondfloor_content)
    ImageView secondfloorContent;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.fallback)
    RelativeLayout fallback;
    @BindView(R.id.divider)
    View divider;
    private RecommendedAdapter recommendedAdapter;
    EmptyWrapper mEmptyWrapper;
    /**
     * Page size and page number are sent to the presenter as strings.
     */
    String pageSize = "10";
    /**
     * Either "buying_num" or "product_price"; the sort click handlers compare against these to
     * skip repeat requests.
     */
    String sortord = "buying_num";
    /**
     * 1-based; the value 1 makes the response replace the list, and any higher value makes it
     * append.
     */
    int page = 1;
    String categoryId;//商品类型
    private List<RecommendedModel.Recommended> recommendeDatas;

    @Override
    protected GoodsListPresenter createPresenter() {
        return new GoodsListPresenter(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_list;
    }

    @Override
    protected void initData() {
        fallback.setVisibility(View.VISIBLE);
        title.setText("商品列表");
        header.openTwoLevel(true);
        // Extras must carry "categoryId"; it is reused for every later page and sort request.
        categoryId = getIntent().getExtras().getString("categoryId");
        mPresenter.getProductListUnderCategory(categoryId, sortord, page + "", pageSize);
        recommendeDatas = new ArrayList<>();
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        rvGoods.setLayoutManager(layoutManager);
        recommendedAdapter = new RecommendedAdapter(this, R.layout.item_recommended, recommendeDatas);
        // The wrapper shows empty_view while the adapter has no items, which is why refreshes
        // notify the wrapper rather than the inner adapter.
        mEmptyWrapper = new EmptyWrapper(recommendedAdapter);
        mEmptyWrapper.setEmptyView(R.layout.empty_view);
        rvGoods.setAdapter(mEmptyWrapper);
        recommendedAdapter.setOnItemOnClickListener(new BaseAdapter.OnItemOnClickListener() {
            @Override
            public void onItemClick(ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                // The product id is read from the adapter's current data, so it follows replaced
                // and appended pages.
                bundle.putString("ProductId", recommendedAdapter.getDatas().get(position).getProductId());
                startActivity(GoodsDetailsActivity.class, bundle);
            }
        });
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                //这个代码是二楼图片不动的原理，主要是二楼view相对于屏幕的底部，不随着手指滑动而改变，始终保持不变
                //所以代码是二楼图片的滑动距离y轴的offset像素-二楼图片的高度，随着偏移改变而改变
                secondfloor.setTranslationY(Math.min(offset - secondfloor.getHeight(), refreshLayout.getLayout().getHeight() - secondfloor.getHeight()));
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request so the response sees page > 1 and appends.
                page++;
                mPresenter.getProductListUnderCategory(categoryId, sortord, page + "", pageSize);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the response replace the list and end the refresh
                // animation.
                page = 1;
                mPresenter.getProductListUnderCategory(categoryId, sortord, page + "", pageSize);
            }
        });
    }

    @OnClick({R.id.fallback, R.id.tv_sentiment, R.id.tv_price})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fallback://销毁
                finish();
                break;
            case R.id.tv_sentiment://按热度
                // Already sorted this way, so no request is made and the colours stay as they are.
                if (sortord.equalsIgnoreCase("buying_num")) {
                    return;
                }
                // A new sort starts again from page 1, so its results replace the current list.
                page = 1;
                sortord = "buying_num";
                mPresenter.getProductListUnderCategory(categoryId, sortord, page + "", pageSize);
                // The active sort label is highlighted and the other is greyed.
                tvSentiment.setTextColor(Color.parseColor("#06A0FF"));
                tvPrice.setTextColor(Color.parseColor("#999999"));
                break;
            case R.id.tv_price://价格
                if (sortord.equalsIgnoreCase("product_price")) {
                    return;
                }
                page = 1;
                sortord = "product_price";
                mPresenter.getProductListUnderCategory(categoryId, sortord, page + "", pageSize);
                tvSentiment.setTextColor(Color.parseColor("#999999"));
                tvPrice.setTextColor(Color.parseColor("#06A0FF"));
                break;
        }
    }

    @Override
    public void onUnderCategory(BaseModel<RecommendedModel> recommendedModel) {
        // Page 1 ends the refresh indicator and replaces the data; later pages end the load-more
        // indicator and append.
        if (page == 1) {
            refreshLayout.finishRefresh();
            recommendedAdapter.setNewData(recommendedModel.getData().getList());
        } else {
            refreshLayout.finishLoadMore();
            recommendedAdapter.setAppendData(recommendedModel.getData().getList());
        }
        // Notifies the wrapper so it can switch between the empty view and the grid.
        mEmptyWrapper.notifyDataSetChanged();
    }
}
