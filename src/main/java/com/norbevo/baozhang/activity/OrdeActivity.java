/*
 * Hosts a single MyOrdeFragment under a title bar and uses no presenter. initData reads the int
 * extra "type" from the launching intent and passes it to the fragment's factory. The intent must
 * carry extras; otherwise getExtras() returns null and that line throws.
 */
package com.norbevo.baozhang.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norbevo.baozhang.R;
import com.norbevo.baozhang.base.BaseActivity;
import com.norbevo.baozhang.base.mvp.BasePresenter;
import com.norbevo.baozhang.fragment.MyOrdeFragment;

public class OrdeActivity extends BaseActivity {
    @BindView(R.id.fallback)
    RelativeLayout fallback;
    @BindView(R.id.title)
    TextView title;

    @Override
    protected BasePresenter createPresenter() {
        // Nothing in this screen reads mPresenter, so no presenter is created.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_orde;
    }

    @Override
    protected void initData() {
        fallback.setVisibility(View.VISIBLE);
        title.setText("我的订单");
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The fragment is added into contentContainer once, when initData runs.
        transaction.add(R.id.contentContainer, MyOrdeFragment.newInstance(getIntent().getExtras().getInt("type")));
        transaction.commit();
    }

    @OnClick(R.id.fallback)
    public void onClick(View view) {
        if (view.getId() == R.id.fallback) {
            finish();
        }
    }
}
