package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.BR;
import com.torrelia.care.viewer.R;
import com.torrelia.grouping.ui.GroupInfo;

/**
 * Data binding of live_video_bottom_media_ctrl_panel: the views of HistoryPanelView are found by id; the layout has no binding
 * expressions, so executeBindings has nothing to set.
 */
public class HistoryPanelViewImpl extends HistoryPanelView {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.left_icon, 1);
    sViewsWithIds.put(R.id.left_container, 2);
    sViewsWithIds.put(R.id.center_text, 3);
    sViewsWithIds.put(R.id.right_icon, 4);
    sViewsWithIds.put(R.id.fullscreen_icon, 5);
    sViewsWithIds.put(R.id.right_container, 6);
    sViewsWithIds.put(R.id.control_group, 7);
    sViewsWithIds.put(R.id.more_icon, 8);
    sViewsWithIds.put(R.id.divider, 9);
    sViewsWithIds.put(R.id.title_text, 10);
    sViewsWithIds.put(R.id.root_layout, 11);
  }

  public long mDirtyFlags = 0xffffffffffffffffL;

  public HistoryPanelViewImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  public HistoryPanelViewImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (RelativeLayout) bindings[2]
        , (AppCompatTextView) bindings[3]
        , (ImageView) bindings[4]
        , (ImageView) bindings[5]
        , (RelativeLayout) bindings[6]
        , (Group) bindings[7]
        , (AppCompatImageView) bindings[8]
        , (View) bindings[9]
        , (AppCompatTextView) bindings[10]
        , (LinearLayout) bindings[11]);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.text == variableId) {
      setText((String) variable);
      return true;
    }
    if (BR.groupItem == variableId) {
      setGroupItem((GroupInfo) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setText(@Nullable String text) {
    this.mText = text;
    notifyPropertyChanged(BR.text);
  }

  @Override
  public void setGroupItem(@Nullable GroupInfo groupItem) {
    this.mGroupItem = groupItem;
    notifyPropertyChanged(BR.groupItem);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
