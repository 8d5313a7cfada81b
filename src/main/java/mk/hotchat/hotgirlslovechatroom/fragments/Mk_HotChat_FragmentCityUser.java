/*
 * Lists the users registered in the signed-in user's own city and a horizontal strip of recent
 * local chats. onCreateView fills the profile header from the stored user, then fetchUser makes a
 * GET request by city. The response is parsed into the shared chatRoomArrayList, six chat bots of
 * the opposite gender are appended, and each row's topic is subscribed. A swipe replaces the list
 * and adapter, then fetchUserSwipe repeats the request. recentChat rebuilds the strip from the
 * local chat database on every resume and on each "pushNotification" local broadcast. DeleteUser
 * deletes the account on the server and, on success, wipes local state and opens the login screen.
 */
package mk.hotchat.hotgirlslovechatroom.fragments;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import mk.hotchat.hotgirlslovechatroom.R;
import mk.hotchat.hotgirlslovechatroom.activity.Mk_HotChat_ActivityLogin;
import mk.hotchat.hotgirlslovechatroom.adapter.CityUserAdapter;
import mk.hotchat.hotgirlslovechatroom.adapter.Mk_HotChat_AdapterRecentChat;
import mk.hotchat.hotgirlslovechatroom.app.MyApplication;
import mk.hotchat.hotgirlslovechatroom.database.Mk_HotChat_ChatDatabase;
import mk.hotchat.hotgirlslovechatroom.gcm.GcmIntentService;
import mk.hotchat.hotgirlslovechatroom.model.ChatBotArray;
import mk.hotchat.hotgirlslovechatroom.model.ChatBotModel;
import mk.hotchat.hotgirlslovechatroom.model.ChatRoom;
import mk.hotchat.hotgirlslovechatroom.utils.ConstantData;
import mk.hotchat.hotgirlslovechatroom.utils.UtilMethods;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment showing users from the same city, with a recent-chat strip and a logout action that
 * also deletes the account.
 */
public class Mk_HotChat_FragmentCityUser extends Fragment {

    // LogCat tag
    private String TAG = Mk_HotChat_FragmentCityUser.class.getSimpleName()+"123_";

    private Context mContext;
    /**
     * Adapter for recyclerView. It is built over chatRoomArrayList, so the two are replaced
     * together whenever the list is reset.
     */
    private CityUserAdapter mAdapter;
    /**
     * Rows of the city list: users from the server in reverse response order, minus the signed-in
     * user, followed by six bots. The fetch callbacks append to it and subscribeToAllTopics reads
     * it.
     */
    private ArrayList<ChatRoom> chatRoomArrayList;
    private RecyclerView recyclerView,recyclerView_chat;
    private TextView no_data_text,popup_text;
    /**
     * Profile values from the stored user, read once in onCreateView. selfCity must be non-null
     * before either fetch runs, because the fetch calls toUpperCase on it.
     */
    private String selfGender,selfUserId,selfCity;
    private ImageView self_user_profile;
    private ProgressBar progressBar;
    private TextView self_user_name,self_user_city,self_user_age;
    /**
     * Created just before each DeleteUser call. Both DeleteUser callbacks dismiss it, so
     * DeleteUser must never run without first setting this dialog.
     */
    private ProgressDialog progressDialog;
    /**
     * Refreshes the recent-chat strip on a "pushNotification" local broadcast. It is registered in
     * onResume and unregistered in onPause, so it only fires while the fragment is resumed.
     */
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    SwipeRefreshLayout swipeRefreshLayout;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without attaching to container, because the fragment framework attaches the
        // returned view itself.
        View v=inflater.inflate(R.layout.mk_hotchat_fragment_city_user, container, false);
        mContext=getActivity();
        recyclerView=v.findViewById(R.id.recycler_city_user);
        recyclerView_chat=v.findViewById(R.id.recycler_chat_user);
        no_data_text=v.findViewById(R.id.no_data_text);
        progressBar=v.findViewById(R.id.progressBar);
        self_user_name=v.findViewById(R.id.user_name_chatRoom);
        self_user_city=v.findViewById(R.id.user_city_chatRoom);
        self_user_age=v.findViewById(R.id.user_age_chatRoom);
        self_user_profile=v.findViewById(R.id.user_profile_image);
        swipeRefreshLayout=v.findViewById(R.id.swipeRefreshLayout);
        chatRoomArrayList=new ArrayList<>();
        // The adapter shares this list instance, so later adds become visible only after
        // notifyDataSetChanged.
        mAdapter=new CityUserAdapter(mContext,chatRoomArrayList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);

