/*
 * Fills the transfer detail screen from the red_packet_info intent extra: the amount, an optional
 * time, a sign marker and a status line chosen by messageDirect and the nicknames. A received
 * transfer also shows a row that, when tapped, loads the current user synchronously and opens
 * RPChangeActivity with it. As in RPTransferActivity, it starts token setup for fromUserId,
 * refreshes the owner-name subtitle when settings arrive, and detaches the token presenter in
 * onDestroy.
 */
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
		LinearLayout changeRow = (LinearLayout) findViewById(R.id.ll_transfer_detail_money);
		LinearLayout timeRow = (LinearLayout) findViewById(R.id.ll_transfer_detail_time);
		TextView signView = (TextView) findViewById(R.id.tv_transfer_detail_add);
		TextView moneyView = (TextView) findViewById(R.id.tv_transfer_detail_money);
		TextView changeView = (TextView) findViewById(R.id.tv_transfer_detail_change);
		TextView timeView = (TextView) findViewById(R.id.tv_transfer_detail_time);
		TextView statusView = (TextView) findViewById(R.id.tv_transfer_detail);

		// The 查看零钱 row shows only for a received transfer. Only "SEND" and "RECEIVE" are handled;
		// other values leave the layout defaults.
		if (!TextUtils.isEmpty(info.messageDirect)) {
			if (info.messageDirect.equals("SEND")) {
				changeRow.setVisibility(View.GONE);
				String status;
				if (!TextUtils.isEmpty(info.toNickName)) {
					signView.setText("\uffe5");
					status = String.format(getString(R.string.transfer_success_send), info.toNickName);
				} else {
					signView.setText("-");
					status = getString(R.string.transfer_success);
				}
				statusView.setText(status);
			} else if (info.messageDirect.equals("RECEIVE")) {
				changeRow.setVisibility(View.VISIBLE);
				String status;
				// A received transfer needs both nicknames for the named message, which is
				// formatted with fromNickName; if either is empty, the sign is "+" and the status
				// is the generic message.
				if (!TextUtils.isEmpty(info.fromNickName) && !TextUtils.isEmpty(info.toNickName)) {
					signView.setText("\uffe5");
					status = String.format(getString(R.string.transfer_success_receive), info.fromNickName);
				} else {
					signView.setText("+");
					status = getString(R.string.transfer_success);
				}
				statusView.setText(status);
				changeView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Runs synchronously inside the click handler on the main thread; the
						// returned info becomes RPChangeActivity's red_packet_info, which it reads
						// in initData.
						RedPacketInfo initInfo = RedPacket.getInstance().getRPInitRedPacketCallback().initCurrentUserSync();
						Intent changeIntent = new Intent(RPTransferDetailActivity.this, RPChangeActivity.class);
						changeIntent.putExtra("red_packet_info", initInfo);
						RPTransferDetailActivity.this.startActivity(changeIntent);

					}
				});
			}
		} else {
			changeRow.setVisibility(View.GONE);
		}

		// An empty amount leaves whatever text the layout gives moneyView.
		if (!TextUtils.isEmpty(info.redPacketAmount)) {
			moneyView.setText(info.redPacketAmount);
		}

		// A time of "0" is treated like a missing one and hides the whole time row.
		if (!TextUtils.isEmpty(info.transferTime) && !info.transferTime.equals("0")) {
			timeRow.setVisibility(View.VISIBLE);
			timeView.setText(info.transferTime);
		} else {
			timeRow.setVisibility(View.GONE);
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
		// Uses fromUserId whatever the direction; the callback only reacts to onSettingSuccess,
		// reading the owner name into the subtitle again.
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
	/**
	 * Same as in RPTransferActivity: a null title bar returns early, and an empty owner name hides
	 * the subtitle instead of formatting it.
	 */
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
