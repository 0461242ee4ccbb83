/*
 * Red packet screen that has no presenter of its own. It reads RedPacketInfo from the
 * "red_packet_info" extra and, by chatType, adds either the personal fragment (1) or the group
 * fragment (2) to detail_fragment_container, passing it the whole info object. Any other chatType
 * leaves the container empty.
 */
package com.norbevo.baozhang.redpacket;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norbevo.baozhang.redpacket.bean.RedPacketInfo;
import com.norbevo.baozhang.R;
import com.norbevo.baozhang.base.BaseActivity;
import com.norbevo.baozhang.base.mvp.BasePresenter;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 红包界面
 */
public class RPRedPacketActivity extends BaseActivity {
    @BindView(R.id.fallback)
    RelativeLayout fallback;
    @BindView(R.id.title)
    TextView title;

    /**
     * Copied from the intent's RedPacketInfo in initData.
     */
    String fromUserId;


    @Override
    protected BasePresenter createPresenter() {
        // No presenter for this screen; the work is done by the hosted fragments.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.rp_activity_red_packet;
    }

    @Override
    protected void initData() {
        fallback.setVisibility(View.VISIBLE);
        title.setText("红包");
        RedPacketInfo redPacketInfo = getIntent().getParcelableExtra("red_packet_info");
        fromUserId = redPacketInfo.fromUserId;
        int chatType = redPacketInfo.chatType;
        // 1: single chat, 2: group chat
        if (chatType == 1){
            // Added with add, so every run of initData puts one more fragment into the container.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.detail_fragment_container, RPRedPacketPersonalFragment.newInstance(redPacketInfo))
                    .commit();
        }else if (chatType == 2){
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.detail_fragment_container, RPRedPacketCountyFragment.newInstance(redPacketInfo))
                    .commit();
        }

    }

    @OnClick(R.id.fallback)
    public void onClick(View view) {
        if (view.getId() == R.id.fallback) {
            finish();
        }
    }
}
