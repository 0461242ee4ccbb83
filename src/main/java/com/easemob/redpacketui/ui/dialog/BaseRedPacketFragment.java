/*
 * onCreate reads the greetings and amount limits from RPPreferenceManager, onCreateView inflates
 * the subclass layout, and initViews finds the shared warning row and amount field. A subclass
 * that overrides initViews must call it first, so those fields are set before showTip or
 * resetAmountState run. initListeners is separate and is called once getTargetView() can return
 * its view. The format helpers build the strings for the warning row and the limit texts, and
 * submit is the one path that pays.
 */
package com.easemob.redpacketui.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.easemob.redpacketsdk.RedPacket;
import com.easemob.redpacketsdk.utils.RPPreferenceManager;
import com.easemob.redpacketui.R;
import com.norbevo.baozhang.redpacket.bean.RedPacketInfo;

import java.text.DecimalFormat;
import java.util.Locale;

/**
 * Base of the forms that send money (red packets, transfers). Its layout holds target_layout,
 * et_money_amount and the warning row pop_layout / tv_popup_msg. The limits and greetings come from
 * the service settings; submit pays through the service and closes the screen.
 */
public abstract class BaseRedPacketFragment extends Fragment implements View.OnClickListener {

    protected Context context;
    protected RedPacketInfo redPacketInfo;
    protected String[] greetings;
    /**
     * An index into greetings for subclasses to use; this class never changes it.
     */
    protected int greetingIndex;
    /**
     * minAmount and maxAmount are set from the service settings in onCreate and stay fixed for the
     * fragment's life.
     */
    protected double minAmount;
    protected double maxAmount;
    protected EditText amountEdit;
    private View tipLayout;
    private TextView tipView;

    protected abstract int getLayoutId();

    protected abstract View getTargetView();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        greetings = RPPreferenceManager.getInstance().getGreetings();
        minAmount = RPPreferenceManager.getInstance().getMinAmount();
        maxAmount = RPPreferenceManager.getInstance().getMaxAmount();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view, savedInstanceState);
    }

    protected void initViews(View view, Bundle savedInstanceState) {
        tipLayout = view.findViewById(R.id.pop_layout);
        tipView = (TextView) view.findViewById(R.id.tv_popup_msg);
        amountEdit = (EditText) view.findViewById(R.id.et_money_amount);
    }

    /** A tap on the blank part of the form closes the soft keyboard. */
    protected void initListeners() {
        getTargetView().setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any other view that uses this listener gets no action here.
        if (v == getTargetView()) {
            dismissKeyboard();
        }
    }

    protected void showTip(String message) {
        tipLayout.setVisibility(View.VISIBLE);
        tipView.setText(message);
    }

    /** Hides the warning row. */
    protected void clearHighlights() {
        tipLayout.setVisibility(View.GONE);
    }

    /** Hides the warning row and turns the amount black again. */
    protected void resetAmountState() {
        clearHighlights();
        amountEdit.setTextColor(ContextCompat.getColor(context, R.color.rp_text_black));
    }

    protected void dismissKeyboard() {
        // getView() is null before onCreateView and after the view is destroyed, and then the
        // keyboard call is skipped.
        View view = getView();
        if (view != null) {
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Digits before the decimal point: "123.45" gives 3. */
    protected int countIntegerDigits(String amount) {
        int dot = amount.indexOf('.');
        // With no dot the whole string counts: "50" gives 2, and ".5" gives 0.
        return dot < 0 ? amount.length() : dot;
    }

    /** Two decimals: 5 gives "5.00". */
    protected String formatAmount(double amount) {
        return String.format(Locale.CHINA, "%.2f", amount);
    }

    /** A limit without trailing zeros: 200.0 gives "200", 0.01 stays "0.01". */
    protected String formatLimit(double limit) {
        // Up to two decimals with trailing zeros dropped: 0.5 gives "0.5", and 199.99 stays
        // "199.99".
        return new DecimalFormat("0.##").format(limit);
    }

    /**
     * Pays info.redPacketAmount out of the change. On success the screen closes with RESULT_OK;
     * when the change is short, the warning row says how much there is and the button works
     * again.
     */
    protected void submit(RedPacketInfo info, Button button) {
        // Disabled first so a second tap cannot send the same packet again while sendPacket runs.
        button.setEnabled(false);
        if (RedPacket.getInstance().sendPacket(info)) {
            // setResult comes before finish so the caller receives RESULT_OK.
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        } else {
            button.setEnabled(true);
            // The balance is read after the failed send; 3.5, for example, shows as "3.50" in
            // change_limit_msg.
            showTip(String.format(getString(R.string.change_limit_msg), formatAmount(RedPacket.getInstance().getBalance())));
        }
    }
}
