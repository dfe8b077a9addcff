/*
 * A small stand-in for the ImageZipper library (com.developers.imagezipper), which no package
 * registry serves. Written for this project; own code, not the library's. It has only what the
 * app calls: the constructor and compressToFile(File).
 */
package com.developers.imagezipper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes compressed JPEG copies of images into the app's cache folder "images".
 */
public class ImageZipper {

    private static final int MAX_SIDE = 1280;
    private static final int JPEG_QUALITY = 80;

    private final Context mContext;

    public ImageZipper(Context context) {
        mContext = context;
    }

    /**
     * Writes a copy of imageFile, decoded at a power-of-two sample so its longer side is under
     * twice 1280 pixels and saved as a JPEG under the same name in the cache folder "images", and
     * returns the copy. The original is left as it is.
     */
    public File compressToFile(File imageFile) throws IOException {
        String path = imageFile.getAbsolutePath();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int longSide = Math.max(options.outWidth, options.outHeight);
        options.inSampleSize = 1;
        while (longSide / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("Not a readable image: " + path);
        }
        File folder = new File(mContext.getCacheDir(), "images");
        folder.mkdirs();
        File copy = new File(folder, imageFile.getName());
        try (FileOutputStream out = new FileOutputStream(copy)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        } finally {
            bitmap.recycle();
        }
        return copy;
    }
}
