/*
 * Every public method ends in post, which gets the text (resource ids are read through text),
 * takes the application context of the given context or of BaseApplication, and builds a runnable
 * that cancels the previous toast and shows the new one. That runnable runs at once on the main
 * thread, or is queued on the main looper from any other thread. The shared field current is read
 * and written only inside the runnable, so toasts replace each other in the order their runnables
 * run.
 */
package com.torrelia.framwork.utiles;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import com.hm.base.BaseApplication;

/**
 * Short toasts from any thread, on the application context unless a context is given. A new toast
 * replaces the one still showing.
 */
public final class ToastUtils {
    /**
     * Bound to the main looper, so toasts asked for from worker threads are still created and
     * shown on the main thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * The last toast shown; only the show runnable touches it, and it runs on the main thread.
     */
    private static Toast current;

    private ToastUtils() {
    }

    private static void post(Context context, CharSequence text, boolean center) {
        if (text == null) {
            return;
        }
        // The application context of whichever context is used, so a toast does not hold on to an
        // activity that was passed in.
        Context appContext = (context != null ? context : BaseApplication.getInstance()).getApplicationContext();
        Runnable show = () -> {
            // Cancelling first makes a new message replace the one on screen rather than queue
            // behind it.
            if (current != null) {
                current.cancel();
            }
            current = Toast.makeText(appContext, text, Toast.LENGTH_SHORT);
            if (center) {
                current.setGravity(Gravity.CENTER, 0, 0);
            }
            current.show();
        };
        // On the main thread the toast shows at once; from another thread it shows after the main
        // thread's pending messages.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            MAIN.post(show);
        }
    }

    /**
     * The string is looked up on the caller's thread, with BaseApplication when no context is
     * given.
     */
    private static String text(Context context, int resId) {
        return (context != null ? context : BaseApplication.getInstance()).getString(resId);
    }

    public static void show(String text) {
        post(null, text, false);
    }

    public static void show(int resId) {
        post(null, text(null, resId), false);
    }

    public static void show(Context context, int resId) {
        post(context, text(context, resId), false);
    }

    public static void showToast(String text) {
        show(text);
    }

    public static void showToast(int resId) {
        show(resId);
    }

    public static void showToast(Context context, int resId) {
        show(context, resId);
    }

    public static void showToast(Context context, String text) {
        post(context, text, false);
    }

    public static void showContextToast(Context context, int resId) {
        show(context, resId);
    }

    public static void showResToast(Context context, int resId) {
        show(context, resId);
    }

    public static void showToastRes(Context context, int resId) {
        show(context, resId);
    }

    public static void showRes(int resId) {
        show(resId);
    }

    public static void toastRes(int resId) {
        show(resId);
    }

    public static void showMessage(String text) {
        show(text);
    }

    public static void showMessage(int resId) {
        show(resId);
    }

    public static void showToastMessage(String text) {
        show(text);
    }

    public static void showText(String text) {
        show(text);
    }

    public static void showTextToast(Context context, String text) {
        post(context, text, false);
    }

    public static void showCenterToast(Context context, String text) {
        post(context, text, true);
    }
}
