/*
 * Checks the launcher's splash screen: after exactly 5 s it opens the login screen when no user is
 * stored, and the main screen when one is. Leaving the splash before then opens nothing.
 * openedAfterFiveSeconds is the shared step and pins the delay from both sides.
 */
package mk.hotchat.hotgirlslovechatroom;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import mk.hotchat.hotgirlslovechatroom.activity.Mk_HotChat_ActivityLogin;
import mk.hotchat.hotgirlslovechatroom.activity.Mk_HotChat_ActivityMain;
import mk.hotchat.hotgirlslovechatroom.activity.Mk_HotChat_ActivitySplash;
import mk.hotchat.hotgirlslovechatroom.app.MyApplication;
import mk.hotchat.hotgirlslovechatroom.model.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /** Starts the launcher activity and returns what it opens after 5 s. */
    private static String openedAfterFiveSeconds() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The manifest's launcher entry must be the splash screen.
        assertEquals(Mk_HotChat_ActivitySplash.class.getName(), launch.getComponent().getClassName());
        Robolectric.buildActivity(Mk_HotChat_ActivitySplash.class, launch).setup();
        // At 4900 ms nothing may have started yet. The next 100 ms, reaching 5 s, must start
        // exactly the screen returned.
        ShadowLooper.idleMainLooper(4900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(app).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void opensLoginWithoutStoredUser() {
        assertEquals(Mk_HotChat_ActivityLogin.class.getName(), openedAfterFiveSeconds());
    }

    @Test
    public void opensMainWithStoredUser() {
        // An id alone is enough for the stored user to count, since getUser returns null only when
        // the id is missing.
        User user = new User();
        user.setId("7");
        MyApplication.getInstance().getPrefManager().storeUser(user);
        assertEquals(Mk_HotChat_ActivityMain.class.getName(), openedAfterFiveSeconds());
    }

    @Test
    public void leavingBeforeFiveSecondsOpensNothing() {
        // The splash is destroyed at once. Idling past 5 s must start nothing, so its pending
        // start has to be dropped.
        Robolectric.buildActivity(Mk_HotChat_ActivitySplash.class).setup().pause().stop().destroy();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
