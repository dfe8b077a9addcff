/*
 * Gson-mapped model of a cattle damage claim: screening answers, damage entries, bank and land
 * details, images and a grant amount. PreQuestions and LandInfo are inner classes nested as
 * members of the claim, and each also inherits the required-fields flag from BaseModel. Accessors
 * read and write fields directly, with no defaults or checks.
 */
package com.brarotro.exgratia.network.model;

import com.google.gson.annotations.SerializedName;
import com.brarotro.exgratia.datastore.imageType.ImageList;

import java.util.List;

public class CattleInfo extends BaseModel {

    /**
     * Parsed from the pre_questions object into the inner PreQuestions type.
     */
    @SerializedName("pre_questions")
    private PreQuestions preQuestions;

    /**
     * Primitive int, so it reads 0 when total_affected_count is absent.
     */
    @SerializedName("total_affected_count")
    private int totalAffectedCount;

    /**
     * Holds one DamageDetails per damage record; the list stays null, not empty, when the key is
     * missing.
     */
    @SerializedName("damage_details")
    private List<DamageDetails> damageDetails;

    @SerializedName("bank_info")
    private BankInfo bankInfo;

    @SerializedName("land_info")
    private LandInfo landInfo;
    /**
     * Images are read from cattle_image_list, while PropertyInfo uses property_image_list, so the
     * two models do not share JSON for this field.
     */
    @SerializedName("cattle_image_list")
    private List<ImageList> imageList;
    /**
     * Grant amount held as a double, which defaults to 0.0 when absent.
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
     * Non-static inner class, so each instance belongs to an enclosing CattleInfo.
     */
    public class PreQuestions extends BaseModel {

        /**
         * Kept as the int values from the JSON rather than as booleans; the code here only stores
         * them.
         */
        @SerializedName("inside_grazing_area")
        private int insideGrazingArea;

        @SerializedName("inside_forest")
        private int insideForest;

        /**
         * The JSON key is if_forest_beat while the field and its accessors carry a _cattle suffix,
         * so a rename must keep the key.
         */
        @SerializedName("if_forest_beat")
        private String if_forest_beat_cattle;

        @SerializedName("if_forest_compartment")
        private String if_forest_compartment_cattle;

        public String getIf_forest_beat_cattle() {
            return if_forest_beat_cattle;
        }

        public void setIf_forest_beat_cattle(String if_forest_beat_cattle) {
            this.if_forest_beat_cattle = if_forest_beat_cattle;
        }

        public String getIf_forest_compartment_cattle() {
            return if_forest_compartment_cattle;
        }

        public void setIf_forest_compartment_cattle(String if_forest_compartment_cattle) {
            this.if_forest_compartment_cattle = if_forest_compartment_cattle;
        }

        public int getInsideForest() {
            return insideForest;
        }

        public void setInsideForest(int insideForest) {
            this.insideForest = insideForest;
        }

        /**
         * Integer read from forest_id, which is 0 when the key is missing.
         */
        @SerializedName("forest_id")
        private int forestId;

        public int getForestId() {
            return forestId;
        }

        public void setForestId(int forestId) {
            this.forestId = forestId;
        }

        public int getInsideGrazingArea() {
            return insideGrazingArea;
        }

        public void setInsideGrazingArea(int insideGrazingArea) {
            this.insideGrazingArea = insideGrazingArea;
        }

    }

    /**
     * Land record nested under land_info. It is a separate type from PropertyInfo.LandInfo even
     * though the fields match.
     */
    public class LandInfo extends BaseModel {
        @SerializedName("survey_number")
        private String surveyNumber;
        @SerializedName("land_type")
        private String landType;

        /**
         * These have no SerializedName, so under default Gson naming they map to the keys acre and
         * gunta; both stay strings and no unit conversion happens here.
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
