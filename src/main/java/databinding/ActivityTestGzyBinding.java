/*
 * Holds twelve views of the activity_test_gzy layout: an ImageView, eight Buttons, two YPlayerView
 * players and a plain View. The one-argument inflate uses no parent and does not attach. Every
 * inflate ends in bind, which looks each id up in turn and throws on the first one missing, so an
 * instance always carries all twelve.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evlevio.smarthome.viewer.ui.optimize.YPlayerView;
import com.torrelia.care.viewer.R;

/** View binding of activity_test_gzy: the views its screen reads, by id. */
public final class ActivityTestGzyBinding implements ViewBinding {
  @NonNull
  public final ImageView captureImage;

  @NonNull
  public final Button talkBtn;

  @NonNull
  public final Button muteBtn;

  @NonNull
  public final YPlayerView yPlayerView;

  @NonNull
  public final YPlayerView yPlayerView2;

  @NonNull
  public final Button startStreamBtn;

  @NonNull
  public final Button stopStreamBtn;

  @NonNull
  public final Button switchStreamBtn;

  @NonNull
  public final Button captureBtn;

  @NonNull
  public final Button recordVideoBtn;

  @NonNull
  public final Button stopRecordVideoBtn;

  /**
   * Typed as plain View, so the layout may use any view class for touch_block_view.
   */
  @NonNull
  public final View touchBlockView;

  @NonNull
  private final LinearLayout rootView;

  /**
   * Reached only from bind, once every lookup has returned a view.
   */
  private ActivityTestGzyBinding(@NonNull LinearLayout rootView, @NonNull ImageView captureImage, @NonNull Button talkBtn, @NonNull Button muteBtn, @NonNull YPlayerView yPlayerView, @NonNull YPlayerView yPlayerView2, @NonNull Button startStreamBtn, @NonNull Button stopStreamBtn, @NonNull Button switchStreamBtn, @NonNull Button captureBtn, @NonNull Button recordVideoBtn, @NonNull Button stopRecordVideoBtn, @NonNull View touchBlockView) {
    this.rootView = rootView;
    this.captureImage = captureImage;
    this.talkBtn = talkBtn;
    this.muteBtn = muteBtn;
    this.yPlayerView = yPlayerView;
    this.yPlayerView2 = yPlayerView2;
    this.startStreamBtn = startStreamBtn;
    this.stopStreamBtn = stopStreamBtn;
    this.switchStreamBtn = switchStreamBtn;
    this.captureBtn = captureBtn;
    this.recordVideoBtn = recordVideoBtn;
    this.stopRecordVideoBtn = stopRecordVideoBtn;
    this.touchBlockView = touchBlockView;
  }

  /**
   * The root is the view bind was given, cast to LinearLayout; another root type fails there.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false); with no parent the root gets no layout params from the
   * layout file.
   */
  @NonNull
  public static ActivityTestGzyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestGzyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done below so the inflated root,
    // not the parent, comes back.
    View root = inflater.inflate(R.layout.activity_test_gzy, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestGzyBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup so the message after a break can name it.
    int id;
    // A null lookup breaks out of this block to the throw; the return inside is reached only if
    // all twelve are found.
    missingId: {
    id = R.id.capture_image;
    ImageView captureImage = ViewBindings.findChildViewById(rootView, id);
    if (captureImage == null) {
      break missingId;
    }

    // The button ids here are camelCase, unlike the snake_case ids of the image, players and plain
    // view.
    id = R.id.talkBtn;
    Button talkBtn = ViewBindings.findChildViewById(rootView, id);
    if (talkBtn == null) {
      break missingId;
    }

    id = R.id.muteBtn;
    Button muteBtn = ViewBindings.findChildViewById(rootView, id);
    if (muteBtn == null) {
      break missingId;
    }

    id = R.id.y_player_view;
    YPlayerView yPlayerView = ViewBindings.findChildViewById(rootView, id);
    if (yPlayerView == null) {
      break missingId;
    }

    id = R.id.y_player_view2;
    YPlayerView yPlayerView2 = ViewBindings.findChildViewById(rootView, id);
    if (yPlayerView2 == null) {
      break missingId;
    }

    id = R.id.startStreamBtn;
    Button startStreamBtn = ViewBindings.findChildViewById(rootView, id);
    if (startStreamBtn == null) {
      break missingId;
    }

    id = R.id.stopStreamBtn;
    Button stopStreamBtn = ViewBindings.findChildViewById(rootView, id);
    if (stopStreamBtn == null) {
      break missingId;
    }

    id = R.id.switchStreamBtn;
    Button switchStreamBtn = ViewBindings.findChildViewById(rootView, id);
    if (switchStreamBtn == null) {
      break missingId;
    }

    id = R.id.captureBtn;
    Button captureBtn = ViewBindings.findChildViewById(rootView, id);
    if (captureBtn == null) {
      break missingId;
    }

    id = R.id.recordVideoBtn;
    Button recordVideoBtn = ViewBindings.findChildViewById(rootView, id);
    if (recordVideoBtn == null) {
      break missingId;
    }

    id = R.id.stopRecordVideoBtn;
    Button stopRecordVideoBtn = ViewBindings.findChildViewById(rootView, id);
    if (stopRecordVideoBtn == null) {
      break missingId;
    }

    id = R.id.touch_block_view;
    // findChildViewById looks through rootView's children and their subtrees, not rootView itself.
    View touchBlockView = ViewBindings.findChildViewById(rootView, id);
    if (touchBlockView == null) {
      break missingId;
    }

      return new ActivityTestGzyBinding((LinearLayout) rootView, captureImage, talkBtn, muteBtn, yPlayerView, yPlayerView2, startStreamBtn, stopStreamBtn, switchStreamBtn, captureBtn, recordVideoBtn, stopRecordVideoBtn, touchBlockView);
    }
    // Resolves the missing id to its name, of the form package:id/entry, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
