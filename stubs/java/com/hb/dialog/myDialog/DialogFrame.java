// Stand-in helper for the BaseDialog library (com.hb.dialog): the frame the dialogs of this package
// share, built in code: a no-title android.app.Dialog holding a padded vertical LinearLayout that
// starts with a centred title TextView, hidden until a title is set.
package com.hb.dialog.myDialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

class DialogFrame {

    final Context context;
    final Dialog dialog;
    final int pad;
    final TextView title;
    private final LinearLayout root;

    DialogFrame(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pad = (int) (16 * context.getResources().getDisplayMetrics().density + 0.5f);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        title = add(new TextView(context));
        title.setGravity(Gravity.CENTER);
        title.setVisibility(View.GONE);
        dialog.setContentView(root);
    }

    void setTitle(String text) {
        title.setText(text);
        title.setVisibility(View.VISIBLE);
    }

    /** Adds the view at full width under what is there, and returns it. */
    <V extends View> V add(V view) {
        root.addView(view, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /** Adds a row of equal-width buttons showing the words; a null word's button stays hidden. */
    Button[] addButtons(String... words) {
        LinearLayout row = add(new LinearLayout(context));
        row.setOrientation(LinearLayout.HORIZONTAL);
        Button[] buttons = new Button[words.length];
        for (int i = 0; i < words.length; i++) {
            buttons[i] = new Button(context);
            buttons[i].setText(words[i]);
            buttons[i].setVisibility(words[i] == null ? View.GONE : View.VISIBLE);
            row.addView(buttons[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        return buttons;
    }

    /** A click listener that closes the dialog, then calls the listener if there is one. */
    View.OnClickListener closing(final View.OnClickListener listener) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        };
    }

    static void bind(Button button, String text, View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(listener);
    }
}
