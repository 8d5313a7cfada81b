/*
 * Shows one conversation and sends new messages to its partner. onCreate reads the partner from
 * the Intent extras and makes sure the local database has a user row and a chat room for them. It
 * then loads that room's stored messages into the list the adapter shows and marks them read.
 * sendMessage adds each non-empty text to the database and to that same list at once, so the
 * message appears before the server answers, and then posts it with Volley. A server error only
 * raises a toast and leaves the local copy in place.
 */
package mk.hotchat.hotgirlslovechatroom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import mk.hotchat.hotgirlslovechatroom.R;
import mk.hotchat.hotgirlslovechatroom.app.EndPoints;
import mk.hotchat.hotgirlslovechatroom.app.MyApplication;
import mk.hotchat.hotgirlslovechatroom.database.Mk_HotChat_ChatDatabase;
import mk.hotchat.hotgirlslovechatroom.model.ChatRoom;
import mk.hotchat.hotgirlslovechatroom.model.Message;
import mk.hotchat.hotgirlslovechatroom.model.User;

/**
 * Chat with one user: the extras receiver_username, receiver_userId and receiver_data (the
 * ChatRoom) name the partner. The chat and its messages are kept in Mk_HotChat_ChatDatabase.
 */
public class Mk_HotChat_ActivityChat extends AppCompatActivity {

    /**
     * receiverId keys the partner's user and room rows and fills the endpoint's _ID_ placeholder;
     * selfUserId comes from the stored login and decides which messages count as own.
     */
    private String receiverId, selfUserId;
    /**
     * Local room row id for the partner, stamped on each new message as its room_id string.
     */
    private int chatRoomId;
    private Mk_HotChat_ChatDatabase database;
    /**
     * The adapter wraps this exact list, so adding to it and calling notifyDataSetChanged is
     * enough to show a new row.
     */
    private ArrayList<Message> messageArrayList;
    private ArrayAdapter<Message> mAdapter;
    private EditText et_message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mk_hotchat_chat_activity);
        // receiver is read only when the partner is not yet stored, so receiver_data must be
        // present in that case.
        ChatRoom receiver = (ChatRoom) getIntent().getSerializableExtra("receiver_data");
        receiverId = getIntent().getStringExtra("receiver_userId");
        // Requires a stored login user; getUser() is dereferenced at once.
        selfUserId = MyApplication.getInstance().getPrefManager().getUser().getId();

        TextView tv_receiver_name = findViewById(R.id.tv_receiver_name);
        tv_receiver_name.setText(getIntent().getStringExtra("receiver_username"));
        tv_receiver_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Mk_HotChat_ActivityChat.this, Mk_HotChat_ActivityUserProfile.class));
            }
        });

        // The partner and the room are recorded so that the chat shows among the recent chats.
        database = new Mk_HotChat_ChatDatabase(this);
        // Both checks keep reopening a chat from adding duplicate user or room rows.
        if (!database.isUserAdded(receiverId)) {
            User user = new User();
            user.setId(receiverId);
            user.setName(receiver.getName());
            user.setCity(receiver.getCity());
            user.setGender(receiver.getGender());
            user.setAge(receiver.getAge());
            database.InsertUser(user);
        }
        if (!database.isChatRoomCreated(receiverId)) {
            database.InsertChatRoom(receiverId);
        }
        // Looked up after any insert, so a newly created room also yields its id.
        chatRoomId = database.getChatRoomID(receiverId);
        messageArrayList = database.RetriveMessages(String.valueOf(chatRoomId));
        // Runs after the messages are loaded and clears the room's unread count, which hides the
        // badge on the main screen.
        database.updatePendingMessage(chatRoomId);

        // super.getView inflates the row and fills message_text from toString(); the override then
        // replaces that text with the message body.
        mAdapter = new ArrayAdapter<Message>(this, R.layout.mk_hotchat_message_row, R.id.message_text, messageArrayList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                LinearLayout row = (LinearLayout) super.getView(position, convertView, parent);
                TextView text = row.findViewById(R.id.message_text);
                Message message = getItem(position);
                // Own rows get the own colour and END gravity, so they sit on the right; other
                // rows get START.
                boolean own = selfUserId.equals(message.getSender_id());
                text.setText(message.getMessage());
                text.setBackgroundColor(ContextCompat.getColor(getContext(), own ? R.color.own_message : R.color.other_message));
                row.setGravity(own ? Gravity.END : Gravity.START);
                return row;
            }
        };
        ((ListView) findViewById(R.id.list_messages)).setAdapter(mAdapter);

        et_message = findViewById(R.id.et_message);
        Button btn_send = findViewById(R.id.btn_send);
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage();
            }
        });
    }

    private void sendMessage() {
        // Trimming makes a whitespace-only entry count as empty.
        final String text = et_message.getText().toString().trim();
        if (text.isEmpty()) {
            Toast.makeText(this, R.string.empty_message, Toast.LENGTH_SHORT).show();
            return;
        }
        et_message.setText("");

        Message message = new Message();
        message.setRoom_id(String.valueOf(chatRoomId));
        message.setSender_id(selfUserId);
        message.setMessage(text);
        // Stamped with the device's local time in the same text form the database keeps.
        message.setCreatedAt(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        // An own message is never unread.
        message.setPendingMsg(0);
        // Stored before the request, so it stays local even if the post fails.
        database.InsertMessage(message);
        messageArrayList.add(message);
        mAdapter.notifyDataSetChanged();

        // The partner's id replaces _ID_ in the endpoint; for receiverId "51" the request goes to
        // the endpoint with "51" in that spot.
        StringRequest strReq = new StringRequest(Request.Method.POST,
                EndPoints.CHAT_ROOM_MESSAGE.replace("_ID_", receiverId), new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    // A false "error" needs no action because the row is already shown; a missing
                    // key throws and ends in the parse toast.
                    if (obj.getBoolean("error")) {
                        Toast.makeText(getApplicationContext(), obj.getString("message"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    Toast.makeText(getApplicationContext(), "Json parse error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", selfUserId);
                params.put("message", text);
                return params;
            }
        };

        MyApplication.getInstance().addToRequestQueue(strReq);
    }
}
