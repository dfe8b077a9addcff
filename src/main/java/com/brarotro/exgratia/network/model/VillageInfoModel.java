/*
 * Holds a four-level tree of plain data: a top record with an id and two district names owns a
 * list of TalukListBean, each taluk owns a list of PanchayatListBean, and each panchayat owns a
 * list of VillageListBean. Each level, the top included, implements IBaseModel and has only
 * getters and setters. Nothing checks that ids are unique or that lists are non-null. Getters
 * return the same list reference that the setter stored.
 */
package com.brarotro.exgratia.network.model;

import java.util.List;

public class VillageInfoModel implements IBaseModel{

    /**
     * The id at every level is a String and is never parsed in this file.
     */
    private String id;
    private String district_name_kan;
    private String district_name_eng;
    /**
     * This stays null until setTaluk_list is called, so code that walks the tree must null-check
     * the list at each level.
     */
    private List<TalukListBean> taluk_list;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDistrict_name_kan() {
        return district_name_kan;
    }

    public void setDistrict_name_kan(String district_name_kan) {
        this.district_name_kan = district_name_kan;
    }

    public String getDistrict_name_eng() {
        return district_name_eng;
    }

    public void setDistrict_name_eng(String district_name_eng) {
        this.district_name_eng = district_name_eng;
    }

    public List<TalukListBean> getTaluk_list() {
        return taluk_list;
    }

    /**
     * Stores the caller's list reference without copying it.
     */
    public void setTaluk_list(List<TalukListBean> taluk_list) {
        this.taluk_list = taluk_list;
    }

    /**
     * This second level is a static nested class, so a taluk can be built without an instance of
     * the outer record.
     */
    public static class TalukListBean implements IBaseModel {

        private String id;
        private String taluk_name_kan;
        private String taluk_name_eng;
        private List<PanchayatListBean> panchayat_list;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTaluk_name_kan() {
            return taluk_name_kan;
        }

        public void setTaluk_name_kan(String taluk_name_kan) {
            this.taluk_name_kan = taluk_name_kan;
        }

        public String getTaluk_name_eng() {
            return taluk_name_eng;
        }

        public void setTaluk_name_eng(String taluk_name_eng) {
            this.taluk_name_eng = taluk_name_eng;
        }

        public List<PanchayatListBean> getPanchayat_list() {
            return panchayat_list;
        }

        public void setPanchayat_list(List<PanchayatListBean> panchayat_list) {
            this.panchayat_list = panchayat_list;
        }

        /**
         * This third level holds one panchayat and its villages. Unlike the other levels, its two
         * names are panchayat_name and panchayat_name_kan, with no _eng suffix.
         */
        public static class PanchayatListBean implements IBaseModel {

            private String id;
            private String panchayat_name;
            private String panchayat_name_kan;
            private List<VillageListBean> village_list;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getPanchayat_name() {
                return panchayat_name;
            }

            public void setPanchayat_name(String panchayat_name) {
                this.panchayat_name = panchayat_name;
            }

            public List<VillageListBean> getVillage_list() {
                return village_list;
            }

            public void setVillage_list(List<VillageListBean> village_list) {
                this.village_list = village_list;
            }

            public String getPanchayat_name_kan() {
                return panchayat_name_kan;
            }

            public void setPanchayat_name_kan(String panchayat_name_kan) {
                this.panchayat_name_kan = panchayat_name_kan;
            }

            /**
             * This leaf level holds no list, and it keeps village_code as a separate String next
             * to id.
             */
            public static class VillageListBean implements IBaseModel{

                private String id;
                private String village_name_kan;
                private String village_name_eng;
                private String village_code;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getVillage_name_kan() {
                    return village_name_kan;
                }

                public void setVillage_name_kan(String village_name_kan) {
                    this.village_name_kan = village_name_kan;
                }

                public String getVillage_name_eng() {
                    return village_name_eng;
                }

                public void setVillage_name_eng(String village_name_eng) {
                    this.village_name_eng = village_name_eng;
                }

                public String getVillage_code() {
                    return village_code;
                }

                public void setVillage_code(String village_code) {
                    this.village_code = village_code;
                }
            }
        }
    }
}
