/*
 * Holds fixed sample profiles as public static data. There are ten-slot arrays of names, ids and
 * ages, plus twelve lists of ten ChatBotModel entries: one female and one male list for each of
 * six regions. Every value is a literal built when the class first loads, so all callers read and
 * can change the same shared objects. Within a list, the first argument is one constant shared by
 * all ten entries and by the opposite-gender list of the same region. Ages run from "20" to "29"
 * in order.
 */
package mk.hotchat.hotgirlslovechatroom.model;

import java.util.ArrayList;

public class ChatBotArray {
        /**
         * The name, id and age arrays each hold ten strings, so any index from 0 to 9 is valid in
         * every one. For example, index 2 lines up as "Jacob", id "2", age "22".
         */
        public static String[] male_name={"Aarav","William","Jacob","Aiden","Vivaan","Reyansh","Krish","Ishaan","Michel","James"};
        public static String[] male_user_id={"0","1","2","3","4","5","6","7","8","9"};
        public static String[] age={"25","28","22","38","43","18","26","33","50","31"};
        public static String[] female_name={"Aarushi","Diya","Khushi","Shreya","Tanvi", "Sophie","Jessica","Amelia","Sophia","Daisy"};
        /**
         * Female ids continue from "10" to "19" so they never clash with a male id; female index i
         * has id 10 plus i, so index 3, "Shreya", has "13".
         */
        public static String[] female_user_id={"10","11","12","13","14","15","16","17","18","19"};
        /**
         * Each gender array has a single element, so index 0 is the only valid read. "Male" and
         * "FeMale" differ in case from the "male" and "female" strings in the lists below, so an
         * exact comparison must use the spelling of the source it reads from.
         */
        public static String[] male_gender={"Male"};
        public static String[] female_gender={"FeMale"};

    /**
     * Double-brace initialization: the inner block is an instance initializer of an anonymous
     * ArrayList subclass and adds ten entries when the class loads. The list is public, static and
     * mutable, so an add or remove made anywhere is seen by every reader. Every entry carries
     * "10000000001", which america_male_name also uses.
     */
    public static ArrayList<ChatBotModel> america_femmale_name=new ArrayList<ChatBotModel>(){{
        add(new ChatBotModel("10000000001","Emma","20","female"));
        add(new ChatBotModel("10000000001","Emily","21","female"));
        add(new ChatBotModel("10000000001","Sophia","22","female"));
        add(new ChatBotModel("10000000001","Isabella","23","female"));
        add(new ChatBotModel("10000000001","Olivia","24","female"));
        add(new ChatBotModel("10000000001","Ashley","25","female"));
        add(new ChatBotModel("10000000001","Elizabeth","26","female"));
        add(new ChatBotModel("10000000001","Taylor","27","female"));
        add(new ChatBotModel("10000000001","Alexandra","28","female"));
        add(new ChatBotModel("10000000001","Lily","29","female"));
    }};

    /**
     * Same shape as the America list; every entry shares "10000000002", which india_male_name
     * reuses.
     */
    public static ArrayList<ChatBotModel> india_femmale_name=new ArrayList<ChatBotModel>(){{
        add(new ChatBotModel("10000000002","Aaradhya","20","female"));
        add(new ChatBotModel("10000000002","Aalia","21","female"));
        add(new ChatBotModel("10000000002","Khushi","22","female"));
        add(new ChatBotModel("10000000002","Meera","23","female"));
        add(new ChatBotModel("10000000002","Trisha","24","female"));
        add(new ChatBotModel("10000000002","Anushka","25","female"));
        add(new ChatBotModel("10000000002","Sneha","26","female"));
        add(new ChatBotModel("10000000002","Meghana","27","female"));
        add(new ChatBotModel("10000000002","Divya","28","female"));
        add(new ChatBotModel("10000000002","Nisha","29","female"));
    }};

    /**
     * Every entry carries "10000000003", shared with england_male_name; the age is 20 plus the
     * index, so index 4, "Freya", is "24".
     */
    public static ArrayList<ChatBotModel> england_femmale_name=new ArrayList<ChatBotModel>(){{
        add(new ChatBotModel("10000000003","Jessica","20","female"));
        add(new ChatBotModel("10000000003","Mia","21","female"));
        add(new ChatBotModel("10000000003","Grace","22","female"));
        add(new ChatBotModel("10000000003","Alice","23","female"));
        add(new ChatBotModel("10000000003","Freya","24","female"));
        add(new ChatBotModel("10000000003","Ruby","25","female"));
        add(new ChatBotModel("10000000003","Sienna","26","female"));
        add(new ChatBotModel("10000000003","Millie","27","female"));
        add(new ChatBotModel("10000000003","Darcey","28","female"));
        add(new ChatBotModel("10000000003","Rosie","29","female"));
    }};

