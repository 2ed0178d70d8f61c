package com.hm.hrouter.launcher;

import android.content.Context;

/**
 * One navigation request for a route path, made by ARouter.build.
 */
public final class Postcard {
    private final String path;

    Postcard(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /**
     * Starts the screen of this path, or returns the service registered for it.
     */
    public Object navigation() {
        return ARouter.getInstance().navigation(null, this, -1);
    }

    public Object navigation(Context context, int requestCode) {
        return ARouter.getInstance().navigation(context, this, requestCode);
    }
}
