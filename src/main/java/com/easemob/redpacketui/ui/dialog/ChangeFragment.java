/*
 * initView shows the host's progress and asks RedPacket for a token for the user; on success it
 * hides the progress and fills in the balance, and on error it hides the progress and shows a
 * toast. The host must implement ChangeFragmentListener, because onAttach casts its Context, and
 * must be an RPChangeActivity for onClick. step starts at 0 and changes only through setStep.
 * onClick then puts the next fragment in change_fragment_container on the back stack under its
 * tag.
 */
package com.easemob.redpacketui.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.easemob.redpacketsdk.RPTokenCallback;
import com.easemob.redpacketsdk.RedPacket;
import com.easemob.redpacketsdk.presenter.IBasePresenter;
import com.easemob.redpacketui.R;
import com.easemob.redpacketui.ui.activity.RPChangeActivity;
import com.easemob.redpacketui.ui.base.BaseFragment;
import com.norbevo.baozhang.redpacket.bean.RedPacketInfo;

/**
 * The change (零钱) of the current user. The balance shows once the user's token is granted, with
 * the host's progress bar up meanwhile. Withdrawing asks to verify identity first (step 0); from
 * a later step it opens the card list, which moves the change to the card picked.
 */
public class ChangeFragment extends BaseFragment implements View.OnClickListener {

    public interface ChangeFragmentListener {
        void onOwnerNameChanged();

        void showProgress();

        void hideProgress();
    }

    private ChangeFragmentListener listener;
    private TextView balanceView;
    /**
     * 0 sends withdrawing to identity verification; any other value sends it to the card list.
     */
    private int step;

    /** Without info the user is the one RedPacket reports as current. */
    public static ChangeFragment newInstance(RedPacketInfo info) {
        ChangeFragment fragment = new ChangeFragment();
        Bundle args = new Bundle();
        args.putParcelable("red_packet_info", info);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement ChangeFragmentListener fails here with a
        // ClassCastException.
        listener = (ChangeFragmentListener) context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.rp_fragment_change;
    }

    @Override
    protected View getTargetLayout() {
        return getView();
    }

    @Override
    public IBasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        balanceView = (TextView) view.findViewById(R.id.tv_change_balance);
        view.findViewById(R.id.btn_change_withdraw).setOnClickListener(this);
        RedPacketInfo info = getArguments().getParcelable("red_packet_info");
        if (info == null) {
            // Fetched synchronously when no info was passed; only its fromUserId is used after
            // this.
            info = RedPacket.getInstance().getRPInitRedPacketCallback().initCurrentUserSync();
        }
        // onTokenSuccess and onError each hide it again; onSettingSuccess leaves it as it is.
        listener.showProgress();
        RedPacket.getInstance().initRPToken(info.fromUserId, new RPTokenCallback() {
            @Override
            public void onError(String code, String message) {
                listener.hideProgress();
                showMessage(message);
            }

            @Override
            public void onTokenSuccess() {
                listener.hideProgress();
                showBalance();
            }

            @Override
            public void onSettingSuccess() {
                // Only tells the host that the owner's name changed; the balance is not touched.
                listener.onOwnerNameChanged();
            }
        });
    }

    private void showBalance() {
        // 8.3, for example, becomes "8.30" and then fills detail_money_sign.
        balanceView.setText(String.format(getString(R.string.detail_money_sign),
                String.format("%.2f", RedPacket.getInstance().getBalance())));
    }

    /** Sets the step withdrawing starts from, and shows the balance again. */
    public void setStep(int step) {
        this.step = step;
        // Showing the balance here means every step change also shows the latest balance.
        showBalance();
    }

    @Override
    public void onClick(View v) {
        RPChangeActivity activity = (RPChangeActivity) getActivity();
        Fragment next;
        String tag;
        if (step == 0) {
            activity.setBarTitle(getString(R.string.verify_identity));
            activity.setTitleBarStyle(false);
            next = VerifyIdentityFragment.newInstance(0, "");
            tag = "tag_verify_identity";
        } else {
            activity.setBarTitle(getString(R.string.title_change_withdraw));
            activity.setRightImageVisible(true);
            next = new CardListFragment();
            tag = "tag_card_list";
        }
        // The tag serves as both the fragment tag and the back stack name, so either entry can be
        // found or popped by it.
        getFragmentManager().beginTransaction().replace(R.id.change_fragment_container, next, tag)
                .addToBackStack(tag).commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, whether or not the token request has finished.
        RedPacket.getInstance().detachTokenPresenter();
    }
}
