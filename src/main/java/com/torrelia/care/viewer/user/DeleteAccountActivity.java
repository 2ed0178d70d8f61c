/*
 * Lets the signed-in user delete their account after a confirmation dialog. What the dialog offers
 * depends on the camera device list. With any camera present, it only informs the user and closes;
 * with none, confirming calls the SDK's deleteAccount. On success, local state is cleared step by
 * step and a fresh login task replaces the current one; on failure, a toast is shown and the page
 * stays. Dialogs go through the inherited mBuilder field, which showPromtDialog assigns and the
 * button listeners dismiss.
 */
package com.torrelia.care.viewer.user;

import app.databinding.DeleteAccountActivityBinding;
import app.databinding2.RootDialogBinding;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.Device;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.care.viewer.main.model.MainViewModel;
import com.torrelia.care.viewer.prologin.MainLoginActivity;
import com.torrelia.care.viewer.push.mediapush.PushHandler;
import com.torrelia.framwork.utiles.SharedPrefsHelper;
import com.torrelia.framwork.utiles.ToastUtils;

import group.CacheManager;

import dialog.DialogConfig;

import config.ConfigSyncManager;

import appstate.AppStateManager;

import java.util.List;

public class DeleteAccountActivity extends BaseActivity {
    private DeleteAccountActivityBinding mBinding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.delete_account_activity, null, false);
        setContentView(false,mBinding.getRoot());
        setTitleContent(R.string.personal_user_info_btn);
        mBinding.setActivity(this);
    }


    /**
     * Only delete_account and cancel are handled here; other ids only reach the base class call
     * above.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        int i = view.getId();
        if (i == R.id.delete_account) {
            showDeleteConfirmDialog();

        } else if (i == R.id.cancel) {
            finish();

        }
    }

    private void showDeleteConfirmDialog() {
        // Fetches cameras from the SDK's group device list; a null list is treated the same as an
        // empty one.
        List<Device> cameraDevices = ZJViewerSdk.getInstance().getGroupManagerInstance().getDeviceListEntity().getCameraDeviceList(DeleteAccountActivity.this);
        DialogConfig dialogViewModel = new DialogConfig();
        if (cameraDevices!=null&&cameraDevices.size()>0){// 不允许删除账号,所以请解绑所有设备
            dialogViewModel.setTitle(getString(R.string.prompt));
            dialogViewModel.setMessage(getString(R.string.device_delete_account_tip4));
            // This branch is purely informational: the only action is the confirm button, which
            // just dismisses the dialog.
            dialogViewModel.setCancelable(false);
            dialogViewModel.setShowOkButton(true);
            dialogViewModel.setShowCloseButton(true);
            dialogViewModel.setConfirmText(getString(R.string.confirm_know_btn));
            dialogViewModel.setConfirmColor(R.color.theme_color);
            dialogViewModel.setOnConfirmListener(view -> {
                int viewId = view.getId();
                if(viewId== R.id.ok_btn){
                    if (mBuilder != null) {
                        mBuilder.dismiss();
                    }
                }
            });
        }else { // 允许删除账号
            dialogViewModel.setTitle(getString(R.string.warning));
            dialogViewModel.setMessage(getString(R.string.device_delete_account_tip5));
            dialogViewModel.setCancelable(true);
            dialogViewModel.setShowOkButton(true);
            dialogViewModel.setShowCloseButton(true);
            dialogViewModel.setConfirmText(getString(R.string.delete));
            dialogViewModel.setCancelText(getString(R.string.cancel_btn));
            dialogViewModel.setConfirmColor(R.color.theme_color);
            dialogViewModel.setCancelColor(R.color.theme_color);
            dialogViewModel.setOnConfirmListener(view -> {
                int viewId = view.getId();
                if (viewId == R.id.ok_btn) {
                    // The progress indicator stays up until one of the callbacks below calls
                    // dismissDialog.
                    progressDialogs();
                    if (mBuilder != null) {
                        mBuilder.dismiss();
                    }
                    // deleteAccount reports through onSuccess or onError. The activity finishes
                    // only on success, so a failure leaves the user on this page.
                    ZJViewerSdk.getInstance().getUserInstance().deleteAccount(new IResultCallback() {
                        @Override
                        public void onSuccess() {
                            ZJLog.d("login", "deleteAccount");
                            dismissDialog();
                            // Cleanup runs in this order before the login screen opens: caches,
                            // app state, config sync, push registration, stored preferences, then
                            // the shared MainViewModel.
                            CacheManager.getInstance().clearMemory();
                            CacheManager.getInstance().clearDisk();
                            AppStateManager.getInstance().reset();
                            ConfigSyncManager.getInstance(DeleteAccountActivity.this).stopSync();
                            PushHandler.getInstance().unregisterPush(DeleteAccountActivity.this);
                            SharedPrefsHelper.getInstance(DeleteAccountActivity.this).clear();
                            MainViewModel.Companion.getInstance().clear();
                            Intent goLogin = new Intent(DeleteAccountActivity.this, MainLoginActivity.class);
                            // NEW_TASK together with CLEAR_TASK clears the existing task before
                            // the login activity starts, so back cannot return to this account's
                            // screens.
                            goLogin.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            goLogin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(goLogin);
                            finish();
                        }

                        @Override
                        public void onError(int errorCode) {
                            // The error code is only logged; the user sees a generic failure
                            // toast.
                            Log.e("CancelAccount", "onFail==" + errorCode);
                            dismissDialog();
                            ToastUtils.showToast(getString(R.string.delete_account_faild));
                        }
                    });
                } else if (viewId == R.id.cancel_btn) {
                    if (mBuilder != null) {
                        mBuilder.dismiss();
                    }
                }
            });
        }
        // Both branches share the dialog builder below, which stores the dialog in mBuilder for
        // the listeners above.
        showPromtDialog(this,dialogViewModel);

    }

    /**
     * Replaces the base dialog. It binds root_dialog_layout to the DialogConfig, shows it in a
     * dialogNoBg-styled AlertDialog and sizes it to three quarters of the screen width.
     */
    @Override
    public AlertDialog showPromtDialog(Context context, DialogConfig dialogViewModel) {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        View v = LayoutInflater.from(context).inflate(R.layout.root_dialog_layout,null);
        mBuilder = new AlertDialog.Builder(this, R.style.dialogNoBg).create();
        RootDialogBinding rootDialogBinding = DataBindingUtil.bind(v);
        rootDialogBinding.setViewModel(dialogViewModel);
        // With cancelable false, back presses and outside taps cannot close the dialog; only the
        // bound buttons do, through mBuilder.dismiss.
        mBuilder.setCancelable(false);
        mBuilder.show();
        Window window = mBuilder.getWindow();
        // The custom view is set after show(), because AlertDialog installs its own content when
        // first shown and would overwrite a view set earlier.
        window.setContentView(v);
        WindowManager.LayoutParams params = window.getAttributes();
        // Integer math: a 1080 px wide screen gives 1080 * 3 / 4 = 810 px.
        params.width = width * 3 / 4;
        window.setAttributes(params);
        return mBuilder;
    }

}
