package adbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torrelia.care.viewer.R;

/**
 * View binding of layout ad_banner: one banner slot of the device list, adLayout holding the ad (a
 * RelativeLayout, as the banner views set RelativeLayout params on themselves).
 */
public final class AdBannerBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final RelativeLayout adLayout;

    private AdBannerBinding(FrameLayout rootView, RelativeLayout adLayout) {
        this.rootView = rootView;
        this.adLayout = adLayout;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdBannerBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.ad_banner, null, false);
        return new AdBannerBinding((FrameLayout) root, root.findViewById(R.id.ad_layout));
    }
}
