/*
 * Lists cart rows through ShoppingCartAdapter, wrapped in an EmptyWrapper that shows empty_view
 * when there are no rows. The adapter reports each check or uncheck with that row's line total,
 * and sum is adjusted step by step. Every reload from onResume ends in onCart, which zeroes sum
 * and replaces the data. Delete and checkout both use the comma-joined ids of checked rows;
 * checkout opens ConfirmOrdeActivity with the cost model and those ids.
 */
package com.norbevo.baozhang.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norbevo.baozhang.R;
import com.norbevo.baozhang.adapter.ShoppingCartAdapter;
import com.norbevo.baozhang.base.BaseActivity;
import com.norbevo.baozhang.model.ConfirmOrdeModel;
import com.norbevo.baozhang.model.ShoppingCartModel;
import com.norbevo.baozhang.mvp.presenter.ShoppingCartPresenter;
import com.norbevo.baozhang.mvp.view.ShoppingCartView;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 购物车：勾选商品、合计、删除、结算
 */
public class ShoppingCartActivity extends BaseActivity<ShoppingCartPresenter> implements ShoppingCartView {
    @BindView(R.id.fallback)
    RelativeLayout fallback;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rv_guessYou)
    RecyclerView rvGuessYou;
    @BindView(R.id.tv_amount_sum)
    TextView tvAmountSum;

    private ShoppingCartAdapter shoppingCartAdapter;
    EmptyWrapper mEmptyWrapper;
    /**
     * 已勾选商品的合计
     */
    double sum = 0;

    @Override
    protected ShoppingCartPresenter createPresenter() {
        return new ShoppingCartPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopping_cart;
    }

    @Override
    protected void initData() {
        fallback.setVisibility(View.VISIBLE);
        title.setText("购物车");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvGuessYou.setLayoutManager(layoutManager);
        shoppingCartAdapter = new ShoppingCartAdapter(this, R.layout.item_orde, new ArrayList<ShoppingCartModel>());
        shoppingCartAdapter.setChanged(new ShoppingCartAdapter.CheckedChanged() {
            @Override
            public void onChecked(boolean isChecked, double lineSum) {
                // Checking a 12.50 row and then a 3.00 row gives 15.50; unchecking the first
                // leaves 3.00. The total is never rebuilt from the rows, so it depends on each
                // change being reported exactly once.
                sum += isChecked ? lineSum : -lineSum;
                showSum();
            }
        });
        // Because the adapter is wrapped, notifications go through mEmptyWrapper so the empty view
        // can update too.
        mEmptyWrapper = new EmptyWrapper(shoppingCartAdapter);
        mEmptyWrapper.setEmptyView(R.layout.empty_view);
        rvGuessYou.setAdapter(mEmptyWrapper);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 下单后购物车会变，回到本页时重新加载
        mPresenter.getShoppingCartList();
    }

    private void showSum() {
        // Always two decimals: 15.5 shows as 15.50 and 0 shows as 0.00.
        tvAmountSum.setText("合计：￥" + new DecimalFormat("0.00").format(sum));
    }

    /**
     * 已勾选行的购物车id，以逗号分隔；未勾选时为空串
     */
    private String checkedIds() {
        StringBuilder ids = new StringBuilder();
        for (ShoppingCartModel item : shoppingCartAdapter.getDatas()) {
            if (item.isState()) {
                // The comma goes only before the second and later ids, so ids 7 and 9 give "7,9".
                ids.append(ids.length() > 0 ? "," : "").append(item.getShoppingCart().getShoppingCartId());
            }
        }
        return ids.toString();
    }

    @OnClick({R.id.fallback, R.id.tv_del, R.id.tv_immediate_payment})
    public void onClick(View view) {
        if (view.getId() == R.id.fallback) {
            finish();
            return;
        }
        String ids = checkedIds();
        // Neither delete nor checkout is sent without at least one checked row.
        if (TextUtils.isEmpty(ids)) {
            showToast("请选择商品");
        } else if (view.getId() == R.id.tv_del) {
            mPresenter.deleteShoppingCartList(ids);
        } else {
            mPresenter.getProductCost(ids);
        }
    }

    @Override
    public void onCart(List<ShoppingCartModel> model) {
        // Reset together with the data, so a total from the previous list never carries over.
        sum = 0;
        showSum();
        shoppingCartAdapter.setNewData(model);
        mEmptyWrapper.notifyDataSetChanged();
    }

    @Override
    public void onProductCost(ConfirmOrdeModel model, String shoppingCartIds) {
        Bundle bundle = new Bundle();
        // The model is passed as Serializable, together with the ids the presenter hands back.
        bundle.putSerializable("confirm", model);
        bundle.putString("shoppingCartIds", shoppingCartIds);
        startActivity(ConfirmOrdeActivity.class, bundle);
    }
}
