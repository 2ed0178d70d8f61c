/*
 * Shows which users a device is shared with, and lets the owner add a share, give a user a local
 * nickname or revoke a user's access. The user list is read from DeviceManager in
 * refreshShareListView, held in shareUserList and drawn by ShareUserAdapter, which reads that
 * field directly, so the field must be replaced before notifyDataSetChanged is called. A row tap
 * opens an action sheet that leads to openEditShareNickNameDialog or cancelDeviceShare. After the
 * add-share screen has been opened, onStart polls the device's user list once a second until its
 * size differs from what is shown, because the new user may arrive late.
 */
package com.torrelia.care.viewer.share;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.ChargePackageBean;
import com.evlevio.smarthome.viewer.bean.config.GroupUserBean;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.function.queryCloudPackage.CloudChargePackageManager;
import com.torrelia.care.view.ActionSheetDialog;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.framwork.dialog.RenewalWarningDialog;
import com.torrelia.framwork.manager.ActivityStateManager;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.utiles.SharedPrefsHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import config.ConfigSyncManager;

import dialog.DialogCallback;

import org.greenrobot.eventbus.Subscribe;

import annotation.ActivityAnnotation;
import event.EventMessage;
import group.CacheManager;

@ActivityAnnotation
public class ShareDeviceMainActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private ShareUserAdapter shareUserAdapter;

    /**
     * Starts empty, not null, so the adapter's getCount can run before the first refresh; it is
     * later replaced by DeviceManager's list.
     */
    private List<GroupUserBean> shareUserList = new ArrayList<GroupUserBean>(0);

    private RelativeLayout none_share_rl;

    private RelativeLayout share_device_rl;

    private ListView share_user_listview;

    private String groupId;

    private String deviceId;

    /**
     * Counts the one-second retries onStart has made while waiting for the user list to change; it
     * is reset to 0 when the retries run out.
     */
    private int count = 0;

    /**
     * Set once the add-share screen is opened and never cleared, so every later onStart uses the
     * delayed polling path instead of an immediate refresh.
     */
    private boolean isShared = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.share_main_layout);
        setTitleContent(R.string.share_title);
        Intent intent = getIntent();
        // Both ids come from the launching intent; groupId addresses the SDK group for removals,
        // deviceId keys the user list and renewal lookups.
        groupId = intent.getStringExtra("groupId");
        deviceId = intent.getStringExtra("deviceId");
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same page label goes to onPageStart here and to onPageEnd in onPause, so the two
        // calls pair up.
        ActivityStateManager.onPageStart("分享设备");
        ActivityStateManager.onActivityResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        ActivityStateManager.onPageEnd("分享设备");
        ActivityStateManager.onActivityPause(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.share_device_rl:
                isShared = true;
                Intent intent = new Intent(this, ShareWaysActivity.class);
                // Copies all of this screen's extras, including groupId and deviceId, so the
                // share-method screens get the same device context.
                intent.putExtras(getIntent());
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending onStart polls so they do not run against a destroyed activity.
        getHandler().removeCallbacksAndMessages(null);
    }

    private void initView() {
        share_device_rl = (RelativeLayout) findViewById(R.id.share_device_rl);
        share_device_rl.setOnClickListener(this);
        none_share_rl = (RelativeLayout) findViewById(R.id.none_share_rl);
        share_user_listview = (ListView) findViewById(R.id.share_user_listview);
        shareUserAdapter = new ShareUserAdapter();
        share_user_listview.setAdapter(shareUserAdapter);
        share_user_listview.setOnItemClickListener(this);
    }

    /**
     * 刷新ListView
     */
    private void refreshShareListView() {
        // Replaces the list object itself; the adapter picks up the new reference because it reads
        // the field on every call.
        shareUserList = DeviceManager.getInstance().getGroupUserList(deviceId);
        if (shareUserList != null && shareUserList.size() > 0) {
            share_user_listview.setVisibility(View.VISIBLE);
            none_share_rl.setVisibility(View.GONE);
            shareUserAdapter.notifyDataSetChanged();
        } else {
            share_user_listview.setVisibility(View.GONE);
            none_share_rl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 删除授权用户
     */
    private void cancelDeviceShare(int postion) {
        // The id is read before the request so that the callback can find the same user by id
        // rather than by position.
        String userId = shareUserList.get(postion).getUserId();
        progressDialogs();
        ZJViewerSdk.getInstance().newGroupInstance(groupId).removeUser(userId, new IResultCallback() {
            @Override
            public void onSuccess() {
                dismissDialog();
                // Refreshes the cached config for the device so other screens see the removal as
                // well.
                CacheManager.getInstance().updateDeviceConfig(deviceId);
                // Removes only the first entry with a matching id and then stops.
                Iterator<GroupUserBean> it = shareUserList.iterator();
                while (it.hasNext()) {
                    GroupUserBean bean = it.next();
                    if (bean.getUserId().equals(userId)) {
                        it.remove();
                        break;
                    }
                }
                // When the last user is removed the list is hidden and the empty-state layout is
                // shown, matching refreshShareListView's empty branch.
                if (shareUserList == null || shareUserList.size() == 0) {
                    share_user_listview.setVisibility(View.GONE);
                    none_share_rl.setVisibility(View.VISIBLE);
                }
                shareUserAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int errorCode) {
                dismissDialog();
                showToast(R.string.warnning_request_failed);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceListChanged(EventMessage message) {
        // Either event type triggers a full reload from DeviceManager; other types are ignored.
        if (message.getType() == 1029) {
            refreshShareListView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareDeviceEvent(EventMessage message) {
        if (message.getType() == 1019) {
            refreshShareListView();
        }
    }

    /**
     * Binds each row to shareUserList by position; getItemId is simply the position.
     */
    public class ShareUserAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return shareUserList.size();
        }

        @Override
        public Object getItem(int position) {
            return shareUserList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ShareUserViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(ShareDeviceMainActivity.this)
                        .inflate(R.layout.share_user_item, null);
                holder = new ShareUserViewHolder();
                holder.userNameTv = (TextView) convertView.findViewById(R.id.user_name_tv);
                holder.shareTimeTv = (TextView) convertView.findViewById(R.id.share_time_tv);
                convertView.setTag(holder);
            } else {
                holder = (ShareUserViewHolder) convertView.getTag();
            }
            // Only the name is filled in; the row text comes from ConfigSyncManager's nickname for
            // the user id.
            GroupUserBean bean = shareUserList.get(position);
            if (bean != null) {
                String userId = bean.getUserId();
                String nickName = ConfigSyncManager.getInstance(ShareDeviceMainActivity.this)
                        .getNickname(userId);
                holder.userNameTv.setText(nickName);
            }
            return convertView;
        }
    }

    public class ShareUserViewHolder {
        public TextView userNameTv;

        public TextView shareTimeTv;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // Builds a two-item sheet for the tapped row, with rename first and revoke second, and
        // captures the row position for both actions.
        new ActionSheetDialog(this).builder().setCancelable(true).setCanceledOnTouchOutside(true)
                .addSheetItem(getString(R.string.change_nickname_label),
                        getResources().getColor(R.color.theme_color), which -> {
                            // Re-checks the list before indexing, since it may have been reloaded
                            // between the tap and the choice.
                            if (ShareDeviceMainActivity.this.shareUserList != null && ShareDeviceMainActivity.this.shareUserList.size() > 0) {
                                GroupUserBean bean = ShareDeviceMainActivity.this.shareUserList.get(position);
                                if (bean != null) {
                                    openEditShareNickNameDialog(bean.getUserId());
                                }
                            }
                        })
                .addSheetItem(getResources()
                                .getString(R.string.share_cancel_authorize_btn),
                        getResources().getColor(R.color.theme_color),
                        which -> {
                            GroupUserBean bean = null;
                            if (ShareDeviceMainActivity.this.shareUserList != null
                                    && ShareDeviceMainActivity.this.shareUserList.size() > 0) {
                                bean = ShareDeviceMainActivity.this.shareUserList.get(position);
                            }

                            // Revoking warns first when the selected user bought one of the
                            // device's auto-renewing cloud packages, matched by comparing the user
                            // id with each package's buyer id.
                            boolean hasPost = false;
                            ArrayList<ChargePackageBean> postPackageList = CloudChargePackageManager
                                    .getInstance().getAutomaticRenewalPackages(deviceId);
                            // A null bean (empty list) or no renewal packages leaves hasPost
                            // false, so removal goes straight ahead.
                            if (bean != null && postPackageList.size() > 0) {
                                for (ChargePackageBean BuyEntity : postPackageList) {
                                    if (TextUtils.equals(bean.getUserId(), BuyEntity.getPackageBuyUID())) {
                                        hasPost = true;
                                        break;
                                    }
                                }
                            }

                            // On the warning path the removal only happens after onConfirm;
                            // cancelling the warning does nothing.
                            if (hasPost) {
                                new RenewalWarningDialog(ShareDeviceMainActivity.this, deviceId, 4, postPackageList,
                                        new DialogCallback() {
                                            @Override
                                            public void onConfirm() {
                                                cancelDeviceShare(position);
                                            }

                                            @Override
                                            public void onCancel() {
                                            }
                                        }).show();
                            } else {
                                cancelDeviceShare(position);
                            }
                        }).show();
    }

    private void openEditShareNickNameDialog(final String userId) {
        final EditText nickNameEt = new EditText(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.change_nickname_enter_new_name_tips)).setView(nickNameEt)
                .setPositiveButton(R.string.ok_btn, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String notes = nickNameEt.getText().toString().trim();
                        if (!TextUtils.isEmpty(notes)) {
                            // The trimmed text is stored under the user's id; blank input is
                            // ignored and nothing is saved.
                            SharedPrefsHelper.getInstance(ShareDeviceMainActivity.this).putString(userId, notes);
                            shareUserAdapter.notifyDataSetChanged();
                        }
                    }
                })
                .setNegativeButton(R.string.cancel_btn, null);
        builder.show();
    }

    @Override
    public void appBackgroudFinish() {
        this.finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        // On the first start, or any start before sharing began, the list is loaded right away.
        if (!isShared) {
            refreshShareListView();
        } else {
            // Waits one second, then compares the fresh list's size with the shown one; a changed
            // size triggers a refresh.
            getHandler().postDelayed(() -> {
                List<GroupUserBean> latest = DeviceManager.getInstance().getGroupUserList(deviceId);
                int shownSize = shareUserList == null ? 0 : shareUserList.size();
                if (latest != null && latest.size() != shownSize) {
                    refreshShareListView();
                } else if (count <= 3) {
                    count++;
                    onStart();
                } else {
                    // After the last unchanged check the counter is reset so the next return to
                    // this screen gets a full round of retries.
                    count = 0;
                }
            }, 1000);
        }
    }
}
