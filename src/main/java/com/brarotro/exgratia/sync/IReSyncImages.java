/*
 * Lets a list row ask its host to resend one form's images.
 */
package com.brarotro.exgratia.sync;

public interface IReSyncImages {

    void reSyncImages(String appSyncId);
}
