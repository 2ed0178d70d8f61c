/*
 * Keeps the title, the ViewPager2 pager with its indicator, the click area and the help view of
 * setting_intelligent_service_layout, each looked up by id in the constructor. inflate and bind
 * hand off to DataBindingUtil.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager2.widget.ViewPager2;
import binding.PlainDataBinding;
import com.torrelia.care.viewer.R;
import com.torrelia.hubiotmodule.view.banner.indicator.Vp2IndicatorView;

/** Data binding of setting_intelligent_service_layout: its views by id, and the variables its screen hands in. */
public class SettingIntelligentServiceLayoutBinding extends PlainDataBinding {
  @NonNull
  public final TextView title;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final Vp2IndicatorView indicator;

  @NonNull
  public final View clickArea;

  @NonNull
  public final View helpView;

  public SettingIntelligentServiceLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    // findViewById searches root and all its descendants; an absent id leaves the field null
    // despite @NonNull, with no exception.
    this.title = root.findViewById(R.id.title);
    this.pager = root.findViewById(R.id.pager);
    this.indicator = root.findViewById(R.id.indicator);
    this.clickArea = root.findViewById(R.id.click_area);
    this.helpView = root.findViewById(R.id.help_view);
  }

  @NonNull
  public static SettingIntelligentServiceLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // DataBindingUtil chooses the binding from the layout id, and the result is typed by this
    // method's return type.
    return DataBindingUtil.inflate(inflater, R.layout.setting_intelligent_service_layout, parent, attachToParent);
  }

  @NonNull
  public static SettingIntelligentServiceLayoutBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
