/*
 * Lists a user's stored forms for sending, with a checkbox and a sync status on each row. Two
 * pieces of state track selection: positionArray holds a checked flag per row position, and
 * mListFormsSelected holds the chosen Form objects. The checkbox listener, selectAll, unSelectAll
 * and updateItems keep the two in step, and getListFormsSelected hands the chosen forms to the
 * host. Each row's status decides whether it can be ticked or instead offers an image re-send,
 * which goes to the host through IReSyncImages.
 */
package com.brarotro.exgratia.sync;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brarotro.exgratia.R;
import com.brarotro.exgratia.datastore.form.Form;

import java.util.ArrayList;
import java.util.List;

public class AdapterFormsSync extends BaseAdapter {

    private final String TAG = getClass().getSimpleName();
    private boolean mIsSelectAll = false;
    /**
     * mListFormsSelected is created lazily, so it stays null until the first tick, selectAll or
     * getListFormsSelected call.
     */
    private List<Form> mListForms, mListFormsSelected;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private IReSyncImages iReSyncImages;
    /**
     * Holds one flag per position, all false at the start. It outlives row recycling, so a view
     * reused for another position can be set from it.
     */
    private List<Boolean> positionArray;

    AdapterFormsSync(Context context, List<Form> listForms) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mListForms = listForms;
        // The host context is cast here, so a context that does not implement IReSyncImages makes
        // construction throw ClassCastException.
        iReSyncImages = (IReSyncImages) context;
        positionArray = new ArrayList<Boolean>(listForms.size());
        for (int i = 0; i < listForms.size(); i++)
            positionArray.add(false);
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
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // The holder is stored as the view's tag, so a recycled view skips the findViewById
        // lookups.
        final ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = mLayoutInflater.inflate(R.layout.list_item_send, viewGroup, false);
            //UI
            holder.title = view.findViewById(R.id.textview_title);
            holder.applicant = view.findViewById(R.id.textview_applicant);
            holder.subTitle = view.findViewById(R.id.textview_sub_title);
            holder.syncStatus = view.findViewById(R.id.textview_sync_status);
            holder.checkBox = view.findViewById(R.id.checkbox_send);
            holder.imgViewResync = view.findViewById(R.id.imageview_resync);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final Form form = mListForms.get(position);


