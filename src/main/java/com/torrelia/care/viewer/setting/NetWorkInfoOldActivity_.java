/*
 * Subclass of NetWorkInfoOldActivity that fills the parent's @ViewById fields and offers intent
 * builders for starting the screen. During onCreate it swaps in its own OnViewChangedNotifier, so
 * that the registration in init_ lands on that notifier, and it restores the previous notifier
 * after the parent's onCreate. Each setContentView overload calls notifyViewChanged, which reaches
 * onViewChanged, where every annotated view is looked up through internalFindViewById.
 * IntentBuilder starts the screen from a Context, a framework Fragment or an AndroidX Fragment. A
 * map keyed by class holds beans.
 */
package com.torrelia.care.viewer.setting;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.torrelia.care.viewer.R;

import java.util.HashMap;
import java.util.Map;

import annotation.ActivityAnnotation;

@ActivityAnnotation
public final class NetWorkInfoOldActivity_
    extends NetWorkInfoOldActivity
    implements org.androidannotations.api.bean.BeanHolder, org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{


    /**
     * Owned by this instance; it takes registrations only while it is the active notifier during
     * onCreate.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();


    public static NetWorkInfoOldActivity_.IntentBuilder intent(Context context) {
        return new NetWorkInfoOldActivity_.IntentBuilder(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier it displaces, which is kept so it can be put back.
        // init_ must run while this notifier is in place so that the registration lands on it.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // The parent's onCreate sets the layout while the local notifier is still active.
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notification comes after the layout is attached, so the lookups in onViewChanged
        // find the new views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Records which kind of caller built it, so that startForResult can start the screen from that
     * same caller.
     */
    public static class IntentBuilder
        extends org.androidannotations.api.builder.ActivityIntentBuilder<NetWorkInfoOldActivity_.IntentBuilder>
    {

        public Fragment fragment;
        public androidx.fragment.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, NetWorkInfoOldActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), NetWorkInfoOldActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), NetWorkInfoOldActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            // The order is AndroidX fragment, then framework fragment, then an Activity context.
            // Any other context starts the screen without a result, so requestCode has no effect
            // there.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    // Only this path and the two context paths pass lastOptions; the AndroidX
                    // fragment call above does not.
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }

    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a wrong target type fails with ClassCastException only where
        // the result is used.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // Any id absent from the current layout leaves its field null.
        wired_rl = ((RelativeLayout) hasViews.internalFindViewById(R.id.wired_rl));
        wifi_ssid_rl = ((RelativeLayout) hasViews.internalFindViewById(R.id.wifi_ssid_rl));
        wifi_signal_rl = ((RelativeLayout) hasViews.internalFindViewById(R.id.wifi_signal_rl));
        network_type_tv = ((TextView) hasViews.internalFindViewById(R.id.network_type_tv));
        wifi_ssid_tv = ((TextView) hasViews.internalFindViewById(R.id.wifi_ssid_tv));
        wifi_signal_tv = ((TextView) hasViews.internalFindViewById(R.id.wifi_signal_tv));
        ip_address_tv = ((TextView) hasViews.internalFindViewById(R.id.ip_address_tv));
        mac_address_tv = ((TextView) hasViews.internalFindViewById(R.id.mac_address_tv));
        wired_line = ((ImageView) hasViews.internalFindViewById(R.id.wired_line));
        wifi_ssid_line = ((ImageView) hasViews.internalFindViewById(R.id.wifi_ssid_line));
        wifi_signal_line = ((ImageView) hasViews.internalFindViewById(R.id.wifi_signal_line));
    }

    /**
     * Keyed by class, so putting a second bean of the same class replaces the first, and getBean
     * returns null for a class never put.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    public static NetWorkInfoOldActivity_.IntentBuilder intent(Fragment fragment) {
        return new NetWorkInfoOldActivity_.IntentBuilder(fragment);
    }

    public static NetWorkInfoOldActivity_.IntentBuilder intent(androidx.fragment.app.Fragment supportFragment) {
        return new NetWorkInfoOldActivity_.IntentBuilder(supportFragment);
    }

}
