/*
 * Feeds a list of AreaModel entries to a list widget, showing each area's name in a row inflated
 * from item_area. Rows are recycled: a new row gets a view holder stored in its tag, and a reused
 * row gets its holder back from there, so child views are looked up once per row.
 */
package com.pelvonix.rpgsimulator.AreaPage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.pelvonix.rpgsimulator.Model.ArraysModel.AreaModel;
import com.pelvonix.rpgsimulator.R;

import java.util.ArrayList;

public class AreaAdapter extends BaseAdapter {

    private ArrayList<AreaModel> areaModelArrayList = new ArrayList<>();
    private LayoutInflater mInflater;
    private Context mContext;

    public AreaAdapter(Context mContext, ArrayList<AreaModel> itemList) {
        this.mContext = mContext;
        // The adapter holds the caller's list reference, not a copy, and getCount and getView read
        // it on every call.
        this.areaModelArrayList = itemList;
        this.mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return areaModelArrayList.size();
    }

    @Override
    public Object getItem(int i) {
        // The item handed out is the area's name string rather than the AreaModel; getItemId gives
        // the area id.
        return areaModelArrayList.get(i).getAreaName();
    }

    @Override
    public long getItemId(int i) {
        return areaModelArrayList.get(i).getAreaId();
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ItemQuestViewHolder holderItem;
        if (view == null) {
            // Inflated without a parent, so the row's root layout parameters from the layout file
            // are not applied.
            view = mInflater.inflate(R.layout.item_area, null);
            holderItem = new ItemQuestViewHolder(view);
            view.setTag(holderItem);
        } else {
            holderItem = (ItemQuestViewHolder) view.getTag();
        }

        holderItem.itemQuestText.setText(areaModelArrayList.get(position).getAreaName());

        return view;
    }

    public static class ItemQuestViewHolder {
        public TextView itemQuestText;
        public Button itemQuestButton;

        /**
         * Both child views are found once here; getView only sets the text and leaves the button
         * as the layout defines it.
         */
        public ItemQuestViewHolder(View v) {
            itemQuestText = (TextView) v.findViewById(R.id.area_name_text);
            itemQuestButton = (Button) v.findViewById(R.id.area_detail_botton);

        }
    }
}