        // The stored user is fetched again for each field; these reads assume a user is already
        // saved in preferences.
        selfGender= MyApplication.getInstance().getPrefManager().getUser().getGender();
        selfUserId= MyApplication.getInstance().getPrefManager().getUser().getId();
        selfCity= MyApplication.getInstance().getPrefManager().getUser().getCity();

        // Case-insensitive match for the avatar: "Male" or "MALE" gets the man image, while null
        // or any other value gets the woman image.
        if(selfGender !=null && selfGender.equalsIgnoreCase("male"))
        {
            self_user_profile.setImageResource(R.drawable.man_02);
        }
        else {
            self_user_profile.setImageResource(R.drawable.woman_02);
        }
        self_user_name.setText(MyApplication.getInstance().getPrefManager().getUser().getName());
        // Stores the name in a static field of ConstantData, where other code can read it as the
        // sender name.
        ConstantData.sender_name=MyApplication.getInstance().getPrefManager().getUser().getName();
        self_user_city.setText(selfCity);
        // Age is shown with a suffix, so a stored age of 24 displays as "24 years old".
        self_user_age.setText(MyApplication.getInstance().getPrefManager().getUser().getAge()+" years old");

        popup_text=v.findViewById(R.id.popup_ment);


        // Tapping this text logs out directly, taking the same DeleteUser path as the logout item
        // in popup_event.
        popup_text.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                progressDialog = new ProgressDialog(getActivity());
                // Showing progress dialog
                progressDialog.setIndeterminate(true);
                progressDialog.setMessage("Logging out");
                progressDialog.setCancelable(false);
                progressDialog.show();
                // Called only after progressDialog is assigned, because both DeleteUser callbacks
                // dismiss it.
                DeleteUser();
            }
        });

        Log.e("111111111111111","..................................");
        // Starts the asynchronous city request. The list stays empty until its response arrives on
        // the main thread.
        fetchUser();
        Log.e("22222222222","..................................");

        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // checking for type intent filter
                if (intent.getAction().equals("pushNotification")) {
                    // Only the "pushNotification" action leads to a refresh. The IntentFilter in
                    // onResume lets through nothing else, and the check here keeps that rule if
                    // the filter is widened.
                    Log.e("3333333333333333","..................................");
                    recentChat();

                }
            }
        };

        // A pull-to-refresh starts from an empty list and adapter, so rows from the earlier fetch
        // are not listed twice.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The field is reassigned rather than cleared, so the old adapter keeps its old
                // list, and the new adapter is installed before the fetch fills this list.
                chatRoomArrayList = new ArrayList<>();
                mAdapter = new CityUserAdapter(mContext, chatRoomArrayList);
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(mAdapter);
                // Unlike fetchUser, this variant ends the swipe spinner in both callbacks.
                fetchUserSwipe();
            }
        });

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The layout manager is set before recentChat installs an adapter, because a RecyclerView
        // lays out no rows without one. HORIZONTAL makes the recent chats scroll sideways.
        recyclerView_chat.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false));
        // Paired with the unregister in onPause, so every register in a resume cycle has a
        // matching unregister.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("pushNotification"));
        // Runs on each resume, so counts changed while the fragment was paused show up without a
        // broadcast.
        recentChat();

    }
    @Override
    public void onPause() {
        // Unregisters before super.onPause, so no broadcast can reach the receiver once the
        // fragment stops being active.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mRegistrationBroadcastReceiver);
        super.onPause();
    }






    /**
     * fetching the users of the own city by making http request
     */
    private void fetchUser() {
        // The GET response listener hides this bar again. The error listener hides it too.
        progressBar.setVisibility(View.VISIBLE);
        String url ="https://chatserver.example/hot_girls_chat_room/gcm_chat/v1//by_city/_ID_";
        // Fills the _ID_ placeholder with the upper-cased, URI-encoded city. For example "New
        // York" becomes "NEW YORK" and then "NEW%20YORK".
        url=url.replace("_ID_",Uri.encode(selfCity.toUpperCase()));
        Log.e("url231_",url);
        // Volley runs both listeners on the main thread, so they may touch views and the shared
        // list directly.
        StringRequest strReq = new StringRequest(Request.Method.GET,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e(TAG, "response: " + response);
                  // Hidden before parsing, so the bar also goes away when the JSON turns out to be
                  // malformed.
                  progressBar.setVisibility(View.GONE);
                try {
                    JSONObject obj = new JSONObject(response);

                    // check for error
                    if (!obj.getBoolean("error")) {
                        // Expects {"error":false,"users":[...]}. A missing key or wrong type
                        // throws JSONException and jumps to the catch.
                        JSONArray usersArray = obj.getJSONArray("users");
                        if (usersArray.length()>0) {

                            // Walks the array from the end, so the list order is reversed: server
                            // users [A,B,C] become rows C,B,A.
                            for (int i = usersArray.length()-1; i >=0 ; i--) {
                                JSONObject chatRoomsObj = (JSONObject) usersArray.get(i);

                                ChatRoom cr = new ChatRoom();
                                cr.setId(chatRoomsObj.getString("user_id"));
                                cr.setName(chatRoomsObj.getString("name"));
                                cr.setCity(chatRoomsObj.getString("city"));
                                cr.setGender(chatRoomsObj.getString("gender"));
                                cr.setAge(chatRoomsObj.getString("age"));
                                cr.setLastMessage("");
                                cr.setUnreadCount(0);
                                cr.setTimestamp(chatRoomsObj.getString("created_at"));

                                // Case-insensitive id match that keeps the signed-in user out of
                                // the list. Every other user is added, even one whose id is
                                // already in the list.
                                if(!cr.getId().equalsIgnoreCase(selfUserId))
                                {
                                    chatRoomArrayList.add(cr);
                                }

                            }
                            Log.d("url231_chatRoomArrayList",String.valueOf(chatRoomArrayList.size()));
                            // Shows the list whenever the server returned at least one user, even
                            // if that user was only the signed-in user.
                            no_data_text.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                        }
                        else {
                            // With no users the list is hidden and the empty message is shown,
                            // although the bots are still added to the hidden list just below.
                            no_data_text.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }

                        // Bots are appended only on a successful response, after the real users,
                        // so they always sit at the end of the list.
                        chatBotArray();
                    }
                    else {
                        // error in fetching users
                        Toast.makeText(mContext, "" + obj.getString("message"), Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    // On a parse error the rows added so far stay, and the adapter refresh and
                    // topic subscriptions below still run on them.
                    Log.e(TAG, "json parsing error: " + e.getMessage());
                    Toast.makeText(mContext, "Json parse error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }

                // Runs on every response path, including the server-error and parse-error
                // branches, so the adapter always matches the list.
                mAdapter.notifyDataSetChanged();

                // subscribing to all chat room topics
                subscribeToAllTopics();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "error:-------------->" + error.getMessage());
                progressBar.setVisibility(View.GONE);
                Toast.makeText(mContext, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        // Adding request to volley request queue
        MyApplication.getInstance().addToRequestQueue(strReq);
    }

    /**
     * Same request and parsing as fetchUser, but it touches no progress bar on success and stops
     * the swipe spinner when it finishes. The caller must already have reset the list and adapter.
     */
    private void fetchUserSwipe() {

        String url ="https://chatserver.example/hot_girls_chat_room/gcm_chat/v1//by_city/_ID_";
        url=url.replace("_ID_",Uri.encode(selfCity.toUpperCase()));
        Log.e("url231_",url);
        StringRequest strReq = new StringRequest(Request.Method.GET,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e(TAG, "response: " + response);
                // Parses the same shape as fetchUser, {"error":false,"users":[...]}, with the same
                // reversed order and the same exclusion of the signed-in user.
                try {
                    JSONObject obj = new JSONObject(response);

                    // check for error
                    if (!obj.getBoolean("error")) {
                        JSONArray usersArray = obj.getJSONArray("users");
                        if (usersArray.length()>0) {

                            for (int i = usersArray.length()-1; i >=0 ; i--){
                                JSONObject chatRoomsObj = (JSONObject) usersArray.get(i);

                                ChatRoom cr = new ChatRoom();
                                cr.setId(chatRoomsObj.getString("user_id"));
                                cr.setName(chatRoomsObj.getString("name"));
                                cr.setCity(chatRoomsObj.getString("city"));
                                cr.setGender(chatRoomsObj.getString("gender"));
                                cr.setAge(chatRoomsObj.getString("age"));
                                cr.setLastMessage("");
                                cr.setUnreadCount(0);
                                cr.setTimestamp(chatRoomsObj.getString("created_at"));

                                if(!cr.getId().equalsIgnoreCase(selfUserId))
                                {
                                    chatRoomArrayList.add(cr);
                                }

                            }
                            Log.d("url231_chatRoomArrayList",String.valueOf(chatRoomArrayList.size()));
                            no_data_text.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                        }

                        else {

                            // When no users come back, this path still shows the list and hides
                            // the empty message, so the bots appended next stay visible.
                            no_data_text.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                        }
                        // Bots are added after every successful response, so each swipe yields a
                        // fresh random set of six at the end of the list.
                        chatBotArray();
                    }
                    else {
                        // error in fetching users
                        Toast.makeText(mContext, "" + obj.getString("message"), Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    Log.e(TAG, "json parsing error: " + e.getMessage());
                    Toast.makeText(mContext, "Json parse error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
                // Refreshes the adapter that onRefresh installed, since that adapter is the one
                // that owns this list.
                mAdapter.notifyDataSetChanged();

                // subscribing to all chat room topics
                subscribeToAllTopics();
                // Set last so the spinner stays up until rows and subscriptions are done. The
                // error listener below clears it as well.
                swipeRefreshLayout.setRefreshing(false);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                progressBar.setVisibility(View.GONE);
                // Stops the swipe spinner when the request fails, so it does not spin forever.
                swipeRefreshLayout.setRefreshing(false);

                Toast.makeText(mContext, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        // Adding request to volley request queue
        MyApplication.getInstance().addToRequestQueue(strReq);
    }



    // subscribing to all chat room topics
    // each topic name starts with `topic_` followed by the ID of the chat room
    // Ex: topic_1, topic_2
    private void subscribeToAllTopics() {
        // Starts one service call per row, including the appended bots, because chatBotArray runs
        // before this loop. A refresh subscribes to every topic again.
        for (ChatRoom cr : chatRoomArrayList) {

            // Each topic goes to GcmIntentService as an explicit intent with key "subscribe". For
            // a row with id 7 the topic is "topic_7".
            Intent intent = new Intent(mContext, GcmIntentService.class);
            intent.putExtra("key", "subscribe");
            intent.putExtra("topic", "topic_" + cr.getId());
            mContext.startService(intent);
        }
    }
    /**
     * Rebuilds the recent-chat strip from the local database: one entry per stored chat room that
     * still has user details, each carrying its pending-message count as the unread count.
     */
    public void recentChat() {

        Log.d("pending123_pending","recentChat");
        ArrayList<ChatRoom> recent_chat_list = new ArrayList<ChatRoom>();
        // Opened with getActivity(), so it must run while the fragment is attached. onResume and
        // the receiver, which is only registered while resumed, both satisfy this.
        Mk_HotChat_ChatDatabase database = new Mk_HotChat_ChatDatabase(getActivity());
        ArrayList<String >allChatRoom=database.getAllChatRooms();
        UtilMethods.LogMethod("pending123_allChatRoom",String.valueOf(allChatRoom.size()));
        // With no stored rooms, nothing is made visible and the strip gets an empty adapter.
        if(allChatRoom.size()>0) {
            recyclerView_chat.setVisibility(View.VISIBLE);

            for (int i = 0; i < allChatRoom.size(); i++) {

                UtilMethods.LogMethod("chatroom123_allChatRoom",String.valueOf(allChatRoom.get(i)));
                // Rooms without stored user details are skipped, so the strip can hold fewer
                // entries than getAllChatRooms returned.
                if(database.getUserDetail(allChatRoom.get(i))!=null)
                {
                    UtilMethods.LogMethod("chatroom123_ifff","ifff");
                    // The room key is turned into a numeric id because pending messages are
                    // counted per id. The count becomes the badge, so 3 pending messages show as
                    // an unread count of 3.
                    int chat_room_id=database.getChatRoomID(allChatRoom.get(i));
                    int pending_msg=database.getPendingMessage(chat_room_id);
                    ChatRoom c=database.getUserDetail(allChatRoom.get(i));
                    c.setUnreadCount(pending_msg);
                    recent_chat_list.add(c);


                }

            }

        }

        UtilMethods.LogMethod("chatroom123_recent_chat_list",String.valueOf(recent_chat_list.size()));
        // A new adapter is installed on each call instead of notifying the old one, so each
        // refresh shows exactly the current database state.
        Mk_HotChat_AdapterRecentChat adapter=new Mk_HotChat_AdapterRecentChat(getActivity(),recent_chat_list);
        recyclerView_chat.setAdapter(adapter);

    }
    // adds one chat bot of the opposite gender per region to the list
    public void chatBotArray() {
        // Exact, case-sensitive comparison. Only the string "male" picks the female lists below;
        // null, "Male" or anything else picks the male lists.
        if (!"male".equals(selfGender)){


            ChatRoom cr1=new ChatRoom();
            // Picks one random entry from the list; nextInt throws IllegalArgumentException if the
            // list is empty, so every bot list must hold at least one entry. Bot ids go into the
            // list and become topic ids like real users.
            ChatBotModel chatBotModel=ChatBotArray.india_male_name.get(new Random().nextInt(ChatBotArray.india_male_name.size()));
            Log.e("first user:",chatBotModel.getUserName());
            cr1.setId(chatBotModel.getUserID());
            cr1.setName(chatBotModel.getUserName());
            cr1.setGender(chatBotModel.getUserGender());
            cr1.setAge(chatBotModel.getUserAge());
            // Every bot takes the signed-in user's city, so it looks like a local user.
            cr1.setCity(MyApplication.getInstance().getPrefManager().getUser().getCity());
            // Inserting at size() appends, so bots keep the fixed order India, America, England,
            // China, Germany, Africa after the real users.
            this.chatRoomArrayList.add(chatRoomArrayList.size(),cr1);

            ChatRoom cr2=new ChatRoom();
            ChatBotModel chatBotModel2=ChatBotArray.america_male_name.get(new Random().nextInt(ChatBotArray.america_male_name.size()));
            Log.e("second user:",chatBotModel2.getUserName());
            cr2.setId(chatBotModel2.getUserID());
            cr2.setName(chatBotModel2.getUserName());
            cr2.setGender(chatBotModel2.getUserGender());
            cr2.setAge(chatBotModel2.getUserAge());
            cr2.setCity(MyApplication.getInstance().getPrefManager().getUser().getCity());
            this.chatRoomArrayList.add(chatRoomArrayList.size(),cr2);


            ChatRoom cr4=new ChatRoom();
            ChatBotModel chatBotModel3=ChatBotArray.england_male_name.get(new Random().nextInt(ChatBotArray.england_male_name.size()));
            Log.e("third user:",chatBotModel3.getUserName());
            cr4.setId(chatBotModel3.getUserID());
            cr4.setName(chatBotModel3.getUserName());
            cr4.setGender(chatBotModel3.getUserGender());
            cr4.setAge(chatBotModel3.getUserAge());
            cr4.setCity(MyApplication.getInstance().getPrefManager().getUser().getCity());
           this.chatRoomArrayList.add(chatRoomArrayList.size(),cr4);

            ChatRoom cr11=new ChatRoom();
            ChatBotModel chatBotModel4=ChatBotArray.china_male_name.get(new Random().nextInt(ChatBotArray.china_male_name.size()));
            Log.e("fourth user:",chatBotModel4.getUserName());
            cr11.setId(chatBotModel4.getUserID());
            cr11.setName(chatBotModel4.getUserName());
            cr11.setGender(chatBotModel4.getUserGender());
            cr11.setAge(chatBotModel4.getUserAge());
            cr11.setCity(MyApplication.getInstance().getPrefManager().getUser().getCity());
            this.chatRoomArrayList.add(chatRoomArrayList.size(),cr11);

            ChatRoom cr12=new ChatRoom();
            ChatBotModel chatBotModel5=ChatBotArray.germany_male_name.get(new Random().nextInt(ChatBotArray.germany_male_name.size()));
            Log.e("fifth user:",chatBotModel5.getUserName());
            cr12.setId(chatBotModel5.getUserID());
            cr12.setName(chatBotModel5.getUserName());
            cr12.setGender(chatBotModel5.getUserGender());
            cr12.setAge(chatBotModel5.getUserAge());
            cr12.setCity(MyApplication.getInstance().getPrefManager().getUser().getCity());
            this.chatRoomArrayList.add(chatRoomArrayList.size(),cr12);


            // Sixth and last male bot, so each branch adds exactly six rows per call.
            ChatRoom cr5=new ChatRoom();
            ChatBotModel chatBotModel6=ChatBotArray.africa_male_name.get(new Random().nextInt(ChatBotArray.africa_male_name.size()));
            cr5.setId(chatBotModel6.getUserID());
            cr5.setName(chatBotModel6.getUserName());
            cr5.setGender(chatBotModel6.getUserGender());
            cr5.setAge(chatBotModel6.getUserAge());
            cr5.setCity(MyApplication.getInstance().getPrefManager().getUser().getCity());
            this.chatRoomArrayList.add(chatRoomArrayList.size(),cr5);




        }

        else {

            // Male users get one random female bot from each of the same six regional lists, in
            // the same order.
            ChatRoom cr1=new ChatRoom();
            ChatBotModel chatBotModel=ChatBotArray.india_femmale_name.get(new Random().nextInt(ChatBotArray.india_femmale_name.size()));
            Log.e("first user:"+chatBotModel.getUserGender(),chatBotModel.getUserName());
            cr1.setId(chatBotModel.getUserID());
            cr1.setName(chatBotModel.getUserName());
            cr1.setGender(chatBotModel.getUserGender());
            cr1.setAge(chatBotModel.getUserAge());
            cr1.setCity(MyApplication.getInstance().getPrefManager().getUser().getCity());
            this.chatRoomArrayList.add(chatRoomArrayList.size(),cr1);


            ChatRoom cr2=new ChatRoom();
            ChatBotModel chatBotModel2=ChatBotArray.america_femmale_name.get(new Random().nextInt(ChatBotArray.america_femmale_name.size()));
            Log.e("second user:"+chatBotModel2.getUserGender(),chatBotModel2.getUserName());
            cr2.setId(chatBotModel2.getUserID());
            cr2.setName(chatBotModel2.getUserName());
            cr2.setGender(chatBotModel2.getUserGender());
            cr2.setAge(chatBotModel2.getUserAge());
            cr2.setCity(MyApplication.getInstance().getPrefManager().getUser().getCity());
            this.chatRoomArrayList.add(chatRoomArrayList.size(),cr2);


            ChatRoom cr4=new ChatRoom();
            ChatBotModel chatBotModel3=ChatBotArray.england_femmale_name.get(new Random().nextInt(ChatBotArray.england_femmale_name.size()));
            Log.e("third user:"+chatBotModel3.getUserGender(),chatBotModel3.getUserName());
            cr4.setId(chatBotModel3.getUserID());
            cr4.setName(chatBotModel3.getUserName());
            cr4.setGender(chatBotModel3.getUserGender());
            cr4.setAge(chatBotModel3.getUserAge());
            cr4.setCity(MyApplication.getInstance().getPrefManager().getUser().getCity());
            this.chatRoomArrayList.add(chatRoomArrayList.size(),cr4);


            ChatRoom cr11=new ChatRoom();
            ChatBotModel chatBotModel4=ChatBotArray.china_femmale_name.get(new Random().nextInt(ChatBotArray.china_femmale_name.size()));
            Log.e("fourth user:"+chatBotModel4.getUserGender(),chatBotModel4.getUserName());
            cr11.setId(chatBotModel4.getUserID());
            cr11.setName(chatBotModel4.getUserName());
            cr11.setGender(chatBotModel4.getUserGender());
            cr11.setAge(chatBotModel4.getUserAge());
            cr11.setCity(MyApplication.getInstance().getPrefManager().getUser().getCity());
            this.chatRoomArrayList.add(chatRoomArrayList.size(),cr11);



            ChatRoom cr12=new ChatRoom();
            ChatBotModel chatBotModel5=ChatBotArray.germany_femmale_name.get(new Random().nextInt(ChatBotArray.germany_femmale_name.size()));
            Log.e("fifth user:"+chatBotModel5.getUserGender(),chatBotModel5.getUserName());
            cr12.setId(chatBotModel5.getUserID());
            cr12.setName(chatBotModel5.getUserName());
            cr12.setGender(chatBotModel5.getUserGender());
            cr12.setAge(chatBotModel5.getUserAge());
            cr12.setCity(MyApplication.getInstance().getPrefManager().getUser().getCity());
            this.chatRoomArrayList.add(chatRoomArrayList.size(),cr12);

            // Sixth and last female bot, matching the six rows added by the other branch.
            ChatRoom cr5=new ChatRoom();
            ChatBotModel chatBotModel6=ChatBotArray.africa_femmale_name.get(new Random().nextInt(ChatBotArray.africa_femmale_name.size()));
            Log.e("sixth user:"+chatBotModel6.getUserGender(),chatBotModel6.getUserName());
            cr5.setId(chatBotModel6.getUserID());
            cr5.setName(chatBotModel6.getUserName());
            cr5.setGender(chatBotModel6.getUserGender());
            cr5.setAge(chatBotModel6.getUserAge());
            cr5.setCity(MyApplication.getInstance().getPrefManager().getUser().getCity());
            this.chatRoomArrayList.add(chatRoomArrayList.size(),cr5);


        }

    }

    /**
     * Opens the main menu anchored to the given view. Only the logout item is handled; any other
     * item does nothing here.
     */
    public void popup_event(View view)
    {

            PopupMenu popupMenu = new PopupMenu(getActivity(), view);

            // Inflating the Popup using xml file
            popupMenu.inflate(R.menu.menu_main);

            // registering popup with OnMenuItemClickListener
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {

                        // Logout deletes the account on the server through DeleteUser, not just
                        // the local session.
                        case R.id.action_logout:
                            // The dialog must be assigned before DeleteUser, since both of its
                            // callbacks dismiss it. Making it non-cancelable keeps the user on
                            // screen until the request ends.
                            progressDialog = new ProgressDialog(getActivity());
                            // Showing progress dialog
                            progressDialog.setIndeterminate(true);
                            progressDialog.setMessage("Please wait...");
                            progressDialog.setCancelable(false);
                            progressDialog.show();
                            DeleteUser();

                            break;
                        default:
                    }
                    // Returns false for every item, including logout, so the click is reported as
                    // not consumed.
                    return false;
                }
            });

            // Showing the popup menu
            popupMenu.show();
    }

    /**
     * Deletes the own user on the server and logs out
     */
    private void DeleteUser() {
        // Both callbacks below hide this bar again, along with the dialog.
        progressBar.setVisibility(View.VISIBLE);
        String url ="https://chatserver.example/hot_girls_chat_room/gcm_chat/v1//user/delete";
        Log.d("url231_",url);
        // A POST whose form body comes from getParams below, sending only the signed-in user's id.
        StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e(TAG, "response: " + response);
                // The dialog is dismissed before parsing, so it also goes away on a server error
                // or malformed JSON.
                progressDialog.dismiss();
                progressBar.setVisibility(View.GONE);
                try {
                    JSONObject obj = new JSONObject(response);

                    // check for error
                    if (!obj.getBoolean("error")) {

                        // Local chat data is deleted only after the server reports success. On a
                        // server error nothing local is touched and only a toast is shown.
                        Mk_HotChat_ChatDatabase database = new Mk_HotChat_ChatDatabase(getActivity());
                        database.deleteAll();
                        // Preferences are cleared before the login screen starts, so that screen
                        // finds no stored user.
                        MyApplication.getInstance().getPrefManager().clear();
                        Intent i = new Intent(getActivity(), Mk_HotChat_ActivityLogin.class);
                        // Opens the login screen and then finishes the host activity, so Back
                        // cannot return to this fragment after logout.
                        startActivity(i);
                        getActivity().finish();

                    } else {
                        // error in deleting user
                        Toast.makeText(mContext, "" + obj.getString("message"), Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    Log.e(TAG, "json parsing error: " + e.getMessage());
                    Toast.makeText(mContext, "Json parse error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure keeps all local data and preferences, so the user stays signed
                // in.
                progressDialog.dismiss();
                progressBar.setVisibility(View.GONE);
                Toast.makeText(mContext, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }) {

            /**
             * Passing the user id as POST parameter
             * */
            @Override
            protected Map<String, String> getParams() {
                // Volley calls this when it builds the POST body. It reads the user id from
                // preferences, which must still hold a user at that point.
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", MyApplication.getInstance().getPrefManager().getUser().getId());

                Log.e(TAG, "params: " + params.toString());
                return params;
            }

        };

        // Adding request to volley request queue
        MyApplication.getInstance().addToRequestQueue(strReq);
    }



}
