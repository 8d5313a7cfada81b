/*
 * Binds a list of ChatRoom entries to rows showing name, age and gender, and opens the chat screen
 * for a tapped row. A tap copies the room's name, age, gender and city into ConstantData's static
 * receiver fields, which the profile screen reads. It also passes the name, the id and the whole
 * ChatRoom as intent extras. The static getTimeStamp helper formats a time string by comparing its
 * day of month with the day stored by the latest constructor call.
 */
package mk.hotchat.hotgirlslovechatroom.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mikhaellopez.circularimageview.CircularImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import mk.hotchat.hotgirlslovechatroom.R;
import mk.hotchat.hotgirlslovechatroom.activity.Mk_HotChat_ActivityChat;
import mk.hotchat.hotgirlslovechatroom.model.ChatRoom;
import mk.hotchat.hotgirlslovechatroom.utils.ConstantData;

public class CityUserAdapter extends RecyclerView.Adapter<CityUserAdapter.CityUserViewHolder> {

    private final Context mContext;
    private final ArrayList<ChatRoom> chatRoomArrayList;
    /**
     * Holds the day of month as unpadded text, such as "7". It is static, so all instances share
     * it and each new adapter overwrites it.
     */
    private static String today;
    LayoutInflater inflater;

    public CityUserAdapter(Context mContext, ArrayList<ChatRoom> chatRoomArrayList) {
        this.mContext = mContext;
        this.chatRoomArrayList = chatRoomArrayList;
        inflater = LayoutInflater.from(mContext);

        today = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public CityUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.mk_hotchat_chat_roomslist_row, parent, false);
        return new CityUserViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CityUserViewHolder holder, int position) {
        final ChatRoom chatRoom = chatRoomArrayList.get(position);
        holder.name.setText(chatRoom.getName());
        holder.text_age.setText(chatRoom.getAge()+" years old");

        // The match ignores case, so "male" or "MALE" picks the male icons and any other gender,
        // including empty, picks the female ones. getGender must not return null.
        if (chatRoom.getGender().equalsIgnoreCase("male")) {
            holder.image_gender.setImageResource(R.drawable.male);
            holder.text_gender.setText(chatRoom.getGender());
            holder.image_profile.setImageResource(R.drawable.man_02);
        } else {
            holder.image_gender.setImageResource(R.drawable.female);
            holder.text_gender.setText(chatRoom.getGender());
            holder.image_profile.setImageResource(R.drawable.woman_02);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(mContext, Mk_HotChat_ActivityChat.class);

                Log.e("Name:", chatRoom.getName());
                // These static fields are set before the chat starts because the profile screen
                // reads them rather than the intent.
                ConstantData.receiver_name = chatRoom.getName();
                ConstantData.receiver_age = chatRoom.getAge();
                ConstantData.receiver_gender = chatRoom.getGender();
                ConstantData.receiver_city = chatRoom.getCity();
                Log.e("chatRoom ID:", ""+chatRoom.getId());
                i.putExtra("receiver_username", chatRoom.getName());
                i.putExtra("receiver_userId", chatRoom.getId());
                // The whole room is passed as well, so ChatRoom must be a type that an Intent
                // extra accepts.
                i.putExtra("receiver_data", chatRoom);
                mContext.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return chatRoomArrayList.size();
    }

    /**
     * A constructor must run first, because today is null until then. If the string cannot be
     * parsed, the stack trace is printed and "" is returned.
     */
    public static String getTimeStamp(String dateStr) {

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String timestamp = "";
        // Pads to two digits to match the "dd" output, so "7" becomes "07". Once padded, the value
        // stays unchanged on later calls.
        today = today.length() < 2 ? "0" + today : today;
        try {
            Date date = format.parse(dateStr);
            SimpleDateFormat todayFormat = new SimpleDateFormat("dd");
            String dateToday = todayFormat.format(date);
            // Only the day of month is compared, so month and year play no part. With today "07",
            // a time on day 07 at 15:45:00 gives "03:45 PM", while one on day 12 gives "12", the
            // short month name and ", 03:45 PM".
            format = dateToday.equals(today) ? new SimpleDateFormat("hh:mm a") : new SimpleDateFormat("dd LLL, hh:mm a");
            timestamp = format.format(date);
        } catch (ParseException e) {
            e.printStackTrace();

        }
        return timestamp;
    }

    public class CityUserViewHolder extends RecyclerView.ViewHolder {
        private final TextView name;
        private final TextView text_age;
        private final TextView text_gender;
        private final ImageView image_gender;
        private final ImageView image_profile;
        private final CircularImageView profile_image;
        private final View bottom_view;

        public CityUserViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.contact_name);
            // profile_image and image_profile are looked up with the same view id, so both refer
            // to one view.
            profile_image = itemView.findViewById(R.id.contact_profile);
            image_gender = itemView.findViewById(R.id.gender_image);
            image_profile = itemView.findViewById(R.id.contact_profile);
            text_gender = itemView.findViewById(R.id.gender_text);
            text_age = itemView.findViewById(R.id.age_text);
            bottom_view = itemView.findViewById(R.id.bottom_view);
        }
    }
}
