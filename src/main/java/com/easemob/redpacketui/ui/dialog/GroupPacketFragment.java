/*
 * Runs the group red-packet entry screen. Watchers on the amount and count fields re-check the
 * pair on every edit against minAmount, maxAmount and the stored maximum packet count. A failing
 * field turns red, a popup shows the message, and the put button is enabled only when both values
 * pass. randomMode decides whether the typed amount is the total (random split) or each packet's
 * share (equal split), and exclusiveMode, set by picking one member in RPGroupMemberActivity,
 * fixes the count at 1. The put click copies the fields into redPacketInfo and passes it to
 * submit.
 */
package com.easemob.redpacketui.ui.dialog;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.redpacketsdk.RedPacket;
import com.easemob.redpacketsdk.bean.RPUserBean;
import com.norbevo.baozhang.redpacket.bean.RedPacketInfo;
import com.easemob.redpacketsdk.utils.RPPreferenceManager;
import com.easemob.redpacketui.R;
import com.easemob.redpacketui.listener.SimpleTextWatcher;
import com.easemob.redpacketui.ui.activity.RPGroupMemberActivity;
import com.easemob.redpacketui.utils.ClickUtils;

import java.util.ArrayList;

public class GroupPacketFragment extends BaseRedPacketFragment {
    private TextView changeTypeView;
    private TextView typeInfoView;
    private ImageView randomIcon;
    private View moneyAmountLayout;
    private Button putMoneyButton;
    private TextView totalMoneyView;
    private TextView moneyUnitView;
    private TextView moneyCountView;
    private TextView countUnitView;
    private EditText moneyAmountEdit;
    private EditText moneyCountEdit;
    private EditText greetingsEdit;
    private TextView moneyView;
    private RPUserBean selectedMember;
    private TextView receiveNameView;
    /**
     * Set only in onClick from the trimmed amount field, and read by checkAmountValid.
     */
    private String amountText;
    /**
     * Starts at 1 and is overwritten by the count watcher and by onClick, so checkAmountValid
     * divides by the latest count.
     */
    private int packetCount = 1;
    private TextView groupCountView;
    /**
     * True means the typed amount is the total to split randomly; false means it is the amount for
     * each packet, so the total is amount times count.
     */
    private boolean randomMode = true;
    /**
     * Set when a single member is picked; onClick tests it before randomMode, so it decides the
     * packet type when set.
     */
    private boolean exclusiveMode = false;
    /**
     * List returned by the member picker, handed back to it on the next launch.
     */
    private ArrayList<RPUserBean> groupMembers;
    /**
     * savedAmount and savedCount are captured before the picker opens in a non-exclusive mode and
     * restored by updateModeUi.
     */
    private String savedAmount = "";
    private String savedCount = "";
    private View popLayout;
    private TextView popupMsgView;

    /**
     * Both watchers call this in beforeTextChanged, so every edit starts from black text and
     * onTextChanged only has to paint the failing field red.
     */
    private void resetTextColors(Context context) {
        moneyAmountEdit.setTextColor(ContextCompat.getColor(context, R.color.rp_text_black));
        moneyCountEdit.setTextColor(ContextCompat.getColor(context, R.color.rp_text_black));
        totalMoneyView.setTextColor(ContextCompat.getColor(context, R.color.rp_text_black));
        moneyUnitView.setTextColor(ContextCompat.getColor(context, R.color.rp_text_black));
        moneyCountView.setTextColor(ContextCompat.getColor(context, R.color.rp_text_black));
        countUnitView.setTextColor(ContextCompat.getColor(context, R.color.rp_text_black));
    }

    /**
     * The "money_info" key must match the one onCreate reads back.
     */
    public static GroupPacketFragment newInstance(RedPacketInfo moneyInfo) {
        GroupPacketFragment fragment = new GroupPacketFragment();
        Bundle args = new Bundle();
        args.putParcelable("money_info", moneyInfo);
        fragment.setArguments(args);
        return fragment;
    }

    private void setPutButtonEnabled(boolean enabled) {
        putMoneyButton.setEnabled(enabled);
    }

    private void showPopup(String msg) {
        popLayout.setVisibility(View.VISIBLE);
        popupMsgView.setText(msg);
    }

    private void hidePopup() {
        popLayout.setVisibility(View.GONE);
    }

