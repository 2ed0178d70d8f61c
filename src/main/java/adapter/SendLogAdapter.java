/*
 * Wraps a list that the caller passes in. The models are only read here and never written, so
 * select, loading and status changes have to be made on those models and then notified to the
 * adapter. Rows are bound straight from the model fields. The row and its status text each forward
 * the tap, together with the clicked view, to the fragment, which can tell the two apart by the
 * view. findItem, hasSelectedItems and hasDownloadableItems are linear scans over that same list.
 */
package adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torrelia.care.viewer.R;
import com.torrelia.hubiotmodule.camera_device.model.SendLogListModel;

import java.util.List;

import app.support.ui.SendLogFragment;

/**
 * Rows of the send-log list: tick to select a device (its log is pulled at once), the pull's
 * progress and outcome; a tap on a "retry" outcome pulls again. Taps go to the fragment.
 */
public class SendLogAdapter extends RecyclerView.Adapter<SendLogAdapter.Holder> {
    private final SendLogFragment fragment;
    private final List<SendLogListModel> items;
    private final Context context;

    public SendLogAdapter(SendLogFragment fragment, List<SendLogListModel> items, Context context) {
        this.fragment = fragment;
        this.items = items;
        this.context = context;
    }

    /** The row of this device, or null. */
    public SendLogListModel findItem(String deviceId) {
        for (SendLogListModel item : items) {
            if (TextUtils.equals(item.getDeviceId(), deviceId)) {
                return item;
            }
        }
        return null;
    }

    public boolean hasSelectedItems() {
        for (SendLogListModel item : items) {
            if (item.isSelectStatus()) {
                return true;
            }
        }
        return false;
    }

    /** Whether a selected device's log has been pulled and can be sent. */
    public boolean hasDownloadableItems() {
        // A status equal to the retry label marks a failed pull. The label is read from resources
        // on each call.
        String retry = context.getString(R.string.retry_btn);
        for (SendLogListModel item : items) {
            // A row counts only when it is selected, has a device id, is no longer loading, shows
            // a status, and that status is not the retry label. For example, a selected row that
            // still shows the loading text fails the third test.
            if (item.isSelectStatus() && !TextUtils.isEmpty(item.getDeviceId()) && !item.isDownloadVisible()
                    && item.isDownloadStatusVisible() && !retry.equals(item.getDownloadStatus())) {
                return true;
            }
        }
        return false;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the constructor's context instead of the parent's.
        View view = LayoutInflater.from(context).inflate(R.layout.send_log_item_layout, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        SendLogListModel item = items.get(position);
        holder.contentText.setText(item.getName());
        holder.selectBox.setChecked(item.isSelectStatus());
        // The loading text is fixed; only its visibility follows the model.
        holder.timeText.setText(R.string.loading_label);
        holder.timeText.setVisibility(item.isDownloadVisible() ? View.VISIBLE : View.GONE);
        holder.statusText.setText(item.getDownloadStatus());
        holder.statusText.setVisibility(item.isDownloadStatusVisible() ? View.VISIBLE : View.GONE);
        // Both listeners pass the tapped view, so the fragment receives either the row layout or
        // the status text.
        holder.itemLayout.setOnClickListener(v -> fragment.onItemClick(v, item));
        holder.statusText.setOnClickListener(v -> fragment.onItemClick(v, item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final View itemLayout;
        final CheckBox selectBox;
        final TextView contentText;
        final TextView timeText;
        final TextView statusText;

        Holder(View view) {
            super(view);
            itemLayout = view.findViewById(R.id.item_layout);
            selectBox = view.findViewById(R.id.select_box);
            contentText = view.findViewById(R.id.content_text);
            timeText = view.findViewById(R.id.time_text);
            statusText = view.findViewById(R.id.status_text);
        }
    }
}
