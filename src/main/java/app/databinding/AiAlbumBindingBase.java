/*
 * Holds typed references to the views of the ai_album layout that the screen drives. A subclass
 * constructor supplies every reference once, and all of them are final. inflate and bind resolve
 * the layout through the default binding component and return the binding the library creates for
 * ai_album, typed as this base.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;

/**
 * Data binding for ai_album, an album screen: the device header, the album list with its tags and refresh,
 * and the no-data and not-opened states. AiAlbumBinding finds the views.
 */
public abstract class AiAlbumBindingBase extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView aiAlbumCalendarImg;

  @NonNull
  public final TextView aiAlbumDecTxt;

  @NonNull
  public final ConstraintLayout aiAlbumDeviceInfoCl;

  @NonNull
  public final TextView aiAlbumDeviceNameTxt;

  @NonNull
  public final AppCompatImageView aiAlbumEditImg;

  /**
   * The album list and the tag list are separate RecyclerViews, and each needs its own adapter and
   * layout manager before it shows anything.
   */
  @NonNull
  public final RecyclerView aiAlbumListRv;

  @NonNull
  public final ConstraintLayout aiAlbumListTitleCl;

  @NonNull
  public final ConstraintLayout aiAlbumNameCl;

  /**
   * Several of these ConstraintLayouts are whole panels, so showing or hiding one changes every
   * view inside it.
   */
  @NonNull
  public final ConstraintLayout aiAlbumNoCl;

  @NonNull
  public final AppCompatImageView aiAlbumNoDataBgIv;

  @NonNull
  public final ConstraintLayout aiAlbumNoDataCl;

  @NonNull
  public final AppCompatTextView aiAlbumNoDataTv;

  @NonNull
  public final ConstraintLayout aiAlbumNoOpenCl;

  @NonNull
  public final AppCompatTextView aiAlbumNoOpenTv;

  @NonNull
  public final AppCompatTextView aiAlbumPackageNameTv;

  @NonNull
  public final AppCompatImageView aiAlbumPetsBgIv;

  @NonNull
  public final AppCompatTextView aiAlbumPetsDescTv;

  @NonNull
  public final TextView aiAlbumServiceStatusTxt;

  @NonNull
  public final TextView aiAlbumServiceTimeTxt;

  @NonNull
  public final AppCompatImageView aiAlbumSetImg;

  @NonNull
  public final RecyclerView aiAlbumTagRv;

  @NonNull
  public final TextView aiAlbumTitleTxt;

  @NonNull
  public final ConstraintLayout alAlbumDecCl;

  @NonNull
  public final AppCompatImageView alAlbumDecImg;

  @NonNull
  public final ConstraintLayout albumHeaderLeftCl;

  /**
   * This is the SmartRefreshLayout library's pull container. Refresh and load-more listeners are
   * set on it, not on the RecyclerView it wraps.
   */
  @NonNull
  public final SmartRefreshLayout albumSmartRefreshLayout;

  @NonNull
  public final AppCompatImageView deviceIcImg;

  @NonNull
  public final TextView refreshBottomTv;

  /**
   * _localFieldCount is passed through to ViewDataBinding, which sizes its table of observed
   * fields by it. The view arguments are positional, so a subclass must pass them in exactly this
   * order; swapping two views of the same type would compile but bind the wrong view.
   */
  public AiAlbumBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView aiAlbumCalendarImg,
      TextView aiAlbumDecTxt,
      ConstraintLayout aiAlbumDeviceInfoCl,
      TextView aiAlbumDeviceNameTxt,
      AppCompatImageView aiAlbumEditImg,
      RecyclerView aiAlbumListRv,
      ConstraintLayout aiAlbumListTitleCl,
      ConstraintLayout aiAlbumNameCl,
      ConstraintLayout aiAlbumNoCl,
      AppCompatImageView aiAlbumNoDataBgIv,
      ConstraintLayout aiAlbumNoDataCl,
      AppCompatTextView aiAlbumNoDataTv,
      ConstraintLayout aiAlbumNoOpenCl,
      AppCompatTextView aiAlbumNoOpenTv,
      AppCompatTextView aiAlbumPackageNameTv,
      AppCompatImageView aiAlbumPetsBgIv,
      AppCompatTextView aiAlbumPetsDescTv,
      TextView aiAlbumServiceStatusTxt,
      TextView aiAlbumServiceTimeTxt,
      AppCompatImageView aiAlbumSetImg,
      RecyclerView aiAlbumTagRv,
      TextView aiAlbumTitleTxt,
      ConstraintLayout alAlbumDecCl,
      AppCompatImageView alAlbumDecImg,
      ConstraintLayout albumHeaderLeftCl,
      SmartRefreshLayout albumSmartRefreshLayout,
      AppCompatImageView deviceIcImg,
      TextView refreshBottomTv) {
    // Java requires the base to be constructed before any field is assigned. Because the fields
    // are final, each view stays fixed for the life of the binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.aiAlbumCalendarImg = aiAlbumCalendarImg;
    this.aiAlbumDecTxt = aiAlbumDecTxt;
    this.aiAlbumDeviceInfoCl = aiAlbumDeviceInfoCl;
    this.aiAlbumDeviceNameTxt = aiAlbumDeviceNameTxt;
    this.aiAlbumEditImg = aiAlbumEditImg;
    this.aiAlbumListRv = aiAlbumListRv;
    this.aiAlbumListTitleCl = aiAlbumListTitleCl;
    this.aiAlbumNameCl = aiAlbumNameCl;
    this.aiAlbumNoCl = aiAlbumNoCl;
    this.aiAlbumNoDataBgIv = aiAlbumNoDataBgIv;
    this.aiAlbumNoDataCl = aiAlbumNoDataCl;
    this.aiAlbumNoDataTv = aiAlbumNoDataTv;
    this.aiAlbumNoOpenCl = aiAlbumNoOpenCl;
    this.aiAlbumNoOpenTv = aiAlbumNoOpenTv;
    this.aiAlbumPackageNameTv = aiAlbumPackageNameTv;
    this.aiAlbumPetsBgIv = aiAlbumPetsBgIv;
    this.aiAlbumPetsDescTv = aiAlbumPetsDescTv;
    this.aiAlbumServiceStatusTxt = aiAlbumServiceStatusTxt;
    this.aiAlbumServiceTimeTxt = aiAlbumServiceTimeTxt;
    this.aiAlbumSetImg = aiAlbumSetImg;
    this.aiAlbumTagRv = aiAlbumTagRv;
    this.aiAlbumTitleTxt = aiAlbumTitleTxt;
    this.alAlbumDecCl = alAlbumDecCl;
    this.alAlbumDecImg = alAlbumDecImg;
    this.albumHeaderLeftCl = albumHeaderLeftCl;
    this.albumSmartRefreshLayout = albumSmartRefreshLayout;
    this.deviceIcImg = deviceIcImg;
    this.refreshBottomTv = refreshBottomTv;
  }

  /**
   * When root is null, the layout params written on the XML root are not applied. attachToRoot
   * decides whether the inflated tree is added under root.
   */
  @NonNull
  public static AiAlbumBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.ai_album, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AiAlbumBindingBase bind(@NonNull View view) {
    // view must be the root of an inflated ai_album layout. The result is cast to this base, so
    // the binding created for that view has to be an AiAlbumBindingBase.
    return (AiAlbumBindingBase) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.ai_album);
  }
}
