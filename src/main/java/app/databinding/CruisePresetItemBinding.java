/*
 * View binding for a preset list item layout with an add icon, a picture, a name label and an
 * inner container. inflate builds the layout detached, attaches it only on request, and passes it
 * to bind. bind resolves all four children in a fixed order and throws a NullPointerException that
 * names the first one it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.care.viewer.R;

public final class CruisePresetItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView imgAdd;

  @NonNull
  public final AppCompatImageView imgPic;

  @NonNull
  public final LinearLayoutCompat linCel;

  @NonNull
  public final AppCompatTextView tvName;

  public CruisePresetItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView imgAdd, @NonNull AppCompatImageView imgPic,
      @NonNull LinearLayoutCompat linCel, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.imgAdd = imgAdd;
    this.imgPic = imgPic;
    this.linCel = linCel;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static CruisePresetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CruisePresetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the returned root is the item view
    // itself; attachToParent true then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_cruise_preset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CruisePresetItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_add;
      AppCompatImageView imgAdd = ViewBindings.findChildViewById(rootView, id);
      if (imgAdd == null) {
        break missingId;
      }

      id = R.id.img_pic;
      AppCompatImageView imgPic = ViewBindings.findChildViewById(rootView, id);
      if (imgPic == null) {
        break missingId;
      }

      id = R.id.lin_cel;
      LinearLayoutCompat linCel = ViewBindings.findChildViewById(rootView, id);
      if (linCel == null) {
        break missingId;
      }

      // This id constant comes from a different generated R class than the other three, so the
      // layout's name label must use that same id.
      id = cn.smssdk.gui.R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires the item root to be a LinearLayoutCompat.
      return new CruisePresetItemBinding((LinearLayoutCompat) rootView, imgAdd, imgPic, linCel,
          tvName);
    }
    // Reached only by a break, with id still holding the lookup that failed. For example, if
    // lin_cel is missing after img_add and img_pic were found, id names lin_cel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
