/*
 * Binds the light_control_dialog tree to an object with a final typed field for each of its ten
 * required children: several TextViews, two LightControlSeekBar views, a RecyclerView, a plain
 * View and two AppCompatButtons. The tree comes either from an inflate overload or from a caller
 * that already has it, and both go through bind. bind looks up each id once, in a fixed order, and
 * returns the object only when every lookup succeeded, so no field of a returned binding is null.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.framwork.R;
import com.torrelia.framwork.view.LightControlSeekBar;

public final class LightControlDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The field name starts with a capital letter and matches its id LightSceneTv exactly.
   */
  @NonNull
  public final TextView LightSceneTv;

  /**
   * Found under the brightnessPB id, which differs from the field name.
   */
  @NonNull
  public final LightControlSeekBar brightnessSeekBar;

  @NonNull
  public final TextView brightnessTv;

  @NonNull
  public final AppCompatButton cancelButton;

  /**
   * Found under the colorTemperaturePB id.
   */
  @NonNull
  public final LightControlSeekBar colorTemperatureSeekBar;

  @NonNull
  public final TextView colorTemperatureTv;

  @NonNull
  public final TextView dialogTv;

  /**
   * Found under the lightSceneRv id; this class only exposes the list and sets no adapter or
   * layout manager on it.
   */
  @NonNull
  public final RecyclerView lightSceneList;

  /**
   * Found under the line2 id and typed as plain View, so a view of any class with that id passes
   * the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final AppCompatButton okButton;

  public LightControlDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView LightSceneTv, @NonNull LightControlSeekBar brightnessSeekBar,
      @NonNull TextView brightnessTv, @NonNull AppCompatButton cancelButton,
      @NonNull LightControlSeekBar colorTemperatureSeekBar,
      @NonNull TextView colorTemperatureTv, @NonNull TextView dialogTv,
      @NonNull RecyclerView lightSceneList, @NonNull View line,
      @NonNull AppCompatButton okButton) {
    this.rootView = rootView;
    this.LightSceneTv = LightSceneTv;
    this.brightnessSeekBar = brightnessSeekBar;
    this.brightnessTv = brightnessTv;
    this.cancelButton = cancelButton;
    this.colorTemperatureSeekBar = colorTemperatureSeekBar;
    this.colorTemperatureTv = colorTemperatureTv;
    this.dialogTv = dialogTv;
    this.lightSceneList = lightSceneList;
    this.line = line;
    this.okButton = okButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LightControlDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout parameters; the caller is responsible for
    // placing it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LightControlDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.light_control_dialog, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LightControlDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.LightSceneTv;
      TextView LightSceneTv = ViewBindings.findChildViewById(rootView, id);
      if (LightSceneTv == null) {
        break missingId;
      }

      id = R.id.brightnessPB;
      // A view with this id that is not a LightControlSeekBar fails this assignment with
      // ClassCastException.
      LightControlSeekBar brightnessSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (brightnessSeekBar == null) {
        break missingId;
      }

      id = R.id.brightnessTv;
      TextView brightnessTv = ViewBindings.findChildViewById(rootView, id);
      if (brightnessTv == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.colorTemperaturePB;
      LightControlSeekBar colorTemperatureSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (colorTemperatureSeekBar == null) {
        break missingId;
      }

      id = R.id.colorTemperatureTv;
      TextView colorTemperatureTv = ViewBindings.findChildViewById(rootView, id);
      if (colorTemperatureTv == null) {
        break missingId;
      }

      id = R.id.dialogTv;
      TextView dialogTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogTv == null) {
        break missingId;
      }

      id = R.id.lightSceneRv;
      RecyclerView lightSceneList = ViewBindings.findChildViewById(rootView, id);
      if (lightSceneList == null) {
        break missingId;
      }

      id = R.id.line2;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      AppCompatButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // Every argument is non-null here; the root cast throws ClassCastException when the tree's
      // root is not a ConstraintLayout.
      return new LightControlDialogBinding((ConstraintLayout) rootView, LightSceneTv,
          brightnessSeekBar, brightnessTv, cancelButton, colorTemperatureSeekBar,
          colorTemperatureTv, dialogTv, lightSceneList, line, okButton);
    }
    // Example: if cancel_btn is absent, the three lookups before it succeed, the block breaks with
    // id set to cancel_btn, the message names it, and colorTemperaturePB through ok_btn are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
