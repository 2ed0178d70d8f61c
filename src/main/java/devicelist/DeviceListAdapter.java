/*
 * Binds a list of devices to data-bound rows in a RecyclerView. Each row shows the device, its
 * selection check and a rounded thumbnail: a live one for devices whose status is set, and a fixed
 * offline image otherwise. The click listener and the row position are handed to the binding, so
 * clicks are wired through the layout's binding expressions. The list is held by reference, so
 * changes made to it elsewhere appear only after a notify call.
 */
package devicelist;

import app.databinding.DeviceItemBinding;
import app.packages.DensityUtil;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.hm.adbase.R;
import com.hm.base.BaseApplication;
import com.torrelia.framwork.manager.LiveImageManager;
import com.torrelia.hubiotmodule.camera_device.model.ListDeviceBean;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import callbacks.DeviceClickListener;

public class DeviceListAdapter extends RecyclerView.Adapter<DeviceListAdapter.DeviceViewHolder> {
    public Context context;
    public List<ListDeviceBean> devices;
    public final LayoutInflater inflater;
    public final DeviceClickListener listener;

    public DeviceListAdapter(Context context, List<ListDeviceBean> devices, DeviceClickListener listener) {
        this.listener = listener;
        this.context = context;
        this.devices = devices;
        // The inflater comes from the application context, not from the context passed in, so rows
        // are inflated against the application.
        inflater = LayoutInflater.from(BaseApplication.getInstance());
    }

    @NonNull
    @Override
    public DeviceListAdapter.DeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        DeviceItemBinding binding = DataBindingUtil.inflate(inflater, com.torrelia.care.viewer.R.layout.added_device_list_item, parent, false);
        return new DeviceViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceListAdapter.DeviceViewHolder holder, int position) {
        // 是否是最后一个 给 View 设置底部
        boolean isLast = (position == getItemCount() - 1);
        // Both branches set the margin because recycled views keep their earlier layout params;
        // without the else, a view that once sat last would keep its 10dp gap.
        if (isLast) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
            layoutParams.bottomMargin = DensityUtil.dp2px(BaseApplication.getInstance(),10.0F);
            holder.itemView.setLayoutParams(layoutParams);
        } else {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
            layoutParams.bottomMargin = 0;
            holder.itemView.setLayoutParams(layoutParams);
        }
        ListDeviceBean device = devices.get(position);
        DeviceItemBinding binding = holder.getBinding();
        // A blank name is replaced on the bean itself, so the default name stays on the shared
        // model after the first bind.
        if (TextUtils.isEmpty(device.getDeviceName())) {
            device.setDeviceName(context.getString(R.string.default_new_device_name));
        }
        binding.setDevice(device);
        // Tags the image view with this device's ID and shows the placeholder first, so a recycled
        // view does not keep the previous device's picture while the new one loads.
        binding.deviceImage.setTag(device.getDeviceID());
        binding.deviceImage.setImageResource(com.torrelia.pay.R.mipmap.demo_video_thumbnail);
        binding.selectCheck.setChecked(device.isSelectStatu());
        binding.setListener(listener);
        binding.setPosition(position);
        // Online devices get their thumbnail from LiveImageManager; offline ones get the mask
        // image, with all corners rounded to 12dp and no margin.
        if (device.isDeviceStatus()) {
            LiveImageManager.getInstance().displayRoundedThumbnail(device.getDeviceID(), binding.deviceImage, RoundedCornersTransformation.CornerType.ALL);
        } else {
            Glide.with(binding.deviceImage)
                    .load(R.mipmap.default_live_offline_mask)
                    .transform(new RoundedCornersTransformation(DensityUtil.dp2px(BaseApplication.getInstance(),12.0F), 0, RoundedCornersTransformation.CornerType.ALL))
                    .into(binding.deviceImage);
        }
        // Applies the binding changes now instead of on the next frame, so the row is measured
        // with its new contents.
        binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }


    /**
     * Keeps the row's binding so onBindViewHolder can set the device, listener and position on it.
     */
    public class DeviceViewHolder extends RecyclerView.ViewHolder{
        public DeviceItemBinding binding;

        public DeviceViewHolder(DeviceItemBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }

        public DeviceItemBinding getBinding() {
            return  binding;
        }
    }
}
