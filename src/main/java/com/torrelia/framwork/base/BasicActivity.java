package com.torrelia.framwork.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.hm.base.BaseApplication;
import com.torrelia.framwork.utiles.DialogHelper;
import com.torrelia.framwork.utiles.KdToast;
import com.torrelia.framwork.utiles.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import permission.PermissionCallback;

/**
 * Base of the app's screens. setContentView(false, layout) puts the layout under a title bar with
 * a back button (goBack), a title (setTitleContent) and a right button (rightClick);
 * setContentView(true, layout) shows the layout alone, for layouts that carry their own bar.
 * Also: a loading dialog (progressDialogs / dismissDialog), toasts, runtime permissions, a
 * network-change hook (checkWifiName), and taps of views that hand it their clicks (onClick).
 */
public class BasicActivity extends AppCompatActivity implements View.OnClickListener {
    public static final Companion Companion = new Companion();
    private static final int PERMISSION_REQUEST = 0x5e1;

    /** Screen-independent helpers, as BasicActivity.Companion. */
    public static final class Companion {
        private Companion() {
        }

        /** Puts the screen on the application's list of open screens. */
        public void trackActivity(Activity activity) {
            BaseApplication.getInstance().addActivity(activity);
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private DialogHelper loadingDialog;
    /** The screen's width in pixels when the screen was made. */
    public int mDisplayWidth;
    private TextView titleView;
    private ImageView backView;
    private TextView rightTextView;
    protected ImageView rightImageView;
    private View titleBar;
    private BroadcastReceiver networkReceiver;
    private PermissionCallback permissionCallback;

    public Handler getHandler() {
        return handler;
    }

    public void setContentView(boolean ownTitleBar, int layoutResId) {
        setContentView(ownTitleBar, getLayoutInflater().inflate(layoutResId, null, false));
    }

    public void setContentView(boolean ownTitleBar, View content) {
        if (ownTitleBar) {
            setContentView(content);
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(createTitleBar(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private View createTitleBar() {
        RelativeLayout bar = new RelativeLayout(this);
        bar.setBackgroundColor(Color.WHITE);
        ImageView back = new ImageView(this);
        back.setImageResource(android.R.drawable.ic_menu_revert);
        back.setPadding(dp(12), dp(12), dp(12), dp(12));
        back.setOnClickListener(v -> backImgClick());
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(dp(48), dp(48));
        backParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        bar.addView(back, backParams);
        TextView title = new TextView(this);
        title.setTextColor(Color.BLACK);
        title.setTextSize(17f);
        title.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        bar.addView(title, titleParams);
        TextView rightText = new TextView(this);
        // Screens that save from the bar find its text by this id and take its taps themselves.
        rightText.setId(com.torrelia.framwork.R.id.right_text);
        rightText.setGravity(Gravity.CENTER);
        rightText.setPadding(dp(12), 0, dp(12), 0);
        rightText.setVisibility(View.GONE);
        rightText.setOnClickListener(this::rightClick);
        RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rightParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        bar.addView(rightText, rightParams);
        ImageView rightImage = new ImageView(this);
        // Narrow at the sides, so a picture that carries its word (Share) has the bar's width for it.
        rightImage.setPadding(dp(2), dp(12), dp(2), dp(12));
        rightImage.setVisibility(View.GONE);
        rightImage.setOnClickListener(this::rightClick);
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(dp(48), dp(48));
        imageParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        imageParams.addRule(RelativeLayout.CENTER_VERTICAL);
        bar.addView(rightImage, imageParams);
        titleBar = bar;
        titleView = title;
        backView = back;
        rightTextView = rightText;
        rightImageView = rightImage;
        return bar;
    }

    /** The back button of the title bar; closes the screen unless a screen overrides it. */
    public void goBack() {
        finish();
    }

    /** A tap on the title bar's back image: goBack, unless a screen gives the image another use. */
    public void backImgClick() {
        goBack();
    }

    /** Moves the back image in from the edge, for a screen that shows another icon there. */
    public void setBackMargin() {
        if (backView != null && backView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) backView.getLayoutParams();
            params.setMarginStart(dp(8));
            backView.setLayoutParams(params);
        }
    }

    /** The right button of the title bar. */
    public void rightClick(View view) {
    }

    /** Taps of views whose listener is this screen. */
    @Override
    public void onClick(View view) {
    }

    /** The title bar's title view (null for a screen with its own bar). */
    public TextView getTitleContentView() {
        return titleView;
    }

    public void setTitleContent(int resId) {
        if (titleView != null) {
            titleView.setText(resId);
        }
    }

    public void setTitleContent(CharSequence text) {
        if (titleView != null) {
            titleView.setText(text);
        }
    }

    public void setTitleContentColor(int colorRes) {
        if (titleView != null) {
            titleView.setTextColor(ContextCompat.getColor(this, colorRes));
        }
    }

    public void setBackBtnVisible(boolean visible) {
        if (backView != null) {
            backView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setBackBtnImg(int drawableRes) {
        if (backView != null) {
            backView.setImageResource(drawableRes);
        }
    }

    public void setRightText(int resId) {
        setRightText(getString(resId));
    }

    public void setRightText(CharSequence text) {
        if (rightTextView != null) {
            rightTextView.setText(text);
            rightTextView.setVisibility(View.VISIBLE);
            rightImageView.setVisibility(View.GONE);
            rightImageView.setImageDrawable(null);
        }
    }

    public void setRightTextColor(int colorRes) {
        if (rightTextView != null) {
            rightTextView.setTextColor(ContextCompat.getColor(this, colorRes));
        }
    }

    public void setRightImg(int drawableRes) {
        if (rightImageView != null) {
            // A screen that made the picture lower than the bar (the album's 28 dp edit button) gives it its whole height.
            int padding = rightImageView.getLayoutParams().height < dp(48) ? 0 : dp(12);
            rightImageView.setPadding(dp(2), padding, dp(2), padding);
            rightImageView.setImageResource(drawableRes);
            rightImageView.setVisibility(View.VISIBLE);
            rightTextView.setVisibility(View.GONE);
        }
    }

    public void setRightBtnVisible(boolean visible) {
        if (rightImageView == null) {
            return;
        }
        View target = rightImageView.getDrawable() != null ? rightImageView : rightTextView;
        target.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setRightBtnEnable(boolean enable) {
        if (rightTextView != null) {
            rightTextView.setEnabled(enable);
            rightImageView.setEnabled(enable);
            rightTextView.setAlpha(enable ? 1f : 0.4f);
        }
    }

    /** Leaves room for the status bar above the title bar (for screens drawn under it). */
    public void setAlarmMarginTop(boolean addMargin) {
        if (titleBar == null) {
            return;
        }
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int top = addMargin && id > 0 ? getResources().getDimensionPixelSize(id) : 0;
        titleBar.setPadding(titleBar.getPaddingLeft(), top, titleBar.getPaddingRight(), titleBar.getPaddingBottom());
        ViewGroup.LayoutParams barParams = titleBar.getLayoutParams();
        barParams.height = dp(48) + top;
        titleBar.setLayoutParams(barParams);
    }

    /** Dark status bar icons when dark is true. */
    public void toggleStatusBarTextColor(boolean dark) {
        View decor = getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public void setStatusBarIconColor(boolean dark) {
        toggleStatusBarTextColor(dark);
    }

    /** Makes a list inside a scrolling page as tall as all its rows, so it does not scroll itself. */
    public void setListViewHeightBasedOnChildren(android.widget.ListView listView) {
        android.widget.ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int width = android.view.View.MeasureSpec.makeMeasureSpec(listView.getWidth(), android.view.View.MeasureSpec.AT_MOST);
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            android.view.View item = adapter.getView(i, null, listView);
            item.measure(width, android.view.View.MeasureSpec.UNSPECIFIED);
            height += item.getMeasuredHeight();
        }
        android.view.ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }

    // ---- loading dialog and toasts ----

    public void progressDialogs() {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = DialogHelper.create();
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.showLoading(this);
        }
    }

    /** The loading dialog; [cancelable] says whether Back closes it. */
    public void progressDialogs(boolean cancelable) {
        progressDialogs();
        if (loadingDialog != null) {
            loadingDialog.setCancelable(cancelable);
        }
    }

    public void dismissDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void showToast(int resId) {
        ToastUtils.show(this, resId);
    }

    public void showToast(String text) {
        ToastUtils.showToast(this, text);
    }

    public void showToast(Context context, int resId) {
        ToastUtils.show(context, resId);
    }

    /** A toast with the success or the failure mark. */
    public void showToast(boolean success, int resId) {
        if (success) {
            showSuccessToast(resId);
        } else {
            showFaildToast(resId);
        }
    }

    /** A toast with an icon. */
    public void showToast(int resId, int iconRes) {
        KdToast.showToast(resId, iconRes);
    }

    public void showSuccessToast(int resId) {
        ToastUtils.show(this, resId);
    }

    public void showFaildToast(int resId) {
        ToastUtils.show(this, resId);
    }

    public void showFaildToast(String text) {
        ToastUtils.showToast(this, text);
    }

    // ---- permissions ----

    public void requestPermission(String permission, String explanation, PermissionCallback callback) {
        requestPermission(new String[]{permission}, explanation, callback);
    }

    /** Asks for the permissions that are not granted yet; the callback hears the outcome. */
    public void requestPermission(String[] permissions, String explanation, PermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (callback != null) {
                callback.onGranted();
            }
            return;
        }
        permissionCallback = callback;
        if (explanation != null && !explanation.isEmpty()) {
            ToastUtils.showToast(this, explanation);
        }
        ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), PERMISSION_REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST) {
            return;
        }
        PermissionCallback callback = permissionCallback;
        permissionCallback = null;
        if (callback == null) {
            return;
        }
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            callback.onGranted();
        } else {
            callback.onDenied();
        }
    }

    // ---- network changes ----

    /** Called on each network change while the receiver is registered. */
    public void checkWifiName() {
    }

    @SuppressWarnings("deprecation")
    public void registerNetworkReceiver() {
        if (networkReceiver != null) {
            return;
        }
        networkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                checkWifiName();
            }
        };
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void unRegisterNetworkReceiver() {
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }
    }

    /** Back to the main screen: the other screens of the app are closed. */
    public void backToMainActivity() {
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    /** Sends the user back to sign in when the session has ended: login becomes the only screen. */
    public void reLoginToActivity() {
        Intent intent = new Intent();
        intent.setClassName(this, "com.torrelia.care.viewer.prologin.MainLoginActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDisplayWidth = getResources().getDisplayMetrics().widthPixels;
    }

    /** Whether the screen leaves its status bar to the base screen; full-screen players say no. */
    public boolean isSettingStatusBar() {
        return true;
    }

    @Override
    protected void onDestroy() {
        unRegisterNetworkReceiver();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
