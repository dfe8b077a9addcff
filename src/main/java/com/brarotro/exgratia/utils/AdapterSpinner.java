/*
 * Supplies spinner rows from a list of SpinnerModel, each row inflating spinner_item and showing
 * the model's name. A view holder stored in the row's tag avoids repeated lookups. BaseAdapter's
 * getDropDownView falls back to getView, so the drop-down list uses the same layout.
 */
package com.brarotro.exgratia.utils;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarotro.exgratia.R;

import java.util.List;

public class AdapterSpinner extends BaseAdapter {

    private LayoutInflater mLayoutInflater;
    private List<SpinnerModel> mListSpinnerModels;

    public AdapterSpinner(Context context, List<SpinnerModel> listSpinnerModels) {
        mLayoutInflater = LayoutInflater.from(context);
        // The list is dereferenced here, so a null list fails in the constructor rather than on
        // first display.
        Log.e("SXAXSA", ""+listSpinnerModels.size());
        mListSpinnerModels = listSpinnerModels;
    }

    @Override
    public int getCount() {
        return mListSpinnerModels.size();
    }

    @Override
    public Object getItem(int position) {
        return mListSpinnerModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so callers get back an index into the same list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row reuses its holder; only a new row is inflated.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.spinner_item, parent, false);
            viewHolder.name = convertView.findViewById(R.id.spinner_item_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        SpinnerModel spinnerModel = mListSpinnerModels.get(position);
        viewHolder.name.setText(spinnerModel.getName());

        return convertView;
    }

    private class ViewHolder {
        TextView name = null;
    }
}
