/*
 * List adapter that shows each DamageDetails as its damage type name above its details text, with
 * a delete button per row. Taps are forwarded to the Context passed in, which must implement
 * IDeleteDetail or the cast throws ClassCastException. The boolean argument tells it whether the
 * tap was a delete. Deleting also removes the item from the list given to the constructor, so the
 * caller's list shrinks too.
 */
package com.brarotro.exgratia.request.damage_details;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.brarotro.exgratia.R;
import com.brarotro.exgratia.network.model.DamageDetails;

import java.util.List;

public class AdapterDamageDetail extends BaseAdapter {
    private List<DamageDetails> mDamageDetails;
    private LayoutInflater mLayoutInflater;
    private Context mContext;

    public AdapterDamageDetail(Context context, List<DamageDetails> damageDetails) {
        mLayoutInflater = LayoutInflater.from(context);
        this.mDamageDetails = damageDetails;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mDamageDetails.size();
    }

    @Override
    public Object getItem(int position) {
        return mDamageDetails.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row position doubles as the id, so ids shift after a delete.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder h;

        // Rows are inflated once and then recycled; the ViewHolder kept in the tag avoids repeated
        // findViewById calls.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.damage_detail_list_item, parent, false);
            h = new ViewHolder();
            h.name = convertView.findViewById(R.id.textview_damage_detail_list_item_name);
            h.buttonDelete = convertView.findViewById(R.id.image_button_delete);

            convertView.setTag(h);
        } else {
            h = (ViewHolder) convertView.getTag();
        }

        DamageDetails detail = mDamageDetails.get(position);
        h.name.setText(String.format("%s\n%s", detail.getTypeOfDamageName(), detail.getDetails()));

        // Listeners are set again on every bind; otherwise a recycled row would keep the position
        // of the row it last showed.
        h.name.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                ((IDeleteDetail) mContext).onItemClick(mDamageDetails.get(position), position, false);
            }
        });

        // The host is told before removal, so it still receives the item at position.
        // notifyDataSetChanged then rebinds the rows with their shifted positions.
        h.buttonDelete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                ((IDeleteDetail) mContext).onItemClick(mDamageDetails.get(position), position, true);
                mDamageDetails.remove(position);
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    private class ViewHolder {
        TextView name;
        ImageButton buttonDelete;
    }
}
