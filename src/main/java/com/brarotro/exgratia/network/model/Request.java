/*
 * Holds one application as a tree of Gson-mapped objects. The top block has ids, dates, the total
 * and the location. Under it sit an applicant block and five optional sections: crop, cattle,
 * property, human injury and human death. Each section has a grant, a count, pre-question answers
 * and a list of damage entries. Callers fill the tree through setters, and the only getter reads
 * back the sync id. Gson writes the JSON by reflection, so keys come from @SerializedName and the
 * order of setter calls does not matter. Primitive fields (the total, quantities and other-state
 * flags) are always written, as 0 when never set.
 */
package com.brarotro.exgratia.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson body of POST request: one stored form as the server takes it. Built only by
 * FormDataBinder through the setters; ids, flags and amounts travel mostly as text. Null fields
 * are left out of the JSON, so a section that was never filled goes as an empty object.
 */
public class Request {

    /**
     * The JSON key is fixed by the annotation, so renaming the Java field leaves the request
     * unchanged. Editing the annotation string changes what the server receives.
     */
    @SerializedName("user_id")
    private String userId;

    /**
     * The form's client key (epoch milliseconds); lets the server spot a repeated send.
     */
    @SerializedName("app_sync_id")
    private String appSyncId;

    /**
     * The device id and the IMEI go under two separate keys, both as plain strings; nothing in
     * this class checks their format or ties one to the other.
     */
    @SerializedName("device_id")
    private String deviceId;

    @SerializedName("imei_number")
    private String imeiNumber;

    /**
     * Sent as whatever string the caller passes; no version format is enforced here, and null
     * leaves the key out of the body.
     */
    @SerializedName("app_version")
    private String appVersion;

    /**
     * The three dates are yyyy-MM-dd.
     */
    @SerializedName("date_of_event")
    private String dateOfEvent;

    @SerializedName("date_of_inspection")
    private String dateOfInspection;

    @SerializedName("date_of_application")
    private String dateOfApplication;

    /**
     * Free text or code exactly as the caller sets it; this class gives it no fixed list of
     * values.
     */
    @SerializedName("caused_by")
    private String causedBy;

    /**
     * Sum of the grants of all sections; sent as a number.
     */
    @SerializedName("app_total_exgratia")
    private double appTotalExgratia;

    /**
     * Coordinates travel as strings, so the caller fixes their precision. For example, "12.9716"
     * reaches the server exactly as set, with no rounding or reformatting by Gson.
     */
    @SerializedName("latitude")
    private String latitude;

    @SerializedName("longitude")
    private String longitude;

    /**
     * Uses the key location_accuracy, while each damage entry uses plain accuracy; the two names
     * must not be confused when mapping server fields.
     */
    @SerializedName("location_accuracy")
    private String locationAccuracy;

    /**
     * Each section object is held by reference. A section left unset stays null, and its key is
     * absent from the JSON instead of being sent as an empty object.
     */
    @SerializedName("applicant_info")
    private ApplicantInfoBean applicantInfo;

    @SerializedName("crop")
    private Crop crop;

    @SerializedName("cattle")
    private Cattle cattle;

    @SerializedName("property")
    private Property property;

    @SerializedName("human")
    private Human human;

    @SerializedName("human_death")
    private HumanDeath humanDeath;

    /**
     * Plain setter; passing null removes user_id from the output rather than sending an empty
     * value.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * The only getter on the class; every other field is write-only from outside and is read
     * solely by Gson's reflection.
     */
    public String getAppSyncId() {
        return appSyncId;
    }

