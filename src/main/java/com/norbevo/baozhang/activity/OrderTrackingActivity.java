/*
 * Shows the logistics for one order: carrier, tracking number, phone, a product thumbnail and a
 * list of tracking entries. initData installs an adapter with an empty list and asks the presenter
 * for the logistics of the "objectId" extra. The presenter's callback, onOrderTrack, fills the
 * header views and hands the entries to that adapter.
 */
package com.norbevo.baozhang.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norbevo.baozhang.R;
import com.norbevo.baozhang.adapter.OrderTrackingAdapter;
import com.norbevo.baozhang.base.BaseActivity;
import com.norbevo.baozhang.model.OrderTrackingModel;
import com.norbevo.baozhang.mvp.presenter.OrderTrackingPresenter;
import com.norbevo.baozhang.mvp.view.OrderTrackingView;
import com.norbevo.baozhang.utils.RequestUtils;

import java.util.ArrayList;

public class OrderTrackingActivity extends BaseActivity<OrderTrackingPresenter> implements OrderTrackingView {
    @BindView(R.id.fallback)
    RelativeLayout fallback;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv_meun_icon)
    ImageView ivMeunIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_specifications)
    TextView tvSpecifications;
    @BindView(R.id.tv_sum)
    TextView tvSum;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    /**
     * Created with an empty list in initData, so the RecyclerView has an adapter before any data
     * arrives; onOrderTrack later supplies its entries.
     */
    OrderTrackingAdapter orderTrackingAdapter;


    @Override
    protected OrderTrackingPresenter createPresenter() {
        return new OrderTrackingPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_tracking;
    }

    @Override
    protected void initData() {
        fallback.setVisibility(View.VISIBLE);
        title.setText("订单跟踪");
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvGoods.setLayoutManager(mLayoutManager);
        orderTrackingAdapter = new OrderTrackingAdapter(this, R.layout.item_order_tracking, new ArrayList<>());
        rvGoods.setAdapter(orderTrackingAdapter);
        // Requested once in initData rather than on each resume; the intent must carry "objectId",
        // or getExtras() returns null and this line throws.
        mPresenter.getLogistics(getIntent().getExtras().getString("objectId"));
    }

    @OnClick(R.id.fallback)
    public void onClick(View view) {
        if (view.getId() == R.id.fallback) {
            finish();
        }
    }

    @Override
    public void onOrderTrack(OrderTrackingModel orderTrackingModel) {
        tvTitle.setText("配送企业：" + orderTrackingModel.getLogisticsCompanyName());
        tvSpecifications.setText("快递单号：" + orderTrackingModel.getOrderLogisticsNo());
        tvSum.setText("联系电话：" + orderTrackingModel.getTelephone());
        // RequestUtils loads the thumbnail from the model into ivMeunIcon.
        RequestUtils.setImageView(orderTrackingModel.getProductThumbnail(), ivMeunIcon);
        // The model's whole entry list is passed to the adapter in a single call.
        orderTrackingAdapter.setNewData(orderTrackingModel.getList());
    }
}
