/*
 * Holds the chat server URLs as string constants. Each endpoint is BASE_URL with a path appended,
 * and four of the paths contain the literal token _ID_ as one segment.
 */
package mk.hotchat.hotgirlslovechatroom.app;

public class EndPoints {
    public static final String BASE_URL = "https://chatserver.example/hot_girls_chat_room/gcm_chat/v1/";

    public static final String LOGIN = BASE_URL + "/user/login";
    public static final String USER_DELETE = BASE_URL + "/user/delete";
    public static final String USER = BASE_URL + "/user/_ID_";
    public static final String USER_BY_CITY = BASE_URL + "/by_city/_ID_";
    public static final String CHAT_ROOMS = BASE_URL + "/chat_rooms";
    public static final String CHAT_THREAD = BASE_URL + "/chat_rooms/_ID_";
    public static final String CHAT_ROOM_MESSAGE = BASE_URL + "/users/_ID_/message";
}
