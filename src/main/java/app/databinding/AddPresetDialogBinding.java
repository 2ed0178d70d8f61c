/*
 * Binds the add-preset dialog layout to typed view fields. inflate loads the layout and hands its
 * root to bind, which looks up eleven child views by id and either builds the binding or throws
 * naming the first view it could not find. Callers either inflate here or pass an already inflated
 * root to bind. getRoot then returns the ConstraintLayout that all the other fields sit under.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torrelia.pay.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Every field is final and set once by the constructor, so the views are looked up a single time
 * in bind and never queried again.
 */
public final class AddPresetDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView cancelBtn;

    @NonNull
    public final ImageView clearName;

    /**
     * The three line views are typed as plain View, so only View methods are available on them
     * without a cast.
     */
    @NonNull
    public final View line1;

    @NonNull
    public final View line2;

    @NonNull
    public final View line3;

    /**
     * bind casts this lookup to RoundedImageView, so the layout element must be that class or a
     * subclass, or bind throws ClassCastException.
     */
    @NonNull
    public final RoundedImageView presetImage;

    @NonNull
    public final TextView presetInputNamePrompt;

    @NonNull
    public final EditText presetName;

    @NonNull
    public final LinearLayout presetNameLayout;

    @NonNull
    public final TextView saveBtn;

    @NonNull
    public final TextView setWatchPtzTv;

    /**
     * The constructor does no checks of its own; going through bind is what guarantees that every
     * argument is non-null.
     */
    public AddPresetDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelBtn,
                                  @NonNull ImageView clearName, @NonNull View line1, @NonNull View line2,
                                  @NonNull View line3, @NonNull RoundedImageView presetImage,
                                  @NonNull TextView presetInputNamePrompt, @NonNull EditText presetName,
                                  @NonNull LinearLayout presetNameLayout, @NonNull TextView saveBtn,
                                  @NonNull TextView setWatchPtzTv) {
        this.rootView = rootView;
        this.cancelBtn = cancelBtn;
        this.clearName = clearName;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.presetImage = presetImage;
        this.presetInputNamePrompt = presetInputNamePrompt;
        this.presetName = presetName;
        this.presetNameLayout = presetNameLayout;
        this.saveBtn = saveBtn;
        this.setWatchPtzTv = setWatchPtzTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddPresetDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root is inflated detached and its XML layout params are not
        // resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddPresetDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // This always passes false to the inflater and adds the view itself afterwards, so bind
        // receives the inflated root rather than the parent that an attaching inflate would
        // return.
        View root = inflater.inflate(com.torrelia.care.viewer.R.layout.add_preset_dialog_layout, parent, false);
        // If attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddPresetDialogBinding bind(@NonNull View rootView) {
        // Holds the id of the last lookup tried, so the code after the block can name the view
        // that was absent.
        int id;
        // The first null lookup breaks out of this labelled block and skips construction. Views
        // are checked in a fixed order, so only the first missing one is reported.
        missingId: {
            id = R.id.cancel_btn;
            // A view that is found but has the wrong class throws ClassCastException here rather
            // than producing the missing-view message.
            TextView cancelBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = com.torrelia.care.viewer.R.id.clear_name;
            ImageView clearName = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (clearName == null) {
                break missingId;
            }

            id = cn.smssdk.R.id.line1;
            View line1 = ViewBindings.findChildViewById(rootView, id);
            if (line1 == null) {
                break missingId;
            }

            id = R.id.line2;
            View line2 = ViewBindings.findChildViewById(rootView, id);
            if (line2 == null) {
                break missingId;
            }

            id = cn.smssdk.R.id.line3;
            View line3 = ViewBindings.findChildViewById(rootView, id);
            if (line3 == null) {
                break missingId;
            }

            id = com.torrelia.care.viewer.R.id.preset_image;
            RoundedImageView presetImage = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
            if (presetImage == null) {
                break missingId;
            }

            id = com.torrelia.care.viewer.R.id.preset_input_name_propmt;
            TextView presetInputNamePrompt = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (presetInputNamePrompt == null) {
                break missingId;
            }

            id = com.torrelia.care.viewer.R.id.preset_name;
            EditText presetName = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (presetName == null) {
                break missingId;
            }

            id = com.torrelia.care.viewer.R.id.preset_name_layout;
            LinearLayout presetNameLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (presetNameLayout == null) {
                break missingId;
            }

            id = com.torrelia.care.viewer.R.id.save_btn;
            TextView saveBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (saveBtn == null) {
                break missingId;
            }

            id = com.torrelia.care.viewer.R.id.set_watch_ptz_tv;
            TextView setWatchPtzTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (setWatchPtzTv == null) {
                break missingId;
            }

            // Casting rootView means the layout's root element must be a ConstraintLayout.
            return new AddPresetDialogBinding((ConstraintLayout) rootView, cancelBtn, clearName, line1,
                    line2, line3, presetImage, presetInputNamePrompt, presetName, presetNameLayout, saveBtn,
                    setWatchPtzTv);
        }
        // This point is reached only through a break. getResourceName turns the numeric id into
        // its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
