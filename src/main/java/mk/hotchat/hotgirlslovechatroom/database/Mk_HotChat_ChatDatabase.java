/*
 * Keeps a local SQLite store of chat partners, the chat rooms opened with them and the messages in
 * those rooms, all through one SQLiteOpenHelper. Partners are keyed by their server id in
 * OPPOSITE_ID. A room row links a local auto-numbered room id to that partner id. Messages carry
 * the room id and a pending flag that getPendingMessage counts and updatePendingMessage resets.
 * Each method fetches a readable or writable handle into the shared db field before it queries.
 * Callers get the room id from getChatRoomID and pass it to the message methods.
 */
package mk.hotchat.hotgirlslovechatroom.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

import mk.hotchat.hotgirlslovechatroom.model.ChatRoom;
import mk.hotchat.hotgirlslovechatroom.model.Message;
import mk.hotchat.hotgirlslovechatroom.model.User;
import mk.hotchat.hotgirlslovechatroom.utils.UtilMethods;

public class Mk_HotChat_ChatDatabase extends SQLiteOpenHelper {

    private static final String TAG = "database123_";
    /**
     * Shared handle, reassigned at the start of every query method and by onCreate. It is not a
     * connection kept open between calls, since several methods close it after use.
     */
    private SQLiteDatabase db;
    private static final String DATABASE_NAME = "DatingChatNew";
    private static final int DATABASE_VERSION = 1;
    private static final String OPPOSITE_TABLE_NAME = "OppositeTable";
    private static final String COLUMN_DEFAULT_ID = "OPPOSITE_DEFAULT_ID";
    private static final String COLUMN_OPPOSITE_ID = "OPPOSITE_ID";
    private static final String COLUMN_OPPOSITE_NAME = "OPPOSITE_NAME";
    private static final String COLUMN_OPPOSITE_CITY = "OPPOSITE_CITY";
    private static final String COLUMN_OPPOSITE_GENDER = "OPPOSITE_GENDER";
    private static final String COLUMN_OPPOSITE_AGE = "OPPOSITE_AGE";

    private static final String CHAT_ROOM_TABLE_NAME = "CHAT_ROOM_TABLE";
    private static final String COLUMN_CHAT_ROOM_ID = "CHAT_ROOM_ID";
    private static final String COLUMN_CHAT_ROOM_OPPOSITE_ID = "CHAT_ROOM_OPPOSITE_ID";

    private static final String MESSAGE_TABLE_NAME = "MESSAGE_TABLE";
    private static final String COLUMN_MESSAGE_ID = "MESSAGE_ID";
    private static final String COLUMN_ROOM_ID = "ROOM_ID";
    private static final String COLUMN_MESSAGE = "MESSAGE";
    private static final String COLUMN_SENDER_ID = "SENDER_ID";
    private static final String COLUMN_CREATED_AT = "CREATED_AT";
    /**
     * Flag column: getPendingMessage counts rows holding 1, and updatePendingMessage sets them
     * back to 0.
     */
    private static final String COLUMN_PENDING_MSG = "PENDING_MSG";
    private Context context;

    /**
     * Partner table. COLUMN_DEFAULT_ID is the local row key, but the lookups in this class go by
     * OPPOSITE_ID, which has no unique constraint, so the same partner can be stored twice.
     */
    private String USER_TABLE = "create table " + OPPOSITE_TABLE_NAME + "(" +
            COLUMN_DEFAULT_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            COLUMN_OPPOSITE_ID + " TEXT," +
            COLUMN_OPPOSITE_NAME + " TEXT," +
            COLUMN_OPPOSITE_CITY + " TEXT," +
            COLUMN_OPPOSITE_GENDER + " TEXT," +
            COLUMN_OPPOSITE_AGE + " TEXT" + ")";

    /**
     * Room table with one auto-numbered CHAT_ROOM_ID per row, tied to a partner id. SQLite
     * enforces the declared ON DELETE CASCADE only on connections where foreign_keys is on.
     */
    private String CHAT_ROOM_TABLE = "create table " + CHAT_ROOM_TABLE_NAME + "(" +
            COLUMN_CHAT_ROOM_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            COLUMN_CHAT_ROOM_OPPOSITE_ID + " TEXT, " +
            "FOREIGN KEY(" + COLUMN_CHAT_ROOM_OPPOSITE_ID + ") REFERENCES " +
            OPPOSITE_TABLE_NAME + "(" + COLUMN_OPPOSITE_ID + ") ON DELETE CASCADE)";

