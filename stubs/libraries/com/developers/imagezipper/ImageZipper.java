/*
 * A small stand-in for the ImageZipper library (com.developers.imagezipper), which no package
 * registry serves. Written for this project; own code, not the library's. It has only what the
 * app calls: the constructor and compressToFile(File).
 */
package com.developers.imagezipper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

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
     * Writes a copy of imageFile, scaled down so its longer side is at most 1280 pixels, turned
     * upright as its EXIF orientation says and saved as a JPEG under the same name in the cache
     * folder "images", and returns the copy. The original is left as it is.
     */
    public File compressToFile(File imageFile) throws IOException {
        String path = imageFile.getAbsolutePath();
        Bitmap bitmap = decodeScaled(path);
        if (bitmap == null) {
            throw new IOException("Not a readable image: " + path);
        }
        File folder = new File(mContext.getCacheDir(), "images");
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("Cannot create " + folder);
        }
        File copy = new File(folder, imageFile.getName());
        try (FileOutputStream out = new FileOutputStream(copy)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)) {
                throw new IOException("Cannot compress " + path);
            }
        } finally {
            bitmap.recycle();
        }
        return copy;
    }

    /**
     * Decodes the image with its longer side at most MAX_SIDE and upright, or returns null when
     * the file is not an image.
     */
    private static Bitmap decodeScaled(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        // Decoding at a power-of-two sample first keeps large photos out of memory.
        int longSide = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        while (longSide / (sampleSize * 2) >= MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }

        Matrix matrix = new Matrix();
        float scale = MAX_SIDE / (float) Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (scale < 1f) {
            matrix.postScale(scale, scale);
        }
        int rotation = getExifRotation(path);
        if (rotation != 0) {
            matrix.postRotate(rotation);
        }
        if (matrix.isIdentity()) {
            return bitmap;
        }
        Bitmap transformed = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                matrix, true);
        if (transformed != bitmap) {
            bitmap.recycle();
        }
        return transformed;
    }

    /**
     * The clockwise rotation in degrees that makes the image upright; 0 when it has no
     * orientation tag.
     */
    private static int getExifRotation(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
