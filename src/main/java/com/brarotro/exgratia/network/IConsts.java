package com.brarotro.exgratia.network;

/**
 *Interface to put all the global constants
 */
public interface IConsts {
    String BASE_URL_DEV = "https://203.0.113.10/myecotripapis/public/index.php/";
    String BASE_URL_PROD = "";
    // The server's address; a run or a test points it elsewhere with -Dexgratia.server=...
    String BASE_URL = System.getProperty("exgratia.server", "https://portal.example/app/api/");
    String PIC_TYPE_AT_PEAK = "pic_at_peak";
    String PIC_TYPE_SIGHT_SEEING = "sight_seeing";
    String DATE_FORMAT = "yyyy-MM-dd";
    String TIME_FORMAT = "HH:mm:ss";
    String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    String DATE_TIME_FORMAT_READABLE = "d MMM yyyy hh:mm a";
    String INTENT_SCAN_RESULT = "ScannerResult";
    String INTENT_FORM_MAX_COUNT = "ScanFormMaxCount";
    String INTENT_BOOKING_ID = "bookingId";
}
