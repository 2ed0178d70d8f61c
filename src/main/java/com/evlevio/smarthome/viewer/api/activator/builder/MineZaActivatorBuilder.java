/*
 * Holds what a hotspot activator reads: context, target group, time-out and listener. Each setter
 * returns the builder, so calls chain.
 */
package com.evlevio.smarthome.viewer.api.activator.builder;

import android.content.Context;

import com.evlevio.smarthome.viewer.api.activator.callback.IAPDirectActivatorListener;

/** Settings of a hotspot (AP direct) activator. */
public class MineZaActivatorBuilder {
    private Context context;
    /**
     * MineZaActivator keeps this group only when the current user owns it. Otherwise it takes the
     * user's first own group.
     */
    private String groupId;
    /**
     * Defaults to 120000 when setTimeOut is never called.
     */
    private long timeOut = 120000;
    /**
     * Read by MineZaActivator for every event. Null silences them all.
     */
    private IAPDirectActivatorListener listener;

    public Context getContext() {
        return context;
    }

    public MineZaActivatorBuilder setContext(Context context) {
        this.context = context;
        return this;
    }

    public String getGroupId() {
        return groupId;
    }

    public MineZaActivatorBuilder setGroupId(String groupId) {
        this.groupId = groupId;
        return this;
    }

    public long getTimeOut() {
        return timeOut;
    }

    public MineZaActivatorBuilder setTimeOut(long timeOut) {
        this.timeOut = timeOut;
        return this;
    }

    public IAPDirectActivatorListener getListener() {
        return listener;
    }

    public MineZaActivatorBuilder setListener(IAPDirectActivatorListener listener) {
        this.listener = listener;
        return this;
    }
}
