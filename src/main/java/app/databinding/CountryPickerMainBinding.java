/*
 * Binds the country picker screen: a back icon inside a back container, a country list view and a
 * title. bind looks up these four children in order and constructs the binding only when all of
 * them exist. The inflate overloads just create the tree from country_picker_main and delegate to
 * bind. The root is typed as a LinearLayout, so getRoot returns it without a cast.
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

import cn.smssdk.gui.CountryListView;

import com.torrelia.care.viewer.R;

public final class CountryPickerMainBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final LinearLayout backLayout;

  @NonNull
  public final CountryListView countryListview;

  @NonNull
  public final TextView title;

  public CountryPickerMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView backIv,
      @NonNull LinearLayout backLayout, @NonNull CountryListView countryListview,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.backLayout = backLayout;
    this.countryListview = countryListview;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryPickerMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, the same as passing a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountryPickerMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.country_picker_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryPickerMainBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the exception below.
    int id;
    // The four lookups run in order, so a layout that lacks both backLayout and title is reported
    // as missing backLayout only.
    missingId: {
      id = com.hm.base.R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = com.torrelia.pay.R.id.back_layout;
      LinearLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.country_listview;
      CountryListView countryListview = ViewBindings.findChildViewById(rootView, id);
      if (countryListview == null) {
        break missingId;
      }

      id = cn.smssdk.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The constructor stores the references without checking them; this call is reached only
      // after each lookup returned non-null.
      return new CountryPickerMainBinding((LinearLayout) rootView, backIv, backLayout,
          countryListview, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
