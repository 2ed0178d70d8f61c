/*
 * Abstract data binding for a prompt layout, exposing three linear layouts, a message text and a
 * bindable activity variable. Every inflate and bind helper goes through ViewDataBinding's
 * internal inflate or bind for the same layout id and casts the result to this type, so that
 * layout must be bound to a subclass of this class or the cast fails. The non-deprecated helpers
 * supply the default component from DataBindingUtil. setActivity is left to the subclass, while
 * getActivity returns the activity field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.GroupLiveVideoActivity1;

public abstract class RecordCapturePromptBinding extends binding.PlainDataBinding {

    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final LinearLayout middleLayout;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final LinearLayout topLayout;

    @Bindable
    public GroupLiveVideoActivity1 activity;

    /**
     * middleLayout comes last in the parameter list even though it is declared second among the
     * layouts, so callers must pass the four layouts in parameter order.
     */
    public RecordCapturePromptBinding(Object component, View view, int id, LinearLayout bottomLayout, TextView messageText,LinearLayout topLayout,LinearLayout middleLayout) {
        super(component, view, id);
        this.bottomLayout = bottomLayout;
        this.messageText = messageText;
        this.topLayout = topLayout;
        this.middleLayout=middleLayout;
    }

    @Deprecated
    @NonNull
    public static RecordCapturePromptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (RecordCapturePromptBinding) ViewDataBinding.inflateInternal(inflater, R.layout.record_or_capture_prompt_live_layout, root, attachToRoot, component);
    }

    @NonNull
    public static RecordCapturePromptBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the deprecated overload with no parent and no attachment, supplying the
        // default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RecordCapturePromptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecordCapturePromptBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (RecordCapturePromptBinding) ViewDataBinding.inflateInternal(inflater, R.layout.record_or_capture_prompt_live_layout, null, false, component);
    }

    public static RecordCapturePromptBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecordCapturePromptBinding bind(@NonNull View view, @Nullable Object component) {
        return (RecordCapturePromptBinding) ViewDataBinding.bind(component, view, R.layout.record_or_capture_prompt_live_layout);
    }

    public abstract void setActivity(@Nullable GroupLiveVideoActivity1 entity);

    @Nullable
    public GroupLiveVideoActivity1 getActivity() {
        return activity;
    }
}
