/*
 * Binds the ten views an album_video_item row uses: date and duration texts, mask and divider
 * views, four images, and a picture row. inflate creates the row detached, adds it to the parent
 * only on request, and hands the view to bind. bind resolves the views in a fixed order and stops
 * at the first missing one. The constructor then stores every view in a final field of the same
 * name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrelia.care.viewer.R;

/** View binding of album_video_item: the views its screen reads, by id. */
public final class AlbumVideoItemBinding implements ViewBinding {
  @NonNull
  public final TextView iaDayTv;

  @NonNull
  public final TextView iaDurationTv;

  @NonNull
  public final TextView iaMonthTv;

  @NonNull
  public final View iaMaskView;

  @NonNull
  public final View iaSplitView;

  @NonNull
  public final ImageView iaMoreIv;

  @NonNull
  public final ImageView iaOneIv;

  @NonNull
  public final ImageView iaTwoIv;

  @NonNull
  public final ImageView iaVideoIv;

  @NonNull
  public final LinearLayout iaPicLayout;

  @NonNull
  private final LinearLayout rootView;

  /**
   * Arguments are positional and several share a type, such as four ImageViews and two Views, so
   * passing two of them in the wrong order would compile and still bind the wrong views.
   */
  private AlbumVideoItemBinding(@NonNull LinearLayout rootView, @NonNull TextView iaDayTv, @NonNull TextView iaDurationTv, @NonNull TextView iaMonthTv, @NonNull View iaMaskView, @NonNull View iaSplitView, @NonNull ImageView iaMoreIv, @NonNull ImageView iaOneIv, @NonNull ImageView iaTwoIv, @NonNull ImageView iaVideoIv, @NonNull LinearLayout iaPicLayout) {
    this.rootView = rootView;
    this.iaDayTv = iaDayTv;
    this.iaDurationTv = iaDurationTv;
    this.iaMonthTv = iaMonthTv;
    this.iaMaskView = iaMaskView;
    this.iaSplitView = iaSplitView;
    this.iaMoreIv = iaMoreIv;
    this.iaOneIv = iaOneIv;
    this.iaTwoIv = iaTwoIv;
    this.iaVideoIv = iaVideoIv;
    this.iaPicLayout = iaPicLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumVideoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, supplies layout params without the inflater attaching the row;
    // attaching is done just below when requested.
    View root = inflater.inflate(R.layout.album_video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumVideoItemBinding bind(@NonNull View rootView) {
    int id;
    // The views are looked up in the order listed, and each step first sets id. For example, if
    // ia_one_iv is absent, the three earlier lookups succeed, the break leaves id at
    // R.id.ia_one_iv, and the exception names that view, while the lookups after it never run.
    missingId: {
    id = R.id.ia_day_tv;
    TextView iaDayTv = ViewBindings.findChildViewById(rootView, id);
    if (iaDayTv == null) {
      break missingId;
    }

    id = R.id.ia_duration_tv;
    TextView iaDurationTv = ViewBindings.findChildViewById(rootView, id);
    if (iaDurationTv == null) {
      break missingId;
    }

    id = R.id.ia_month_tv;
    TextView iaMonthTv = ViewBindings.findChildViewById(rootView, id);
    if (iaMonthTv == null) {
      break missingId;
    }

    id = R.id.ia_mask_view;
    // Plain View is looked up here, so any view type at this id is accepted.
    View iaMaskView = ViewBindings.findChildViewById(rootView, id);
    if (iaMaskView == null) {
      break missingId;
    }

    id = R.id.ia_split_view;
    View iaSplitView = ViewBindings.findChildViewById(rootView, id);
    if (iaSplitView == null) {
      break missingId;
    }

    id = R.id.ia_more_iv;
    ImageView iaMoreIv = ViewBindings.findChildViewById(rootView, id);
    if (iaMoreIv == null) {
      break missingId;
    }

    id = R.id.ia_one_iv;
    ImageView iaOneIv = ViewBindings.findChildViewById(rootView, id);
    if (iaOneIv == null) {
      break missingId;
    }

    id = R.id.ia_two_iv;
    ImageView iaTwoIv = ViewBindings.findChildViewById(rootView, id);
    if (iaTwoIv == null) {
      break missingId;
    }

    id = R.id.ia_video_iv;
    ImageView iaVideoIv = ViewBindings.findChildViewById(rootView, id);
    if (iaVideoIv == null) {
      break missingId;
    }

    id = R.id.ia_pic_layout;
    LinearLayout iaPicLayout = ViewBindings.findChildViewById(rootView, id);
    if (iaPicLayout == null) {
      break missingId;
    }

      // The root is cast to LinearLayout, so the row's root element must be one.
      return new AlbumVideoItemBinding((LinearLayout) rootView, iaDayTv, iaDurationTv, iaMonthTv, iaMaskView, iaSplitView, iaMoreIv, iaOneIv, iaTwoIv, iaVideoIv, iaPicLayout);
    }
    // getResourceName turns the numeric id into its resource name, so the message shows a readable
    // id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
