/*
 * Binds a list of Form records to two-line rows for a ListView. The first line shows the
 * request-id label followed by the display id for synced forms or the app sync id for unsynced
 * ones. The second line shows the applicant name and the creation date. The list passed in is held
 * by reference and read on every call, so the rows reflect its contents at the moment the list
 * view asks for them.
 */
package com.brarotro.exgratia.edit.viewForms;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarotro.exgratia.R;
import com.brarotro.exgratia.datastore.form.Form;

import java.util.List;

public class AdapterViewForms extends BaseAdapter {

    private LayoutInflater mLayoutInflater;
    private List<Form> mListForms;
    private Context mContext;

    AdapterViewForms(Context context, List<Form> listForms) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        this.mListForms = listForms;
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
        // The row position doubles as the id, so an id only identifies the same form while the
        // list order stays unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        // Reuses a recycled row when one is given; otherwise inflates the platform two-line layout
        // without attaching it to the parent.
        if (convertView == null) {
            view = mLayoutInflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        } else {
            view = convertView;
        }
        Form item = mListForms.get(position);
        if (item != null) {
            TextView text1 = view.findViewById(android.R.id.text1);
            if (item.isSynced()) {
                text1.setText(String.format("%s%s", mContext.getString(R.string.txt_request_id), item.getDisplayId()));
            } else {
                text1.setText(String.format("%s%s", mContext.getString(R.string.txt_request_id), item.getAppSyncId()));
            }

            TextView text2 = view.findViewById(android.R.id.text2);
            String textString = "Applicant: NA"
                    + "\n" + item.getCreatedDate();
            // Without an email id the row reads "Applicant: NA" and the date. With an email id but
            // no applicant name, the name is left empty, giving "Applicant: " then the date and a
            // trailing newline.
            if (item.getEmailId() != null) {
                String name = "";
                if (item.getApplicantInfo() != null && item.getApplicantInfo().getApplicantName() != null) {
                    name = item.getApplicantInfo().getApplicantName();
                }
                textString = "Applicant: " + name
                        + "\n" + item.getCreatedDate() + "\n";
            }
            text2.setText(textString);
        }
        return view;
    }
}
