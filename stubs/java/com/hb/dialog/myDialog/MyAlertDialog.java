// Stand-in for the BaseDialog library (com.hb.dialog): an alert built in code on an
// android.app.Dialog with a title, a message and up to two buttons whose text is the word given;
// a button calls its listener and closes the dialog.
package com.hb.dialog.myDialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class MyAlertDialog {

    private final DialogFrame frame;
    private final TextView msg;
    private final Button negative;
    private final Button positive;

    public MyAlertDialog(Context context) {
        frame = new DialogFrame(context);
        frame.title.setTextSize(18);
        msg = frame.add(new TextView(context));
        msg.setGravity(Gravity.CENTER);
        msg.setTextSize(16);
        msg.setPadding(0, frame.pad, 0, frame.pad);
        msg.setVisibility(View.GONE);
        Button[] buttons = frame.addButtons(null, null);
        negative = buttons[0];
        positive = buttons[1];
    }

    public MyAlertDialog builder() {
        return this;
    }

    public MyAlertDialog setTitle(String text) {
        frame.setTitle(text);
        return this;
    }

    public MyAlertDialog setMsg(String text) {
        msg.setText(text);
        msg.setVisibility(View.VISIBLE);
        return this;
    }

    public MyAlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        DialogFrame.bind(positive, text, frame.closing(listener));
        return this;
    }

    public MyAlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        DialogFrame.bind(negative, text, frame.closing(listener));
        return this;
    }

    public void show() {
        frame.dialog.show();
    }
}
