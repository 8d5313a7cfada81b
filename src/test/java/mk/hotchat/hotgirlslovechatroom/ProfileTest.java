/*
 * Checks the partner profile screen. The screen reads the partner from the static ConstantData
 * fields, which showProfile sets before building it. The tests cover the shown texts, the picture
 * chosen by gender, the button that returns to the main screen, and the back button.
 */
package mk.hotchat.hotgirlslovechatroom;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import mk.hotchat.hotgirlslovechatroom.activity.Mk_HotChat_ActivityMain;
import mk.hotchat.hotgirlslovechatroom.activity.Mk_HotChat_ActivityUserProfile;
import mk.hotchat.hotgirlslovechatroom.utils.ConstantData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private static Mk_HotChat_ActivityUserProfile showProfile(String gender) {
        // The statics must be set before the screen is built, and each test sets all four so that
        // no test keeps another's values.
        ConstantData.receiver_name = "Raj";
        ConstantData.receiver_age = "27";
        ConstantData.receiver_gender = gender;
        ConstantData.receiver_city = "Pune";
        return Robolectric.buildActivity(Mk_HotChat_ActivityUserProfile.class).setup().get();
    }

    private static String text(Mk_HotChat_ActivityUserProfile profile, int id) {
        return ((TextView) profile.findViewById(id)).getText().toString();
    }

    private static int picture(Mk_HotChat_ActivityUserProfile profile) {
        return shadowOf(((ImageView) profile.findViewById(R.id.iv_gender)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsPartnerAndGoesHomeOrBack() {
        Mk_HotChat_ActivityUserProfile profile = showProfile("male");
        // The expected text starts with a space and puts the age in brackets: name "Raj" and age
        // "27" give " Raj (27 years old )".
        assertEquals(" Raj (27 years old )", text(profile, R.id.tv_name_user));
        assertEquals(" male", text(profile, R.id.tv_gender_user));
        assertEquals(" 27", text(profile, R.id.tv_age_user));
        assertEquals(" Pune", text(profile, R.id.tv_cityName_user));
        // A male partner is expected to show the man_01 picture, and a female one woman_02.
        assertEquals(R.drawable.man_01, picture(profile));

        profile.findViewById(R.id.btn_submit_user).performClick();
        Intent home = shadowOf(profile).getNextStartedActivity();
        assertEquals(Mk_HotChat_ActivityMain.class.getName(), home.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TOP makes Android bring back a main screen already in the task and
        // close the screens above it.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        profile.findViewById(R.id.back_btn).performClick();
        // Back only finishes this screen and starts nothing.
        assertTrue(profile.isFinishing());
    }

    @Test
    public void womanGetsWomanPicture() {
        assertEquals(R.drawable.woman_02, picture(showProfile("female")));
    }
}
