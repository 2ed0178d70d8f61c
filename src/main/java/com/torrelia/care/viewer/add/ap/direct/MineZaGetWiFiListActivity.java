/*
 * Lists the Wi-Fi networks reported by ApAddDeviceManage so the user can pick one and type its
 * password, then hands the choice to ConnectionDeviceStatusActivity. onCreate reads the device
 * extras and starts a request; the callback filters and stores the list in wifiList, which
 * WifiDataAdapter reads directly for every row. Pull-to-refresh, the refresh-styled back button
 * and a tap on the empty layout all run getWiFiList again. Tapping a row opens a password dialog,
 * and confirming it starts the next screen with the SSID, password and original extras, then
 * finishes this one.
 */
package com.torrelia.care.viewer.add.ap.direct;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.bean.config.WiFiBean;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.addDevice.activity.ConnectionDeviceStatusActivity;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.framwork.addDevice.ApAddDeviceManage;
import com.torrelia.framwork.utiles.DialogHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import androidx.annotation.NonNull;

/**
 * Acts as its own item-click listener and, through the base class, as the click listener for the
 * refresh and empty-state views.
 */
public class MineZaGetWiFiListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private WifiDataAdapter mAdapter;
    private List<WiFiBean> wifiList = new ArrayList<>();
    private String mDeviceId;
    private String mGroupId;
    private Dialog mAddCameraDlg;
    private ImageView search_wifi_iv;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LinearLayout search_wifi_ll;
    private LinearLayout wifilist_none_layout;
    private TextView title_tv;
    private ImageView refresh_iv;
    private ListView mWifiListview;
    private AnimationDrawable animation;
    /**
     * Always true here; sent to the next screen as the "ap_direct_connection" extra.
     */
    private boolean ap_direct_connection = true;
    private String deviceType = "";
    private String mAddDeviceType = "";
    /**
     * Holds the back button after it is tapped so the list callback can enable it again; stays
     * null until then.
     */
    private View opt_layout;
    /**
     * Retries still allowed when the device reports an empty list; reset to 3 whenever a request
     * ends, so each refresh gets a fresh budget.
     */
    private int requestCount = 3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.ap_setting_wifi_list);
        setTitleContent(R.string.config_setting_wifi);
        setRightText(R.string.cancel_btn);
        // The back button shows a refresh icon and backImgClick re-runs the scan. It stays hidden
        // until the first list arrives.
        setBackBtnImg(R.mipmap.store_refresh);
        setBackMargin();
        setBackBtnVisible(false);
        mDeviceId = getIntent().getStringExtra("deviceId");
        mGroupId = getIntent().getStringExtra("groupId");
        deviceType = getIntent().getStringExtra("device_type");
        mAddDeviceType = getIntent().getStringExtra("add_device_type");
        initView();
        // initView must run first, because the callback touches the views and adapter it creates.
        getWiFiList();
    }

    private void getWiFiList() {
        startAnimation();
        requestWifiList();
    }

    /**
     * Each empty result while requestCount is above zero asks again and lowers the count. From 3
     * that allows three retries before the empty-state layout is shown.
     */
    private void requestWifiList() {
        ApAddDeviceManage.Companion.getInstance().requestWiFiList(new ApAddDeviceManage.WiFiListCallback() {
            @Override
            public void onGetWiFiList(@NonNull List<? extends WiFiBean> wifiBeans) {
                // A reply of any kind makes the refresh button usable again and re-enables it if
                // an earlier tap disabled it.
                setBackBtnVisible(true);
                if (opt_layout != null) {
                    opt_layout.setEnabled(true);
                }
                // Rows with no SSID are removed in place from the list the callback received, so
                // that list must support removal.
                Iterator<? extends WiFiBean> iterator = wifiBeans.iterator();
                while (iterator.hasNext()) {
                    if (TextUtils.isEmpty(iterator.next().getWifiSSID())) {
                        iterator.remove();
                    }
                }

                // The filtered list becomes the adapter's backing data. Nothing is copied, so the
                // adapter shows exactly these entries.
                wifiList = (List<WiFiBean>) wifiBeans;
                if (wifiList.size() > 0) {
                    stopAnimation();
                    requestCount = 3;
                    search_wifi_ll.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                    if (wifiList != null && wifiList.size() > 0) {
                        title_tv.setVisibility(View.VISIBLE);
                        mWifiListview.setVisibility(View.VISIBLE);
                        wifilist_none_layout.setVisibility(View.GONE);
                        mWifiListview.setVisibility(View.VISIBLE);
                        mWifiListview.setAdapter(mAdapter);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        title_tv.setVisibility(View.GONE);
                        mWifiListview.setVisibility(View.GONE);
                        wifilist_none_layout.setVisibility(View.VISIBLE);
                    }

                } else {
                    if (requestCount > 0) {
                        requestWifiList();
                        requestCount--;
                    } else {
                        stopAnimation();
                        requestCount = 3;
                        swipeRefreshLayout.setRefreshing(false);
                        wifilist_none_layout.setVisibility(View.VISIBLE);
                        search_wifi_ll.setVisibility(View.GONE);
                        title_tv.setVisibility(View.GONE);
                        mWifiListview.setVisibility(View.GONE);
                    }

                }
            }
        });
    }

    /**
     * Turns a hex string into UTF-8 text, two characters per byte. For example "4142" gives bytes
     * 0x41 and 0x42, which decode to "AB". A null or empty input returns null.
     */
    public static String hexStringToString(String s) {
        if (s == null || s.equals("")) {
            return null;
        } else {
            // Spaces are removed before pairing, so "41 42" decodes the same as "4142".
            s = s.replace(" ", "");
            String newString = s;
            if (!TextUtils.isEmpty(s)) {
                // Integer division drops a trailing odd character, so "414" yields a single byte.
                byte[] baKeyword = new byte[s.length() / 2];

                for (int i = 0; i < baKeyword.length; ++i) {

                    try {
                        // A pair that fails to parse leaves that byte at 0 and the loop carries
                        // on. Masking with 255 keeps the low eight bits of the parsed value.
                        baKeyword[i] = (byte) (255 & Integer.parseInt(s.substring(i * 2, i * 2 + 2), 16));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                try {
                    // If decoding throws, the space-stripped hex text is returned unchanged.
                    newString = new String(baKeyword, "utf-8");
                    new String();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return newString;
            } else {
                // Reached when the input held only spaces, in which case the now empty string is
                // returned.
                return s;
            }
        }
    }

    private void initView() {
        title_tv = findViewById(R.id.title_tv);
        wifilist_none_layout = findViewById(R.id.wifilist_none_layout);
        wifilist_none_layout.setOnClickListener(this);
        search_wifi_ll = findViewById(R.id.search_wifi_ll);
        refresh_iv = findViewById(R.id.refresh_iv);
        refresh_iv.setOnClickListener(this);
        search_wifi_iv = findViewById(R.id.search_wifi_iv);

        // The search icon's background must be an AnimationDrawable or this cast throws.
        animation = (AnimationDrawable) search_wifi_iv.getBackground();
        mWifiListview = (ListView) findViewById(R.id.wifi_list_view);
        mWifiListview.setOnItemClickListener(this);
        mAdapter = new WifiDataAdapter();
        mWifiListview.setAdapter(mAdapter);
        // Kept hidden until a non-empty list arrives.
        mWifiListview.setVisibility(View.GONE);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                getWiFiList();
            }
        });
        swipeRefreshLayout.setColorSchemeResources(R.color.red, R.color.blue, R.color.result_points);
        // hide the option view if the layout has one
        if (findViewById(R.id.option_tv) != null) {
            findViewById(R.id.option_tv).setVisibility(View.GONE);
        }

    }

    /**
     * Shows deviceName as the network label. Cancel only closes the dialog, while the link button
     * closes it and forwards the typed password, which may be empty.
     */
    public void showWifiSetDlg(final String deviceName) {
        if (this.mAddCameraDlg != null && this.mAddCameraDlg.isShowing()) {
            this.mAddCameraDlg.dismiss();
            this.mAddCameraDlg = null;
        }

        View inflate = LayoutInflater.from(this).inflate(R.layout.wifi_choose_dialog, null);
        // DialogHelper owns the shown dialog. The buttons close it through helper rather than
        // mAddCameraDlg.
        DialogHelper helper = DialogHelper.getInstance().showView(this, inflate);

        final EditText passwordEdit = (EditText) inflate.findViewById(R.id.wifi_password);
        AppCompatTextView cancel_btn = (AppCompatTextView) inflate.findViewById(R.id.cancel_btn);
        AppCompatTextView link_btn = (AppCompatTextView) inflate.findViewById(R.id.link_btn);

        AppCompatTextView device_ap_name = (AppCompatTextView) inflate.findViewById(R.id.device_ap_name);
        device_ap_name.setText(deviceName);
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                helper.dismiss();
            }
        });

        link_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                helper.dismiss();
                String wifiPwd = passwordEdit.getText().toString();
                setWifiAndNotifyDeviceToGrp(deviceName, wifiPwd);
            }
        });
    }

    private void setWifiAndNotifyDeviceToGrp(String deviceName, String wifiPwd) {
        // The password is masked in the log, while the device, group and SSID are logged as they
        // are.
        ZJLog.i(TAG, "setWifiAndNotifyDeviceToGrp , mDeviceId:" + mDeviceId + ",mGroupId:" + mGroupId + "ssid:" + deviceName + ",password:******");
        Intent setWiFiAndNotifyDevice = new Intent(this, ConnectionDeviceStatusActivity.class);
        setWiFiAndNotifyDevice.putExtra("deviceId", mDeviceId);
        setWiFiAndNotifyDevice.putExtra("groupId", mGroupId);
        new StringBuilder().append("MineZaGetWiFiListActivityPutExtra").append(mGroupId);
        setWiFiAndNotifyDevice.putExtra("ssid", deviceName);
        setWiFiAndNotifyDevice.putExtra("wifi_pwd", wifiPwd);
        setWiFiAndNotifyDevice.putExtra("ap_direct_connection", ap_direct_connection);
        setWiFiAndNotifyDevice.putExtra("device_type", deviceType);
        setWiFiAndNotifyDevice.putExtra("add_device_type", mAddDeviceType);
        startActivity(setWiFiAndNotifyDevice);
        // Finishing removes this screen from the back stack, so going back from the status screen
        // does not return to the list.
        finish();
    }

    private void startAnimation() {
        progressDialogs();
    }

    private void stopAnimation() {
        dismissDialog();
    }

    private void userCancel() {
        finish();
    }

    @Override
    public void backImgClick() {
        getWiFiList();
    }

    @Override
    public void rightClick(View v) {
        userCancel();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling and finishes the activity explicitly.
        userCancel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back_btn:
                // The tapped button is disabled until the next list arrives, so repeated taps
                // cannot start overlapping scans.
                opt_layout = v;
                v.setEnabled(false);
                getWiFiList();
                break;
            case R.id.wifilist_none_layout:
                getWiFiList();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes the same wifiList the adapter draws from. The raw SSID is passed on,
        // not the hex-decoded text shown in the row.
        WiFiBean wifiInfo = wifiList.get(position);
        showWifiSetDlg(wifiInfo.getWifiSSID());
    }

    /**
     * Reads the activity's wifiList field on each call, so replacing that field and calling
     * notifyDataSetChanged is enough to refresh the rows.
     */
    public class WifiDataAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return MineZaGetWiFiListActivity.this.wifiList.size();
        }

        @Override
        public Object getItem(int position) {
            return MineZaGetWiFiListActivity.this.wifiList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                // New rows are inflated only when no recycled view is offered. The holder caches
                // their child views in the tag.
                convertView = LayoutInflater.from(MineZaGetWiFiListActivity.this).inflate(R.layout.wifi_list_item, null);
                holder = new ViewHolder();
                holder.nameText = (TextView) convertView.findViewById(R.id.wifi_name_txt);
                holder.signalImage = (ImageView) convertView.findViewById(R.id.wifi_img);
                holder.securityImage = (ImageView) convertView.findViewById(R.id.imageView3);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            WiFiBean wifiInfo = wifiList.get(position);
            String curSSID = wifiInfo.getWifiSSID();
            int signalStrength = wifiInfo.getSignalStrength();
            // Values outside 1 to 100 count as full strength. For example -10 becomes 100 and
            // shows three bars.
            if (signalStrength <= 0 || signalStrength > 100) {
                signalStrength = 100;
            }
            // Thresholds split the range into thirds: 20 gives one bar, 50 gives two and 80 gives
            // three.
            if (signalStrength <= 33) {
                holder.signalImage.setImageResource(R.mipmap.wifi_length1);
            } else if (signalStrength > 33 && signalStrength <= 67) {
                holder.signalImage.setImageResource(R.mipmap.wifi_length2);
            } else {
                holder.signalImage.setImageResource(R.mipmap.wifi_length3);
            }
            // A security value of 0 hides the lock icon, and any other value shows it.
            if (wifiInfo.getSecurity() == 0) {
                holder.securityImage.setVisibility(View.GONE);
            } else {
                holder.securityImage.setVisibility(View.VISIBLE);
            }
            // SSIDs reported as "\xNN..." escapes are decoded from hex
            if (curSSID.startsWith("\\")) {
                // The regex removes every literal backslash-x pair. For example "\x41\x42" becomes
                // "4142", which decodes to "AB".
                String replace = curSSID.replaceAll("\\\\x", "");
                String ssid = MineZaGetWiFiListActivity
                        .hexStringToString(replace);
                holder.nameText.setText(ssid);
            } else {
                holder.nameText.setText(curSSID);
            }
            return convertView;
        }

    }

    /**
     * Caches the three child views of a row so recycled rows skip findViewById.
     */
    public static class ViewHolder {
        public TextView nameText;
        public ImageView signalImage;
        public ImageView securityImage;
    }
}
