/*
 * Builds the screen where the user picks up to four devices from a list into four preview slots,
 * then goes on to naming the group. createContentView inflates the layout, and setupViewModel
 * wires in the view model, the four slot layouts and the device list adapter. List taps go to the
 * view model, which calls back updateDeviceView with a slot index so that slot's thumbnail, status
 * badge and title can be refreshed. onStart replays every slot from the view model's selection,
 * and onPageReady opens the naming screen only when at least one slot holds a device ID.
 */
package devicegroup;

import app.databinding.AddedGroupFragmentBinding;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.annotation.Nullable;

import com.torrelia.care.viewer.R;
import com.torrelia.framwork.base.BaseFragment;
import com.torrelia.framwork.bean.TitleStatus;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.manager.LiveImageManager;
import com.torrelia.framwork.utiles.ToastUtils;
import com.torrelia.grouping.data.bean.VideoStateBean;
import com.torrelia.grouping.data.entity.DeviceVideoStatus;
import com.torrelia.grouping.view.AddedImagView;
import com.torrelia.hubiotmodule.camera_device.model.ListDeviceBean;

import devicelist.DeviceListAdapter;
import dialog.DialogConfig;

import java.util.List;

import callbacks.DeviceClickListener;
import callbacks.DeviceSelectListener;
import callbacks.GroupNameCallback;
import factory.ViewModelFactory;

public class DeviceGroupFragment extends BaseFragment implements DeviceClickListener, DeviceSelectListener, GroupNameCallback {

    public AddedGroupFragmentBinding binding;
    public DeviceListAdapter adapter;
    public DeviceGroupViewModel viewModel;
    public TitleStatus groupTitleStatus;
    public ImageView previewImage;
    public String groupName;