    /**
     * ROOM_ID is declared TEXT but holds the integer room id. RetriveMessages binds it as a string
     * argument, while the pending-message methods write it into the WHERE clause as a bare number.
     */
    private String MESSAGE_TABLE = "create table " + MESSAGE_TABLE_NAME + "(" +
            COLUMN_MESSAGE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            COLUMN_MESSAGE + " TEXT," +
            COLUMN_ROOM_ID + " TEXT," +
            COLUMN_SENDER_ID + " TEXT," +
            COLUMN_CREATED_AT + " TEXT," +
            COLUMN_PENDING_MSG + " INTEGER DEFAULT 0, " +
            "FOREIGN KEY(" + COLUMN_ROOM_ID + ") REFERENCES " +
            CHAT_ROOM_TABLE_NAME + "(" + COLUMN_CHAT_ROOM_ID + ") ON DELETE CASCADE)";

    public Mk_HotChat_ChatDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;

    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        db.execSQL("PRAGMA foreign_keys=ON;");
        db.execSQL(USER_TABLE);
        db.execSQL(CHAT_ROOM_TABLE);
        db.execSQL(MESSAGE_TABLE);

        this.db = db;
    }

    /**
     * Runs when DATABASE_VERSION is raised above the version stored on the device. Every table is
     * dropped and rebuilt, so all stored partners, rooms and messages are lost.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion,
                          int newVersion) {

        String query = "DROP TABLE IF EXISTS " + OPPOSITE_TABLE_NAME;
        String query1 = "DROP TABLE IF EXISTS " + CHAT_ROOM_TABLE_NAME;
        String query2 = "DROP TABLE IF EXISTS " + MESSAGE_TABLE_NAME;

        // Foreign keys are switched off so dropping the parent tables does not run constraint or
        // cascade actions against the child tables. The onCreate call below switches them back on.
        sqLiteDatabase.execSQL("PRAGMA foreign_keys=OFF;");

        sqLiteDatabase.execSQL(query);
        sqLiteDatabase.execSQL(query1);
        sqLiteDatabase.execSQL(query2);
        this.onCreate(sqLiteDatabase);
    }

    public boolean isUserAdded(String id) {
        db = getReadableDatabase();
        // The query is distinct on the row key, so the count equals the number of stored rows for
        // this partner id, and any count above zero means the partner is added.
        Cursor cursor = db.query(true, OPPOSITE_TABLE_NAME, new String[]{COLUMN_DEFAULT_ID}, COLUMN_OPPOSITE_ID + "=?", new String[]{id}, null, null, null, null);
        Log.d(TAG + "isUserAdded_count", String.valueOf(cursor.getCount()));
        boolean added = cursor.getCount() > 0;
        cursor.close();
        return added;
    }


    /**
     * Returns false only when SQLiteDatabase.insert reports -1 for a failed insert. Nothing checks
     * for an existing row, so a repeated call adds a second row for the same partner.
     */
    public boolean InsertUser(User user) {
        db = getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(COLUMN_OPPOSITE_ID, user.getId());
        values.put(COLUMN_OPPOSITE_NAME, user.getName());
        values.put(COLUMN_OPPOSITE_GENDER, user.getGender());
        values.put(COLUMN_OPPOSITE_CITY, user.getCity());
        values.put(COLUMN_OPPOSITE_AGE, user.getAge());
        Log.d(TAG + "InsertUser", "InsertData");
        // Insert the new row, returning the primary key value of the new row
        long res = db.insert(OPPOSITE_TABLE_NAME, null, values);
        // The handle is closed after the write. The next method reopens it through
        // getWritableDatabase or getReadableDatabase.
        db.close();
        return res != -1L;
    }

    /**
     * Builds a ChatRoom from the partner columns rather than from the room table. It returns null
     * when no row matches, and when several rows match, the loop overwrites the object so the last
     * row read wins.
     */
    public ChatRoom getUserDetail(String opposite_id) {
        ChatRoom chatRoom = null;
        db = getReadableDatabase();
        Cursor cursor = db.query(true, OPPOSITE_TABLE_NAME, new String[]{
                        COLUMN_OPPOSITE_ID,
                        COLUMN_OPPOSITE_CITY,
                        COLUMN_OPPOSITE_GENDER,
                        COLUMN_OPPOSITE_NAME,
                        COLUMN_OPPOSITE_AGE
                }, COLUMN_OPPOSITE_ID + "=?",
                new String[]{opposite_id}, null, null, null, null);
        UtilMethods.LogMethod("chatroom123_count", String.valueOf(cursor.getCount()));
        if (cursor.getCount() > 0) {
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToNext();
                chatRoom = new ChatRoom();
                chatRoom.setId(cursor.getString(cursor.getColumnIndex(COLUMN_OPPOSITE_ID)));
                chatRoom.setName(cursor.getString(cursor.getColumnIndex(COLUMN_OPPOSITE_NAME)));
                chatRoom.setCity(cursor.getString(cursor.getColumnIndex(COLUMN_OPPOSITE_CITY)));
                chatRoom.setAge(cursor.getString(cursor.getColumnIndex(COLUMN_OPPOSITE_AGE)));
                chatRoom.setGender(cursor.getString(cursor.getColumnIndex(COLUMN_OPPOSITE_GENDER)));
            }
        }
        cursor.close();
        return chatRoom;
    }

    /**
     * Removes every partner row. This statement does not name the room or message tables.
     */
    public void deleteAll() {
        db = getWritableDatabase();
        db.delete(OPPOSITE_TABLE_NAME, null, null);
    }

    public boolean isChatRoomCreated(String opposite_id) {
        db = getReadableDatabase();
        Cursor cursor = db.query(true, CHAT_ROOM_TABLE_NAME,
                new String[]{COLUMN_CHAT_ROOM_ID},
                COLUMN_CHAT_ROOM_OPPOSITE_ID + "=?", new String[]{
                        opposite_id
                }, null, null, null, null);

        Log.d(TAG + "isChatRoomCreated", String.valueOf(cursor.getCount()));
        boolean created = cursor.getCount() > 0;
        cursor.close();
        return created;
    }

    /**
     * Stores only the partner id, and AUTOINCREMENT assigns CHAT_ROOM_ID. Without a prior
     * isChatRoomCreated check, a second room row for the same partner can be added.
     */
    public boolean InsertChatRoom(String opposite_id) {
        db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COLUMN_CHAT_ROOM_OPPOSITE_ID, opposite_id);
        Log.d(TAG + "InsertChatRoom", "InsertChatRoom");
        // Insert the new row, returning the primary key value of the new row
        long res = db.insert(CHAT_ROOM_TABLE_NAME, null, values);
        db.close();
        return res != -1L;
    }

    /**
     * Returns 0 when the partner has no room; AUTOINCREMENT keys start at 1, so 0 is never a real
     * room id. With several rows for one partner, the last row read is returned.
     */
    public int getChatRoomID(String opposite_id) {
        int chatRoomId = 0;
        db = getReadableDatabase();
        Cursor cursor = db.query(true, CHAT_ROOM_TABLE_NAME,
                new String[]{COLUMN_CHAT_ROOM_ID},
                COLUMN_CHAT_ROOM_OPPOSITE_ID + "=?", new String[]{
                        opposite_id
                }, null, null, null, null);

        if (cursor.getCount() > 0) {
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToNext();
                chatRoomId = cursor.getInt(cursor.getColumnIndex(COLUMN_CHAT_ROOM_ID));
            }
        }
        cursor.close();
        return chatRoomId;
    }

    public ArrayList<String> getAllChatRooms() {
        ArrayList<String> res = new ArrayList<>();
        db = getReadableDatabase();
        // DISTINCT on the partner column lists each partner once, even when several room rows
        // point at it.
        Cursor cursor = db.query(true, CHAT_ROOM_TABLE_NAME,
                new String[]{COLUMN_CHAT_ROOM_OPPOSITE_ID},
                null, null, null, null, null, null);

        if (cursor.getCount() > 0) {
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToNext();
                String OppositeId = cursor.getString(cursor.getColumnIndex(COLUMN_CHAT_ROOM_OPPOSITE_ID));
                res.add(OppositeId);
            }
        }
        cursor.close();
        return res;
    }

    /**
     * Deletes by partner id, not by room id, so every room row for that partner is removed.
     */
    public void deleteChatRoom(String id) {
        db = getWritableDatabase();
        db.delete(CHAT_ROOM_TABLE_NAME, COLUMN_CHAT_ROOM_OPPOSITE_ID + "=?", new String[]{id});
    }


    public boolean InsertMessage(Message message) {
        db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COLUMN_MESSAGE, message.getMessage());
        values.put(COLUMN_ROOM_ID, message.getRoom_id());
        values.put(COLUMN_SENDER_ID, message.getSender_id());
        values.put(COLUMN_CREATED_AT, message.getCreatedAt());
        // The pending flag is always written from the message, so the column's DEFAULT 0 never
        // applies to rows inserted here.
        values.put(COLUMN_PENDING_MSG, message.getPendingMsg());
        Log.d(TAG + "InsertMessage", "InsertMessage");
        // Insert the new row, returning the primary key value of the new row
        long res = db.insert(MESSAGE_TABLE_NAME, null, values);
        db.close();
        return res != -1L;
    }

    public ArrayList<Message> RetriveMessages(String id) {
        ArrayList<Message> res = new ArrayList<>();
        db = getReadableDatabase();
        // PENDING_MSG is not selected, so the returned messages do not carry the flag, and with no
        // ORDER BY the row order is whatever SQLite yields. Including MESSAGE_ID makes every row
        // distinct, so DISTINCT drops nothing.
        Cursor cursor = db.query(true, MESSAGE_TABLE_NAME, new String[]{
                        COLUMN_MESSAGE_ID,
                        COLUMN_MESSAGE,
                        COLUMN_ROOM_ID,
                        COLUMN_SENDER_ID,
                        COLUMN_CREATED_AT
                }, COLUMN_ROOM_ID + "=?",
                new String[]{id}, null, null, null, null);

        Log.d("Message_count_123", String.valueOf(cursor.getCount()));

        if (cursor.getCount() > 0) {
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToNext();
                Message message = new Message();
                message.setId(cursor.getString(cursor.getColumnIndex(COLUMN_MESSAGE_ID)));
                message.setCreatedAt(cursor.getString(cursor.getColumnIndex(COLUMN_CREATED_AT)));
                message.setRoom_id(cursor.getString(cursor.getColumnIndex(COLUMN_ROOM_ID)));
                message.setSender_id(cursor.getString(cursor.getColumnIndex(COLUMN_SENDER_ID)));
                message.setMessage(cursor.getString(cursor.getColumnIndex(COLUMN_MESSAGE)));
                res.add(message);
            }
        }
        cursor.close();
        db.close();

        return res;
    }

    /**
     * Counts the messages in one room whose flag is exactly 1. For flags 1, 0, 1 the result is 2,
     * and a room with no messages gives 0.
     */
    public int getPendingMessage(int chat_room_id) {
        int pendingCount = 0;
        db = getReadableDatabase();
        Cursor cursor = db.query(false, MESSAGE_TABLE_NAME,
                new String[]{COLUMN_PENDING_MSG},
                COLUMN_ROOM_ID + "=" + chat_room_id, null, null, null, null, null);
        UtilMethods.LogMethod("pending123_total", String.valueOf(cursor.getCount()));
        if (cursor.getCount() > 0) {
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToNext();
                int temp = cursor.getInt(cursor.getColumnIndex(COLUMN_PENDING_MSG));
                UtilMethods.LogMethod("pending123_temp", String.valueOf(temp));
                if (temp == 1) {
                    pendingCount++;
                    UtilMethods.LogMethod("pending123_nm", String.valueOf(pendingCount));

                }
            }
        }
        cursor.close();

        return pendingCount;
    }

    /**
     * Sets the flag to 0 on every message in the room, so a getPendingMessage call right after it
     * returns 0. update returns the number of rows changed, so the result is also true when the
     * room has no messages.
     */
    public boolean updatePendingMessage(int room_id) {
        db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COLUMN_PENDING_MSG, 0);
        Log.d(TAG + "updatePendingMessage", "updatePendingMessage");
        long res = db.update(MESSAGE_TABLE_NAME, values, COLUMN_ROOM_ID + "=" + room_id, null);
        db.close();
        return res != -1L;
    }


}
