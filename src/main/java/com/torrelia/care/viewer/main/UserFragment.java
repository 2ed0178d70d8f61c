/*
 * Drives the user ("me") tab: it builds the profile screen, routes every tappable row through one
 * click handler, and fills the screen from several asynchronous sources. onCreateView inflates the
 * layout, shows or hides rows from the page config, and starts the points and menu requests.
 * onResume repeats those requests and also refreshes cache size, profile, ad banners and nickname;
 * the callbacks write into view fields assigned in onCreateView. Logout goes through a confirm
 * dialog, wipes local tables, SDK session, caches and prefs in doLogout, then restarts at the
 * login screen. EventBus registration opens in onAttach and closes in onDestroy.
 */
package com.torrelia.care.viewer.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.evlevio.smarthome.viewer.api.IZJViewerUser;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.UserVCardBean;
import com.evlevio.smarthome.viewer.callback.ICacheSizeCallback;
import com.evlevio.smarthome.viewer.callback.IRefreshVcardCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.util.ZJUtil;
import com.google.gson.JsonSyntaxException;
import com.hm.base.BaseApplication;
import com.torrelia.care.network.bean.MenusMoreTab;
import com.torrelia.care.network.bean.UserMenusData;
import com.torrelia.care.network.bean.UserMenusReq;
import com.torrelia.care.network.bean.UserMenusResp;
import com.torrelia.care.view.userBannerAD.UserBannerView;
import com.torrelia.care.view.userMoreServices.MoreServiceView;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.ad.AdManager;
import com.torrelia.care.viewer.add.ap.ApAddSelectWiFiActivity;
import com.torrelia.care.viewer.cloud.CloudBuyActivity;
import com.torrelia.care.viewer.cloud.OtherWebPageActivity;
import com.torrelia.care.viewer.main.model.MainViewModel;
import com.torrelia.care.viewer.prologin.MainLoginActivity;
import com.torrelia.care.viewer.push.mediapush.PushHandler;
import com.torrelia.care.viewer.user.AboutActivity;
import com.torrelia.care.viewer.user.HelpActivity;
import com.torrelia.care.viewer.user.LocalAlbumActivity;
import com.torrelia.care.viewer.user.UserInfoActivity;
import com.torrelia.care.viewer.webview.ShowWebViewActivity;
import com.torrelia.carepro.model.ImageTitleBean;
import com.torrelia.custommodule.model.PageFunctionModel;
import com.torrelia.framwork.adBanner.AdViewManager;
import com.torrelia.framwork.baseflow.BaseFragment;
import com.torrelia.framwork.manager.ActivityStateManager;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.network.model.Imglist;
import com.torrelia.framwork.network.model.ListBean;
import com.torrelia.framwork.network.model.UserPointsQueryReq;
import com.torrelia.framwork.network.model.UserPointsQueryResp;
import com.torrelia.framwork.utiles.DialogHelper;
import com.torrelia.framwork.utiles.KdToast;
import com.torrelia.framwork.utiles.ScreenUtils;
import com.torrelia.framwork.utiles.SharedPrefsHelper;
import com.torrelia.framwork.utiles.StringUtils;
import com.torrelia.framwork.utiles.ToastUtils;
import com.torrelia.framwork.utiles.WindowUtils;
import com.torrelia.framwork.view.RoundImageView;

import androidx.annotation.Nullable;
import api.ApiClient;
import app.url.IntentKeys;
import app.url.WebUrls;
import appstate.AppStateManager;
import background.BackgroundScheduler;
import group.CacheManager;
import dialog.BannerCallback;
import dialog.DialogCallback;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import app.cloudapi.CloudApi;
import retrofit2.converter.gson.GsonConverterFactory;
import app.packages.DensityUtil;
import event.EventMessage;
import json.JsonUtil;
import pagefunction.PageFunctionProvider;
import threading.ThreadHelper;
import config.ConfigSyncManager;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Implements View.OnClickListener so each row can pass this fragment as its listener, and onClick
 * dispatches on the view id.
 */
public class UserFragment extends BaseFragment implements View.OnClickListener {

