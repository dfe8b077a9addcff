/*
 * Holds a human injury claim in the shape Gson reads and writes, with each field's JSON key fixed
 * by its SerializedName. One PreQuestions serves the whole section, the damage_details list has
 * one HumanDetails per injured person, and the section's photos and grant sit beside them. The
 * nested classes are static, so callers build them as new HumanInfo.PreQuestions() or new
 * HumanInfo.HumanDetails() without an outer object. Absent keys leave ints and doubles at 0,
 * booleans false and lists or objects null, except isApplicantVictim, which starts at -1.
 */
package com.brarotro.exgratia.network.model;

import com.google.gson.annotations.SerializedName;
import com.brarotro.exgratia.datastore.imageType.ImageList;
import com.brarotro.exgratia.helper.BasicInfo;

import java.util.List;

/**
 * Gson model for a human injury claim: the section's pre-questions and photos and one
 * {@link HumanDetails} per victim. Stored in the form through HumanInfoConverter.
 */
public class HumanInfo extends BaseModel {

    /**
     * Null when pre_questions is absent; the getter hands back the stored object, so edits through
     * it change this claim.
     */
    @SerializedName("pre_questions")
    private PreQuestions preQuestions;

    /**
     * Null rather than empty when the key is missing, so check for null before looping over
     * victims.
     */
    @SerializedName("damage_details")
    private List<HumanDetails> damageDetails;

    /**
     * Section-wide photos under human_image_list, kept apart from each victim's list under
     * image_list.
     */
    @SerializedName("human_image_list")
    private List<ImageList> imageList;

    /**
     * A double, so fractional amounts survive; 0.0 when the reply leaves it out.
     */
    @SerializedName("app_grant")
    private double appGrant;

    public PreQuestions getPreQuestions() {
        return preQuestions;
    }

    public void setPreQuestions(PreQuestions preQuestions) {
        this.preQuestions = preQuestions;
    }

    /**
     * Returns the stored list itself, not a copy, so changes through it reach this model.
     */
    public List<HumanDetails> getDamageDetails() {
        return damageDetails;
    }

    public void setDamageDetails(List<HumanDetails> damageDetails) {
        this.damageDetails = damageDetails;
    }

    public List<ImageList> getImageList() {
        return imageList;
    }

    public void setImageList(List<ImageList> imageList) {
        this.imageList = imageList;
    }

    public double getAppGrant() {
        return appGrant;
    }

    public void setAppGrant(double appGrant) {
        this.appGrant = appGrant;
    }

    /**
     * Answers asked once for the whole injury section. The flags are 1 yes, 0 no.
     */
    public static class PreQuestions extends BaseModel {

        /**
         * Stored as 1 or 0 rather than a boolean, so the JSON sends a number for each answer.
         */
        @SerializedName("inside_forest")
        private int insideForest;

        @SerializedName("involved_in_offence")
        private int involvedInOffence;

        /**
         * 0 when no forest was chosen.
         */
        @SerializedName("forest_id")
        private int forestId;

        /**
         * 0 when no offence was chosen, e.g. for "Others", whose text is in ifOther.
         */
        @SerializedName("offence_id")
        private int offenceId;

        @SerializedName("if_other")
        private String ifOther;

        /**
         * Here the field name matches its key, if_forest_beat; HumanDeathInfo writes the same key
         * from a field with a _death suffix.
         */
        @SerializedName("if_forest_beat")
        private String if_forest_beat;

        @SerializedName("if_forest_compartment")
        private String if_forest_compartment;

        public int getInsideForest() {
            return insideForest;
        }

        public void setInsideForest(int insideForest) {
            this.insideForest = insideForest;
        }

        public int getInvolvedInOffence() {
            return involvedInOffence;
        }

        public void setInvolvedInOffence(int involvedInOffence) {
            this.involvedInOffence = involvedInOffence;
        }

        public int getForestId() {
            return forestId;
        }

        public void setForestId(int forestId) {
            this.forestId = forestId;
        }

        public int getOffenceId() {
            return offenceId;
        }

        public void setOffenceId(int offenceId) {
            this.offenceId = offenceId;
        }

        public String getIfOther() {
            return ifOther;
        }

        public void setIfOther(String ifOther) {
            this.ifOther = ifOther;
        }

        /**
         * The accessors follow the underscore field names, so renaming a field means renaming its
         * getter, setter and every caller.
         */
        public String getIf_forest_beat() {
            return if_forest_beat;
        }

        public void setIf_forest_beat(String if_forest_beat) {
            this.if_forest_beat = if_forest_beat;
        }

        public String getIf_forest_compartment() {
            return if_forest_compartment;
        }

        public void setIf_forest_compartment(String if_forest_compartment) {
            this.if_forest_compartment = if_forest_compartment;
        }
    }

    /**
     * One injured person. Serializable through BaseModel, as it is passed as an Intent extra.
     */
    public static class HumanDetails extends BaseModel {

