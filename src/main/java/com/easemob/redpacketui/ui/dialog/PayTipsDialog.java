/*
 * Builds a tips dialog whose title, message, visible buttons and OK action are all chosen by an
 * integer pay status stored in its arguments. One of two factory methods stores the status with
 * either a PayInfo or ready-made text. onCreate reads them back, setupViews fills the views
 * (building amount messages from PayInfo for some statuses), and onClick dismisses and then either
 * calls back to the target fragment or starts a bank card or change activity. Status 1 is the only
 * status wired to OnRetryClickListener.
 */
package com.easemob.redpacketui.ui.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.easemob.redpacketsdk.bean.PayInfo;
import com.easemob.redpacketsdk.presenter.IBasePresenter;
import com.easemob.redpacketui.R;
import com.easemob.redpacketui.ui.activity.RPBankCardActivity;
import com.easemob.redpacketui.ui.activity.RPChangeActivity;
import com.easemob.redpacketui.ui.base.BaseDialogFragment;

/**
 * Tips dialog shown for payment limits and payment errors
 */
public class PayTipsDialog extends BaseDialogFragment implements View.OnClickListener{

    private OnRetryClickListener listener;

    /**
     * Starts at -1, so with no arguments setupViews takes its default branch and the OK button
     * only dismisses.
     */
    private int payStatus = -1;

    /**
     * Set only by the PayInfo factory; statuses 0, 1 and 2 read its fields in setupViews.
     */
    private PayInfo payInfo;

    /**
     * Statuses 0 to 3 overwrite this with text built from resources; 4, 6, 8, 12 and unlisted
     * statuses display it as passed.
     */
    private String message;

    /**
     * No message key is stored here, so message reads back as null until setupViews builds it from
     * the PayInfo amounts.
     */
    public static PayTipsDialog newInstance(int payStatus, PayInfo payInfo){
        PayTipsDialog infoDialog = new PayTipsDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("pay_info",payInfo);
        bundle.putInt("pay_status",payStatus);
        infoDialog.setArguments(bundle);
        return infoDialog;
    }

    /**
     * No pay_info key is stored, so payInfo stays null. For example, PhoneCaptchaFragment passes
     * status 7 with an error text, which lands in the default branch of setupViews: a single OK
     * button and that text.
     */
    public static PayTipsDialog newInstance(int payStatus, String message){
        PayTipsDialog infoDialog = new PayTipsDialog();
        Bundle bundle = new Bundle();
        bundle.putString("message",message);
        bundle.putInt("pay_status",payStatus);
        infoDialog.setArguments(bundle);
        return infoDialog;
    }

    /**
     * Implemented by the target fragment of a status-1 dialog; onRetry runs from OK and onCancel
     * from Cancel, each after dismiss.
     */
    public interface OnRetryClickListener {
        void onRetry();
        void onCancel();
    }

