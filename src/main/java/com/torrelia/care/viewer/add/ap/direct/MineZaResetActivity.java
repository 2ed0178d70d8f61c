/*
 * Shows the reset instructions for access-point setup and moves to MineZaConnectActivity once the
 * user ticks the confirmation box and taps next. The next button first checks a Wi-Fi permission,
 * NEARBY_WIFI_DEVICES from Android 13 and ACCESS_FINE_LOCATION before, and goes through an
 * explaining dialog when it is missing. With no current group in DeviceManager, a group is created
 * through the viewer SDK and stored there before continuing; otherwise the stored group id is
 * reused. Page start and end are reported to ActivityStateManager from onResume and onPause.
 */
package com.torrelia.care.viewer.add.ap.direct;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.callback.ICreateGroupCallback;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.framwork.manager.ActivityStateManager;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.utiles.DialogHelper;
import com.torrelia.framwork.utiles.WifiInfoHelper;

import dialog.DialogCallback;

public class MineZaResetActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    private Button next_btn;
    private CheckBox checkbox;
    private TextView textView2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.ap_setting_main);
        setTitleContent(R.string.ap_direct_title);
        checkbox = (CheckBox) findViewById(R.id.checkbox);
        next_btn = (Button) findViewById(R.id.next_btn);
        textView2 = (TextView) findViewById(R.id.textView2);
        next_btn.setOnClickListener(this);
        checkbox.setOnCheckedChangeListener(this);
        textView2.setText(Html.fromHtml(getResources().getString(R.string.ap_setting_wifi_tips2)));

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The checkbox is the only gate on next: checked enables it with the normal background,
        // unchecked disables it with the gray one.
        next_btn.setEnabled(isChecked);
        next_btn.setBackgroundResource(isChecked ? R.drawable.care_btn_selector : R.drawable.care_btn_gray_selector);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.next_btn:
                // Android 13 (TIRAMISU) and later check NEARBY_WIFI_DEVICES; earlier releases
                // check ACCESS_FINE_LOCATION.
                String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.NEARBY_WIFI_DEVICES : Manifest.permission.ACCESS_FINE_LOCATION;
                if (androidx.core.content.ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    // Without the permission a dialog explains it. Granting it through the dialog
                    // continues into startMineZaConnectActivity.
                    addDevice2Faild(permission);
                } else {
                    startMineZaConnectActivity();
                }
                break;
            // Both back controls just close the page.
            case R.id.back_btn:
            case R.id.back_layout:
                finish();
                break;
            default:
                break;
        }
    }

    private void startMineZaConnectActivity() {
        // An empty or null group id means a group must be created first.
        if (TextUtils.isEmpty(DeviceManager.currentGroupId)) {
            String currentSsid = new WifiInfoHelper().load(this).getSsid();
            // The code refuses to create a group while on a device hotspot: an SSID such as
            // "CAM-AP" shows the connect-to-Wi-Fi toast and stops.
            if (currentSsid.contains("-AP")) {
                showToast(R.string.ap_activator_make_sure_connect_wifi_tips);
                return;
            }
            progressDialogs();
            // Creates a group with an empty name and null data; the progress dialog closes in both
            // callbacks.
            ZJViewerSdk.getInstance().getGroupManagerInstance().createGroup("", null, new ICreateGroupCallback() {
                @Override
                public void onSuccess(String groupId, String groupToken) {
                    dismissDialog();
                    // Stored globally so a later tap takes the else branch and reuses it.
                    DeviceManager.currentGroupId = groupId;
                    WifiInfoHelper apSetupinfo = new WifiInfoHelper();
                    // The SSID the phone is on when the group is created is forwarded as
                    // before_ssid.
                    String beforeSsid = apSetupinfo.load(MineZaResetActivity.this).getSsid();

                    Intent intent = new Intent(MineZaResetActivity.this, MineZaConnectActivity.class);
                    intent.putExtra("groupId", groupId);
                    intent.putExtra("before_ssid", beforeSsid);
                    startActivity(intent);
                }

                @Override
                public void onError(int errorCode) {
                    dismissDialog();
                    // A failed group creation shows the same Wi-Fi tip as the "-AP" case.
                    showToast(R.string.ap_activator_make_sure_connect_wifi_tips);
                }
            });
        } else {
            // A reused group passes only groupId, without before_ssid.
            Intent intent = new Intent(this, MineZaConnectActivity.class);
            intent.putExtra("groupId", DeviceManager.currentGroupId);
            startActivity(intent);
        }
    }

    private void addDevice2Faild(String permission) {
        DialogHelper dialogHelper = DialogHelper.getInstance();
        dialogHelper.showDialog(this, new DialogCallback() {
            @Override
            public void onConfirm() {
                // The callback runs startMineZaConnectActivity after the request; the dialog is
                // dismissed right after the request is made.
                requestPermission(permission, String.format(getString(R.string.fine_location_propmt), getString(R.string.app_name_pro)), () -> {
                    startMineZaConnectActivity();
                });
                dialogHelper.dismiss();
            }

            @Override
            public void onCancel() {
            }
        }).setTitle(getString(R.string.alert_title))
                .setContent(String.format(getString(R.string.fine_location_propmt), getString(R.string.app_name_pro)))
                .setConfirmText(getString(R.string.ok_btn))
                .setConfirmColor(R.color.theme_color)
                .setCancelable(false)
                .setTitleColor(R.color.color_030303)
                .setContentColor(R.color.color_333333);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the page, and the base handler still runs afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume under the same page name.
        ActivityStateManager.onPageEnd("AP添加");
        ActivityStateManager.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        ActivityStateManager.onPageStart("AP添加");
        ActivityStateManager.onResume(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
