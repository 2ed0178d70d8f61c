/*
 * Lets the user rename a camera. The name field is prefilled from the "device_name" extra, and a
 * three-column grid offers preset scene names from a string array. Saving runs from the button
 * click through DeviceManager.waitForDeviceReady to checkNameNick and then changeDeviceName, which
 * calls the viewer SDK. On success it posts an EventMessage with code 1020 carrying the new name
 * and closes the screen. A grid tap also stores the matching umengName entry in sceneName, which
 * checkNameNick passes to ActivityStateManager.recordSceneName.
 */
package com.torrelia.care.viewer.setting;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.hm.base.BaseApplication;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.framwork.manager.ActivityStateManager;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.utiles.ScreenUtils;
import com.torrelia.framwork.utiles.StringUtils;
import com.torrelia.framwork.utiles.TextHighlighter;
import com.torrelia.framwork.utiles.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import recycler.MultiScreenAdapter;

import dialog.DeviceReadyCallback;

import org.greenrobot.eventbus.EventBus;

import bean.SceneNameBean;

import annotation.ActivityAnnotation;
import event.EventMessage;

import recycler.BaseRecyclerAdapter;

import dialog.ItemClickListener;

import task.NickNameThread;

@ActivityAnnotation
public class EditDeviceNameActivity extends BaseActivity {
    /**
     * Read from the "deviceId" extra and used for both the ready wait and the SDK rename; an empty
     * value ends the save flow without any request.
     */
    private String mDeviceId;
    private NickNameThread mNickNameThread;
    private EditText camera_input;
    private Button update_camera;
    private InputMethodManager imm;
    /**
     * Set only by a grid tap, so it stays null when no preset was tapped and keeps the last tapped
     * value even if the text is edited afterwards.
     */
    private String sceneName;
    /**
     * Filled in getData and indexed by grid position, so it needs at least as many entries as
     * resetSceneName.
     */
    private String[] umengName;
    private String devicesName;
    private RecyclerView mRecyclerView;
    /**
     * Created in the device-ready callback and nulled by dismissLoading, so calling dismissLoading
     * twice is harmless.
     */
    private ProgressDialog mLoadingDialog;

