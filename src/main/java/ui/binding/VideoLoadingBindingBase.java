/*
 * Holds the five views of the video loading layout as final fields, each set once by the
 * constructor that a subclass calls after finding them. The layout's two rows are here: the
 * loading row with its status text, and the link-failed row with its icon and message.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Base of VideoLoadingBinding: the views it binds and the variables its screen hands in. */
public abstract class VideoLoadingBindingBase extends ViewDataBinding {
  @NonNull
  public final LinearLayout videoLoadingLayout;

  @NonNull
  public final LinearLayout videoLoadingLinkFaild;

  @NonNull
  public final ImageView videoLoadingLinkFaildIv;

  @NonNull
  public final TextView videoLoadingLinkFaildTv;

  @NonNull
  public final TextView videoPlayStatusTv;

  protected VideoLoadingBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout videoLoadingLayout,
      LinearLayout videoLoadingLinkFaild,
      ImageView videoLoadingLinkFaildIv,
      TextView videoLoadingLinkFaildTv,
      TextView videoPlayStatusTv) {
    // ViewDataBinding receives the binding component, the root view and the number of observable
    // local fields it watches. Java needs this call before any field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.videoLoadingLayout = videoLoadingLayout;
    this.videoLoadingLinkFaild = videoLoadingLinkFaild;
    this.videoLoadingLinkFaildIv = videoLoadingLinkFaildIv;
    this.videoLoadingLinkFaildTv = videoLoadingLinkFaildTv;
    this.videoPlayStatusTv = videoPlayStatusTv;
  }

}

