/*
 * Lazily created singleton holding one Toast, so repeated toastIt calls replace the visible text
 * instead of stacking new toasts.
 */
package com.brarotro.exgratia.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtil {

    private static ToastUtil INSTANCE = null;
    private Toast mToast = null;

    public static synchronized ToastUtil getInstance(){
        if(INSTANCE == null){
            INSTANCE = new ToastUtil();
        }
        return INSTANCE;
    }

    public void toastIt(Context context, int stringId, String message){
        if(context == null)
            return;
        // The Toast is built once with the first non-null context and then reused; a non-zero
        // stringId takes precedence over message.
        if(mToast == null){
            if(stringId != 0)
                mToast = Toast.makeText(context, stringId, Toast.LENGTH_SHORT);
            else
                mToast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
            mToast.setGravity(Gravity.CENTER, 0, 0);
        }
        if(stringId != 0)
            mToast.setText(stringId);
        else
            mToast.setText(message);
        mToast.show();
    }
}
