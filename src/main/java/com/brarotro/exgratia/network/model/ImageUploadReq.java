/*
 * Serializable holder for an image upload: request, photo sync, damage mapping and image type ids
 * plus an image path. The fields have no SerializedName, so default Gson naming would use the
 * snake_case field names as keys, with imagePath in camelCase.
 */
package com.brarotro.exgratia.network.model;

public class ImageUploadReq implements IBaseModel {

    private String request_id;
    private String photo_sync_id;
    private String damage_image_mapping_id;
    private String image_type_id;
    private String imagePath;

    /**
     * The getters and setters expose camelCase names over the snake_case fields.
     */
    public String getRequestId() {
        return request_id;
    }

    public void setRequestId(String request_id) {
        this.request_id = request_id;
    }

    public String getPhotoSyncId() {
        return photo_sync_id;
    }

    public void setPhotoSyncId(String photo_sync_id) {
        this.photo_sync_id = photo_sync_id;
    }

    public String getDamageImageMappingId() {
        return damage_image_mapping_id;
    }

    public void setDamageImageMappingId(String damage_image_mapping_id) {
        this.damage_image_mapping_id = damage_image_mapping_id;
    }

    public String getImageTypeId() {
        return image_type_id;
    }

    public void setImageTypeId(String image_type_id) {
        this.image_type_id = image_type_id;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
