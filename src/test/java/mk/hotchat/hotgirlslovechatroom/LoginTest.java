/*
 * Drives the login screen under Robolectric against the stub chat server that ServerTest starts
 * for each test. The first test goes from the launcher through the splash delay and the login form
 * to the main screen. It then checks that the new user is on the server, is stored as the
 * logged-in user, and sees a user of the same city. The second test checks that an empty field or
 * the city prompt is refused with a toast, and that afterwards the server holds no user and none
 * is stored. Both tests go through fill.
 */
package mk.hotchat.hotgirlslovechatroom;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import mk.hotchat.hotgirlslovechatroom.activity.Mk_HotChat_ActivityLogin;
import mk.hotchat.hotgirlslovechatroom.activity.Mk_HotChat_ActivityMain;
import mk.hotchat.hotgirlslovechatroom.activity.Mk_HotChat_ActivitySplash;
import mk.hotchat.hotgirlslovechatroom.app.MyApplication;
import mk.hotchat.hotgirlslovechatroom.model.User;
import mk.hotchat.hotgirlslovechatroom.utils.CityNames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends ServerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Types the name and age, picks the gender by spinner position and the city by its index in
     * CityNames.citynames, then presses login. The city prompt text must also be found in that
     * list, because the second test selects the prompt this way.
     */
    private static void fill(Mk_HotChat_ActivityLogin login, String name, String age, int gender, String city) {
        ((EditText) login.findViewById(R.id.et_name)).setText(name);
        ((EditText) login.findViewById(R.id.et_age)).setText(age);
        ((Spinner) login.findViewById(R.id.spinner_gender)).setSelection(gender);
        ((Spinner) login.findViewById(R.id.spinner_city)).setSelection(CityNames.citynames.indexOf(city));
        // The click runs the login handler at once. Any answer from the server comes back later on
        // the main looper, so callers wait for it.
        login.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void newUserLogsInFromLauncherAndSeesCityUsers() throws Exception {
        // Raj is male and lives in Pune, so he is the user Priya should see on her main screen at
        // the end of this test.
        server.addUser("Raj", "27", "male", "Pune");
        Robolectric.buildActivity(Mk_HotChat_ActivitySplash.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        // Moves the clock past the splash's 5 s delay, which SplashTest pins down, so the splash
        // starts the login screen.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // The login screen is built from the intent the splash really started, not from a fresh
        // one.
        Mk_HotChat_ActivityLogin login = Robolectric.buildActivity(Mk_HotChat_ActivityLogin.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // Position 2 of the gender spinner is expected to reach the server as "female", as checked
        // below.
        fill(login, "Priya", "23", 2, "Pune");
        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity can still
        // take it further down.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);

        // Raj was added before Priya, so the test expects the server to file Priya under the id
        // "2".
        Map<String, String> priya = server.users().get("2");
        assertEquals("Priya", priya.get("name"));
        assertEquals("female", priya.get("gender"));
        // A successful login must also store the user that the server returned, with its id and
        // city.
        User stored = MyApplication.getInstance().getPrefManager().getUser();
        assertEquals("2", stored.getId());
        assertEquals("Pune", stored.getCity());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(Mk_HotChat_ActivityMain.class.getName(), next.getComponent().getClassName());
        final RecyclerView users = (RecyclerView) Robolectric.buildActivity(Mk_HotChat_ActivityMain.class, next)
                .setup().get().findViewById(R.id.recycler_city_user);
        // The city list loads from the server after the screen is set up. texts reads only rows
        // that are laid out, which the tall h2000dp screen from ServerTest allows.
        waitFor(() -> texts(users, R.id.contact_name).contains("Raj"));
    }

    @Test
    public void emptyFieldOrPromptIsRefusedWithoutRequest() throws Exception {
        // This first screen is built and then dropped, so that the next one is the second login
        // screen of the run.
        Robolectric.buildActivity(Mk_HotChat_ActivityLogin.class).setup();
        Mk_HotChat_ActivityLogin login = Robolectric.buildActivity(Mk_HotChat_ActivityLogin.class).setup().get();
        // A second login screen does not add the cities again.
        assertEquals(CityNames.cities.length + 1, ((Spinner) login.findViewById(R.id.spinner_city)).getCount());

        fill(login, "", "23", 2, "Pune");
        assertEquals(login.getString(R.string.fill_all_details), ShadowToast.getTextOfLatestToast());
        // Resetting makes the check two lines below prove that the second refusal shows its own
        // toast, not the first one's.
        ShadowToast.reset();
        fill(login, "Priya", "23", 2, login.getString(R.string.select_city));
        assertEquals(login.getString(R.string.fill_all_details), ShadowToast.getTextOfLatestToast());
        // Gives any request that was sent by mistake time to reach the server, and its answer time
        // to run, before the checks below.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertTrue(server.users().isEmpty());
        assertNull(MyApplication.getInstance().getPrefManager().getUser());
    }
}
