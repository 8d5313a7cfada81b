/*
 * Wraps debug logging and runtime permission checks and requests from the support library;
 * requestPermission needs a Context that is an Activity.
 */
package mk.hotchat.hotgirlslovechatroom.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

public class UtilMethods {

    public static void LogMethod(String tag, String msg){

        Log.d(tag, msg);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public static boolean isPermissionAllowed(Context c, String permission){

        // The result is either PERMISSION_GRANTED or PERMISSION_DENIED, so false covers every
        // result that is not a grant.
        int res = ContextCompat.checkSelfPermission(c, permission);

        if(res == PackageManager.PERMISSION_GRANTED){
            return true;
        }
        return false;
    }
@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public static void requestPermission(Context c, String permission, int reqCode){

        if(ActivityCompat.shouldShowRequestPermissionRationale((Activity)c, permission)){

        }
        // The cast throws ClassCastException for a non-Activity Context. The user's answer arrives
        // later in the Activity's onRequestPermissionsResult, tagged with reqCode, so this method
        // cannot return the outcome.
        ActivityCompat.requestPermissions((Activity)c, new String[]{permission}, reqCode);

    }
}
