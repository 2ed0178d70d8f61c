/*
 * Holds fourteen views of the notice time layout for data binding, looked up in the constructor
 * with findViewById. The three row containers linTimeStart, linTimeEnd and linTimeRepeat are
 * returned by clickRows. The base class reads clickRows each time bindings run and attaches the
 * click listener to those rows. inflate and bind go through DataBindingUtil rather than looking
 * views up themselves.
 */
package databinding;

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
import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;
import com.torrelia.care.viewer.R;

/** Data binding of activity_notice_time_layout: its views by id, and the variables its screen hands in. */
public class ActivityNoticeTimeLayoutBinding extends ClickListenerBinding {
  @NonNull
  public final ImageView timeEndArrowIv;

  @NonNull
  public final LinearLayout timeEndContainer;

  @NonNull
  public final LinearLayout timeEndPickerLayout;

  @NonNull
  public final TextView timeEndTv;

  @NonNull
  public final TimeWheelLayout timeEndWheel;

  @NonNull
  public final TextView timeRepeatTv;

  @NonNull
  public final ImageView timeStartArrowIv;

  @NonNull
  public final LinearLayout timeStartContainer;

  @NonNull
  public final LinearLayout timeStartPickerLayout;

  @NonNull
  public final TextView timeStartTv;

  @NonNull
  public final TimeWheelLayout timeStartWheel;

  @NonNull
  public final LinearLayout linTimeEnd;

  @NonNull
  public final LinearLayout linTimeRepeat;

  @NonNull
  public final LinearLayout linTimeStart;

  public ActivityNoticeTimeLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    // Each id must be present in the layout: findViewById returns null for an absent one and
    // nothing here checks it.
    this.timeEndArrowIv = root.findViewById(R.id.time_end_arrow_iv);
    this.timeEndContainer = root.findViewById(R.id.time_end_container);
    this.timeEndPickerLayout = root.findViewById(R.id.time_end_picker_layout);
    this.timeEndTv = root.findViewById(R.id.time_end_tv);
    this.timeEndWheel = root.findViewById(R.id.time_end_wheel);
    this.timeRepeatTv = root.findViewById(R.id.time_repeat_tv);
    this.timeStartArrowIv = root.findViewById(R.id.time_start_arrow_iv);
    this.timeStartContainer = root.findViewById(R.id.time_start_container);
    this.timeStartPickerLayout = root.findViewById(R.id.time_start_picker_layout);
    this.timeStartTv = root.findViewById(R.id.time_start_tv);
    this.timeStartWheel = root.findViewById(R.id.time_start_wheel);
    this.linTimeEnd = root.findViewById(R.id.lin_time_end);
    this.linTimeRepeat = root.findViewById(R.id.lin_time_repeat);
    this.linTimeStart = root.findViewById(R.id.lin_time_start);
  }

  /** The start, end and repeat rows hand their clicks to the click listener. */
  @Override
  @NonNull
  protected View[] clickRows() {
    // Only these three containers get the listener; the arrows, texts and wheels do not.
    return new View[] {linTimeStart, linTimeEnd, linTimeRepeat};
  }

  @NonNull
  public static ActivityNoticeTimeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Unlike the view bindings, attachToParent goes straight to the inflater, which attaches the
    // view itself when it is true.
    return DataBindingUtil.inflate(inflater, R.layout.activity_notice_time_layout, parent, attachToParent);
  }

  @NonNull
  public static ActivityNoticeTimeLayoutBinding bind(@NonNull View view) {
    // If the view already has a binding, DataBindingUtil.bind returns that one instead of creating
    // another.
    return DataBindingUtil.bind(view);
  }
}
