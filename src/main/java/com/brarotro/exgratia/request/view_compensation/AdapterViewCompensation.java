/*
 * Feeds a ListView with one row per DamageToModel, showing its name and its count as the amount.
 * The list is used as given, so the caller decides the rows and their order. When the caller puts
 * a total at the end, that last row is drawn bold at 18sp, while every other row is reset to the
 * plain 14sp style.
 */
package com.brarotro.exgratia.request.view_compensation;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarotro.exgratia.R;
import com.brarotro.exgratia.request.damage_to.DamageToModel;

import java.util.List;

public class AdapterViewCompensation extends BaseAdapter {

    private List<DamageToModel> mListForms;
    private LayoutInflater mLayoutInflater;
    private Context mContext;

    AdapterViewCompensation(Context context, List<DamageToModel> listForms) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mListForms = listForms;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mListForms.size();
    }

    @Override
    public Object getItem(int position) {
        return mListForms.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Inflated rows are reused. Nothing is cached beyond the view itself, so each bind looks
        // up the two text views again.
        if (view == null) {
            view = mLayoutInflater.inflate(R.layout.list_item_compensation_amount, viewGroup, false);
        }

        String name = mListForms.get(position).getName();
        // The count goes through String.valueOf with no currency sign or grouping, so 1500 shows
        // as 1500.
        String amount = String.valueOf(mListForms.get(position).getCount());
        Log.e("sdcsdcsd", "" + amount);
        // A row whose name is null keeps whatever a recycled view last showed, or the layout's
        // defaults for a newly inflated one.
        if (name != null) {
            TextView textViewName = view.findViewById(R.id.textview_name);
            TextView textViewAmount = view.findViewById(R.id.textview_amount);
            textViewName.setText(name);
            textViewAmount.setText(amount);
            // the last row holds the total and is emphasised
            if (mListForms.size() == position + 1) {
                textViewName.setTypeface(textViewName.getTypeface(), Typeface.BOLD);
                textViewName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                textViewAmount.setTypeface(textViewName.getTypeface(), Typeface.BOLD);
                textViewAmount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            } else {
                // A recycled view may have shown the total, so other rows get the plain 14sp back.
                textViewName.setTypeface(Typeface.DEFAULT);
                textViewName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textViewAmount.setTypeface(Typeface.DEFAULT);
                textViewAmount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            }
        }


        return view;
    }
}
