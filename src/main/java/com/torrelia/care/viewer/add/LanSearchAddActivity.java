/*
 * Finds devices on the local network and binds a chosen one to the user's account. onCreate
 * registers the activity as the SDK's LAN-search listener, starts a search and schedules runnable
 * for 3.5 seconds later. Meanwhile onLanSearchResult fills lanSearchDeviceList, which the adapter,
 * the runnable and the add flow all share. When runnable fires, it dismisses the progress dialog
 * and shows either the device list or the no-device view. Tapping a row's add button cancels the
 * pending runnable and calls addDevice(), which creates a group first if none is cached, adds the
 * device to it and opens the naming screen on success.
 */
package com.torrelia.care.viewer.add;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.evlevio.smarthome.viewer.api.IZJViewerUser;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.callback.ICreateGroupCallback;
import com.evlevio.smarthome.viewer.callback.ILanSearchListener;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum;
import com.evlevio.smarthome.viewer.constant.OSTypeEnum;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torrelia.care.modelBean.LanSearchDevice;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.manager.ActivityStateManager;
import com.torrelia.framwork.push.BasicNotificationManager;
import com.torrelia.framwork.utiles.SharedPrefsHelper;
import com.torrelia.framwork.utiles.NetworkUtils;
import com.torrelia.framwork.utiles.BottomDialog2;
import com.torrelia.framwork.utiles.ScreenUtils;
import com.torrelia.hubiotmodule.camera_device.setting.name.DeviceAdditionNamingActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import group.CacheManager;
import dialog.DialogCallback;

public class LanSearchAddActivity extends BaseActivity implements ILanSearchListener {

	private IZJViewerUser hmViewerUser;
	private Button search_device_btn;
	private Group listview_group;
	private Group add_tips_view;
	private Group searchAddDeviceGroup;
	private ListView device_listView;
	/**
	 * Holds the search results that the adapter renders; initView may replace it with a list
	 * parsed from the intent, and the adapter picks up the new list because it reads this field on
	 * each call.
	 */
	private List<LanSearchDevice> lanSearchDeviceList = new ArrayList<LanSearchDevice>(0);
	private LanSearchDeviceAdapter lanSearchDeviceAdapter;
	/**
	 * Guards addDevice(): it is set to true before the asynchronous add starts and reset to false
	 * only by a row's add button.
	 */
	private boolean isAdd;
	/**
	 * Id of the device being added, read by both addDevice overloads and used in the success
	 * callback.
	 */
	private String mDeviceId;
	private TextView device_count_tv;
	/**
	 * Value of the "device_type" intent extra; "nvr_device" limits results to NVR devices, and any
	 * non-empty value is stored for an added NVR.
	 */
	private String deviceType;
	/**
	 * Static handler bound to the main looper, so runnable always touches views on the UI thread.
	 */
	private static Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * The list row whose add button was tapped, kept so the success callback can check whether it
	 * was an NVR.
	 */
	private LanSearchDevice lanSearchDevice;
	private TextView lansearchDeviceTips;
	private TextView noCameraFound;
	private ImageView imageView1;

	/**
	 * Runs once the search window ends, after the 3500 ms delay from onCreate or from the search
	 * button, and renders the collected results in one pass, because result callbacks don't
	 * refresh the adapter themselves.
	 */
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			dismissDialog();
			search_device_btn.setText(getString(R.string.lansearch_no_device_retry_btn));
			// With results, the title is the list title string formatted with the count, e.g. 2
			// found devices gives the template filled with 2; with none, setUIStatus(…, true, …)
			// hides the add tips and shows the no-camera view.
			if (lanSearchDeviceList.size() > 0) {
				add_tips_view.setVisibility(View.GONE);
				listview_group.setVisibility(View.VISIBLE);
				searchAddDeviceGroup.setVisibility(View.GONE);
				String strTitle = String.format(Locale.US, getResources().getString(R.string.lansearch_device_list_title),
						lanSearchDeviceList.size());
				device_count_tv.setText(strTitle);
				lanSearchDeviceAdapter.notifyDataSetChanged();
			} else {
				listview_group.setVisibility(View.GONE);
				searchAddDeviceGroup.setVisibility(View.VISIBLE);
				setUIStatus(R.string.lansearch_no_device_tips, true,R.mipmap.lansearch_none);
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Turns off the full-screen alert flag in BasicNotificationManager while this screen is
		// used.
		BasicNotificationManager.fullScreenAlert = false;
		setContentView(false, R.layout.lansearch_add_device);
		setTitleContent(R.string.device_add_title);
		ScreenUtils.setStatusBarLightMode(this, true);
		deviceType = getIntent().getStringExtra("device_type");
		hmViewerUser = ZJViewerSdk.getInstance().getUserInstance();
		// 注册局域网搜索回调监听器
		ZJViewerSdk.getInstance().registerLanSearchListener(this);
		// 开始局域网搜索
		hmViewerUser.startLanSearch();
		// The delay is posted before initView runs, but it fires later on the main thread, by
		// which time the views exist.
		handler.postDelayed(runnable, 3500L);
		initView();
		initData();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// 取消局域网搜索回调监听器
		ZJViewerSdk.getInstance().unregisterLanSearchListener(this);
		// Removing the pending runnable stops it from touching views after the activity is
		// destroyed, since the static handler outlives the activity.
		handler.removeCallbacks(runnable);
	}

