/*
 * Feedback screen that shows the back area and title, passes the trimmed text to OpinionPresenter
 * on submit, and closes when the presenter's message signals success.
 */
package com.norbevo.baozhang.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norbevo.baozhang.R;
import com.norbevo.baozhang.base.BaseActivity;
import com.norbevo.baozhang.mvp.presenter.OpinionPresenter;
import com.norbevo.baozhang.mvp.view.OpinionView;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 意见反馈
 */
public class OpinionFeedbackActivity extends BaseActivity<OpinionPresenter> implements OpinionView {
    @BindView(R.id.fallback)
    RelativeLayout fallback;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.et_content)
    EditText etContent;

    @Override
    protected OpinionPresenter createPresenter() {
        return new OpinionPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_opinion_feedback;
    }

    @Override
    protected void initData() {
        fallback.setVisibility(View.VISIBLE);
        title.setText("意见反馈");
    }

    @OnClick({R.id.fallback, R.id.tv_login})
    public void onClick(View view) {
        if (view.getId() == R.id.fallback) {
            finish();
        } else {
            // No check is made here: empty text is sent as well.
            mPresenter.opinion(etContent.getText().toString().trim());
        }
    }

    /**
     * OpinionPresenter reports success through showError("提交成功"): the screen then closes.
     */
    @Override
    public void showError(String msg) {
        // Every message is displayed first, so the success text still appears before the screen
        // closes.
        super.showError(msg);
        if ("提交成功".equals(msg)) {
            finish();
        }
    }
}
