/*
 * Supplies an adapter-backed list with one row per detail entry, showing name, age, gender and
 * address as a four-line label beside a delete button. The hosting Context must implement
 * IDeleteDetail, or the casts in the click handlers fail. A tap on the label reports the entry and
 * its position with false; a tap on delete reports them with true, then removes the entry and
 * refreshes the rows. The list is kept by reference, so a removal here also changes the caller's
 * list.
 */
package com.brarotro.exgratia.request.damage_human.human_details;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.brarotro.exgratia.R;
import com.brarotro.exgratia.network.model.HumanInfo;
import com.brarotro.exgratia.request.damage_details.IDeleteDetail;

import java.util.List;
import java.util.Locale;

public class AdapterHumanDetail extends BaseAdapter {

    private LayoutInflater mLayoutInflater;
    private List<HumanInfo.HumanDetails> mDamageDetails;
    private Context mContext;

    public AdapterHumanDetail(Context context, List<HumanInfo.HumanDetails> damageDetails) {
        mLayoutInflater = LayoutInflater.from(context);
        mDamageDetails = damageDetails;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mDamageDetails.size();
    }

    @Override
    public Object getItem(int i) {
        return mDamageDetails.get(i);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids shift after a deletion.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are recycled: a holder is built only when a row is inflated and is stored in its
        // tag, so reused rows skip the findViewById lookups.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.damage_detail_list_item, parent, false);
            holder = new ViewHolder();
            holder.name = convertView.findViewById(R.id.textview_damage_detail_list_item_name);
            holder.buttonDelete = convertView.findViewById(R.id.image_button_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        HumanInfo.HumanDetails detail = mDamageDetails.get(position);
        // Locale.ENGLISH keeps the %d age in ASCII digits on any device locale, and age must be an
        // integer type or the format call throws. Output looks like "Name : Ravi\nAge : 30\nGender
        // : M\nAddress : X", with the labels taken from string resources.
        holder.name.setText(String.format(Locale.ENGLISH,"%s : %s\n%s : %d\n%s : %s\n%s : %s",
                mContext.getString(R.string.txt_name),detail.getName(),
                mContext.getString(R.string.txt_age), detail.getAge(),
                mContext.getString(R.string.txt_gender),detail.getGender(),
                mContext.getString(R.string.txt_address),detail.getAddress()
                ));
        // The listeners are set again on every bind so that the captured position matches the row
        // currently shown, not the row the recycled view held before.
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((IDeleteDetail) mContext).onItemClick(mDamageDetails.get(position), position, false);
            }
        });

        holder.buttonDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((IDeleteDetail) mContext).onItemClick(mDamageDetails.get(position), position, true);
                // The callback runs before the removal, so the host receives the entry while it is
                // still in the list. notifyDataSetChanged then rebinds the rows, so each remaining
                // row captures its new position.
                mDamageDetails.remove(position);
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    /**
     * Caches the label and delete button of one inflated row.
     */
    private class ViewHolder {
        TextView name  ;
        ImageButton buttonDelete;
    }

}
