/*
 * Backs a list of forms with checkable rows so the user can pick forms, and keeps two records of
 * the pick: a Boolean flag per position that drives each row's tick, and a list of the chosen Form
 * objects that callers read through getListFormsSelected. getView binds a recycled row and wires
 * its checkbox listener, which updates both records, while selectAll and unSelectAll rewrite both
 * in bulk and then redraw. updateItems swaps the backing list and keeps both records. Each row
 * also shows whether its form is synced, unsynced or incomplete.
 */
package com.brarotro.exgratia.delete;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.brarotro.exgratia.R;
import com.brarotro.exgratia.datastore.form.Form;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter Forms Delete class.
 */
public class AdapterFormsDelete extends BaseAdapter {

    private final String TAG = this.getClass().getSimpleName();

    private LayoutInflater mLayoutInflater;
    /**
     * Read by position in getView and getItem, so positionArray must hold at least this many
     * flags.
     */
    private List<Form> mListForms;
    /**
     * Created lazily on the first add, select-all or read, so it may be null until then; each form
     * is held once, checked with contains.
     */
    private List<Form> mListFormsSelected;
    private Context mContext;
    /**
     * Index-aligned with mListForms: flag i says whether row i is ticked, and getView reads it on
     * every bind.
     */
    private List<Boolean> positionArray;
    private boolean mIsSelectAll = false;

