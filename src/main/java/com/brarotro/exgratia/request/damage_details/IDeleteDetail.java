/*
 * Callback for a list item click, passing the item, its position and its checked state.
 */
package com.brarotro.exgratia.request.damage_details;

public interface IDeleteDetail {
    void onItemClick(Object o,int position,boolean isChecked);
}
