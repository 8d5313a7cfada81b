/*
 * One chat message as stored in the local database and shown in the chat list: text, room id,
 * sender id, creation time and an unread flag. The room id is the local chat room id kept as a
 * string. The chat screen tells own messages from others by comparing sender_id with the logged-in
 * user's id.
 */
package mk.hotchat.hotgirlslovechatroom.model;

public class Message {
    /**
     * createdAt holds the "yyyy-MM-dd HH:mm:ss" text that the chat screen and the push extras both
     * use.
     */
    private String id, message, room_id, sender_id, createdAt;
    /** 1 while the message is unread, 0 once read or sent by the own user. */
    private int pendingMsg;

    public void setId(String id) {
        this.id = id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getSender_id() {
        return sender_id;
    }

    public void setSender_id(String sender_id) {
        this.sender_id = sender_id;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public int getPendingMsg() {
        return pendingMsg;
    }

    public void setPendingMsg(int pendingMsg) {
        this.pendingMsg = pendingMsg;
    }
}
