/*
 * Shows the transfer screen: it requires a RedPacketInfo in red_packet_info, adds a
 * TransferFragment built from it, and trims the shared layout down to the red-packet title bar.
 * The sender id fromUserId is used to start the SDK token setup, and its settings callback
 * refreshes the owner-name subtitle. onDestroy detaches the token presenter.
 */
package com.easemob.redpacketui.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.easemob.redpacketsdk.RPTokenCallback;
import com.easemob.redpacketsdk.RedPacket;
import com.norbevo.baozhang.redpacket.bean.RedPacketInfo;
import com.easemob.redpacketsdk.utils.RPPreferenceManager;
import com.easemob.redpacketui.R;
import com.easemob.redpacketui.netstatus.NetStatus;
import com.easemob.redpacketui.ui.base.RPBaseActivity;
import com.easemob.redpacketui.ui.dialog.TransferFragment;
import com.easemob.redpacketui.widget.RPTitleBar;

public class RPTransferActivity extends RPBaseActivity {
	@Override
	protected void initData(Bundle savedInstanceState) {

	}

	@Override
	protected void onNetStatus(NetStatus.NetStatusListener listener) {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.rp_activity_transfer;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		RedPacketInfo info = getIntent().getParcelableExtra("red_packet_info");
		if (info == null) {
			// Failing here keeps the fragment and the token setup below from running without
			// sender data.
			throw new IllegalArgumentException("RedPacketInfo can not be null");
		}
		String myAccountId = info.fromUserId;

		// Added without a tag or a back-stack entry; the left arrow finishes the activity directly
		// instead of going through onBackPressed.
		getSupportFragmentManager().beginTransaction()
				.add(R.id.transfer_fragment_container,
						TransferFragment.newInstance(info)).commit();

		final RPTitleBar titleBar = (RPTitleBar) findViewById(R.id.transfer_title_bar);
		// The layout is shared with the app's transfer screen, whose title row, form and button go.
		titleBar.setVisibility(View.VISIBLE);
		((View) findViewById(R.id.fallback).getParent()).setVisibility(View.GONE);
		findViewById(R.id.ll_transfer_caption).setVisibility(View.GONE);
		findViewById(R.id.tv_login).setVisibility(View.GONE);
		titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				RPTransferActivity.this.finish();
			}
		});
		// The subtitle is set once now from stored preferences and again in onSettingSuccess, so
		// it shows the owner name present at each point; an empty name hides it.
		setSubTitleInfo(titleBar);
		RedPacket.getInstance().initRPToken(myAccountId,
				new RPTokenCallback() {
					// Errors and token success are ignored; only onSettingSuccess updates the
					// screen.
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

	@Override
	protected boolean isNetStatusShown() {
		return false;
	}
}
