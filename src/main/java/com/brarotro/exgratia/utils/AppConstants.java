/*
 * Shared string keys, numeric ids and paths used across the app. Interface fields are implicitly
 * public static final, so any class can read them directly or inherit them by implementing the
 * interface.
 */
package com.brarotro.exgratia.utils;

import android.os.Environment;

public interface AppConstants {


    String LATITUDE_TAG = "latitude";
    String LONGITUDE_TAG = "longitude";
    String ACCURACY_TAG = "accuracy";
    String LOCATION_TAG = "location";


    String MODE = "mode";
    String VIEW = "view";
    String NEW = "new";
    String EDIT = "edit";
    String DELETE = "delete";
    String CHECK_SELF_FIELD = "owner";
    String ID = "id";
    String APP_LANGUAGE = "app_language";

    String SYNC = "sync";

    String DAMAGE_DETAILS_INDEX = "damage_details_index";
    String DAMAGE_DETAILS = "damage_details";
    String MAP_LOCATION_LIST = "map_location_list";
    String REQUEST_ID = "request_id";

    String GPS_DISTANCE = "gps_distance";

    String EVENTDATE = "event_date";

    String CATEGORY_ID = "category_id";
    String ENTER_DETAILS_OPTION = "enter_details_option";


    String FORM_DATA = "form_data";

    /**
     * The four damage categories have distinct ids from 1 to 4; the human death id 5 follows them.
     */
    int DAMAGE_CROP_ID = 1;
    int DAMAGE_HUMAN_ID = 2;
    int DAMAGE_CATTLE_ID = 3;
    int DAMAGE_PROPERTY_ID = 4;

    int DAMAGE_HUMAN_DEATH_ID = 5;

    int CHECK_PROPERTY_FIELD_ID = 1;

    int CROP_OTHER_CATEGORY_ID = 93;

    /**
     * The enabled and disabled flags are the integers 1 and 0.
     */
    int EX_GRATIA_ENABLED = 1;
    int EX_GRATIA_DISABLED = 0;



    String IMAGE_NAME_APPLICANT = "Photo of Applicant";
    String IMAGE_NAME_APPLICATION = "Photo of Application";

    String PDF_GO_LINK = "http://unec.edu.az/application/uploads/2014/12/pdf-sample.pdf";

    /**
     * Evaluated once, when the interface is first initialised. It appends an Android/data folder
     * named after the app package to the external storage root.
     */
    String APP_DIR = Environment.getExternalStorageDirectory() + "/Android/data/com.brarotro.exgratia";

}
