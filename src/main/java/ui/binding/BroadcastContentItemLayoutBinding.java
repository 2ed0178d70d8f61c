/*
 * Binds the broadcast_content_item_layout layout to typed fields under a ConstraintLayout root:
 * two LinearLayoutCompat containers, two plain View separators, two AppCompatImageViews and three
 * AppCompatTextViews. The inflate overloads create the tree and pass it to bind. bind resolves
 * each child by id in declaration order and throws on the first missing one, naming it, so no
 * binding is built with a null field.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.hubiotmodule.R;

public final class BroadcastContentItemLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat addLayout;

  /**
   * Typed as a plain View, so any view class with this id is accepted without a cast.
   */
  @NonNull
  public final View addLine;

  @NonNull
  public final AppCompatTextView fileSizeTv;

  @NonNull
  public final View line1;

  @NonNull
  public final AppCompatImageView selectIcon;

  @NonNull
  public final LinearLayoutCompat soundInfoLayout;

  @NonNull
  public final AppCompatTextView soundNameTv;

  @NonNull
  public final AppCompatImageView soundSettingTv;

  @NonNull
  public final AppCompatTextView soundTitleTv;

  /**
   * Takes the views unchecked; bind is what ensures each one is non-null before calling this.
   */
  public BroadcastContentItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat addLayout, @NonNull View addLine,
      @NonNull AppCompatTextView fileSizeTv, @NonNull View line1,
      @NonNull AppCompatImageView selectIcon, @NonNull LinearLayoutCompat soundInfoLayout,
      @NonNull AppCompatTextView soundNameTv, @NonNull AppCompatImageView soundSettingTv,
      @NonNull AppCompatTextView soundTitleTv) {
    this.rootView = rootView;
    this.addLayout = addLayout;
    this.addLine = addLine;
    this.fileSizeTv = fileSizeTv;
    this.line1 = line1;
    this.selectIcon = selectIcon;
    this.soundInfoLayout = soundInfoLayout;
    this.soundNameTv = soundNameTv;
    this.soundSettingTv = soundSettingTv;
    this.soundTitleTv = soundTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BroadcastContentItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BroadcastContentItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent only for layout params. Attaching is done by hand below, and only when
    // attachToParent is true; a null parent there throws a NullPointerException.
    View root = inflater.inflate(R.layout.broadcast_content_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BroadcastContentItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // id is set before each lookup so the break carries the missing view's id out. With add_layout
    // present and add_line absent, the thrown message names add_line, and later ids such as
    // file_size_tv are never looked up.
    missingId: {
      id = R.id.add_layout;
      LinearLayoutCompat addLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (addLayout == null) {
        break missingId;
      }

      id = R.id.add_line;
      View addLine = ViewBindings.findChildViewById(rootView, id);
      if (addLine == null) {
        break missingId;
      }

      id = R.id.file_size_tv;
      AppCompatTextView fileSizeTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (fileSizeTv == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.select_icon;
      AppCompatImageView selectIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (selectIcon == null) {
        break missingId;
      }

      id = R.id.sound_info_layout;
      LinearLayoutCompat soundInfoLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (soundInfoLayout == null) {
        break missingId;
      }

      id = R.id.sound_name_tv;
      AppCompatTextView soundNameTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (soundNameTv == null) {
        break missingId;
      }

      id = R.id.sound_setting_tv;
      // The cast requires sound_setting_tv to be an AppCompatImageView in the layout; any other
      // class throws a ClassCastException.
      AppCompatImageView soundSettingTv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (soundSettingTv == null) {
        break missingId;
      }

      id = R.id.sound_title_tv;
      AppCompatTextView soundTitleTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (soundTitleTv == null) {
        break missingId;
      }

      // Reached only when all nine lookups return views; the root must be a ConstraintLayout for
      // this cast.
      return new BroadcastContentItemLayoutBinding((ConstraintLayout) rootView, addLayout, addLine,
          fileSizeTv, line1, selectIcon, soundInfoLayout, soundNameTv, soundSettingTv,
          soundTitleTv);
    }
    // Converts the leftover id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
