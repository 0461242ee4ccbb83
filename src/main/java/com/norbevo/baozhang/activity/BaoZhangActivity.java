/*
 * Offers two rows that both open BaoZhangListActivity, differing only in the "title" and "type"
 * extras: "1" for rv_my_wallet and "2" for rv_zhang. It needs no presenter.
 */
package com.norbevo.baozhang.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norbevo.baozhang.R;
import com.norbevo.baozhang.base.BaseActivity;
import com.norbevo.baozhang.base.mvp.BasePresenter;

import butterknife.BindView;
import butterknife.OnClick;

public class BaoZhangActivity extends BaseActivity {

    @BindView(R.id.fallback)
    RelativeLayout fallback;
    @BindView(R.id.title)
    TextView title;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bao_zhang;
    }

    @Override
    protected void initData() {
        fallback.setVisibility(View.VISIBLE);
        title.setText("我的保账");
    }

    @OnClick({R.id.fallback, R.id.rv_my_wallet, R.id.rv_zhang})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fallback:
                finish();
                break;
            case R.id.rv_my_wallet:
                // BaoZhangListActivity receives its heading as "title" and the list kind as
                // "type".
                Bundle bundlet = new Bundle();
                bundlet.putString("title", "我发出的保账");
                bundlet.putString("type", "1");
                startActivity(BaoZhangListActivity.class, bundlet);
                break;
            case R.id.rv_zhang:
                Bundle bundlet1 = new Bundle();
                bundlet1.putString("title", "我收的的保账");
                bundlet1.putString("type", "2");
                // As the last case, this branch needs no break.
                startActivity(BaoZhangListActivity.class, bundlet1);


        }
    }
}
