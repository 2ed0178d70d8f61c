/*
 * Holds typed references to the views of one layout: an option wheel, a number wheel and a second
 * option wheel, two linear containers and two text labels. inflate builds the view tree and passes
 * its root to bind. bind looks up each required child by id and returns a fully populated binding,
 * or throws an exception naming the first child it could not find. Every field is final and set
 * once in the constructor, so a binding always refers to one fixed tree.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.gzuliyujiang.wheelpicker.widget.NumberWheelLayout;
import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;
import com.torrelia.care.viewer.R;

/**
 * Every field is non-null once built, because bind only constructs an instance after all seven
 * lookups succeed; rootView is the inflated root itself, not one of the looked-up children.
 */
public final class DelaySettingBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final LinearLayoutCompat linInterval;

    @NonNull
    public final LinearLayoutCompat linPhoto;

    @NonNull
    public final OptionWheelLayout pickerDelay;

    @NonNull
    public final NumberWheelLayout pickerPhotoCount;

    @NonNull
    public final OptionWheelLayout pickerPhotoInterval;

    @NonNull
    public final AppCompatTextView tvIntervalPickerName;

    @NonNull
    public final AppCompatTextView tvPhotoPickerName;

    public DelaySettingBinding(@NonNull LinearLayoutCompat rootView, @NonNull LinearLayoutCompat linInterval,
            @NonNull LinearLayoutCompat linPhoto, @NonNull OptionWheelLayout pickerDelay,
            @NonNull NumberWheelLayout pickerPhotoCount, @NonNull OptionWheelLayout pickerPhotoInterval,
            @NonNull AppCompatTextView tvIntervalPickerName, @NonNull AppCompatTextView tvPhotoPickerName) {
        this.rootView = rootView;
        this.linInterval = linInterval;
        this.linPhoto = linPhoto;
        this.pickerDelay = pickerDelay;
        this.pickerPhotoCount = pickerPhotoCount;
        this.pickerPhotoInterval = pickerPhotoInterval;
        this.tvIntervalPickerName = tvIntervalPickerName;
        this.tvPhotoPickerName = tvPhotoPickerName;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static DelaySettingBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is attached nowhere,
        // so the caller must add getRoot() to the screen itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DelaySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // attachToRoot is false so the call returns the layout root rather than the parent, and
        // attaching is done explicitly below. When attachToParent is true, parent must not be
        // null, since addView is called on it.
        View root = inflater.inflate(R.layout.activity_delay_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DelaySettingBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Labeled block: a failed lookup breaks out to the throw after the block, with id still
        // holding the id that failed. Only a complete set of views reaches the return.
        missingId: {
            id = R.id.lin_interval_picker;
            LinearLayoutCompat linInterval = ViewBindings.findChildViewById(rootView, id);
            if (linInterval == null) {
                break missingId;
            }

            id = R.id.lin_photo;
            LinearLayoutCompat linPhoto = ViewBindings.findChildViewById(rootView, id);
            if (linPhoto == null) {
                break missingId;
            }

            id = R.id.picker_delay;
            OptionWheelLayout pickerDelay = ViewBindings.findChildViewById(rootView, id);
            if (pickerDelay == null) {
                break missingId;
            }

            id = R.id.picker_photo_count;
            NumberWheelLayout pickerPhotoCount = ViewBindings.findChildViewById(rootView, id);
            if (pickerPhotoCount == null) {
                break missingId;
            }

            id = R.id.picker_photo_interval;
            OptionWheelLayout pickerPhotoInterval = ViewBindings.findChildViewById(rootView, id);
            if (pickerPhotoInterval == null) {
                break missingId;
            }

            id = R.id.tv_interval_picker_name;
            AppCompatTextView tvIntervalPickerName = ViewBindings.findChildViewById(rootView, id);
            if (tvIntervalPickerName == null) {
                break missingId;
            }

            id = R.id.tv_photo_picker_name;
            AppCompatTextView tvPhotoPickerName = ViewBindings.findChildViewById(rootView, id);
            if (tvPhotoPickerName == null) {
                break missingId;
            }

            // The cast requires the given root to be a LinearLayoutCompat; any other root type
            // throws ClassCastException here even when every child was found.
            return new DelaySettingBinding((LinearLayoutCompat) rootView, linInterval, linPhoto, pickerDelay,
                    pickerPhotoCount, pickerPhotoInterval, tvIntervalPickerName, tvPhotoPickerName);
        }
        // For example, if lin_photo is absent, id still holds R.id.lin_photo and the message ends
        // with its full resource name in package:id/lin_photo form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
