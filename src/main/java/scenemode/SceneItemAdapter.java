/*
 * Lists scene peripherals in a RecyclerView with five kinds of row, picked from each item's flags:
 * titles, two kinds of button row, alarm rows with a switch, and plain device rows. Button, alarm
 * and device rows use data-bound layouts; they receive the shared SceneItemListener when they are
 * created and the item when they are bound. Plain titles are inflated without binding. The adapter
 * keeps its own copy of the items, filled by the constructor and replaced by setDatas, and neither
 * of these notifies the view.
 */
package scenemode;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hm.base.BaseApplication;
import com.torrelia.scene_mode.R;

import scenebinding.AlarmItemBinding;
import scenebinding.InitButtonBinding;
import scenebinding.ProtectionItemBinding;

import scenemodel.PeripheralItem;

import sceneaction.SceneItemListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 业务处理：适配器
 */
public class SceneItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final LayoutInflater inflater;
    /**
     * View type values; getItemViewType returns them, and onCreateViewHolder maps each one to a
     * layout and a holder class.
     */
    public final int TYPE_TITLE = 1;
    public final int TYPE_ITEM = 2;
    public final int TYPE_INIT_BUTTON = 3;
    public final int TYPE_ALT_BUTTON = 4;
    public final int TYPE_ALARM = 5;

    public List<PeripheralItem> items;
    public Context context;
    public SceneItemListener listener;

    public SceneItemAdapter(Context context, ArrayList<PeripheralItem> items, SceneItemListener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        // The field is still null during construction, so this always creates a fresh list. The
        // caller's list is copied, not kept, and a null argument makes addAll throw.
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items.addAll(items);
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both count as zero rows.
        if (items == null || items.isEmpty()) {
            return 0;
        }
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (items == null || items.isEmpty()) {
            return TYPE_ITEM;
        }
        PeripheralItem peripheralItem = items.get(position);
        // Flags are checked in this order and the first match wins; for example, an item flagged
        // both as a title and as an init button becomes a title row.
        if (peripheralItem.isTitle()) {
            return TYPE_TITLE;
        } else if (peripheralItem.isInitButton()) {
            return TYPE_INIT_BUTTON;
        } else if (peripheralItem.isAltButton()) {
            return TYPE_ALT_BUTTON;
        } else if (peripheralItem.isAlarm()) {
            return TYPE_ALARM;
        }
        return TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PeripheralItem item = items.get(position);
        // Title, init-button and alt-button rows all use TitleViewHolder; only the button rows
        // carry a binding, and it stays null for plain titles.
        if (holder instanceof TitleViewHolder) {
            TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
            InitButtonBinding binding = titleViewHolder.getBinding();
            if (binding != null) {
                binding.setItem(item);
            }
            // Button rows share one layout, and the item's flag decides which of its two buttons
            // is shown; both visibilities are set so that exactly one of them is visible.
            if (item.isInitButton()) {
                titleViewHolder.getBinding().initButton.setVisibility(View.VISIBLE);
                titleViewHolder.getBinding().altButton.setVisibility(View.GONE);
            } else if (item.isAltButton()) {
                titleViewHolder.getBinding().altButton.setVisibility(View.VISIBLE);
                titleViewHolder.getBinding().initButton.setVisibility(View.GONE);
            } else {
                // Plain titles only set the text of the title_name view.
                titleViewHolder.titleView.setText(item.getName());
            }
        } else if (holder instanceof SwitchViewHolder) {
            SwitchViewHolder switchViewHolder = (SwitchViewHolder) holder;
            // The old listener is removed before setChecked, so restoring a recycled switch to
            // this item's state does not report a change to the previous item's listener.
            switchViewHolder.openSwitch.setOnCheckedChangeListener(null);
            switchViewHolder.openSwitch.setChecked(item.isOpen());
            switchViewHolder.getBinding().setItem(item);
            // The listener is attached only after the state is set, so onSwitchChanged receives
            // this item with the new checked value only for later changes.
            switchViewHolder.openSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                    getListener().onSwitchChanged(item, isChecked);
                }
            });
        } else {
            // Strings are read through the application context rather than the adapter's context
            // field.
            Context context = BaseApplication.getInstance();
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            viewHolder.getBinding().setItem(item);
            viewHolder.typeNameView.setText(item.getName());
            viewHolder.nameView.setText(item.getIotName());
            // The state text shows the open label or the off label, following the item's open
            // flag.
            viewHolder.stateView.setText(context.getString(item.isOpen() ? R.string.scenes_peripherals_open : R.string.switch_off_label));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewDataBinding binding;
        if (viewType == TYPE_TITLE) {
            // Plain titles are inflated without data binding, so their holder's binding is never
            // set.
            View titleView = inflater.inflate(R.layout.protection_item_title, parent, false);
            return new TitleViewHolder(titleView);
        } else if (viewType == TYPE_INIT_BUTTON) {
            // Init and alt button rows inflate the same layout and both get the listener;
            // onBindViewHolder later decides which button is shown.
            binding = DataBindingUtil.inflate(inflater, R.layout.protection_init_button, parent, false);
            ((InitButtonBinding) binding).setListener(listener);
            TitleViewHolder initButtonViewHolder = new TitleViewHolder(binding.getRoot());
            initButtonViewHolder.setBinding((InitButtonBinding) binding);
            return initButtonViewHolder;
        } else if (viewType == TYPE_ALT_BUTTON) {
            binding = DataBindingUtil.inflate(inflater, R.layout.protection_init_button, parent, false);
            ((InitButtonBinding) binding).setListener(listener);
            TitleViewHolder altButtonViewHolder = new TitleViewHolder(binding.getRoot());
            altButtonViewHolder.setBinding((InitButtonBinding) binding);
            return altButtonViewHolder;
        } else if (viewType == TYPE_ALARM) {
            // Alarm rows get a SwitchViewHolder so that their open_type view can be used as a
            // switch.
            binding = DataBindingUtil.inflate(inflater, R.layout.protection_alarm_item_layout, parent, false);
            ((AlarmItemBinding) binding).setListener(listener);
            SwitchViewHolder alarmViewHolder = new SwitchViewHolder(binding.getRoot());
            alarmViewHolder.setBinding((AlarmItemBinding) binding);
            return alarmViewHolder;
        }
        // TYPE_ITEM, and any value not matched above, gets the plain device row.
        binding = DataBindingUtil.inflate(inflater, R.layout.protection_item_layout, parent, false);
        ((ProtectionItemBinding) binding).setListener(listener);
        ItemViewHolder viewHolder = new ItemViewHolder(binding.getRoot());
        viewHolder.setBinding((ProtectionItemBinding) binding);
        return viewHolder;
    }


    public class TitleViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public InitButtonBinding binding;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            // title_name is looked up in both the title layout and the button layout, but it is
            // only written for plain titles.
            titleView = itemView.findViewById(R.id.title_name);
        }

        public InitButtonBinding getBinding() {
            return binding;
        }

        public void setBinding(InitButtonBinding binding) {
            this.binding = binding;
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView stateView;
        public TextView typeNameView;
        public ProtectionItemBinding binding;

        public ItemViewHolder(View itemView) {
            super(itemView);
            typeNameView = itemView.findViewById(R.id.iot_type_name);
            stateView = itemView.findViewById(R.id.open_type);
            nameView = itemView.findViewById(R.id.iot_name);
        }

        public ProtectionItemBinding getBinding() {
            return binding;
        }

        public void setBinding(ProtectionItemBinding binding) {
            this.binding = binding;
        }
    }

    /**
     * Here open_type is read as a SwitchCompat, while ItemViewHolder reads the same id as a
     * TextView from a different layout.
     */
    public class SwitchViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public SwitchCompat openSwitch;
        public AlarmItemBinding binding;

        public SwitchViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title_name);
            openSwitch = itemView.findViewById(R.id.open_type);
        }

        public AlarmItemBinding getBinding() {
            return binding;
        }

        public void setBinding(AlarmItemBinding binding) {
            this.binding = binding;
        }
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to the argument do not
     * reach the adapter; callers must notify the view themselves. A null list throws after the old
     * rows have already been cleared.
     */
    public void setDatas(List<PeripheralItem> list) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }

        this.items.clear();
        this.items.addAll(list);
    }

    /**
     * Used by the switch callbacks to reach whichever listener is set at the time of the change.
     */
    public SceneItemListener getListener() {
        return listener;
    }
}
