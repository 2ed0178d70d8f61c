/*
 * Holds the seven views of the update prompt as final fields set once in the constructor, and
 * offers two entry points. inflate builds the layout through inflateInternal with the default
 * binding component, and bind attaches to a view already inflated from that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;

/**
 * Data binding for update_tips_dialog, the app-update prompt: title, content, the "don't remind" check and
 * the update and reject buttons. UpdateTipsDialogBinding finds the views.
 */
public abstract class UpdateTipsBindingBase extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout checkCl;

  @NonNull
  public final CheckBox checkboxUpdateTipsCb;

  @NonNull
  public final TextView contentTitle;

  @NonNull
  public final TextView okBtn;

  @NonNull
  public final TextView rejectBtn;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView updateTipsTv;

  /**
   * _localFieldCount goes to ViewDataBinding, which sizes its tracking of observable fields by it;
   * the views arrive already found.
   */
  public UpdateTipsBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout checkCl,
      CheckBox checkboxUpdateTipsCb,
      TextView contentTitle,
      TextView okBtn,
      TextView rejectBtn,
      TextView title,
      TextView updateTipsTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkCl = checkCl;
    this.checkboxUpdateTipsCb = checkboxUpdateTipsCb;
    this.contentTitle = contentTitle;
    this.okBtn = okBtn;
    this.rejectBtn = rejectBtn;
    this.title = title;
    this.updateTipsTv = updateTipsTv;
  }

  @NonNull
  public static UpdateTipsBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal picks the binding class generated for update_tips_dialog, so the result is
    // that subclass returned as this base type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.update_tips_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UpdateTipsBindingBase bind(@NonNull View view) {
    // The layout id passed here chooses which binding class bind creates, so the cast holds only
    // for a view inflated from update_tips_dialog.
    return (UpdateTipsBindingBase) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.update_tips_dialog);
  }
}