    @Override
    public IBasePresenter createPresenter() {
        // Returns no presenter because the dialog only shows text and routes clicks.
        return null;
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.btn_cancel){
            dismiss();
            // Only status 1 notifies, matching onCreate, which assigns listener only for that
            // status.
            if(payStatus == 1)
                listener.onCancel();
        }
        if(view.getId() == R.id.btn_ok){
            dismiss();
            Intent intent = null;
            // Status 1 returns after the callback, and any status without a case returns too, so
            // intent is non-null when startActivity is reached.
            switch (payStatus) {
                case 1:
                    listener.onRetry();
                    return;
                // Statuses 0, 6 and 12 all open RPBankCardActivity and differ only in the
                // bind_from_tag extra: 7, 4 and 6.
                case 0:
                    intent = new Intent(getActivity(),RPBankCardActivity.class);
                    intent.putExtra("bind_from_tag",7);
                    break;
                case 8:
                    intent = new Intent(getActivity(),RPChangeActivity.class);
                    intent.putExtra("extra_from_type","from_send_packet");
                    break;
                case 6:
                    intent = new Intent(getActivity(), RPBankCardActivity.class);
                    intent.putExtra("bind_from_tag",4);
                    break;
                case 12:
                    intent = new Intent(getActivity(), RPBankCardActivity.class);
                    intent.putExtra("bind_from_tag",6);
                    break;
                default:
                    return;
            }
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments all three fields keep their defaults.
        if(getArguments() != null) {
            payInfo = getArguments().getParcelable("pay_info");
            payStatus = getArguments().getInt("pay_status");
            message = getArguments().getString("message");
        }
        // For status 1 the listener is the target fragment; a target that does not implement the
        // interface is rethrown as a ClassCastException with a clearer message.
        if(payStatus == 1) {
            try {
                listener = (OnRetryClickListener) getTargetFragment();
            } catch (ClassCastException ex) {
                throw new ClassCastException(("Calling Fragment must implement OnRetryClickListener"));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.rp_pay_tips_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews(view);
    }

    private void setupViews(View view) {
        View divider = view.findViewById(R.id.dialog_hint_divider);
        TextView tvOk = (TextView) view.findViewById(R.id.btn_ok);
        tvOk.setOnClickListener(this);
        TextView tvCancel = (TextView) view.findViewById(R.id.btn_cancel);
        tvCancel.setOnClickListener(this);

        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvMsg = (TextView) view.findViewById(R.id.tv_msg);
        // Generic hint title for every status except 4, which replaces it.
        String title = context.getString(R.string.hint_title);
        // statuses 0, 1 and 12 keep the layout's default button text
        switch(payStatus){
            case 1:
                // A remain of 0 gets its own string; any other value is formatted with
                // formatAmount into change_limit_msg.
                if (payInfo.remain == 0) {
                    message = context.getString(R.string.change_limit_zero_msg);
                } else {
                    message = String.format(context.getString(R.string.change_limit_msg), formatAmount(payInfo.remain));
                }
                break;
            case 0:
                message = String.format(context.getString(R.string.jd_limit_msg), formatAmount(payInfo.maxJdAvailable));
                break;
            // OK-only dialog. The figure is singleRemain for recharge, transferRemain for
            // transfer, otherwise singleRemain; recharge is checked first, so it wins if both
            // flags are set. Appending an empty string turns the number into text before
            // formatting.
            case 2:
                tvOk.setText(R.string.btn_know);
                if (payInfo.isRecharge) {
                    message = String.format(context.getString(R.string.recharge_single_limit_msg), payInfo.singleRemain + "");
                } else if (payInfo.isTransfer) {
                    message = String.format(context.getString(R.string.single_limit_msg), payInfo.transferRemain + "");
                } else {
                    message = String.format(context.getString(R.string.single_limit_msg), payInfo.singleRemain + "");
                }
                tvCancel.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
                break;
            case 3:
                tvOk.setText(R.string.btn_know);
                message = context.getString(R.string.single_out_msg);
                tvCancel.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
                break;
            // Statuses 6 and 4 set title and message themselves and return early, skipping the
            // shared setText calls at the end; status 6 keeps both buttons.
            case 6:
                tvOk.setText(R.string.str_forget_pay_pwd);
                tvCancel.setText(R.string.btn_cancel);
                tvMsg.setText(message);
                tvTitle.setText(title);
                return;
            case 4:
                title = context.getString(R.string.sms_error_title);
                tvMsg.setText(message);
                tvCancel.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
                tvTitle.setText(title);
                return;
            // Relabels OK and shows Cancel but leaves the divider as the layout has it.
            case 8:
                tvOk.setText(R.string.str_upload);
                tvCancel.setVisibility(View.VISIBLE);
                break;
            case 12:
                tvCancel.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
                break;
            default:
                // Any other status, including the 7 used by PhoneCaptchaFragment and the -1
                // default, becomes a single OK button.
                tvOk.setText(R.string.btn_know);
                tvCancel.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
                break;
        }

        // Reached by every status except 4 and 6.
        tvTitle.setText(title);
        tvMsg.setText(message);

    }
}
