/*
 * Computes compensation amounts for each kind of damage on a form and totals the grants stored on
 * a form. Crop, human, cattle and property amounts are the sum of each damage detail's amount.
 * Crop and property give zero when the land is marked encroached or the pre-questions are missing.
 * Human death amounts instead come from the price of each death type's subcategory in the stored
 * human-death category. getTotalAppGrant adds up the app grant already stored on each section of a
 * form, and one shared instance is reached through getInstance.
 */
package com.brarotro.exgratia.helper;

import android.util.Log;

import com.brarotro.exgratia.App;
import com.brarotro.exgratia.datastore.AppDatabase;
import com.brarotro.exgratia.datastore.category.Category;
import com.brarotro.exgratia.datastore.category.SubCategories;
import com.brarotro.exgratia.datastore.form.Form;
import com.brarotro.exgratia.network.model.CattleInfo;
import com.brarotro.exgratia.network.model.CropInfo;
import com.brarotro.exgratia.network.model.DamageDetails;
import com.brarotro.exgratia.network.model.HumanDeathInfo;
import com.brarotro.exgratia.network.model.HumanInfo;
import com.brarotro.exgratia.network.model.PropertyInfo;
import com.brarotro.exgratia.utils.AppConstants;

/**
 * Class for calculating exgratia
 */
public class AppGrantPriceHelper {

    public static final double PER_ABOVE_SLAB_1 = 0.50;
    public static final double PER_ABOVE_SLAB_2 = 0.30;
    public static final int SLAB_1_LIMIT = 7500;
    public static final int SLAB_2_LIMIT = 35000;
    public static final int MAX_CROP_LIMIT = 100000;

    private static AppGrantPriceHelper helper;

    /**
     * Creates the instance on the first call and returns that same one on every later call.
     */
    public static AppGrantPriceHelper getInstance() {
        if (helper == null)
            helper = new AppGrantPriceHelper();
        return helper;
    }

    /**
     * calculate Crop compensation
     *
     * @param cropInfo {@link CropInfo}
     * @return total amount of crop compensation
     */
    public double findCropCompensation(CropInfo cropInfo) {
        // Example: pre-questions present with an encroached flag of 0 and details of 2000 and 3000
        // give 5000; a flag of 1 or null pre-questions gives 0.
        double cropCompensation = 0;

        // nothing is granted for encroached land
        if (cropInfo.getPreQuestions() != null && cropInfo.getPreQuestions().getInsideEncroachedLand() != 1) {
            for (DamageDetails data : cropInfo.getDamageDetails()) {
                cropCompensation += data.getDamageAmount();
            }
        }

        return cropCompensation;
    }

    /**
     * calculate human compensation
     *
     * @param humanInfo {@link HumanInfo}
     * @return total amount of human compensation
     */
    public double findHumanCompensation(HumanInfo humanInfo) {
        // Whichever branch runs, the result is the sum of every detail's damage amount, so details
        // of 10000 and 5000 give 15000.
        double injuredPersonCompensation = 0;

        if (humanInfo.getPreQuestions().getInsideForest() == 1 || humanInfo.getPreQuestions().getInvolvedInOffence() == 1) {
            for (HumanInfo.HumanDetails data : humanInfo.getDamageDetails()) {
                injuredPersonCompensation += data.getDamageAmount();
                Log.e("adcas", "" + injuredPersonCompensation);
            }
        } else {
            for (HumanInfo.HumanDetails data : humanInfo.getDamageDetails()) {
                injuredPersonCompensation += data.getDamageAmount();
                Log.e("adcas", "" + injuredPersonCompensation);
            }
        }
        return injuredPersonCompensation;
    }

