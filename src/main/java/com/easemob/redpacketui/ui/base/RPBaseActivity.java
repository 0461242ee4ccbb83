/*
 * onCreate runs the subclass hooks in a fixed order, so each can rely on the one before: initData
 * runs before any view exists, initView after setContentView, and initOthers once the views are
 * found. When isNetStatusShown() is true it builds one listener, hands it to the subclass, and
 * wraps it in a NetStatus receiver registered for connectivity changes. onDestroy unregisters that
 * receiver.
 */
package com.easemob.redpacketui.ui.base;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.easemob.redpacketui.R;
import com.easemob.redpacketui.netstatus.NetStatus;

/**
 * Base of the red-packet screens: reads the intent (initData), sets the layout, finds the views
 * (initView), then initOthers. A screen whose isNetStatusShown() is true hides its target layout
 * and says so while the device is offline; it is handed that listener in onNetStatus.
 */
public abstract class RPBaseActivity extends FragmentActivity {

    protected Context context;
    private NetStatus netStatus;

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void onNetStatus(NetStatus.NetStatusListener listener);

    protected abstract int getLayoutId();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract View getTargetLayout();

    protected abstract void initOthers();

    protected abstract boolean isNetStatusShown();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so anonymous listeners in subclasses can reach the activity as a Context.
        context = this;
        initData(savedInstanceState);
        setContentView(getLayoutId());
        initView(savedInstanceState);
        initOthers();
        // Registered only after the views exist, because the listener reads getTargetLayout().
        if (isNetStatusShown()) {
            NetStatus.NetStatusListener listener = new NetStatus.NetStatusListener() {
                @Override
                public void onNetStatusChanged(boolean connected) {
                    View target = getTargetLayout();
                    if (target != null) {
                        // INVISIBLE rather than GONE keeps the layout's space, so nothing shifts
                        // when the network comes back.
                        target.setVisibility(connected ? View.VISIBLE : View.INVISIBLE);
                    }
                    if (!connected) {
                        Toast.makeText(context, R.string.network_isnot_available, Toast.LENGTH_SHORT).show();
                    }
                }
            };
            onNetStatus(listener);
            netStatus = new NetStatus(listener);
            registerReceiver(netStatus, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    protected void hideSoftKeyboard() {
        View focus = getCurrentFocus();
        // getCurrentFocus is null when no view has focus, and then there is no window token to
        // use.
        if (focus != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    @Override
    protected void onDestroy() {
        // Null when isNetStatusShown() was false, in which case no receiver was registered.
        if (netStatus != null) {
            unregisterReceiver(netStatus);
        }
        super.onDestroy();
    }
}
