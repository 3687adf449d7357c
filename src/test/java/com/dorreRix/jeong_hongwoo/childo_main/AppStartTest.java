/*
 * Follows the cold start under Robolectric: SplashActivity is built and shown, one second of
 * main-looper time lets it finish, and the MainActivity it started must host ActivityFragment in
 * main_layout with more than one class row loaded.
 */
package com.dorreRix.jeong_hongwoo.childo_main;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.dorreRix.jeong_hongwoo.childo_main.Fragment.ActivityFragment;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/** The start: the launcher activity leads to MainActivity, a guest on the Activity tab. Saves each screen as a PNG. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest extends ChildoTestBase {

    @Test
    public void launcherLeadsToMainActivityAsGuestOnActivityTab() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().visible().get();
        screenshot(splash, "1_splash");
        // Advancing looper time runs whatever the splash posted for up to a second; without it the
        // isFinishing check below fails.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(splash.isFinishing());

        MainActivity main = next(splash, MainActivity.class);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_layout) instanceof ActivityFragment);
        RecyclerView classes = main.findViewById(R.id.activityfragment_list_recyclerview);
        // Waits past an empty or one-row list as well as a missing adapter, so the screenshot
        // shows loaded classes.
        waitFor(() -> classes.getAdapter() != null && classes.getAdapter().getItemCount() > 1);
        screenshot(main, "2_main_activity_tab");
    }
}
