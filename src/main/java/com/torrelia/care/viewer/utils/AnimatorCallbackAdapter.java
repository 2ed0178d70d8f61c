package com.torrelia.care.viewer.utils;

import android.animation.AnimatorListenerAdapter;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * An animator listener whose callbacks do nothing unless overridden; the shared instance also
 * holds one scheduled executor for delayed animation starts.
 */
public class AnimatorCallbackAdapter extends AnimatorListenerAdapter {
    private static final AnimatorCallbackAdapter INSTANCE = new AnimatorCallbackAdapter();
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    public static AnimatorCallbackAdapter getInstance() {
        return INSTANCE;
    }

    public ScheduledExecutorService getExecutor() {
        return executor;
    }
}
