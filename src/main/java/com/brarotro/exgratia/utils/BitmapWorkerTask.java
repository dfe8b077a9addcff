package com.brarotro.exgratia.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.lang.ref.WeakReference;

/**
 * Decodes a local image file in the background, scaled down to about the requested size, and
 * shows it in the image view; the progress bar is hidden when the task ends. A requested width or
 * height of 0 means the screen's.
 */
public class BitmapWorkerTask extends AsyncTask<String, Void, Bitmap> {

    private final WeakReference<ImageView> mImageViewReference;
    private final WeakReference<ProgressBar> mProgressBarReference;
    private final int mReqWidth;
    private final int mReqHeight;

    public BitmapWorkerTask(ImageView imageView, int reqWidth, int reqHeight, ProgressBar progressBar) {
        mImageViewReference = new WeakReference<>(imageView);
        mProgressBarReference = new WeakReference<>(progressBar);
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        mReqWidth = reqWidth > 0 ? reqWidth : metrics.widthPixels;
        mReqHeight = reqHeight > 0 ? reqHeight : metrics.heightPixels;
    }

    @Override
    protected Bitmap doInBackground(String... paths) {
        String path = paths[0];
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options.outWidth, options.outHeight,
                mReqWidth, mReqHeight);
        options.inJustDecodeBounds = false;
        // Null when the file is missing or not an image.
        return BitmapFactory.decodeFile(path, options);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        ImageView imageView = mImageViewReference.get();
        if (imageView != null && bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
        ProgressBar progressBar = mProgressBarReference.get();
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * The largest power of two that keeps the image's longer and shorter sides at least as large
     * as the requested longer and shorter sides, so a landscape photo on a portrait screen is
     * scaled like a portrait one. For example a 4000x3000 photo for a 1080x1920 screen gives 2
     * (2000x1500).
     */
    static int calculateInSampleSize(int width, int height, int reqWidth, int reqHeight) {
        int longSide = Math.max(width, height);
        int shortSide = Math.min(width, height);
        int reqLongSide = Math.max(1, Math.max(reqWidth, reqHeight));
        int reqShortSide = Math.max(1, Math.min(reqWidth, reqHeight));
        int inSampleSize = 1;
        while (longSide / (inSampleSize * 2) >= reqLongSide
                && shortSide / (inSampleSize * 2) >= reqShortSide) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }
}
