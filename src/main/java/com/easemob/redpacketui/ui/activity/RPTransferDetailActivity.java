package com.easemob.redpacketui.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.redpacketsdk.RPTokenCallback;
import com.easemob.redpacketsdk.RedPacket;
import com.norbevo.baozhang.redpacket.bean.RedPacketInfo;
import com.easemob.redpacketsdk.utils.RPPreferenceManager;
import com.easemob.redpacketui.R;
import com.easemob.redpacketui.netstatus.NetStatus;
import com.easemob.redpacketui.ui.base.RPBaseActivity;
import com.easemob.redpacketui.widget.RPTitleBar;

/**
 * Shows a finished transfer. Every field comes from the "red_packet_info" extra.
 */
public class RPTransferDetailActivity extends RPBaseActivity {

	@Override
	protected void initData(Bundle savedInstanceState) {
	}

	@Override
	protected void onNetStatus(NetStatus.NetStatusListener listener) {
	}

	@Override
	protected int getLayoutId() {
		return R.layout.rp_activity_transfer_detail;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		RedPacketInfo info = getIntent().getParcelableExtra("red_packet_info");
		LinearLayout ll_head_title = (LinearLayout) findViewById(R.id.ll_transfer_detail_money);
		LinearLayout ll_head_time = (LinearLayout) findViewById(R.id.ll_transfer_detail_time);
		TextView tv_title = (TextView) findViewById(R.id.tv_transfer_detail_add);
		TextView tv_money = (TextView) findViewById(R.id.tv_transfer_detail_money);
		TextView tv_change = (TextView) findViewById(R.id.tv_transfer_detail_change);
		TextView tv_time = (TextView) findViewById(R.id.tv_transfer_detail_time);
		TextView tv_address = (TextView) findViewById(R.id.tv_transfer_detail);

		// The 查看零钱 row shows only for a received transfer. Only "SEND" and "RECEIVE" are handled;
		// other values leave the layout defaults.
		if (!TextUtils.isEmpty(info.messageDirect)) {
			if (info.messageDirect.equals("SEND")) {
				ll_head_title.setVisibility(View.GONE);
				String address;
				if (!TextUtils.isEmpty(info.toNickName)) {
					tv_title.setText("\uffe5");
					address = String.format(getString(R.string.transfer_success_send), info.toNickName);
				} else {
					tv_title.setText("-");
					address = getString(R.string.transfer_success);
				}
				tv_address.setText(address);
			} else if (info.messageDirect.equals("RECEIVE")) {
				ll_head_title.setVisibility(View.VISIBLE);
				String address;
				// Both nicknames are required, although only fromNickName is put into the text. If
				// either is missing, "+" and the generic text are used.
				if (!TextUtils.isEmpty(info.fromNickName) && !TextUtils.isEmpty(info.toNickName)) {
					tv_title.setText("\uffe5");
					address = String.format(getString(R.string.transfer_success_receive), info.fromNickName);
				} else {
					tv_title.setText("+");
					address = getString(R.string.transfer_success);
				}
				tv_address.setText(address);
				tv_change.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Fetches the current user's info synchronously on click and passes it to
						// RPChangeActivity under the key that activity reads.
						RedPacketInfo initInfo = RedPacket.getInstance().getRPInitRedPacketCallback().initCurrentUserSync();
						Intent changeIntent = new Intent(RPTransferDetailActivity.this, RPChangeActivity.class);
						changeIntent.putExtra("red_packet_info", initInfo);
						RPTransferDetailActivity.this.startActivity(changeIntent);

					}
				});
			}
		} else {
			ll_head_title.setVisibility(View.GONE);
		}

		// An empty amount keeps the layout's default text.
		if (!TextUtils.isEmpty(info.redPacketAmount)) {
			tv_money.setText(info.redPacketAmount);
		}

		// A time of "0" counts as no time, so the time row is hidden.
		if (!TextUtils.isEmpty(info.transferTime) && !info.transferTime.equals("0")) {
			ll_head_time.setVisibility(View.VISIBLE);
			tv_time.setText(info.transferTime);
		} else {
			ll_head_time.setVisibility(View.GONE);
		}

		final RPTitleBar titleBar = (RPTitleBar) findViewById(R.id.title_bar_transfer_detail);
		titleBar.setTitle(getString(R.string.title_transfer_detail));
		titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				RPTransferDetailActivity.this.finish();
			}
		});
		setSubTitleInfo(titleBar);
		// The token is initialised for the sender; onSettingSuccess refreshes the owner-name
		// subtitle.
		RedPacket.getInstance().initRPToken(info.fromUserId,
				new RPTokenCallback() {
					@Override
					public void onError(String code,String message) {

					}

					@Override
					public void onTokenSuccess() {

					}

					@Override
					public void onSettingSuccess() {
						setSubTitleInfo(titleBar);
					}
				});

	}

	@Override
	protected View getTargetLayout() {
		return null;
	}

	@Override
	protected void initOthers() {

	}

	@Override
	protected boolean isNetStatusShown() {
		return false;
	}
	private void setSubTitleInfo(RPTitleBar titleBar){
		if(titleBar == null){
			return;
		}
		String subTitle = RPPreferenceManager.getInstance().getOwnerName();
		if(TextUtils.isEmpty(subTitle)){
			titleBar.setSubTitleVisibility(View.GONE);
		}else {
			titleBar.setSubTitleVisibility(View.VISIBLE);
			subTitle = String.format(getString(R.string.subtitle_content)
					,RPPreferenceManager.getInstance().getOwnerName());
			titleBar.setSubTitle(subTitle);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the initRPToken call made in initView.
		RedPacket.getInstance().detachTokenPresenter();
	}
}
