/*
 * Room entity for the village_info table, holding one row per village with its district, taluk and
 * panchayat ids and names copied into that row, plus a generated key id.
 * VillageInfoHandler.bulkAddInformation builds these rows from the nested network model.
 * VillageInfoDao reads them, and VillageInfoHandler's raw SQL also reads the same columns by their
 * literal names. Renaming any ColumnInfo name must therefore be matched in those SQL strings.
 * Every field whose name ends in Hin is stored in a column ending in _kan.
 */
package com.brarotro.exgratia.datastore.village;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.brarotro.exgratia.network.model.IBaseModel;

@Entity(tableName = "village_info")
public class VillageInfo implements IBaseModel {
    /**
     * The primary key is this generated id, not villageId. Inserts with REPLACE therefore conflict
     * only on id, and two rows with the same village_id both stay in the table.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;

    @ColumnInfo(name = "district_id")
    private int districtId;


    @ColumnInfo(name = "district_name_eng")
    private String districtNameEng;
    /**
     * Filled from the model's district_name_kan value, matching the column name rather than the
     * field name.
     */
    @ColumnInfo(name = "district_name_kan")
    private String districtNameHin;

    @ColumnInfo(name = "taluk_id")
    private int talukId;

    @ColumnInfo(name = "taluk_name_eng")
    private String talukNameEng;
    @ColumnInfo(name = "taluk_name_kan")
    private String talukNameHin;

    @ColumnInfo(name = "panchayat_id")
    private int panchayatId;

    /**
     * Unlike the other name columns, this one has no _eng suffix, and getPanchayatList selects and
     * groups by this exact name.
     */
    @ColumnInfo(name = "panchayat_name")
    private String panchayatName;
    @ColumnInfo(name = "panchayat_name_kan")
    private String panchayatNameHin;

    /**
     * Set to 1 by the handler when the source village has no id, so several rows can share
     * village_id 1.
     */
    @ColumnInfo(name = "village_id")
    private int villageId;

    @ColumnInfo(name = "village_name_eng")
    private String villageNameEng;

    /**
     * Kept as text, and getVillageList returns it alongside the id.
     */
    @ColumnInfo(name = "village_code")
    private String villageCode;

    public String getDistrictNameHin() {
        return districtNameHin;
    }

    public void setDistrictNameHin(String districtNameHin) {
        this.districtNameHin = districtNameHin;
    }

    public String getTalukNameHin() {
        return talukNameHin;
    }

    public void setTalukNameHin(String talukNameHin) {
        this.talukNameHin = talukNameHin;
    }

    public String getPanchayatNameHin() {
        return panchayatNameHin;
    }

    public void setPanchayatNameHin(String panchayatNameHin) {
        this.panchayatNameHin = panchayatNameHin;
    }

    public String getVillageNameHin() {
        return villageNameHin;
    }

    public void setVillageNameHin(String villageNameHin) {
        this.villageNameHin = villageNameHin;
    }

    /**
     * Declared after its accessors; Room maps it by the annotation, so its position does not
     * matter.
     */
    @ColumnInfo(name = "village_name_kan")
    private String villageNameHin;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDistrictId() {
        return districtId;
    }

    public void setDistrictId(int district_id) {
        this.districtId = district_id;
    }

    public String getDistrictNameEng() {
        return districtNameEng;
    }

    public void setDistrictNameEng(String district_name_eng) {
        this.districtNameEng = district_name_eng;
    }

    public int getTalukId() {
        return talukId;
    }

    public void setTalukId(int taluk_id) {
        this.talukId = taluk_id;
    }

    public String getTalukNameEng() {
        return talukNameEng;
    }

    public void setTalukNameEng(String taluk_name_eng) {
        this.talukNameEng = taluk_name_eng;
    }

    public int getPanchayatId() {
        return panchayatId;
    }

    public void setPanchayatId(int panchayat_id) {
        this.panchayatId = panchayat_id;
    }

    public String getPanchayatName() {
        return panchayatName;
    }

    public void setPanchayatName(String panchayat_name) {
        this.panchayatName = panchayat_name;
    }

    public int getVillageId() {
        return villageId;
    }

    public void setVillageId(int village_id) {
        this.villageId = village_id;
    }

    public String getVillageNameEng() {
        return villageNameEng;
    }

    public void setVillageNameEng(String village_name_eng) {
        this.villageNameEng = village_name_eng;
    }

    public String getVillageCode() {
        return villageCode;
    }

    public void setVillageCode(String village_code) {
        this.villageCode = village_code;
    }
}
