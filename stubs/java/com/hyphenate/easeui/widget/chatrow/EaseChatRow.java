// Stand-in for the EaseUI kit (com.hyphenate.easeui.widget.chatrow.EaseChatRow): the base of a
// message row. The constructor lets the subclass inflate its content (onInflateView), adds a
// progress bar and a status icon built in code (both hidden) and then calls onFindViewById.
// setUpView binds a message: onSetUpView, then onViewUpdate.
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.hyphenate.chat.EMMessage;

public abstract class EaseChatRow extends LinearLayout {

    protected Context context;
    protected LayoutInflater inflater;
    protected EMMessage message;
    /** Shown while a sent message is in progress. */
    protected ProgressBar progressBar;
    /** Shown for a sent message that is not (yet) delivered. */
    protected ImageView statusView;

    public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context);
        this.context = context;
        this.message = message;
        this.inflater = LayoutInflater.from(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        onInflateView();
        addStatusViews();
        onFindViewById();
    }

    /** Status views go before the content of a sent row and after the content of a received one. */
    private void addStatusViews() {
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progressBar.setVisibility(GONE);
        statusView = new ImageView(context);
        statusView.setImageResource(android.R.drawable.ic_dialog_alert);
        statusView.setVisibility(GONE);
        boolean sent = message != null && message.direct() == EMMessage.Direct.SEND;
        if (sent) {
            addView(statusView, 0);
            addView(progressBar, 0);
        } else {
            addView(progressBar);
            addView(statusView);
        }
    }

    /** Binds the row to the message at this position. */
    public void setUpView(EMMessage message, int position) {
        this.message = message;
        onSetUpView();
        onViewUpdate(message);
    }

    protected abstract void onInflateView();

    protected abstract void onFindViewById();

    protected abstract void onViewUpdate(EMMessage msg);

    protected abstract void onSetUpView();
}
