/*
 * Wires the multiscreen preview layout's views into the fields of
 * ActivityMultiscreenPreviewBinding through slot numbers. The static tables give every id, and the
 * one included layout, a slot. mapBindings fills an array of that size from the inflated tree, and
 * the three-argument constructor passes each slot to the base by position. The capture prompt and
 * the page indicator are nested bindings, and executeBindings runs the page indicator's pending
 * work after its own.
 */
package ui.binding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import binding.BR;
import com.torrelia.framwork.view.MultiLightTimeView;
import com.torrelia.hubiotmodule.R;
import com.torrelia.hubiotmodule.view.ChannelSelectIndicator;

/**
 * Data binding of activity_multiscreen_preview_layout: the views of ActivityMultiscreenPreviewBinding are found by id;
 * the layout has no binding expressions, so executeBindings has nothing to set.
 */
public class ActivityMultiscreenPreviewBindingImpl extends ActivityMultiscreenPreviewBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // 18 slots: slot 0 is the root, and slots 1 to 17 are the ids and the include below.
    sIncludes = new ViewDataBinding.IncludedLayouts(18);
    // The root, slot 0, includes multiscreen_land_video_control, whose binding goes to slot 6.
    sIncludes.setIncludes(0,
        new String[] {"multiscreen_land_video_control"},
        new int[] {6},
        new int[] {R.layout.multiscreen_land_video_control});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.back_button, 1);
    sViewsWithIds.put(R.id.channel_indicator, 2);
    sViewsWithIds.put(R.id.title_text, 3);
    sViewsWithIds.put(R.id.settings_icon, 4);
    sViewsWithIds.put(R.id.more_button, 5);
    // Slot 6 is absent from this table because the include above holds it.
    sViewsWithIds.put(R.id.close_icon, 7);
    sViewsWithIds.put(R.id.play_button, 8);
    sViewsWithIds.put(R.id.light_time_view, 9);
    sViewsWithIds.put(R.id.preview_controls, 10);
    sViewsWithIds.put(R.id.prev_button, 11);
    sViewsWithIds.put(R.id.next_button, 12);
    sViewsWithIds.put(R.id.progressBar, 13);
    sViewsWithIds.put(R.id.fullscreen_button, 14);
    sViewsWithIds.put(R.id.time_text, 15);
    sViewsWithIds.put(R.id.control_layout, 16);
    sViewsWithIds.put(R.id.pager, 17);
  }

  public ActivityMultiscreenPreviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 18 is the highest slot, 17, plus one; adding a slot means raising this count along with both
    // tables.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  public ActivityMultiscreenPreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each slot is cast to the base constructor's parameter at the same position. Slot 10 is a
    // plain view that IncludeCapturePromptBinding.bind wraps, and when that slot is null, null is
    // passed instead.
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[1]
        , (ChannelSelectIndicator) bindings[2]
        , (AppCompatTextView) bindings[3]
        , (AppCompatImageView) bindings[4]
        , (AppCompatImageButton) bindings[5]
        , (MultiscreenLandVideoControlBinding) bindings[6]
        , (AppCompatImageView) bindings[7]
        , (AppCompatImageButton) bindings[8]
        , (MultiLightTimeView) bindings[9]
        , bindings[10] != null ? IncludeCapturePromptBinding.bind((View) bindings[10]) : null
        , (AppCompatImageButton) bindings[11]
        , (AppCompatImageButton) bindings[12]
        , (ProgressBar) bindings[13]
        , (AppCompatImageButton) bindings[14]
        , (AppCompatTextView) bindings[15]
        , (RelativeLayout) bindings[16]
        , (ViewPager2) bindings[17]);
    // Registers pageIndicatorLayout as a child binding so that it follows this binding's lifecycle
    // and rebind scheduling.
    setContainedBinding(this.pageIndicatorLayout);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only the context variable is taken; any other id returns false, so the caller can tell it
    // was not consumed.
    if (BR.context == variableId) {
      setContext((Context) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setContext(@Nullable Context context) {
    this.mContext = context;
    // Only notifies listeners of the context property; no rebind is requested, since
    // executeBindings does not read mContext.
    notifyPropertyChanged(BR.context);
  }

  @Override
  protected void executeBindings() {
    super.executeBindings();
    // Runs the page indicator's pending bindings after this binding's own.
    executeBindingsOn(pageIndicatorLayout);
  }
}
