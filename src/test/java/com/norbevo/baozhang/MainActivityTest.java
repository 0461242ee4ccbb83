/*
 * Checks what the main screen does right after login: it fetches the friend list, groups and
 * position, offers an update when the stub platform server reports a newer version, and closes its
 * add menus on the back key. Each test logs in through the base class and then polls or idles the
 * main looper, because the replies and dialogs arrive asynchronously.
 */
package com.norbevo.baozhang;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.KeyEvent;
import android.widget.PopupWindow;

import com.hyphenate.easeui.MyUserProvider;
import com.norbevo.baozhang.activity.MainActivity;
import com.norbevo.baozhang.ui.DelPopupWindow;
import com.norbevo.baozhang.utils.Constant;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowUiAutomation;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import stubserver.PlatformServer;

public class MainActivityTest extends AppTestBase {

    private static AlertDialog versionDialog() {
        // Scans every dialog Robolectric has recorded as shown and returns the first AlertDialog
        // whose title starts with the update prefix, or null when none matches, so callers can
        // poll it inside waitFor.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && String.valueOf(shadowOf((AlertDialog) dialog).getTitle()).startsWith("发现新版本")) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    @Test
    public void mainLoadsFriendsGroupsAndLocationAndOffersANewerVersion() {
        PlatformServer.setNewestVersion(2, "1.1", "修复已知问题", "http://127.0.0.1/app.apk");
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.23);
        here.setLongitude(121.47);
        here.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        // The simulated fix must be in place before logIn, so that the main screen picks up these
        // coordinates; they are later compared with a tolerance of 0.0001.
        shadowOf(manager).simulateLocation(here);

        logIn(DEMO_PHONE);
        // All three conditions are polled together because the version dialog, the friend list and
        // the user lookup come from separate replies in no fixed order.
        waitFor(() -> versionDialog() != null && Constant.easeUserlist != null
                && MyUserProvider.getInstance().getUser("10001", "20001") != null);
        assertEquals("发现新版本 V1.1", shadowOf(versionDialog()).getTitle().toString());
        assertEquals("修复已知问题", shadowOf(versionDialog()).getMessage().toString());
        assertEquals("baozhang10002", Constant.easeUserlist.get(0).getUsername());
        assertEquals(31.23, Constant.latitude, 0.0001);
        assertEquals(121.47, Constant.longitude, 0.0001);
    }

    /** Back as the system sends it: to the top window that takes keys. */
    private static void back() {
        // Idling first lets a window that was just shown attach so it can receive the key; idling
        // afterwards lets the dismissal run before the caller asserts.
        shadowOf(getMainLooper()).idle();
        ShadowUiAutomation.injectInputEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowUiAutomation.injectInputEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void backClosesTheAddMenus() {
        MainActivity main = logIn(DEMO_PHONE);
        // Waiting for the loading dialog to go keeps it from being the top window that takes the
        // back key.
        MallTest.settled();
        click(main, R.id.iv_add);
        PopupWindow add = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        back();
        assertFalse(add.isShowing());
        new DelPopupWindow(main).showPopupWindow(main.findViewById(R.id.iv_add));
        PopupWindow del = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        back();
        assertFalse(del.isShowing());
    }

    @Test
    public void currentVersionIsNotOffered() {
        // The IO handler is replaced only while logging in and is reset in finally, so later tests
        // get the normal schedulers even if logIn throws.
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.trampoline());   // each reply comes before launch returns
        try {
            logIn(DEMO_PHONE);
        } finally {
            RxJavaPlugins.reset();
        }
        // Results still posted to the main thread run here, so any version dialog would already be
        // shown before the null check; this test sets no newer version.
        shadowOf(getMainLooper()).idle();
        assertNull(versionDialog());
        assertNotNull(Constant.easeUserlist);
    }
}
