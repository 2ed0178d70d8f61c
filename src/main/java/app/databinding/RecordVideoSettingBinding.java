/*
 * Wraps the views of the activity_record_video_setting layout in one object with a final, typed
 * field for each of its nine required children plus the ConstraintLayout root. There are two ways
 * to get one: inflate builds the layout and hands the new tree to bind, or a caller passes an
 * existing tree straight to bind. bind looks each child up by id in a fixed order and builds the
 * binding only once every lookup has succeeded; otherwise it throws. Fields are set once in the
 * constructor and never change, so a binding stays tied to the tree it was built from.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.torrelia.care.viewer.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

public final class RecordVideoSettingBinding implements ViewBinding {
  /**
   * The top view of the layout, returned by getRoot. bind casts the given root to
   * ConstraintLayout, so a root of any other class fails there with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View indicatorLine;

  @NonNull
  public final ImageView videoTimeArrow;

  @NonNull
  public final MagicIndicator videoTimeIndicator;

  @NonNull
  public final View videoTimeIndicatorRoot;

  @NonNull
  public final ImageView videoTimeIv;

  @NonNull
  public final View videoTimeRoot;

  @NonNull
  public final TextView videoTimeSwitchTv;

  @NonNull
  public final TextView videoTimeTv;

  @NonNull
  public final ViewPager2 videoTimeVP;

  /**
   * Stores the arguments without checking them. bind calls this only after every lookup has
   * returned non-null, which is what backs the NonNull annotations on the fields.
   */
  public RecordVideoSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull View indicatorLine, @NonNull ImageView videoTimeArrow,
      @NonNull MagicIndicator videoTimeIndicator, @NonNull View videoTimeIndicatorRoot,
      @NonNull ImageView videoTimeIv, @NonNull View videoTimeRoot,
      @NonNull TextView videoTimeSwitchTv, @NonNull TextView videoTimeTv,
      @NonNull ViewPager2 videoTimeVp) {
    this.rootView = rootView;
    this.indicatorLine = indicatorLine;
    this.videoTimeArrow = videoTimeArrow;
    this.videoTimeIndicator = videoTimeIndicator;
    this.videoTimeIndicatorRoot = videoTimeIndicatorRoot;
    this.videoTimeIv = videoTimeIv;
    this.videoTimeRoot = videoTimeRoot;
    this.videoTimeSwitchTv = videoTimeSwitchTv;
    this.videoTimeTv = videoTimeTv;
    this.videoTimeVP = videoTimeVp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordVideoSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's own layout params are not applied, because no container
    // exists to generate them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordVideoSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root get layout params built for that container. attachToRoot stays
    // false because with true, inflate would return the parent itself, and bind would then search
    // the wrong view.
    View root = inflater.inflate(R.layout.activity_record_video_setting, parent, false);
    if (attachToParent) {
      // Attaching here keeps root as the view passed to bind. parent must be non-null whenever
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordVideoSettingBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks out of this block, skipping the return. id still holds the
    // constant that was just tried, so the code after the block names exactly that view. For
    // example, if videoTimeArrow is absent, the chain stops at the second lookup and no later ids
    // are checked.
    missingId: {
      id = R.id.indicatorLine;
      // findChildViewById searches only the views below rootView. Its result is cast to the
      // declared type, so a child with the right id but another class throws ClassCastException
      // rather than being reported as missing.
      View indicatorLine = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLine == null) {
        break missingId;
      }

      id = R.id.videoTimeArrow;
      ImageView videoTimeArrow = ViewBindings.findChildViewById(rootView, id);
      if (videoTimeArrow == null) {
        break missingId;
      }

      id = R.id.videoTimeIndicator;
      MagicIndicator videoTimeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (videoTimeIndicator == null) {
        break missingId;
      }

      id = R.id.videoTimeIndicatorRoot;
      View videoTimeIndicatorRoot = ViewBindings.findChildViewById(rootView, id);
      if (videoTimeIndicatorRoot == null) {
        break missingId;
      }

      id = R.id.videoTimeIv;
      ImageView videoTimeIv = ViewBindings.findChildViewById(rootView, id);
      if (videoTimeIv == null) {
        break missingId;
      }

      id = R.id.videoTimeRoot;
      View videoTimeRoot = ViewBindings.findChildViewById(rootView, id);
      if (videoTimeRoot == null) {
        break missingId;
      }

      id = R.id.videoTimeSwitchTv;
      TextView videoTimeSwitchTv = ViewBindings.findChildViewById(rootView, id);
      if (videoTimeSwitchTv == null) {
        break missingId;
      }

      id = R.id.videoTimeTv;
      TextView videoTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (videoTimeTv == null) {
        break missingId;
      }

      // The field is named after the id, videoTimeVP.
      id = R.id.videoTimeVP;
      ViewPager2 videoTimeVp = ViewBindings.findChildViewById(rootView, id);
      if (videoTimeVp == null) {
        break missingId;
      }

      return new RecordVideoSettingBinding((ConstraintLayout) rootView, indicatorLine,
          videoTimeArrow, videoTimeIndicator, videoTimeIndicatorRoot, videoTimeIv, videoTimeRoot,
          videoTimeSwitchTv, videoTimeTv, videoTimeVp);
    }
    // getResourceName returns the full package:type/entry name, so the message shows the id's name
    // rather than its raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
