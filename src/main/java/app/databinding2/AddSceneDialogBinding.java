/*
 * Binds the add-scene dialog layout to typed view fields. inflate builds
 * R.layout.add_scene_dialog, adds it to a parent when asked, and passes the root to bind. bind
 * finds each required child by ID and builds the binding only when all seven are present. If any
 * is missing it throws instead of returning a partly filled object, so removing or renaming one of
 * these IDs in the layout fails on first use. getRoot returns the ConstraintLayout for the caller
 * to show.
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

public final class AddSceneDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText sceneEdit;

  @NonNull
  public final View sceneRoot;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView dialogText;

  @NonNull
  public final View line;

  @NonNull
  public final TextView saveBtn;

  public AddSceneDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText sceneEdit, @NonNull View sceneRoot, @NonNull TextView tipText,
      @NonNull TextView cancelBtn, @NonNull TextView dialogText, @NonNull View line,
      @NonNull TextView saveBtn) {
    this.rootView = rootView;
    this.sceneEdit = sceneEdit;
    this.sceneRoot = sceneRoot;
    this.tipText = tipText;
    this.cancelBtn = cancelBtn;
    this.dialogText = dialogText;
    this.line = line;
    this.saveBtn = saveBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddSceneDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddSceneDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false keeps the returned view as the layout's own top view rather than
    // the parent, which bind needs for its ConstraintLayout cast, while the parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.add_scene_dialog, parent, false);
    // When attachToParent is true, parent must be non-null. The one-argument inflate always passes
    // false, so a null parent is fine there.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddSceneDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // The labeled block sends every failed lookup to one error path while id still holds the ID
    // that failed. For example, if addSceneTipTv is absent, the first two lookups succeed, id
    // stays at R.id.addSceneTipTv, and the message names that resource.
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

      id = R.id.addSceneTipTv;
      TextView tipText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      TextView cancelBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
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

      id = R.id.saveBtn;
      TextView saveBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout. A root of another type throws
      // ClassCastException here rather than the missing-view error.
      return new AddSceneDialogBinding((ConstraintLayout) rootView, sceneEdit, sceneRoot, tipText,
          cancelBtn, dialogText, line, saveBtn);
    }
    // getResourceName turns the integer ID into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