    public static String TAG = "e4";
    public View clearCacheLayout;
    public View aboutLayout;
    public MoreServiceView moreServiceView;
    public UserBannerView userBannerView;
    public AppCompatTextView otherAdView;
    public RelativeLayout adContainer;
    public View localAlbumLayout;
    public View userStoreLayout;
    public TextView nicknameText;
    public TextView cacheSizeText;
    public AppCompatTextView signIntegralText;
    public RoundImageView profilePhotoView;
    public View logoutButton;
    /**
     * Host activity captured in onAttach; doLogout casts it back to Activity, so the host must be
     * an Activity.
     */
    public Context context;
    /**
     * Read once in onActivityCreated; the other methods ask the SDK for the user id again each
     * time they need it.
     */
    public String userId;
    public DialogHelper dialogHelper;
    /**
     * Page configuration loaded in onCreateView; onResume reads it too, so it must be set before
     * the first resume.
     */
    public PageFunctionModel pageConfig;
    /**
     * Handle of the in-flight menu request; requestUserMenus disposes the previous one before
     * starting another, and onDestroy disposes whatever is left.
     */
    public Disposable requestDisposable;
    /**
     * Last non-null menu data received; once set, a later null response or an error leaves the
     * more-services view as it was.
     */
    public UserMenusData userMenusData;
    public boolean firstLoad = true;
    /**
     * Retry budget for the points query, shared by every call from this instance. Each failure
     * re-sends a clone and decrements it, and at zero it resets to 3 without re-sending. Trace: 3
     * → fail → 2 → fail → 1 → fail → 0 → fail → reset to 3 and stop, so a call gets at most four
     * attempts in total.
     */
    public int retryCount = 3;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Cache size and user id are only read while attached; the dialog helper is fetched either
        // way.
        if (isAdded()) {
            updateCacheSize();
            userId = ZJViewerSdk.getInstance().getUserInstance().getUserId();
        }
        dialogHelper = DialogHelper.getInstance();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10 with RESULT_OK shows the transfer-success toast; other results are
        // ignored.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            KdToast.showToast(R.string.cloudservice_transfer_success_alert, R.mipmap.success_icon);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
        // Paired with the unregister call in onDestroy, so events reach this fragment only between
        // those two callbacks.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeNickName(EventMessage eventMessage) {
        // Both event codes carry the new nickname as a String in the payload, which the cast
        // assumes; the null check covers events that arrive before onCreateView has bound the text
        // view.
        if (eventMessage.getCode() == 1045 || eventMessage.getCode() == 1070) {
            String nickName = (String) eventMessage.getData();
            if (nicknameText != null) {
                nicknameText.setText(nickName);
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Every branch below uses requireActivity, getString or resources, so nothing runs while
        // the fragment is detached.
        if (!isAdded()) return;
        if (id == R.id.logout_btn) { // 登出
            // This local helper shadows the field. The dialog buttons dismiss this local one,
            // while the loading indicator in onConfirm is shown through the field.
            DialogHelper dialogHelper = DialogHelper.getInstance();
            dialogHelper.showLayoutWithCallback(requireActivity(), new DialogCallback() {
                @Override
                public void onConfirm() {
                    // Confirm order: wipe the two local tables, hide the alarm window, reset the
                    // shared group id, show loading, log out of the SDK, clear devices, then run
                    // doLogout, and post event 1005 last.
                    LitePal.deleteAll(ListBean.class);
                    LitePal.deleteAll(Imglist.class);
                    WindowUtils.INSTANCE.hideAlarmWindow();
                    SharedPrefsHelper.getInstance(context).getString(IntentKeys.umengAlias);
                    dialogHelper.dismiss();
                    ApAddSelectWiFiActivity.mGroupId = "";
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        UserFragment.this.dialogHelper.showLoading(getActivity());
                    }
                    // logout is given no callback, so doLogout continues right away instead of
                    // waiting for the SDK logout to finish.
                    ZJViewerSdk.getInstance().getUserInstance().logout(null);
                    DeviceManager.getInstance().clearDevices();
                    doLogout();
                    EventBus.getDefault().post(new EventMessage<>(1005));
                }

                @Override
                public void onCancel() {
                    dialogHelper.dismiss();
                }
            });
            // Title, text and colours are applied after showLayoutWithCallback has returned.
            dialogHelper.setTitleVisible(false);
            dialogHelper.setContent(getString(R.string.is_out_login));
            dialogHelper.setLeftText(getString(R.string.cancel_btn));
            dialogHelper.setRightText(getString(R.string.ok_btn));
            dialogHelper.setLeftTextColor(R.color.theme_color);
            dialogHelper.setRightTextColor(R.color.theme_color);
        } else if (id == R.id.follow_weixin_layout) {
            ActivityStateManager.trackPage(getContext(), "关注微信");
            Intent intentFollow = new Intent(context, ShowWebViewActivity.class);
            intentFollow.putExtra("web_url", WebUrls.getAttentionWechatUrl());
            intentFollow.putExtra("title", getResources().getString(R.string.attention_weixin));
            startActivity(intentFollow);
        } else if (id == R.id.loacal_album_layout) {
            ActivityStateManager.trackPage(getContext(), "相册");
            Intent intentLocalAlbum = new Intent(context, LocalAlbumActivity.class);
            startActivity(intentLocalAlbum);
        } else if (id == R.id.user_store_ll) {
            Intent intent = new Intent(requireActivity(), OtherWebPageActivity.class);
            intent.putExtra("web_url", WebUrls.buildOrderListUrl());
            startActivity(intent);
        } else if (id == R.id.user_setting_iv || id == R.id.profile_photo_iv) {
            ActivityStateManager.trackPage(getContext(), "个人资料");
            Intent intentUserInfo = new Intent(context, UserInfoActivity.class);
            startActivity(intentUserInfo);
        } else if (id == R.id.other_ad_layout) {
            Intent adIntent = new Intent(context, CloudBuyActivity.class);
            adIntent.putExtra("title", "广告跳转");
            // The domain is concatenated first and the result used as the format string: %1$d
            // takes the language number and %2$s the user id. For example, language 1 and uid
            // "abc" give "<domain>/wap/advert/index.html?language=1&uid=abc".
            adIntent.putExtra("web_url", String.format(WebUrls.getDomain() + "/wap/advert/index.html?language=%1$d&uid=%2$s", ZJUtil.getCurLanguage(), ZJViewerSdk.getInstance().getUserInstance().getUserId()));
            startActivity(adIntent);
        } else if (id == R.id.help_layout) {
            ActivityStateManager.trackPage(getContext(), "帮助");
            Intent helpIntent = new Intent(context, HelpActivity.class);
            startActivity(helpIntent);
        } else if (id == R.id.clear_cache_rl) {
            ActivityStateManager.trackPage(getContext(), "清理缓存");
            showClearCacheDialog();
        } else if (id == R.id.about_layout) {
            ActivityStateManager.trackPage(getContext(), "关于");
            Intent aboutIntent = new Intent(context, AboutActivity.class);
            startActivity(aboutIntent);
        } else if (id == R.id.intelligent_service) {
            // Only works when hosted by CareMainActivity; under any other host the tap does
            // nothing.
            if (getActivity() instanceof CareMainActivity) {
                ((CareMainActivity) getActivity()).jumpToIntelligentService();
            }
        } else if (id == R.id.voice_assistant_layout) {
            Intent intent = new Intent(context, OtherWebPageActivity.class);
            intent.putExtra("web_url", WebUrls.buildVoiceAssistantUrl(""));
            // Started through the stored context rather than the fragment's own startActivity.
            context.startActivity(intent);
        }
    }

