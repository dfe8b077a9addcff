/*
 * Turns every photo attached to a form into a flat list of ImageUploadReq objects, one per image.
 * Each request carries the form's request id, a mapping id, the image type id, the sync id and the
 * file path. uploadAllImages builds the application and applicant requests inline, then appends
 * the output of one private collector per form section, so the returned list follows the order of
 * those calls. Each collector adds nothing for a null section or null document list, and skips
 * null entries in the image lists it walks. The binder has no fields, so the one shared instance
 * carries nothing between calls.
 */
package com.brarotro.exgratia.helper;

import android.content.Context;

import com.brarotro.exgratia.datastore.form.Form;
import com.brarotro.exgratia.datastore.imageType.ImageList;
import com.brarotro.exgratia.network.model.DamageDetails;
import com.brarotro.exgratia.network.model.HumanDeathInfo;
import com.brarotro.exgratia.network.model.HumanInfo;
import com.brarotro.exgratia.network.model.ImageUploadReq;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds the image upload requests for a form.
 */

public class ImageUploadBinder {

    /**
     * Created once when the class loads. With the private constructor below, this is the only
     * instance.
     */
    private static final ImageUploadBinder instance = new ImageUploadBinder();

    public static ImageUploadBinder getInstance() {
        return instance;
    }

    private ImageUploadBinder() {
    }

    /**
     * Builds one request per image, in a fixed order: application, applicant, crop, cattle,
     * property, human, human death, then document images. Every request carries the form's
     * request id, and an empty form gives an empty list.
     */
    public List<ImageUploadReq> uploadAllImages(Context context, Form form) throws IOException {

        // Every section's results are appended here in call order. Nothing is deduplicated, so an
        // image that appears in two lists produces two requests.
        List<ImageUploadReq> uploadReqList = new ArrayList<>();

        //Application images
        List<ImageList> application = form.getBasicInfo().getPhotoOfApplication();
        // Only the list itself is null-checked. Each entry must be non-null, because its getters
        // are called directly with no per-item check.
        if (application != null) {
            for (int i=0;i<application.size();i++) {
                ImageUploadReq req = new ImageUploadReq();
                req.setRequestId(form.getRequestId());
                // Application photos use mapping id "1" and the applicant photo uses "2". Only the
                // crop section's own photos use "3"; every other image, including crop damage
                // photos, uses "1".
                req.setDamageImageMappingId("1");
                req.setImageTypeId(String.valueOf(application.get(i).getImageTypeId()));
                req.setPhotoSyncId(application.get(i).getPhotoSyncId());
                req.setImagePath(application.get(i).getPhotoPath());
                uploadReqList.add(req);
            }
        }

        //Applicant images
        ImageList applicant = form.getApplicantInfo().getApplicantPhoto();
        // The applicant photo is a single object rather than a list, so at most one request comes
        // from here. A null photo adds nothing.
        if (applicant != null) {
            ImageUploadReq req = new ImageUploadReq();
            req.setRequestId(form.getRequestId());
            req.setDamageImageMappingId("2");
            req.setImageTypeId(String.valueOf(applicant.getImageTypeId()));
            req.setPhotoSyncId(applicant.getPhotoSyncId());
            req.setImagePath(applicant.getPhotoPath());
            uploadReqList.add(req);
        }

        //Crop images
        uploadReqList.addAll(getCropImages(form));

        //Cattle images
        uploadReqList.addAll(getCattleImages(form));

        //Property images
        uploadReqList.addAll(getPropertyImages(form));

        //Human images
        uploadReqList.addAll(getHumanImages(form));

        //Human Death images
        uploadReqList.addAll(getHumanDeathImages(form));

        //All Doc Images
        uploadReqList.addAll(getAllDocImages(form));

        // A new ArrayList built on each call and handed to the caller.
        return uploadReqList;
    }