    @Override
    public View createContentView(ViewGroup container) {
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.added_group_fragment, container, false);
        // Must come after the inflate, because setupViewModel writes the fragment and view model
        // into binding and fills the slot layouts and the list.
        setupViewModel();
        return binding.getRoot();
    }

    @Override
    public void onTitleViewCreated(TextView tvTitle) {
        // Kept in the inherited titleView so updateDeviceView can later recolour and reset the
        // title text as the selection changes.
        titleView = tvTitle;
        if (tvTitle != null) {
            titleView.setTextColor(getResources().getColor(com.hm.adbase.R.color.color_AAAAAA));
        }
    }

    @Override
    public TitleStatus getTitleStatus() {
        groupTitleStatus = new TitleStatus();
        groupTitleStatus.setTitle(getResources().getString(com.hm.adbase.R.string.device_multiscreen_create));
        groupTitleStatus.setBackVisible(true);
        groupTitleStatus.setNextStepVisible(true);
        // Counts only slots whose device ID is non-empty, so cleared slots are not counted; for
        // slots [A, empty, B] the right text becomes next_step followed by "(2)" in the checked
        // colour.
        int selectedDevices = viewModel.countSelectedDevices();
        String titleText = selectedDevices > 0 ?
                getString(com.hm.adbase.R.string.next_step) + "(" + selectedDevices + ")" :
                getString(com.hm.adbase.R.string.next_step);
        groupTitleStatus.setRightText(titleText);
        groupTitleStatus.setRightTextColor(selectedDevices > 0 ? getResources().getColor(com.hm.base.R.color.navigation_check_color) : getResources().getColor(com.hm.base.R.color.navigation_uncheck_color));
        return groupTitleStatus;
    }

    public final void setupViewModel() {
        // The view model is scoped to this fragment and built by the factory from the application.
        viewModel = ViewModelProviders.of(
                this,
                ViewModelFactory.getInstance(getActivity().getApplication())).get(
                        DeviceGroupViewModel.class);
        // Registers this fragment so the view model's selectDevice can call updateDeviceView after
        // each selection change.
        viewModel.setListener(this);
        binding.setFragment(this);
        binding.setViewModel(viewModel);
        bindDeviceVideos();
        setupDeviceList();
    }

    public final void bindDeviceVideos() {
        VideoStateBean deviceVideoStatusMr = viewModel.videoState;
        // initData runs on the repository's shared video state before each of its four slot
        // statuses is handed to the matching layout.
        deviceVideoStatusMr.initData();
        binding.videoLayout1.setStatus(deviceVideoStatusMr.video1.get());
        binding.videoLayout2.setStatus(deviceVideoStatusMr.video2.get());
        binding.videoLayout3.setStatus(deviceVideoStatusMr.video3.get());
        binding.videoLayout4.setStatus(deviceVideoStatusMr.video4.get());
    }

    public final void setupDeviceList() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // getDeviceList loads from the repository on the first call and returns the cached list
        // afterwards.
        List<ListDeviceBean> deviceBeans = viewModel.getDeviceList();
        // For a null or empty list, a non-cancellable dialog is shown whose only button leaves the
        // screen; the adapter below is still built with the same list.
        if (deviceBeans == null || deviceBeans.size() == 0) {
            DialogConfig config = new DialogConfig();
            config.setMessage(getResources().getString(com.hm.adbase.R.string.device_addmultiscreen_tips));
            config.setMessageColor(getResources().getColor(com.hm.adbase.R.color.color_007aff));
            config.setCancelable(false);
            config.setShowCancel(false);
            config.setShowConfirm(true);
            config.setConfirmText(getResources().getString(com.hm.base.R.string.ok_btn));
            config.setConfirmListener(v -> finishAndExit(v));
            showCenteredDialog(getActivity(), config);
        }
        // The fragment is passed as the adapter's click listener, so row taps arrive in itemClick.
        adapter = new DeviceListAdapter(getContext(), deviceBeans, DeviceGroupFragment.this);
        binding.recyclerView.setAdapter(adapter);
    }

    private void finishAndExit(View v) {
        // Dismisses the dialog, pops this fragment, and then finishes the hosting activity as
        // well.
        dismissDialog();
        popFragment();
        getActivity().finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the same fragment instance across configuration changes.
        setRetainInstance(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Replays slots 0 to size-1; an index above 3 leaves imagView null in updateDeviceView and
        // is ignored.
        List<ListDeviceBean> selectedDevices = viewModel.getSelectedDevices();
        for (int i = 0; i < selectedDevices.size(); i++) {
            updateDeviceView(i, selectedDevices.get(i));
        }
    }

    @Override
    public void updateDeviceView(int position, ListDeviceBean bean) {
        AddedImagView imagView = null;
        // A null or empty ID is normalised to "" so hasVideo and the emptiness check below get a
        // non-null string.
        String deviceID = TextUtils.isEmpty(bean.getDeviceID()) ? "" : bean.getDeviceID();
        boolean noVideo = !DeviceManager.getInstance().hasVideo(deviceID);
        if (position == 0) {
            imagView = binding.videoLayout1.imageView;
            // The badge shows only when the device has no video and the bean is selected; for
            // example, with no video but an unselected bean it is GONE.
            binding.videoLayout1.statusView.setVisibility(noVideo ? bean.isSelectStatu() ? View.VISIBLE : View.GONE : View.GONE);
        } else if (position == 1) {
            imagView = binding.videoLayout2.imageView;
            binding.videoLayout2.statusView.setVisibility(noVideo ? bean.isSelectStatu() ? View.VISIBLE : View.GONE : View.GONE);
        } else if (position == 2) {
            imagView = binding.videoLayout3.imageView;
            binding.videoLayout3.statusView.setVisibility(noVideo ? bean.isSelectStatu() ? View.VISIBLE : View.GONE : View.GONE);
        } else if (position == 3) {
            imagView = binding.videoLayout4.imageView;
            // Slot four also clears the device status on video4 and stores it back whenever its
            // badge is hidden.
            if (noVideo && bean.isSelectStatu()) {
                binding.videoLayout4.statusView.setVisibility(View.VISIBLE);
            } else {
                DeviceVideoStatus deviceVideoStatus = viewModel.videoState.video4.get();
                deviceVideoStatus.setDeviceStatus(false);
                viewModel.videoState.video4.set(deviceVideoStatus);
                binding.videoLayout4.statusView.setVisibility(View.GONE);
            }
        }
        // Any position outside 0 to 3 stops here, before the thumbnail, title or list is touched.
        if (imagView == null) {
            return;
        }
        // An empty ID marks a cleared placeholder slot, so its image is blanked; an online device
        // gets its live thumbnail with the ID as tag, and an offline one shows the offline mask.
        if (TextUtils.isEmpty(deviceID)) {
            imagView.setImageBitmap(null);
        } else {
            if (bean.isDeviceStatus()) {
                imagView.setTag(deviceID);
                LiveImageManager.getInstance().displayLiveThumbnail(deviceID, imagView);
            } else {
                imagView.setImageResource(com.hm.adbase.R.mipmap.default_live_offline_mask);
            }
        }
        // The title colour tracks whether any slot holds a device, and the text is reset to plain
        // next_step without a count.
        if (viewModel.countSelectedDevices() > 0) {
            titleView.setTextColor(getResources().getColor(com.hm.base.R.color.color_666666));
        } else {
            titleView.setTextColor(getResources().getColor(com.hm.adbase.R.color.color_AAAAAA));
        }
        titleView.setText(getString(com.hm.adbase.R.string.next_step));
        // Redraws the whole list so the tapped row's selection state and slot image show.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void itemClick(View parentView, ListDeviceBean bean, int position) {
        viewModel.onDeviceClick(parentView, bean, position);
    }

    @Override
    public void onNextStep() {
        // Called back from GroupNameFragment in create mode, so the group rows are saved before
        // that fragment writes the name.
        viewModel.saveGroup();
    }

    @Override
    public void onPageReady() {
        // With no filled slot, a toast is shown and the screen stays put.
        if (viewModel.countSelectedDevices() > 0) {
            GroupNameFragment groupNameFragment = new GroupNameFragment();
            groupNameFragment.setCallback(this);
            Bundle bundle = new Bundle();
            // Only "uuid" is passed and no "groupName", so GroupNameFragment runs in create mode
            // and calls onNextStep on confirm.
            bundle.putString("uuid", viewModel.getUuid());
            groupNameFragment.setArguments(bundle);
            replaceFragment(com.torrelia.pay.R.id.content_layout, groupNameFragment);
        } else {
            ToastUtils.showToast(getString(com.hm.adbase.R.string.device_nocamare_select));
        }
    }
}
