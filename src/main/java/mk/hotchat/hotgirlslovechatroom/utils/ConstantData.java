/*
 * Holds process-wide mutable strings for the current sender and receiver profile, each starting
 * empty.
 */
package mk.hotchat.hotgirlslovechatroom.utils;

public class ConstantData {

   public static String sender_name="";
    public static  String receiver_name="";
    public static  String receiver_age="";

    public static  String receiver_city="";
    public static  String receiver_gender="";
}
