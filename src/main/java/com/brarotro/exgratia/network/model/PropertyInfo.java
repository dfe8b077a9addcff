/*
 * Gson-mapped model of a property damage claim, shaped like CattleInfo: screening answers, damage
 * entries, bank and land details, images and a grant amount. Its PreQuestions hold property
 * answers, and its LandInfo mirrors the cattle one as a separate type. Accessors read and write
 * fields directly.
 */
package com.brarotro.exgratia.network.model;

import com.google.gson.annotations.SerializedName;
import com.brarotro.exgratia.datastore.imageType.ImageList;

import java.util.List;

public class PropertyInfo extends BaseModel {

    /**
     * Qualified as PropertyInfo.PreQuestions, which names this class's own inner type.
     */
    @SerializedName("pre_questions")
    private PropertyInfo.PreQuestions preQuestions;

    @SerializedName("total_affected_count")
    private int totalAffectedCount;

    /**
     * Stays null when damage_details is absent, while an empty JSON array gives an empty list.
     */
    @SerializedName("damage_details")
    private List<DamageDetails> damageDetails;

    @SerializedName("bank_info")
    private BankInfo bankInfo;

    @SerializedName("land_info")
    private LandInfo landInfo;
    /**
     * Images come from property_image_list, not the cattle_image_list key that CattleInfo uses.
     */
    @SerializedName("property_image_list")
    private List<ImageList> imageList;
    /**
     * Double grant amount, which is 0.0 when the key is missing.
     */
    @SerializedName("app_grant")
    private double appGrant;

    public LandInfo getLandInfo() {
        return landInfo;
    }

    public void setLandInfo(LandInfo landInfo) {
        this.landInfo = landInfo;
    }

    public BankInfo getBankInfo() {
        return bankInfo;
    }

    public void setBankInfo(BankInfo bankInfo) {
        this.bankInfo = bankInfo;
    }


    public List<DamageDetails> getDamageDetails() {
        return damageDetails;
    }

    public void setDamageDetails(List<DamageDetails> damageDetails) {
        this.damageDetails = damageDetails;
    }

    public PreQuestions getPreQuestions() {
        return preQuestions;
    }

    public void setPreQuestions(PreQuestions preQuestions) {
        this.preQuestions = preQuestions;
    }


    public int getTotalAffectedCount() {
        return totalAffectedCount;
    }

    public void setTotalAffectedCount(int totalAffectedCount) {
        this.totalAffectedCount = totalAffectedCount;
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
     * Non-static inner class, so each instance is tied to an enclosing PropertyInfo.
     */
    public class PreQuestions extends BaseModel {

        /**
         * Numeric id from property_type_id; its values are not interpreted here.
         */
        @SerializedName("property_type_id")
        private int propertyTypeId;

        public int getPropertyTypeId() {
            return propertyTypeId;
        }

        public void setPropertyTypeId(int propertyTypeId) {
            this.propertyTypeId = propertyTypeId;
        }

        /**
         * Stored as an int from inside_encroached_land rather than a boolean, so any integer the
         * server sends is kept.
         */
        @SerializedName("inside_encroached_land")
        private int insideEncroachedLand;

        public int getInsideEncroachedLand() {
            return insideEncroachedLand;
        }

        public void setInsideEncroachedLand(int insideEncroachedLand) {
            this.insideEncroachedLand = insideEncroachedLand;
        }


    }

    /**
     * Same fields and keys as CattleInfo.LandInfo, but a distinct class, so values cannot pass
     * between the two without copying.
     */
    public class LandInfo extends BaseModel {
        @SerializedName("survey_number")
        private String surveyNumber;
        @SerializedName("land_type")
        private String landType;

        /**
         * Named by field, so under default Gson naming the keys are acre and gunta.
         */
        private String acre;
        private String gunta;

        public String getAcre() {
            return acre;
        }

        public void setAcre(String acre) {
            this.acre = acre;
        }

        public String getGunta() {
            return gunta;
        }

        public void setGunta(String gunta) {
            this.gunta = gunta;
        }

        public String getLandType() {
            return landType;
        }

        public void setLandType(String landType) {
            this.landType = landType;
        }

        public String getSurveyNumber() {
            return surveyNumber;
        }

        public void setSurveyNumber(String surveyNumber) {
            this.surveyNumber = surveyNumber;
        }
    }
}
