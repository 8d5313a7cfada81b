/*
 * Shows a full-screen splash layout for five seconds, then opens the main screen when the
 * preference manager holds a stored user and the login screen otherwise. onCreate posts the
 * delayed routing task on a Handler. onResume runs before that task can fire, and it builds and
 * starts loading an interstitial, which the task shows if loading has finished. Leaving the screen
 * finishes it in onPause, and onDestroy drops the pending task.
 */
package mk.hotchat.hotgirlslovechatroom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import mk.hotchat.hotgirlslovechatroom.R;
import mk.hotchat.hotgirlslovechatroom.app.MyApplication;

public class Mk_HotChat_ActivitySplash extends AppCompatActivity {

    /**
     * Both branches start the next screen with NEW_TASK and CLEAR_TOP, and only then is the ad
     * checked. The check relies on onResume having already set mInterstitialAd.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {

            if (MyApplication.getInstance().getPrefManager().getUser() != null) {
                Intent i = new Intent(getApplicationContext(), Mk_HotChat_ActivityMain.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
            else {

                Intent i = new Intent(getApplicationContext(), Mk_HotChat_ActivityLogin.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
        }
    };
    InterstitialAd mInterstitialAd;
    Handler handler;

    @Override
    protected void onResume() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.full_ad_unit_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        super.onResume();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView or the framework throws. So the
        // title bar is removed and the window made full screen before the layout is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.mk_hotchat_splash_activity);
        handler = new Handler();
        // The delay is 5000 ms. The same runnable reference is kept so that onDestroy can remove
        // it.
        handler.postDelayed(runnable, 5000);
    }

    // close the splash screen whenever the activity goes into background

    protected void onPause() {
        super.onPause();
        // Starting the next screen also pauses this one, so the splash is finished right after
        // routing as well as when the user leaves.
        finish();

    }

    // a splash that is left before the delay ends opens no next screen
    @Override
    protected void onDestroy() {
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }
}
