package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.torrelia.hubiotmodule.R;

/**
 * Data binding of multiplexed_live_video_layout: the views of MultiplexedLiveVideoBinding are found by id;
 * the layout has no binding expressions, so executeBindings has nothing to set.
 */
public class MultiplexedLiveVideoBindingImpl extends MultiplexedLiveVideoBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layout_top, 1);
    sViewsWithIds.put(R.id.text_label, 2);
    sViewsWithIds.put(R.id.layout_middle, 3);
    sViewsWithIds.put(R.id.text_value, 4);
    sViewsWithIds.put(R.id.switch_enable, 5);
    sViewsWithIds.put(R.id.image_icon, 6);
    sViewsWithIds.put(R.id.layout_bottom, 7);
    sViewsWithIds.put(R.id.progressBar, 8);
    sViewsWithIds.put(R.id.mediaRenderView, 9);
    sViewsWithIds.put(R.id.text_status, 10);
    sViewsWithIds.put(R.id.check_box, 11);
    sViewsWithIds.put(R.id.layout_option, 12);
    sViewsWithIds.put(R.id.layout_panel, 13);
    sViewsWithIds.put(R.id.image_arrow, 14);
    sViewsWithIds.put(R.id.text_hint, 15);
    sViewsWithIds.put(R.id.layout_footer, 16);
  }

  public MultiplexedLiveVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  public MultiplexedLiveVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayoutCompat) bindings[1]
        , (TextView) bindings[2]
        , (LinearLayoutCompat) bindings[3]
        , (AppCompatTextView) bindings[4]
        , (SwitchCompat) bindings[5]
        , (ImageView) bindings[6]
        , (LinearLayoutCompat) bindings[7]
        , (ProgressBar) bindings[8]
        , (ZJMediaRenderView) bindings[9]
        , (AppCompatTextView) bindings[10]
        , (CheckBox) bindings[11]
        , (LinearLayoutCompat) bindings[12]
        , (LinearLayoutCompat) bindings[13]
        , (ImageView) bindings[14]
        , (TextView) bindings[15]
        , (LinearLayoutCompat) bindings[16]);
  }
}
