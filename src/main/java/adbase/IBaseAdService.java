package adbase;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.torrelia.carepro.model.ImageTitleBean;

import adcallback.AdLoadListener;
import adcallback.InterstitialListener;
import adcallback.RewardedListener;
import dialog.BannerCallback;

/**
 * One ad channel of the ad module, reached by its route (/ad/topon, /adforegin/admob, ...).
 * Every load reports through its listener, so the app's flow goes on whether an ad shows or not.
 */
public interface IBaseAdService {
    void init(Context context);

    void initSdk(Context context, InitCallback callback);

    void loadInterstitial(Activity activity, String adSourceCode, boolean isPreload, InterstitialListener listener);

    void loadRewarded(Activity activity, String adSourceCode, boolean isPreload, RewardedListener listener);

    void showBanner(Activity activity, String tag, ImageTitleBean ad, float width, float height,
                    ViewGroup container, BannerCallback callback);

    void showFloatBanner(Activity activity, ImageTitleBean ad, ViewGroup container, int width, BannerCallback callback);

    void loadSplash(Activity activity, ImageTitleBean ad, String tag, ViewGroup container, AdLoadListener listener);

    void showSplash(Activity activity, ImageTitleBean ad, String tag, ViewGroup container, AdLoadListener listener);

    void show();

    void resume();

    void destroy();

    void close();
}
