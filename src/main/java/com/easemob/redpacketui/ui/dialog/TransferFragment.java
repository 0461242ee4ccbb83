/*
 * Collects a transfer amount and an optional note for the payee held in redPacketInfo, which
 * arrives as a Parcelable argument under "money_info" and is read back in onCreate. initViews
 * fills the payee line and wires the transfer button to this fragment. onClick checks the amount
 * against minAmount and maxAmount from the base fragment. It then writes the amount and note into
 * that same redPacketInfo object and hands it to submit together with the button.
 */
package com.easemob.redpacketui.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.easemob.redpacketui.R;
import com.easemob.redpacketui.utils.ClickUtils;
import com.norbevo.baozhang.redpacket.bean.RedPacketInfo;

/**
 * Transfer form: an amount within the service limits and an optional note, paid to
 * redPacketInfo.toUserId through submit.
 */
public class TransferFragment extends BaseRedPacketFragment {

    private EditText noteEdit;
    private Button transferButton;

    public static TransferFragment newInstance(RedPacketInfo info) {
        TransferFragment fragment = new TransferFragment();
        Bundle args = new Bundle();
        args.putParcelable("money_info", info);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before initViews, which dereferences redPacketInfo.toNickName, so the fragment
        // must be created with the argument, as newInstance does.
        redPacketInfo = getArguments().getParcelable("money_info");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.rp_fragment_transfer;
    }

    @Override
    protected View getTargetView() {
        return getView().findViewById(R.id.target_layout);
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.tv_transfer_to)).setText(
                String.format(getString(R.string.rp_transfer_to), redPacketInfo.toNickName));
        noteEdit = (EditText) view.findViewById(R.id.et_greetings);
        transferButton = (Button) view.findViewById(R.id.btn_transfer);
        // The fragment itself is the listener, so onClick has to filter by view id.
        transferButton.setOnClickListener(this);
        initListeners();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // super.onClick runs for every view. Because of the short-circuit, isFastClick is called
        // only for the transfer button, so taps on other views never move its shared timestamp.
        if (v.getId() != R.id.btn_transfer || ClickUtils.isFastClick()) {
            return;
        }
        dismissKeyboard();
        String text = amountEdit.getText().toString().trim();
        // An empty field or a lone "." counts as 0, which then fails the minimum check. Input such
        // as "12." parses to 12.0.
        double amount = TextUtils.isEmpty(text) || text.equals(".") ? 0 : Double.parseDouble(text);
        if (amount < minAmount) {
            showTip(getString(R.string.input_transfer_error));
            return;
        }
        if (amount > maxAmount) {
            showTip(String.format(getString(R.string.rp_transfer_limited), formatLimit(maxAmount)));
            return;
        }
        // Reached only when minAmount <= amount <= maxAmount.
        clearHighlights();
        // The amount and note are written onto the instance taken from the arguments, so submit
        // receives the filled object.
        redPacketInfo.redPacketAmount = formatAmount(amount);
        redPacketInfo.redPacketGreeting = noteEdit.getText().toString().trim();
        submit(redPacketInfo, transferButton);
    }
}
