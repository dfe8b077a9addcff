package com.brarotro.exgratia.helper;

import com.google.gson.annotations.SerializedName;
import com.brarotro.exgratia.datastore.imageType.ImageList;
import com.brarotro.exgratia.network.model.BaseModel;

import java.util.List;

/**
 * First page of a request: cause, dates, the recorded location and the photos of the written
 * application. Stored in the form through BasicInfoConverter; FormDataBinder copies what the
 * server needs into the Request.
 */
public class BasicInfo extends BaseModel {

    /**
     * CausedBy id; 0 while none is chosen.
     */
    @SerializedName("caused_by_id")
    private int causedById;

    /**
     * Dates as the date pickers wrote them.
     */
    @SerializedName("event_date")
    private String eventDate;

    @SerializedName("application_date")
    private String applicationDate;

    @SerializedName("inspection_date")
    private String inspectionDate;

    @SerializedName("location")
    private Location location;

    @SerializedName("photo_of_application")
    private List<ImageList> photoOfApplication;

    public int getCausedById() {
        return causedById;
    }

    public void setCausedById(int causedById) {
        this.causedById = causedById;
    }

    public String getEventDate() {
        return eventDate;
    }

    public void setEventDate(String eventDate) {
        this.eventDate = eventDate;
    }

    public String getApplicationDate() {
        return applicationDate;
    }

    public void setApplicationDate(String applicationDate) {
        this.applicationDate = applicationDate;
    }

    public String getInspectionDate() {
        return inspectionDate;
    }

    public void setInspectionDate(String inspectionDate) {
        this.inspectionDate = inspectionDate;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public List<ImageList> getPhotoOfApplication() {
        return photoOfApplication;
    }

    public void setPhotoOfApplication(List<ImageList> photoOfApplication) {
        this.photoOfApplication = photoOfApplication;
    }

    /**
     * One recorded GPS point. Non-static inner class: callers build it as
     * new BasicInfo().new Location(), and Java serialization writes that BasicInfo too, which is
     * Serializable through BaseModel.
     */
    public class Location extends BaseModel {

        @SerializedName("latitude")
        private double latitude;

        @SerializedName("longitude")
        private double longitude;

        @SerializedName("altitude")
        private double altitude;

        /**
         * Accuracy in metres, as android.location.Location reports it.
         */
        @SerializedName("accuracy")
        private float accuracy;

        /**
         * Speed in km/h.
         */
        @SerializedName("speed")
        private float speed;

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public double getAltitude() {
            return altitude;
        }

        public void setAltitude(double altitude) {
            this.altitude = altitude;
        }

        public float getAccuracy() {
            return accuracy;
        }

        public void setAccuracy(float accuracy) {
            this.accuracy = accuracy;
        }

        public void setSpeed(float speed) {
            this.speed = speed;
        }
    }
}
