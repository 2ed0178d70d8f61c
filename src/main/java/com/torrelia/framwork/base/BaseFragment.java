/*
 * Gives subclasses a vertical root with a data-bound title bar above the content they build, plus
 * shared helpers for fragment navigation, toasts, dialogs, a loading indicator, the status bar and
 * runtime permissions. onActivityCreated fills fragmentManager, activity and the screen size,
 * which replaceFragment, popBack and showFullWidthDialog read later, so those need it to have run
 * first. onResume and onPause keep the resumed flag and PageTracker page timing in step. A
 * permission request stores the permission and callback, asks the system, and a delayed check may
 * show a settings dialog; a grant comes back through onRequestPermissionsResult.
 */
package com.torrelia.framwork.base;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torrelia.framwork.R;
import com.torrelia.framwork.bean.TitleStatus;
import com.torrelia.framwork.manager.PageTracker;
import com.torrelia.framwork.utiles.KdToast;
import com.torrelia.framwork.utiles.TextHighlighter;

import app.packages.DensityUtil;

import dialog.BackPressHandler;
import dialog.PermissionCallback;

import app.databinding2.RootDialogBinding;
import app.databinding2.TitleLayoutBinding;

import dialog.DialogConfig;

import androidx.core.content.ContextCompat;

public abstract class BaseFragment extends Fragment implements BackPressHandler {
    /**
     * Null until onActivityCreated, so replaceFragment and popBack need that to have run.
     */
    public FragmentManager fragmentManager;
    public FragmentTransaction transaction;
    public FragmentActivity activity;
    /**
     * Holds only the latest dialog from showCenteredDialog or showFullWidthDialog; dismissDialog
     * and the permission dialog's buttons close whichever one is stored here.
     */
    public Dialog dialog;
    public ProgressDialog loadingDialog;
    /**
     * Display size in pixels, captured once in onActivityCreated; zero before that.
     */
    public int screenWidth, screenHeight;
    /**
     * True between onResume and onPause; gates the delayed permission dialog.
     */
    public boolean resumed;
    /**
     * Callback and permission of the most recent requestPermission call; a later request
     * overwrites both.
     */
    public PermissionCallback permissionCallback;
    public String permission;

    public TextView titleView;

    /**
     * Holds the non-null status from getTitleStatus for the title layout's binding; stays empty
     * when the title is hidden.
     */
    public ObservableField<TitleStatus> titleStatus = new ObservableField<>();
    public TitleLayoutBinding titleBinding;

    /**
     * Returning null hides the title bar.
     */
    public abstract TitleStatus getTitleStatus();

    /**
     * Called with the root LinearLayout as parent before the title exists; the returned view is
     * added below the title afterwards, so it must come back unattached.
     */
    public abstract View createContentView(ViewGroup parent);

