/*
 * Carries one chat partner's profile, the last message with its timestamp and an unread count for
 * the main screen's lists. Being Serializable lets the chat screen receive it as the receiver_data
 * extra, and it copies name, city, gender and age from it into a new local user. In the tests,
 * getUserDetail returns one of these with id and profile fields filled, or null for an unknown id.
 */
package mk.hotchat.hotgirlslovechatroom.model;

import java.io.Serializable;

/**
 * A user that can be chatted with, as listed on the main screen; Serializable so that it can go
 * into an Intent.
 */
public class ChatRoom implements Serializable {
    /**
     * Age is a string like the other profile fields, matching how the server and the database pass
     * it.
     */
    private String id, name, city, gender, age, lastMessage, timestamp;
    private int unreadCount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Drives the unread badge on a recent-chat card.
     */
    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }
}
