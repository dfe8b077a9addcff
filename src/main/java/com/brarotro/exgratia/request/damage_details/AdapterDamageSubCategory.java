/*
 * Spinner adapter over SubCategories rows. Each row shows its Hindi text when the given locale is
 * Hindi and its name otherwise. The locale is fixed at construction, so a language change needs a
 * new adapter.
 */
package com.brarotro.exgratia.request.damage_details;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarotro.exgratia.R;
import com.brarotro.exgratia.datastore.category.SubCategories;

import java.util.List;
import java.util.Locale;

public class AdapterDamageSubCategory extends BaseAdapter {
    private final Locale current;
    private List<SubCategories> mDamageSubCategories;
    private LayoutInflater mLayoutInflater;

    public AdapterDamageSubCategory(Context context, List<SubCategories> subCategories, Locale current) {
        mLayoutInflater = LayoutInflater.from(context);
        this.mDamageSubCategories = subCategories;
        this.current = current;
    }

    @Override
    public int getCount() {
        return mDamageSubCategories.size();
    }

    @Override
    public SubCategories getItem(int position) {
        return mDamageSubCategories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder h;

        // Rows are inflated once and recycled through the ViewHolder stored in the tag.
        if (convertView == null) {
            h = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.spinner_item, parent, false);
            h.name = convertView.findViewById(R.id.spinner_item_name);

            convertView.setTag(h);
        } else {
            h = (ViewHolder) convertView.getTag();
        }

        SubCategories subCategories = mDamageSubCategories.get(position);
        // Matches only when the Locale's string form is exactly hi. Locale("hi") gives "hi" and
        // shows getHindi. Locale("hi", "IN") gives "hi_IN" and falls back to getName. A null
        // locale becomes "null" and also uses getName.
        if (String.valueOf(current).equalsIgnoreCase("hi")) {
            h.name.setText(subCategories.getHindi());
        } else {
            h.name.setText(subCategories.getName());
        }

        return convertView;
    }

    private class ViewHolder {
        TextView name = null;
    }
}
