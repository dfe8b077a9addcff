/*
 * Serializable base for the form models that tracks whether required fields were filled; the flag
 * starts false until it is set.
 */
package com.brarotro.exgratia.network.model;

import java.io.Serializable;

public class BaseModel implements Serializable {
    private static final long serialVersionUID = 1L;
    private boolean isRequiredFieldsFilled = false;

    public boolean getIsRequiredFieldsFilled() {
        return isRequiredFieldsFilled;
    }

    public void setIsRequiredFieldsFilled(boolean isRequiredFieldsFilled) {
        this.isRequiredFieldsFilled = isRequiredFieldsFilled;
    }
}
