/*
 * Pairs the forms-list screen with its presenter: the presenter returns the forms for an email id,
 * and the view shows them and opens one to continue editing it.
 */
package com.brarotro.exgratia.edit.viewForms;

import com.brarotro.exgratia.base.BaseContract;
import com.brarotro.exgratia.datastore.form.Form;

import java.util.List;

public interface ViewFormsContract {
    interface View extends BaseContract.View {
        void setData();
        void editRequest(String req_id);
        void goNext();
    }

    interface Presenter extends BaseContract.Presenter<View> {
       List<Form> getAllRequest(String emailId);
    }
}