    private void dismissLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        mLoadingDialog = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and page end use the same label, so the two calls pair up.
        ActivityStateManager.onPageStart("\u6444\u50cf\u673a\u540d\u79f0");
        ActivityStateManager.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        ActivityStateManager.onPageEnd("\u6444\u50cf\u673a\u540d\u79f0");
        ActivityStateManager.onPause(this);
    }

    //隐藏键盘
    public void hideInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // peekDecorView returns null before the window's decor view exists, and in that case no
        // hide is attempted.
        View v = getWindow().peekDecorView();
        if (null != v) {
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.back_btn) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.edit_device_name);

        setTitleContent(R.string.setting_page_camera_name);
        mDeviceId = getIntent().getStringExtra("deviceId");
        // initView must run first because initEvent attaches its listener to update_camera, which
        // initView looks up.
        initView();
        initEvent();
    }

    private void initView() {
        ImageView clearText = findViewById(R.id.clear_text);
        // Starts hidden and is shown here only for a prefilled name; after that
        // TextHighlighter.setupClearButton controls it.
        clearText.setVisibility(View.INVISIBLE);

        camera_input = findViewById(R.id.camera_input);
        ViewUtils.setupEditText(camera_input);

        camera_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 实时截断处理
                ViewUtils.setupEditText(camera_input);
                // The text is replaced only when TextHighlighter.getLastLength() reports at least
                // 30 and truncation actually changed the string. setText re-enters this watcher,
                // so the equality check keeps already-short text from being set again.
                String truncated = TextHighlighter.limitLength(s.toString(), 30);

                // 只有当截断后的真实长度达到限制且字符串确实需要截断时才更新
                int maxLength = 30;

                // 实时截断：当真实长度达到限制且字符串确实需要截断时才进行处理
                if (TextHighlighter.getLastLength() >= maxLength) {
                    if (!s.toString().equals(truncated)) {
                        // setText puts the cursor at the start, so the next line moves it back to
                        // the end.
                        camera_input.setText(truncated);
                        // 将光标移动到末尾
                        camera_input.setSelection(truncated.length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        TextHighlighter.setupClearButton(camera_input, clearText);

        devicesName = getIntent().getStringExtra("device_name");
        if (StringUtils.isNotEmpty(devicesName)) {
            camera_input.setText(devicesName);
            clearText.setVisibility(View.VISIBLE);
            camera_input.setSelection(camera_input.getText().toString().length());
        }
        mRecyclerView = findViewById(R.id.recycler_view);
        initRecyclerView();
        // Applies the same 30 limit that the text watcher uses.
        ScreenUtils.setMaxLength(camera_input, 30);
        update_camera = findViewById(R.id.update_camera);
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    }

    /**
     * An empty name focuses the field, shows the keyboard and closes the loading dialog with no
     * request. With a device id, the base progress dialog is dismissed and the rename starts.
     */
    private void checkNameNick(String newName) {
        if (StringUtils.isEmpty(newName)) {
            camera_input.setFocusableInTouchMode(true);
            camera_input.requestFocus();
            imm.showSoftInput(camera_input, 0);
            dismissLoading();
            return;
        }
        if (mBuilder != null) {
            // While the base class's builder exists, cancelling its dialog closes the whole
            // screen.
            mBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    finish();
                }
            });
        }
        if (!TextUtils.isEmpty(mDeviceId)) {
            dismissDialog();
            changeDeviceName(newName);
            //记录
            ActivityStateManager.recordSceneName(this, sceneName);
        } else {
            dismissLoading();
        }
    }

    /**
     * 修改摄像机名称
     *
     * @param newName
     */
    private void changeDeviceName(final String newName) {
        new StringBuilder().append("changeDeviceName: ").append(newName).append(",").append(newName.length());
        // The SDK reports back asynchronously. Success toasts, posts event 1020 with the name,
        // closes the dialog and finishes. An error only toasts and closes the dialog, leaving the
        // screen open for another try.
        ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).setDeviceName(BaseApplication.getInstance(), newName, new IResultCallback() {
            @Override
            public void onSuccess() {
                //保存设备名称成功
                showToast(R.string.warnning_save_successfully);
                EventMessage<String> message = new EventMessage<>(1020, newName);
                EventBus.getDefault().post(message);
                dismissLoading();
                finish();
            }

            @Override
            public void onError(int code) {
                showToast(R.string.warnning_request_failed);
                dismissLoading();
            }
        });
    }

    /**
     * Builds one SceneNameBean per resetSceneName entry and, as a side effect, loads umengName;
     * the two arrays are paired by index.
     */
    private List<SceneNameBean> getData() {
        String[] names = getResources().getStringArray(R.array.resetSceneName);
        umengName = getResources().getStringArray(R.array.umengName);
        List<SceneNameBean> itemList = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            SceneNameBean item = new SceneNameBean();
            item.setName(names[i]);
            itemList.add(item);
        }
        return itemList;
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        List<SceneNameBean> items = getData();
        // The adapter gets its own list from a second getData call, while clicks read `items`.
        // Both lists come from the same array, so their positions match.
        BaseRecyclerAdapter<SceneNameBean> homeAdapter = new MultiScreenAdapter(this, getData(), R.layout.scene_name_item_layout);
        mRecyclerView.setAdapter(homeAdapter);
        homeAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                SceneNameBean item = items.get(position);
                // Example: tapping position 2 puts names[2] into the field and umengName[2] into
                // sceneName.
                sceneName = umengName[position];
                camera_input.setText(item.getName());
                // If the watcher truncated a long preset, the name is longer than the field text
                // and setSelection would throw; the catch keeps the tap from crashing.
                try {
                    camera_input.setSelection(item.getName().length());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initEvent() {
        update_camera.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The base progress dialog covers the wait. The ready callback swaps it for
                // mLoadingDialog, which the last argument to ProgressDialog.show makes cancelable.
                progressDialogs();
                DeviceManager.getInstance().waitForDeviceReady(mDeviceId, new DeviceReadyCallback() {
                    @Override
                    public void onDeviceReady() {
                        dismissDialog();
                        // The name is trimmed, so input of only whitespace counts as empty in
                        // checkNameNick.
                        String newName = camera_input.getText().toString().trim();
                        hideInput();
                        mLoadingDialog = ProgressDialog.show(EditDeviceNameActivity.this, "", EditDeviceNameActivity.this.getString(R.string.loading_label), false, true);
                        checkNameNick(newName);
                    }
                });
            }
        });
    }

    @Override
    public void appBackgroudFinish() {
        finish();
    }
}