    /**
     * Hook called with the title text view right after inflation, before getTitleStatus is read.
     */
    public void onTitleViewCreated(TextView titleView){

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Title goes first and content second in a vertical layout filling the parent;
        // createContentView runs before createTitleView, so titleBinding is still unset while the
        // content is built.
        LinearLayout layout = new LinearLayout(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(layoutParams);
        View view = createContentView(layout);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(createTitleView(inflater,container));
        layout.addView(view);
        return layout;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        PageTracker.onPageEnd(getClass().getName());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 1, which requestPermission uses, is handled, and only the first result
        // is checked; a denial calls nothing.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1 && permissions != null && permissions.length > 0 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (permissionCallback != null) {
                permissionCallback.onGranted();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // Page timing is keyed by the concrete subclass name, matching onPageEnd in onPause.
        PageTracker.onPageStart(getClass().getName());
    }

    /**
     * 回退view
     *
     */
    public void popFragment() {
        // If the parent manager holds no fragments after this call, the host activity is finished.
        // Manager and host are read first: the pop detaches this fragment, which then has neither.
        FragmentManager manager = getParentFragmentManager();
        FragmentActivity host = getActivity();
        manager.popBackStackImmediate();
        if (manager.getFragments().size() < 1) {
            host.finish();
        }
    }

    /**
     * Inflates the title layout without attaching it; the caller adds the returned root. The text
     * is highlighted at its own current size. A null status hides the whole bar, but the binding
     * still gets this fragment as its viewModel, so titleBinding is set either way.
     */
    public final View createTitleView(LayoutInflater inflater, ViewGroup container) {
        TitleLayoutBinding titleBinding = DataBindingUtil.inflate(inflater, R.layout.title_layout, container, false);
        this.titleBinding = titleBinding;
        onTitleViewCreated(titleBinding.titleText);
        TitleStatus status = getTitleStatus();
        TextHighlighter.highlight(titleBinding.titleText, titleBinding.titleText.getTextSize());
        if (status == null){
            titleBinding.getRoot().setVisibility(View.GONE);
        }else {
            titleStatus.set(status);
        }

        titleBinding.setViewModel(this);
        return titleBinding.getRoot();
    }

    public void showFailToast(int stringId) {
        KdToast.showFaildToast(stringId);
    }

    public void showSuccessToast(int stringId) {
        KdToast.showSuccessToast(stringId);
    }


    /**
     * Needs fragmentManager from onActivityCreated. The transaction is kept in the field and added
     * to the back stack unnamed, so popBack pops it instead of finishing the activity.
     */
    public void replaceFragment(int viewId, Fragment fragment) {
        transaction = fragmentManager.beginTransaction();
        transaction.replace(viewId, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    public void onBackKey() {

    }

    /** The title bar's next-step (right text) action; a page that shows it (TitleStatus.nextStepVisible) handles it. */
    public void nextStep() {

    }


    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }


    /**
     * Cancelable dialog whose width is the screen width minus 50dp converted by DensityUtil; the
     * screen is measured on each call rather than taken from screenWidth.
     */
    public void showCenteredDialog(Context context, DialogConfig config) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.root_dialog_layout, null);
        dialog = new Dialog(context, R.style.dialogNoBg);
        RootDialogBinding bind = DataBindingUtil.bind(dialogView);
        bind.setViewModel(config);
        dialog.setCancelable(true);
        dialog.show();
        WindowManager wm = getActivity().getWindowManager();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setContentView(bind.getRoot());
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = screenWidth - DensityUtil.dp2px(getContext(), 50.0F);
        dialogWindow.setAttributes(lp);
    }


