/*
 * Fills the 16 view fields of MultiplexedLiveVideoBinding from multiplexed_live_video_layout in
 * one pass over the view tree. The first constructor asks mapBindings for an array of the views it
 * finds, and the second casts each slot to its field's type.
 */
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

import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.torrelia.hubiotmodule.R;

/**
 * Data binding of multiplexed_live_video_layout: the views of MultiplexedLiveVideoBinding are found by id;
 * the layout has no binding expressions, so executeBindings has nothing to set.
 */
public class MultiplexedLiveVideoBindingImpl extends MultiplexedLiveVideoBinding {

  /**
   * The casts in the second constructor read slots 1 to 16 in the same order as these ids, so
   * adding, removing or reordering an id means changing both lists together.
   */
  private static final SparseIntArray sViewsWithIds = viewsWithIds(
      R.id.added_layout, R.id.text_label, R.id.layout_middle, R.id.text_value, R.id.switch_enable,
      R.id.image_icon, R.id.layout_bottom, R.id.progressBar, R.id.mediaRenderView, R.id.text_status,
      R.id.pause_and_play_icon, R.id.layout_option, R.id.quality_btn_ll, R.id.image_arrow, R.id.text_hint,
      R.id.layout_footer);

  public MultiplexedLiveVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 17 sizes the array: one slot for each of the 16 ids plus slot 0, which the cast list never
    // reads.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
  }

  /**
   * A slot whose view mapBindings did not find stays null and casts to null without error, so the
   * matching field is then null.
   */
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