    /**
     * Every entry carries "10000000004", the same value germany_male_name uses, with ages "20" to
     * "29" in list order.
     */
    public static ArrayList<ChatBotModel> germany_femmale_name=new ArrayList<ChatBotModel>(){{
        add(new ChatBotModel("10000000004","Hannah","20","female"));
        add(new ChatBotModel("10000000004","Emilia","21","female"));
        add(new ChatBotModel("10000000004","Johanna","22","female"));
        add(new ChatBotModel("10000000004","Lina","23","female"));
        add(new ChatBotModel("10000000004","Anna","24","female"));
        add(new ChatBotModel("10000000004","Amelie","25","female"));
        add(new ChatBotModel("10000000004","Clara","26","female"));
        add(new ChatBotModel("10000000004","Mathilda","27","female"));
        add(new ChatBotModel("10000000004","Frieda","28","female"));
        add(new ChatBotModel("10000000004","Paula","29","female"));
    }};

    /**
     * Every entry carries "10000000005", matching china_male_name; the list keeps the same
     * ten-item, one-year-step layout.
     */
    public static ArrayList<ChatBotModel> china_femmale_name=new ArrayList<ChatBotModel>(){{
        add(new ChatBotModel("10000000005","Chynna","20","female"));
        add(new ChatBotModel("10000000005","Hua","21","female"));
        add(new ChatBotModel("10000000005","Lian","22","female"));
        add(new ChatBotModel("10000000005","Ling","23","female"));
        add(new ChatBotModel("10000000005","Mingmei","24","female"));
        add(new ChatBotModel("10000000005","Nuwa","25","female"));
        add(new ChatBotModel("10000000005","Sying","26","female"));
        add(new ChatBotModel("10000000005","Tao","27","female"));
        add(new ChatBotModel("10000000005","Yang","28","female"));
        add(new ChatBotModel("10000000005","Yenay","29","female"));
    }};

    /**
     * Every entry carries "10000000006", matching africa_male_name. The last argument is "female"
     * for each entry whatever the name, so gender comes from that field, not from the name.
     */
    public static ArrayList<ChatBotModel> africa_femmale_name=new ArrayList<ChatBotModel>(){{
        add(new ChatBotModel("10000000006","Ayana","20","female"));
        add(new ChatBotModel("10000000006","Nelson","21","female"));
        add(new ChatBotModel("10000000006","Shaka","22","female"));
        add(new ChatBotModel("10000000006","Laqueta","23","female"));
        add(new ChatBotModel("10000000006","Shaniqua","24","female"));
        add(new ChatBotModel("10000000006","Charlize","25","female"));
        add(new ChatBotModel("10000000006","Thato","26","female"));
        add(new ChatBotModel("10000000006","Taye","27","female"));
        add(new ChatBotModel("10000000006","Zari","28","female"));
        add(new ChatBotModel("10000000006","Omar","29","female"));
    }};

    /**
     * The male lists mirror the female ones: the same regional first argument and the same ten
     * ages, with only the name and "male" differing. A female and a male entry at the same index
     * in one region therefore share both the first argument and the age.
     */
    public static ArrayList<ChatBotModel> america_male_name=new ArrayList<ChatBotModel>(){{
        add(new ChatBotModel("10000000001","Thomas","20","male"));
        add(new ChatBotModel("10000000001","Matthew","21","male"));
        add(new ChatBotModel("10000000001","Jack","22","male"));
        add(new ChatBotModel("10000000001","Alexander","23","male"));
        add(new ChatBotModel("10000000001","William","24","male"));
        add(new ChatBotModel("10000000001","Ethan","25","male"));
        add(new ChatBotModel("10000000001","Julian","26","male"));
        add(new ChatBotModel("10000000001","James","27","male"));
        add(new ChatBotModel("10000000001","Andrew","28","male"));
        add(new ChatBotModel("10000000001","John","29","male"));
    }};

