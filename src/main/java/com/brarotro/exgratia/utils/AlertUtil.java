/*
 * Static dialog helpers. One is a non-cancelable alert whose Close button also finishes a
 * BaseActivity host. The other is a full-screen image dialog that loads remote images through
 * Glide and local files through BitmapWorkerTask. The helpers are static, so getInstance is not
 * needed to call them.
 */
package com.brarotro.exgratia.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.brarotro.exgratia.R;
import com.brarotro.exgratia.base.BaseActivity;

public class AlertUtil {

    private static final String TAG = "AlertUtil";

    private static AlertUtil INSTANCE = null;

    /**
     * Synchronized so two threads calling it at the same moment cannot each create an instance.
     */
    public synchronized static AlertUtil getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new AlertUtil();
        }
        return INSTANCE;
    }


    //Show Min Version Error Alert Dialog
    public static void showMinVersionAlert(final Context context, int title,
                                           int message) {
        // With no context, nothing is shown.
        if (context == null) {
            return;
        }
        AlertDialog.Builder aBuilder = new AlertDialog.Builder(context);
        // 0 is never a valid resource id, so a title of 0 gives an untitled dialog.
        if (title != 0) {
            aBuilder.setTitle(title);
        }

        aBuilder.setIcon(android.R.drawable.ic_dialog_alert);
        aBuilder.setMessage(message);
        // Back and a tap outside leave it open; only Close ends it.
        aBuilder.setCancelable(false);

        aBuilder.setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface diaInterface, int id) {
                // Cancelling dismisses the dialog first. Then only a BaseActivity host is
                // finished; any other context stays open.
                diaInterface.cancel();



                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).finish();
                }
            }
        });
        aBuilder.show();
    }

    public static void showFullScreenImage(final Context context, final String imagePath) {
        final Dialog dialog = new Dialog(context);
        // Window features must be requested before setContentView, so both calls come first.
        dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.captured_image_layout);

        ImageView imageView = dialog.findViewById(R.id.imageview_captured_image_layout);

        ProgressBar progressBar = dialog.findViewById(R.id.progressbar_captured_image_layout);

        // Glide shows its own placeholder while it loads, so the progress bar is hidden at once
        // for remote images. Local paths hand the progress bar to BitmapWorkerTask along with the
        // view.
        if (imagePath.startsWith("http://") || imagePath.startsWith("https://")) {
            Glide.with(context)
                    .load(imagePath)
                    .placeholder(R.drawable.placeholder)
                    .into(imageView);
            progressBar.setVisibility(View.GONE);
        } else {
            new BitmapWorkerTask(imageView, 0, 0, progressBar).execute(imagePath);
        }

        (dialog.findViewById(R.id.button_captured_image_dismiss)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only this button closes the dialog from inside its layout.
                dialog.cancel();
            }
        });
        dialog.show();
    }
}
