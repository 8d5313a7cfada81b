/*
 * Saves a registration key, one user profile and a running notification log in a single private
 * SharedPreferences file, so they survive restarts. The constructor opens the file and creates one
 * editor that every write method reuses. Each write commits before it returns. storeUser and
 * getUser work over the same five user keys, and the stored id decides whether a profile exists.
 * addNotification reads the log through getNotifications and appends to it, and clear wipes every
 * key in the file.
 */
package mk.hotchat.hotgirlslovechatroom.helper;

import android.content.Context;
import android.content.SharedPreferences;

import mk.hotchat.hotgirlslovechatroom.model.User;

public class MyPreferenceManager {
    private String TAG = MyPreferenceManager.class.getSimpleName();

    // Shared Preferences
    SharedPreferences pref;

    /**
     * All setters share this one editor; each one stages its values and commits immediately, so
     * nothing stays pending between calls.
     */
    SharedPreferences.Editor editor;
   Context _context;

    // Shared preferences file name
    private static final String PREF_NAME = "androidhive_gcm";

    private static final String KEY_USER_REGISTRATION = "register_key";
    private static final String KEY_NOTIFICATIONS = "notifications";

    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_USER_CITY = "user_city";
    private static final String KEY_USER_GENDER = "user_gender";
    private static final String KEY_USER_AGE = "user_age";

    // Shared Preferences mode
    int PRIVATE_MODE = 0;


    // Constructor
    public MyPreferenceManager(Context context){
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    public void SetregisterKey(String key) {

        editor.putString(KEY_USER_REGISTRATION, key);
        editor.commit();
    }
    /**
     * Returns the stored key, or null when none was saved or after clear has run.
     */
    public String getRegisterKey() {
        String register_key = null;
        if(pref.getString(KEY_USER_REGISTRATION, null) != null) {
            register_key = pref.getString(KEY_USER_REGISTRATION, null);
        }
        return  register_key;
    }


    public void storeUser(User user) {
        editor.putString(KEY_USER_ID, user.getId());
        editor.putString(KEY_USER_NAME, user.getName());
        editor.putString(KEY_USER_CITY, user.getCity());
        editor.putString(KEY_USER_GENDER, user.getGender());
        editor.putString(KEY_USER_AGE, user.getAge());
        editor.commit();

    }
    /**
     * A profile counts as present only when the id key is set; the other four fields can still
     * come back null.
     */
    public User getUser() {
        if (pref.getString(KEY_USER_ID, null) != null) {
            User user = new User();
            user.setId(pref.getString(KEY_USER_ID,null));
            user.setName(pref.getString(KEY_USER_NAME, null));
            user.setCity(pref.getString(KEY_USER_CITY, null));
            user.setGender(pref.getString(KEY_USER_GENDER, null));
            user.setAge(pref.getString(KEY_USER_AGE, null));
            return user;
        }
            return null;
    }
    public void addNotification(String notification) {

        // get old notifications
        String oldNotifications = getNotifications();

        // Entries are joined with "|", so adding "a" and then "b" stores "a|b"; a notification
        // that itself contains "|" reads back as two entries.
        if (oldNotifications != null) {
            oldNotifications += "|" + notification;
        } else {
            oldNotifications = notification;
        }

        editor.putString(KEY_NOTIFICATIONS, oldNotifications);
        editor.commit();
    }

    public String getNotifications() {
        return pref.getString(KEY_NOTIFICATIONS, null);
    }

    /**
     * Removes every key in this file, including the registration key and the notification log, not
     * just the user fields.
     */
    public void clear() {
        editor.clear();
        editor.commit();
    }
}