    /**
     * Not cancelable, so it closes only through dismissDialog or the config's click handling.
     * Width is three quarters of the screenWidth field, multiplied before dividing: 1081 px gives
     * 3243 / 4 = 810; before onActivityCreated screenWidth is 0, giving width 0.
     */
    public void showFullWidthDialog(Context context, DialogConfig config) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.root_dialog_layout, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.dialogNoBg);
        dialog = builder.create();
        RootDialogBinding bind = DataBindingUtil.bind(dialogView);
        bind.setViewModel(config);
        dialog.setCancelable(false);
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setContentView(dialogView);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = 3 * screenWidth / 4;
        dialogWindow.setAttributes(lp);
    }

    /**
     * color is a color resource id resolved through ContextCompat. On API 23 and up the
     * light-status-bar flag asks for dark icons and the layout-fullscreen flag lets content draw
     * under the bar; setSystemUiVisibility replaces any flags set before.
     */
    public void setStatusBarColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getContext(), color));
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {//6.0以下的状态栏颜色处理
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(getContext(), color));
        }
    }


    /**
     * Below API 23 or when already granted, callback runs at once on the calling thread. Otherwise
     * the system request goes out with code 1, and 200 ms later the explanation dialog with
     * content appears only if the fragment is still resumed; the grant itself reaches callback
     * through onRequestPermissionsResult.
     */
    public void requestPermission(String permission, String content, PermissionCallback callback) {
        this.permission = permission;
        this.permissionCallback = callback;
        if (Build.VERSION.SDK_INT >= 23) {
            int granted = ContextCompat.checkSelfPermission(getContext().getApplicationContext(), permission);
            if (granted != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{permission}, 1);
                new Handler().postDelayed(() -> showPermissionDialogIfResumed(content), 200);
            } else {
                callback.onGranted();
            }
        } else {
            callback.onGranted();
        }
    }


    @Override
    public void popBack() {
        // Does nothing once detached. With an empty back stack the host activity finishes;
        // otherwise popFragment pops and may still finish the host if no fragments remain.
        if (isAdded()) {
            if (fragmentManager.getBackStackEntryCount() == 0) {
                getActivity().finish();
            } else {
                popFragment();
            }
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        fragmentManager = getFragmentManager();
        // The pages read the public activity field (Kotlin's "activity" resolves to it) for their host.
        if (activity == null) {
            activity = getActivity();
        }
        // Screen size is read once here and reused by showFullWidthDialog.
        DisplayMetrics dm = new DisplayMetrics();
        this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    /**
     * 显示加载动画
     *
     * @param cancleable 为 true 时对话框不可直接取消，返回键交给 onBackKey 处理
     */
    public void showLoading(boolean cancleable) {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(getContext());
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        // The dialog is created once and reused. The listener is set on each call, so it follows
        // the current cancleable value. Returning false leaves the dialog's own key handling in place.
        loadingDialog.setOnKeyListener((dialog1, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && cancleable) {
                onBackKey();
            }
            return false;
        });
        loadingDialog.setCancelable(!cancleable);
        loadingDialog.setMessage(getString(R.string.loading_label));
        // Skips showing while the host is finishing; the dialog instance is still kept for reuse.
        if (!getActivity().isFinishing()) {
            loadingDialog.show();
        }
    }

    /**
     * Closes only the dialog currently stored in the field, not the loading dialog.
     */
    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void dismissLoading() {
        // The reference is cleared only when the dialog was showing and the activity is not
        // destroyed. Otherwise the same instance stays and showLoading reuses it.
        if (loadingDialog != null && loadingDialog.isShowing() && !getActivity().isDestroyed()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void onPageReady() {

    }


    private void showPermissionDialogIfResumed(String content) {
        if (resumed) {
            showPermissionDialog(content);
        }
    }

    /**
     * Two-button settings prompt built on showFullWidthDialog, so it replaces the dialog field and
     * cannot be closed by back or an outside touch.
     */
    private void showPermissionDialog(String content) {
        DialogConfig config = new DialogConfig();
        config.setShowTitle(true);
        config.setShowLeftButton(true);
        config.setShowRightButton(true);
        config.setLeftText(getString(R.string.cancel_btn));
        config.setRightText(getString(R.string.goto_setting));
        config.setLeftTextColor(getResources().getColor(R.color.color_007aff));
        config.setRightTextColor(getResources().getColor(R.color.color_007aff));
        config.setTitle(getString(R.string.alert_title));
        config.setOnClickListener(this::onPermissionDialogClick);
        config.setContent(content);
        showFullWidthDialog(getContext(), config);
    }

    /**
     * Cancel only closes the dialog. The ok button opens this app's system details settings page
     * with request code 10, then closes the dialog.
     */
    private void onPermissionDialogClick(View v) {
        if (v.getId() == R.id.cancel_btn) {
            dialog.dismiss();
            if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {

            }

        } else if (v.getId() == R.id.ok_btn) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
            intent.setData(uri);
            startActivityForResult(intent, 10);
            dialog.dismiss();
        }
    }

    /**
     * Returns the activity field, which is null until setActivity or onActivityCreated fills it.
     */
    public FragmentActivity getHostActivity() {
        if (activity != null) {
            return activity;
        }
        return null;
    }

}
