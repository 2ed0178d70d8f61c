/*
 * Lets the user pick one camera from the device list held by DeviceManager and hands the choice
 * back to the caller as a "deviceId" result extra. onCreate reads any preselected id from the
 * launching intent and marks its row through the inner adapter. Tapping a row, tapping the option
 * row or going back all end in onActivityBack, which sets RESULT_OK and finishes. The activity and
 * adapter share deviceList and deviceId, and each row shows online state from DeviceManager, a
 * name from ZJViewerSdk and a stored screenshot loaded with Glide.
 */
package com.torrelia.care.viewer.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.Device;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.care.viewer.utils.RoundedCornersTransform;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.utiles.ScreenUtils;

import app.appcheck.FileUtils;

import java.util.ArrayList;
import java.util.List;

public class PairDeviceActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private List<Device> deviceList = new ArrayList<>();
    private DeviceListAdapter deviceListAdapter;
    /**
     * Id handed back to the caller; null when the intent carried none and nothing was picked,
     * empty after the option row is tapped.
     */
    private String deviceId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.pair_device_layout);
        setTitleContent(R.string.pair_with_camera_label);

        ListView deviceListView = (ListView) findViewById(R.id.device_listView);
        // The adapter is attached before deviceList is replaced; it reads the outer field on each
        // call, and the ListView first asks it for rows at layout, after onCreate returns.
        deviceListView.setAdapter(deviceListAdapter = new DeviceListAdapter());
        deviceListView.setOnItemClickListener(this);
        deviceId = getIntent().getStringExtra("deviceId");
        deviceList = DeviceManager.getInstance().getDeviceList();

        // Marks the row whose id matches the preselected one; with several matches the last wins,
        // and that second call already counts as a changed selection, which stops screenshot
        // loading.
        if(!TextUtils.isEmpty(deviceId)){
            for(int i=0; i<deviceList.size(); i++) {
                if(deviceList.get(i).getDeviceId().equals(deviceId)){
                    deviceListAdapter.selectPosition(i);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.back_btn:
            case R.id.back_layout:
                onActivityBack();
                break;
            case R.id.option_layout:
                // An empty id tells the caller that no camera is chosen.
                deviceId = "";
                onActivityBack();
                deviceListAdapter.selectPosition(-1);
                break;
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Ignores taps while the list is empty; otherwise the tapped id replaces any preselection
        // and is returned at once.
        if(deviceList != null && deviceList.size() > 0) {
            deviceListAdapter.selectPosition(position);
            deviceId = deviceList.get(position).getDeviceId();

            onActivityBack();
        }
    }

    @Override
    public void onBackPressed(){
        onActivityBack();
    }

    /**
     * Shared exit for the back, row and option actions here, so the caller gets RESULT_OK with the
     * current deviceId even when it did not change.
     */
    private void onActivityBack(){
        Intent i = new Intent();
        i.putExtra("deviceId", deviceId);
        setResult(RESULT_OK, i);
        finish();
    }

    public class DeviceListAdapter extends BaseAdapter {
        /**
         * Row index drawn with the select icon; -1 marks no row.
         */
        public int selectedPosition = -1;
        /**
         * The first selectPosition call, from onCreate or from the first tap when nothing was
         * preselected, leaves screenshot loading on; any later call sets selectionChanged, which
         * is never reset.
         */
        public boolean firstSelection = true;
        public boolean selectionChanged;

        // The first selection only restores the initial state; later ones stop screenshot loading in getView.
        public void selectPosition(int selectedPosition){
            this.selectedPosition = selectedPosition;
            if(firstSelection) {
                firstSelection = false;
            }else{
                selectionChanged = true;
            }

            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Rows are recycled: a view is inflated only when convertView is null, and its child
            // views are cached in a ViewHolder tag for reuse.
            if (convertView == null) {
                convertView = LayoutInflater.from(PairDeviceActivity.this).inflate(R.layout.pair_device_item, null, false);
                viewHolder = new ViewHolder();
                viewHolder.screenshotView = convertView.findViewById(R.id.device_screenshot_iv);
                viewHolder.selectIconView = convertView.findViewById(R.id.select_iv);
                viewHolder.nameView = convertView.findViewById(R.id.device_name_tv);
                viewHolder.stateView = convertView.findViewById(R.id.device_state_tv);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            final Device device = deviceList.get(position);
            boolean isOnline = DeviceManager.getInstance().isOnline(device.getDeviceId());
            if (isOnline) {
                viewHolder.stateView.setText(R.string.online_label);
                viewHolder.stateView.setTextColor(getResources().getColor(R.color.theme_color));
            } else {
                viewHolder.stateView.setText(R.string.offline_label);
                viewHolder.stateView.setTextColor(getResources().getColor(R.color.device_status_offline_color));
            }

            // The name comes from a device instance the SDK builds for this id; an empty name
            // falls back to the default label.
            final String deviceName = ZJViewerSdk.getInstance().newDeviceInstance(device.getDeviceId()).getDeviceInfo().getDeviceName();
            viewHolder.nameView.setText(TextUtils.isEmpty(deviceName) ? getString(R.string.default_new_device_name) : deviceName);
            viewHolder.selectIconView.setImageResource(selectedPosition == position ? R.mipmap.select : R.drawable.unselect);

            // Screenshots load only until the selection has changed, so rebinding after a tap does
            // not reload images; a recycled view then keeps the image it last held.
            if(!selectionChanged) {
                // Glide rejects requests tied to a destroyed activity, so binding stops here after
                // the text and icon are set.
                if(isDestroyed()){
                    return convertView;
                }
                // Each device's screenshot is looked up as deviceId plus ".jpg" in the app image
                // folder.
                String file = FileUtils.getFile("Care/app_files/image").getAbsolutePath()+"/"+device.getDeviceId()+".jpg";
                RoundedCornersTransform transform = new RoundedCornersTransform(PairDeviceActivity.this, ScreenUtils.dp2px(PairDeviceActivity.this, 10.0F));
                transform.setCorners(false, true, false, true);
                // Disk caching is off so the file is read each time rather than an older cached
                // copy; the corner radius is 10 dp converted to pixels, and the demo thumbnail
                // shows while loading.
                RequestOptions options = new RequestOptions().placeholder(R.mipmap.demo_video_thumbnail).centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.NONE).transform(transform);
                Glide.with(PairDeviceActivity.this).load(file).apply(options).into(viewHolder.screenshotView);
            }

            return convertView;
        }

        @Override
        public int getCount() {
            return deviceList.size();
        }

        @Override
        public Object getItem(int position) {
            return deviceList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Position doubles as the id, so ids stay stable only while the list order does.
            return position;
        }

    }

    /**
     * Holds a row's child views so recycled rows skip repeated findViewById calls.
     */
    public class ViewHolder {
        public ImageView screenshotView, selectIconView;
        public TextView nameView, stateView;
    }
}