    /**
     * Also disables the put button, so a red field blocks sending until a later valid edit enables
     * it again.
     */
    private void highlightAmountRed() {
        setPutButtonEnabled(false);
        moneyAmountEdit.setTextColor(ContextCompat.getColor(context, R.color.rp_money_red_light));
        totalMoneyView.setTextColor(ContextCompat.getColor(context, R.color.rp_money_red_light));
        moneyUnitView.setTextColor(ContextCompat.getColor(context, R.color.rp_money_red_light));
    }

    /**
     * Same as highlightAmountRed but for the count field and its labels; it too disables the put
     * button.
     */
    private void highlightCountRed() {
        setPutButtonEnabled(false);
        moneyCountEdit.setTextColor(ContextCompat.getColor(context, R.color.rp_money_red_light));
        moneyCountView.setTextColor(ContextCompat.getColor(context, R.color.rp_money_red_light));
        countUnitView.setTextColor(ContextCompat.getColor(context, R.color.rp_money_red_light));
    }

    // Shows a popup and returns true when the entered amount cannot be sent
    private boolean checkAmountValid() {
        // Checks run in order (empty, not positive, over the per-packet limit), and the first
        // failure picks the popup text.
        String errorMsg;
        if (TextUtils.isEmpty(amountText)) {
            errorMsg = context.getString(R.string.input_money_amount);
        } else if (Double.valueOf(amountText) <= 0) {
            errorMsg = context.getString(R.string.input_money_zero);
        } else if (Double.valueOf(amountText) / packetCount > maxAmount) {
            errorMsg = String.format(context.getResources().getString(R.string.input_money_limited), formatLimit(maxAmount));
        } else {
            return false;
        }
        showPopup(errorMsg);
        return true;
    }

    @Override
    protected View getTargetView() {
        // getView() is non-null only after the fragment's view has been created, so this works
        // only from then on.
        return getView().findViewById(R.id.target_layout);
    }

