/*
 * Binds the voice_select_layotu layout to nineteen typed children under a ConstraintLayout root:
 * five numbered ImageView and View pairs, four plain View lines and five numbered select
 * ImageViews. The inflate overloads create the tree and call bind. bind resolves the children in
 * declaration order and throws before building anything, naming the first missing id. All fields
 * are public and final, so callers read the views directly.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.hubiotmodule.R;

public final class VoiceSelectLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Each numbered field is bound to the id with the same number, for example item2Iv to item2_iv
   * and select2Icon to select2_icon.
   */
  @NonNull
  public final ImageView item1Iv;

  @NonNull
  public final View item1View;

  @NonNull
  public final ImageView item2Iv;

  @NonNull
  public final View item2View;

  @NonNull
  public final ImageView item3Iv;

  @NonNull
  public final View item3View;

  @NonNull
  public final ImageView item4Iv;

  @NonNull
  public final View item4View;

  @NonNull
  public final ImageView item5Iv;

  @NonNull
  public final View item5View;

  /**
   * The four line fields are plain Views, so the ids line1 to line4 may be any view class.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final ImageView select1Icon;

  @NonNull
  public final ImageView select2Icon;

  @NonNull
  public final ImageView select3Icon;

  @NonNull
  public final ImageView select4Icon;

  @NonNull
  public final ImageView select5Icon;

  /**
   * Takes the root and all nineteen views unchecked; bind is the path that ensures none is null.
   */
  public VoiceSelectLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView item1Iv,
      @NonNull View item1View, @NonNull ImageView item2Iv, @NonNull View item2View,
      @NonNull ImageView item3Iv, @NonNull View item3View, @NonNull ImageView item4Iv,
      @NonNull View item4View, @NonNull ImageView item5Iv, @NonNull View item5View,
      @NonNull View line1, @NonNull View line2, @NonNull View line3, @NonNull View line4,
      @NonNull ImageView select1Icon, @NonNull ImageView select2Icon,
      @NonNull ImageView select3Icon, @NonNull ImageView select4Icon,
      @NonNull ImageView select5Icon) {
    this.rootView = rootView;
    this.item1Iv = item1Iv;
    this.item1View = item1View;
    this.item2Iv = item2Iv;
    this.item2View = item2View;
    this.item3Iv = item3Iv;
    this.item3View = item3View;
    this.item4Iv = item4Iv;
    this.item4View = item4View;
    this.item5Iv = item5Iv;
    this.item5View = item5View;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.select1Icon = select1Icon;
    this.select2Icon = select2Icon;
    this.select3Icon = select3Icon;
    this.select4Icon = select4Icon;
    this.select5Icon = select5Icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout name is used exactly as declared in resources. Inflating with attach set to false
    // lets the parent supply layout params without adding the view.
    View root = inflater.inflate(R.layout.voice_select_layotu, parent, false);
    if (attachToParent) {
      // Added by hand only when attachToParent is true; a null parent here throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceSelectLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups run in field order and id is set before each one, so a break carries the first
    // missing id out. If both line2 and select3_icon are absent, the message names line2, because
    // line lookups come before the select icons.
    missingId: {
      id = R.id.item1_iv;
      // If a view with id item1_iv exists but is not an ImageView, this throws a
      // ClassCastException instead of the missing-view error.
      ImageView item1Iv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (item1Iv == null) {
        break missingId;
      }

      id = R.id.item1_view;
      View item1View = ViewBindings.findChildViewById(rootView, id);
      if (item1View == null) {
        break missingId;
      }

      id = R.id.item2_iv;
      ImageView item2Iv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (item2Iv == null) {
        break missingId;
      }

      id = R.id.item2_view;
      View item2View = ViewBindings.findChildViewById(rootView, id);
      if (item2View == null) {
        break missingId;
      }

      id = R.id.item3_iv;
      ImageView item3Iv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (item3Iv == null) {
        break missingId;
      }

      id = R.id.item3_view;
      View item3View = ViewBindings.findChildViewById(rootView, id);
      if (item3View == null) {
        break missingId;
      }

      id = R.id.item4_iv;
      ImageView item4Iv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (item4Iv == null) {
        break missingId;
      }

      id = R.id.item4_view;
      View item4View = ViewBindings.findChildViewById(rootView, id);
      if (item4View == null) {
        break missingId;
      }

      id = R.id.item5_iv;
      ImageView item5Iv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (item5Iv == null) {
        break missingId;
      }

      id = R.id.item5_view;
      View item5View = ViewBindings.findChildViewById(rootView, id);
      if (item5View == null) {
        break missingId;
      }

      // The line ids are looked up only after all ten item ids succeed.
      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      // The select icons are checked last, so a missing icon is reported only when every item and
      // line view is present.
      id = R.id.select1_icon;
      ImageView select1Icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (select1Icon == null) {
        break missingId;
      }

      id = R.id.select2_icon;
      ImageView select2Icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (select2Icon == null) {
        break missingId;
      }

      id = R.id.select3_icon;
      ImageView select3Icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (select3Icon == null) {
        break missingId;
      }

      id = R.id.select4_icon;
      ImageView select4Icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (select4Icon == null) {
        break missingId;
      }

      id = R.id.select5_icon;
      ImageView select5Icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (select5Icon == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeed; the root must be a ConstraintLayout for
      // this cast.
      return new VoiceSelectLayoutBinding((ConstraintLayout) rootView, item1Iv, item1View, item2Iv,
          item2View, item3Iv, item3View, item4Iv, item4View, item5Iv, item5View, line1, line2,
          line3, line4, select1Icon, select2Icon, select3Icon, select4Icon, select5Icon);
    }
    // Turns the leftover id into its resource name for the exception text, giving
    // package:id/select5_icon when only that icon is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
