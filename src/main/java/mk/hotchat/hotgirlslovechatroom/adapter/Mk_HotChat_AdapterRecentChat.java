/*
 * Binds recent chat rooms to card rows showing name, age, a gender picture and an unread badge.
 * Tapping a row opens the chat screen, and a row's cancel button deletes that room. A tap hides
 * the badge, copies the receiver's details into ConstantData's static fields, and passes the name,
 * id and whole ChatRoom as extras. Cancel removes the room both from the chat database and from
 * the list passed in by the caller, which this adapter changes in place.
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

import java.util.ArrayList;
import java.util.Calendar;

import mk.hotchat.hotgirlslovechatroom.R;
import mk.hotchat.hotgirlslovechatroom.activity.Mk_HotChat_ActivityChat;
import mk.hotchat.hotgirlslovechatroom.database.Mk_HotChat_ChatDatabase;
import mk.hotchat.hotgirlslovechatroom.model.ChatRoom;
import mk.hotchat.hotgirlslovechatroom.utils.ConstantData;

public class Mk_HotChat_AdapterRecentChat extends RecyclerView.Adapter<Mk_HotChat_AdapterRecentChat.RecentViewHolder> {

    private final Context mContext;
    private final ArrayList<ChatRoom> chatRoomArrayList;
    private static String today;
    LayoutInflater inflater;

    public Mk_HotChat_AdapterRecentChat(Context mContext, ArrayList<ChatRoom> chatRoomArrayList) {
        this.mContext = mContext;
        this.chatRoomArrayList = chatRoomArrayList;
        inflater = LayoutInflater.from(mContext);

        today = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public RecentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.mk_hotchat_recent_chatcardview, parent, false);
        return new RecentViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecentViewHolder holder, final int position) {
        final ChatRoom m = chatRoomArrayList.get(position);
        holder.name.setText(m.getName());
        holder.age.setText(m.getAge()+" years old");

        // The badge is made visible and filled only for a nonzero unread count, else hidden.
        if(m.getUnreadCount()!=0) {
            Log.d("pending123_", String.valueOf(m.getUnreadCount()));

            holder.pending_count.setVisibility(View.VISIBLE);
            holder.pending_count.setText(String.valueOf(m.getUnreadCount()));
        }
        else {
            holder.pending_count.setVisibility(View.GONE);
        }
        // The check ignores case, and anything other than "male" shows the female picture.
        if(m.getGender().equalsIgnoreCase("male")){

            holder.image.setImageResource(R.drawable.man_02);
        }
        else{
            holder.image.setImageResource(R.drawable.woman_02);
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only the view is hidden; the ChatRoom's unread count is left as it is. A later
                // rebind of this row therefore shows the badge again if the count is nonzero.
                holder.pending_count.setVisibility(View.GONE);

                ConstantData.receiver_name = m.getName();
                ConstantData.receiver_age = m.getAge();
                ConstantData.receiver_gender = m.getGender();
                ConstantData.receiver_city = m.getCity();

                Intent i = new Intent(mContext, Mk_HotChat_ActivityChat.class);

                i.putExtra("receiver_username", m.getName());
                i.putExtra("receiver_userId", m.getId());
                i.putExtra("receiver_data", m);

                mContext.startActivity(i);
            }
        });

        holder.image_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new database helper is created on each click, and the row is deleted by the
                // room's id.
                Mk_HotChat_ChatDatabase database = new Mk_HotChat_ChatDatabase(mContext);
                database.deleteChatRoom(m.getId());

                // position was captured when this row was bound. notifyItemRangeChanged rebinds
                // the rows after it so their listeners pick up their new positions. For example,
                // removing index 1 from four rooms moves the old index 2 to 1, and that row is
                // rebound with position 1.
                chatRoomArrayList.remove(position);
                notifyItemRemoved(position);
                notifyItemRangeChanged(position, chatRoomArrayList.size());
            }
        });
    }

    @Override
    public int getItemCount() {
        return chatRoomArrayList.size();
    }

    public class RecentViewHolder extends RecyclerView.ViewHolder {
        private final TextView name;
        private final TextView age;
        private final ImageView image_cancel;
        private final CircularImageView image;
        private final TextView pending_count;

        public RecentViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.recent_name);
            age = itemView.findViewById(R.id.recent_age);
            image = itemView.findViewById(R.id.recent_profile);
            image_cancel = itemView.findViewById(R.id.cancel_chat_btn);
            pending_count = itemView.findViewById(R.id.pending_text);

        }
    }
}
