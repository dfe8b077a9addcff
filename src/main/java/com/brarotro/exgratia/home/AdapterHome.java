/*
 * Shows a list of GridItem as grid cells with an icon and a title, and makes each cell open a
 * screen chosen by its position. The click mapping is fixed by position, so it only fits a list
 * ordered as language, edit, delete, send. HomeActivity.getGridItems builds that order.
 */
package com.brarotro.exgratia.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarotro.exgratia.R;
import com.brarotro.exgratia.change_language.LanguageActivity;
import com.brarotro.exgratia.delete.DeleteFormActivity;
import com.brarotro.exgratia.edit.EditRequestActivity;
import com.brarotro.exgratia.sync.SyncActivity;

import java.util.List;

/**
 * For grid item in home page.
 */

public class AdapterHome extends BaseAdapter {
    private final LayoutInflater mLayoutInflater;
    private final List<GridItem> mGridItems;
    private final Context mContext;

    /**
     * The context must be an Activity, because clicking the first cell casts it to Activity in
     * order to finish it.
     */
    AdapterHome(Context context, List<GridItem> gridItems) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mGridItems = gridItems;
    }

    @Override
    public int getCount() {
        return mGridItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mGridItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Child views are looked up and cached in a ViewHolder tag only when a cell is first
        // inflated. A recycled cell reuses the cached views, so findViewById runs once per cell.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.grid_item, parent, false);
            viewHolder.icon = convertView.findViewById(R.id.imageview_grid_item_icon);
            viewHolder.title = convertView.findViewById(R.id.textview_grid_item_title);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        GridItem item = mGridItems.get(position);
        // The icon id is a drawable resource, set as the icon's background.
        viewHolder.icon.setBackgroundResource(item.getIconId());
        viewHolder.title.setText(item.getName());

        // The listener is reset on every call, not only at inflation. A recycled view may now show
        // a different position and must open that position's screen.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Positions outside 0 to 3 do nothing. Only position 0 also finishes the current
                // activity; the other three open on top of it. Each screen learns its purpose from
                // the "mode" extra.
                switch (position) {
                    case 0:
                        Intent intent = new Intent(mContext, LanguageActivity.class);
                        intent.putExtra("mode", "edit");
                        mContext.startActivity(intent);
                        ((Activity) mContext).finish();
                        break;
                    case 1:
                        //edit
                        startActivity("edit", EditRequestActivity.class);
                        break;
                    case 2:
                        //del
                        startActivity("delete", DeleteFormActivity.class);
                        break;
                    case 3:
                        //send
                        startActivity("sync", SyncActivity.class);
                        break;
                }
            }
        });

        return convertView;
    }

    private class ViewHolder {
        ImageView icon;
        TextView title;
    }

    /**
     * Opens classToGo with mode under the "mode" extra and leaves the calling activity open.
     */
    private void startActivity(String mode, Class<?> classToGo) {
        Intent intent = new Intent(mContext, classToGo);
        intent.putExtra("mode", mode);
        mContext.startActivity(intent);
    }
}
