/*
 * Checks that MyPreferenceManager keeps the logged-in user, the registration key and the
 * notifications, with no server involved.
 */
package mk.hotchat.hotgirlslovechatroom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import mk.hotchat.hotgirlslovechatroom.helper.MyPreferenceManager;
import mk.hotchat.hotgirlslovechatroom.model.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class PreferenceManagerTest {
    private final MyPreferenceManager pref = new MyPreferenceManager(RuntimeEnvironment.getApplication());

    private static User user(String id) {
        User user = new User();
        user.setId(id);
        user.setName("Priya");
        user.setCity("Pune");
        user.setGender("female");
        user.setAge("23");
        return user;
    }

    @Test
    public void storedUserComesBackUntilItHasNoId() {
        assertNull(pref.getUser());
        pref.storeUser(user("2"));
        // A second instance reads back all five fields, so the values live in the stored
        // preferences and not in the instance.
        User stored = new MyPreferenceManager(RuntimeEnvironment.getApplication()).getUser();
        assertEquals("2 Priya Pune female 23", stored.getId() + " " + stored.getName() + " " + stored.getCity()
                + " " + stored.getGender() + " " + stored.getAge());
        // Storing a user whose id is null makes getUser return null, as if no one were logged in.
        pref.storeUser(user(null));
        assertNull(pref.getUser());
    }

    @Test
    public void notificationsJoinAndClearWipesAll() {
        pref.SetregisterKey("token");
        pref.storeUser(user("2"));
        pref.addNotification("a");
        pref.addNotification("b");
        assertEquals("token", pref.getRegisterKey());
        // Each notification is appended, and two of them come back as "a|b".
        assertEquals("a|b", pref.getNotifications());
        // clear removes the key, the notifications and the user together.
        pref.clear();
        assertNull(pref.getRegisterKey());
        assertNull(pref.getNotifications());
        assertNull(pref.getUser());
    }
}
