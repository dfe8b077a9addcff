/*
 * Loads the nested district to taluk to panchayat to village response into village_info and serves
 * the cascading lists used to pick a location. bulkAddInformation clears the table with raw SQL,
 * flattens the tree into one VillageInfo per village, and writes them with a single Room
 * insertAll. The four get methods query the same table through DataBaseHelper. Each level filters
 * on the id picked at the level above and returns maps keyed by column name, or null when the
 * query fails.
 */
package com.brarotro.exgratia.datastore.village;

import android.content.ContentValues;
import android.content.Context;
import android.util.Log;

import com.brarotro.exgratia.datastore.AppDatabase;
import com.brarotro.exgratia.network.model.VillageInfoModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VillageInfoHandler {

    private static final String TAG = "VillageInfoHandler";
    final private static String TABLE_NAME = "village_info";


    public static void bulkAddInformation(Context context, List<VillageInfoModel> responses) {
        // A null list leaves the table untouched. A non-null empty list clears the table and
        // inserts nothing.
        if (responses == null)
            return;

        // The table is emptied before any parsing, so if parsing below throws, the table stays
        // empty.
        deleteVillageTable(context);

        int i = 0, j = 0, k = 0;

        Log.i(TAG, "content : " + responses.size());


        int district_size = responses.size();

        ContentValues values = new ContentValues();
        List<VillageInfo> villageInfoArrayList = new ArrayList<>();
        // flatten district -> taluk -> panchayat -> village into one row per village
        for (i = 0; i < district_size; i++) {
            VillageInfoModel district = responses.get(i);
            List<VillageInfoModel.TalukListBean> talukListBeans = district.getTaluk_list();
            // Taluk and panchayat lists are used without a null check, so a null one throws here.
            // Only a null village list is skipped.
            int taluk_size = talukListBeans.size();

            for (j = 0; j < taluk_size; j++) {
                VillageInfoModel.TalukListBean talukListBean = talukListBeans.get(j);
                List<VillageInfoModel.TalukListBean.PanchayatListBean> panchayatListBeans = talukListBean.getPanchayat_list();
                int panchayat_size = panchayatListBeans.size();

                for (k = 0; k < panchayat_size; k++) {
                    VillageInfoModel.TalukListBean.PanchayatListBean panchayatListBean = panchayatListBeans.get(k);
                    List<VillageInfoModel.TalukListBean.PanchayatListBean.VillageListBean> villageListBeans = panchayatListBean.getVillage_list();
                    // A panchayat with a null village list adds no rows, so it never appears in
                    // getPanchayatList.
                    if (villageListBeans != null) {
                        int village_size = villageListBeans.size();

                        for (int l = 0; l < village_size; l++) {
                            VillageInfoModel.TalukListBean.PanchayatListBean.VillageListBean villageListBean = villageListBeans.get(l);
                            VillageInfo villageInfo = new VillageInfo();
                            if (district.getId() != null) {
                                // Integer.parseInt throws NumberFormatException for a non-numeric
                                // id. When the id is null this is skipped and districtId stays at
                                // its default of 0.
                                villageInfo.setDistrictId(Integer.parseInt(district.getId()));
                            }
                            villageInfo.setDistrictNameEng(district.getDistrict_name_eng());
                            villageInfo.setDistrictNameHin(district.getDistrict_name_kan());

                            // No null check here: a null taluk id makes parseInt throw
                            // NumberFormatException.
                            villageInfo.setTalukId(Integer.parseInt(talukListBean.getId()));
                            villageInfo.setTalukNameEng(talukListBean.getTaluk_name_eng());
                            villageInfo.setTalukNameHin(talukListBean.getTaluk_name_kan());

                            if (panchayatListBean.getId() != null) {
                                villageInfo.setPanchayatId(Integer.parseInt(panchayatListBean.getId()));
                            } else {
                                // A missing panchayat id becomes 1. getVillageList("1") then
                                // returns the villages of every such panchayat together.
                                villageInfo.setPanchayatId(1);
                            }

                            villageInfo.setPanchayatName(panchayatListBean.getPanchayat_name());
                            villageInfo.setPanchayatNameHin(panchayatListBean.getPanchayat_name_kan());

                            if (villageListBean.getId() != null) {
                                villageInfo.setVillageId(Integer.parseInt(villageListBean.getId()));
                            } else {
                                // A missing village id likewise becomes 1.
                                villageInfo.setVillageId(1);
                            }
                            villageInfo.setVillageNameEng(villageListBean.getVillage_name_eng());
                            villageInfo.setVillageNameHin(villageListBean.getVillage_name_kan());
                            villageInfo.setVillageCode(villageListBean.getVillage_code());

                            villageInfoArrayList.add(villageInfo);

                        }
                    }
                }
            }
        }

        // All rows are written in one insertAll call after the loops, so nothing is stored if the
        // loops throw.
        AppDatabase.getAppDatabase(context)
                .villageInfoDao().insertAll(villageInfoArrayList);
        Log.d(TAG, "Total Villages: " + values.size());

    }


    /**
     * Grouping by the English name collapses districts that share a name into one row, whose
     * district_id comes from one of them. Each map has the keys district_id, district_name_eng and
     * district_name_kan.
     */
    public static List<Map<String, String>> getDistrictList(Context context) {

        DataBaseHelper dataBaseHelper = new DataBaseHelper(context);
        String query = "SELECT district_id,district_name_eng,district_name_kan FROM " + TABLE_NAME + " GROUP BY district_name_eng ";
        List<Map<String, String>> listMapResult = dataBaseHelper.doSelect(query);
        // doSelect has already closed its database; this releases the helper itself.
        dataBaseHelper.close();
        Log.i(TAG, "listMapResult : " + listMapResult);
        return listMapResult;
    }

    public static List<Map<String, String>> getTalukList(Context context, String district_id) {
        DataBaseHelper dataBaseHelper = new DataBaseHelper(context);
        // The id is compared as a quoted literal with any ' doubled. SQLite's integer affinity on
        // taluk's district_id column turns '5' into 5 for the comparison. A null argument becomes
        // the text "null" and matches no row.
        String query = "SELECT taluk_id,taluk_name_eng,taluk_name_kan FROM " + TABLE_NAME + " WHERE district_id='" + String.valueOf(district_id).replace("'", "''") + "' GROUP BY taluk_name_eng";
        List<Map<String, String>> listMapResult = dataBaseHelper.doSelect(query);
        dataBaseHelper.close();
        Log.i(TAG, "listMapResult : " + listMapResult);

        return listMapResult;
    }

    public static List<Map<String, String>> getPanchayatList(Context context, String taluk_id) {
        DataBaseHelper dataBaseHelper = new DataBaseHelper(context);
        // Grouped by panchayat_name, so panchayats that fell back to id 1 but have different names
        // still appear as separate rows, each with id 1.
        String query = "SELECT panchayat_id,panchayat_name,panchayat_name_kan FROM " + TABLE_NAME + " WHERE taluk_id='" + String.valueOf(taluk_id).replace("'", "''") + "' GROUP BY panchayat_name";
        List<Map<String, String>> listMapResult = dataBaseHelper.doSelect(query);
        dataBaseHelper.close();
        Log.i(TAG, "listMapResult : " + listMapResult);

        return listMapResult;

    }

    public static List<Map<String, String>> getVillageList(Context context, String panchayat_id) {
        DataBaseHelper dataBaseHelper = new DataBaseHelper(context);
        // No GROUP BY here: every village row of the panchayat is returned, including
        // village_code.
        String query = "SELECT village_id,village_code,village_name_eng,village_name_kan FROM " + TABLE_NAME + " WHERE panchayat_id='" + String.valueOf(panchayat_id).replace("'", "''") + "'";
        List<Map<String, String>> listMapResult = dataBaseHelper.doSelect(query);
        dataBaseHelper.close();
        Log.i(TAG, "listMapResult : " + listMapResult);

        return listMapResult;

    }

    /**
     * Empties the table, then deletes its sqlite_sequence entry so Room's autoincrement ids
     * restart from 1. Each statement runs through doExecute, so a failure is only printed.
     */
    private static void deleteVillageTable(Context context) {
        Log.i(TAG, "deleteVillageTable");
        DataBaseHelper dataBaseHelper = new DataBaseHelper(context);
        dataBaseHelper.doExecute("DELETE FROM " + TABLE_NAME);
        dataBaseHelper.doExecute("delete from sqlite_sequence where name='" + TABLE_NAME + "'");
        dataBaseHelper.close();
    }
}
