/*
 * Supplies the rows of a ListView from a list of ClassChangeModel entries, each row showing that
 * entry's class name. The list handed to the constructor is the one every method reads, so the row
 * count and row text follow it. getView inflates a row only when no recycled row is passed in and
 * keeps a view holder in the row's tag, so later reuse skips the text view lookup.
 */
package com.pelvonix.rpgsimulator.SettingPage.ClassChangePage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvonix.rpgsimulator.Model.ArraysModel.ClassChangeModel;
import com.pelvonix.rpgsimulator.R;

import java.util.ArrayList;

public class ClassChangeAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The empty list set here is replaced in the constructor, which stores the caller's list
     * itself rather than a copy of it.
     */
    private ArrayList<ClassChangeModel> classchageModelArrayList = new ArrayList<ClassChangeModel>();

    public ClassChangeAdapter(Context context, ArrayList<ClassChangeModel> itemList){
        mContext = context;
        classchageModelArrayList = itemList;
        mInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return classchageModelArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the class name string, not the ClassChangeModel, so callers of getItem get text.
        return classchageModelArrayList.get(position).getClassName();
    }

    @Override
    public long getItemId(int position) {
        // Rows have no id of their own, so the position is used; position 2 gives id 2.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;
        ItemQuestViewHolder holderItem;

        // A null convertView means there is no row to recycle, so a new one is inflated and its
        // holder is stored in the tag for later reuse.
        if(convertView == null){
            view = mInflater.inflate(R.layout.item_classchange, null);
            holderItem = new ItemQuestViewHolder(view);
            view.setTag(holderItem);
        }else{
            // Recycled rows were all tagged when first inflated, so the tag is always an
            // ItemQuestViewHolder here.
            holderItem = (ItemQuestViewHolder) view.getTag();
        }

        holderItem.itemClassChangeText.setText(classchageModelArrayList.get(position).getClassName());


        return view;
    }


    public static class ItemQuestViewHolder{

        public TextView itemClassChangeText;

        public ItemQuestViewHolder(View view){
            itemClassChangeText = (TextView) view.findViewById(R.id.class_name_text);
        }

    }
}
