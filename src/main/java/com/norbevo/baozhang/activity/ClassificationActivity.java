/*
 * Shows a two-pane category browser: a one-column menu of top-level categories and a three-column
 * grid of the selected category's children. initData sets the title and layouts and asks the
 * presenter for categories; onCategory stores them, marks the first one selected and builds both
 * adapters. positionState and each model's state flag together record the selected menu entry. A
 * menu tap moves the flag and rebuilds the grid, and a grid tap opens GoodsListActivity for that
 * child category.
 */
package com.norbevo.baozhang.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norbevo.baozhang.R;
import com.norbevo.baozhang.adapter.ClassificationContentAdapter;
import com.norbevo.baozhang.adapter.ClassificationMeunAdapter;
import com.norbevo.baozhang.base.BaseActivity;
import com.norbevo.baozhang.base.BaseAdapter;
import com.norbevo.baozhang.base.mvp.BaseModel;
import com.norbevo.baozhang.model.ClassificatioContentModel;
import com.norbevo.baozhang.model.ClassificatioModel;
import com.norbevo.baozhang.mvp.presenter.ClassificationPresenter;
import com.norbevo.baozhang.mvp.view.ClassificationView;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 分类
 */
public class ClassificationActivity extends BaseActivity<ClassificationPresenter> implements ClassificationView {

    /**
     * These views carry no binding annotations; ClassificationActivity_ViewBinding assigns them
     * and wires fallback's click to onClick.
     */
    RelativeLayout fallback;
    TextView title;
    RecyclerView rvMuen;
    RecyclerView rvMuenItem;

    private ClassificationMeunAdapter menuAdapter;
    private List<ClassificatioModel> classificatioModels;
    /**
     * Index of the menu entry whose state is true; it starts at 0 to match the first entry that
     * onCategory selects.
     */
    private int positionState = 0;

    @Override
    protected ClassificationPresenter createPresenter() {
        return new ClassificationPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_classification;
    }

    @Override
    protected void initData() {
        title.setText("分类");
        fallback.setVisibility(View.VISIBLE);
        mPresenter.getCategoryList();

        // A grid with one span lays the menu out as a single column.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMuen.setLayoutManager(layoutManager);

        GridLayoutManager layoutManagertow = new GridLayoutManager(this, 3);
        layoutManagertow.setOrientation(LinearLayoutManager.VERTICAL);
        rvMuenItem.setLayoutManager(layoutManagertow);

    }

    @Override
    public void onCategory(BaseModel<List<ClassificatioModel>> model) {
        classificatioModels = model.getData();
        // The reply must hold at least one category, since the first one is selected and its
        // children shown without a size check.
        classificatioModels.get(0).setState(true);
        menuAdapter = new ClassificationMeunAdapter(this, R.layout.item_rvmuen, classificatioModels);
        rvMuen.setAdapter(menuAdapter);
        setContentAdapter(classificatioModels.get(0).getChildCategoryList());

        menuAdapter.setOnItemOnClickListener(new BaseAdapter.OnItemOnClickListener() {
            @Override
            public void onItemClick(ViewHolder holder, int position) {
                // Tapping the entry that is already selected does nothing, which also stops the
                // two setState calls below from cancelling each other on one item.
                if (position == positionState) {
                    return;
                }
                classificatioModels.get(position).setState(true);
                classificatioModels.get(positionState).setState(false);
                setContentAdapter(classificatioModels.get(position).getChildCategoryList());
                // Recorded only after the old entry has been cleared, so the next tap clears this
                // one.
                positionState = position;
                // Redraws the menu so the highlight follows the state flags.
                menuAdapter.notifyDataSetChanged();

            }
        });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fallback:
                finish();
                break;
        }
    }

    private void setContentAdapter(List<ClassificatioContentModel> datas) {
        // A new adapter is built for each selection, and this local is captured by the click
        // listener below.
        ClassificationContentAdapter contentAdapter = new ClassificationContentAdapter(this, R.layout.item_muentitle, datas);
        rvMuenItem.setAdapter(contentAdapter);
        contentAdapter.setOnItemOnClickListener(new BaseAdapter.OnItemOnClickListener() {
            @Override
            public void onItemClick(ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                // The child's productCategoryId is passed as text under categoryId.
                bundle.putString("categoryId", contentAdapter.getDatas().get(position).getProductCategoryId()+"");
                startActivity(GoodsListActivity.class, bundle);
            }
        });
    }
}