    /**
     * calculate Cattle compensation
     *
     * @param cattleInfo {@link CattleInfo}
     * @return total amount of cattle compensation
     */
    public double findCattleCompensation(CattleInfo cattleInfo) {
        // Whichever branch runs, every detail's damage amount is added, so the forest and
        // grazing-area answers do not change the total.
        double cattleCompensation = 0;

        if (cattleInfo == null || cattleInfo.getPreQuestions() == null || cattleInfo.getPreQuestions().getInsideForest() == 1
                || cattleInfo.getPreQuestions().getInsideGrazingArea() == 1) {
            if (cattleInfo == null) {
                throw new AssertionError();
            }
            for (DamageDetails data : cattleInfo.getDamageDetails()) {
                cattleCompensation += data.getDamageAmount();
            }
        } else {
            for (DamageDetails data : cattleInfo.getDamageDetails()) {
                cattleCompensation += data.getDamageAmount();
            }
        }
        return cattleCompensation;
    }


    /**
     * calculate Property compensation
     *
     * @param propertyInfo {@link PropertyInfo}
     * @return total amount of property compensation
     */
    public double findPropertyCompensation(PropertyInfo propertyInfo) {
        // A null section, null pre-questions or an encroached flag of 1 each yield 0; otherwise
        // every detail's amount is added.
        double propertyCompensation = 0;

        // nothing is granted for encroached land
        if (propertyInfo != null && propertyInfo.getPreQuestions() != null) {
            if (propertyInfo.getPreQuestions().getInsideEncroachedLand() != 1) {
                for (DamageDetails data : propertyInfo.getDamageDetails()) {
                    propertyCompensation += data.getDamageAmount();
                }
            }
        }

        return propertyCompensation;
    }

    /**
     * calculate Dead person compensation
     *
     * @param humanDeathInfo {@link HumanDeathInfo}
     * @return total amount of dead compensation
     */
    public double findHumanDeathCompensation(HumanDeathInfo humanDeathInfo) {
        double humanDeathAmount = 0;
        // The category is read from the database once per call and shared by every detail in the
        // loops below.
        Category category = AppDatabase.getAppDatabase(App.getContext()).categoryDao().findByCategoryId(AppConstants.DAMAGE_HUMAN_DEATH_ID);

        if (humanDeathInfo.getPreQuestions().getInsideForest() == 1 || humanDeathInfo.getPreQuestions().getInvolvedInOffence() == 1) {
            for (HumanDeathInfo.HumanDeathDetails data : humanDeathInfo.getDamageDetails()) {
                // Each death detail adds the price of its type's subcategory, so two details whose
                // type is priced 500000 give 1000000. A type with no matching subcategory adds 0.
                humanDeathAmount += getUnitPriceById(category, data.getTypeOfDamage());
            }
        } else {
            for (HumanDeathInfo.HumanDeathDetails data : humanDeathInfo.getDamageDetails()) {
                humanDeathAmount += getUnitPriceById(category, data.getTypeOfDamage());
            }
        }

        return humanDeathAmount;
    }

    /**
     * @param category      app grant related category
     * @param subCategoryId sub category id
     * @return unit price
     */
    public double getUnitPriceById(Category category, int subCategoryId) {
        // Scans every subcategory without stopping early, so if ids repeat, the last match's price
        // wins; with no match the result stays 0.
        double unitPrice = 0;
        for (SubCategories subCategories : category.getSubCategories()) {
            if (subCategories.getId() == subCategoryId) {
                unitPrice = subCategories.getPrice();
            }
        }

        return unitPrice;
    }

    /**
     * Adds the app grant already stored on each section and skips absent sections, so crop 4000
     * plus property 1500 with the rest null gives 5500. It reads stored values and does not call
     * the find methods above.
     */
    double getTotalAppGrant(Form form) {
        double totalAppGrantAmt = 0;

        if (form.getCropInfo() != null) {
            totalAppGrantAmt += form.getCropInfo().getAppGrant();
        }

        if (form.getHumanInfo() != null) {
            totalAppGrantAmt += form.getHumanInfo().getAppGrant();
        }

        if (form.getCattleInfo() != null) {
            totalAppGrantAmt += form.getCattleInfo().getAppGrant();
        }

        if (form.getPropertyInfo() != null) {
            totalAppGrantAmt += form.getPropertyInfo().getAppGrant();
        }

        if (form.getHumanDeathInfo() != null) {
            totalAppGrantAmt += form.getHumanDeathInfo().getAppGrant();
        }

        return totalAppGrantAmt;
    }
}
