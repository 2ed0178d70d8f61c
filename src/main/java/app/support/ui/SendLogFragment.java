/*
 * Log-sending screen. It lists log entries from SendLogViewModel in a RecyclerView, lets the user
 * select or retry entries, and sends them through the title bar's right-hand text. onCreate must
 * create the view model and attach this fragment as its RequestCallback before onViewCreated
 * builds the adapter from viewModel.getLogList(). Selection changes call the view model once
 * DeviceManager reports the device ready. Results come back through requestSuccess and
 * requestFail, which rewrite the matching row's status text. The send text is recoloured and
 * enabled only while something is selected.
 */
package app.support.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.packages.AppUtils;

import com.torrelia.care.viewer.R;
import com.torrelia.framwork.base.BaseFragment;
import com.torrelia.framwork.bean.TitleStatus;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.utiles.ToastUtils;
import com.torrelia.hubiotmodule.camera_device.model.SendLogListModel;

import ui.binding.SendLogFragmentBinding;

import viewmodel.SendLogViewModel;
import adapter.SendLogAdapter;
import request.RequestCallback;
import dialog.DeviceReadyCallback;
import factory.ViewModelFactory;

public class SendLogFragment extends BaseFragment implements RequestCallback {
    public SendLogFragmentBinding binding;
    public SendLogViewModel viewModel;
    public SendLogAdapter adapter;
    /**
     * Set true when an entry with an empty device id is selected, and false when it is deselected.
     * It counts as a selection for both updateSendButton and onPageReady, and it is passed to
     * sendLogs.
     */
    public boolean allSelected;
    /**
     * Kept after getTitleStatus builds it. The right text starts in the unchecked colour until
     * updateSendButton recolours the title view.
     */
    public TitleStatus titleStatus;

    @Override
    public View createContentView(ViewGroup container) {
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.send_log_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public TitleStatus getTitleStatus() {
        titleStatus = new TitleStatus();
        titleStatus.setTitle(getString(com.hm.adbase.R.string.root_sidebar_send_log_label));
        titleStatus.setBackVisible(true);
        titleStatus.setRightText(getString(com.hm.adbase.R.string.send));
        titleStatus.setNextStepVisible(true);
        titleStatus.setRightTextColor(getResources()
                .getColor(com.hm.base.R.color.navigation_uncheck_color));
        return titleStatus;
    }

    /**
     * Rows are matched by device id. Nothing happens if the fragment is detached or no row
     * matches. A match hides the download indicator, shows newText as its status, and redraws the
     * whole list.
     */
    public final void updateDownloadStatus(String deviceId, String newText) {
        if (isAdded()) {
            SendLogListModel item = adapter.findItem(deviceId);
            if (item != null) {
                item.setDownloadVisible(false);
                item.setDownloadStatus(newText);
                item.setDownloadStatusVisible(true);
                adapter.notifyDataSetChanged();
            }
        }
    }


    public final void initRecyclerView() {
        RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(
                new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        // viewModel must already be set here, which onCreate guarantees because it runs before
        // onViewCreated.
        adapter = new SendLogAdapter(this, viewModel.getLogList(), getContext());
        recyclerView.setAdapter(adapter);
    }

    /**
     * A click on the row or its checkbox toggles selection. For entries with a device id,
     * selecting queues selectDevice and deselecting hides both indicators and queues
     * cancelDownload. Both calls wait for DeviceManager.runWhenReady. Entries without a device id
     * only flip allSelected.
     */
    public void onItemClick(View view, final SendLogListModel model) {
        if (view.getId() == R.id.item_layout
                || view.getId() == R.id.select_cb) {
            if (model.isSelectStatus()) {
                model.setSelectStatus(false);
                if (!TextUtils.isEmpty(model.getDeviceId())) {
                    model.setDownloadVisible(false);
                    model.setDownloadStatusVisible(false);
                    DeviceManager.getInstance()
                            .runWhenReady(model.getDeviceId(), new DeviceReadyCallback() {
                                @Override
                                public void onDeviceReady() {
                                    viewModel.cancelDownload(model.getDeviceId());
                                }
                            });
                } else {
                    allSelected = false;
                }
            } else {
                model.setSelectStatus(true);
                if (!TextUtils.isEmpty(model.getDeviceId())) {
                    model.setDownloadVisible(true);
                    DeviceManager.getInstance()
                            .runWhenReady(model.getDeviceId(), new DeviceReadyCallback() {
                                @Override
                                public void onDeviceReady() {
                                    viewModel.selectDevice(model.getDeviceId());
                                }
                            });
                } else {
                    allSelected = true;
                }
            }
            updateSendButton();
        } else if (getString(com.hm.adbase.R.string.retry_btn).equals(model.getDownloadStatus())) {
            model.setSelectStatus(true);
            model.setDownloadVisible(true);
            model.setDownloadStatusVisible(false);
            DeviceManager.getInstance()
                    .runWhenReady(model.getDeviceId(), new DeviceReadyCallback() {
                        @Override
                        public void onDeviceReady() {
                            viewModel.selectDevice(model.getDeviceId());
                        }
                    });
        }
        // Runs on every path, including clicks that changed nothing, so the list is always
        // redrawn.
        adapter.notifyDataSetChanged();
    }


    /**
     * titleView is null until onTitleViewCreated runs. Before then both branches leave the title
     * untouched, which is why onResume calls this again.
     */
    public final void updateSendButton() {
        if (adapter.hasSelectedItems() || allSelected) {
            TextView textView = titleView;
            if (textView != null) {
                textView.setTextColor(getResources().getColor(com.hm.base.R.color.navigation_check_color));
                titleView.setEnabled(true);
            }
        } else {
            TextView textView = titleView;
            if (textView != null) {
                textView.setTextColor(getResources().getColor(com.hm.base.R.color.navigation_uncheck_color));
                titleView.setEnabled(false);
            }

        }
    }

    @Override
    public void onTitleViewCreated(TextView textView) {
        titleView = textView;
    }

    @Override
    public void onPageReady() {
        // Sending needs at least one downloadable entry or the allSelected flag. Otherwise only a
        // toast prompts the user to choose logs.
        if (adapter.hasDownloadableItems() || allSelected) {
            viewModel.sendLogs(allSelected);
        } else {
            ToastUtils.show(getString(com.hm.adbase.R.string.log_select_prompt));
        }
    }

    @Override
    public void requestSuccess(String serialNumber) {
        if (isAdded()) {
            // The callback can arrive after the activity has gone or started finishing. Either
            // case drops the result, so getString and the adapter are never touched.
            if (getActivity() == null) {
                return;
            }
            if (getActivity().isFinishing()) {
                return;
            }
            updateDownloadStatus(serialNumber, getString(com.hm.adbase.R.string.success));
        }
    }

    @Override
    public void requestFail(String serialNumber) {
        if (isAdded()) {
            if (getActivity() == null) {
                return;
            }
            if (getActivity().isFinishing()) {
                return;
            }
            // The retry text doubles as the marker that onItemClick checks to offer a retry.
            updateDownloadStatus(serialNumber, getString(com.hm.adbase.R.string.retry_btn));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders
                .of(this, ViewModelFactory.getInstance(getActivity().getApplication()))
                .get(SendLogViewModel.class);
        viewModel.attachView(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        viewModel.cancelDownload("");
        // The path is the app directory followed by "/log", for example "<appDir>/log". It is
        // handed to the view model after the download is cancelled.
        String path = AppUtils.getAppDir(getContext()) + "/log";
        viewModel.setLogPath(path);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputes the send button state whenever the screen returns to the foreground.
        updateSendButton();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView();
    }


}