    @Override
    protected void initViews(View root, Bundle savedInstanceState) {
        super.initViews(root, savedInstanceState);
        popLayout = root.findViewById(R.id.pop_layout);
        popupMsgView = (TextView) root.findViewById(R.id.tv_popup_msg);
        randomIcon = (ImageView) root.findViewById(R.id.iv_random_icon);
        // The static random_icon view is hidden; iv_random_icon is the one shown and hidden as the
        // mode changes.
        root.findViewById(R.id.random_icon).setVisibility(View.GONE);

        groupCountView = (TextView) root.findViewById(R.id.tv_group_count);

        // The member-count label is shown only for a positive count.
        if (redPacketInfo.groupMemberCount > 0) {
            groupCountView.setText(String.format(getResources().getString(R.string.group_member_count), redPacketInfo.groupMemberCount + ""));
            groupCountView.setVisibility(View.VISIBLE);
        } else {
            groupCountView.setVisibility(View.GONE);
        }

        // The member picker row is only made visible when a group member listener is registered
        // and the group has more than one member.
        if (RedPacket.getInstance().getRPGroupMemberListener() != null && redPacketInfo.groupMemberCount > 1) {
            root.findViewById(R.id.layout_members).setVisibility(View.VISIBLE);
        }

        moneyAmountLayout = root.findViewById(R.id.money_amount_layout);
        putMoneyButton = (Button) root.findViewById(R.id.btn_group_put_money);
        putMoneyButton.setOnClickListener(this);

        changeTypeView = (TextView) root.findViewById(R.id.tv_change_type);
        changeTypeView.setOnClickListener(this);

        typeInfoView = (TextView) root.findViewById(R.id.tv_type_info);
        root.findViewById(R.id.btn_layout).setOnClickListener(this);
        // The button starts disabled; only the watchers' passing branches enable it.
        setPutButtonEnabled(false);
        moneyCountView = (TextView) root.findViewById(R.id.tv_money_count);
        countUnitView = (TextView) root.findViewById(R.id.tv_count_unit);
        totalMoneyView = (TextView) root.findViewById(R.id.tv_total_money);
        moneyUnitView = (TextView) root.findViewById(R.id.tv_money_unit);
        moneyAmountEdit = (EditText) root.findViewById(R.id.et_money_amount);
        moneyCountEdit = (EditText) root.findViewById(R.id.et_money_count);
        moneyView = (TextView) root.findViewById(R.id.tv_money);
        greetingsEdit = (EditText) root.findViewById(R.id.et_greetings);
        // The first greeting becomes the hint, and onClick falls back to the hint when the
        // greeting field is left empty.
        greetingsEdit.setHint(greetings[0]);
        receiveNameView = (TextView) root.findViewById(R.id.tv_receive_name);
        root.findViewById(R.id.layout_members).setOnClickListener(this);
        initListeners();
        // This watcher only forwards to SimpleTextWatcher and changes nothing.
        greetingsEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
            }
        });
        moneyView.setText(getString(R.string.rp_str_amount_zero));

        // When the field loses focus, it flags amounts that typing leaves unflagged: a lone "." or
        // a value equal to zero such as "0.0" turns red with a popup. An empty field is ignored.
        moneyAmountEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus){
                    String amountStr = moneyAmountEdit.getText().toString();
                    if(TextUtils.isEmpty(amountStr)){
                    }else if(amountStr.length() == 1 && amountStr.indexOf(".") == 0){
                        highlightAmountRed();
                        showPopup(context.getString(R.string.input_transfer_error));
                    }else {
                        try {
                            if(Double.valueOf(amountStr) == 0){
                                highlightAmountRed();
                                showPopup(context.getString(R.string.input_transfer_error));
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        moneyAmountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                clearHighlights();
                resetTextColors(context);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty amount resets the money label to zero; the count is not checked.
                if (s.length() == 0) {
                    moneyView.setText(getString(R.string.rp_str_amount_zero));
                }else if (s.length() == 1 && s.toString().indexOf(".") == 0) {
                    setPutButtonEnabled(false);
                    hidePopup();
                } else {
                    try {
                        double amount = Double.valueOf(s.toString());
                        // The count is read from the other field, with empty taken as 0.
                        int enteredCount = Integer.valueOf(TextUtils.isEmpty(moneyCountEdit.getText().toString().trim()) ? "0" : moneyCountEdit.getText()
                                .toString().trim());
                        // With a zero count, the count field is flagged, but the label still shows
                        // the typed amount.
                        if (enteredCount == 0) {
                            highlightCountRed();
                            moneyView.setText(String.format(getString(R.string.detail_money_sign), formatAmount(amount)));
                            showPopup(context.getString(R.string.tip_money_count_zero));
                            return;
                        } else {
                            hidePopup();
                        }
                        // When the count is over the maximum, the label still shows the total. In
                        // random mode that is the typed amount; in equal mode it is amount times
                        // count, for example 2.5 × 4 gives 10.
                        if (enteredCount > RPPreferenceManager.getInstance().getMaxPacketCount()) {
                            if(randomMode){
                                moneyView.setText(String.format("\uffe5%s", formatAmount(amount)));
                            }else{
                                moneyView.setText(String.format("\uffe5%s", formatAmount(amount * enteredCount)));
                            }
                            highlightCountRed();
                            showPopup(String.format(context.getString(R.string.tip_money_count_limit), RPPreferenceManager.getInstance().getMaxPacketCount() + ""));
                            return;
                        }
                        int index = s.toString().indexOf(".");
                        // Zero amounts split three ways. "0.00" is flagged red with an error;
                        // "0.0" goes through resetAmountState and sending is disabled; "0." and
                        // "0" go through resetAmountState, with the label and button reset only
                        // when there are fewer than 9 integer digits.
                        if (amount == 0) {
                            if (index >= 0 && s.length() > 2) {
                                String[] split = s.toString().split("\\.");
                                if(split.length == 2 && split[1].equals("00")){
                                    highlightAmountRed();
                                    showPopup(context.getString(R.string.input_transfer_error));
                                }else{
                                    resetAmountState();
                                    setPutButtonEnabled(false);
                                }
                                moneyView.setText(getString(R.string.rp_str_amount_zero));
                            } else {
                                resetAmountState();
                                if(countIntegerDigits(s.toString()) < 9){
                                    moneyView.setText(getString(R.string.rp_str_amount_zero));
                                    setPutButtonEnabled(false);
                                }
                            }
                            return;
                        } else {
                            // A leading-zero integer that already has 9 integer digits returns
                            // here without any check.
                            if (index < 0 && s.toString().startsWith("0") && amount >= 1) {
                                // 大于1位整数，首位为0
                                if (countIntegerDigits(s.toString()) == 9)
                                    return;
                            }
                            // The per-packet share is compared to the limits: random mode divides
                            // by the count, for example 10 over 4 gives 2.5, while equal mode uses
                            // the typed amount as is.
                            double amountPerToPerson;
                            if (randomMode) {
                                amountPerToPerson = amount / enteredCount;
                            } else {
                                amountPerToPerson = amount;
                            }
                            if (amountPerToPerson < minAmount) {
                                highlightAmountRed();
                                showPopup(String.format(getString(R.string.input_money_limited_minimum), formatLimit(minAmount)));
                            } else if (amountPerToPerson > maxAmount) {
                                highlightAmountRed();
                                if(randomMode){
                                    moneyView.setText(String.format("\uffe5%s", formatAmount(amount)));
                                }else{
                                    moneyView.setText(String.format("\uffe5%s", formatAmount(amount * enteredCount)));
                                }

                                showPopup(String.format(context.getString(R.string.input_money_limited), formatLimit(maxAmount)));
                            } else {
                                // Sending is enabled only if the count field also holds text.
                                if (!TextUtils.isEmpty(moneyCountEdit.getText().toString())) {
                                    setPutButtonEnabled(true);

                                }
                                if(randomMode){
                                    moneyView.setText(String.format("\uffe5%s", formatAmount(amount)));
                                }else{
                                    moneyView.setText(String.format("\uffe5%s", formatAmount(amount * enteredCount)));
                                }
                                hidePopup();
                            }
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Caps the input length. Without a dot, once the text passes 9 characters the
                // tenth one is removed, so "1234567890" becomes "123456789". With a dot, a third
                // decimal digit is removed, so "1.234" (posDot 1, length 5, 3 decimals) becomes
                // "1.23". Each delete edits the Editable and runs the watcher again.
                String text = s.toString();
                int posDot = text.indexOf(".");
                int length = text.length();
                if (posDot < 0) {
                    // length is reduced by one so that the check below allows at most 9
                    // characters.
                    length--;
                    if (length <= 8) {
                        return;
                    }
                    s.delete(9, 10);
                    return;
                }
                if (length - posDot - 1 > 2) {
                    s.delete(posDot + 3, posDot + 4);
                }
            }
        });

        moneyCountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Only the colors are reset here; clearHighlights is not called for count edits.
                resetTextColors(context);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty count is treated like zero and flagged.
                if (s.length() == 0) {
                    highlightCountRed();
                    showPopup(context.getString(R.string.tip_money_count_zero));
                } else {
                    try {
                        // The amount is read from the other field, with empty taken as 0, so
                        // editing the count re-checks the pair.
                        double amount = Double.valueOf(TextUtils.isEmpty(moneyAmountEdit.getText().toString().trim()) ? "0" : moneyAmountEdit
                                .getText().toString().trim());
                        // Stored in the shared field rather than a local, so checkAmountValid and
                        // the conversions see it.
                        packetCount = Integer.valueOf(TextUtils.isEmpty(s.toString().trim()) ? "0" : s.toString().trim());
                        if (packetCount == 0) {
                            highlightCountRed();
                            showPopup(context.getString(R.string.tip_money_count_zero));
                            return;
                        } else {
                            hidePopup();
                        }
                        if (packetCount > RPPreferenceManager.getInstance().getMaxPacketCount()) {
                            highlightCountRed();
                            showPopup(String.format(context.getString(R.string.tip_money_count_limit), RPPreferenceManager.getInstance().getMaxPacketCount() + ""));
                            return;
                        }
                        // A zero or empty amount just disables sending, with no popup, since the
                        // amount watcher reports amount errors.
                        if (amount == 0) {
                            setPutButtonEnabled(false);
                            return;
                        }
                        double amountPerToPerson;
                        if (randomMode) {
                            amountPerToPerson = amount / packetCount;
                        } else {
                            amountPerToPerson = amount;
                        }
                        // These are the same share and limit rules as the amount watcher, so
                        // changing either field can flip the result, for example random 10 over 4
                        // gives 2.5 per packet.
                        if (amountPerToPerson < minAmount) {
                            highlightAmountRed();
                            showPopup(String.format(getString(R.string.input_money_limited_minimum), formatLimit(minAmount)));
                            return;
                        } else if (amountPerToPerson > maxAmount) {
                            highlightAmountRed();
                            if(randomMode){
                                moneyView.setText(String.format("\uffe5%s", formatAmount(amount)));
                            }else{
                                moneyView.setText(String.format("\uffe5%s", formatAmount(amount * packetCount)));
                            }
                            showPopup(String.format(context.getString(R.string.input_money_limited), formatLimit(maxAmount)));
                        } else {
                            // Sending is enabled only if the amount field also holds text.
                            if (!TextUtils.isEmpty(moneyAmountEdit.getText().toString())) {
                                setPutButtonEnabled(true);
                            }
                            if(randomMode){
                                moneyView.setText(String.format("\uffe5%s", formatAmount(amount)));
                            }else{
                                moneyView.setText(String.format("\uffe5%s", formatAmount(amount * packetCount)));
                            }
                            hidePopup();
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.rp_fragment_group_chat_packet;
    }

    /**
     * Setting the saved texts fires both watchers, which re-check the restored values. The icon
     * background is put back because exclusive mode swaps it.
     */
    public void updateModeUi() {
        moneyCountEdit.setText(savedCount);
        moneyAmountEdit.setText(savedAmount);
        randomIcon.setBackgroundResource(R.drawable.rp_random_icon);
        if (randomMode) {
            totalMoneyView.setText(context.getString(R.string.group_money_total));
            randomIcon.setVisibility(View.VISIBLE);
            typeInfoView.setText(context.getString(R.string.group_rule_tips_random));
            changeTypeView.setText(context.getString(R.string.group_change_normal));
        } else {
            totalMoneyView.setText(context.getString(R.string.group_money_every));
            randomIcon.setVisibility(View.GONE);
            typeInfoView.setText(context.getString(R.string.group_rule_tips_normal));
            changeTypeView.setText(context.getString(R.string.group_change_random));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker can return no Intent, and nothing is changed then.
        if (data == null)
            return;
        // Request code 1 matches the startActivityForResult call in onClick.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            selectedMember = data.getParcelableExtra("group_member");
            groupMembers = data.getParcelableArrayListExtra("group_members");
            // Any nickname other than the tv_all_person string counts as a single chosen member.
            if (!TextUtils.equals(selectedMember.userNickname, context.getString(R.string.tv_all_person))) {
                exclusiveMode = true;
                // The count is locked at "1" and the amount cleared, so the user must re-enter an
                // amount before the button can be enabled again.
                moneyCountEdit.setEnabled(false);
                moneyCountEdit.setText("1");
                moneyAmountEdit.setText("");
                totalMoneyView.setText("");
                setPutButtonEnabled(false);
                randomIcon.setVisibility(View.VISIBLE);
                randomIcon.setBackgroundResource(R.drawable.rp_exclusive_icon);
                changeTypeView.setVisibility(View.GONE);
                totalMoneyView.setText(context.getString(R.string.group_money_total));
                // With a known member count, the label text takes the count; otherwise the label
                // is made visible with the fixed text.
                if (redPacketInfo.groupMemberCount > 0) {
                    groupCountView.setText(String.format(getResources().getString(R.string.group_choose_few_person), redPacketInfo.groupMemberCount + ""));
                } else {
                    groupCountView.setVisibility(View.VISIBLE);
                    groupCountView.setText(R.string.group_choose_few_person2);
                }
                typeInfoView.setText(context.getString(R.string.msg_choose_few_person_red_packet));
            } else {
                // Choosing everyone unlocks the count, shows the mode toggle again and restores
                // the values saved before the picker opened.
                exclusiveMode = false;
                moneyCountEdit.setEnabled(true);
                changeTypeView.setVisibility(View.VISIBLE);

                if (redPacketInfo.groupMemberCount > 0) {
                    groupCountView.setText(String.format(getResources().getString(R.string.group_member_count), redPacketInfo.groupMemberCount + ""));
                } else {
                    groupCountView.setVisibility(View.GONE);
                }

                updateModeUi();
            }
            // The chosen member's nickname is shown in both branches.
            receiveNameView.setText(selectedMember.userNickname);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.btn_group_put_money) {
            // A rapid second tap is dropped so the packet is not submitted twice.
            if (ClickUtils.isFastClick())
                return;
            dismissKeyboard();
            amountText = moneyAmountEdit.getText().toString().trim();
            // The count is parsed fresh from the field rather than relying on the watcher's last
            // value.
            packetCount = Integer.valueOf(moneyCountEdit.getText().toString());
            String greeting = greetingsEdit.getText().toString().trim();

            // When the check fails, its popup is already showing, so the click just ends.
            if(checkAmountValid()){
                return;
            }

            // An empty greeting falls back to the hint text.
            if (TextUtils.isEmpty(greeting)) {
                greeting = greetingsEdit.getHint().toString();
            }
            // Line breaks are stripped from the greeting before it is stored.
            redPacketInfo.redPacketGreeting = greeting.replaceAll("\n|\r", "");
            double amount = 0;
            String packetType = "";
            // The type string and total depend on the mode. Exclusive sends the typed amount to
            // the chosen member as "member". Random sends the typed total as "rand". Equal sends
            // "avg" with the typed amount times the count, for example 2.50 × 4 = 10.00.
            if (exclusiveMode) {
                amount = Double.valueOf(amountText);
                redPacketInfo.toUserId = selectedMember.userId;
                redPacketInfo.toNickName = selectedMember.userNickname;
                redPacketInfo.toAvatarUrl = selectedMember.userAvatar;
                packetType = "member";
            } else if (randomMode) {
                amount = Double.valueOf(amountText);
                packetType = "rand";
            } else {
                amount = Double.valueOf(amountText) * packetCount;
                packetType = "avg";
            }
            redPacketInfo.redPacketAmount = formatAmount(amount);
            redPacketInfo.redPacketType = packetType;
            redPacketInfo.totalCount = packetCount;
            submit(redPacketInfo, putMoneyButton);
        }
        // Greetings are cycled: when greetingIndex reaches the array length it wraps to 0. With
        // three greetings the taps show 0, 1, 2, 0 and so on.
        if (view.getId() == R.id.btn_layout) {
            String greeting;
            if (greetingIndex < greetings.length) {
                greeting = greetings[greetingIndex];
            } else {
                greetingIndex = 0;
                greeting = greetings[greetingIndex];
            }
            greetingIndex++;
            greetingsEdit.setText(greeting);
        }

        if (view.getId() == R.id.tv_change_type) {
            // The toggle stays disabled until the animation ends, so a second tap cannot flip the
            // mode again before the amount is converted.
            changeTypeView.setEnabled(false);
            randomMode = !randomMode;
            // Slides the amount row in from its own width back to its resting position over 300
            // ms.
            ObjectAnimator animator = ObjectAnimator.ofFloat(moneyAmountLayout, "translationX", moneyAmountLayout.getWidth(), 0);
            animator.setDuration(300);
            animator.start();
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The typed amount is converted when the animation ends. Switching to random
                    // turns the per-packet amount into a total (2.5 × 4 = 10); switching to equal
                    // turns the total into a share (10 / 4 = 2.5). A zero count is treated as 1,
                    // and empty values or a lone "." are left alone.
                    String amount = moneyAmountEdit.getText().toString();
                    String count = moneyCountEdit.getText().toString();
                    if (TextUtils.isEmpty(amount) || TextUtils.isEmpty(count) || amount.equals(".")) {

                    } else {
                        double amountNum = Double.valueOf(amount);
                        int countNum = Integer.valueOf(count);
                        if (countNum == 0) countNum = 1;

                        if (randomMode) {
                            amount = formatAmount(amountNum * countNum);
                        } else {
                            amount = formatAmount(amountNum / countNum);
                        }
                        moneyAmountEdit.setText(amount);
                    }

                    // These are the same labels updateModeUi sets for each mode.
                    if (randomMode) {
                        totalMoneyView.setText(context.getString(R.string.group_money_total));
                        randomIcon.setVisibility(View.VISIBLE);
                        typeInfoView.setText(context.getString(R.string.group_rule_tips_random));
                        changeTypeView.setText(context.getString(R.string.group_change_normal));
                    } else {
                        totalMoneyView.setText(context.getString(R.string.group_money_every));
                        randomIcon.setVisibility(View.GONE);
                        typeInfoView.setText(context.getString(R.string.group_rule_tips_normal));
                        changeTypeView.setText(context.getString(R.string.group_change_random));
                    }
                    changeTypeView.setEnabled(true);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
        if (view.getId() == R.id.layout_members) {
            // Values are saved only outside exclusive mode, so the locked count of 1 and the
            // exclusive amount never replace them.
            if (!exclusiveMode) {
                savedAmount = moneyAmountEdit.getText().toString();
                savedCount = moneyCountEdit.getText().toString();
            }
            Intent intent = new Intent(context, RPGroupMemberActivity.class);

            // The group id and the previous member list go to the picker; its result comes back in
            // onActivityResult with code 1.
            intent.putExtra("group_id", redPacketInfo.toGroupId);
            intent.putParcelableArrayListExtra("group_members", groupMembers);
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews reads redPacketInfo.groupMemberCount, so the info must be restored from the
        // arguments before the views are set up.
        if (getArguments() != null) {
            redPacketInfo = getArguments().getParcelable("money_info");
        }
    }
}
