/*
 * Opens a saved form from the edit list, taps its first grid photo and expects a dialog that loads
 * the image from its file. The loaded bitmap's 64 by 48 size and its blue centre pixel show the
 * file's own pixels were drawn. The hidden progress bar shows that loading ended.
 */
package com.brarotro.exgratia.edit;

import static com.brarotro.exgratia.edit.EditFormsTest.openFromHome;
import static com.brarotro.exgratia.edit.EditFormsTest.savedForm;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.brarotro.exgratia.AppTestCase;
import com.brarotro.exgratia.R;
import com.brarotro.exgratia.home.HomeActivity;
import com.brarotro.exgratia.request.basic_info.BasicInfoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class PhotoViewTest extends AppTestCase {

    @Test
    public void showsAGridPhotoFullScreenFromItsFile() throws Exception {
        HomeActivity home = logInAndSync();
        savedForm(1);
        openFromHome(home, 1);
        EditRequestActivity edit = next(home, EditRequestActivity.class);
        ListView list = edit.findViewById(R.id.listview_complaints);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        BasicInfoActivity basic = next(edit, BasicInfoActivity.class);
        idle();

        GridView photos = basic.findViewById(R.id.grid_photos);
        // getChildAt needs the grid laid out, which the idle call above allows.
        photos.getChildAt(0).findViewById(R.id.imageview_damage_photo_layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ImageView image = dialog.findViewById(R.id.imageview_captured_image_layout);
        // The image is loaded asynchronously, so the test waits until a drawable is set before
        // reading it.
        idleUntil(() -> image.getDrawable() != null);
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        assertEquals(64, shown.getWidth());
        assertEquals(48, shown.getHeight());
        // (32, 24) is the centre of a 64 by 48 bitmap.
        int pixel = shown.getPixel(32, 24);
        assertTrue(Color.blue(pixel) > 200 && Color.red(pixel) < 50 && Color.green(pixel) < 50);
        assertEquals(View.GONE, dialog.findViewById(R.id.progressbar_captured_image_layout).getVisibility());
    }
}
