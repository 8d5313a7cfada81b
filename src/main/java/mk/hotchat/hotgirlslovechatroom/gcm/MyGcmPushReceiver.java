package mk.hotchat.hotgirlslovechatroom.gcm;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.google.android.gms.gcm.GcmListenerService;

import mk.hotchat.hotgirlslovechatroom.database.Mk_HotChat_ChatDatabase;
import mk.hotchat.hotgirlslovechatroom.model.Message;
import mk.hotchat.hotgirlslovechatroom.model.User;

/**
 * Takes an incoming message (the sender's user_id, name, city, gender and age, the message and
 * its created_at), stores it as unread in the sender's chat room and tells the main screen with
 * the local broadcast "pushNotification".
 */
public class MyGcmPushReceiver extends GcmListenerService {

    @Override
    public void onMessageReceived(String from, Bundle bundle) {
        String senderId = bundle.getString("user_id");
        Mk_HotChat_ChatDatabase database = new Mk_HotChat_ChatDatabase(this);
        if (!database.isUserAdded(senderId)) {
            User user = new User();
            user.setId(senderId);
            user.setName(bundle.getString("name"));
            user.setCity(bundle.getString("city"));
            user.setGender(bundle.getString("gender"));
            user.setAge(bundle.getString("age"));
            database.InsertUser(user);
        }
        if (!database.isChatRoomCreated(senderId)) {
            database.InsertChatRoom(senderId);
        }
        Message message = new Message();
        message.setRoom_id(String.valueOf(database.getChatRoomID(senderId)));
        message.setSender_id(senderId);
        message.setMessage(bundle.getString("message"));
        message.setCreatedAt(bundle.getString("created_at"));
        message.setPendingMsg(1);
        database.InsertMessage(message);

        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("pushNotification"));
    }
}
