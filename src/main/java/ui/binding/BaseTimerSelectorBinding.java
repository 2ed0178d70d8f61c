/*
 * Holds the views of a timer selector screen as final public fields, plus the binding of an
 * included selector timer layout. The views form five rows: broadcast content, broadcast interval,
 * end time, repeat and start time, each a RelativeLayout with an arrow image and a text view. A
 * subclass finds these views and passes them to the protected constructor, which stores each one
 * once. Code using the binding then reaches the views through the fields instead of looking them
 * up by id.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Base of TimerSelectorBinding: the views it binds and the variables its screen hands in. */
public abstract class BaseTimerSelectorBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView broadcastContentArrow;

  @NonNull
  public final android.widget.RelativeLayout broadcastContentLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView broadcastContentValue;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView broadcastIntervalArrow;

  @NonNull
  public final android.widget.RelativeLayout broadcastIntervalLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView broadcastIntervalType;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView endTimeArrow;

  @NonNull
  public final android.widget.RelativeLayout endTimeLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView endTimeValue;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView repeatArrow;

  @NonNull
  public final android.widget.RelativeLayout repeatLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView repeatValue;

  /**
   * This is not a view but the binding of an included layout, so its views are reached through
   * that binding's own fields.
   */
  @NonNull
  public final SelectorTimerLayoutBinding selectorTimerLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView startTimeArrow;

  @NonNull
  public final android.widget.RelativeLayout startTimeLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView startTimeValue;

  /**
   * Arguments arrive in the order the fields are declared and are stored as passed, with no
   * checks. A subclass must keep exactly this order, because two same-typed arguments in swapped
   * places would compile yet bind the wrong views.
   */
  protected BaseTimerSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatImageView broadcastContentArrow,
      android.widget.RelativeLayout broadcastContentLayout,
      androidx.appcompat.widget.AppCompatTextView broadcastContentValue,
      androidx.appcompat.widget.AppCompatImageView broadcastIntervalArrow,
      android.widget.RelativeLayout broadcastIntervalLayout,
      androidx.appcompat.widget.AppCompatTextView broadcastIntervalType,
      androidx.appcompat.widget.AppCompatImageView endTimeArrow,
      android.widget.RelativeLayout endTimeLayout,
      androidx.appcompat.widget.AppCompatTextView endTimeValue,
      androidx.appcompat.widget.AppCompatImageView repeatArrow,
      android.widget.RelativeLayout repeatLayout,
      androidx.appcompat.widget.AppCompatTextView repeatValue,
      SelectorTimerLayoutBinding selectorTimerLayout,
      androidx.appcompat.widget.AppCompatImageView startTimeArrow,
      android.widget.RelativeLayout startTimeLayout,
      androidx.appcompat.widget.AppCompatTextView startTimeValue) {
    // The parent constructor runs first, as Java requires, with the count of observable fields the
    // subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.broadcastContentArrow = broadcastContentArrow;
    this.broadcastContentLayout = broadcastContentLayout;
    this.broadcastContentValue = broadcastContentValue;
    this.broadcastIntervalArrow = broadcastIntervalArrow;
    this.broadcastIntervalLayout = broadcastIntervalLayout;
    this.broadcastIntervalType = broadcastIntervalType;
    this.endTimeArrow = endTimeArrow;
    this.endTimeLayout = endTimeLayout;
    this.endTimeValue = endTimeValue;
    this.repeatArrow = repeatArrow;
    this.repeatLayout = repeatLayout;
    this.repeatValue = repeatValue;
    this.selectorTimerLayout = selectorTimerLayout;
    this.startTimeArrow = startTimeArrow;
    this.startTimeLayout = startTimeLayout;
    this.startTimeValue = startTimeValue;
  }

}

