/*
 * Profile of a user as the server returns it at login and as the local database stores chat
 * partners: id, name, city, gender and age, all strings. The login screen fills it from the
 * server's user object, and the chat screen and push receiver build one before InsertUser.
 */
package mk.hotchat.hotgirlslovechatroom.model;

public class User {
    private String id, name, city, gender, age;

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
}
