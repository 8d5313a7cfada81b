/*
 * Checks three small helpers. CityUserAdapter.getTimeStamp formats a "yyyy-MM-dd HH:mm:ss" time
 * and shortens it when the day of the month is today's. UtilMethods checks and requests
 * permissions, and it logs messages under a tag.
 */
package mk.hotchat.hotgirlslovechatroom;

import android.Manifest;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Calendar;

import mk.hotchat.hotgirlslovechatroom.activity.Mk_HotChat_ActivityLogin;
import mk.hotchat.hotgirlslovechatroom.adapter.CityUserAdapter;
import mk.hotchat.hotgirlslovechatroom.utils.UtilMethods;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void timeStampIsShortOnlyOnTodaysDayOfMonth() {
        new CityUserAdapter(app, new ArrayList<>());
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // Only the day of the month comes from today. For example, on the 17th the date is
        // "2020-01-17 14:05:00", which must give "02:05 PM" even though the year and month differ.
        String todayDate = String.format("2020-01-%02d 14:05:00", today);
        // Picks a day that is surely not today: "03", or "04" when today is the 3rd.
        String otherDay = today == 3 ? "04" : "03";
        assertEquals("02:05 PM", CityUserAdapter.getTimeStamp(todayDate));
        // Any other day keeps the date: "2020-01-03 14:05:00" gives "03 Jan, 02:05 PM".
        assertEquals(otherDay + " Jan, 02:05 PM", CityUserAdapter.getTimeStamp("2020-01-" + otherDay + " 14:05:00"));
        // A text that cannot be parsed gives an empty string instead of an exception.
        assertEquals("", CityUserAdapter.getTimeStamp("yesterday"));
    }

    @Test
    public void permissionsAreCheckedAndRequested() {
        // Robolectric grants no permission by default, so CAMERA is denied until it is granted on
        // the next line.
        assertFalse(UtilMethods.isPermissionAllowed(app, Manifest.permission.CAMERA));
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(UtilMethods.isPermissionAllowed(app, Manifest.permission.CAMERA));

        Mk_HotChat_ActivityLogin activity = Robolectric.buildActivity(Mk_HotChat_ActivityLogin.class).setup().get();
        // The request must carry the caller's code 7 and just the one permission, as the shadow
        // records it.
        UtilMethods.requestPermission(activity, Manifest.permission.READ_CONTACTS, 7);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(7, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_CONTACTS}, request.requestedPermissions);
    }

    @Test
    public void logMethodLogsUnderTag() {
        UtilMethods.LogMethod("chat_tag", "hello");
        // The message must be the first log entry under the tag.
        assertEquals("hello", ShadowLog.getLogsForTag("chat_tag").get(0).msg);
    }
}
