/*
 * Shows short custom toasts built from the app's own layouts, with an optional icon, and keeps
 * only the latest one alive. Each public show method goes through a private init method that
 * cancels the previous toast, creates a new KdToast with the application context, inflates a
 * layout, fills in the text and icon and sets centered gravity; the show method then displays it.
 * The single static toast field is the shared state tying these steps together, so a new message
 * replaces the one on screen. show and cancel are overridden to swallow any exception from the
 * platform.
 */
package com.torrelia.framwork.utiles;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.hm.base.BaseApplication;
import com.torrelia.framwork.R;

public class KdToast extends Toast {
    /**
     * The most recent toast; replaced on every build, so cancelToast only reaches the last one
     * made.
     */
    private static KdToast toast;

    /**
     * Does nothing before the first toast is built.
     */
    public static void cancelToast(){
        if(toast!=null){
            toast.cancel();
        }
    }


    /**
     * Builds without showing. srt is a string resource id; icon_id 0 keeps the layout's default
     * image, any other id replaces it. An exception is only printed, and the caller then shows
     * whatever toast holds.
     */
    private static void initToast(Context activity, int srt, int icon_id) {
        try {
            cancelToast();
            toast = new KdToast(activity);
            toast.setDuration(Toast.LENGTH_SHORT);

            LayoutInflater inflate = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Null parent, since the view goes to the toast rather than into a view hierarchy.
            View v = inflate.inflate(R.layout.toast_layout, null);
            TextView tv = (TextView) v.findViewById(R.id.toast_text);
            ImageView iv = (ImageView) v.findViewById(R.id.error_icon);
            if (icon_id != 0) {
                iv.setImageResource(icon_id);
            }
            tv.setText(srt);
            toast.setView(v);
            // Centered, then moved 70 pixels down.
            toast.setGravity(Gravity.CENTER, 0, 70);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as the resource-id overload, with the text given directly.
     */
    private static void initToast(Context activity, CharSequence srt, int icon_id) {
        try {
            cancelToast();
            toast = new KdToast(activity);
            toast.setDuration(Toast.LENGTH_SHORT);

            LayoutInflater inflate = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = inflate.inflate(R.layout.toast_layout, null);
            TextView tv = (TextView) v.findViewById(R.id.toast_text);
            ImageView iv = (ImageView) v.findViewById(R.id.error_icon);
            if (icon_id != 0) {
                iv.setImageResource(icon_id);
            }
            tv.setText(srt);
            toast.setView(v);
            toast.setGravity(Gravity.CENTER, 0, 70);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Text-only variant: no icon lookup, and the centered-toast layout is used.
     */
    private static void initCenterToast(Context activity, int srt) {
        try {
            cancelToast();
            toast = new KdToast(activity);
            toast.setDuration(Toast.LENGTH_SHORT);
            LayoutInflater inflate = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = inflate.inflate(R.layout.not_img_center_toast_layout, null);
            TextView tv = (TextView) v.findViewById(R.id.toast_text);
            tv.setText(srt);
            toast.setView(v);
            toast.setGravity(Gravity.CENTER, 0, 70);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Differs from initCenterToast only in the layout it inflates.
     */
    private static void initNotImgToast(Context activity, int srt) {
        try {
            cancelToast();
            toast = new KdToast(activity);
            toast.setDuration(Toast.LENGTH_SHORT);
            LayoutInflater inflate = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = inflate.inflate(R.layout.not_img_toast_layout, null);
            TextView tv = (TextView) v.findViewById(R.id.toast_text);
            tv.setText(srt);
            toast.setView(v);
            toast.setGravity(Gravity.CENTER, 0, 70);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every show method uses the application context from BaseApplication and checks toast for
     * null, which is the case only if no toast was ever assigned.
     */
    public static void showFaildToast(int srt) {
        initToast(BaseApplication.getInstance(), srt, R.mipmap.worry);
        if(toast!=null){
            toast.show();
        }
    }
    public static void showFaildToast(String srt) {
        initToast(BaseApplication.getInstance(), srt, R.mipmap.worry);
        if(toast!=null){
            toast.show();
        }
    }

    public static void showToast(int srt) {
        initToast(BaseApplication.getInstance(), srt, 0);
        if(toast!=null){
            toast.show();
        }
    }

    public static void showToast(CharSequence msg) {
        initToast(BaseApplication.getInstance(), msg, 0);
        if(toast!=null){
            toast.show();
        }
    }

    public static void showToast(CharSequence msg, int iconId) {
        initToast(BaseApplication.getInstance(), msg, iconId);
        if(toast!=null){
            toast.show();
        }
    }


    public static void showToast(int msg, int iconId) {
        initToast(BaseApplication.getInstance(), msg, iconId);
        if(toast!=null){
            toast.show();
        }
    }


    public static void showSuccessToast(int srt) {
        initToast(BaseApplication.getInstance(), srt,
                R.mipmap.success_icon);
        if(toast!=null){
            toast.show();
        }
    }

    public static void showNotImgCenterToast(int srt) {
        initCenterToast(BaseApplication.getInstance(), srt);
        if(toast!=null){
            toast.show();
        }
    }

    public static void showNotImgToast(int srt) {
        initNotImgToast(BaseApplication.getInstance(), srt);
        if(toast!=null){
            toast.show();
        }
    }

    /**
     * Produces the same toast as showNotImgToast.
     */
    public static void showLoadingToast(int srt) {
        initNotImgToast(BaseApplication.getInstance(), srt);
        if(toast!=null){
            toast.show();
        }
    }

    /**
     * Builds and shows in one step with the caller's context, exact center without the 70-pixel
     * offset, and its own layout.
     */
    public static void showToastCenter(Context context, String msg) {
        try {
            cancelToast();
            toast = new KdToast(context);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            LayoutInflater inflate = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = inflate.inflate(R.layout.toast_2_layout, null);
            TextView tv = (TextView) v.findViewById(R.id.toast_text);
            tv.setText(msg);
            toast.setView(v);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public KdToast(Context context) {
        super(context);
    }

    /**
     * Any exception from the platform show is dropped, so callers never see it; cancel below does
     * the same.
     */
    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
        }

    }

    @Override
    public void cancel() {
        try {
            super.cancel();
        } catch (Exception e) {
        }
    }
}
