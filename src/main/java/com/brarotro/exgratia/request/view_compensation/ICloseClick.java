package com.brarotro.exgratia.request.view_compensation;

/**
 * Listener interface to track the button click inside the dialog fragment.
 */
public interface ICloseClick {
    /**
     * Called when the dialog's close button is pressed. The host activity must implement this
     * interface.
     */
    void onClosed();
}
