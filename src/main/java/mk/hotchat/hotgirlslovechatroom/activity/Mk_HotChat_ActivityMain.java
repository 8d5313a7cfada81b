package mk.hotchat.hotgirlslovechatroom.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import mk.hotchat.hotgirlslovechatroom.R;
import mk.hotchat.hotgirlslovechatroom.fragments.Mk_HotChat_FragmentCityUser;

/**
 * Main screen: shows the users of the own city and the recent chats in Mk_HotChat_FragmentCityUser.
 */
public class Mk_HotChat_ActivityMain extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mk_hotchat_main_activity);
    }

    /**
     * Called by the menu view's android:onClick; the fragment shows the popup menu.
     */
    public void popup_event(View view) {
        ((Mk_HotChat_FragmentCityUser) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_city_user)).popup_event(view);
    }
}
