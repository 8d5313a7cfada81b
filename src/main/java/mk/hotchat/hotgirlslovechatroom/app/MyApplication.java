/*
 * Gives the whole process one shared point of access to its services: a static reference to the
 * running Application, set in onCreate, and a preference manager and a Volley queue, both created
 * on first use. getInstance returns null until onCreate has run, so callers depend on the platform
 * creating the Application first.
 */
package mk.hotchat.hotgirlslovechatroom.app;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import mk.hotchat.hotgirlslovechatroom.helper.MyPreferenceManager;

/**
 * Holds the app's one Volley request queue and one preference manager.
 */
public class MyApplication extends Application {

    public static final String TAG = MyApplication.class.getSimpleName();

    private static MyApplication mInstance;

    private RequestQueue mRequestQueue;

    private MyPreferenceManager pref;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static synchronized MyApplication getInstance() {
        return mInstance;
    }

    public MyPreferenceManager getPrefManager() {
        if (pref == null) {
            pref = new MyPreferenceManager(this);
        }
        return pref;
    }

    /**
     * The queue is built on the first request from the application context, so it does not hold on
     * to any activity.
     */
    public <T> void addToRequestQueue(Request<T> req) {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        req.setTag(TAG);
        mRequestQueue.add(req);
    }
}
