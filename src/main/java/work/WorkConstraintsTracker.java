/*
 * Combines several constraint controllers into one listener: battery charging, battery not low,
 * storage not low, and network connected, unmetered, not roaming and metered. Callers hand over
 * the work specs to watch through setWorkSpecs. When a controller reports specs as met, each spec
 * is rechecked against every controller, and only specs that none of them block are passed on;
 * not-met reports are passed on unchanged. All of this runs under one lock, so a controller
 * callback cannot interleave with a spec replacement or a reset.
 */
package work;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.work.Logger;

import androidx.work.impl.constraints.controllers.BatteryChargingController;
import androidx.work.impl.constraints.controllers.BatteryNotLowController;
import androidx.work.impl.constraints.controllers.ConstraintController;
import androidx.work.impl.constraints.controllers.NetworkConnectedController;
import androidx.work.impl.constraints.controllers.NetworkMeteredController;
import androidx.work.impl.constraints.controllers.NetworkNotRoamingController;
import androidx.work.impl.constraints.controllers.NetworkUnmeteredController;
import androidx.work.impl.constraints.controllers.StorageNotLowController;

import app.work.db.WorkSpec;

import com.torrelia.carepro.resourcesmodule.TaskExecutor;

import java.util.ArrayList;
import java.util.List;

/**
 * 跟踪各 {@link ConstraintController} 的状态，并通过单个回调通知满足或不再满足约束的 {@code WorkSpec} id。
 */
public class WorkConstraintsTracker implements ConstraintController.UpdateListener {

    public static final String TAG = Logger.tagWithPrefix("WorkConstraintsTracker");

    @Nullable
    public final ConstraintListener listener;

    public final ConstraintController<?>[] controllers;

    public final Object lock;

    public WorkConstraintsTracker(@NonNull Context context,
                                  @NonNull TaskExecutor taskExecutor,
                                  @Nullable ConstraintListener listener) {

        // The controllers are given the application context rather than the context passed in.
        context = context.getApplicationContext();
        this.listener = listener;
        // Order decides which controller is named in the debug log, since the check stops at the
        // first one that blocks.
        controllers = new ConstraintController<?>[] {
                new BatteryChargingController(context, taskExecutor),
                new BatteryNotLowController(context, taskExecutor),
                new StorageNotLowController(context, taskExecutor),
                new NetworkConnectedController(context, taskExecutor),
                new NetworkUnmeteredController(context, taskExecutor),
                new NetworkNotRoamingController(context, taskExecutor),
                new NetworkMeteredController(context, taskExecutor)
        };
        lock = new Object();
    }

    /**
     * 依赖注入构造函数。
     *
     * @param listener    A listener for constraint change events
     * @param controllers A list of {@link ConstraintController}s
     */
    @VisibleForTesting
    public WorkConstraintsTracker(
            @Nullable ConstraintListener listener,
            ConstraintController<?>[] controllers) {
        // Lets tests supply their own controllers; the array is used as given.
        this.listener = listener;
        this.controllers = controllers;
        lock = new Object();
    }

    @Override
    public void onConstraintsMet(@NonNull List<String> workSpecIds) {
        synchronized (lock) {
            // An empty list is still delivered. For example, if the charging controller reports
            // spec A as met while storage-not-low still blocks A, the listener receives an empty
            // list.
            List<String> workSpecIdsMeetingConstraints = new ArrayList<>();
            for (String workSpecId : workSpecIds) {
                // areAllConstraintsMet takes the same lock again; Java monitors are reentrant, so
                // this nested call does not block.
                if (areAllConstraintsMet(workSpecId)) {
                    Logger.get().debug(TAG, String.format("Constraints met for %s", workSpecId));
                    workSpecIdsMeetingConstraints.add(workSpecId);
                }
            }

            if (listener != null) {
                listener.onConstraintsMet(workSpecIdsMeetingConstraints);
            }
        }
    }

    @Override
    public void onConstraintsNotMet(@NonNull List<String> workSpecIds) {
        // Not-met ids are forwarded without a recheck, because a single blocking constraint is
        // enough to fail the all-met test.
        synchronized (lock) {
            if (listener != null) {
                listener.onConstraintsNotMet(workSpecIds);
            }
        }
    }

    /**
     * Returns false at the first controller that blocks the id; with an empty controller array,
     * every id passes.
     */
    public boolean areAllConstraintsMet(@NonNull String workSpecId) {
        synchronized (lock) {
            for (ConstraintController<?> controller : controllers) {
                if (controller.isWorkSpecBlocked(workSpecId)) {
                    Logger.get().debug(TAG, String.format("Work %s constrained by %s", workSpecId,
                            controller.getClass().getSimpleName()));
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Replaces the current list of {@code WorkSpec}s. {@code WorkSpec}s that their constraints
     * should be tracked should be passed in through this method.
     *
     * @param workSpecs A list of {@code WorkSpec}s
     */
    public void setWorkSpecs(@NonNull Iterable<WorkSpec> workSpecs) {
        synchronized (lock) {
            // Listeners are detached while the specs are replaced and reattached only after every
            // controller holds the new set, so no controller reports to this tracker partway
            // through the replacement.
            for (ConstraintController<?> controller : controllers) {
                controller.setListener(null);
            }

            for (ConstraintController<?> controller : controllers) {
                controller.replaceWorkSpecs(workSpecs);
            }

            for (ConstraintController<?> controller : controllers) {
                controller.setListener(this);
            }
        }
    }

    public void reset() {
        synchronized (lock) {
            // Calls reset on each controller under the same lock as the other operations; the
            // listeners are left as they were.
            for (ConstraintController<?> controller : controllers) {
                controller.reset();
            }
        }
    }
}
