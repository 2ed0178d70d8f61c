/*
 * Exposes the views of the multi-screen preview layout through an abstract data-binding class that
 * a concrete subclass completes. The subclass passes seventeen views and included-layout bindings
 * into the constructor. The constructor copies four of them into second fields and looks up
 * thirteen more by id under the root, wrapping two of those in their own binding classes. The
 * static inflate and bind methods hand the layout resource to ViewDataBinding, which creates the
 * concrete instance. The one bindable variable is a Context, written through the abstract
 * setContext and read through getContext.
 */
package ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public abstract class ActivityMultiscreenPreviewBinding extends binding.PlainDataBinding {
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

    // The multi-screen preview activity's names: the first four are views above, the rest are
    // found by id (the landscape controls and the prompt bar are included layouts).
    @NonNull
    public final AppCompatImageView backIv;

    @NonNull
    public final ChannelSelectIndicator channelSelectIndicator;

    @NonNull
    public final MultiLightTimeView multiLightTimeView;

    @NonNull
    public final ViewPager2 viewPager;

    public final TextView deviceTitle;
    public final View gestureNavigation;
    public final ImageView intercomBtn;
    public final MultiscreenLandscapeLayoutBinding landscapeLayout;
    public final ImageView landscapeScreenBtn;
    public final ImageView lightonBtn;
    public final MultiscreenPromptLayoutBinding promptLayout;
    public final ImageView recordingBtn;
    public final ImageView screenshotsBtn;
    public final ImageView speakerBtn;
    public final TextView subDeviceName;
    public final ProgressBar talkVolumeProgress;
    public final LinearLayout topLayout;

    /**
     * Backs getContext and is written only through the subclass's setContext; the constructor
     * leaves it null.
     */
    @Bindable
    public Context mContext;

    /**
     * Arguments arrive in this parameter order, not the field order above, so a subclass passing
     * views positionally must follow this list; _localFieldCount goes to the superclass unchanged.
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
        // Each alias holds the same object as its twin, so backIv == backButton, and a listener or
        // visibility change made through either name acts on the one view.
        this.backIv = backButton;
        this.channelSelectIndicator = channelIndicator;
        this.multiLightTimeView = lightTimeView;
        this.viewPager = pager;
        // These lookups run after every constructor-supplied view is stored and search the whole
        // tree under _root, including included layouts; if two views share an id, findViewById
        // returns the first one it reaches.
        this.deviceTitle = _root.findViewById(R.id.device_title);
        this.gestureNavigation = _root.findViewById(R.id.gesture_navigation);
        this.intercomBtn = _root.findViewById(R.id.intercom_btn);
        // The found view is handed to the included layout's own static bind, so landscapeLayout
        // exposes that layout's children rather than a bare view; promptLayout below is built the
        // same way.
        this.landscapeLayout = MultiscreenLandscapeLayoutBinding.bind(_root.findViewById(R.id.landscape_layout));
        this.landscapeScreenBtn = _root.findViewById(R.id.landscape_screen_btn);
        this.lightonBtn = _root.findViewById(R.id.lighton_btn);
        this.promptLayout = MultiscreenPromptLayoutBinding.bind(_root.findViewById(R.id.prompt_layout));
        this.recordingBtn = _root.findViewById(R.id.recording_btn);
        this.screenshotsBtn = _root.findViewById(R.id.screenshots_btn);
        this.speakerBtn = _root.findViewById(R.id.speaker_btn);
        this.subDeviceName = _root.findViewById(R.id.sub_device_name);
        this.talkVolumeProgress = _root.findViewById(R.id.talk_volume_progress);
        this.topLayout = _root.findViewById(R.id.top_layout);
    }

    /**
     * Implemented by the concrete subclass; getContext returns whatever that implementation stored
     * in mContext.
     */
    public abstract void setContext(@Nullable Context context);

    @Nullable
    public Context getContext() {
        return mContext;
    }

    @NonNull
    public static ActivityMultiscreenPreviewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default binding component from DataBindingUtil and delegates to the
        // four-argument overload.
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
        // inflateInternal inflates the preview layout into root, attaching it only when
        // attachToRoot is true, and returns the binding created for that layout.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_multiscreen_preview_layout, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ActivityMultiscreenPreviewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // Inflates with no parent and never attaches, so the caller must place the returned root
        // view, for example with setContentView(binding.getRoot()).
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_multiscreen_preview_layout, null, false, bindingComponent);
    }

    /**
     * Binds a view already inflated from this layout, using the default component.
     */
    public static ActivityMultiscreenPreviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMultiscreenPreviewBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // The cast narrows the binding that ViewDataBinding.bind returns for this layout id.
        return (ActivityMultiscreenPreviewBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.activity_multiscreen_preview_layout);
    }
}
