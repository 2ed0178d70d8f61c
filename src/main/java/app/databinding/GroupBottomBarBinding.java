/*
 * Binds the group screen's bottom bar of six image buttons with view binding rather than data
 * binding. inflate inflates the layout and delegates to bind, which looks up each required child
 * by id before building the binding. The lookups run in a fixed order, and the first missing id
 * stops them with a NullPointerException naming that id's resource. The root must be a
 * LinearLayout, as the cast in bind requires.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrelia.care.viewer.R;

/** View binding of group_bottom_bar: the views its screen reads, by id. */
public final class GroupBottomBarBinding implements ViewBinding {
  @NonNull
  public final ImageButton captureButton;

  @NonNull
  public final ImageButton fullScreenButton;

  @NonNull
  public final ImageButton infraredButton;

  @NonNull
  public final ImageButton lightButton;

  @NonNull
  public final ImageButton recordButton;

  @NonNull
  public final ImageButton soundButton;

  /**
   * Kept private and exposed through getRoot, which narrows the return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  private GroupBottomBarBinding(@NonNull LinearLayout rootView, @NonNull ImageButton captureButton, @NonNull ImageButton fullScreenButton, @NonNull ImageButton infraredButton, @NonNull ImageButton lightButton, @NonNull ImageButton recordButton, @NonNull ImageButton soundButton) {
    this.rootView = rootView;
    this.captureButton = captureButton;
    this.fullScreenButton = fullScreenButton;
    this.infraredButton = infraredButton;
    this.lightButton = lightButton;
    this.recordButton = recordButton;
    this.soundButton = soundButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupBottomBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false, so the returned view is the layout's own root, which bind
    // needs. The parent still supplies layout params, and the view is added by hand afterwards.
    View root = inflater.inflate(R.layout.group_bottom_bar, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupBottomBarBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching. When a view is missing, the labeled break leaves id
    // holding that view's id for the error message.
    missingId: {
    id = R.id.capture_imgBtn;
    ImageButton captureButton = ViewBindings.findChildViewById(rootView, id);
    if (captureButton == null) {
      break missingId;
    }

    id = R.id.fullScreen_imgBtn;
    ImageButton fullScreenButton = ViewBindings.findChildViewById(rootView, id);
    if (fullScreenButton == null) {
      break missingId;
    }

    id = R.id.infrared_imgBtn;
    ImageButton infraredButton = ViewBindings.findChildViewById(rootView, id);
    if (infraredButton == null) {
      break missingId;
    }

    id = R.id.light_button;
    ImageButton lightButton = ViewBindings.findChildViewById(rootView, id);
    if (lightButton == null) {
      break missingId;
    }

    id = R.id.record_imgBtn;
    ImageButton recordButton = ViewBindings.findChildViewById(rootView, id);
    if (recordButton == null) {
      break missingId;
    }

    id = R.id.sound_imgBtn;
    ImageButton soundButton = ViewBindings.findChildViewById(rootView, id);
    if (soundButton == null) {
      break missingId;
    }

      // Reached only when all six lookups succeed. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new GroupBottomBarBinding((LinearLayout) rootView, captureButton, fullScreenButton, infraredButton, lightButton, recordButton, soundButton);
    }
    // getResourceName turns the numeric id into its resource name, in the form
    // package:id/light_button, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
