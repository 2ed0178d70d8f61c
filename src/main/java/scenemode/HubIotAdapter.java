/*
 * Shows hub IoT devices mixed with title rows, using two layouts chosen by each model's title
 * flag. Tapping a device row flips its status, re-sorts the whole list and redraws it. The order
 * comes from compareModels: selected devices first, then titles, then the remaining devices by
 * type. setDatas swaps in a new list and sorts it without notifying the view.
 */
package scenemode;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.torrelia.scene_mode.R;
import com.torrelia.scene_mode.model.EditHubIotModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HubIotAdapter extends RecyclerView.Adapter<HubIotAdapter.HubIotViewHolder> {
    public List<EditHubIotModel> models;
    public final Activity activity;
    /**
     * View type values; getItemViewType returns them and onCreateViewHolder picks a layout from
     * them, so the two must agree.
     */
    public final int TYPE_TITLE = 1;
    public final int TYPE_ITEM = 2;

    public HubIotAdapter(Activity activity, ArrayList<EditHubIotModel> iotModels) {
        this.activity = activity;
        this.models = iotModels;
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (models.get(position).isTitle()) {
            return TYPE_TITLE;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull HubIotViewHolder holder, int position) {
        EditHubIotModel hubIotModel = models.get(position);
        if (hubIotModel.isTitle()) {
            // Only the title at position 0 hides its line view, so the first heading has no line
            // above it.
            if (position == 0) {
                holder.getLine().setVisibility(View.GONE);
            } else {
                holder.getLine().setVisibility(View.VISIBLE);
            }
        } else {
            // Selected devices get one add icon and unselected ones the other; the type text view
            // shows getName and the name text view shows getIoTName.
            holder.getAddImage().setImageResource(hubIotModel.isStatus() ? R.mipmap.hub_iot_less : R.mipmap.blue_added_img);
            holder.getTypeName().setText(hubIotModel.getName());
            holder.getName().setText(hubIotModel.getIoTName());
            bindIcon(holder, hubIotModel);
            // A new listener is set on each bind and captures this row's model, so a recycled view
            // always toggles the model it currently shows.
            holder.itemView.setOnClickListener(view -> {
                toggleStatus(hubIotModel, view);
            });
        }
    }

    @NonNull
    @Override
    public HubIotAdapter.HubIotViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Log.e("TAG", "onCreateViewHolder: viewType:" + viewType);
        View inflate;
        if (viewType == TYPE_TITLE) {
            inflate = LayoutInflater.from(activity).inflate(R.layout.edit_hub_iot_title_item, parent, false);
        } else {
            inflate = LayoutInflater.from(activity).inflate(R.layout.edit_hub_iot_item, parent, false);
        }
        HubIotAdapter.HubIotViewHolder holder = new HubIotAdapter.HubIotViewHolder(inflate);
        return holder;
    }


    /**
     * Sets the type icon for doorbell and jack types only; for other types the image view is left
     * as it is.
     */
    public final void bindIcon(HubIotViewHolder holder, EditHubIotModel model) {
        if (model.getIoTType() == AIIoTTypeEnum.DOORBELL) {
            holder.getTypeImage().setImageResource(R.mipmap.ring_the_doorbell);
        } else if (model.getIoTType() == AIIoTTypeEnum.JACK) {
            holder.getTypeImage().setImageResource(R.mipmap.hub_iot_socket);
        }
    }

    public void setDatas(List<EditHubIotModel> iotModels) {
        // Clears the old list in place when a different list is passed, so any outside reference
        // to it empties; passing the current list back keeps its rows. The new list is sorted in
        // place and no change is notified.
        if(models != null && models != iotModels){
            models.clear();
        }
        this.models = iotModels;
        sortModels();
    }

    /**
     * Returns the adapter's own list, so changes made by the caller affect what is shown.
     */
    public List<EditHubIotModel> getDatas() {
        return models;
    }

    private void toggleStatus(EditHubIotModel model, View view) {
        // Flipping the status and re-sorting can move the row, so the whole list is redrawn rather
        // than a single item.
        model.setStatus(!model.isStatus());
        sortModels();
        notifyDataSetChanged();
    }

    // 已选中的排在前面，其次是标题，再按类型排序
    public static int compareModels(EditHubIotModel model1, EditHubIotModel model2) {
        // Example: a selected device against an unselected title gives -1, so the selected one
        // goes first. Two selected devices of types 3 and 1 give compare(3, 1) = 1, so type 1 goes
        // first. Among unselected rows, a title gives -1 against a device, so the title comes
        // before it.
        if (model1.isStatus()) {
            if (model2.isStatus()) {
                return Integer.compare(model1.getIoTType().intValue(), model2.getIoTType().intValue());
            }
            return -1;
        } else {
            if (model2.isStatus()) {
                return 1;
            }
            if (model1.isTitle()) {
                return -1;
            }
            if (model2.isTitle()) {
                return 1;
            }
            return Integer.compare(model1.getIoTType().intValue(), model2.getIoTType().intValue());
        }
    }

    public final void sortModels() {
        // Collections.sort is stable, so rows that compare equal keep their relative order after
        // each toggle.
        Collections.sort(models, (model1, model2) -> compareModels(model1, model2));
    }

    public class HubIotViewHolder extends RecyclerView.ViewHolder {
        public final ImageView addImage;
        public final ImageView typeImage;
        public final TextView typeName;
        public final TextView name;
        public final View line;

        /**
         * The same holder class serves both layouts; findViewById returns null for any id missing
         * from the inflated layout, and title rows use only getLine.
         */
        public HubIotViewHolder(@NonNull View itemView) {
            super(itemView);
            addImage = itemView.findViewById(R.id.add_hubiot_img);
            typeImage = itemView.findViewById(R.id.hub_iot_type_img);
            typeName = itemView.findViewById(R.id.hub_iot_type_name);
            name = itemView.findViewById(R.id.hub_iot_name);
            line = itemView.findViewById(R.id.line);

        }

        public View getLine() {
            return line;
        }

        public ImageView getAddImage() {
            return addImage;
        }

        public TextView getTypeName() {
            return typeName;
        }

        public TextView getName() {
            return name;
        }

        public ImageView getTypeImage() {
            return typeImage;
        }
    }
}
