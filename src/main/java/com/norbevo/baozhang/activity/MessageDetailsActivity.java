/*
 * Shows a single message. It reads the "MessageId" extra, asks the presenter for that message's
 * details, and fills the title, time and content when onMessageModel answers. The list callback
 * does nothing on this screen.
 */
package com.norbevo.baozhang.activity;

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

public class MessageDetailsActivity extends BaseActivity<MessagePresenter> implements MessageView {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.fallback)
    RelativeLayout fallback;

    @Override
    protected MessagePresenter createPresenter() {
        return new MessagePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_details;
    }

    @Override
    protected void initData() {
        fallback.setVisibility(View.VISIBLE);
        title.setText("消息详情");
        // Requires an extras bundle holding "MessageId", which MessageListActivity supplies.
        // Without extras, getExtras() returns null and this line throws.
        mPresenter.getdetail(getIntent().getExtras().getString("MessageId"));

    }

    @OnClick(R.id.fallback)
    public void onClick(View view) {
        if (view.getId() == R.id.fallback) {
            finish();
        }
    }

    @Override
    public void onMessageModel(MessageModel messageModel) {
        // Fills all three fields from the one model the presenter returns; there is no loading or
        // empty state.
        tvTitle.setText(messageModel.getTitle());
        tvTime.setText(messageModel.getCreateTime());
        tvContent.setText(messageModel.getContent());
    }

    @Override
    public void onMessageListModel(MessageListModel messageListModel) {

    }
}
