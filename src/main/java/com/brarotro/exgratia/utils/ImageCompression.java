package com.brarotro.exgratia.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.brarotro.exgratia.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Makes the copy of a photo that is uploaded: decoded at a power-of-two sample so its longer side
 * is under twice MAX_SIDE pixels, and saved as a JPEG in the app's cache folder "upload". The
 * photo itself is left as it is; the caller deletes the copy after the upload.
 */
public class ImageCompression {

    private static final int MAX_SIDE = 1024;
    private static final int JPEG_QUALITY = 80;

    /**
     * Writes the compressed copy of the image at imagePath and returns the copy's path.
     */
    public String compressImage(String imagePath) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        int longSide = Math.max(options.outWidth, options.outHeight);
        options.inSampleSize = 1;
        while (longSide / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
        if (bitmap == null) {
            throw new IOException("Not a readable image: " + imagePath);
        }
        File folder = new File(App.getContext().getCacheDir(), "upload");
        folder.mkdirs();
        // The copy keeps the photo's name, which the server receives as the file name.
        File copy = new File(folder, new File(imagePath).getName());
        try (FileOutputStream out = new FileOutputStream(copy)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        } finally {
            bitmap.recycle();
        }
        return copy.getAbsolutePath();
    }
}
