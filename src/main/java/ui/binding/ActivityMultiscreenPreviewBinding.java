package ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.torrelia.framwork.view.MultiLightTimeView;
import com.torrelia.hubiotmodule.R;
import com.torrelia.hubiotmodule.view.ChannelSelectIndicator;

/**
 * Abstract data binding for activity_multiscreen_preview_layout with one bindable variable,
 * mContext.
 */
public abstract class ActivityMultiscreenPreviewBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView backButton;

    @NonNull
    public final ChannelSelectIndicator channelIndicator;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatImageView settingsIcon;

    @NonNull
    public final AppCompatImageButton moreButton;

    /**
     * pageIndicatorLayout and previewControls hold bindings of included layouts, not views; reach
     * their views through those bindings.
     */
    @NonNull
    public final MultiscreenLandVideoControlBinding pageIndicatorLayout;

    @NonNull
    public final AppCompatImageView closeIcon;

    @NonNull
    public final AppCompatImageButton playButton;

    @NonNull
    public final MultiLightTimeView lightTimeView;

    @NonNull
    public final IncludeCapturePromptBinding previewControls;

    @NonNull
    public final AppCompatImageButton prevButton;

    @NonNull
    public final AppCompatImageButton nextButton;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final AppCompatImageButton fullscreenButton;

    @NonNull
    public final AppCompatTextView timeText;

    @NonNull
    public final RelativeLayout controlLayout;

    @NonNull
    public final ViewPager2 pager;

    /**
     * Changed only through setContext. It stays null until then, and getContext returns it as is.
     */
    @Bindable
    public Context mContext;

    /**
     * Arguments go by position. Neighbouring parameters share types, such as prevButton,
     * nextButton and several other image buttons. A swapped argument still compiles and wires the
     * wrong view.
     */
    public ActivityMultiscreenPreviewBinding(Object _bindingComponent, View _root,
        int _localFieldCount, AppCompatImageView backButton,
        ChannelSelectIndicator channelIndicator, AppCompatTextView titleText,
        AppCompatImageView settingsIcon, AppCompatImageButton moreButton,
        MultiscreenLandVideoControlBinding pageIndicatorLayout,
        AppCompatImageView closeIcon, AppCompatImageButton playButton,
        MultiLightTimeView lightTimeView,
        IncludeCapturePromptBinding previewControls,
        AppCompatImageButton prevButton, AppCompatImageButton nextButton,
        ProgressBar progressBar, AppCompatImageButton fullscreenButton,
        AppCompatTextView timeText, RelativeLayout controlLayout,
        ViewPager2 pager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.channelIndicator = channelIndicator;
        this.titleText = titleText;
        this.settingsIcon = settingsIcon;
        this.moreButton = moreButton;
        this.pageIndicatorLayout = pageIndicatorLayout;
        this.closeIcon = closeIcon;
        this.playButton = playButton;
        this.lightTimeView = lightTimeView;
        this.previewControls = previewControls;
        this.prevButton = prevButton;
        this.nextButton = nextButton;
        this.progressBar = progressBar;
        this.fullscreenButton = fullscreenButton;
        this.timeText = timeText;
        this.controlLayout = controlLayout;
        this.pager = pager;
    }

    /**
     * The subclass decides how a new value reaches the views; this class only reads mContext back.
     */
    public abstract void setContext(@Nullable Context context);

    @Nullable
    public Context getContext() {
        return mContext;
    }

    @NonNull
    public static ActivityMultiscreenPreviewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; the forms taking an explicit component are
        // deprecated.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMultiscreenPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMultiscreenPreviewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_multiscreen_preview_layout, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ActivityMultiscreenPreviewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // A null root means no parent layout params, so the root's own layout_width and
        // layout_height are not applied.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_multiscreen_preview_layout, null, false, bindingComponent);
    }

    public static ActivityMultiscreenPreviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMultiscreenPreviewBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // The cast holds only when view is the root of activity_multiscreen_preview_layout.
        return (ActivityMultiscreenPreviewBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.activity_multiscreen_preview_layout);
    }
}
