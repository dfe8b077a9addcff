/*
 * A small stand-in for the SearchableSpinner library (com.toptoche.searchablespinnerlibrary),
 * which no package registry serves. Written for this project; own code, not the library's.
 * It has only what the app uses: a Spinner that layouts can inflate.
 */
package com.toptoche.searchablespinnerlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

/**
 * A plain Spinner; the library's search dialog is not part of this stand-in. The constructor is
 * the one layout inflation uses.
 */
public class SearchableSpinner extends Spinner {

    public SearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