    AdapterFormsDelete(Context context, List<Form> listForms) {
        this.mContext = context;
        this.mLayoutInflater = (LayoutInflater.from(context));
        this.mListForms = listForms;
        // Starts with one false flag per form, so no row is ticked at first.
        positionArray = new ArrayList<>(listForms.size());
        for (int i = 0; i < listForms.size(); i++) {

            positionArray.add(false);
        }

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
        // The position serves as the id, so an id names a row, not a particular form across
        // updateItems.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // Views are looked up once per inflated row and cached in a holder on the view's tag;
        // recycled rows reuse that holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.list_item_send, parent, false);

            holder.title = convertView.findViewById(R.id.textview_title);
            holder.applicant = convertView.findViewById(R.id.textview_applicant);
            holder.subTitle = convertView.findViewById(R.id.textview_sub_title);
            holder.syncStatus = convertView.findViewById(R.id.textview_sync_status);
            holder.checkBox = convertView.findViewById(R.id.checkbox_send);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Form form = mListForms.get(position);

        // A null entry skips binding and returns the row as inflated or recycled.
        if (form != null) {
            holder.title.setText(String.format("%s%s", mContext.getString(R.string.txt_req_id), form.getAppSyncId()));
            holder.subTitle.setText(form.getCreatedDate());

            if(form.getApplicantInfo() != null)
                holder.applicant.setText(String.format("%s%s", mContext.getString(R.string.txt_applicant), form.getApplicantInfo().getApplicantName()));
            else
                holder.applicant.setText("");

            // The listener reads the form from the tag rather than from the list.
            holder.checkBox.setTag(form);
            // The listener is replaced on each bind and set before setChecked below, so a state
            // change from setChecked reaches this position's listener rather than the one left by
            // the row's previous position.
            holder.checkBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        positionArray.set(position, true);
                        addForm((Form) buttonView.getTag());
                    } else {
                        positionArray.set(position, false);
                        removeForm((Form) buttonView.getTag());
                    }
                }
            });
            // The tick shows this position's flag, not what the recycled row showed before.
            holder.checkBox.setChecked(positionArray.get(position));

            boolean synced = form.isSynced();
            Log.i(TAG, "synced: " + synced);
            Log.i(TAG, "synced: " + synced);
            Log.i(TAG, "DisplayId: " + form.getDisplayId());

            holder.checkBox.setVisibility(View.VISIBLE);

            // Synced rows turn green and show the display id in the title when one exists;
            // otherwise the title keeps the sync id set above.
            if (synced) {
                holder.syncStatus.setText(R.string.txtx_synced);
                holder.syncStatus.setTextColor(mContext.getResources().getColor(R.color.green_text));

                //If synced then show the display id in the title
                if (form.getDisplayId() != null) {
                    holder.title.setText(String.format("%s%s", mContext.getString(R.string.txt_req_id), form.getDisplayId()));
                }

            } else {
                //Check required fields
                if (form.isRequiredFieldsFilled()) {
                    holder.syncStatus.setText(R.string.txtx_not_synced);
                    holder.syncStatus.setTextColor(mContext.getResources().getColor(R.color.red));
                } else {
                    holder.syncStatus.setText(R.string.txt_not_completed);
                    holder.syncStatus.setTextColor(mContext.getResources().getColor(R.color.red));
                }
            }
        }
        return convertView;
    }

    /**
     * After every flag is set and the whole list is copied into the selection, the redraw ticks
     * each row, and any listener this fires finds its form already held.
     */
    public void selectAll() {
        mIsSelectAll = true;
        for (int i = 0; i < mListForms.size(); i++) {
            positionArray.set(i, true);
        }
        addAllForms();
        notifyDataSetChanged();
    }

    private void addForm(Form form) {
        if (mListFormsSelected == null) {
            mListFormsSelected = new ArrayList<>();
        }

        // The contains check keeps a form from being added twice when a redraw re-fires the
        // listener.
        if (!mListFormsSelected.contains(form)) {
            mListFormsSelected.add(form);
        }
        Log.i(TAG, "selected : " + mListFormsSelected.size());
        setSendButtonState();
    }

    private void removeForm(Form form) {
        // With no selection list yet there is nothing to remove.
        if (mListFormsSelected == null) return;

        if (!mListFormsSelected.isEmpty() && mListFormsSelected.contains(form)) {
            boolean isRemoved = mListFormsSelected.remove(form);
            Log.i(TAG, "isRemoved : " + isRemoved);
        }
        setSendButtonState();
        Log.i(TAG, "removed : " + mListFormsSelected.size());
    }

    private void addAllForms() {
        if (mListFormsSelected == null) {
            mListFormsSelected = new ArrayList<>();
        } else {
            // Clearing first means a repeated select-all leaves each form in the list once, e.g. 4
            // forms stay 4, not 8.
            mListFormsSelected.clear();
        }

        mListFormsSelected.addAll(mListForms);
        Log.i(TAG, "selected : " + mListFormsSelected.size());
        setSendButtonState();
    }

    /**
     * Clears the selection and every flag, then redraws so each row unticks; listeners fired by
     * this find nothing left to remove.
     */
    public void unSelectAll() {
        mIsSelectAll = false;
        if (mListFormsSelected != null) {
            mListFormsSelected.clear();
            Log.i(TAG, "removed : " + mListFormsSelected.size());
        }
        for (int i = 0; i < mListForms.size(); i++) {
            positionArray.set(i, false);
        }
        notifyDataSetChanged();
        setSendButtonState();
    }

    /**
     * Never returns null; it hands out the live list, so later ticks and unticks show up in what
     * the caller holds.
     */
    public List<Form> getListFormsSelected() {
        if (mListFormsSelected == null) {
            mListFormsSelected = new ArrayList<>();
        }
        return mListFormsSelected;
    }

    private void setSendButtonState() {
    }

    private class ViewHolder {
        TextView title = null;
        TextView subTitle = null;
        TextView syncStatus = null;
        TextView applicant = null;
        CheckBox checkBox = null;
    }

    /**
     * Only the backing list is swapped; the selection and the per-position flags are kept as they
     * are, and a longer list gets an unchecked flag for each new position.
     */
    public void updateItems(List<Form> formsList) {
        this.mListForms = formsList;
        // Flags are only added, never dropped: going from 5 forms to 3 leaves flags 3 and 4 in
        // place but unread.
        while (positionArray.size() < formsList.size()) {
            positionArray.add(false);
        }
        notifyDataSetChanged();
    }

    private void onItemChecked(Form formById, boolean isChecked) {
        StringBuilder sb = new StringBuilder();
        sb.append(formById.getFormName())
                .append(" ")
                .append(isChecked ? "selected" : "removed");
        Toast.makeText(mContext, sb.toString(), Toast.LENGTH_SHORT).show();
    }
}
