/*
 * Lists the person entries of a human-death record, showing name, age, gender and address as one
 * text row with a delete button. The host context receives every tap through IDeleteDetail. A
 * delete also removes the entry from the held list and refreshes the rows.
 */
package com.brarotro.exgratia.request.damage_human_death.human_details;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.brarotro.exgratia.R;
import com.brarotro.exgratia.network.model.HumanDeathInfo;
import com.brarotro.exgratia.request.damage_details.IDeleteDetail;

import java.util.List;
import java.util.Locale;

public class AdapterHumanDeathDetail extends BaseAdapter {

    private LayoutInflater mLayoutInflater;
    private List<HumanDeathInfo.HumanDeathDetails> mDamageDetails;
    private Context mContext;

    /**
     * The list is kept by reference, so removals made here also change the caller's list.
     */
    public AdapterHumanDeathDetail(Context context, List<HumanDeathInfo.HumanDeathDetails> damageDetails) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mDamageDetails = damageDetails;
        mContext = context;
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Rows are inflated once and then reused; the holder stored as the tag avoids repeated
        // findViewById lookups.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.damage_detail_list_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.name = convertView.findViewById(R.id.textview_damage_detail_list_item_name);
            viewHolder.buttonDelete = convertView.findViewById(R.id.image_button_delete);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final HumanDeathInfo.HumanDeathDetails humanDeathDetails = mDamageDetails.get(position);
        // Builds four lines of label and value, for example "Name : X" then "Age : 40". The %d
        // needs an integral age, and Locale.ENGLISH keeps the number in Western digits while the
        // labels still come from localized resources.
        viewHolder.name.setText(String.format(Locale.ENGLISH,"%s : %s\n%s : %d\n%s : %s\n%s : %s",mContext.getString(R.string.txt_name),humanDeathDetails.getName(),mContext.getString(R.string.txt_age),humanDeathDetails.getAge(),mContext.getString(R.string.txt_gender),humanDeathDetails.getGender(),mContext.getString(R.string.txt_address),humanDeathDetails.getAddress()));

        // The context must implement IDeleteDetail or the cast fails on tap; the flag is false for
        // taps on the text.
        viewHolder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((IDeleteDetail) mContext).onItemClick(mDamageDetails.get(position), position, false);
            }
        });
        // The callback runs before removal so it receives the entry and its original position;
        // notifyDataSetChanged then rebinds the rows so each listener captures the shifted
        // positions.
        viewHolder.buttonDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((IDeleteDetail) mContext).onItemClick(mDamageDetails.get(position), position, true);
                mDamageDetails.remove(position);
                AdapterHumanDeathDetail.this.notifyDataSetChanged();
            }
        });
        return convertView;
    }

    private class ViewHolder {
        TextView name;
        ImageButton buttonDelete;
    }
}
