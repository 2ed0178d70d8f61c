/*
 * Callback for an image load: the drawable, or a failure.
 */
package com.evlevio.smarthome.viewer.glide;

public interface IGlideImageLoadCallback {
    void onSuccess(android.graphics.drawable.Drawable drawable);
    void onFailed();
}
