package com.norbevo.baozhang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.hyphenate.easeui.MyUserProvider;
import com.norbevo.baozhang.activity.LoginActivity;
import com.norbevo.baozhang.activity.MainActivity;
import com.norbevo.baozhang.utils.Constant;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubserver.PlatformServer;

public class MainActivityTest extends AppTestBase {

    private Intent logIn() {
        LoginActivity login = launch(LoginActivity.class, null);
        type(login, R.id.et_account, DEMO_PHONE);
        type(login, R.id.et_pwd, DEMO_PASSWORD);
        click(login, R.id.tv_login);
        return waitForStarted(MainActivity.class);
    }

    private static AlertDialog versionDialog() {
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
        shadowOf(manager).simulateLocation(here);

        launch(logIn(), MainActivity.class);
        waitFor(() -> versionDialog() != null && Constant.easeUserlist != null
                && MyUserProvider.getInstance().getUser("10001", "20001") != null);
        assertEquals("发现新版本 V1.1", shadowOf(versionDialog()).getTitle().toString());
        assertEquals("修复已知问题", shadowOf(versionDialog()).getMessage().toString());
        assertEquals("baozhang10002", Constant.easeUserlist.get(0).getUsername());
        assertEquals(31.23, Constant.latitude, 0.0001);
        assertEquals(121.47, Constant.longitude, 0.0001);
    }

    @Test
    public void currentVersionIsNotOffered() {
        launch(logIn(), MainActivity.class);
        waitFor(() -> Constant.easeUserlist != null);
        assertNull(versionDialog());
        assertNotNull(Constant.userModel);
    }
}