    //Crop Images
    private List<ImageUploadReq> getCropImages(Form form) {

        List<ImageUploadReq> uploadReqList = new ArrayList<>();

        if (form.getCropInfo() != null) {
            List<ImageList> imageList = form.getCropInfo().getImageList();
            // Once the crop info exists, its image list must be non-null; only the entries inside
            // it are checked for null.
            for (ImageList item : imageList) {
                if (item != null) {
                    ImageUploadReq req = new ImageUploadReq();
                    req.setRequestId(form.getRequestId());
                    req.setDamageImageMappingId("3");
                    req.setImageTypeId(String.valueOf(item.getImageTypeId()));
                    req.setPhotoSyncId(item.getPhotoSyncId());
                    req.setImagePath(item.getPhotoPath());
                    uploadReqList.add(req);
                }
            }
            //Crop Damage
            List<DamageDetails> damageDetails = form.getCropInfo().getDamageDetails();
            // Damage photos are flattened two levels deep: each DamageDetails entry adds all its
            // non-null photos, in entry order, after the section's own photos. For example, two
            // entries holding 2 and 3 photos add 5 requests. Each entry and its photo list must be
            // non-null.
            for (DamageDetails details : damageDetails) {
                for (ImageList item : details.getDamagePhotoList()) {
                    if (item != null) {
                        ImageUploadReq req = new ImageUploadReq();
                        req.setRequestId(form.getRequestId());
                        req.setDamageImageMappingId("1");
                        req.setImageTypeId(String.valueOf(item.getImageTypeId()));
                        req.setPhotoSyncId(item.getPhotoSyncId());
                        req.setImagePath(item.getPhotoPath());
                        uploadReqList.add(req);
                    }
                }
            }

        }
        return uploadReqList;
    }

    //Cattle Images
    private List<ImageUploadReq> getCattleImages(Form form) {
        List<ImageUploadReq> uploadReqList = new ArrayList<>();

        // Same shape as the crop collector: the section's photos first, then the photos of each
        // damage entry. Here every request uses mapping id "1".
        if (form.getCattleInfo() != null) {
            List<ImageList> imageList = form.getCattleInfo().getImageList();
            for (ImageList item : imageList) {
                if (item != null) {
                    ImageUploadReq req = new ImageUploadReq();
                    req.setRequestId(form.getRequestId());
                    req.setDamageImageMappingId("1");
                    req.setImageTypeId(String.valueOf(item.getImageTypeId()));
                    req.setPhotoSyncId(item.getPhotoSyncId());
                    req.setImagePath(item.getPhotoPath());
                    uploadReqList.add(req);
                }
            }
            //Cattle Damage
            List<DamageDetails> damageDetails = form.getCattleInfo().getDamageDetails();
            for (DamageDetails details : damageDetails) {
                for (ImageList item : details.getDamagePhotoList()) {
                    if (item != null) {
                        ImageUploadReq req = new ImageUploadReq();
                        req.setRequestId(form.getRequestId());
                        req.setDamageImageMappingId("1");
                        req.setImageTypeId(String.valueOf(item.getImageTypeId()));
                        req.setPhotoSyncId(item.getPhotoSyncId());
                        req.setImagePath(item.getPhotoPath());
                        uploadReqList.add(req);
                    }
                }
            }
        }
        return uploadReqList;
    }

    //Property Images
    private List<ImageUploadReq> getPropertyImages(Form form) {
        List<ImageUploadReq> uploadReqList = new ArrayList<>();

        // Same structure as the cattle collector, applied to the property section, with all
        // requests using mapping id "1".
        if (form.getPropertyInfo() != null) {
            List<ImageList> imageList = form.getPropertyInfo().getImageList();
            for (ImageList item : imageList) {
                if (item != null) {
                    ImageUploadReq req = new ImageUploadReq();
                    req.setRequestId(form.getRequestId());
                    req.setDamageImageMappingId("1");
                    req.setImageTypeId(String.valueOf(item.getImageTypeId()));
                    req.setPhotoSyncId(item.getPhotoSyncId());
                    req.setImagePath(item.getPhotoPath());
                    uploadReqList.add(req);
                }
            }
            //Property Damage
            List<DamageDetails> damageDetails = form.getPropertyInfo().getDamageDetails();
            for (DamageDetails details : damageDetails) {
                for (ImageList item : details.getDamagePhotoList()) {
                    if (item != null) {
                        ImageUploadReq req = new ImageUploadReq();
                        req.setRequestId(form.getRequestId());
                        req.setDamageImageMappingId("1");
                        req.setImageTypeId(String.valueOf(item.getImageTypeId()));
                        req.setPhotoSyncId(item.getPhotoSyncId());
                        req.setImagePath(item.getPhotoPath());
                        uploadReqList.add(req);
                    }
                }
            }
        }
        return uploadReqList;

    }

