/*
 * Displays the chat partner's details from ConstantData's static receiver fields, along with a
 * banner ad and a gender icon; the list adapters fill these fields before they open a chat. A
 * fresh interstitial is created and loaded on each resume. It is shown, if loaded, when the user
 * leaves through the submit button, the on-screen back button or the system back key. The submit
 * button returns to the main screen with CLEAR_TOP and NEW_TASK.
 */
package mk.hotchat.hotgirlslovechatroom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import mk.hotchat.hotgirlslovechatroom.R;
import mk.hotchat.hotgirlslovechatroom.utils.ConstantData;

public class Mk_HotChat_ActivityUserProfile extends AppCompatActivity {
    ImageView back_btn;
    ImageView iv_gender;
    TextView tv_name_user, tv_gender_user, tv_age_user, tv_cityName_user;
    Button btn_submit_user;
    InterstitialAd mInterstitialAd;

    @Override
    protected void onResume() {
        // This field is replaced on each resume, so the click handlers check the ad requested the
        // last time the screen came to the front.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.full_ad_unit_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        super.onResume();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.mk_hotchat_userprofile_activity);
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        iv_gender = findViewById(R.id.iv_gender);
        tv_name_user = findViewById(R.id.tv_name_user);
        tv_gender_user = findViewById(R.id.tv_gender_user);
        tv_age_user = findViewById(R.id.tv_age_user);
        tv_cityName_user = findViewById(R.id.tv_cityName_user);
        btn_submit_user = findViewById(R.id.btn_submit_user);
        back_btn = findViewById(R.id.back_btn);
        // Name and age share one line, and each value gets a leading space; for example, name N
        // and age 25 give " N (25 years old )".
        tv_name_user.setText(" "+ConstantData.receiver_name+" ("+ConstantData.receiver_age+" years old )");
        tv_gender_user.setText(" "+ConstantData.receiver_gender);
        tv_age_user.setText(" "+ConstantData.receiver_age);
        tv_cityName_user.setText(" "+ConstantData.receiver_city);
        Log.e("gender:", ConstantData.receiver_gender);
        // This is an exact, case-sensitive match: only "male" gives the man icon, and any other
        // value, such as "Male", gives the woman icon. receiver_gender must be non-null here
        // because equals is called on it.
        if(ConstantData.receiver_gender.equals("male")) {
            iv_gender.setImageResource(R.drawable.man_01);
        }
        else
        {
            iv_gender.setImageResource(R.drawable.woman_02);
        }
        btn_submit_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent a = new Intent(Mk_HotChat_ActivityUserProfile.this, Mk_HotChat_ActivityMain.class);
                a.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                a.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(a);
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }
        });
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onBackPressed already shows a loaded ad before finishing, so this second check
                // runs after that one.
                onBackPressed();
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }
        });

    }

    public void onBackPressed() {
        // A loaded interstitial is shown first, and then the default back handling closes this
        // screen.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
        super.onBackPressed();
    }
}
