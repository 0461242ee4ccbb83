// Stand-in for the BaseDialog library (com.hb.dialog): an input dialog built in code on an
// android.app.Dialog with a title, one EditText whose text getResult() returns, and up to two
// buttons whose text is the word given; a button calls its listener, the caller closes the dialog.
package com.hb.dialog.myDialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class MyAlertInputDialog {

    private final DialogFrame frame;
    private final EditText edit;
    private final Button negative;
    private final Button positive;

    public MyAlertInputDialog(Context context) {
        frame = new DialogFrame(context);
        frame.title.setTextSize(18);
        edit = frame.add(new EditText(context));
        edit.setSingleLine(true);
        Button[] buttons = frame.addButtons(null, null);
        negative = buttons[0];
        positive = buttons[1];
    }

    public MyAlertInputDialog builder() {
        return this;
    }

    public MyAlertInputDialog setTitle(String text) {
        frame.setTitle(text);
        return this;
    }

    public MyAlertInputDialog setCancelable(boolean cancelable) {
        frame.dialog.setCancelable(cancelable);
        return this;
    }

    public MyAlertInputDialog setEditText(String text) {
        edit.setText(text);
        return this;
    }

    public MyAlertInputDialog setPositiveButton(String text, View.OnClickListener listener) {
        DialogFrame.bind(positive, text, listener);
        return this;
    }

    public MyAlertInputDialog setNegativeButton(String text, View.OnClickListener listener) {
        DialogFrame.bind(negative, text, listener);
        return this;
    }

    public String getResult() {
        return edit.getText().toString();
    }

    public void show() {
        frame.dialog.show();
    }

    public void dismiss() {
        frame.dialog.dismiss();
    }
}
