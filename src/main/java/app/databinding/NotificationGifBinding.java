/*
 * Gives typed access to the eleven child views of the notification GIF layout and to its
 * ConstraintLayout root. inflate creates the tree and hands it to bind, which looks up every child
 * in a fixed order and stops at the first ID it cannot find. The constructor runs only after all
 * eleven lookups succeed, so a binding returned by bind never holds a null view. A layout missing
 * any of them fails right at bind time.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.care.viewer.R;

/**
 * A view binding object for the layout {@code notification_gif_layout2.xml}.
 * <p>
 * Include this in your code using:
 * <pre class="prettyprint"><code>
 *   NotificationGifBinding notificationGifBinding = NotificationGifBinding.inflate(inflater,
 *       parent, attachToParent);
 * </code></pre>
 */
public final class NotificationGifBinding implements ViewBinding {
  /**
   * The layout root; getRoot returns it as the view to display.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView gifView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button pushAppButton;

  @NonNull
  public final TextView pushBody;

  @NonNull
  public final ImageView pushCloseIcon;

  @NonNull
  public final ImageView pushImage;

  @NonNull
  public final TextView pushTime;

  @NonNull
  public final TextView pushTitle;

  @NonNull
  public final RelativeLayout gifContainer;

  /**
   * view10 and view11 are typed as plain View, so only View methods are available on them without
   * a cast.
   */
  @NonNull
  public final View view10;

  @NonNull
  public final View view11;

  /**
   * Assigns each argument to its field and validates nothing, so a caller using it instead of bind
   * must supply views from the same tree.
   */
  public NotificationGifBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView gifView,
      @NonNull ProgressBar progressBar, @NonNull Button pushAppButton,
      @NonNull TextView pushBody, @NonNull ImageView pushCloseIcon,
      @NonNull ImageView pushImage, @NonNull TextView pushTime, @NonNull TextView pushTitle,
      @NonNull RelativeLayout gifContainer, @NonNull View view10, @NonNull View view11) {
    this.rootView = rootView;
    this.gifView = gifView;
    this.progressBar = progressBar;
    this.pushAppButton = pushAppButton;
    this.pushBody = pushBody;
    this.pushCloseIcon = pushCloseIcon;
    this.pushImage = pushImage;
    this.pushTime = pushTime;
    this.pushTitle = pushTitle;
    this.gifContainer = gifContainer;
    this.view10 = view10;
    this.view11 = view11;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationGifBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no container and no layout params taken from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationGifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's root rather than parent,
    // which is what bind must receive; parent still shapes the root's layout params. When
    // attachToParent is true, parent must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.notification_gif_layout2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationGifBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.gif_view;
      ImageView gifView = ViewBindings.findChildViewById(rootView, id);
      if (gifView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.push_app_btn;
      Button pushAppButton = ViewBindings.findChildViewById(rootView, id);
      if (pushAppButton == null) {
        break missingId;
      }

      id = R.id.push_body;
      TextView pushBody = ViewBindings.findChildViewById(rootView, id);
      if (pushBody == null) {
        break missingId;
      }

      id = R.id.push_close;
      ImageView pushCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (pushCloseIcon == null) {
        break missingId;
      }

      id = R.id.push_img;
      ImageView pushImage = ViewBindings.findChildViewById(rootView, id);
      if (pushImage == null) {
        break missingId;
      }

      id = R.id.push_time;
      TextView pushTime = ViewBindings.findChildViewById(rootView, id);
      if (pushTime == null) {
        break missingId;
      }

      id = R.id.push_title;
      TextView pushTitle = ViewBindings.findChildViewById(rootView, id);
      if (pushTitle == null) {
        break missingId;
      }

      id = R.id.relative_gif;
      RelativeLayout gifContainer = ViewBindings.findChildViewById(rootView, id);
      if (gifContainer == null) {
        break missingId;
      }

      // For example, if only view10 is absent, the first nine lookups pass, id is left at
      // R.id.view10, and the break jumps to the exception, so the message names view10.
      id = R.id.view10;
      View view10 = ViewBindings.findChildViewById(rootView, id);
      if (view10 == null) {
        break missingId;
      }

      id = R.id.view11;
      View view11 = ViewBindings.findChildViewById(rootView, id);
      if (view11 == null) {
        break missingId;
      }

      // Fails with ClassCastException if rootView is not a ConstraintLayout.
      return new NotificationGifBinding((ConstraintLayout) rootView, gifView, progressBar,
          pushAppButton, pushBody, pushCloseIcon, pushImage, pushTime, pushTitle, gifContainer,
          view10, view11);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
