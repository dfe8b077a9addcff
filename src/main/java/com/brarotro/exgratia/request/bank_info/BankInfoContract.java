/*
 * Declares the bank details screen's contracts. The presenter loads the bank list and reads or
 * saves BankInfo by request id and category id. The view fills the form, builds the bank list,
 * saves and moves on.
 */
package com.brarotro.exgratia.request.bank_info;

import com.brarotro.exgratia.base.BaseContract;
import com.brarotro.exgratia.datastore.bank.Bank;
import com.brarotro.exgratia.network.model.BankInfo;

import java.util.List;

public interface BankInfoContract {
    interface Presenter extends BaseContract.Presenter<View> {
        void saveData(BankInfo bankInfo, String requestId ,int categoryId);
        List<Bank> getBanksList();
        BankInfo getApplicantBankInfo(String req_id);
        BankInfo getBankInfo(String req_id, int categoryId);
        void clearData();
        boolean validateRequiredData(BankInfo data);
    }

    interface View extends BaseContract.View {

        void setData(BankInfo bankInfo);

        void setBankList();

        void setBankInfoWithType();

        void showMessage(String message);

        void saveData();

        void goNext();

    }
}
