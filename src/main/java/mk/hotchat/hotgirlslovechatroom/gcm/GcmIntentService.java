package mk.hotchat.hotgirlslovechatroom.gcm;

import android.app.IntentService;
import android.content.Intent;

import com.google.android.gms.gcm.GcmPubSub;
import com.google.android.gms.iid.InstanceID;

import mk.hotchat.hotgirlslovechatroom.utils.UtilMethods;

/**
 * Runs GCM work off the main thread. For the key "subscribe" it subscribes this device's token
 * to "/topics/" + the extra "topic".
 */
public class GcmIntentService extends IntentService {

    private static final String TAG = GcmIntentService.class.getSimpleName();

    public GcmIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if ("subscribe".equals(intent.getStringExtra("key"))) {
            String topic = intent.getStringExtra("topic");
            String token = InstanceID.getInstance(this).getToken(getPackageName(), "GCM");
            GcmPubSub.getInstance(this).subscribe(token, "/topics/" + topic, null);
            UtilMethods.LogMethod(TAG, "Subscribed to topic: " + topic);
        }
    }
}