    //Human Images
    private List<ImageUploadReq> getHumanImages(Form form) {
        List<ImageUploadReq> uploadReqList = new ArrayList<>();

        // For the human section, damage entries are HumanInfo.HumanDetails. Their photos come from
        // getImageList rather than a damage photo list.
        if (form.getHumanInfo() != null) {
            List<ImageList> imageList = form.getHumanInfo().getImageList();
            for (ImageList item : imageList) {
                if (item != null) {
                    ImageUploadReq req = new ImageUploadReq();
                    req.setRequestId(form.getRequestId());
                    req.setDamageImageMappingId("1");
                    req.setImageTypeId(String.valueOf(item.getImageTypeId()));
                    req.setPhotoSyncId(item.getPhotoSyncId());
                    req.setImagePath(item.getPhotoPath());
                    uploadReqList.add(req);
                }
            }

            //Human Damage
            List<HumanInfo.HumanDetails> damageDetails = form.getHumanInfo().getDamageDetails();
            for (HumanInfo.HumanDetails details : damageDetails) {
                for (ImageList item : details.getImageList()) {
                    if (item != null) {
                        ImageUploadReq req = new ImageUploadReq();
                        req.setRequestId(form.getRequestId());
                        req.setDamageImageMappingId("1");
                        req.setImageTypeId(String.valueOf(item.getImageTypeId()));
                        req.setPhotoSyncId(item.getPhotoSyncId());
                        req.setImagePath(item.getPhotoPath());
                        uploadReqList.add(req);
                    }
                }
            }
        }
        return uploadReqList;

    }

    //Human Death Images
    private List<ImageUploadReq> getHumanDeathImages(Form form) {
        List<ImageUploadReq> uploadReqList = new ArrayList<>();

        // Follows the human collector, with HumanDeathInfo.HumanDeathDetails as the damage
        // entries.
        if (form.getHumanDeathInfo() != null) {
            List<ImageList> imageList = form.getHumanDeathInfo().getImageList();
            for (ImageList item : imageList) {
                if (item != null) {
                    ImageUploadReq req = new ImageUploadReq();
                    req.setRequestId(form.getRequestId());

                    req.setDamageImageMappingId("1");
                    req.setImageTypeId(String.valueOf(item.getImageTypeId()));
                    req.setPhotoSyncId(item.getPhotoSyncId());
                    req.setImagePath(item.getPhotoPath());
                    uploadReqList.add(req);
                }
            }
            //Human Death Damage
            List<HumanDeathInfo.HumanDeathDetails> damageDetails = form.getHumanDeathInfo().getDamageDetails();
            for (HumanDeathInfo.HumanDeathDetails details : damageDetails) {
                for (ImageList item : details.getImageList()) {
                    if (item != null) {
                        ImageUploadReq req = new ImageUploadReq();
                        req.setRequestId(form.getRequestId());

                        req.setDamageImageMappingId("1");
                        req.setImageTypeId(String.valueOf(item.getImageTypeId()));
                        req.setPhotoSyncId(item.getPhotoSyncId());
                        req.setImagePath(item.getPhotoPath());
                        uploadReqList.add(req);
                    }
                }
            }
        }
        return uploadReqList;

    }

    //All document images
    private List<ImageUploadReq> getAllDocImages(Form form) {
        List<ImageUploadReq> uploadReqList = new ArrayList<>();

        // Document images sit directly on the form rather than inside a section, so the null check
        // is on the list itself.
        if (form.getDocImageList() != null) {
            List<ImageList> imageList = form.getDocImageList();
            for (ImageList item : imageList) {
                if (item != null) {
                    ImageUploadReq req = new ImageUploadReq();
                    req.setRequestId(form.getRequestId());

                    req.setDamageImageMappingId("1");
                    req.setImageTypeId(String.valueOf(item.getImageTypeId()));
                    req.setPhotoSyncId(item.getPhotoSyncId());
                    req.setImagePath(item.getPhotoPath());
                    uploadReqList.add(req);
                }
            }
        }
        return uploadReqList;

    }

}
