/*
 * Binds the scene-editing dialog. Besides the name field and save and cancel buttons, it carries
 * brightness and color-temperature LightControlSeekBar controls with their labels, a delete
 * control, and two dividers. inflate builds R.layout.edit_scene_dialog unattached, optionally adds
 * it to a parent, and passes the root to bind. bind looks up all thirteen children in a fixed
 * order and throws a NullPointerException naming the first absent ID. getRoot returns the
 * ConstraintLayout root, and every field is final and non-null once construction succeeds.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.framwork.R;
import com.torrelia.framwork.view.LightControlSeekBar;

public final class EditSceneDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Resolved from R.id.addSceneEdit, the same ID name AddSceneDialogBinding uses for its name
   * field, so code written against either dialog finds the field under one ID.
   */
  @NonNull
  public final EditText sceneEdit;

  @NonNull
  public final View sceneRoot;

  /**
   * Found by R.id.brightnessPB and cast to LightControlSeekBar. If a view of another type carries
   * that ID, the cast throws ClassCastException.
   */
  @NonNull
  public final LightControlSeekBar brightnessBar;

  @NonNull
  public final TextView brightnessText;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final LightControlSeekBar colorTemperatureBar;

  @NonNull
  public final TextView colorTemperatureText;

  /**
   * Comes from R.id.deleteBtn, while deleteClick comes from R.id.deleteBtnClick. The delete label
   * and the view holding that second ID are two separate views.
   */
  @NonNull
  public final TextView deleteBtnText;

  @NonNull
  public final View deleteClick;

  @NonNull
  public final TextView dialogText;

  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView saveBtn;

  public EditSceneDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText sceneEdit, @NonNull View sceneRoot,
      @NonNull LightControlSeekBar brightnessBar, @NonNull TextView brightnessText,
      @NonNull TextView cancelBtn, @NonNull LightControlSeekBar colorTemperatureBar,
      @NonNull TextView colorTemperatureText, @NonNull TextView deleteBtnText,
      @NonNull View deleteClick, @NonNull TextView dialogText, @NonNull View line,
      @NonNull View line2, @NonNull TextView saveBtn) {
    this.rootView = rootView;
    this.sceneEdit = sceneEdit;
    this.sceneRoot = sceneRoot;
    this.brightnessBar = brightnessBar;
    this.brightnessText = brightnessText;
    this.cancelBtn = cancelBtn;
    this.colorTemperatureBar = colorTemperatureBar;
    this.colorTemperatureText = colorTemperatureText;
    this.deleteBtnText = deleteBtnText;
    this.deleteClick = deleteClick;
    this.dialogText = dialogText;
    this.line = line;
    this.line2 = line2;
    this.saveBtn = saveBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditSceneDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditSceneDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment is done afterwards so the returned
    // view is the dialog's own root.
    View root = inflater.inflate(R.layout.edit_scene_dialog, parent, false);
    // A true attachToParent needs a non-null parent. The one-argument inflate never attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditSceneDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // Each lookup assigns id first, so a break leaves id naming the view that was not found. For
    // example, if only colorTemperaturePB is missing, six lookups pass and the exception names
    // that ID.
    missingId: {
      id = R.id.addSceneEdit;
      EditText sceneEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (sceneEdit == null) {
        break missingId;
      }

      id = R.id.addSceneRoot;
      View sceneRoot = ViewBindings.findChildViewById(rootView, id);
      if (sceneRoot == null) {
        break missingId;
      }

      id = R.id.brightnessPB;
      // Both seek bars are cast directly from the found view, so a plain SeekBar under this ID
      // would fail here rather than return null.
      LightControlSeekBar brightnessBar = (LightControlSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (brightnessBar == null) {
        break missingId;
      }

      id = R.id.brightnessTv;
      TextView brightnessText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (brightnessText == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      TextView cancelBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.colorTemperaturePB;
      LightControlSeekBar colorTemperatureBar = (LightControlSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (colorTemperatureBar == null) {
        break missingId;
      }

      id = R.id.colorTemperatureTv;
      TextView colorTemperatureText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (colorTemperatureText == null) {
        break missingId;
      }

      id = R.id.deleteBtn;
      TextView deleteBtnText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deleteBtnText == null) {
        break missingId;
      }

      id = R.id.deleteBtnClick;
      View deleteClick = ViewBindings.findChildViewById(rootView, id);
      if (deleteClick == null) {
        break missingId;
      }

      id = R.id.dialogTv;
      TextView dialogText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogText == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      TextView saveBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      // The constructor arguments follow the field order, which differs from the lookup order
      // above. Reordering either side needs the other checked.
      return new EditSceneDialogBinding((ConstraintLayout) rootView, sceneEdit, sceneRoot,
          brightnessBar, brightnessText, cancelBtn, colorTemperatureBar, colorTemperatureText,
          deleteBtnText, deleteClick, dialogText, line, line2, saveBtn);
    }
    // Converts the failed integer ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
