/*
 * Renders a chat message carrying a red packet, a bao_zhang record or a bao_zhang transfer as one
 * bubble row. Following the chat-row lifecycle, onInflateView picks the received or sent layout,
 * onFindViewById caches its views, and onSetUpView fills them from the message's string and
 * boolean attributes. The hint text and bubble background depend on which flag is set.
 * handleTextMessage then shows the send progress or status view for outgoing messages.
 */
package com.norbevo.baozhang.chatui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.norbevo.baozhang.R;

public class ChatRowRedPacket extends EaseChatRow {

    private RelativeLayout bubble;
    private TextView mTvGreeting, mTvSponsorName, mTvPacketType, mTvPacketHint,tv_transfer_time;


    public ChatRowRedPacket(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }


    @Override
    protected void onInflateView() {
        // The three flags checked here are the same ones onSetUpView branches on; the direction
        // alone chooses between the received and sent layout.
        if (message.getBooleanAttribute("is_money_msg", false) || message.getBooleanAttribute("bao_zhang", false) || message.getBooleanAttribute("bao_zhang_transfer", false)) {
            inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                    R.layout.em_row_received_red_packet : R.layout.em_row_sent_red_packet, this);
        }
    }

    @Override
    protected void onFindViewById() {
        mTvGreeting =  findViewById(R.id.tv_money_greeting);
        mTvSponsorName =  findViewById(R.id.tv_sponsor_name);
        mTvPacketType =  findViewById(R.id.tv_packet_type);
        mTvPacketHint =  findViewById(R.id.tv_packet_hint);
        tv_transfer_time=findViewById(R.id.tv_transfer_time);
        bubble = (RelativeLayout) findViewById(R.id.bubble);
    }


    @Override
    protected void onViewUpdate(EMMessage msg) {

    }


    @Override
    protected void onSetUpView() {
        // Absent attributes default to an empty string, so each label is set to empty text instead
        // of being skipped.
        String sponsorName = message.getStringAttribute("money_sponsor_name","");
        String greetings = message.getStringAttribute("money_greeting", "");
        String time = message.getStringAttribute("money_transfer_time", "");
        tv_transfer_time.setText(time);
        mTvGreeting.setText(greetings);
        mTvSponsorName.setText(sponsorName);
        String packetType = message.getStringAttribute("money_type_special", "");
        // Only the exact value "member" shows the exclusive label; any other or missing value
        // hides it, so its visibility is set on every pass.
        if (!TextUtils.isEmpty(packetType) && TextUtils.equals(packetType, "member")) {
            mTvPacketType.setVisibility(VISIBLE);
            mTvPacketType.setText(R.string.exclusive_red_packet);
        } else {
            mTvPacketType.setVisibility(GONE);
        }
        // Flags are checked in order, so a message with several flags set is shown by the first
        // match: is_money_msg, then bao_zhang, then bao_zhang_transfer.
        if (message.getBooleanAttribute("is_money_msg", false)) {
            // The direction label is set first so that a claimed state in the next check can
            // overwrite it.
            mTvPacketHint.setText( (message.direct() == EMMessage.Direct.RECEIVE) ? "查看红包" : "发出红包");
            if (message.getBooleanAttribute("bao_zhang_red_state", false)) {
                // Sent messages use the _r background variants and received ones the _l variants,
                // both here and in the unclaimed branch.
                bubble.setBackground(context.getResources().getDrawable( message.direct() != EMMessage.Direct.RECEIVE? R.mipmap.redbag_bg_r_dis : R.mipmap.redbag_bg_l_dis));
                mTvPacketHint.setText("已领取");
            } else {
                bubble.setBackground(context.getResources().getDrawable( message.direct() != EMMessage.Direct.RECEIVE? R.drawable.em_red_packet_chatto_bg: R.drawable.em_red_packet_chatfrom_bg));
            }
        } else if (message.getBooleanAttribute("bao_zhang", false)) {
            // This branch sets only the hint; the bubble keeps whatever background the inflated
            // layout gives it.
            mTvPacketHint.setText( (message.direct() == EMMessage.Direct.RECEIVE) ? "收到保账" : "发出保账");
        } else if (message.getBooleanAttribute("bao_zhang_transfer", false)) {
            mTvPacketHint.setText( (message.direct() == EMMessage.Direct.RECEIVE) ? "收到转账" : "发出转账");
            // Transfers reuse the red packet claimed and unclaimed backgrounds and the same
            // bao_zhang_red_state flag.
            if (message.getBooleanAttribute("bao_zhang_red_state", false)) {
                bubble.setBackground(context.getResources().getDrawable( message.direct() != EMMessage.Direct.RECEIVE? R.mipmap.redbag_bg_r_dis : R.mipmap.redbag_bg_l_dis));
                mTvPacketHint.setText("已领取");
            } else {
                bubble.setBackground(context.getResources().getDrawable( message.direct() != EMMessage.Direct.RECEIVE? R.drawable.em_red_packet_chatto_bg: R.drawable.em_red_packet_chatfrom_bg));
            }
        }

        handleTextMessage();
    }

    /**
     * Only outgoing messages are touched: CREATE and FAIL show the status view, INPROGRESS shows
     * the progress bar, and SUCCESS hides both. progressBar and statusView are inherited from
     * EaseChatRow, and rows for received messages are left unchanged here.
     */
    protected void handleTextMessage() {
        if (message.direct() == EMMessage.Direct.SEND) {
            switch (message.status()) {
                case CREATE:
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.VISIBLE);
                    break;
                case SUCCESS:
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.GONE);
                    break;
                case FAIL:
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.VISIBLE);
                    break;
                case INPROGRESS:
                    progressBar.setVisibility(View.VISIBLE);
                    statusView.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }


}
