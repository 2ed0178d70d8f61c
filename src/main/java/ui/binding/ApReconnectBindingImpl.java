package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import com.torrelia.hubiotmodule.R;

/**
 * Data binding of activity_ap_reconnect_layout: the views of ApReconnectBinding are found by id;
 * the layout has no binding expressions, so executeBindings has nothing to set.
 */
public class ApReconnectBindingImpl extends ApReconnectBinding {

  private static final SparseIntArray sViewsWithIds = viewsWithIds(
      R.id.tip_tv, R.id.icon_iv, R.id.status_tv, R.id.reconnect_btn);

  public ApReconnectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  public ApReconnectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatTextView) bindings[1]
        , (AppCompatImageView) bindings[2]
        , (AppCompatTextView) bindings[3]
        , (Button) bindings[4]);
  }
}
