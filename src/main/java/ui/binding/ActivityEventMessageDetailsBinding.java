/*
 * Holds the views of the event message details screen, each looked up once by id in the
 * constructor, and a single variable, an EventMessageViewModel. The views include three recycler
 * views (faces, bird images and bird details), a banner with its page indicator, and the texts and
 * buttons of the event. The screen sets the view model either directly or by id through
 * setVariable. Either way it is stored in mViewModel, and variableChanged is called.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import binding.BR;
import binding.PlainDataBinding;
import com.torrelia.care.viewer.R;
import com.torrelia.hubiotmodule.view.banner.TKBanner;
import com.torrelia.hubiotmodule.view.banner.indicator.Vp2IndicatorView;
import viewmodel.EventMessageViewModel;

/** Data binding of activity_event_message_details: its views by id, and the variables its screen hands in. */
public class ActivityEventMessageDetailsBinding extends PlainDataBinding {
  @NonNull
  public final ImageView eventImage;

  @NonNull
  public final RecyclerView faceRecycler;

  @NonNull
  public final RecyclerView birdImageRecycler;

  @NonNull
  public final RecyclerView birdDetailsRecycler;

  @NonNull
  public final LinearLayout birdLayout;

  @NonNull
  public final TextView noResultText;

  @NonNull
  public final TextView deviceIdText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView viewVideoBtn;

  @NonNull
  public final TextView sharedBtn;

  @NonNull
  public final TKBanner banner;

  @NonNull
  public final Vp2IndicatorView indicator;

  /**
   * Null until set; getViewModel returns it exactly as stored.
   */
  @Nullable
  protected EventMessageViewModel mViewModel;

  public ActivityEventMessageDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    // The field name differs from its id here (event_img_iv), so search by the id when changing
    // the layout.
    this.eventImage = root.findViewById(R.id.event_img_iv);
    this.faceRecycler = root.findViewById(R.id.face_recycler);
    this.birdImageRecycler = root.findViewById(R.id.bird_image_recycler);
    this.birdDetailsRecycler = root.findViewById(R.id.bird_details_recycler);
    this.birdLayout = root.findViewById(R.id.bird_layout);
    this.noResultText = root.findViewById(R.id.no_result_text);
    this.deviceIdText = root.findViewById(R.id.device_id_text);
    this.timeText = root.findViewById(R.id.time_text);
    this.deviceName = root.findViewById(R.id.device_name);
    this.viewVideoBtn = root.findViewById(R.id.view_video_btn);
    this.sharedBtn = root.findViewById(R.id.shared_btn);
    // The banner and its indicator are separate views; this class only finds them and does not
    // link one to the other.
    this.banner = root.findViewById(R.id.banner);
    this.indicator = root.findViewById(R.id.indicator);
  }

  public void setViewModel(@Nullable EventMessageViewModel viewModel) {
    // Stored without any check; null is accepted and clears the variable.
    this.mViewModel = viewModel;
    variableChanged();
  }

  @Nullable
  public EventMessageViewModel getViewModel() {
    return mViewModel;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    // Only BR.viewModel is handled. The cast throws ClassCastException for a value of another
    // type, and false for any other id tells the caller the layout lacks that variable.
    if (variableId == BR.viewModel) {
      setViewModel((EventMessageViewModel) value);
      return true;
    }
    return false;
  }

  @NonNull
  public static ActivityEventMessageDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Builds the binding registered for this layout id, cast to this class by generic inference.
    return DataBindingUtil.inflate(inflater, R.layout.activity_event_message_details, parent, attachToParent);
  }

  @NonNull
  public static ActivityEventMessageDetailsBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