    /**
     * Clears ad data, then asks the SDK to clean the local cache with argument 3. Both success and
     * error refresh the size label and dismiss the sheet, so the sheet closes even after a failed
     * clean.
     */
    private void clearThreeDayCache(DialogHelper dialogHelper, View view) {
        AdManager.INSTANCE.clearAdData();
        ZJViewerSdk.getInstance().getUserInstance().cleanLocalCache(3, new IResultCallback() {
            @Override
            public void onSuccess() {
                //刷新缓存界面
                UserFragment.this.updateCacheSize();
                dialogHelper.dismiss();
            }

            @Override
            public void onError(int errorCode) {
                //刷新缓存界面
                UserFragment.this.updateCacheSize();
                dialogHelper.dismiss();
            }
        });
    }

    private void clearAllCache(DialogHelper dialogHelper, View view) {
        AdManager.INSTANCE.clearAdData();
        // Same flow as clearThreeDayCache, but passes 0 where that method passes 3.
        ZJViewerSdk.getInstance().getUserInstance().cleanLocalCache(0, new IResultCallback() {
            @Override
            public void onSuccess() {
                UserFragment.this.updateCacheSize();
                dialogHelper.dismiss();
            }

            @Override
            public void onError(int errorCode) {
                //刷新缓存界面
                UserFragment.this.updateCacheSize();
                dialogHelper.dismiss();
            }
        });

    }