    /**
     * Every entry carries "10000000002", the India value, with ages rising from "20" at index 0 to
     * "29" at index 9.
     */
    public static ArrayList<ChatBotModel> india_male_name=new ArrayList<ChatBotModel>(){{
        add(new ChatBotModel("10000000002","Aarav","20","male"));
        add(new ChatBotModel("10000000002","Aditya","21","male"));
        add(new ChatBotModel("10000000002","Arjun","22","male"));
        add(new ChatBotModel("10000000002","Arnav","23","male"));
        add(new ChatBotModel("10000000002","Dhruv","24","male"));
        add(new ChatBotModel("10000000002","Akshay","25","male"));
        add(new ChatBotModel("10000000002","Prem","26","male"));
        add(new ChatBotModel("10000000002","Rohit","27","male"));
        add(new ChatBotModel("10000000002","Rajiv","28","male"));
        add(new ChatBotModel("10000000002","Siddharth","29","male"));
    }};

    /**
     * Every entry carries "10000000003", the England value, in the same layout as
     * england_femmale_name.
     */
    public static ArrayList<ChatBotModel> england_male_name=new ArrayList<ChatBotModel>(){{
        add(new ChatBotModel("10000000003","Harrison","20","male"));
        add(new ChatBotModel("10000000003","Jacob","21","male"));
        add(new ChatBotModel("10000000003","Samuel","22","male"));
        add(new ChatBotModel("10000000003","Daniel","23","male"));
        add(new ChatBotModel("10000000003","Jonathan","24","male"));
        add(new ChatBotModel("10000000003","Xander","25","male"));
        add(new ChatBotModel("10000000003","Joseph","26","male"));
        add(new ChatBotModel("10000000003","Simon","27","male"));
        add(new ChatBotModel("10000000003","Winston","28","male"));
        add(new ChatBotModel("10000000003","David","29","male"));
    }};

    /**
     * Every entry carries "10000000004", the Germany value; "Jacob" also appears in
     * england_male_name with a different first argument and age.
     */
    public static ArrayList<ChatBotModel> germany_male_name=new ArrayList<ChatBotModel>(){{
        add(new ChatBotModel("10000000004","Henry","20","male"));
        add(new ChatBotModel("10000000004","Luca","21","male"));
        add(new ChatBotModel("10000000004","Anton","22","male"));
        add(new ChatBotModel("10000000004","Elias","23","male"));
        add(new ChatBotModel("10000000004","Jonas","24","male"));
        add(new ChatBotModel("10000000004","Paul","25","male"));
        add(new ChatBotModel("10000000004","Ben","26","male"));
        add(new ChatBotModel("10000000004","Noah","27","male"));
        add(new ChatBotModel("10000000004","Finn","28","male"));
        add(new ChatBotModel("10000000004","Jacob","29","male"));
    }};

    /**
     * Every entry carries "10000000005", the China value. Names are stored exactly as written,
     * including the extra spaces before or after some of them, so a lookup must match those
     * spaces.
     */
    public static ArrayList<ChatBotModel> china_male_name=new ArrayList<ChatBotModel>(){{
        add(new ChatBotModel("10000000005","Zhang Wei","20","male"));
        add(new ChatBotModel("10000000005","Wang Wei","21","male"));
        add(new ChatBotModel("10000000005","Wang Fang","22","male"));
        add(new ChatBotModel("10000000005","Li Wei ","23","male"));
        add(new ChatBotModel("10000000005","Wang Xiu Ying","24","male"));
        add(new ChatBotModel("10000000005","Li Xiu Ying ","25","male"));
        add(new ChatBotModel("10000000005","Zhang Xiu Ying","26","male"));
        add(new ChatBotModel("10000000005","Zhang Min","27","male"));
        add(new ChatBotModel("10000000005","Wang Yong  ","28","male"));
        add(new ChatBotModel("10000000005"," Li Jie","29","male"));
    }};

    /**
     * Every entry carries "10000000006", the Africa value, and closes the set of twelve lists,
     * each with ten entries.
     */
    public static ArrayList<ChatBotModel> africa_male_name=new ArrayList<ChatBotModel>(){{
        add(new ChatBotModel("10000000006","Anthony","20","male"));
        add(new ChatBotModel("10000000006","Brandon","21","male"));
        add(new ChatBotModel("10000000006","Caleb","22","male"));
        add(new ChatBotModel("10000000006","Cameron","23","male"));
        add(new ChatBotModel("10000000006","Christian","24","male"));
        add(new ChatBotModel("10000000006","Christopher","25","male"));
        add(new ChatBotModel("10000000006","Daniel","26","male"));
        add(new ChatBotModel("10000000006","Elijah","27","male"));
        add(new ChatBotModel("10000000006","Gabriel","28","male"));
        add(new ChatBotModel("10000000006","Jayden","29","male"));
    }};
}
