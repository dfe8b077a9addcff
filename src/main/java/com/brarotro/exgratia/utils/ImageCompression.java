package com.brarotro.exgratia.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.brarotro.exgratia.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Makes the copy of a photo that is uploaded: scaled down so its longer side is at most
 * MAX_SIDE pixels, turned upright as its EXIF orientation says, and saved as a JPEG in the app's
 * cache. The photo itself is left as it is; the caller deletes the copy after the upload.
 */
public class ImageCompression {

    private static final int MAX_SIDE = 1024;
    private static final int JPEG_QUALITY = 80;

    /**
     * Writes the compressed copy of the image at imagePath and returns the copy's path.
     */
    public String compressImage(String imagePath) throws IOException {
        Bitmap bitmap = decodeScaled(imagePath, MAX_SIDE);
        if (bitmap == null) {
            throw new IOException("Not a readable image: " + imagePath);
        }
        File folder = new File(App.getContext().getCacheDir(), "upload");
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("Cannot create " + folder);
        }
        // The copy keeps the photo's name, which the server receives as the file name.
        File copy = new File(folder, new File(imagePath).getName());
        try (FileOutputStream out = new FileOutputStream(copy)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)) {
                throw new IOException("Cannot compress " + imagePath);
            }
        } finally {
            bitmap.recycle();
        }
        return copy.getAbsolutePath();
    }

    /**
     * Decodes the image with its longer side at most maxSide and upright, or returns null when the
     * file is not an image.
     */
    private static Bitmap decodeScaled(String path, int maxSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        // Decoding at a power-of-two sample first keeps large photos out of memory.
        int longSide = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        while (longSide / (sampleSize * 2) >= maxSide) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }

        Matrix matrix = new Matrix();
        float scale = maxSide / (float) Math.max(bitmap.getWidth(), bitmap.getHeight());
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
