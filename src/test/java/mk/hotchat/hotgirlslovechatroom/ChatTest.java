/*
 * Drives the chat screens end to end against the fake server from ServerTest. It covers logging in
 * as a stored user, opening a chat from the main screen, sending, incoming pushes, unread badges
 * and deleting recent chats. push starts MyGcmPushReceiver with the extras a real push carries, so
 * the database writes and the local broadcast run as they do in the app. Screens are built with
 * Robolectric, and the main looper is idled wherever a result depends on posted work such as list
 * layout or broadcast delivery.
 */
package mk.hotchat.hotgirlslovechatroom;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import mk.hotchat.hotgirlslovechatroom.activity.Mk_HotChat_ActivityChat;
import mk.hotchat.hotgirlslovechatroom.activity.Mk_HotChat_ActivityMain;
import mk.hotchat.hotgirlslovechatroom.activity.Mk_HotChat_ActivityUserProfile;
import mk.hotchat.hotgirlslovechatroom.database.Mk_HotChat_ChatDatabase;
import mk.hotchat.hotgirlslovechatroom.gcm.MyGcmPushReceiver;
import mk.hotchat.hotgirlslovechatroom.model.Message;
import mk.hotchat.hotgirlslovechatroom.utils.ConstantData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * server, storeUser, waitFor and texts come from ServerTest.
 */
