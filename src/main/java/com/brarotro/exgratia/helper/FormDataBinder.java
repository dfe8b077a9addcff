/*
 * Converts a locally stored form into the network Request object that is sent to the server.
 * bindFormData reads the logged-in user from AppPrefs and the device identifiers from Utils. It
 * always copies the basic and applicant sections, then builds the crop, cattle, property, human
 * and human-death sections one after another. Each of those five sections is filled only when its
 * info object exists and reports its required fields as filled. Otherwise an empty section object
 * is still attached, so the Request never carries a null section. The binder keeps no state
 * between calls.
 */
package com.brarotro.exgratia.helper;

import com.brarotro.exgratia.App;
import com.brarotro.exgratia.datastore.AppPrefs;
import com.brarotro.exgratia.datastore.form.Form;
import com.brarotro.exgratia.network.model.ApplicantInfo;
import com.brarotro.exgratia.network.model.CattleInfo;
import com.brarotro.exgratia.network.model.CropInfo;
import com.brarotro.exgratia.network.model.DamageDetails;
import com.brarotro.exgratia.network.model.HumanDeathInfo;
import com.brarotro.exgratia.network.model.HumanInfo;
import com.brarotro.exgratia.network.model.PropertyInfo;
import com.brarotro.exgratia.network.model.Request;
import com.brarotro.exgratia.network.model.User;
import com.brarotro.exgratia.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class FormDataBinder {
    private static FormDataBinder instance;

    /**
     * Creates the instance lazily on the first call. The method is synchronized so that two
     * threads making that first call together still share one object.
     */
    public static synchronized FormDataBinder getInstance() {
        if (instance == null) {
            instance = new FormDataBinder();
        }

        return instance;
    }

    /**
     * Builds a fresh Request on each call. The user from AppPrefs, the form's basic info and its
     * location, and the applicant info are all dereferenced without null checks, so they must be
     * present before calling. Any of the five damage sections may be null.
     */
    public Request bindFormData(Form form) {

        User user = AppPrefs.getInstance(App.getContext()).getUser();
        Request request;
        BasicInfo basicInfo = form.getBasicInfo();
        ApplicantInfo applicantInfo = form.getApplicantInfo();
        CropInfo cropInfo = form.getCropInfo();
        CattleInfo cattleInfo = form.getCattleInfo();
        PropertyInfo propertyInfo = form.getPropertyInfo();
        HumanInfo humanInfo = form.getHumanInfo();
        HumanDeathInfo humanDeathInfo = form.getHumanDeathInfo();

        request = new Request();
        // The numeric user id is sent as text; for example, id 17 becomes "17".
        request.setUserId(String.valueOf(user.getId()));
        // Carries the same sync id the form was stored under in FormHelper.initForm.
        request.setAppSyncId(form.getAppSyncId());
        request.setDeviceId(Utils.getDeviceId(App.getContext()));
        request.setImeiNumber(Utils.getDeviceIMEI(App.getContext()));
        // The version string is sent exactly as written. The dates that follow are reformatted by
        // Utils, and the inspection date comes from the form's creation timestamp rather than from
        // a field in basic info.
        request.setAppVersion("1.0.0");

        //modify date format
        request.setDateOfEvent(Utils.modifyEventDate(basicInfo.getEventDate()));

        //modify date format
        request.setDateOfInspection(Utils.modifyInspectionDate(form.getCreatedDate()));

        //modify date format
        request.setDateOfApplication(Utils.modifyEventDate(basicInfo.getApplicationDate()));

        // The cause id goes out as text. The total grant set next is computed by
        // AppGrantPriceHelper over the whole form, separately from the per-section grants copied
        // below.
        request.setCausedBy(String.valueOf(basicInfo.getCausedById()));

        //set total app grant
        request.setAppTotalExgratia(AppGrantPriceHelper.getInstance().getTotalAppGrant(form));

        //Lat Lon FOr Basic Info
        request.setLatitude(String.valueOf(basicInfo.getLocation().getLatitude()));
        // Latitude, longitude and accuracy of the basic-info location are each sent as their
        // String.valueOf text.
        request.setLongitude(String.valueOf(basicInfo.getLocation().getLongitude()));
        request.setLocationAccuracy(String.valueOf(basicInfo.getLocation().getAccuracy()));

        //Applicant Info Section

        Request.ApplicantInfoBean applicantInfoBean = new Request.ApplicantInfoBean();
        applicantInfoBean.setGender(applicantInfo.getGender());
        applicantInfoBean.setMobile(applicantInfo.getMobileNumber());
        applicantInfoBean.setAddress(applicantInfo.getAddress());
        applicantInfoBean.setVillageId(applicantInfo.getVillageId());
        // The boolean other-state flag becomes an int: true gives 1 and false gives 0.
        applicantInfoBean.setOtherState(applicantInfo.isOtherState() ? 1 : 0);
        applicantInfoBean.setGender(applicantInfo.getGender());
        applicantInfoBean.setName(applicantInfo.getApplicantName());
        // Every applicant is sent with type "1"; nothing in the form selects another value.
        applicantInfoBean.setType("1");
        applicantInfoBean.setFatherHusbandName(applicantInfo.getFatherHusbandName());
        applicantInfoBean.setAadharNo(applicantInfo.getAadharNumber());

        request.setApplicantInfo(applicantInfoBean);

        //CROP INFORMTION
        Request.Crop crop = new Request.Crop();

        // If the crop section is null, or its required fields are not all filled, crop stays an
        // empty Request.Crop. It is still attached by request.setCrop below.
        if (cropInfo != null) {
            if (cropInfo.getIsRequiredFieldsFilled()) {

                // Seeds the grant with "0.0". Once the pre-questions object exists, the section's
                // own grant replaces it.
                crop.setAppGrant("0.0");
                Request.Crop.PreQuestionsCrop pqbCrop = new Request.Crop.PreQuestionsCrop();
                // The encroached-land answer is sent as its String.valueOf text.
                pqbCrop.setInsideEncroachedLand(String.valueOf(cropInfo.getPreQuestions().getInsideEncroachedLand()));

                //Total Affected Count
                crop.setTotalAffectedCount(String.valueOf(cropInfo.getDamageDetails().size()));
                crop.setAppGrant(String.valueOf(cropInfo.getAppGrant()));
                crop.setPreQuestions(pqbCrop);

                //Damage List
                List<Request.DamageDetails> damageDetailsList = new ArrayList<>();
                DamageDetails entry;
                // Walks the damage entries in order and makes one Request.DamageDetails per entry.
                // The list length therefore equals the affected count sent above: three entries
                // give "3" and three list items.
                for (int i = 0; i < cropInfo.getDamageDetails().size(); i++) {
                    entry = cropInfo.getDamageDetails().get(i);
                    Request.DamageDetails damageDetails = new Request.DamageDetails();
                    damageDetails.setTypeOfDamage(String.valueOf(entry.getTypeOfDamageId())); //typeOfDamage
                    damageDetails.setUnitId(String.valueOf(entry.getUnitId()));
                    damageDetails.setQuantity(entry.getQuantity());
                    damageDetails.setDetails(entry.getDetails());
                    damageDetails.setDamageArea(entry.getDamageArea());
                    // Only the crop loop copies a per-entry ex gratia amount; the cattle and
                    // property loops do not set it.
                    damageDetails.setExgratiaAmount(entry.getExgratiaAmount());
                    // Only the sync id of the first damage photo in the entry is sent.
                    damageDetails.setPhotoSyncId(entry.getDamagePhotoList().get(0).getPhotoSyncId());

                    // Each entry carries its own captured location, separate from the basic-info
                    // location set earlier.
                    damageDetails.setLatitude(String.valueOf(entry.getLocation().getLatitude()));
                    damageDetails.setLongitude(String.valueOf(entry.getLocation().getLongitude()));
                    damageDetails.setAccuracy(String.valueOf(entry.getLocation().getAccuracy()));
                    damageDetailsList.add(damageDetails);
                }
                crop.setDamageDetails(damageDetailsList);

                //Bank Info Section
                crop.setBankInfo(cropInfo.getBankInfo());
                // Land details are copied field by field into the request's own LandInfo type, and
                // the village id goes into landVillageId. The bank info set just above is handed
                // over without conversion.
                Request.Crop.LandInfo landInfo = new Request.Crop.LandInfo();
                landInfo.setAcre(cropInfo.getLandInfo().getAcre());
                landInfo.setGunta(cropInfo.getLandInfo().getGunta());
                landInfo.setLandType(cropInfo.getLandInfo().getLandType());
                landInfo.setSurveyNumber(cropInfo.getLandInfo().getSurveyNumber());
                landInfo.setLandVillageId(cropInfo.getLandInfo().getVillageId());
                crop.setLandInfo(landInfo);
            }
        }

        request.setCrop(crop);

        /*****
         *
         *  CATTLE INFORMATION STARTS FROM HERE
         *
         *****/

        Request.Cattle cattle = new Request.Cattle();
        // Uses the same gate as the crop section. The cattle object stays empty unless the section
        // exists and its required fields are filled.
        if (cattleInfo != null) {
            if (cattleInfo.getIsRequiredFieldsFilled()) {

                cattle.setAppGrant("0.0");
                Request.Cattle.PreQuestionCattle quesCattle = new Request.Cattle.PreQuestionCattle();
                CattleInfo.PreQuestions preQuesCattle = cattleInfo.getPreQuestions();
                // The forest id and the inside-forest answer are sent as String.valueOf text. The
                // beat and compartment values pass through unchanged.
                quesCattle.setForestId(String.valueOf(preQuesCattle.getForestId()));
                quesCattle.setIf_forest_beat_cattle(preQuesCattle.getIf_forest_beat_cattle());
                quesCattle.setIf_forest_compartment_cattle(preQuesCattle.getIf_forest_compartment_cattle());
                quesCattle.setInsideForest(String.valueOf(preQuesCattle.getInsideForest()));
                // The inside-grazing-area answer is sent in the request's nonGrazingArea field.
                quesCattle.setNonGrazingArea(String.valueOf(preQuesCattle.getInsideGrazingArea()));
                cattle.setPreQuestions(quesCattle);
                cattle.setAppGrant(String.valueOf(cattleInfo.getAppGrant()));

                //Total Affected Count
                cattle.setTotalAffectedCount(String.valueOf(cattleInfo.getDamageDetails().size()));
                List<Request.DamageDetails> damageDetailsList = new ArrayList<>();
                DamageDetails entry;
                // Builds one request entry per cattle damage entry. Unlike the crop loop, it sets
                // no ex gratia amount and the section gets no land info.
                for (int i = 0; i < cattleInfo.getDamageDetails().size(); i++) {
                    entry = cattleInfo.getDamageDetails().get(i);
                    Request.DamageDetails damageDetails = new Request.DamageDetails();
                    damageDetails.setTypeOfDamage(String.valueOf(entry.getTypeOfDamageId()));
                    damageDetails.setUnitId(String.valueOf(entry.getUnitId()));
                    damageDetails.setQuantity(entry.getQuantity());
                    damageDetails.setDetails(entry.getDetails());
                    damageDetails.setDamageArea(entry.getDamageArea());
                    // The entry's photos share one sync id; an entry saved without a photo has none.
                    damageDetails.setPhotoSyncId(entry.getDamagePhotoList().isEmpty() ? null
                            : entry.getDamagePhotoList().get(0).getPhotoSyncId());

                    damageDetails.setLatitude(String.valueOf(entry.getLocation().getLatitude()));
                    damageDetails.setLongitude(String.valueOf(entry.getLocation().getLongitude()));
                    damageDetails.setAccuracy(String.valueOf(entry.getLocation().getAccuracy()));
                    damageDetailsList.add(damageDetails);
                }
                cattle.setDamageDetails(damageDetailsList);
                // Cattle bank info is handed over directly, as in the crop section.
                cattle.setBankInfo(cattleInfo.getBankInfo());
            }
        }
        request.setCattle(cattle);

        /*****
         *
         *  PROPERTY INFORMATION STARTS FROM HERE
         *
         *****/
        Request.Property property = new Request.Property();
        // Uses the same gate again. Property is filled only when the section exists and its
        // required fields are filled.
        if (propertyInfo != null) {
            if (propertyInfo.getIsRequiredFieldsFilled()) {

                property.setAppGrant("0.0");
                Request.Property.PreQuestionsProperty questionsProperty = new Request.Property.PreQuestionsProperty();
                PropertyInfo.PreQuestions preQuestions = propertyInfo.getPreQuestions();
                // The property type id and the encroached-land answer are both sent as text.
                questionsProperty.setPropertyTypeId(String.valueOf(preQuestions.getPropertyTypeId()));
                questionsProperty.setInsideEncroachedLand(String.valueOf(preQuestions.getInsideEncroachedLand()));
                property.setPreQuestions(questionsProperty);

                property.setAppGrant(String.valueOf(propertyInfo.getAppGrant()));
                //Total Affected Count
                property.setTotalAffectedCount(String.valueOf(propertyInfo.getDamageDetails().size()));

                List<Request.DamageDetails> damageDetailsList = new ArrayList<>();
                DamageDetails entry;
                // Mirrors the cattle loop: one request entry per damage entry, with the first
                // photo's sync id when any photo exists, and its own location.
                for (int i = 0; i < propertyInfo.getDamageDetails().size(); i++) {
                    entry = propertyInfo.getDamageDetails().get(i);
                    Request.DamageDetails damageDetails = new Request.DamageDetails();
                    damageDetails.setTypeOfDamage(String.valueOf(entry.getTypeOfDamageId()));
                    damageDetails.setUnitId(String.valueOf(entry.getUnitId()));
                    damageDetails.setQuantity(entry.getQuantity());
                    damageDetails.setDetails(entry.getDetails());
                    damageDetails.setDamageArea(entry.getDamageArea());
                    // As for cattle: an entry saved without a photo has no sync id to send.
                    damageDetails.setPhotoSyncId(entry.getDamagePhotoList().isEmpty() ? null
                            : entry.getDamagePhotoList().get(0).getPhotoSyncId());

                    damageDetails.setLatitude(String.valueOf(entry.getLocation().getLatitude()));
                    damageDetails.setLongitude(String.valueOf(entry.getLocation().getLongitude()));
                    damageDetails.setAccuracy(String.valueOf(entry.getLocation().getAccuracy()));
                    damageDetailsList.add(damageDetails);
                }
                property.setDamageDetails(damageDetailsList);
                // Property bank info is passed through unchanged.
                property.setBankInfo(propertyInfo.getBankInfo());
            }
        }
        request.setProperty(property);

        /*****
         *
         *  HUMAN INFORMATION STARTS FROM HERE
         *
         *****/

        Request.Human human = new Request.Human();
        // The human section is gated like the others. It sets no section-level bank info, because
        // bank details travel with each victim below.
        if (humanInfo != null) {
            if (humanInfo.getIsRequiredFieldsFilled()) {

                human.setAppGrant("0.0");
                Request.Human.PreQuestionsHuman questionsHuman = new Request.Human.PreQuestionsHuman();
                HumanInfo.PreQuestions preQuestions = humanInfo.getPreQuestions();
                questionsHuman.setForestId(String.valueOf(preQuestions.getForestId()));
                questionsHuman.setOffenceId(preQuestions.getOffenceId());
                questionsHuman.setIfOther(preQuestions.getIfOther());
                questionsHuman.setInsideForest(String.valueOf(preQuestions.getInsideForest()));
                questionsHuman.setIf_forest_beat(preQuestions.getIf_forest_beat());
                questionsHuman.setIf_forest_compartment(preQuestions.getIf_forest_compartment());
                questionsHuman.setInvolvedInOffence(String.valueOf(preQuestions.getInvolvedInOffence()));
                questionsHuman.setOffenceId(String.valueOf(preQuestions.getOffenceId()));
                human.setPreQuestions(questionsHuman);
                human.setAppGrant(String.valueOf(humanInfo.getAppGrant()));

                //Total Affected Count
                human.setTotalAffectedCount(String.valueOf(humanInfo.getDamageDetails().size()));
                List<Request.Human.DamageDetailsHuman> humanDetailsList = new ArrayList<>();
                HumanInfo.HumanDetails humanDetails;
                // Makes one DamageDetailsHuman per victim. The account number, IFSC code and bank
                // id are per victim here, unlike the single bank info in the crop, cattle and
                // property sections.
                for (int i = 0; i < humanInfo.getDamageDetails().size(); i++) {
                    humanDetails = humanInfo.getDamageDetails().get(i);
                    Request.Human.DamageDetailsHuman victimDetails = new Request.Human.DamageDetailsHuman();
                    victimDetails.setTypeOfDamage(String.valueOf(humanDetails.getTypeOfDamage()));
                    victimDetails.setUnitId(String.valueOf(humanDetails.getUnitId()));
                    // The applicant-is-victim value is sent as its String.valueOf text.
                    victimDetails.setIsApplicantVictim(String.valueOf(humanDetails.getIsApplicantVictim()));
                    victimDetails.setName(humanDetails.getName());
                    victimDetails.setGender(humanDetails.getGender());
                    victimDetails.setAccountNumber(humanDetails.getAccountNumber());
                    victimDetails.setAadharNo(humanDetails.getAadharNo());
                    victimDetails.setAddress(humanDetails.getAddress());
                    // Victim photos come from getImageList rather than getDamagePhotoList, and
                    // only the first image's sync id is sent.
                    victimDetails.setPhotoSyncId(humanDetails.getImageList().get(0).getPhotoSyncId());
                    victimDetails.setAge(String.valueOf(humanDetails.getAge()));
                    victimDetails.setIfscCode(humanDetails.getIfscCode());
                    victimDetails.setBankId(String.valueOf(humanDetails.getBankId()));
                    victimDetails.setVillageId(humanDetails.getVillageId());
                    // The victim's other-state flag is converted the same way as the applicant's:
                    // true gives 1 and false gives 0.
                    victimDetails.setOtherState(humanDetails.isOtherState() ? 1 : 0);
                    victimDetails.setRelationshipId(humanDetails.getRelationshipId());
                    victimDetails.setRelationshipName(humanDetails.getRelationshipName());

                    // Each victim's own captured location is sent with the victim.
                    victimDetails.setLatitude(String.valueOf(humanDetails.getLocation().getLatitude()));
                    victimDetails.setLongitude(String.valueOf(humanDetails.getLocation().getLongitude()));
                    victimDetails.setAccuracy(String.valueOf(humanDetails.getLocation().getAccuracy()));

                    humanDetailsList.add(victimDetails);
                }
                human.setDamageDetails(humanDetailsList);
            }
        }

        request.setHuman(human);

        /*****
         *
         *  HUMAN DEATH INFORMATION STARTS FROM HERE
         *
         *****/

        Request.HumanDeath humanDeath = new Request.HumanDeath();
        // The human-death section is gated like the others and stays empty when skipped.
        if (humanDeathInfo != null) {
            if (humanDeathInfo.getIsRequiredFieldsFilled()) {
                humanDeath.setAppGrant("0.0");
                Request.HumanDeath.PreQuestionHumanDeath questionsHuman = new Request.HumanDeath.PreQuestionHumanDeath();
                HumanDeathInfo.PreQuestions preQuestions = humanDeathInfo.getPreQuestions();
                // The forest id and offence id are converted to text here. The beat, compartment
                // and if-other values pass through unchanged.
                questionsHuman.setForestId(String.valueOf(preQuestions.getForestId()));
                questionsHuman.setOffenceId(String.valueOf(preQuestions.getOffenceId()));
                questionsHuman.setIfOther(preQuestions.getIfOther());
                questionsHuman.setIf_forest_beat_death(preQuestions.getIf_forest_beat_death());
                questionsHuman.setIf_forest_compartment_death(preQuestions.getIf_forest_compartment_death());
                questionsHuman.setInsideForest(String.valueOf(preQuestions.getInsideForest()));
                questionsHuman.setInvolvedInOffence(String.valueOf(preQuestions.getInvolvedInOffence()));
                humanDeath.setPreQuestions(questionsHuman);

                humanDeath.setAppGrant(String.valueOf(humanDeathInfo.getAppGrant()));
                //Total Affected Count
                humanDeath.setTotalAffectedCount(String.valueOf(humanDeathInfo.getDamageDetails().size()));

                // Death entries also carry the victim's own Aadhaar number and free-text details.
                // They have no applicant-is-victim flag, which the human loop does send.
                List<Request.HumanDeath.DamageDetailHumanDeath> humanDetailsList = new ArrayList<>();
                HumanDeathInfo.HumanDeathDetails humanDetails;
                for (int i = 0; i < humanDeathInfo.getDamageDetails().size(); i++) {
                    humanDetails = humanDeathInfo.getDamageDetails().get(i);
                    Request.HumanDeath.DamageDetailHumanDeath deathDetails = new Request.HumanDeath.DamageDetailHumanDeath();
                    deathDetails.setTypeOfDamage(String.valueOf(humanDetails.getTypeOfDamage()));
                    deathDetails.setUnitId(String.valueOf(humanDetails.getUnitId()));
                    deathDetails.setName(humanDetails.getName());
                    deathDetails.setGender(humanDetails.getGender());
                    deathDetails.setAccountNumber(humanDetails.getAccountNumber());
                    deathDetails.setAadharNo(humanDetails.getAadharNo());
                    deathDetails.setVictimAadharNo(humanDetails.getVictimAadharNo());
                    deathDetails.setAddress(humanDetails.getAddress());
                    deathDetails.setDetails(humanDetails.getDetails());
                    // As in the human loop, only the first image's sync id is sent.
                    deathDetails.setPhotoSyncId(humanDetails.getImageList().get(0).getPhotoSyncId());
                    deathDetails.setAge(String.valueOf(humanDetails.getAge()));
                    deathDetails.setIfscCode(humanDetails.getIfscCode());
                    deathDetails.setBankId(String.valueOf(humanDetails.getBankId()));
                    deathDetails.setVillageId(humanDetails.getVillageId());
                    deathDetails.setOtherState(humanDetails.isOtherState() ? 1 : 0);
                    deathDetails.setRelationshipId(humanDetails.getRelationshipId());
                    deathDetails.setRelationshipName(humanDetails.getRelationshipName());
                    deathDetails.setLatitude(String.valueOf(humanDetails.getLocation().getLatitude()));
                    deathDetails.setLongitude(String.valueOf(humanDetails.getLocation().getLongitude()));
                    deathDetails.setAccuracy(String.valueOf(humanDetails.getLocation().getAccuracy()));
                    humanDetailsList.add(deathDetails);
                }
                humanDeath.setDamageDetails(humanDetailsList);
            }
        }

        // At this point every section on the request is non-null, and each is empty where its info
        // was absent or incomplete.
        request.setHumanDeath(humanDeath);
        return request;
    }
}
