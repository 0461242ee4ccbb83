/*
 * Shared Robolectric base for the app's screen tests. Before every test it starts and resets
 * PlatformServer, drops the logged-in user, the contact list and the chat login, and grants the
 * permissions the screens ask for. Tests drive screens as a user would, typing into views and
 * clicking them. Replies arrive on background threads, so the helpers poll the main looper until a
 * condition holds. Robolectric does not open the activities the app starts, so tests take each
 * started intent and build that activity themselves with launch or next.
 */
package com.norbevo.baozhang;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.norbevo.baozhang.activity.LoginActivity;
import com.norbevo.baozhang.activity.MainActivity;
import com.norbevo.baozhang.utils.Constant;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stubserver.PlatformServer;

/**
 * Runs the app's screens against the platform server stand-in on loopback (port from baozhang.baseUrl).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * The seeded login that most tests start from; the other seeded phones use the same password.
     */
    protected static final String DEMO_PHONE = "13800000000";
    protected static final String DEMO_PASSWORD = "123456";

    /**
     * The server is started, then reset, so a test never sees data an earlier test changed. The
     * static user and contact list in Constant and the chat session are cleared for the same
     * reason.
     */
    @Before
    public void startServer() {
        PlatformServer.start(PlatformServer.DEFAULT_PORT);
        PlatformServer.reset();
        Constant.userModel = null;
        Constant.easeUserlist = null;
        EMClient.getInstance().logout(true, null);
        // Granted up front so the screens' permission checks pass; a test can still deny one
        // afterwards.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.GET_PACKAGE_SIZE);
    }

    /**
     * Logs in through the login screen (the seed's accounts share DEMO_PASSWORD) and opens the main screen.
     * The saved account is cleared first, as a log-out does, so that no auto-login of the last user races it.
     */
    protected static MainActivity logIn(String phone) {
        // commit writes synchronously, so the keys are gone before the login screen reads them.
        app().getSharedPreferences("SmartFire", Context.MODE_PRIVATE).edit().remove("username").remove("password").remove("openid").commit();
        logIn(launch(LoginActivity.class, null), phone, DEMO_PASSWORD);
        // Waits for the start that follows the login reply, then builds MainActivity from that
        // same intent so its extras carry over.
        return launch(waitForStarted(MainActivity.class), MainActivity.class);
    }

    /** Types the account and the password on the login screen and taps 登录. */
    protected static void logIn(LoginActivity login, String phone, String password) {
        type(login, R.id.et_account, phone);
        type(login, R.id.et_pwd, password);
        click(login, R.id.tv_login);
    }

    /**
     * setup takes the activity through create, start and resume and makes it visible, so its views
     * can be clicked at once.
     */
    protected static <T extends Activity> T launch(Class<T> cls, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected static <T extends Activity> T launch(Intent intent, Class<T> cls) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Runs the main looper until the condition holds: replies come back from RxJava's io thread. */
    protected static void waitFor(BooleanSupplier condition) {
        // 500 rounds with a 20 ms sleep give roughly ten seconds, plus the time spent idling and
        // checking, before the test fails.
        for (int i = 0; i < 500; i++) {
            // Runs every task already posted to the main looper, which is where replies from
            // background threads are delivered.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // The latest toast, or null if none was shown, goes into the failure message.
        fail("condition not reached; latest toast: " + ShadowToast.getTextOfLatestToast());
    }

    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The next activity the app started, or null. */
    protected static Intent nextStarted() {
        // Each call removes the intent it returns from Robolectric's queue, so the next call gives
        // the start after it.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Polls until the app has started an activity of class cls and returns that intent.
     */
    protected static Intent waitForStarted(Class<?> cls) {
        // A one-element array lets the lambda hand the matching intent back.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent next = nextStarted();
            // Starts of other classes are taken off the queue while scanning, so a later wait can
            // no longer find them.
            while (next != null && !cls.getName().equals(next.getComponent().getClassName())) {
                next = nextStarted();
            }
            found[0] = next;
            // If nothing matched, the queue is now empty and the next round sees only what the app
            // starts after this one.
            return next != null;
        });
        return found[0];
    }

    /** Launches the screen of this class that the app started last. */
    protected static <T extends Activity> T next(Class<T> cls) {
        return launch(waitForStarted(cls), cls);
    }

    protected static View view(Object screen) {
        // An activity is searched from its decor view, so dialogs and list rows passed as views
        // can be read the same way; any other object fails the cast.
        return screen instanceof Activity ? ((Activity) screen).getWindow().getDecorView() : (View) screen;
    }

    protected static String text(Object screen, int id) {
        return ((TextView) view(screen).findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * Clicking calls the view's listener directly, without focus or touch events.
     */
    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        // Idling runs what the click posted to the main thread; work on background threads still
        // needs waitFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    protected static Context app() {
        return RuntimeEnvironment.getApplication();
    }
}
