package com.brarotro.exgratia.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * Bank details of an applicant or of one damage section. Stored inside the Info models and sent
 * as is inside the crop, cattle and property sections of the request.
 */
public class BankInfo extends BaseModel {

    /**
     * The bank's id as text, e.g. "7"; compared with String.valueOf(Bank.getId()).
     */
    @SerializedName("bank_id")
    private String bank;

    @SerializedName("ifsc_code")
    private String ifscCode;

    @SerializedName("account_number")
    private String accountNumber;

    public BankInfo() {
    }

    public BankInfo(String bank, String ifscCode, String accountNumber) {
        this.bank = bank;
        this.ifscCode = ifscCode;
        this.accountNumber = accountNumber;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getIfscCode() {
        return ifscCode;
    }

    public void setIfscCode(String ifscCode) {
        this.ifscCode = ifscCode;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    /**
     * True when both hold the same bank, IFSC code and account number. The receiver itself is not
     * looked at; callers pass it as one of the two.
     */
    public boolean compare(BankInfo first, BankInfo second) {
        return equal(first.getBank(), second.getBank())
                && equal(first.getIfscCode(), second.getIfscCode())
                && equal(first.getAccountNumber(), second.getAccountNumber());
    }

    private static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
