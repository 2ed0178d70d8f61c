// Stand-in: the ad SDK channels of the ad module (routes /ad/*, /adforegin/*). No ad is ever shown: every load reports failure, so the app goes on as when an ad does not load.
package hostmodules;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.torrelia.carepro.model.ImageTitleBean;

import adbase.IBaseAdService;
import adbase.InitCallback;
import adcallback.AdLoadListener;
import adcallback.InterstitialListener;
import adcallback.RewardedListener;
import dialog.BannerCallback;

public class NoAdService implements IBaseAdService {
    public static final int NOT_AVAILABLE = -1;

    @Override
    public void init(Context context) {
    }

    @Override
    public void initSdk(Context context, InitCallback callback) {
        if (callback != null) {
            callback.onInit(NOT_AVAILABLE, "no ad SDK on this host");
        }
    }

    @Override
    public void loadInterstitial(Activity activity, String adSourceCode, boolean isPreload, InterstitialListener listener) {
        if (listener != null) {
            listener.onError();
        }
    }

    @Override
    public void loadRewarded(Activity activity, String adSourceCode, boolean isPreload, RewardedListener listener) {
        if (listener != null) {
            listener.onError();
        }
    }

    @Override
    public void showBanner(Activity activity, String tag, ImageTitleBean ad, float width, float height,
                           ViewGroup container, BannerCallback callback) {
        if (callback != null) {
            callback.onError();
        }
    }

    @Override
    public void showFloatBanner(Activity activity, ImageTitleBean ad, ViewGroup container, int width, BannerCallback callback) {
        if (callback != null) {
            callback.onError();
        }
    }

    @Override
    public void loadSplash(Activity activity, ImageTitleBean ad, String tag, ViewGroup container, AdLoadListener listener) {
        if (listener != null) {
            listener.onAdFail(String.valueOf(NOT_AVAILABLE), "no ad SDK on this host");
        }
    }

    @Override
    public void showSplash(Activity activity, ImageTitleBean ad, String tag, ViewGroup container, AdLoadListener listener) {
        loadSplash(activity, ad, tag, container, listener);
    }

    @Override
    public void show() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
    }

    @Override
    public void close() {
    }
}