	private void initView() {
		add_tips_view = findViewById(R.id.add_tips_view);
		listview_group = findViewById(R.id.listview_group);
		searchAddDeviceGroup =   findViewById(R.id.search_add_device_group);
		add_tips_view.setVisibility(View.VISIBLE);
		listview_group.setVisibility(View.GONE);
		device_listView = (ListView) findViewById(R.id.device_listView);
		lanSearchDeviceAdapter = new LanSearchDeviceAdapter();
		device_listView.setAdapter(lanSearchDeviceAdapter);
		search_device_btn = (Button) findViewById(R.id.search_device_btn);
		search_device_btn.setOnClickListener(this);
		device_count_tv =(TextView) findViewById(R.id.device_count_tv);
		lansearchDeviceTips = findViewById(R.id.lansearch_device_tips);
		noCameraFound = findViewById(R.id.no_camera_found);
		imageView1 = findViewById(R.id.imageView1);
		String deviceList = getIntent().getStringExtra("intent_object_list");
		// When the caller passes results as JSON, the list is shown at once; the search started in
		// onCreate still runs, and runnable refreshes the list with any new devices when it fires.
		if (!TextUtils.isEmpty(deviceList)) {
			Type listType = new TypeToken<ArrayList<LanSearchDevice>>() {
			}.getType();
			lanSearchDeviceList = new Gson().fromJson(deviceList, listType);
			search_device_btn.setText(getString(R.string.lansearch_no_device_retry_btn));
			add_tips_view.setVisibility(View.GONE);
			listview_group.setVisibility(View.VISIBLE);
			searchAddDeviceGroup.setVisibility(View.GONE);
			String strTitle = String.format(Locale.US, getResources().getString(R.string.lansearch_device_list_title),
					lanSearchDeviceList.size());
			device_count_tv.setText(strTitle);
			lanSearchDeviceAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Shows the message strID and image ivID; hasContent true hides the add tips and shows the
	 * no-camera-found view, and false does the reverse.
	 */
	private void setUIStatus(int strID ,boolean hasContent,int ivID){
		lansearchDeviceTips.setText(strID);
		add_tips_view.setVisibility(hasContent ?View.GONE :View.VISIBLE);
		noCameraFound.setVisibility(hasContent ?View.VISIBLE :View.GONE);
		imageView1.setImageResource(ivID);
	}

	private void initData() {
		// The search button is enabled only when the network type equals 1 and the current SSID
		// does not contain "Care-"; otherwise it is disabled and drawn with the gray background.
		int type = NetworkUtils.getNetworkType(this);
		String SSID = NetworkUtils.getWifiSsid(this);
		boolean hasWifi = false;
		if (!SSID.contains("Care-") && type == 1) {
			hasWifi = true;
		} else {
			hasWifi = false;
		}
		search_device_btn.setEnabled(hasWifi);
		search_device_btn.setBackgroundResource(hasWifi ? R.drawable.care_btn_selector : R.drawable.care_btn_gray_selector);
	}

	/**
	 * Renders lanSearchDeviceList rows; it always reads the activity's current list field, so it
	 * needs no data of its own.
	 */
	public class LanSearchDeviceAdapter extends BaseAdapter {

		@Override
		public int getCount() {

			return lanSearchDeviceList.size();
		}

		@Override
		public Object getItem(int position) {

			return lanSearchDeviceList.get(position);
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Uses the view-holder pattern: child views are looked up once per inflated row and
			// reused through the tag when Android recycles convertView.
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(LanSearchAddActivity.this).inflate(R.layout.lansearch_device_item, null);
				holder.deviceTypeTv = (TextView) convertView.findViewById(R.id.device_type_tv);
				holder.deviceIpTv = (TextView) convertView.findViewById(R.id.device_ip_tv);
				holder.deviceIdTv = (TextView) convertView.findViewById(R.id.device_id_tv);
				holder.addDeviceBtn = (Button) convertView.findViewById(R.id.add_device_btn);
				holder.deviceIconIv=(ImageView) convertView.findViewById(R.id.device_icon_iv);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			if (lanSearchDeviceList != null && lanSearchDeviceList.size() > 0) {
				final LanSearchDevice item = lanSearchDeviceList.get(position);
				item.getOsType();
				// The type label is chosen from the device type: camera and any unknown type share
				// the camera label and icon, NVR and AI box set their own icons, and doorbell and
				// gateway change only the label.
				DeviceTypeEnum deviceTypeEnum = item.getDeviceType();
				if (deviceTypeEnum == DeviceTypeEnum.CAMERA) {// 摄像头
					holder.deviceTypeTv.setText(String.format(getString(R.string.device_type_label),getString(R.string.tabbar_deviceList_tips)));
					holder.deviceIconIv.setImageResource(R.mipmap.add_care_connection);
				} else if (deviceTypeEnum == DeviceTypeEnum.DOORBELL_SINGLE
						|| deviceTypeEnum == DeviceTypeEnum.DOORBELL_SPLIT) {// 门铃
					holder.deviceTypeTv.setText(String.format(getString(R.string.device_type_label),getString(R.string.doorbell)));
				} else if (deviceTypeEnum == DeviceTypeEnum.GATEWAY) {// 网关
					holder.deviceTypeTv.setText(String.format(getString(R.string.device_type_label),getString(R.string.add_gateway_function)));
				} else if (deviceTypeEnum == DeviceTypeEnum.NVR) {// NVR
					holder.deviceTypeTv.setText(String.format(getString(R.string.device_type_label),getString(R.string.wrap_title_nvr)));
					holder.deviceIconIv.setImageResource(R.mipmap.nvr_device_icon);
				}else if(deviceTypeEnum == DeviceTypeEnum.AI_BOX){//智能分析
					holder.deviceTypeTv.setText(String.format(getString(R.string.device_type_label),getString(R.string.wrap_title_ai_box)));
					holder.deviceIconIv.setImageResource(R.mipmap.ai_box_device_icon);
				} else {
					holder.deviceTypeTv.setText(String.format(getString(R.string.device_type_label),getString(R.string.tabbar_deviceList_tips)));
					holder.deviceIconIv.setImageResource(R.mipmap.add_care_connection);
				}
				holder.deviceIpTv.setText(String.format(getString(R.string.device_ip_label), item.getDeviceIp()));
				holder.deviceIdTv.setText(String.format(getString(R.string.setting_device_id_label), item.getDeviceId()));
				holder.addDeviceBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Cancelling the pending runnable keeps it from dismissing the progress
						// dialog or redrawing the list while the add request is running.
						handler.removeCallbacks(runnable);
						lanSearchDevice = item;
						// isAdd is reset so addDevice() accepts this tap even after an earlier
						// attempt.
						isAdd = false;
						mDeviceId = item.getDeviceId();
						progressDialogs();
						addDevice();
					}
				});
			}
			return convertView;
		}
	}

	public class ViewHolder {
		public TextView deviceTypeTv;
		public TextView deviceIpTv;
		public TextView deviceIdTv;
		public Button addDeviceBtn;
		public ImageView deviceIconIv;
	}

	@Override
	public void onClick(View v) {

		super.onClick(v);
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.search_device_btn:
			// When the type is 0, the method returns before clearing the list, so earlier results
			// stay on screen.
			int type = NetworkUtils.getNetworkType(this);
			if (type == 0) {// 当前没有网络
				showFaildToast(R.string.client_setwifi_not_wifi_tips);
				return;
			}
			// The list is cleared before a new search, and the timer restarts, so runnable shows
			// only devices found in this fresh 3.5-second window.
			lanSearchDeviceList.clear();
			progressDialogs();
			// 开始局域网搜索
			hmViewerUser.startLanSearch();
			handler.removeCallbacks(runnable);
			handler.postDelayed(runnable, 3500L);
			break;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Reports the page name to ActivityStateManager; the same name is used in onResume.
		ActivityStateManager.pageOnPause("局域网添加");
		ActivityStateManager.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		ActivityStateManager.pageOnResume("局域网添加");
		ActivityStateManager.onResume(this);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Runs on every start while Wi-Fi is not connected, showing a one-button notice; confirm
		// only dismisses it, and searching stays possible.
		if (!NetworkUtils.isWifiConnected()) {
			final BottomDialog2 dialog = BottomDialog2.getInstance();
			dialog.showLayoutWithCallback(this, new DialogCallback() {
				@Override
				public void onConfirm() {
					dialog.dismiss();
				}

				@Override
				public void onCancel() {

				}
			});
			dialog.setTitle(getString(R.string.alert_title));
			dialog.setContent(getString(R.string.client_setwifi_not_wifi_tips));
			dialog.setLeftVisible(false);
			dialog.setRightText(getString(R.string.camera_tips_confirm));
			dialog.setRightTextColor(R.color.color_007AFF);
		}
	}

	/**
	 * 将局域网搜索到的设备ID与账号绑定；没有分组时先创建分组
	 */
	private void addDevice() {
		ZJLog.i(TAG, "addDevice isAdd:" + isAdd + ",mDeviceId:" + mDeviceId);
		// Does nothing if an add is already in progress or no device id is set; isAdd is set to
		// true before the asynchronous calls, so repeated calls do nothing.
		if (!isAdd && !TextUtils.isEmpty(mDeviceId)) {
			isAdd = true;
			String groupID = CacheManager.getInstance().getGroupId();
			if (TextUtils.isEmpty(groupID)) {
				// Without a cached group id, a group is created with an empty name and a null
				// second argument; its new id is then used to add the device, and a failure goes
				// to the same failure path as the add itself.
				ZJViewerSdk.getInstance().getGroupManagerInstance().createGroup("", null, new ICreateGroupCallback() {
					@Override
					public void onError(int errorCode) {
						addDeviceFailed(errorCode);
					}

					@Override
					public void onSuccess(String groupId, String groupToken) {
						addDevice(groupId);
					}
				});
			} else {
				addDevice(groupID);
			}
		}
	}

	/**
	 * Adds mDeviceId to the given group; both SDK outcomes end in dismissing the progress dialog,
	 * through addDeviceFailed or the success branch.
	 */
	private void addDevice(String groupId) {
		ZJViewerSdk.getInstance().newGroupInstance(groupId).addDevice(mDeviceId, new IResultCallback() {
			@Override
			public void onError(final int errorCode) {
				addDeviceFailed(errorCode);
			}

			@Override
			public void onSuccess() {
				// Success work is skipped if the activity is already finishing.
				if (LanSearchAddActivity.this != null && (!LanSearchAddActivity.this.isFinishing())) {
					if (!TextUtils.isEmpty(deviceType)) {
						// The caller's device type is saved under "device_type_" plus the device
						// id, and only when the chosen device is an NVR.
						if (lanSearchDevice != null && lanSearchDevice.getDeviceType() == DeviceTypeEnum.NVR) {
							SharedPrefsHelper.getInstance(LanSearchAddActivity.this).putString("device_type_" + mDeviceId, deviceType);
						}
					}
					CacheManager.getInstance().onDeviceAdded(mDeviceId);
					ActivityStateManager.reportAddDeviceResult(LanSearchAddActivity.this, "局域网", "成功");
					dismissDialog();
					ZJLog.i(BaseActivity.TAG, "add device success");
					// Opens the naming screen for the new device, flagged as a fresh addition, and
					// closes this screen.
					Intent intent = new Intent(LanSearchAddActivity.this, DeviceAdditionNamingActivity.class)
							.putExtra("deviceId", mDeviceId);
					intent.putExtra("intent_is_add_device", true);
					startActivity(intent);
					showSuccessToast(R.string.add_success_tips);
					finish();
				}
			}
		});
	}

	private void addDeviceFailed(int errorCode) {
		ActivityStateManager.reportAddDeviceResult(LanSearchAddActivity.this, "局域网", "失败");
		dismissDialog();
		// The toast is the request-failed text followed by the code, e.g. code 5 gives that text
		// plus "Errcode:5".
		showToast(LanSearchAddActivity.this.getString(R.string.warnning_request_failed) + "Errcode:" + errorCode);
	}

	/**
	 * Called by the SDK for each device found; it only appends to the list and does not refresh
	 * the adapter, so new rows appear when runnable next runs.
	 */
	@Override
	public void onLanSearchResult(String license, String deviceId, String ipAddress, OSTypeEnum ostype,
			DeviceTypeEnum deviceType) {
		ZJLog.i(TAG, "onLanSearchDevice  license:" + license + ",deviceId:" + deviceId + ",deviceIp:" + ipAddress + ",osType:"
				+ ostype.intValue());
		// Skips a device whose id is already listed, so repeated announcements of one device add
		// one row.
		for (LanSearchDevice item : lanSearchDeviceList) {
			if (item.getDeviceId().equals(deviceId)) {
				return;
			}
		}

		LanSearchDevice searchDevice = new LanSearchDevice();
		searchDevice.setLicense(license);
		searchDevice.setDeviceId(deviceId);
		searchDevice.setDeviceIp(ipAddress);
		searchDevice.setOsType(ostype);
		searchDevice.setDeviceType(deviceType);

		// The parameter deviceType is the found device's type, while this.deviceType is the
		// screen's intent extra, so in NVR mode every non-NVR result is dropped.
		if ("nvr_device".equals(this.deviceType)) {// 只展示NVR设备
			if (!lanSearchDeviceList.contains(searchDevice) && deviceType == DeviceTypeEnum.NVR) {
				lanSearchDeviceList.add(searchDevice);
			}
		} else {// 把所有类型设备都展示
			if (!lanSearchDeviceList.contains(searchDevice)) {
				lanSearchDeviceList.add(searchDevice);
			}
		}
	}
}
