package appcheck;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

/**
 * Adapts the screens to every screen size: each activity gets a density at which the shorter side
 * of the screen is {@link #DESIGN_WIDTH_DP} dp wide, so layouts look the same on small and large
 * phones. Text keeps the user's font scale.
 */
public final class MultiScreenAdapter {
    /** Width, in dp, that the layouts are drawn for. */
    public static final float DESIGN_WIDTH_DP = 360f;

    private static final MultiScreenAdapter INSTANCE = new MultiScreenAdapter();

    private Application application;
    private float fontScale = 1f;

    private MultiScreenAdapter() {
    }

    public static MultiScreenAdapter getInstance() {
        return INSTANCE;
    }

    /** Starts adapting every activity created from now on; a second call does nothing. */
    public void init(Context context) {
        if (application != null) {
            return;
        }
        application = (Application) context.getApplicationContext();
        fontScale = application.getResources().getConfiguration().fontScale;
        application.registerComponentCallbacks(new ComponentCallbacks() {
            @Override
            public void onConfigurationChanged(@NonNull Configuration newConfig) {
                if (newConfig.fontScale > 0) {
                    fontScale = newConfig.fontScale;
                }
            }

            @Override
            public void onLowMemory() {
            }
        });
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
                adapt(activity);
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
            }
        });
    }

    private void adapt(Activity activity) {
        DisplayMetrics appMetrics = application.getResources().getDisplayMetrics();
        int shorterSide = Math.min(appMetrics.widthPixels, appMetrics.heightPixels);
        if (shorterSide <= 0) {
            return;
        }
        float density = shorterSide / DESIGN_WIDTH_DP;
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        metrics.density = density;
        metrics.scaledDensity = density * fontScale;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
    }
}
