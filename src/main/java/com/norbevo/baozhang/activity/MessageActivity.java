/*
 * Shows the message center. On start it asks the presenter for service info, and onMessageModel
 * stores the result and shows its unread count as a badge. The stored model decides whether the
 * customer-service row opens WebViewActivity with its url, while the system row always opens
 * MessageListActivity.
 */
package com.norbevo.baozhang.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norbevo.baozhang.R;
import com.norbevo.baozhang.base.BaseActivity;
import com.norbevo.baozhang.model.MessageListModel;
import com.norbevo.baozhang.model.MessageModel;
import com.norbevo.baozhang.mvp.presenter.MessagePresenter;
import com.norbevo.baozhang.mvp.view.MessageView;

import butterknife.BindView;
import butterknife.OnClick;

public class MessageActivity extends BaseActivity<MessagePresenter> implements MessageView {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_sum)
    TextView tvSum;
    @BindView(R.id.fallback)
    RelativeLayout fallback;
    /**
     * Stays null until onMessageModel runs; the service click checks for that.
     */
    MessageModel oMessageModel;

    @Override
    protected MessagePresenter createPresenter() {
        return new MessagePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }


    @Override
    protected void initData() {
        fallback.setVisibility(View.VISIBLE);
        title.setText("消息中心");
        mPresenter.getservice();
    }


    @OnClick({R.id.rv_message_ic_service, R.id.rv_message_ic_system, R.id.fallback})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fallback:
                finish();
                break;
            case R.id.rv_message_ic_service:
                // Until the presenter answers, or when the answer has no url, a tap shows an error
                // and nothing opens.
                if (oMessageModel == null || TextUtils.isEmpty(oMessageModel.getUrl())) {
                    showError("在线客服,暂时还没开通");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("title", "在线客服");
                bundle.putString("url", oMessageModel.getUrl());
                startActivity(WebViewActivity.class, bundle);

                break;
            case R.id.rv_message_ic_system:
                startActivity(MessageListActivity.class);
                break;
        }
    }

    @Override
    public void onMessageModel(MessageModel messageModel) {
        oMessageModel = messageModel;
        // The unread quantity is a String, so it is set as text; the badge is hidden only when it
        // equals "0".
        tvSum.setText(oMessageModel.getUnreadQuantity());
        tvSum.setVisibility(oMessageModel.getUnreadQuantity().equalsIgnoreCase("0") ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onMessageListModel(MessageListModel messageListModel) {

    }
}
