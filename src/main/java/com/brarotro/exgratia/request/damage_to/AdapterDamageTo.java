/*
 * Shows one list row per damage category, with the category name, the number of recorded damage
 * entries and a clear control. Clear taps go back through OnClearClickListener, which the hosting
 * Context itself must implement. A row whose count is zero shows only its name.
 */
package com.brarotro.exgratia.request.damage_to;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarotro.exgratia.R;

import java.util.List;

public class AdapterDamageTo extends BaseAdapter {

    private LayoutInflater mLayoutInflater;
    private List<DamageToModel> mListForms;
    private Context mContext;

    public interface OnClearClickListener{
        void OnClearClicked(int position);
    }

    private OnClearClickListener mOnClearClickListener;

    AdapterDamageTo(Context context, List<DamageToModel> listForms){
        mLayoutInflater = LayoutInflater.from(context);
        mListForms = listForms;
        mContext = context;
        // The cast throws ClassCastException unless the Context passed in implements
        // OnClearClickListener; DamageToActivity does.
        mOnClearClickListener = (OnClearClickListener) context;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, so each widget's text, colour and visibility is set
        // again below.
        View view = convertView;

        if (view == null) {
            view = mLayoutInflater.inflate(R.layout.list_item_damage_to, parent,false);
        }

        String name = mListForms.get(position).getName();
        Log.e("dcsd", "" + mListForms.get(position).getName());
        // The count is cast to int before becoming text, so the zero test below can compare it
        // with "0".
        String count = String.valueOf((int) mListForms.get(position).getCount());

        // A row with no name is returned without binding, so a recycled view keeps whatever its
        // last row put in it.
        if (name != null){
            TextView tvName = view.findViewById(R.id.textview_name);
            TextView tvCount = view.findViewById(R.id.textview_count);
            TextView tvClear = view.findViewById(R.id.textview_clear);
            tvClear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position captured when the row was bound is passed on, and the listener
                    // looks it up in its own list.
                    mOnClearClickListener.OnClearClicked(position);
                }
            });
            tvName.setText(name);
            tvCount.setText(count);

            // A count of 0 hides both the count and the clear control and uses the spinner_text
            // colour; any other count shows them, with the name in green_text.
            if(count.equals("0")){
                tvCount.setVisibility(View.GONE);
                tvCount.setText(count);
                tvName.setTextColor(mContext.getResources().getColor(R.color.spinner_text));
                tvClear.setVisibility(View.GONE);
            }else{
                tvCount.setVisibility(View.VISIBLE);
                tvName.setTextColor(mContext.getResources().getColor(R.color.green_text));
                tvClear.setVisibility(View.VISIBLE);
            }
        }

        return view;
    }
}
