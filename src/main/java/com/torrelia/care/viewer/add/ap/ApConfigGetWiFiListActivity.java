/*
 * Lists the Wi-Fi networks that a device reports through the viewer SDK, lets the user pick one
 * and type its password, and then hands the device id, group id, SSID and password to
 * ApConfigWaitingActivity. onCreate reads the "deviceId" and "groupId" extras, builds the views
 * and starts the first scan. The refresh icon, swipe-to-refresh and the right title button all
 * start the scan again through getWiFiList. Its callback replaces mWiFiList, which WifiDataAdapter
 * reads directly, and switches the screen between the list and the empty layout. Tapping a row
 * opens a password dialog that is built once and reused, with mChosenSsid carrying the current
 * choice.
 */
package com.torrelia.care.viewer.add.ap;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.WiFiBean;
import com.evlevio.smarthome.viewer.callback.IGetWiFiListCallback;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.framwork.utiles.DialogHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import annotation.ActivityAnnotation;
import androidx.annotation.NonNull;

@ActivityAnnotation
public class ApConfigGetWiFiListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Backing data for WifiDataAdapter. onSuccess replaces the whole list rather than editing it,
     * so the adapter must be notified after each reassignment.
     */
    private List<WiFiBean> mWiFiList = new ArrayList<>();
    private ListView mWifiListview;
    private WifiDataAdapter mAdapter;
    private Dialog mAddCameraDlg;
    private Timer timer = new Timer();
    private TextView title_tv;
    private LinearLayout wifilist_none_layout;
    private String mDeviceId;
    private String mGroupId;
    private Handler handler = new Handler(Looper.getMainLooper());
    private SwipeRefreshLayout swipeRefreshLayout;
    private ImageView refresh_iv;
    private LinearLayout search_wifi_ll;
    private ImageView search_wifi_iv;
    private AnimationDrawable animation;
    private DialogHelper dialogUtil;
    /**
     * SSID of the last tapped row. The connect listener is created only once, with the first
     * dialog, and reads this field when tapped, so reopening the dialog for another network still
     * sends the new SSID.
     */
    private String mChosenSsid;

    private void initView()
    {
         title_tv = (TextView) findViewById(R.id.title_tv);
         wifilist_none_layout  = (LinearLayout) findViewById(R.id.wifilist_none_layout);
         search_wifi_ll  = (LinearLayout) findViewById(R.id.search_wifi_ll);
        refresh_iv = (ImageView)findViewById(R.id.refresh_iv) ;
        refresh_iv.setOnClickListener(this);
        search_wifi_iv = (ImageView) findViewById(R.id.search_wifi_iv) ;
        // The cast requires the search icon's background in the layout to be an AnimationDrawable.
        animation = (AnimationDrawable) search_wifi_iv.getBackground();


        mWifiListview = (ListView) findViewById(R.id.wifi_list_view);
        mWifiListview.setOnItemClickListener(this);
        mAdapter = new WifiDataAdapter();
        mWifiListview.setAdapter(mAdapter);
        // Stays hidden until a scan returns at least one network.
        mWifiListview.setVisibility(View.GONE);
        swipeRefreshLayout = (SwipeRefreshLayout)this.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getWiFiList();
            }
        });
        swipeRefreshLayout.setColorSchemeResources(R.color.red, R.color.blue, R.color.result_points);

        // The right title button becomes a refresh button but is hidden until a non-empty list
        // arrives.
        setRightImg(R.mipmap.wifi_list_refresh);
        setRightBtnVisible(false);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(v.getId()==R.id.refresh_iv)
        {
            getWiFiList();

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.ap_setting_wifi_list);
        setTitleContent(R.string.client_ap_setting_wifilist_title);
        mDeviceId = getIntent().getStringExtra("deviceId");
        mGroupId = getIntent().getStringExtra("groupId");
        initView();
        getWiFiList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }

    @Override
    public void appBackgroudFinish() {
        finish();
    }

    @Override
    public void rightClick(@NonNull View v) {
        // Disabled so repeated taps cannot start overlapping scans. Both callback paths enable it
        // again.
        setRightBtnEnable(false);
        getWiFiList();
    }

    public class WifiDataAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mWiFiList.size();
        }

        @Override
        public Object getItem(int position) {
            return mWiFiList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position is used as the id, because items have no stable key of their own.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            WifiViewHolder wifiViewHolder;
            // A recycled row already carries its holder in its tag, so the row is only inflated
            // and its views only looked up when there is nothing to reuse.
            if (convertView == null) {
                convertView = LayoutInflater.from(ApConfigGetWiFiListActivity.this).inflate(R.layout.wifi_list_item, null);
                wifiViewHolder = new WifiViewHolder();
                wifiViewHolder.nameText = (TextView) convertView.findViewById(R.id.wifi_name_txt);
                wifiViewHolder.signalImage = (ImageView) convertView.findViewById(R.id.wifi_img);
                wifiViewHolder.securityImage = (ImageView) convertView.findViewById(R.id.imageView3);
                convertView.setTag(wifiViewHolder);
            } else {
                wifiViewHolder = (WifiViewHolder) convertView.getTag();
            }

            WiFiBean wiFiBean = mWiFiList.get(position);
            String wifiSSID = wiFiBean.getWifiSSID();

            int signalStrength = wiFiBean.getSignalStrength();
            // Values outside 1 to 100 count as full strength. For example, -50 becomes 100 and
            // gets the strongest icon.
            if(signalStrength <= 0 || signalStrength > 100) {
                signalStrength = 100;
            }
            // Three buckets: 1–33 weakest, 34–67 middle, 68–100 strongest. For example, 50 falls
            // in the middle bucket and gets wifi_length2.
            if (signalStrength <= 33) {
                wifiViewHolder.signalImage.setImageResource(R.mipmap.wifi_length1);
            } else if (signalStrength > 33 && signalStrength <= 67) {
                wifiViewHolder.signalImage.setImageResource(R.mipmap.wifi_length2);
            } else {
                wifiViewHolder.signalImage.setImageResource(R.mipmap.wifi_length3);
            }

            // A security value of 0 hides the lock icon. Any other value shows it.
            if (wiFiBean.getSecurity() ==0) {
                wifiViewHolder.securityImage.setVisibility(View.GONE);
            } else {
                wifiViewHolder.securityImage.setVisibility(View.VISIBLE);
            }

            // SSIDs escaped as "\xNN" sequences are decoded from hex
            if (wifiSSID.startsWith("\\")) {
                // The regex removes every backslash-x pair and leaves only the hex digits. For
                // example, "\x41\x42" becomes "4142", which decodes to the bytes 0x41 and 0x42, so
                // "AB" is shown. Only the displayed name is decoded.
                wifiSSID = wifiSSID.replaceAll("\\\\x", "");
                wifiSSID = hexStringToString(wifiSSID);
                wifiViewHolder.nameText.setText(wifiSSID);
            } else {
                wifiViewHolder.nameText.setText(wifiSSID);
            }
            return convertView;
        }
    }

     public static class WifiViewHolder {
        public TextView nameText;
        public ImageView signalImage;
        public ImageView securityImage;
    }

    // Decodes a hex string into UTF-8 text
    public static String hexStringToString(String s) {
        // Null or empty input returns null, not an empty string.
        if (s == null || s.equals("")) {
            return null;
        }
        // Spaces are removed first so the digits pair up correctly.
        s = s.replace(" ", "");
        // Half the length, rounded down, so an odd trailing digit is ignored. For example, "414"
        // yields a single byte.
        byte[] baKeyword = new byte[s.length() / 2];
        // Input made only of spaces is empty at this point, so the string with its spaces removed
        // ("") is returned.
        if(!TextUtils.isEmpty(s)){
            for (int i = 0; i < baKeyword.length; i++) {
                try {
                    // Each two-digit pair is parsed in base 16 and cut to one byte. A pair that
                    // fails to parse leaves its byte at 0, and the loop goes on.
                    baKeyword[i] = (byte) (0xff & Integer.parseInt(
                            s.substring(i * 2, i * 2 + 2), 16));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                // If decoding throws, s keeps the space-stripped hex digits and those are
                // returned.
                s = new String(baKeyword, "utf-8");
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        return s ;
    }
    /**
     * Shows the progress dialog and hides the title, list and empty layout before the request.
     * Each callback path then dismisses the dialog, stops the swipe spinner and enables the right
     * button again.
     */
    private void getWiFiList() {
        progressDialogs();
        title_tv.setVisibility(View.GONE);
        mWifiListview.setVisibility(View.GONE);
        wifilist_none_layout.setVisibility(View.GONE);
        ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getWiFiList(new IGetWiFiListCallback() {
            @Override
            public void onError(int errorCode) {
                title_tv.setVisibility(View.GONE);
                setRightBtnVisible(false);
                mWifiListview.setVisibility(View.GONE);
                // A failure shows the empty layout and hides the search indicator, the same as an
                // empty result.
                wifilist_none_layout.setVisibility(View.VISIBLE);
                dismissDialog();
                swipeRefreshLayout.setRefreshing(false);
                setRightBtnEnable(true);
                wifilist_none_layout.setVisibility(View.VISIBLE);
                search_wifi_ll.setVisibility(View.GONE);
                title_tv.setVisibility(View.GONE);
                mWifiListview.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(List<WiFiBean> wiFiBeen) {
                ZJLog.d("getWiFiList",wiFiBeen.toString());
                // Reassigning the field is enough for the adapter, because it reads mWiFiList each
                // time it is called.
                mWiFiList = wiFiBeen;
                dismissDialog();
                search_wifi_ll.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                setRightBtnEnable(true);
                // A null or empty result shows the empty layout and keeps the refresh button
                // hidden.
                if (mWiFiList != null && mWiFiList.size() > 0)
                {
                    title_tv.setVisibility(View.VISIBLE);
                    setRightBtnVisible(true);
                    mWifiListview.setVisibility(View.VISIBLE);
                    wifilist_none_layout.setVisibility(View.GONE);
                    mWifiListview.setVisibility(View.VISIBLE);
                    mWifiListview.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();

                }else{
                    title_tv.setVisibility(View.GONE);
                    setRightBtnVisible(false);
                    mWifiListview.setVisibility(View.GONE);
                    wifilist_none_layout.setVisibility(View.VISIBLE);
                }
            }
        });
    }
    /**
     * Shows the search area and starts its frame animation. stopAnimation only stops the frames
     * and leaves the area visible.
     */
    private void startAnimation()
    {
        search_wifi_ll.setVisibility(View.VISIBLE);
        animation.start();

    }
    private void stopAnimation()
    {
        animation.stop();
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes mWiFiList in the same order the adapter uses. The raw SSID is
        // passed on, not the hex-decoded name shown in the row.
        WiFiBean wiFiBean = mWiFiList.get(position);
        String ssid = wiFiBean.getWifiSSID();
        showWifiSetDlg(ssid);

    }
    public void showWifiSetDlg(final String ssid) {
        mChosenSsid = ssid;
        // The dialog and its listeners are built only on the first call. Later calls re-show the
        // same dialog, so whatever was typed in the password field stays there.
        if(dialogUtil==null) {
            dialogUtil = DialogHelper.getCommonDialogFactory() ;
            View commonView = LayoutInflater.from(this)
                    .inflate(R.layout.wifi_choose_dialog, null);
            final EditText editText = (EditText) commonView
                    .findViewById(R.id.wifi_password);
            AppCompatTextView cancel_btn = (AppCompatTextView) commonView.findViewById(R.id.cancel_btn);
            AppCompatTextView link_btn = (AppCompatTextView) commonView.findViewById(R.id.link_btn);
            AppCompatTextView wifi_choose_desc_conntent=commonView.findViewById(R.id.device_ap_name);
            wifi_choose_desc_conntent.setText(R.string.wifi_set_controller_pswd_placeholer);
            dialogUtil.showCustomDialog(this, commonView);
            // Reads the password when tapped, starts the waiting screen with the four extras it
            // expects, and finishes this screen so Back does not return to it.
            link_btn.setOnClickListener(v->{
                String pwd = editText.getText().toString();
                Intent intent = new Intent(this, ApConfigWaitingActivity.class);
                intent.putExtra("deviceId", mDeviceId);
                intent.putExtra("groupId", mGroupId);
                intent.putExtra("ssid", mChosenSsid);
                intent.putExtra("wifi_pwd", pwd);
                startActivity(intent);
                finish();

            });
            cancel_btn.setOnClickListener(v->{


                // Cancel only dismisses the dialog. The dialog object is kept for the next row
                // tap.
                dialogUtil.dismiss();

            });
        }else
        {
            dialogUtil.show();
        }



    }
}
