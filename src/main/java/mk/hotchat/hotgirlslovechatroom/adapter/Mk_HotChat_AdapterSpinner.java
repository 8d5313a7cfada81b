/*
 * Backs a Spinner with a list of strings. The first entry shows in the closed spinner but has no
 * label in the open drop-down, so it acts as a placeholder. Both view methods inflate a new layout
 * on each call and set the text size to 17 sp.
 */
package mk.hotchat.hotgirlslovechatroom.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import mk.hotchat.hotgirlslovechatroom.R;

public class Mk_HotChat_AdapterSpinner extends BaseAdapter implements SpinnerAdapter {

    private Context context;
    private ArrayList<String> itemList;
    LayoutInflater inflater;

    public Mk_HotChat_AdapterSpinner(Context context, ArrayList<String> itemList) {
        this.context = context;
        this.itemList = itemList;
        inflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {

        return itemList.size();
    }

    @Override
    public Object getItem(int i) {
        return itemList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the item id.
        return i;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public View getDropDownView(int i, View view, ViewGroup viewGroup) {
        View view1 = inflater.inflate(R.layout.mk_hotchat_spinner_dropdown, null);
        TextView textView = view1.findViewById(R.id.dropdown_style);
        // At position 0 the text view is set to GONE, so that drop-down entry shows no label.
        if(i == 0)
        {
            textView.setVisibility(View.GONE);
        }
        else
        {
            textView.setText(itemList.get(i));
            textView.setTextSize(17);
        }
        return view1;
    }
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The passed-in view is ignored, and a new one is inflated for every call.
        View view1 = inflater.inflate(R.layout.mk_hotchat_spinner_style, null);
        TextView textView = view1.findViewById(R.id.spinner_style);
        textView.setText(itemList.get(i));
        textView.setTextSize(17);
        return view1;
    }

}
