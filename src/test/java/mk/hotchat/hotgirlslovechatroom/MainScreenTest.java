/*
 * Drives the main screen against the stub server. It checks the own profile header, the city user
 * list with its bots, the empty and offline cases, pull-to-refresh, the GCM topic subscriptions,
 * logout through the text and through the menu item, and a failed logout. showUsersOfNewYork is
 * the shared setup for most tests: it puts four users on the server, stores Ann as the logged-in
 * user, builds the activity and waits for eight rows. It also sets main and self, which later
 * helpers such as assertLoggedOut read, so it must run first.
 */
package mk.hotchat.hotgirlslovechatroom;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.gcm.GcmPubSub;
import com.google.android.gms.iid.InstanceID;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import mk.hotchat.hotgirlslovechatroom.activity.Mk_HotChat_ActivityLogin;
import mk.hotchat.hotgirlslovechatroom.activity.Mk_HotChat_ActivityMain;
import mk.hotchat.hotgirlslovechatroom.app.MyApplication;
import mk.hotchat.hotgirlslovechatroom.database.Mk_HotChat_ChatDatabase;
import mk.hotchat.hotgirlslovechatroom.gcm.GcmIntentService;
import mk.hotchat.hotgirlslovechatroom.model.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenTest extends ServerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Mk_HotChat_ActivityMain main;
    /**
     * Holds the very map that addUser returned for Ann. The identity check in the subscription
     * test relies on this.
     */
    private Map<String, String> self;

    /** Logs in Ann, a woman of New York, with two other users of her city on the server. */
    private RecyclerView showUsersOfNewYork() throws Exception {
        self = server.addUser("Ann", "24", "female", "New York");
        // Bob and Carl spell the city in other cases and are still expected in the list, so the
        // city match ignores case. Dan in Pune must stay out.
        server.addUser("Bob", "30", "male", "NEW YORK");
        server.addUser("Carl", "28", "male", "new york");
        server.addUser("Dan", "33", "male", "Pune");
        // Makes Ann the logged-in user without going through the login screen.
        storeUser(self);
        main = Robolectric.buildActivity(Mk_HotChat_ActivityMain.class).setup().get();
        final RecyclerView users = (RecyclerView) main.findViewById(R.id.recycler_city_user);
        // 8 rows are Bob, Carl and six bots.
        waitFor(() -> users.getChildCount() == 8);
        return users;
    }

    @Test
    public void showsOwnProfileCityUsersAndBots() throws Exception {
        RecyclerView users = showUsersOfNewYork();
        assertEquals("Ann", ((TextView) main.findViewById(R.id.user_name_chatRoom)).getText().toString());
        assertEquals("New York", ((TextView) main.findViewById(R.id.user_city_chatRoom)).getText().toString());
        assertEquals("24 years old", ((TextView) main.findViewById(R.id.user_age_chatRoom)).getText().toString());
        // A female own profile is expected to show the woman_02 picture.
        assertEquals(R.drawable.woman_02, shadowOf(((ImageView) main.findViewById(R.id.user_profile_image)).getDrawable()).getCreatedFromResId());
        List<String> names = texts(users, R.id.contact_name);
        assertTrue(names.contains("Bob") && names.contains("Carl"));
        // Ann is left out as the user herself, and Dan because his city differs.
        assertFalse(names.contains("Ann") || names.contains("Dan"));
        // Bob, Carl and six bots of the other gender
        assertEquals(Collections.nCopies(8, "male"), texts(users, R.id.gender_text));
        assertEquals(View.GONE, main.findViewById(R.id.no_data_text).getVisibility());
    }

    @Test
    public void showsNoDataForCityWithoutUsers() throws Exception {
        // No server user lives in Agra, so once the answer arrives the list is empty and the
        // no-data text must appear.
        storeUser(Map.of("user_id", "99", "name", "Eve", "age", "22", "gender", "female", "city", "Agra"));
        main = Robolectric.buildActivity(Mk_HotChat_ActivityMain.class).setup().get();
        waitFor(() -> main.findViewById(R.id.no_data_text).getVisibility() == View.VISIBLE);
    }

    @Test
    public void showsToastWhenServerIsDown() throws Exception {
        // Stopping the server before the screen starts makes the load fail. The screen must then
        // show a toast containing "Connect".
        server.stop();
        storeUser(Map.of("user_id", "99", "name", "Eve", "age", "22", "gender", "female", "city", "Agra"));
        main = Robolectric.buildActivity(Mk_HotChat_ActivityMain.class).setup().get();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Connect"));
    }

    /** Pulls the list down, which starts the refresh when the spinner's animation ends. */
    private SwipeRefreshLayout swipeDown() {
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) main.findViewById(R.id.swipeRefreshLayout);
        // Every event shares one down time t and the list's horizontal middle x.
        long t = SystemClock.uptimeMillis();
        float x = swipe.getWidth() / 2f;
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        // Moves from y 60 to 1160 in steps of 100, 12 moves in all, then lifts at 1200, which
        // pulls far enough to start a refresh.
        for (int y = 60; y <= 1200; y += 100) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 1200, 0));
        return swipe;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void swipeDownShowsUsersAddedSinceStart() throws Exception {
        // The spinner's animation needs real drawing.
        ShadowView.setUseRealViewAnimations(true);
        ShadowView.setUseRealDrawTraversals(true);
        // The ShadowView switches are static, so the finally block turns them off again and they
        // cannot leak into other tests.
        try {
            final RecyclerView users = showUsersOfNewYork();
            // Fred joins only after the first load, so he can only appear through the refresh.
            server.addUser("Fred", "40", "male", "New York");
            swipeDown();
            waitFor(() -> texts(users, R.id.contact_name).contains("Fred"));
            // A second refresh with the server down must show a toast and also stop the spinner.
            server.stop();
            SwipeRefreshLayout swipe = swipeDown();
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertFalse(swipe.isRefreshing());
        } finally {
            ShadowView.setUseRealDrawTraversals(false);
            ShadowView.setUseRealViewAnimations(false);
        }
    }

    @Test
    public void subscribesTopicOfEachListedUser() throws Exception {
        showUsersOfNewYork();
        Intent started;
        // Drains every service the screen started. Each one must be a "subscribe" request, and
        // handleIntent runs GcmIntentService on it at once, which records the topic in the
        // GcmPubSub stub.
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            assertEquals("subscribe", started.getStringExtra("key"));
            Robolectric.buildIntentService(GcmIntentService.class, started).create().handleIntent();
        }
        // The same token call that GcmIntentService makes, so both read the same topic set.
        String token = InstanceID.getInstance(app).getToken(app.getPackageName(), "GCM");
        for (Map<String, String> user : server.users().values()) {
            // A user counts as listed when the city equals New York ignoring case and the user is
            // not Ann. Ann is found by reference.
            boolean listed = user.get("city").equalsIgnoreCase("New York") && user != self;
            // A listed user must have the topic "/topics/topic_" plus their id, and every other
            // user must not have it.
            assertEquals(listed, GcmPubSub.getInstance(app).getTopics(token).contains("/topics/topic_" + user.get("user_id")));
        }
    }

    private void assertLoggedOut() throws Exception {
        // Logout must clear the stored user, remove Ann from the server, wipe the local chat
        // database (the stranger with id "5" is gone) and open the login screen.
        waitFor(() -> MyApplication.getInstance().getPrefManager().getUser() == null);
        assertFalse(server.users().containsKey(self.get("user_id")));
        assertNull(new Mk_HotChat_ChatDatabase(app).getUserDetail("5"));
        assertEquals(Mk_HotChat_ActivityLogin.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A user with only an id and a name, put into the local database so that assertLoggedOut can
     * see the database being wiped.
     */
    private static User stranger() {
        User user = new User();
        user.setId("5");
        user.setName("Zoe");
        return user;
    }

    @Test
    public void logoutTextDeletesUserAndOpensLogin() throws Exception {
        showUsersOfNewYork();
        new Mk_HotChat_ChatDatabase(app).InsertUser(stranger());
        // popup_ment is the view that logs out on a click, without a menu in between.
        main.findViewById(R.id.popup_ment).performClick();
        assertLoggedOut();
    }

    @Test
    public void logoutMenuItemDeletesUserAndOpensLogin() throws Exception {
        showUsersOfNewYork();
        new Mk_HotChat_ChatDatabase(app).InsertUser(stranger());
        main.findViewById(R.id.popup_menu).performClick();
        // The popup's items sit in a ListView somewhere inside the window's content view, so
        // findList searches for it.
        ListView menu = findList(shadowOf(app).getLatestPopupWindow().getContentView());
        assertEquals("Logout", ((MenuItem) menu.getAdapter().getItem(0)).getTitle().toString());
        menu.performItemClick(null, 0, 0);
        assertLoggedOut();
    }

    /**
     * Depth-first search that returns the first ListView under view, or null when there is none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ListView list = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    @Test
    public void logoutErrorShowsServerMessage() throws Exception {
        // Eve's id 99 is not on the server, so the logout fails. The server's message must appear
        // as a toast, and Eve must stay stored.
        storeUser(Map.of("user_id", "99", "name", "Eve", "age", "22", "gender", "female", "city", "Agra"));
        main = Robolectric.buildActivity(Mk_HotChat_ActivityMain.class).setup().get();
        main.findViewById(R.id.popup_ment).performClick();
        waitFor(() -> "No user with id 99".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("99", MyApplication.getInstance().getPrefManager().getUser().getId());
    }
}
