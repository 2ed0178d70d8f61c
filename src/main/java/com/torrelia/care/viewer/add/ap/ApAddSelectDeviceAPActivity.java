/*
 * Shows the access points the caller scanned, marks the one chosen earlier, and returns the row
 * the user taps. initView copies the "wifi_scan_results" extra into scanResultList. The inner
 * adapter reads that list directly for its count, items and rows. The adapter's selectedPosition
 * decides which row's toggle is checked. A tap puts the matching ScanResult into the "selected_ap"
 * extra and finishes with RESULT_OK.
 */
package com.torrelia.care.viewer.add.ap;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.framwork.utiles.ScreenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ApAddSelectDeviceAPActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private TextView title_tv;
    /**
     * Shared with DeviceApAdapter, which reads it directly. It starts as an empty list, so
     * getCount returns 0 when the caller sends no scan results.
     */
    private List<ScanResult> scanResultList = new ArrayList<>();
    private DeviceApAdapter deviceApAdapter;

    @SuppressLint("StringFormatMatches")
    private void initView() {
        title_tv = findViewById(R.id.title_tv);
        ListView listView = (ListView) findViewById(R.id.wifi_list_view);

        // When the list extra is absent, scanResultList stays empty and the title below shows a
        // count of 0.
        ArrayList<ScanResult> scanResults = getIntent().getParcelableArrayListExtra("wifi_scan_results");
        ScanResult result = getIntent().getParcelableExtra("selected_ap");
        if (scanResults != null) {
            scanResultList.clear();
            scanResultList.addAll(scanResults);
        }
        // The title gets the list size, for example 3 for three scan results. Locale.US keeps the
        // digits in a fixed format whatever the device locale is.
        title_tv.setText(String.format(Locale.US, getString(R.string.cameras_found_label), scanResultList.size()));

        deviceApAdapter = new DeviceApAdapter();
        listView.setAdapter(deviceApAdapter);
        listView.setOnItemClickListener(this);
        // Preselects the row whose SSID matches the earlier choice. The loop does not stop at the
        // first match, so with SSIDs [A, B, A] and A selected, selectedPosition ends at 2.
        if (scanResultList != null && scanResultList.size() > 0 && result != null) {
            for (int i = 0; i < scanResultList.size(); i++) {
                if (scanResultList.get(i).SSID.equals(result.SSID)) {
                    deviceApAdapter.setSelected(i);
                }
            }

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.select_device_ap);
        setTitleContent(R.string.client_ap_setting_default_password_title);
        ScreenUtils.setFullScreen(this, true);
        initView();

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent();
        // With an empty list a tap does nothing and the screen stays open.
        if (scanResultList != null && scanResultList.size() > 0) {
            // Checks the toggle of the tapped row before the result is sent back.
            deviceApAdapter.setSelected(position);
            ScanResult result = scanResultList.get(position);
            intent.putExtra("selected_ap", result);
            // The caller reads the chosen ScanResult back from the "selected_ap" extra.
            setResult(RESULT_OK, intent);
            finish();
        }


    }

    public class DeviceApAdapter extends BaseAdapter {
        /**
         * -1 means no row is checked, because positions start at 0.
         */
        public int selectedPosition = -1;

        public void setSelected(int position) {
            this.selectedPosition = position;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return scanResultList.size();
        }

        @Override
        public Object getItem(int position) {
            return scanResultList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A recycled row reuses the ViewHolder stored in its tag, so findViewById runs only
            // when a row is first inflated.
            if (convertView == null) {
                convertView = LayoutInflater.from(ApAddSelectDeviceAPActivity.this).inflate(R.layout.device_ap_item, null);
                viewHolder = new ViewHolder();
                viewHolder.ssidTv = (TextView) convertView.findViewById(R.id.ap_ssid_tv);
                viewHolder.toggleButton = (ToggleButton) convertView.findViewById(R.id.ap_ssid_toggle);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            if (scanResultList.size() > 0) {
                ScanResult result = scanResultList.get(position);
                viewHolder.ssidTv.setText(result.SSID);
                // Both branches set the toggle, because a recycled row may still carry the checked
                // state of the position it showed before.
                if (selectedPosition == position) {
                    viewHolder.toggleButton.setChecked(true);
                } else {
                    viewHolder.toggleButton.setChecked(false);
                }
            }
            return convertView;
        }
    }

    public class ViewHolder {
        public TextView ssidTv;
        public ToggleButton toggleButton;
    }
}