public class ChatTest extends ServerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Map<String, String> self;

    @Before
    public void logIn() {
        // Each test runs as a newly added user who is stored before any activity reads the
        // logged-in user.
        self = server.addUser("Priya", "23", "female", "Pune");
        storeUser(self);
    }

    /** Hands a message from the given sender to the push receiver, as Play services would. */
    private void push(String senderId, String name, String text) {
        // The extras carry the same keys onMessageReceived reads, plus a from naming the logged-in
        // user's topic.
        Intent intent = new Intent(app, MyGcmPushReceiver.class);
        intent.putExtra("from", "/topics/topic_" + self.get("user_id"));
        intent.putExtra("user_id", senderId);
        intent.putExtra("name", name);
        intent.putExtra("city", "Pune");
        intent.putExtra("gender", "male");
        intent.putExtra("age", "27");
        intent.putExtra("message", text);
        intent.putExtra("created_at", "2026-12-16 10:00:00");
        Robolectric.buildService(MyGcmPushReceiver.class, intent).create().startCommand(0, 1);
        // Idling lets the pushNotification broadcast reach a registered main screen before push
        // returns.
        ShadowLooper.idleMainLooper();
    }

    private static Mk_HotChat_ActivityChat openChat(Intent intent) {
        return Robolectric.buildActivity(Mk_HotChat_ActivityChat.class, intent).setup().get();
    }

    private static View row(ListView list, int position) {
        // Idling first lets the ListView lay out rows added through notifyDataSetChanged.
        ShadowLooper.idleMainLooper();
        return list.getChildAt(position);
    }

    @Test
    public void tappedUserGetsMessageAndShowsAmongRecentChats() throws Exception {
        Map<String, String> raj = server.addUser("Raj", "27", "male", "Pune");
        Mk_HotChat_ActivityMain main = Robolectric.buildActivity(Mk_HotChat_ActivityMain.class).setup().get();
        final RecyclerView users = (RecyclerView) main.findViewById(R.id.recycler_city_user);
        // The city users load asynchronously from the server, so the test polls until the new user
        // appears.
        waitFor(() -> texts(users, R.id.contact_name).contains("Raj"));
        users.getChildAt(texts(users, R.id.contact_name).indexOf("Raj")).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(raj.get("user_id"), open.getStringExtra("receiver_userId"));
        assertEquals("Raj", ConstantData.receiver_name);

        Mk_HotChat_ActivityChat chat = openChat(open);
        TextView name = (TextView) chat.findViewById(R.id.tv_receiver_name);
        assertEquals("Raj", name.getText().toString());
        // An empty field only raises the toast and adds nothing, so the next send becomes row 0.
        chat.findViewById(R.id.btn_send).performClick();
        assertEquals(chat.getString(R.string.empty_message), ShadowToast.getTextOfLatestToast());
        ((EditText) chat.findViewById(R.id.et_message)).setText("Hello Raj");
        chat.findViewById(R.id.btn_send).performClick();
        View sent = row((ListView) chat.findViewById(R.id.list_messages), 0);
        assertEquals("Hello Raj", ((TextView) sent.findViewById(R.id.message_text)).getText().toString());
        // The mask drops the non-horizontal gravity bits, leaving END for an own message.
        assertEquals(Gravity.END, ((LinearLayout) sent).getGravity() & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK);
        // The post runs asynchronously; exactly one message is expected because the empty send
        // never reached the server.
        waitFor(() -> server.messages().size() == 1);
        Map<String, String> received = server.messages().get(0);
        assertEquals(Arrays.asList(self.get("user_id"), raj.get("user_id"), "Hello Raj"),
                Arrays.asList(received.get("user_id"), received.get("to"), received.get("message")));

        name.performClick();
        assertEquals(Mk_HotChat_ActivityUserProfile.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // A fresh main screen reads recent chats from the database, where opening the chat created
        // the room.
        RecyclerView recent = (RecyclerView) Robolectric.buildActivity(Mk_HotChat_ActivityMain.class).setup().get()
                .findViewById(R.id.recycler_chat_user);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("Raj"), texts(recent, R.id.recent_name));
        // Room "1" is the first room created in this test's empty database.
        List<Message> stored = new Mk_HotChat_ChatDatabase(app).RetriveMessages("1");
        assertEquals("Hello Raj", stored.get(0).getMessage());
        // Reopening reloads the sent message from the database rather than from the first screen's
        // list.
        ListView reopened = (ListView) openChat(open).findViewById(R.id.list_messages);
        assertEquals("Hello Raj", ((TextView) row(reopened, 0).findViewById(R.id.message_text)).getText().toString());
    }

    @Test
    public void unreadBadgeCountsIncomingUntilChatOpens() throws Exception {
        Mk_HotChat_ActivityMain main = Robolectric.buildActivity(Mk_HotChat_ActivityMain.class).setup().get();
        // Both pushes share the sender's single room, which gives a badge of 2.
        push("50", "Raj", "Hi");
        push("50", "Raj", "Are you there?");
        RecyclerView recent = (RecyclerView) main.findViewById(R.id.recycler_chat_user);
        ShadowLooper.idleMainLooper();
        TextView badge = (TextView) recent.getChildAt(0).findViewById(R.id.pending_text);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("2", badge.getText().toString());

        // Tapping the card hides the badge at once and starts the chat, whose onCreate clears the
        // stored count.
        recent.getChildAt(0).performClick();
        assertEquals(View.GONE, badge.getVisibility());
        ListView messages = (ListView) openChat(shadowOf(app).getNextStartedActivity()).findViewById(R.id.list_messages);
        // Row 1 is the second incoming message, so it sits on the START side.
        assertEquals(Gravity.START, ((LinearLayout) row(messages, 1)).getGravity() & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK);
        Mk_HotChat_ChatDatabase database = new Mk_HotChat_ChatDatabase(app);
        assertEquals(0, database.getPendingMessage(database.getChatRoomID("50")));

        // Amit's card, with its badge, recycled for Raj's chat that has nothing unread
        push("51", "Amit", "Hi");
        // The first sender's card now has nothing unread, so binding it into the second sender's
        // holder must reset the badge to GONE.
        RecyclerView.ViewHolder amit = recent.findViewHolderForAdapterPosition(1);
        recent.getAdapter().bindViewHolder(amit, 0);
        assertEquals(View.GONE, amit.itemView.findViewById(R.id.pending_text).getVisibility());
    }

    @Test
    public void cancelDeletesTheChatOfItsCard() throws Exception {
        // Three senders give three rooms and three recent cards, in push order 51, 52, 53.
        push("51", "Amit", "Hi");
        push("52", "Bala", "Hi");
        push("53", "Chetan", "Hi");
        RecyclerView recent = (RecyclerView) Robolectric.buildActivity(Mk_HotChat_ActivityMain.class).setup().get()
                .findViewById(R.id.recycler_chat_user);
        ShadowLooper.idleMainLooper();
        // Removing position 0 drops 51; the list then reads 52, 53, so position 1 below is 53 and
        // only 52 is left.
        recent.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cancel_chat_btn).performClick();
        // Advancing the clock lets work that the cancel posts with a delay run before the next
        // click.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        recent.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cancel_chat_btn).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("52"), new Mk_HotChat_ChatDatabase(app).getAllChatRooms());
        assertEquals(Arrays.asList("Bala"), texts(recent, R.id.recent_name));
    }

    @Test
    public void pushReceiverStoresUnreadMessageAndBroadcasts() {
        final List<Intent> broadcasts = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent);
            }
        }, new IntentFilter("pushNotification"));
        push("50", "Raj", "Hi");
        // push idles the looper, so the one broadcast has already been delivered here.
        assertEquals(1, broadcasts.size());
        Mk_HotChat_ChatDatabase database = new Mk_HotChat_ChatDatabase(app);
        assertEquals("Raj", database.getUserDetail("50").getName());
        int room = database.getChatRoomID("50");
        // A pushed message is stored with its flag at 1, so the room counts one unread.
        assertEquals(1, database.getPendingMessage(room));
        Message message = database.RetriveMessages(String.valueOf(room)).get(0);
        assertEquals(Arrays.asList("Hi", "50", "2026-12-16 10:00:00"),
                Arrays.asList(message.getMessage(), message.getSender_id(), message.getCreatedAt()));
        assertTrue(database.isChatRoomCreated("50"));
    }
}
