/*
 * Hosts a stack of fragments in change_fragment_container and keeps the shared title bar and
 * progress bar matched to whichever fragment is on top. On start it adds either a
 * VerifyIdentityFragment, when the intent's extra_from_type is "from_send_packet", or a
 * ChangeFragment built from the intent's red_packet_info. Fragments call the public helpers to
 * change the title, the style, the right icon and the progress bar. Back is resolved from the name
 * of the top back-stack entry: the title bar is restored, results such as a verified identity or a
 * chosen card are pushed into the ChangeFragment through setStep, and then the entry is popped.
 * When the back stack is empty, the activity finishes.
 */
package com.easemob.redpacketui.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import com.norbevo.baozhang.redpacket.bean.RedPacketInfo;
import com.easemob.redpacketsdk.utils.RPPreferenceManager;
import com.easemob.redpacketui.R;
import com.easemob.redpacketui.netstatus.NetStatus;
import com.easemob.redpacketui.ui.base.RPBaseActivity;
import com.easemob.redpacketui.ui.dialog.CardListFragment;
import com.easemob.redpacketui.ui.dialog.ChangeFragment;
import com.easemob.redpacketui.ui.dialog.VerifyIdentityFragment;
import com.easemob.redpacketui.widget.RPTitleBar;

public class RPChangeActivity extends RPBaseActivity implements
		ChangeFragment.ChangeFragmentListener{
	private RPTitleBar titleBar;
	private ProgressBar progressBar;
	private FragmentManager fragmentManager;
	/**
	 * Read in initData from red_packet_info; RPTransferDetailActivity fills this extra with the
	 * result of initCurrentUserSync.
	 */
	private  RedPacketInfo redPacketInfo;

	@Override
	protected void initData(Bundle savedInstanceState) {
		redPacketInfo = getIntent().getParcelableExtra("red_packet_info");
	}

	@Override
	protected void onNetStatus(NetStatus.NetStatusListener listener) {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.rp_activity_change;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		progressBar = (ProgressBar) findViewById(R.id.progressBar1);
		titleBar = (RPTitleBar) findViewById(R.id.change_title_bar);
		titleBar.setRightImageLayoutVisibility(View.GONE);
		updateSubTitle();
		setBarTitle(getString(R.string.title_small_change));
		initListeners();

		FragmentTransaction trans = getSupportFragmentManager().beginTransaction();

		// Neither initial fragment is added to the back stack, so back on this first screen finds
		// a count of 0 and finishes the activity.
		if(getIntent().hasExtra("extra_from_type")){
			String type = getIntent().getStringExtra("extra_from_type");
			if(type.equals("from_send_packet")){
				setBarTitle(context.getString(R.string.verify_identity));
				// false selects the black-on-white style; resetTitleBar later switches back to the
				// red style.
				setTitleBarStyle(false);
				trans.add(R.id.change_fragment_container,VerifyIdentityFragment.newInstance(0,""),"tag_verify_identity");
			}else{
				trans.add(R.id.change_fragment_container,ChangeFragment.newInstance(redPacketInfo),"tag_change");
			}
		}else{
			trans.add(R.id.change_fragment_container,ChangeFragment.newInstance(redPacketInfo),"tag_change");
		}
		trans.commit();

		// onBackPressed reads this field, so back handling depends on initView having already run.
		fragmentManager = getSupportFragmentManager();
	}
	private void initListeners(){
		titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					onBackPressed();
			}
		});

		titleBar.setRightImageLayoutClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The right image only acts while a fragment tagged tag_card_list exists; what
				// confirmSelection does is left to that fragment.
				CardListFragment fragment = (CardListFragment)
						getSupportFragmentManager().findFragmentByTag("tag_card_list");

				if (fragment != null) {
					fragment.confirmSelection();
				}
			}
		});
	}
	public void setBarTitle(String title){
		if(!TextUtils.isEmpty(title)) {
			titleBar.setTitle(title);
		}
	}

	@Override
	protected View getTargetLayout() {
		return null;
	}

	public void setRightImageVisible(boolean visible){
		titleBar.setRightImageLayoutVisibility(visible ? View.VISIBLE : View.GONE);
	}

	@Override
	protected void initOthers() {

	}
	/***
	 *
	 * @param red 是否设为红色背景
	 */
	public void setTitleBarStyle(boolean red){
		if(red){
			titleBar.setLeftImageResource(R.drawable.rp_back_arrow_yellow);
			titleBar.setTitleColor(ContextCompat.getColor(context,R.color.rp_title_color));
			titleBar.setSubTitleColor(ContextCompat.getColor(context,R.color.rp_title_transparent_color));
			titleBar.setBackgroundColor(ContextCompat.getColor(context,R.color.rp_top_red_color));
		}else{
			titleBar.setLeftImageResource(R.drawable.rp_back_arrow_black);
			titleBar.setTitleColor(ContextCompat.getColor(context,R.color.rp_text_all_black));
			titleBar.setSubTitleColor(ContextCompat.getColor(context,R.color.rp_text_transparent_black));
			titleBar.setBackgroundColor(ContextCompat.getColor(context,R.color.rp_background_white));
		}
	}

	/**
	 * Both methods switch only between VISIBLE and GONE, so a bar left INVISIBLE is changed by
	 * neither.
	 */
	public void hideProgress() {
		if(progressBar.getVisibility() == View.VISIBLE){
			progressBar.setVisibility(View.GONE);
		}
	}

	public void showProgress() {
		if(progressBar.getVisibility() == View.GONE) {
			progressBar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected boolean isNetStatusShown() {
		return false;
	}
	private void updateSubTitle(){
		if(TextUtils.isEmpty(RPPreferenceManager.getInstance().getOwnerName())){
			titleBar.setSubTitleVisibility(View.GONE);
		}else {
			titleBar.setSubTitleVisibility(View.VISIBLE);
			String subTitle = String.format(getString(R.string.subtitle_content)
					,RPPreferenceManager.getInstance().getOwnerName());
			titleBar.setSubTitle(subTitle);
		}
	}
	@Override
	public void onOwnerNameChanged() {
		// titleBar is assigned in initView, so a call that arrives before the view exists is
		// ignored.
		if(titleBar == null){
			return;
		}
		updateSubTitle();
	}
	private void resetTitleBar(){
		setRightImageVisible(false);
		setTitleBarStyle(true);
		setBarTitle(getString(R.string.title_small_change));
	}
	@Override
	public void onBackPressed() {
		hideSoftKeyboard();
		String entryTag;
		int count = fragmentManager.getBackStackEntryCount();
		if(count > 0){
			// The name of the newest back-stack entry decides how the title bar and the
			// ChangeFragment are restored; for example, a top entry named tag_card_list gives flag
			// 4.
			entryTag = fragmentManager.getBackStackEntryAt(count -1).getName();
		}else{
			finish();
			return;
		}
		int flag;
		switch (entryTag){
			case "tag_card_list":
				flag = 4;
				break;
			case "tag_verify_identity":
				flag = 3;
				break;
			case "tag_change_recharge":
				flag = 2;
				break;
			case "tag_change_withdraw":
				flag = 1;
				break;
			case "tag_complete_card":
				flag = 0;
				break;
			default:
				flag = -1;
				break;
		}
		// All title work happens before the pop. Flag 0 sets the withdraw title, while every other
		// flag, including -1 for unknown names, returns to the red small-change bar.
		switch (flag){
			case 0:
				setBarTitle(getString(R.string.title_change_withdraw));
				break;
			case 1:
			case 2:
				resetTitleBar();
				break;
			case 3:
				resetTitleBar();
				VerifyIdentityFragment verifyFragment = (VerifyIdentityFragment)
						fragmentManager.findFragmentByTag("tag_verify_identity");
				// Only a successful verification moves the ChangeFragment to step 2; leaving
				// unverified makes no setStep call.
				if(verifyFragment != null && verifyFragment.verified){
					 ChangeFragment changeFragment = (ChangeFragment)
							fragmentManager.findFragmentByTag("tag_change");
					if (changeFragment != null) {
						changeFragment.setStep(2);
					}
				}
				break;
			case 4:
				resetTitleBar();
				CardListFragment cardListFragment = (CardListFragment)
						fragmentManager.findFragmentByTag("tag_card_list");
				// A selectedIndex of -1 means nothing was chosen, so the ChangeFragment is left
				// alone; otherwise the index itself is passed as the step, for example card 0
				// gives setStep(0).
				if(cardListFragment != null && cardListFragment.selectedIndex != -1) {
					ChangeFragment changeFragment = (ChangeFragment)
							fragmentManager.findFragmentByTag("tag_change");
					if (changeFragment != null) {
						changeFragment.setStep(cardListFragment.selectedIndex);
					}
				}
				break;
			default:
				resetTitleBar();
		}
		// Immediate, so the pop has taken effect by the time this method returns, and the title
		// set above applies to the screen now shown.
		fragmentManager.popBackStackImmediate();
	}
}
