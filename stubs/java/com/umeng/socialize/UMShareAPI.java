// Stand-in for the Umeng share SDK (com.umeng.socialize): third-party sign-in is a service that
// is not rebuilt here. It completes only for an account that a run or test set with
// setAccount(...); otherwise it reports cancel.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

/**
 * getPlatformInfo posts to the main thread: onStart(platform), then either
 * onComplete(platform, ACTION_GET_PROFILE, {"openid", "uid", "name"}) for the account set on that
 * platform, or onCancel(platform, ACTION_GET_PROFILE) when none is set.
 */
public class UMShareAPI {

    private static final int ACTION_GET_PROFILE = 2;

    private static final Map<SHARE_MEDIA, String[]> ACCOUNTS = new EnumMap<>(SHARE_MEDIA.class);

    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    /**
     * context is ignored here; the Umeng SDK uses it to set up its shared instance.
     */
    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** Sets the account that a sign-in with platform returns. */
    public static void setAccount(SHARE_MEDIA platform, String openid, String name) {
        synchronized (ACCOUNTS) {
            ACCOUNTS.put(platform, new String[]{openid, name});
        }
    }

    /** Removes the account of platform; sign-in with it is then cancelled. */
    public static void clearAccount(SHARE_MEDIA platform) {
        synchronized (ACCOUNTS) {
            ACCOUNTS.remove(platform);
        }
    }

    /**
     * activity is ignored and no platform app or sign-in page is opened, unlike the Umeng SDK,
     * which starts the platform's sign-in from it.
     */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final String[] account;
        synchronized (ACCOUNTS) {
            account = ACCOUNTS.get(platform);
        }
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                if (account == null) {
                    listener.onCancel(platform, ACTION_GET_PROFILE);
                } else {
                    Map<String, String> data = new HashMap<>();
                    data.put("openid", account[0]);
                    data.put("uid", account[0]);
                    data.put("name", account[1]);
                    listener.onComplete(platform, ACTION_GET_PROFILE, data);
                }
            }
        });
    }
}