        /**
         * Sub-category id of the injury.
         */
        @SerializedName("type_of_damage")
        private int typeOfDamage;

        @SerializedName("type_of_damage_name")
        private String typeOfDamageName;

        @SerializedName("unit_id")
        private int unitId;

        /**
         * -1 unanswered, 1 the applicant is the victim, 0 not.
         */
        @SerializedName("is_applicant_victim")
        private int isApplicantVictim = -1;

        @SerializedName("name")
        private String name;

        @SerializedName("gender")
        private String gender;

        /**
         * A missing age key reads 0, the same as an age entered as 0.
         */
        @SerializedName("age")
        private int age;

        @SerializedName("address")
        private String address;

        /**
         * Kept as text so every digit and any leading zero survives; injury details carry only
         * this one number, with no victim_aadhar_no key.
         */
        @SerializedName("aadhar_no")
        private String aadharNo;

        @SerializedName("details")
        private String details;

        /**
         * An int, while BankInfo keeps its bank id as text, so a value such as "7" taken from
         * there has to be parsed before setBankId; 0 means none was set.
         */
        @SerializedName("bank_id")
        private int bankId;

        @SerializedName("ifsc_code")
        private String ifscCode;

        @SerializedName("account_number")
        private String accountNumber;

        /**
         * Relationship id as text, or "NA" when the relationship is typed in relationshipName.
         */
        @SerializedName("relationship_id")
        private String relationshipId;

        @SerializedName("relationship_name")
        private String relationshipName;

        /**
         * Village id, or "NA" for another state.
         */
        @SerializedName("village_id")
        private String villageId;

        @SerializedName("village_name")
        private String villageName;

        /**
         * Nothing here keeps this flag and a villageId of "NA" in step; whoever fills the model
         * sets both.
         */
        @SerializedName("other_state")
        private boolean otherState;

        /**
         * This victim's own photos, null when the key is missing.
         */
        @SerializedName("image_list")
        private List<ImageList> imageList;

        /**
         * A nested JSON object under location, null when absent.
         */
        @SerializedName("location")
        private BasicInfo.Location location;

        /**
         * The amount typed for this victim.
         */
        @SerializedName("damage_amount")
        private double damageAmount;

        public int getTypeOfDamage() {
            return typeOfDamage;
        }

        public void setTypeOfDamage(int typeOfDamage) {
            this.typeOfDamage = typeOfDamage;
        }

        public String getTypeOfDamageName() {
            return typeOfDamageName;
        }

        public void setTypeOfDamageName(String typeOfDamageName) {
            this.typeOfDamageName = typeOfDamageName;
        }

        public int getUnitId() {
            return unitId;
        }

        public void setUnitId(int unitId) {
            this.unitId = unitId;
        }

        /**
         * Reads -1 until set, because Gson builds HumanDetails through its no-argument
         * constructor, which runs the field initializer; so a reply without is_applicant_victim
         * counts as unanswered, not as no.
         */
        public int getIsApplicantVictim() {
            return isApplicantVictim;
        }

        public void setIsApplicantVictim(int isApplicantVictim) {
            this.isApplicantVictim = isApplicantVictim;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAadharNo() {
            return aadharNo;
        }

        public void setAadharNo(String aadharNo) {
            this.aadharNo = aadharNo;
        }

        public String getDetails() {
            return details;
        }

        public void setDetails(String details) {
            this.details = details;
        }

        public int getBankId() {
            return bankId;
        }

        public void setBankId(int bankId) {
            this.bankId = bankId;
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

        public String getRelationshipId() {
            return relationshipId;
        }

        public void setRelationshipId(String relationshipId) {
            this.relationshipId = relationshipId;
        }

        public String getRelationshipName() {
            return relationshipName;
        }

        public void setRelationshipName(String relationshipName) {
            this.relationshipName = relationshipName;
        }

        public String getVillageId() {
            return villageId;
        }

        public void setVillageId(String villageId) {
            this.villageId = villageId;
        }

        public String getVillageName() {
            return villageName;
        }

        public void setVillageName(String villageName) {
            this.villageName = villageName;
        }

        public boolean isOtherState() {
            return otherState;
        }

        public void setOtherState(boolean otherState) {
            this.otherState = otherState;
        }

        /**
         * Returns the stored list rather than a copy.
         */
        public List<ImageList> getImageList() {
            return imageList;
        }

        public void setImageList(List<ImageList> imageList) {
            this.imageList = imageList;
        }

        public BasicInfo.Location getLocation() {
            return location;
        }

        public void setLocation(BasicInfo.Location location) {
            this.location = location;
        }

        /**
         * A double that reads 0.0 when damage_amount is missing, which looks the same as an amount
         * entered as 0.
         */
        public double getDamageAmount() {
            return damageAmount;
        }

        public void setDamageAmount(double damageAmount) {
            this.damageAmount = damageAmount;
        }
    }
}