    /**
     * Long-click handler on the nickname: it copies the nickname and user id as two labelled
     * lines. Returning false reports the long click as not consumed.
     */
    private boolean copyUserInfo(View view) {
        StringUtils.copyToClipboard("nickName -> " + ConfigSyncManager.getInstance(context).getNickName() + "\nuserId -> " + ZJViewerSdk.getInstance().getUserInstance().getUserId());
        ToastUtils.showToast("nick and uid copied to clip board~");
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The header is pushed down by the status-bar height so it clears the status bar; the cast
        // requires top_view's parent to be a ConstraintLayout.
        View view = inflater.inflate(R.layout.new_user, container, false);
        View topView = view.findViewById(R.id.top_view);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) topView.getLayoutParams();

        // 设置边距
        layoutParams.setMargins(0, ScreenUtils.getStatusBarHeight(context), 0, 0);

        // 应用更改
        topView.setLayoutParams(layoutParams);
        // Read before the views are bound because the visibility settings at the end of this
        // method depend on it.
        pageConfig = PageFunctionProvider.getPageConfig(getContext());
        nicknameText = view.findViewById(R.id.nickname_tv);
        logoutButton = view.findViewById(R.id.logout_btn);
        signIntegralText = view.findViewById(R.id.sign_integral_tv);
        // Shows zero points until the queryUserPoints response overwrites the text.
        signIntegralText.setText(String.format(getString(R.string.core_drill), "0"));
        queryUserPoints();
        requestUserMenus();
        logoutButton.setOnClickListener(this);
        synchronized (UserFragment.class) {
            // Binds every row to onClick, then sets each row's visibility from pageConfig.
            view.findViewById(R.id.help_layout).setOnClickListener(this);
            view.findViewById(R.id.user_setting_iv).setOnClickListener(this);
            profilePhotoView = view.findViewById(R.id.profile_photo_iv);
            profilePhotoView.setOnClickListener(this);
            otherAdView = view.findViewById(R.id.other_ad_layout);
            otherAdView.setOnClickListener(this);
            adContainer = view.findViewById(R.id.other_ad_layout2);
            moreServiceView = view.findViewById(R.id.more_service_view);
            userBannerView = view.findViewById(R.id.user_banner_view);
            aboutLayout = view.findViewById(R.id.about_layout);
            aboutLayout.setOnClickListener(this);
            clearCacheLayout = view.findViewById(R.id.clear_cache_rl);
            cacheSizeText = view.findViewById(R.id.cache_size_tv);
            clearCacheLayout.setOnClickListener(this);
            localAlbumLayout = view.findViewById(R.id.loacal_album_layout);
            localAlbumLayout.setOnClickListener(this);
            userStoreLayout = view.findViewById(R.id.user_store_ll);
            userStoreLayout.setOnClickListener(this);
            view.findViewById(R.id.intelligent_service).setOnClickListener(this);
            view.findViewById(R.id.voice_assistant_layout).setOnClickListener(this);
            view.findViewById(R.id.follow_weixin_layout).setOnClickListener(this);
            // The banner container follows the ad flag. Album, store (discover) and about/help
            // follow their own flags. The points flag controls both the ad row and the points
            // text.
            adContainer.setVisibility(pageConfig.getAd().isShowMineBanner() ? View.VISIBLE : View.GONE);
            localAlbumLayout.setVisibility(pageConfig.getMe().isAlbum() ? View.VISIBLE : View.GONE);
            userStoreLayout.setVisibility(pageConfig.getMe().isDiscover() ? View.VISIBLE : View.GONE);
            otherAdView.setVisibility(pageConfig.getMe().getMyPoints() ? View.VISIBLE : View.GONE);
            signIntegralText.setVisibility(pageConfig.getMe().getMyPoints() ? View.VISIBLE : View.GONE);
            aboutLayout.setVisibility(pageConfig.getMe().getAbout().isShow() ? View.VISIBLE : View.GONE);
            view.findViewById(R.id.help_layout).setVisibility(pageConfig.getMe().getHelp().isShow() ? View.VISIBLE : View.GONE);
        }
        return view;
    }

    public final void showClearCacheDialog() {
        // The bottom sheet needs a live activity, so nothing is shown while the host is missing or
        // finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        View v = LayoutInflater.from(getContext()).inflate(R.layout.clear_catch_layout, null, false);
        // The three button lambdas capture this one helper, so whichever button is tapped
        // dismisses the same sheet.
        DialogHelper dialogHelper = DialogHelper.getInstance().showBottomSheet(requireActivity(), v);
        View threeDayCache = v.findViewById(R.id.clear_three_day_catch);
        View clearAllCache = v.findViewById(R.id.clear_all_catch);
        View cancelBtn = v.findViewById(R.id.cancel_btn);
        threeDayCache.setOnClickListener(view -> clearThreeDayCache(dialogHelper, view));
        clearAllCache.setOnClickListener(view -> clearAllCache(dialogHelper, view));
        cancelBtn.setOnClickListener(view -> cancelDialog(dialogHelper, view));
    }

    /**
     * Only dismisses the sheet; no cache is touched.
     */
    public static void cancelDialog(DialogHelper dialogHelper, View view) {
        dialogHelper.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Disposing stops a pending menu response from reaching the handlers after the fragment is
        // destroyed.
        if (requestDisposable != null && !requestDisposable.isDisposed()) {
            requestDisposable.dispose();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page name matches the one passed to onPageEnter in onResume, so enter and leave are
        // tracked as a pair.
        ActivityStateManager.onPageLeave("我");
    }

    @Override
    public void onResume() {
        super.onResume();
        ActivityStateManager.onPageEnter("我");
        // Runs on every resume, so sizes, profile, banners, points and menus are re-fetched each
        // time the tab comes back; points and menus were also requested once in onCreateView.
        updateCacheSize();
        updateProfileInfo();
        // Two sources go through showAdBanner: ads stored under the Me code, then cached ads for
        // the user_banner code. A non-empty second list replaces the first, because showAdBanner
        // clears the container before adding; an empty one returns early and leaves the first.
        if (pageConfig.getAd().isShowMineBanner()) {
            //原有广告
            showAdBanner(com.torrelia.framwork.manager.AdManager.Companion.getInstance().queryAdsFromDb("pro_Android_cn_Me"));
            ArrayList<ImageTitleBean> mAdvertisingBanner2 = com.torrelia.framwork.manager.AdManager.Companion.getInstance().getCachedAds(AdManager.INSTANCE.getAdCode("user_banner"));
            showAdBanner(mAdvertisingBanner2);
        }
        // Banner ads are fetched asynchronously, and loadBannerData runs when the fetch calls
        // back.
        requestBannerAds();
        queryUserPoints();
        requestUserMenus();
        refreshNicknameIfNeeded();  //刷新昵称
    }

    public final void queryUserPoints() {
        // The request body holds only the uid, and the sequence id is the current time in
        // milliseconds as a string.
        String uid = ZJViewerSdk.getInstance().getUserInstance().getUserId();
        UserPointsQueryReq userPointsInfoReq = new UserPointsQueryReq();
        userPointsInfoReq.setSEQID(String.valueOf(System.currentTimeMillis()));
        UserPointsQueryReq.Body body = userPointsInfoReq.new Body();
        body.setUid(uid);
        userPointsInfoReq.setBODY(body);
        // A new Retrofit client with Gson conversion is built against the web domain on every
        // call, and the call is sent with enqueue so the response arrives through the Callback
        // below.
        new Retrofit.Builder().baseUrl(WebUrls.getDomain()).addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build()
                .create(CloudApi.class).queryUserPoints(WebUrls.pointsQueryUrl, userPointsInfoReq).enqueue(new Callback<UserPointsQueryResp>() {
                    @Override
                    public void onResponse(Call<UserPointsQueryResp> call, Response<UserPointsQueryResp> response) {
                        // The response can arrive after the fragment detaches, and getString below
                        // would throw then.
                        if (!isAdded()) return;
                        if (response.isSuccessful() && response.body() != null) {
                            int points = 0;
                            // Points default to 0 when the body part is missing, so the label then
                            // reads the formatted "0".
                            if (response.body() != null && response.body().getBODY() != null) {
                                points = response.body().getBODY().getPoints();
                            }
                            signIntegralText.setText(String.format(getString(R.string.core_drill), String.valueOf(points)));
                        }
                    }

                    @Override
                    public void onFailure(Call<UserPointsQueryResp> call, Throwable t) {
                        ZJLog.d("UsePoints/PointsQuery", t.toString());
                        // Re-sends on failure while the shared budget lasts; see retryCount for
                        // the full trace.
                        if (retryCount > 0) {
                            // A Retrofit Call can run only once, so a clone is enqueued with this
                            // same callback, which lets later failures keep counting down.
                            call.clone().enqueue(this);
                            retryCount--;
                        } else {
                            retryCount = 3;
                        }
                    }
                });
    }

    public final void showAdBanner(ArrayList<ImageTitleBean> ads) {
        ZJLog.d("UserFragment", "advertising = " + ads);
        // An empty list changes nothing: the container keeps its current content and visibility.
        // Only the first ad decides which rendering path is used.
        if (ads.isEmpty()) return;
        ImageTitleBean bean = ads.get(0);
        // Supported ads are rendered by AdManager into the container at screen width minus 30; for
        // example, a width of 1080 gives 1050.
        if (AdManager.INSTANCE.isSupportedAd(bean)) {
            adContainer.removeAllViews();
            float paddingHorizontal = 30;
            float count = DensityUtil.getScreenWidth(requireActivity()) - paddingHorizontal;
            AdManager.INSTANCE.showPosAd(requireActivity(), "user_banner", adContainer, count, 0f);
        } else {
            String positionCode = bean.getAdcode();
            AdViewManager adViewManager = new AdViewManager();
            // Any other ad is rendered by AdViewManager from the whole list; an error or a close
            // hides the container.
            View view = adViewManager.createBannerView(requireActivity(), ads, new BannerCallback() {

                @Override
                public void onError(int errorCode) {
                    adContainer.setVisibility(View.GONE);
                }

                @Override
                public void onClosed() {
                    adContainer.setVisibility(View.GONE);
                }

                @Override
                public void onShown() {

                }

                @Override
                public void onBannerClick(int position, @Nullable ImageTitleBean bean) {
                    // Banners with click 0 ignore taps.
                    if (bean.getClick() == 0) {
                        return;
                    }
                    // Parse or start failures, such as no activity handling ACTION_VIEW, are
                    // caught and logged so a bad link does not crash the tab.
                    try {
                        // jumpType "1" opens the click URL with ACTION_VIEW. Any other type opens
                        // CloudBuyActivity in-app, but only when the URL is non-empty.
                        if ("1".equals(bean.getJumpType())) {
                            Uri uri = Uri.parse(bean.getClickUrl());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        } else {
                            if (!TextUtils.isEmpty(bean.getClickUrl())) {
                                Intent intent = new Intent(context, CloudBuyActivity.class);
                                intent.putExtra("title", "广告跳转");
                                intent.putExtra("web_url", bean.getClickUrl() + String.format((bean.getClickUrl().contains("?") ? "&" : "?") + "language=%1$d&uid=%2$s", ZJUtil.getCurLanguage(), ZJViewerSdk.getInstance().getUserInstance().getUserId()));
                                startActivity(intent);
                            }
                        }
                    } catch (Exception e) {
                        // 记录解析错误或启动Activity失败的情况
                        ZJLog.d("imageSlideshow", "image to actvitiy failed  e = $error");
                    }
                }

            });
            // A null view leaves the container untouched. Otherwise the new banner replaces any
            // earlier child, and the first bean is stored as the container tag.
            if (view != null) {
                if (adContainer.getChildCount() > 0) {
                    adContainer.removeAllViews();
                }
                adContainer.setVisibility(View.VISIBLE);
                adContainer.addView(view);
                adContainer.setTag(bean);
            }
        }

    }

    public final void updateCacheSize() {
        // On error the callback does nothing, so the label keeps its previous text.
        ZJViewerSdk.getInstance().getUserInstance().getLocalCacheSize(new ICacheSizeCallback() {

            @Override
            public void onError(int errorCode) {
            }

            @Override
            public void onGetDiskCacheSize(int kb) {
                // The SDK reports kilobytes, so the value is multiplied by 1024 to get bytes for
                // Formatter. The long cast matters: 2,097,152 KB × 1024 is 2^31, which would
                // overflow an int. Zero is shown as the literal "0 KB".
                cacheSizeText.setText((kb == 0) ? "0 KB" : Formatter.formatFileSize(context, (long) kb * 1024));
                // The clear-cache row is made clickable once a size has been reported.
                clearCacheLayout.setClickable(true);
            }

        });
    }

    /**
     * Order: dismiss the dialog; clear caches, app state, synced config, push registration and
     * view-model data; start the login screen; clear the activity stack; blank the stored icon and
     * owner info; then finish the host. The host must be an Activity because of the casts.
     */
    public final void doLogout() {
        dialogHelper.dismiss();
        CacheManager.getInstance().clearCache();
        CacheManager.getInstance().clearTemp();
        AppStateManager.getInstance().clearState();
        ConfigSyncManager.getInstance(context).clear();
        PushHandler.getInstance().unregisterPush((Activity) context);
        MainViewModel.Companion.getInstance().clear();
        Intent intent = new Intent();
        intent.setClass(context, MainLoginActivity.class);
        ZJLog.d("Login", "logoutSuccess");
        startActivity(intent);
        BaseApplication.getInstance().removeAllActivity();
        SharedPrefsHelper.getInstance(context).putString("userIcon", "");
        clearOwnerInfo();
        ((Activity) context).finish();
    }

    /**
     * Blanks the nickname and photo on the SDK's owner card and writes the card back. The stored
     * nickname pref is cleared even when there is no card.
     */
    public final void clearOwnerInfo() {
        IZJViewerUser userInstance = ZJViewerSdk.getInstance().getUserInstance();
        UserVCardBean mOwnerVCardInfo = userInstance.getOwnerVCardInfo();
        if (mOwnerVCardInfo != null) {
            mOwnerVCardInfo.setNickName("");
            mOwnerVCardInfo.setPhotoProfile("");
            userInstance.setOwnerVCardInfo(mOwnerVCardInfo);
        }
        SharedPrefsHelper.getInstance(context).putString("nickname", "");
    }

    /**
     * Nickname comes from the synced config, and a long press copies user info. The avatar URL
     * comes from the stored icon after a third-party login, otherwise from the owner card's photo.
     */
    public final void updateProfileInfo() {
        nicknameText.setText(ConfigSyncManager.getInstance(context).getNickName());
        nicknameText.setOnLongClickListener(this::copyUserInfo);
        String url = "";
        boolean isLoginByThird = SharedPrefsHelper.getInstance(context).getBooleanOrDefault("isLoginByThird", false);
        if (isLoginByThird) {
            url = SharedPrefsHelper.getInstance(context).getStringOrDefault("userIcon", "");
        } else {
            UserVCardBean mOwnerVCardInfo = ZJViewerSdk.getInstance().getUserInstance().getOwnerVCardInfo();
            if (mOwnerVCardInfo != null) {
                url = mOwnerVCardInfo.getPhotoProfile();
            }
        }
        // With no URL the method returns before Glide runs, so the avatar keeps whatever image it
        // already shows.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (url.contains("http:")) {
            url = url.replace("http:", "https:");
        }
        Glide.with(this).load(url).placeholder(R.mipmap.user_default_icon).into(profilePhotoView);
    }

    /**
     * 查询用户菜单
     */
    public final void requestUserMenus() {
        // Only the latest menu request stays live, so an older response cannot overwrite a newer
        // one.
        if (requestDisposable != null && !requestDisposable.isDisposed()) {
            requestDisposable.dispose();
        }
        // The request carries the app id and the current language number as a string.
        UserMenusReq mUserMenusReq = new UserMenusReq("YOUR_APP_ID", Integer.toString(ZJUtil.getCurLanguage()));
        // retry(3) resubscribes up to three times after an error before handleUserMenusError runs.
        // Work is subscribed on the background scheduler and results are delivered on
        // ThreadHelper's pool.
        requestDisposable = ApiClient.getInstance().getService().fetchUserMenus(WebUrls.appMenusUrl, mUserMenusReq)
                .retry(3L).subscribeOn(BackgroundScheduler.get()).observeOn(ThreadHelper.getPool()).subscribe(this::handleUserMenus, this::handleUserMenusError);
    }

    /**
     * The response is logged as JSON; only a JsonSyntaxException from that step is caught, and
     * handling then goes on.
     */
    private void handleUserMenus(UserMenusResp mUserMenusResp) throws Exception {
        try {
            ZJLog.d(TAG, "getUserMenus:" + JsonUtil.toJson(mUserMenusResp));
        } catch (JsonSyntaxException e) {
            ZJLog.d(TAG, "getUserMenus:" + e.toString());
        }
        UserMenusData mData = mUserMenusResp.getData();
        if (mData != null) {
            userMenusData = mData;
            List<MenusMoreTab> more = mData.getMore();
            // A non-empty "more" list is loaded and shown, and an empty one hides the view; the
            // list itself is assumed non-null.
            if (more.size() > 0) {
                moreServiceView.loadData(more);
                moreServiceView.setVisibility(View.VISIBLE);
            } else {
                moreServiceView.setVisibility(View.GONE);
            }
        } else {
            // A null data block hides the view only if no menus were ever loaded, otherwise the
            // earlier menus stay.
            if (userMenusData == null) {
                moreServiceView.setVisibility(View.GONE);
            }
        }
    }

    private void handleUserMenusError(Throwable throwable) throws Exception {
        // Errors follow the same rule as null data: hide only when nothing has been loaded yet.
        if (userMenusData == null) {
            moreServiceView.setVisibility(View.GONE);
        }
    }

    public final void loadBannerData() {
        // Each of the three slots uses an en or cn ad code depending on isGooglePlayVersion. The
        // banner is hidden only when all three lists are empty; otherwise all three are passed on,
        // even if some are empty.
        ArrayList<ImageTitleBean> adsFull = com.torrelia.framwork.manager.AdManager.Companion.getInstance().queryAdsFromDb(BaseApplication.isGooglePlayVersion() ? "pro_Android_en_Me_Full_banner" : "pro_Android_cn_Me_Full_banner");
        ArrayList<ImageTitleBean> adsLeft = com.torrelia.framwork.manager.AdManager.Companion.getInstance().queryAdsFromDb(BaseApplication.isGooglePlayVersion() ? "pro_Android_en_Me_left_half_banner" : "pro_Android_cn_Me_left_half_banner");
        ArrayList<ImageTitleBean> adsRight = com.torrelia.framwork.manager.AdManager.Companion.getInstance().queryAdsFromDb(BaseApplication.isGooglePlayVersion() ? "pro_Android_en_Me_right_half_banner" : "pro_Android_cn_Me_right_half_banner");
        if (adsFull.size() == 0 && adsLeft.size() == 0 && adsRight.size() == 0) {
            userBannerView.setVisibility(View.GONE);
        } else {
            userBannerView.setVisibility(View.VISIBLE);
            userBannerView.loadData(adsFull, adsLeft, adsRight);
        }
    }

    public final void requestBannerAds() {
        // Builds the same three codes that loadBannerData reads, joined with commas. On the cn
        // side this is
        // "pro_Android_cn_Me_Full_banner,pro_Android_cn_Me_left_half_banner,pro_Android_cn_Me_right_half_banner",
        // so the completion callback can re-read fresh results from the database.
        String adCodes = (BaseApplication.isGooglePlayVersion() ? "pro_Android_en_Me_Full_banner" : "pro_Android_cn_Me_Full_banner") + "," + (BaseApplication.isGooglePlayVersion() ? "pro_Android_en_Me_left_half_banner" : "pro_Android_cn_Me_left_half_banner") + "," + (BaseApplication.isGooglePlayVersion() ? "pro_Android_en_Me_right_half_banner" : "pro_Android_cn_Me_right_half_banner");
        com.torrelia.framwork.manager.AdManager.Companion.getInstance().loadAdWithCallback(BaseApplication.getInstance(), "", adCodes, "YOUR_APP_ID", "YOUR_APP_SECRET", () -> loadBannerAsync());
    }

    // 在主线程上刷新 banner
    private void loadBannerAsync() {
        // Schedules loadBannerData on a worker created from ThreadHelper's pool instead of running
        // it on the ad-loader callback's thread.
        ThreadHelper.getPool().createWorker().schedule(this::loadBannerData);
    }

    public final void refreshNicknameIfNeeded() {
        UserVCardBean mOwnerVCardInfo = ZJViewerSdk.getInstance().getUserInstance().getOwnerVCardInfo();
        // A refresh is requested when no user id has been saved, or when an owner card exists with
        // an empty nickname. A null card with a saved id skips the refresh.
        if (TextUtils.isEmpty(ConfigSyncManager.getInstance(getContext()).getSavedUserId()) || (mOwnerVCardInfo != null && TextUtils.isEmpty(mOwnerVCardInfo.getNickName()))) {
            String userId = ZJViewerSdk.getInstance().getUserInstance().getUserId();
            ZJViewerSdk.getInstance().getUserInstance().refreshUserVCardInfo(userId, new IRefreshVcardCallback() {
                @Override
                public void onGetUserVcardInfo(UserVCardBean userVCardInfo) {
                    // Only an empty server nickname leads to a write: it is filled from the
                    // locally synced nickname and the card is stored back in the SDK. A non-empty
                    // result is not stored here.
                    if (TextUtils.isEmpty(userVCardInfo.getNickName())) {
                        userVCardInfo.setNickName(ConfigSyncManager.getInstance(getContext()).getNickName());
                        ZJViewerSdk.getInstance().getUserInstance().setOwnerVCardInfo(userVCardInfo);
                    }
                }

                @Override
                public void onError(int errorCode) {
                    ZJLog.d("refreshUserVCardInfo", "refreshUserVCardInfo fiald error code = " + errorCode);
                }
            });
        }
    }

    /**
     * Public entry point that re-requests the banner ads; the banner reloads through the same
     * callback path as on resume.
     */
    public void refreshBanners() {
        //广告请求
        requestBannerAds();
    }
}
