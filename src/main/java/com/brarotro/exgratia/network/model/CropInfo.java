package com.brarotro.exgratia.network.model;

import com.google.gson.annotations.SerializedName;
import com.brarotro.exgratia.datastore.imageType.ImageList;

import java.util.List;

/**
 * Gson model for a crop damage claim, stored in the form through CropInfoConverter. Missing
 * numeric keys read as 0, and missing objects or lists read as null.
 */
public class CropInfo extends BaseModel {

    @SerializedName("pre_questions")
    private PreQuestions preQuestions;

    @SerializedName("damage_details")
    private List<DamageDetails> damageDetails;

    @SerializedName("bank_info")
    private BankInfo bankInfo;

    @SerializedName("land_info")
    private LandInfo landInfo;

    @SerializedName("crop_image_list")
    private List<ImageList> imageList;

    @SerializedName("app_grant")
    private double appGrant;

    public PreQuestions getPreQuestions() {
        return preQuestions;
    }

    public void setPreQuestions(PreQuestions preQuestions) {
        this.preQuestions = preQuestions;
    }

    public List<DamageDetails> getDamageDetails() {
        return damageDetails;
    }

    public void setDamageDetails(List<DamageDetails> damageDetails) {
        this.damageDetails = damageDetails;
    }

    public BankInfo getBankInfo() {
        return bankInfo;
    }

    public void setBankInfo(BankInfo bankInfo) {
        this.bankInfo = bankInfo;
    }

    public LandInfo getLandInfo() {
        return landInfo;
    }

    public void setLandInfo(LandInfo landInfo) {
        this.landInfo = landInfo;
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
     * Non-static inner class: callers build it as outer.new PreQuestions(), and Java
     * serialization writes the enclosing CropInfo too.
     */
    public class PreQuestions extends BaseModel {

        /**
         * 1 yes, 0 no. A claim on encroached land gets no grant.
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
     * The land the crop grew on. Non-static inner class, built as outer.new LandInfo().
     */
    public class LandInfo extends BaseModel {

        @SerializedName("survey_number")
        private String surveyNumber;

        /**
         * Acre and gunta are kept as text; "-1" or "0" means unset.
         */
        @SerializedName("acre")
        private String acre;

        @SerializedName("gunta")
        private String gunta;

        /**
         * The land type's name, not its id.
         */
        @SerializedName("land_type")
        private String landType;

        @SerializedName("same_village")
        private boolean sameVillage;

        /**
         * Village id, or "NA" when the land lies in another state.
         */
        @SerializedName("village_id")
        private String villageId;

        @SerializedName("village_name")
        private String villageName;

        public String getSurveyNumber() {
            return surveyNumber;
        }

        public void setSurveyNumber(String surveyNumber) {
            this.surveyNumber = surveyNumber;
        }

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

        public boolean isSameVillage() {
            return sameVillage;
        }

        public void setSameVillage(boolean sameVillage) {
            this.sameVillage = sameVillage;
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
    }
}