    public void setAppSyncId(String appSyncId) {
        this.appSyncId = appSyncId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setImeiNumber(String imeiNumber) {
        this.imeiNumber = imeiNumber;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDateOfEvent(String dateOfEvent) {
        this.dateOfEvent = dateOfEvent;
    }

    public void setDateOfInspection(String dateOfInspection) {
        this.dateOfInspection = dateOfInspection;
    }

    public void setDateOfApplication(String dateOfApplication) {
        this.dateOfApplication = dateOfApplication;
    }

    public void setCausedBy(String causedBy) {
        this.causedBy = causedBy;
    }

    /**
     * Being a double, this key is always present, so a form with no sections still sends 0.0. A
     * value such as 2500.5 is written as a JSON number, unlike the per-section app_grant values,
     * which are strings.
     */
    public void setAppTotalExgratia(double appTotalExgratia) {
        this.appTotalExgratia = appTotalExgratia;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLocationAccuracy(String locationAccuracy) {
        this.locationAccuracy = locationAccuracy;
    }

    /**
     * Stores the reference as given, with no copy. Changes made to the applicant object before
     * serialization still appear in the body.
     */
    public void setApplicantInfo(ApplicantInfoBean applicantInfo) {
        this.applicantInfo = applicantInfo;
    }

    public void setCrop(Crop crop) {
        this.crop = crop;
    }

    public void setCattle(Cattle cattle) {
        this.cattle = cattle;
    }

    public void setProperty(Property property) {
        this.property = property;
    }

    public void setHuman(Human human) {
        this.human = human;
    }

    public void setHumanDeath(HumanDeath humanDeath) {
        this.humanDeath = humanDeath;
    }

    /**
     * The applicant, with the keys of {@link ApplicantInfo}.
     */
    public static class ApplicantInfoBean {

        /**
         * Gson needs no setter or getter to write these fields. The setters exist only for the
         * code that builds the request.
         */
        @SerializedName("name")
        private String name;

        @SerializedName("father_husband_name")
        private String fatherHusbandName;

        @SerializedName("gender")
        private String gender;

        @SerializedName("mobile")
        private String mobile;

        @SerializedName("address")
        private String address;

        /**
         * Village id, or "NA" for another state.
         */
        @SerializedName("village_id")
        private String villageId;

        /**
         * Held as text, so any leading zeros and the full digit count survive into the JSON.
         */
        @SerializedName("aadhar_no")
        private String aadharNo;

        /**
         * 1 when the applicant lives in another state, else 0.
         */
        @SerializedName("other_state")
        private int otherState;

        /**
         * Sent as given; this class puts no limit on its values.
         */
        @SerializedName("type")
        private String type;

        public void setName(String name) {
            this.name = name;
        }

        public void setFatherHusbandName(String fatherHusbandName) {
            this.fatherHusbandName = fatherHusbandName;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setVillageId(String villageId) {
            this.villageId = villageId;
        }

        public void setAadharNo(String aadharNo) {
            this.aadharNo = aadharNo;
        }

        /**
         * Kept apart from villageId, so the caller sets both. For another state that means 1 here
         * and "NA" there; an unset flag is still written as 0.
         */
        public void setOtherState(int otherState) {
            this.otherState = otherState;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * One damage entry of the crop, cattle or property section. Keys as in {@link
     * com.brarotro.exgratia.network.model.DamageDetails} where the names overlap.
     */
    public static class DamageDetails {

        /**
         * Sub-category id.
         */
        @SerializedName("type_of_damage")
        private String typeOfDamage;

        /**
         * The unit id goes as text, like the sub-category id above it; the number of units is the
         * separate double field below.
         */
        @SerializedName("unit_id")
        private String unitId;

        /**
         * A primitive, so an entry whose quantity was never set still sends 0.0 instead of leaving
         * the key out.
         */
        @SerializedName("quantity")
        private double quantity;

        @SerializedName("details")
        private String details;

        /**
         * The area goes as a string, separate from quantity. Both can be present on the same
         * entry.
         */
        @SerializedName("damage_area")
        private String damageArea;

        /**
         * The amount for this one entry, sent as text, while the form-level total is a number. A
         * server summing entries must parse these strings.
         */
        @SerializedName("exgratia_amount")
        private String exgratiaAmount;

        /**
         * Links the entry to its uploaded photos.
         */
        @SerializedName("photo_sync_id")
        private String photoSyncId;

        /**
         * Per-entry coordinates, kept apart from the form-level ones, so each damage item can
         * carry its own position.
         */
        @SerializedName("latitude")
        private String latitude;

        @SerializedName("longitude")
        private String longitude;

        @SerializedName("accuracy")
        private String accuracy;

        public void setTypeOfDamage(String typeOfDamage) {
            this.typeOfDamage = typeOfDamage;
        }

        public void setUnitId(String unitId) {
            this.unitId = unitId;
        }

        /**
         * Whole counts go out with a fraction part: setting 3 stores 3.0, and Gson writes it as
         * 3.0.
         */
        public void setQuantity(double quantity) {
            this.quantity = quantity;
        }

        public void setDetails(String details) {
            this.details = details;
        }

        public void setDamageArea(String damageArea) {
            this.damageArea = damageArea;
        }

        /**
         * Any string is accepted, including an empty one, which is sent as "" rather than dropped;
         * only null omits the key.
         */
        public void setExgratiaAmount(String exgratiaAmount) {
            this.exgratiaAmount = exgratiaAmount;
        }

        public void setPhotoSyncId(String photoSyncId) {
            this.photoSyncId = photoSyncId;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setAccuracy(String accuracy) {
            this.accuracy = accuracy;
        }
    }

    /**
     * The crop section.
     */
    public static class Crop {

        /**
         * Section grant as a string; compare the double appTotalExgratia at the top level.
         */
        @SerializedName("app_grant")
        private String appGrant;

        /**
         * The count goes as text, so it is not checked against the size of damageDetails here.
         */
        @SerializedName("total_affected_count")
        private String totalAffectedCount;

        @SerializedName("pre_questions")
        private PreQuestionsCrop preQuestions;

        /**
         * A null list is left out of the JSON, while an empty list is written as []. Elements keep
         * their list order and use the keys of the nested DamageDetails class.
         */
        @SerializedName("damage_details")
        private List<DamageDetails> damageDetails;

        /**
         * The stored BankInfo, sent as is.
         */
        @SerializedName("bank_info")
        private BankInfo bankInfo;

        @SerializedName("land_info")
        private LandInfo landInfo;

        public void setAppGrant(String appGrant) {
            this.appGrant = appGrant;
        }

        public void setTotalAffectedCount(String totalAffectedCount) {
            this.totalAffectedCount = totalAffectedCount;
        }

        public void setPreQuestions(PreQuestionsCrop preQuestions) {
            this.preQuestions = preQuestions;
        }

        /**
         * Keeps the caller's list itself. Entries added to that list after this call and before
         * serialization are still sent.
         */
        public void setDamageDetails(List<DamageDetails> damageDetails) {
            this.damageDetails = damageDetails;
        }

        public void setBankInfo(BankInfo bankInfo) {
            this.bankInfo = bankInfo;
        }

        /**
         * Land details exist only in the crop section; the cattle and property sections carry no
         * LandInfo.
         */
        public void setLandInfo(LandInfo landInfo) {
            this.landInfo = landInfo;
        }

        /**
         * A static nested class, so its instances stand on their own without an enclosing Crop. It
         * carries one yes/no style answer as text.
         */
        public static class PreQuestionsCrop {

            @SerializedName("inside_encroached_land")
            private String insideEncroachedLand;

            public void setInsideEncroachedLand(String insideEncroachedLand) {
                this.insideEncroachedLand = insideEncroachedLand;
            }
        }

        /**
         * Locates the affected land. The survey number, land type name and village travel together
         * under land_info.
         */
        public static class LandInfo {

            @SerializedName("survey_number")
            private String surveyNumber;

            /**
             * The land type's name.
             */
            @SerializedName("land_type")
            private String landType;

            /**
             * Acre and gunta are two text fields; nothing here converts between them, so the area
             * goes out exactly as its two parts were set.
             */
            @SerializedName("acre")
            private String acre;

            @SerializedName("gunta")
            private String gunta;

            /**
             * Village id, or "NA" for another state.
             */
            @SerializedName("land_village_id")
            private String landVillageId;

            public void setSurveyNumber(String surveyNumber) {
                this.surveyNumber = surveyNumber;
            }

            public void setLandType(String landType) {
                this.landType = landType;
            }

            public void setAcre(String acre) {
                this.acre = acre;
            }

            public void setGunta(String gunta) {
                this.gunta = gunta;
            }

            public void setLandVillageId(String landVillageId) {
                this.landVillageId = landVillageId;
            }
        }
    }

    /**
     * The cattle section.
     */
    public static class Cattle {

        /**
         * Same layout as the crop section except for land info. The keys app_grant,
         * total_affected_count, pre_questions, damage_details and bank_info match, so one server
         * parser can read all three.
         */
        @SerializedName("app_grant")
        private String appGrant;

        @SerializedName("total_affected_count")
        private String totalAffectedCount;

        /**
         * Its own pre-question type, with forest and grazing answers in place of the encroachment
         * answer of crop and property.
         */
        @SerializedName("pre_questions")
        private PreQuestionCattle preQuestions;

        @SerializedName("damage_details")
        private List<DamageDetails> damageDetails;

        /**
         * The stored BankInfo, sent as is.
         */
        @SerializedName("bank_info")
        private BankInfo bankInfo;

        public void setAppGrant(String appGrant) {
            this.appGrant = appGrant;
        }

        public void setTotalAffectedCount(String totalAffectedCount) {
            this.totalAffectedCount = totalAffectedCount;
        }

        public void setPreQuestions(PreQuestionCattle preQuestions) {
            this.preQuestions = preQuestions;
        }

        public void setDamageDetails(List<DamageDetails> damageDetails) {
            this.damageDetails = damageDetails;
        }

        public void setBankInfo(BankInfo bankInfo) {
            this.bankInfo = bankInfo;
        }

        /**
         * The beat and compartment fields have different Java names here than in the human
         * sections. Their JSON keys are the same in all three.
         */
        public static class PreQuestionCattle {

            @SerializedName("forest_id")
            private String forestId;

            @SerializedName("inside_forest")
            private String insideForest;

            /**
             * The Java name ends in _cattle but the key is the shared if_forest_beat; the setter
             * below keeps the field name as it stands.
             */
            @SerializedName("if_forest_beat")
            private String if_forest_beat_cattle;

            /**
             * Same pattern as the beat field: a section-specific Java name with the shared
             * if_forest_compartment key.
             */
            @SerializedName("if_forest_compartment")
            private String if_forest_compartment_cattle;

            /**
             * FormDataBinder fills it with CattleInfo's inside-grazing-area answer, so it goes
             * under that key despite the setter's name.
             */
            @SerializedName("inside_grazing_area")
            private String nonGrazingArea;

            public void setForestId(String forestId) {
                this.forestId = forestId;
            }

            public void setInsideForest(String insideForest) {
                this.insideForest = insideForest;
            }

            public void setIf_forest_beat_cattle(String if_forest_beat_cattle) {
                this.if_forest_beat_cattle = if_forest_beat_cattle;
            }

            public void setIf_forest_compartment_cattle(String if_forest_compartment_cattle) {
                this.if_forest_compartment_cattle = if_forest_compartment_cattle;
            }

            public void setNonGrazingArea(String nonGrazingArea) {
                this.nonGrazingArea = nonGrazingArea;
            }
        }
    }

    /**
     * The property section.
     */
    public static class Property {

        /**
         * Same key set as the cattle section; only the pre-question content differs.
         */
        @SerializedName("app_grant")
        private String appGrant;

        @SerializedName("total_affected_count")
        private String totalAffectedCount;

        @SerializedName("pre_questions")
        private PreQuestionsProperty preQuestions;

        @SerializedName("damage_details")
        private List<DamageDetails> damageDetails;

        /**
         * The stored BankInfo, sent as is.
         */
        @SerializedName("bank_info")
        private BankInfo bankInfo;

        public void setAppGrant(String appGrant) {
            this.appGrant = appGrant;
        }

        public void setTotalAffectedCount(String totalAffectedCount) {
            this.totalAffectedCount = totalAffectedCount;
        }

        public void setPreQuestions(PreQuestionsProperty preQuestions) {
            this.preQuestions = preQuestions;
        }

        public void setDamageDetails(List<DamageDetails> damageDetails) {
            this.damageDetails = damageDetails;
        }

        public void setBankInfo(BankInfo bankInfo) {
            this.bankInfo = bankInfo;
        }

        public static class PreQuestionsProperty {

            /**
             * The property type id is sent as text within the pre-questions, not on each damage
             * entry.
             */
            @SerializedName("property_type_id")
            private String propertyTypeId;

            /**
             * Shares the inside_encroached_land key with the crop section's pre-questions.
             */
            @SerializedName("inside_encroached_land")
            private String insideEncroachedLand;

            public void setPropertyTypeId(String propertyTypeId) {
                this.propertyTypeId = propertyTypeId;
            }

            public void setInsideEncroachedLand(String insideEncroachedLand) {
                this.insideEncroachedLand = insideEncroachedLand;
            }
        }
    }

    /**
     * The human injury section.
     */
    public static class Human {

        /**
         * No bank_info at section level here. Bank fields sit on each injured person in
         * DamageDetailsHuman instead.
         */
        @SerializedName("app_grant")
        private String appGrant;

        @SerializedName("total_affected_count")
        private String totalAffectedCount;

        @SerializedName("pre_questions")
        private PreQuestionsHuman preQuestions;

        /**
         * A list of the person-level entry type, not the shared DamageDetails, so its JSON entries
         * carry personal, bank and relationship keys.
         */
        @SerializedName("damage_details")
        private List<DamageDetailsHuman> damageDetails;

        public void setAppGrant(String appGrant) {
            this.appGrant = appGrant;
        }

        public void setTotalAffectedCount(String totalAffectedCount) {
            this.totalAffectedCount = totalAffectedCount;
        }

        public void setPreQuestions(PreQuestionsHuman preQuestions) {
            this.preQuestions = preQuestions;
        }

        public void setDamageDetails(List<DamageDetailsHuman> damageDetails) {
            this.damageDetails = damageDetails;
        }

        /**
         * Pre-questions of the injury section. The key set is the same as in the death section's
         * PreQuestionHumanDeath, so both reach the server alike.
         */
        public static class PreQuestionsHuman {

            @SerializedName("forest_id")
            private String forestId;

            /**
             * Offence id as text; "0" for Others or none.
             */
            @SerializedName("offence_id")
            private String offenceId;

            /**
             * Free text sent next to offence_id; the field comment ties "0" there to the Others
             * case.
             */
            @SerializedName("if_other")
            private String ifOther;

            @SerializedName("inside_forest")
            private String insideForest;

            /**
             * A text answer, kept apart from offence_id; this class does not require one to match
             * the other.
             */
            @SerializedName("involved_in_offence")
            private String involvedInOffence;

            @SerializedName("if_forest_beat")
            private String if_forest_beat;

            @SerializedName("if_forest_compartment")
            private String if_forest_compartment;

            public void setForestId(String forestId) {
                this.forestId = forestId;
            }

            /**
             * Same field as {@link #setOffenceId(String)}, for callers holding the int id.
             */
            public void setOffenceId(int offenceId) {
                // String.valueOf gives the decimal text, so 0 becomes "0" and 12 becomes "12".
                // Either overload replaces whatever the other stored.
                this.offenceId = String.valueOf(offenceId);
            }

            public void setOffenceId(String offenceId) {
                // Stores the value unchanged; null drops offence_id from the JSON, while "0" sends
                // it.
                this.offenceId = offenceId;
            }

            public void setIfOther(String ifOther) {
                this.ifOther = ifOther;
            }

            public void setInsideForest(String insideForest) {
                this.insideForest = insideForest;
            }

            public void setInvolvedInOffence(String involvedInOffence) {
                this.involvedInOffence = involvedInOffence;
            }

            public void setIf_forest_beat(String if_forest_beat) {
                this.if_forest_beat = if_forest_beat;
            }

            public void setIf_forest_compartment(String if_forest_compartment) {
                this.if_forest_compartment = if_forest_compartment;
            }
        }

        /**
         * One injured person.
         */
        public static class DamageDetailsHuman {

            @SerializedName("type_of_damage")
            private String typeOfDamage;

            @SerializedName("unit_id")
            private String unitId;

            /**
             * A text flag, not a boolean, so the exact string the caller passes is what the server
             * sees.
             */
            @SerializedName("is_applicant_victim")
            private String isApplicantVictim;

            @SerializedName("name")
            private String name;

            @SerializedName("gender")
            private String gender;

            /**
             * Age is text, so nothing here checks that it is numeric or in range.
             */
            @SerializedName("age")
            private String age;

            @SerializedName("address")
            private String address;

            @SerializedName("aadhar_no")
            private String aadharNo;

            /**
             * Bank id, IFSC code and account number are stored per person. Two victims in one form
             * can therefore carry different accounts.
             */
            @SerializedName("bank_id")
            private String bankId;

            @SerializedName("ifsc_code")
            private String ifscCode;

            @SerializedName("account_number")
            private String accountNumber;

            /**
             * Village id, or "NA" for another state.
             */
            @SerializedName("village_id")
            private String villageId;

            /**
             * 1 when the person lives in another state, else 0.
             */
            @SerializedName("other_state")
            private int otherState;

            /**
             * Both the relationship id and its name are sent, and each has its own setter, so the
             * caller must keep them consistent.
             */
            @SerializedName("relationship_id")
            private String relationshipId;

            @SerializedName("relationship_name")
            private String relationshipName;

            /**
             * Links the person to the uploaded photos.
             */
            @SerializedName("photo_sync_id")
            private String photoSyncId;

            @SerializedName("latitude")
            private String latitude;

            @SerializedName("longitude")
            private String longitude;

            @SerializedName("accuracy")
            private String accuracy;

            public void setTypeOfDamage(String typeOfDamage) {
                this.typeOfDamage = typeOfDamage;
            }

            public void setUnitId(String unitId) {
                this.unitId = unitId;
            }

            /**
             * Any string is accepted; no value here is read back to decide which of the other
             * fields are filled.
             */
            public void setIsApplicantVictim(String isApplicantVictim) {
                this.isApplicantVictim = isApplicantVictim;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }

            public void setAge(String age) {
                this.age = age;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setAadharNo(String aadharNo) {
                this.aadharNo = aadharNo;
            }

            public void setBankId(String bankId) {
                this.bankId = bankId;
            }

            public void setIfscCode(String ifscCode) {
                this.ifscCode = ifscCode;
            }

            public void setAccountNumber(String accountNumber) {
                this.accountNumber = accountNumber;
            }

            public void setVillageId(String villageId) {
                this.villageId = villageId;
            }

            /**
             * Paired with villageId like the applicant's flag: 1 with "NA" for another state. When
             * never set it goes out as 0.
             */
            public void setOtherState(int otherState) {
                this.otherState = otherState;
            }

            public void setRelationshipId(String relationshipId) {
                this.relationshipId = relationshipId;
            }

            public void setRelationshipName(String relationshipName) {
                this.relationshipName = relationshipName;
            }

            /**
             * The photo link for this person, separate from the photo ids on crop, cattle and
             * property entries.
             */
            public void setPhotoSyncId(String photoSyncId) {
                this.photoSyncId = photoSyncId;
            }

            /**
             * Per-person coordinates, as text, using the same latitude/longitude/accuracy keys as
             * DamageDetails.
             */
            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }

            public void setAccuracy(String accuracy) {
                this.accuracy = accuracy;
            }
        }
    }

    /**
     * The human death section.
     */
    public static class HumanDeath {

        /**
         * Mirrors the injury section, with no section-level bank info; each deceased person
         * carries bank fields of their own.
         */
        @SerializedName("app_grant")
        private String appGrant;

        @SerializedName("total_affected_count")
        private String totalAffectedCount;

        @SerializedName("pre_questions")
        private PreQuestionHumanDeath preQuestions;

        /**
         * Holds the death-specific entry type, which adds victim_aadhar_no and details compared
         * with the injury entries.
         */
        @SerializedName("damage_details")
        private List<DamageDetailHumanDeath> damageDetails;

        public void setAppGrant(String appGrant) {
            this.appGrant = appGrant;
        }

        public void setTotalAffectedCount(String totalAffectedCount) {
            this.totalAffectedCount = totalAffectedCount;
        }

        public void setPreQuestions(PreQuestionHumanDeath preQuestions) {
            this.preQuestions = preQuestions;
        }

        public void setDamageDetails(List<DamageDetailHumanDeath> damageDetails) {
            this.damageDetails = damageDetails;
        }

        /**
         * Same seven keys as PreQuestionsHuman. Only the Java names of the beat and compartment
         * fields differ, ending in _death.
         */
        public static class PreQuestionHumanDeath {

            @SerializedName("forest_id")
            private String forestId;

            /**
             * Offence id as text; "0" for Others or none.
             */
            @SerializedName("offence_id")
            private String offenceId;

            @SerializedName("if_other")
            private String ifOther;

            @SerializedName("inside_forest")
            private String insideForest;

            @SerializedName("involved_in_offence")
            private String involvedInOffence;

            @SerializedName("if_forest_beat")
            private String if_forest_beat_death;

            @SerializedName("if_forest_compartment")
            private String if_forest_compartment_death;

            public void setForestId(String forestId) {
                this.forestId = forestId;
            }

            /**
             * Only a String overload here, unlike the injury section. A caller holding an int id
             * must convert it to text first.
             */
            public void setOffenceId(String offenceId) {
                this.offenceId = offenceId;
            }

            public void setIfOther(String ifOther) {
                this.ifOther = ifOther;
            }

            public void setInsideForest(String insideForest) {
                this.insideForest = insideForest;
            }

            public void setInvolvedInOffence(String involvedInOffence) {
                this.involvedInOffence = involvedInOffence;
            }

            /**
             * The setter follows the field's _death name, but the value still goes under the
             * shared if_forest_beat key.
             */
            public void setIf_forest_beat_death(String if_forest_beat_death) {
                this.if_forest_beat_death = if_forest_beat_death;
            }

            public void setIf_forest_compartment_death(String if_forest_compartment_death) {
                this.if_forest_compartment_death = if_forest_compartment_death;
            }
        }

        /**
         * One deceased person.
         */
        public static class DamageDetailHumanDeath {

            /**
             * The sub-category and unit ids are text, as in the other entry types.
             */
            @SerializedName("type_of_damage")
            private String typeOfDamage;

            @SerializedName("unit_id")
            private String unitId;

            @SerializedName("name")
            private String name;

            @SerializedName("gender")
            private String gender;

            @SerializedName("age")
            private String age;

            @SerializedName("address")
            private String address;

            /**
             * aadhar_no and victim_aadhar_no are separate keys, each with its own setter, and one
             * never fills the other. The value of aadhar_no is sent unchanged.
             */
            @SerializedName("aadhar_no")
            private String aadharNo;

            @SerializedName("victim_aadhar_no")
            private String victimAadharNo;

            /**
             * Free-text details for this deceased person, with the same key as the details field
             * of the shared DamageDetails.
             */
            @SerializedName("details")
            private String details;

            @SerializedName("bank_id")
            private String bankId;

            @SerializedName("ifsc_code")
            private String ifscCode;

            /**
             * The account number is text, so any leading zeros and the full length are kept.
             */
            @SerializedName("account_number")
            private String accountNumber;

            /**
             * Village id, or "NA" for another state.
             */
            @SerializedName("village_id")
            private String villageId;

            /**
             * 1 when the person lived in another state, else 0.
             */
            @SerializedName("other_state")
            private int otherState;

            @SerializedName("relationship_id")
            private String relationshipId;

            @SerializedName("relationship_name")
            private String relationshipName;

            /**
             * Links the person to the uploaded photos.
             */
            @SerializedName("photo_sync_id")
            private String photoSyncId;

            @SerializedName("latitude")
            private String latitude;

            @SerializedName("longitude")
            private String longitude;

            @SerializedName("accuracy")
            private String accuracy;

            public void setTypeOfDamage(String typeOfDamage) {
                this.typeOfDamage = typeOfDamage;
            }

            public void setUnitId(String unitId) {
                this.unitId = unitId;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }

            public void setAge(String age) {
                this.age = age;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setAadharNo(String aadharNo) {
                this.aadharNo = aadharNo;
            }

            public void setVictimAadharNo(String victimAadharNo) {
                this.victimAadharNo = victimAadharNo;
            }

            public void setDetails(String details) {
                this.details = details;
            }

            public void setBankId(String bankId) {
                this.bankId = bankId;
            }

            public void setIfscCode(String ifscCode) {
                this.ifscCode = ifscCode;
            }

            public void setAccountNumber(String accountNumber) {
                this.accountNumber = accountNumber;
            }

            public void setVillageId(String villageId) {
                this.villageId = villageId;
            }

            /**
             * Any int is stored. Like the other flags it is always written, as 0 by default, and
             * should match whether villageId holds "NA".
             */
            public void setOtherState(int otherState) {
                this.otherState = otherState;
            }

            public void setRelationshipId(String relationshipId) {
                this.relationshipId = relationshipId;
            }

            public void setRelationshipName(String relationshipName) {
                this.relationshipName = relationshipName;
            }

            /**
             * The photo link for this deceased person; it uses the same photo_sync_id key as the
             * other entry types.
             */
            public void setPhotoSyncId(String photoSyncId) {
                this.photoSyncId = photoSyncId;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }

            /**
             * Stores the accuracy text as given; the key is accuracy, as on every entry type, not
             * location_accuracy.
             */
            public void setAccuracy(String accuracy) {
                this.accuracy = accuracy;
            }
        }
    }
}
