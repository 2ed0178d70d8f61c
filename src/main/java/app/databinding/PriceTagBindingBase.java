/*
 * Base data binding of price_tag_item that holds its nine views as final fields. A subclass finds
 * the views and passes them up through the constructor. inflate and bind both go through the data
 * binding runtime with the default component, which creates the concrete subclass for the layout
 * id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;

/**
 * Data binding for price_tag_item, a package's price tag: sale price with its symbol and unit, the original
 * price, the flags above and below and the close icon. PriceTagItemBinding finds the views.
 */
public abstract class PriceTagBindingBase extends ViewDataBinding {

  @NonNull
  public final View bottomFlag;

  @NonNull
  public final ImageView dCloseIv;

  @NonNull
  public final TextView originPriceTv;

  @NonNull
  public final TextView packagePriceUnitTv;

  @NonNull
  public final ConstraintLayout priceCl;

  @NonNull
  public final ConstraintLayout salePriceCl;

  @NonNull
  public final TextView salePriceTv;

  @NonNull
  public final TextView symbolTv;

  @NonNull
  public final View topFlag;

  /**
   * Parameters come in the same alphabetical order as the fields. A subclass must keep that order,
   * because the adjacent TextView arguments would otherwise swap with no type error.
   */
  public PriceTagBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomFlag,
      ImageView dCloseIv,
      TextView originPriceTv,
      TextView packagePriceUnitTv,
      ConstraintLayout priceCl,
      ConstraintLayout salePriceCl,
      TextView salePriceTv,
      TextView symbolTv,
      View topFlag) {
    // _localFieldCount tells ViewDataBinding how many local fields it tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomFlag = bottomFlag;
    this.dCloseIv = dCloseIv;
    this.originPriceTv = originPriceTv;
    this.packagePriceUnitTv = packagePriceUnitTv;
    this.priceCl = priceCl;
    this.salePriceCl = salePriceCl;
    this.salePriceTv = salePriceTv;
    this.symbolTv = symbolTv;
    this.topFlag = topFlag;
  }

  @NonNull
  public static PriceTagBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The returned object is the concrete binding that the runtime registers for price_tag_item;
    // attachToRoot true adds it to root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.price_tag_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PriceTagBindingBase bind(@NonNull View view) {
    // This call resolves to ViewDataBinding's static three-argument bind, so view must be the root
    // of a price_tag_item inflation.
    return (PriceTagBindingBase) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.price_tag_item);
  }
}
