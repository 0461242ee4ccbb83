// Stand-in for the BaseDialog library (com.hb.dialog): a pay-password dialog built in code on an
// android.app.Dialog (the shared PasswordPrompt) with a title, a 6-digit password EditText and the
// buttons 确定 / 取消. The password goes to the result listener once 6 digits are typed, or on 确定
// when 6 digits are there; 取消 closes the dialog. The caller closes it after a result.
package com.hb.dialog.myDialog;

import android.content.Context;

public class MyPayInputDialog {

    private final PasswordPrompt prompt;
    private ResultListener resultListener;

    public MyPayInputDialog(Context context) {
        prompt = new PasswordPrompt(context) {
            @Override
            void onPassword(String password) {
                if (resultListener != null) {
                    resultListener.onResult(password);
                }
            }
        };
    }

    public MyPayInputDialog Builder() {
        return this;
    }

    public MyPayInputDialog setResultListener(ResultListener listener) {
        this.resultListener = listener;
        return this;
    }

    public MyPayInputDialog setTitle(String text) {
        prompt.setTitle(text);
        return this;
    }

    public void show() {
        prompt.dialog.show();
    }

    public void dismiss() {
        prompt.dialog.dismiss();
    }

    public interface ResultListener {
        void onResult(String result);
    }
}