        if (form != null) {

            // The title starts from the local app sync id. For synced forms that have a display
            // id, it is overwritten further down.
            holder.title.setText(String.format("%s%s", mContext.getString(R.string.txt_req_id), form.getAppSyncId()));
            holder.subTitle.setText(form.getCreatedDate());
            if (form.getApplicantInfo() != null) {
                holder.applicant.setText(String.format("%s%s", mContext.getString(R.string.txt_applicant), form.getApplicantInfo().getApplicantName()));
            } else {
                holder.applicant.setText("");
            }

            // The form rides on the checkbox tag, so the listener adds or removes whichever form
            // this row was last bound to.
            holder.checkBox.setTag(form);
            // The listener is replaced before setChecked below. So when setChecked changes a
            // recycled box, it fires this position's listener, which sets this position's flag and
            // adds or removes this row's form to match.
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                    if (isChecked) {

                        positionArray.set(position, true);
                        addForm((Form) compoundButton.getTag());
                    } else {
                        positionArray.set(position, false);
                        removeForm((Form) compoundButton.getTag());

                    }
                }
            });
            // The tick shows this position's flag, not what the recycled row showed before.
            holder.checkBox.setChecked(positionArray.get(position));
            // A new listener is set on each bind; it captures this row's form and passes its app
            // sync id to the host.
            holder.imgViewResync.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    iReSyncImages.reSyncImages(form.getAppSyncId());
                    Log.e("SXAC", "" + form.getRequestId());
                }
            });


            boolean isSynced = form.isSynced();
            Log.i(TAG, "synced: " + isSynced);
            Log.i(TAG, "synced: " + isSynced);
            Log.i(TAG, "DisplayId: " + form.getDisplayId());
            // There are four states: sent with images (green, nothing to act on), sent without
            // images (resync icon), unsent with required fields filled (tickable), and unsent but
            // incomplete (not tickable). Every branch sets visibility and colour, because recycled
            // rows carry over the previous values.
            if (isSynced) {
                if (form.isImgSynced()) {       //API was successful and images
                    //uploaded successfully
                    holder.checkBox.setVisibility(View.INVISIBLE);
                    holder.imgViewResync.setVisibility(View.INVISIBLE);
                    holder.syncStatus.setText(R.string.txtx_synced);
                    holder.syncStatus.setTextColor(mContext.getResources().getColor(R.color.green_text));
                } else {
                    holder.checkBox.setVisibility(View.INVISIBLE);
                    holder.imgViewResync.setVisibility(View.VISIBLE);
                    holder.syncStatus.setText(R.string.txt_img_not_synced);
                    holder.syncStatus.setTextColor(mContext.getResources().getColor(R.color.red));
                }

                if (form.getDisplayId() != null) {
                    holder.title.setText(String.format("%s%s", mContext.getString(R.string.txt_req_id), form.getDisplayId()));
                }

            } else {
                holder.imgViewResync.setVisibility(View.INVISIBLE);
                if (form.isRequiredFieldsFilled()) {
                    holder.checkBox.setVisibility(View.VISIBLE);
                    holder.syncStatus.setText(R.string.txtx_not_synced);
                    holder.syncStatus.setTextColor(mContext.getResources().getColor(R.color.red));
                } else {
                    holder.checkBox.setVisibility(View.INVISIBLE);
                    holder.syncStatus.setText(R.string.txt_not_completed);
                    holder.syncStatus.setTextColor(mContext.getResources().getColor(R.color.red));
                }
            }
        }
        return view;
    }

    /**
     * Select all the items from the list.
     */
    public void selectAll() {
        mIsSelectAll = true;
        // Every form is flagged and selected whatever its sync state, including rows whose
        // checkbox is hidden.
        for (int i = 0; i < mListForms.size(); i++) {
            positionArray.set(i, true);
        }
        addAllForms();          //adding all forms to the list
        notifyDataSetChanged();
    }

    private void addForm(Form form) {
        if (mListFormsSelected == null) {
            mListFormsSelected = new ArrayList<>();
        }
        // contains relies on Form's equals, so addForm never adds a form that is already present.
        if (!mListFormsSelected.contains(form)) {
            mListFormsSelected.add(form);
        }
        Log.i(TAG, "selected : " + mListFormsSelected.size());
        setSendButtonState();
    }

    private void removeForm(Form form) {
        if (mListFormsSelected == null) {
            return;
        }
        // Removing a form that is not selected leaves the list unchanged; List.remove drops only
        // the first equal entry.
        if (!mListFormsSelected.isEmpty() && mListFormsSelected.contains(form)) {
            boolean isRemoved = mListFormsSelected.remove(form);
            Log.i(TAG, "isRemoved : " + isRemoved);
        }
        setSendButtonState();
        Log.i(TAG, "removed : " + mListFormsSelected.size());
    }

    /**
     * The list is cleared before copying, so repeated selectAll calls do not duplicate entries.
     */
    private void addAllForms() {
        if (mListFormsSelected == null) {
            mListFormsSelected = new ArrayList<>();
        } else {
            mListFormsSelected.clear();
        }
        mListFormsSelected.addAll(mListForms);
        Log.i(TAG, "selected : " + mListFormsSelected.size());
        setSendButtonState();
    }

    /**
     * Clears both the selected list and every flag, then redraws so all visible boxes are
     * unticked.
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

    private void setSendButtonState() {
    }

    /**
     * Get the list of forms that are selected.
     */
    public List<Form> getListFormsSelected() {
        // Never returns null. The returned list is the adapter's own, so later ticks change what
        // the caller holds.
        if (mListFormsSelected == null) {
            mListFormsSelected = new ArrayList<>();
        }
        return mListFormsSelected;
    }


    private void onItemChecked(Form form, boolean isChecked) {
        Toast.makeText(mContext, form.getFormName()
                + " " + (isChecked ? "selected" : "removed"), Toast.LENGTH_SHORT).show();
    }

    /**
     * Update the list items to the adapter.
     *
     * @param formsList list of Forms to be updated
     */
    public void updateItems(List<Form> formsList) {
        // The selection and checked flags are kept unchanged when the list is replaced; a longer
        // list gets an unchecked flag for each new position.
        mListForms = formsList;
        while (positionArray.size() < formsList.size()) {
            positionArray.add(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Holds one row's views. The class is non-static, so each holder references the adapter.
     */
    private class ViewHolder {
        TextView title = null;
        TextView subTitle = null;
        TextView syncStatus = null;
        TextView applicant = null;
        CheckBox checkBox = null;
        ImageView imgViewResync;
    }
}
