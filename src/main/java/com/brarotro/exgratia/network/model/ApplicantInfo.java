/*
 * Gson-mapped model of an applicant's personal, location, identity and bank details, mapped to and
 * from JSON through the SerializedName keys. Two getters substitute defaults for null so display
 * code always gets a string: the name falls back to an empty string and the village name to NA.
 * The other getters return their fields unchanged, null included.
 */
package com.brarotro.exgratia.network.model;

import com.google.gson.annotations.SerializedName;
import com.brarotro.exgratia.datastore.imageType.ImageList;

public class ApplicantInfo extends BaseModel {

    /**
     * Fixed serialization version for Java Serializable, which the class gets through BaseModel.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Starts as an empty string, but a setter call with null can still make it null, which the
     * getter covers.
     */
    @SerializedName("name")
    private String applicantName = "";

    /**
     * Returns an empty string in place of null, so callers can use the result without a null
     * check.
     */
    public String getApplicantName() {
        if (applicantName == null) {
            return "";
        } else {
            return applicantName;
        }
    }

    public void setApplicantName(String applicantName) {
        this.applicantName = applicantName;
    }

    @SerializedName("father_husband_name")
    private String fatherHusbandName;

    public String getFatherHusbandName() {
        return fatherHusbandName;
    }

    public void setFatherHusbandName(String fatherHusbandName) {
        this.fatherHusbandName = fatherHusbandName;
    }

    /**
     * Returns the village_name_hi value as received, with no fallback, unlike getVillageName.
     */
    public String getVillageName_hi() {
        return villageName_hi;
    }

    public void setVillageName_hi(String villageName_hi) {
        this.villageName_hi = villageName_hi;
    }

    @SerializedName("village_name_hi")
    private String villageName_hi;

    public String getApplicantNature() {
        return applicantNature;
    }

    public void setApplicantNature(String applicantNature) {
        this.applicantNature = applicantNature;
    }

    @SerializedName("applicant_nature")
    private String applicantNature;

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    @SerializedName("gender")
    private String gender;

    /**
     * Unlike the name getter, this falls back to the text NA rather than an empty string.
     */
    public String getVillageName() {
        if (villageName == null) {
            return "NA";
        } else {
            return villageName;
        }
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

    @SerializedName("village_name")
    private String villageName;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @SerializedName("address")
    private String address;


    @SerializedName("mobile")
    private String mobileNumber;

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    /**
     * Nested ImageList that Gson parses from the applicant_photo member.
     */
    @SerializedName("applicant_photo")
    private ImageList applicantPhoto;

    public ImageList getApplicantPhoto() {
        return applicantPhoto;
    }

    public void setApplicantPhoto(ImageList applicantPhoto) {
        this.applicantPhoto = applicantPhoto;
    }

    @SerializedName("village_id")
    private String villageId;

    public String getVillageId() {
        return villageId;
    }

    public void setVillageId(String villageId) {
        this.villageId = villageId;
    }

    /**
     * Held as a string, so the digits, leading zeros included, pass through unchanged.
     */
    @SerializedName("aadhar_no")
    private String aadharNumber;

    public String getAadharNumber() {
        return aadharNumber;
    }

    public void setAadharNumber(String aadharNumber) {
        this.aadharNumber = aadharNumber;
    }

    /**
     * Primitive, so a missing other_state key leaves it false.
     */
    @SerializedName("other_state")
    private boolean otherState;

    public boolean isOtherState() {
        return otherState;
    }

    public void setOtherState(boolean otherState) {
        this.otherState = otherState;
    }

    /**
     * Nested BankInfo object, which is null when the bank_info key is absent.
     */
    @SerializedName("bank_info")
    private BankInfo bankInfo;

    public BankInfo getBankInfo() {
        return bankInfo;
    }

    public void setBankInfo(BankInfo bankInfo) {
        this.bankInfo = bankInfo;
    }
}
