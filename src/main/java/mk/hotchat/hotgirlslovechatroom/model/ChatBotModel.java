package mk.hotchat.hotgirlslovechatroom.model;

/**
 * A chat bot profile that the main screen lists beside the users of the own city.
 */
public class ChatBotModel {
    private final String userID, userName, userAge, userGender;

    public ChatBotModel(String userID, String userName, String userAge, String userGender) {
        this.userID = userID;
        this.userName = userName;
        this.userAge = userAge;
        this.userGender = userGender;
    }

    public String getUserID() {
        return userID;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserAge() {
        return userAge;
    }

    public String getUserGender() {
        return userGender;
    }
}
