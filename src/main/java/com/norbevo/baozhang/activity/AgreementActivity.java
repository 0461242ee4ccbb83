/*
 * Shows one text page whose title and HTML body come from the Intent's "type" and "content"
 * extras, as AboutUsActivity passes them. It needs no presenter, so createPresenter returns null,
 * and the back control only closes the screen.
 */
package com.norbevo.baozhang.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norbevo.baozhang.R;
import com.norbevo.baozhang.base.BaseActivity;
import com.norbevo.baozhang.base.mvp.BasePresenter;
import com.norbevo.baozhang.view.HtmlView;

import butterknife.BindView;
import butterknife.OnClick;

public class AgreementActivity extends BaseActivity {
    @BindView(R.id.fallback)
    RelativeLayout fallback;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_content)
    HtmlView tvContent;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void initData() {
        fallback.setVisibility(View.VISIBLE);
        title.setText(getIntent().getExtras().getString("type"));
        tvContent.setHtml(getIntent().getExtras().getString("content"));

    }

    @OnClick(R.id.fallback)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fallback:
                finish();
                break;
        }
    }
}
