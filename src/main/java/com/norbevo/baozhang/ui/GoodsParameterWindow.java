/*
 * Shows a full-screen popup listing goods parameters in a vertical RecyclerView, anchored at the
 * bottom of parentview. The popup and its adapter are built only on the first showPopupWindow
 * call; isInstance records that, and later calls just show the same PopupWindow again. The cancel
 * icon and the Back key both dismiss it without destroying it, so it can be reopened.
 */
package com.norbevo.baozhang.ui;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.norbevo.baozhang.R;
import com.norbevo.baozhang.adapter.GoodsAdapter;
import com.norbevo.baozhang.model.GoodsModel;

import java.util.List;

/**
 * 规格参数界面
 */
public class GoodsParameterWindow implements View.OnClickListener {
    private Activity m_activity;
    private View parentview;
    private PopupWindow m_share_pop;
    /**
     * False until the first showPopupWindow call has created m_share_pop; once true it is never
     * reset, and m_share_pop is non-null.
     */
    private boolean isInstance;
    FrameLayout shareLayoutId;

    public GoodsParameterWindow(Activity contex, View parentview) {
        this.m_activity = contex;
        this.parentview = parentview;
        this.isInstance = false;
    }

    /**
     * On repeat calls goodModels is not read: the RecyclerView keeps the adapter and the list
     * given the first time.
     */
    public void showPopupWindow(List<GoodsModel> goodModels) {

        if (isInstance) {
            // Reshowing reuses the content view, key listener and size settings from the first
            // call.
            m_share_pop.showAtLocation(parentview, Gravity.BOTTOM, 0, 0);
        } else {
            isInstance = true;
            m_share_pop = new PopupWindow(m_activity);
            View view = m_activity.getLayoutInflater().inflate(R.layout.goods_parameter_window, null);
            ImageView cancel = (ImageView) view.findViewById(R.id.cancel);
            RecyclerView rv_goods = (RecyclerView) view.findViewById(R.id.rv_goods);
            cancel.setOnClickListener(this);
            LinearLayoutManager layoutManager = new LinearLayoutManager(m_activity);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rv_goods.setLayoutManager(layoutManager);
            // The adapter receives the first call's list with item_goods_pqrameter as the row
            // layout.
            GoodsAdapter goodsAdapter = new GoodsAdapter(m_activity, R.layout.item_goods_pqrameter, goodModels);
            rv_goods.setAdapter(goodsAdapter);

            /**
             * 获取焦点，监听返回按钮事件
             */
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            m_share_pop.setFocusable(true);
            m_share_pop.setWidth(LayoutParams.MATCH_PARENT);
            m_share_pop.setHeight(LayoutParams.MATCH_PARENT);
            m_share_pop.setBackgroundDrawable(new BitmapDrawable());
            m_share_pop.setContentView(view);
            m_share_pop.showAtLocation(parentview, Gravity.BOTTOM, 0, 0);
            view.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (keyCode ==
                            KeyEvent.KEYCODE_BACK) {
                        m_share_pop.dismiss();
                        return true;
                    }
                    return false;
                }
            });
        }


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                m_share_pop.dismiss();
                break;
        }
    }
}
