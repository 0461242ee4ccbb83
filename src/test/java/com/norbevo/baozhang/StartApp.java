/*
 * Starts PlatformServer on its default port and launches the manifest's launcher activity through
 * Robolectric, as a manual run of the app. It then draws the decor view into a bitmap and writes
 * that bitmap as a PNG. NATIVE graphics mode makes the drawing produce real pixels.
 */
package com.norbevo.baozhang;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import stubserver.PlatformServer;

/**
 * The README's start command: the platform API stand-in on loopback, the launcher activity from the
 * manifest, and a picture of its screen in target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        PlatformServer.start(PlatformServer.DEFAULT_PORT);
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher is found from the manifest, not named in code, so a different launcher
        // activity needs no change here.
        Class<? extends Activity> cls = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        // visible() attaches the window, so the decor view is laid out and has a non-zero size for
        // the bitmap.
        Activity activity = Robolectric.buildActivity(cls, launcher).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        // With the configured qualifiers, 360×640 dp at xhdpi (a scale of 2) gives a 720×1280
        // screen.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("started " + cls.getSimpleName() + ", screen saved to target/screen.png");
    }
}
