/*
 * Exercises the local chat database under Robolectric: user rows, chat rooms, messages with their
 * unread state, and the upgrade path. Inserts go through helpers that assert each insert reports
 * success. Lookups are then checked for both present and absent keys.
 */
package mk.hotchat.hotgirlslovechatroom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import mk.hotchat.hotgirlslovechatroom.database.Mk_HotChat_ChatDatabase;
import mk.hotchat.hotgirlslovechatroom.model.ChatRoom;
import mk.hotchat.hotgirlslovechatroom.model.Message;
import mk.hotchat.hotgirlslovechatroom.model.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The room ids expected below, 1 and then 2, rely on each test starting from an empty database.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatDatabaseTest {
    private final Mk_HotChat_ChatDatabase database = new Mk_HotChat_ChatDatabase(RuntimeEnvironment.getApplication());

    private void insertUser(String id, String name) {
        User user = new User();
        user.setId(id);
        user.setName(name);
        user.setCity("Pune");
        user.setGender("male");
        user.setAge("27");
        assertTrue(database.InsertUser(user));
    }

    /**
     * Every message has the same sender, so only the room and the unread flag vary between rows.
     */
    private void insertMessage(int room, String text, int pending) {
        Message message = new Message();
        message.setRoom_id(String.valueOf(room));
        message.setSender_id("50");
        message.setMessage(text);
        message.setCreatedAt("2026-12-16 10:00:00");
        message.setPendingMsg(pending);
        assertTrue(database.InsertMessage(message));
    }

    @Test
    public void usersAndChatRooms() {
        insertUser("50", "Raj");
        insertUser("51", "Amit");
        assertTrue(database.isUserAdded("50"));
        assertFalse(database.isUserAdded("52"));
        ChatRoom raj = database.getUserDetail("50");
        assertEquals(Arrays.asList("50", "Raj", "Pune", "male", "27"),
                Arrays.asList(raj.getId(), raj.getName(), raj.getCity(), raj.getGender(), raj.getAge()));
        // An unknown id gives null rather than an empty profile.
        assertNull(database.getUserDetail("52"));

        database.InsertChatRoom("50");
        database.InsertChatRoom("51");
        assertTrue(database.isChatRoomCreated("51"));
        // Rooms get ids in insertion order, 1 for the first partner and 2 for the second, and an
        // id with no room gives 0 instead of throwing.
        assertEquals(2, database.getChatRoomID("51"));
        assertEquals(0, database.getChatRoomID("52"));
        database.deleteChatRoom("50");
        // Deleting one partner's room leaves only the other partner's id in the list of rooms.
        assertEquals(Arrays.asList("51"), database.getAllChatRooms());

        database.deleteAll();
        assertFalse(database.isUserAdded("50") || database.isUserAdded("51"));
    }

    @Test
    public void messagesOfARoomAndTheirReadState() {
        insertMessage(1, "Hi", 1);
        insertMessage(1, "There", 1);
        insertMessage(2, "Other room", 1);
        List<Message> room1 = database.RetriveMessages("1");
        assertEquals(2, room1.size());
        assertEquals(Arrays.asList("Hi", "1", "50", "2026-12-16 10:00:00"), Arrays.asList(room1.get(0).getMessage(),
                room1.get(0).getRoom_id(), room1.get(0).getSender_id(), room1.get(0).getCreatedAt()));
        // Counts only flagged messages of room 1: two here, while the one in room 2 is left out.
        assertEquals(2, database.getPendingMessage(1));

        // Clearing room 1 leaves room 2's single unread message counted.
        database.updatePendingMessage(1);
        assertEquals(0, database.getPendingMessage(1));
        assertEquals(1, database.getPendingMessage(2));
    }

    @Test
    public void upgradeStartsOverWithEmptyTables() {
        insertUser("50", "Raj");
        // A second helper upgrading the same open database wipes the rows; the reinsert that
        // follows shows the tables exist again afterwards.
        new Mk_HotChat_ChatDatabase(RuntimeEnvironment.getApplication()).onUpgrade(database.getWritableDatabase(), 1, 2);
        assertFalse(database.isUserAdded("50"));
        insertUser("50", "Raj");
    }
}
