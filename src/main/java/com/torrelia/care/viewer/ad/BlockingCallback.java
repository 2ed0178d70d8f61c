/*
 * Callback that reports a yes/no outcome and may throw InterruptedException while it handles it.
 */
package com.torrelia.care.viewer.ad;

public interface BlockingCallback {
    void onResult(boolean success) throws InterruptedException;
}
