/*
 * Hosts the bank-card binding flow: it reads the entry mode, charge amount and bank list from the
 * launching intent, sets up the title bar, and places a BindBankCardFragment in the container
 * under the tag "bind_bank_card". The entry mode bindFrom chooses both the title and the give-up
 * prompt. Hosted fragments report their position through setStep, and that value steers back
 * handling: step 0 pops the fragment back stack or asks for confirmation, step 2 hands back to the
 * set-pay-password fragment, and any other step ignores back. When the user confirms the
 * HintDialog, onExitConfirmed is called and finishes the activity.
 */
package com.easemob.redpacketui.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.easemob.redpacketsdk.bean.BankInfo;
import com.easemob.redpacketsdk.utils.RPPreferenceManager;
import com.easemob.redpacketui.R;
import com.easemob.redpacketui.netstatus.NetStatus;
import com.easemob.redpacketui.ui.base.RPBaseActivity;
import com.easemob.redpacketui.ui.dialog.BindBankCardFragment;
import com.easemob.redpacketui.ui.dialog.HintDialog;
import com.easemob.redpacketui.ui.dialog.SetPayPasswordFragment;
import com.easemob.redpacketui.widget.RPTitleBar;

import java.util.ArrayList;

public class RPBankCardActivity extends RPBaseActivity implements HintDialog.HintDialogListener {
	private RPTitleBar titleBar;
	private ArrayList<BankInfo> bankList;
	private int step = 0;
	/**
	 * Step 1 hides the back arrow, and onBackPressed also does nothing on step 1, so the user
	 * cannot leave that step by either route.
	 */
	public void setStep(int step) {
		this.step = step;
		titleBar.setLeftLayoutVisibility(step == 1 ? View.GONE : View.VISIBLE);
	}

	/**
	 * Entry mode from the intent extra "bind_from_tag", 1 when absent; any value not matched in
	 * getTitleText or getGiveUpText falls to the add-bank-card texts.
	 */
	private int bindFrom = 1;
	private String chargeAmount;
	@Override
	protected void initData(Bundle savedInstanceState) {
		bindFrom = getIntent().getIntExtra("bind_from_tag",1);
		chargeAmount = getIntent().getStringExtra("extra_charge_amount");
		bankList = getIntent().getParcelableArrayListExtra("extra_bank_list_info");
	}

	@Override
	protected void onNetStatus(NetStatus.NetStatusListener listener) {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.rp_activity_bind_bankcard;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		titleBar = (RPTitleBar) findViewById(R.id.bc_title_bar);

		String subTitle = RPPreferenceManager.getInstance().getOwnerName();
		if(TextUtils.isEmpty(subTitle)){
			titleBar.setSubTitleVisibility(View.GONE);
		}else {
			subTitle = String.format(getString(R.string.subtitle_content)
					,RPPreferenceManager.getInstance().getOwnerName());
			titleBar.setSubTitle(subTitle);
		}

		setBarTitle(getTitleText());
		titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		// This fragment is not added to the back stack, so while it is the only one shown the
		// back-stack count is 0 and back opens the give-up dialog.
		getSupportFragmentManager().beginTransaction()
				.add(R.id.bc_fragment_container,
						BindBankCardFragment.newInstance(
								bindFrom,chargeAmount,bankList),"bind_bank_card").commit();
	}
	public void setBarTitle(String title){
		if(!TextUtils.isEmpty(title)) {
			titleBar.setTitle(title);
		}
	}

	@Override
	protected View getTargetLayout() {
		return findViewById(R.id.bc_target_layout);
	}

	@Override
	protected void initOthers() {

	}

	@Override
	protected boolean isNetStatusShown() {
		return false;
	}

	/**
	 * Keeps the same case groups as getTitleText so the prompt matches the screen title; for
	 * example, bindFrom 8 gives both the set-pay-password title and its give-up text.
	 */
	public String getGiveUpText() {
		int textId;
		switch (bindFrom){
			case 4:
				textId = R.string.give_up_recover_pwd;
				break;
			case 3:
			case 8:
			case 9:
				textId = R.string.give_up_set_pay_pwd;
				break;
			case 6:
				textId = R.string.give_up_verify_id;
				break;
			default:
				textId = R.string.give_up_add_bankcard;
				break;
		}
		return getString(textId);
	}
	public String getTitleText() {
		int titleId;
		switch (bindFrom){
			case 4:
				titleId = R.string.title_forget_pay_pwd;
				break;
			case 3:
			case 8:
			case 9:
				titleId = R.string.title_set_pay_pwd;
				break;
			case 6:
				titleId = R.string.title_verify_id;
				break;
			default:
				titleId = R.string.title_add_bankcard;
				break;
		}
		return getString(titleId);
	}

	@Override
	public void onExitConfirmed() {
		finish();
	}

	@Override
	public void onHintCancelled() {

	}

	@Override
	public void onBackPressed() {
		hideSoftKeyboard();
		if (step == 0) {
			if(getSupportFragmentManager().getBackStackEntryCount() > 0){
				// The mode title is restored before popping because setBarTitle is public and the
				// title may have been changed while the popped fragment was shown.
				setBarTitle(getTitleText());
				getSupportFragmentManager().popBackStack();
			}else {
				HintDialog confirmDialog = HintDialog.newInstance(getGiveUpText(),102);
				confirmDialog.setHintDialogListener(this);
				confirmDialog.show(getSupportFragmentManager(),"HintMessageDialog");
			}
		} else if (step == 2) {
			SetPayPasswordFragment fragment = (SetPayPasswordFragment)
					getSupportFragmentManager().findFragmentByTag("set_pay_password");
			if (fragment != null) {
				fragment.handleBackPressed();
			}
		}
	}
}
