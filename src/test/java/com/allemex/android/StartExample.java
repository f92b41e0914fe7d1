/*
 * Starts one activity under Robolectric and reports what its screen shows. A JVM property chooses
 * the activity, and an optional app token is saved first. The activity is driven through setup and
 * the main looper is idled. Then the visible texts are printed and the decor view is drawn to a
 * PNG file.
 */
package com.allemex.android;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allemex.android.database.AppDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: starts an activity of the manifest under Robolectric (the host),
 * prints the texts its screen shows and writes a PNG of it under target/.
 * mvn -q test -Dtest=StartExample [-Dactivity=ShareBalanceActivity] [-DappToken=SAVED]
 * (appToken: an app token saved before the start, as after a first run that got one).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartExample {

    @Test
    public void start() throws Exception {
        // Runs the same host preparation as the tests, so the activity starts under the same
        // conditions they use.
        TestSupport.hostSetup();
        if (System.getProperty("appToken") != null) {
            // Stored before the activity is built, so its start code already finds a token, as on
            // a second run of the app.
            AppDatabase.saveAppValue(RuntimeEnvironment.getApplication(), "token", System.getProperty("appToken"));
        }
        String name = System.getProperty("activity", "MainActivity");
        // A bare name gets the activity package in front, so "ShareBalanceActivity" loads
        // com.allemex.android.activity.ShareBalanceActivity; asSubclass throws ClassCastException
        // for a class that is not an Activity.
        Class<? extends Activity> type = Class.forName(name.contains(".") ? name
                : "com.allemex.android.activity." + name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type).setup().get();
        // Runs main-thread work posted during startup, such as fragment transactions, so the
        // printed texts and the image show the settled screen.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + type.getSimpleName() + " shows:");
        printTexts(root);
        // The bitmap takes the laid-out size of the decor view; createBitmap throws if either side
        // is zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, as it does under Maven, or FileOutputStream
        // throws FileNotFoundException.
        File png = new File("target", type.getSimpleName() + ".png");
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screen written to " + png.getAbsolutePath());
    }

    /**
     * Walks the tree depth-first in child order, skips a whole subtree whose root is GONE or
     * INVISIBLE, and prints every non-empty TextView, buttons included, indented by two spaces.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
