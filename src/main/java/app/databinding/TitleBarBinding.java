/*
 * Binds a title bar in a RelativeLayout root: a back group and an option group, each made of an
 * icon, a text and their container layout, plus a title text. The layout file comes from the app's
 * R class, while the ids come from several R classes. The imported R is not the app's, so every
 * unqualified R.id reference resolves there. bind checks the seven children in order and throws
 * for the first missing one, and inflate builds the tree and passes it to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hm.base.R;

public final class TitleBarBinding implements ViewBinding {

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final LinearLayout backLayout;

    @NonNull
    public final TextView backText;

    @NonNull
    public final ImageView optionIcon;

    @NonNull
    public final LinearLayout optionLayout;

    @NonNull
    public final TextView optionText;

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView titleText;

    /**
     * Arguments run root, back icon, back layout, back text, option icon, option layout, option
     * text, then title. The three text views share a type, so a swapped order here or in bind
     * would compile and fill the wrong fields.
     */
    public TitleBarBinding(@NonNull RelativeLayout relativeLayout, @NonNull ImageView imageView, @NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull ImageView imageView2, @NonNull LinearLayout linearLayout2, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.rootView = relativeLayout;
        this.backIcon = imageView;
        this.backLayout = linearLayout;
        this.backText = textView;
        this.optionIcon = imageView2;
        this.optionLayout = linearLayout2;
        this.optionText = textView2;
        this.titleText = textView3;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static TitleBarBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Returns an unattached bar with no parent.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static TitleBarBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The layout is named through the fully qualified app R class because the imported R here
        // is a different one.
        View view = layoutInflater.inflate(com.torrelia.care.viewer.R.layout.custom_title_bar_main, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static TitleBarBinding bind(@NonNull View view) {
        // back_iv uses the imported R. The back layout and back text come from another module's R,
        // the option views from the app's, and title from yet another.
        ImageView imageView = ViewBindings.findChildViewById(view, R.id.back_iv);
        if (imageView != null) {
            LinearLayout linearLayout = ViewBindings.findChildViewById(view, com.torrelia.pay.R.id.back_layout);
            if (linearLayout != null) {
                TextView textView = ViewBindings.findChildViewById(view, com.torrelia.pay.R.id.back_tv);
                if (textView != null) {
                    ImageView imageView2 = ViewBindings.findChildViewById(view, com.torrelia.care.viewer.R.id.option_iv);
                    if (imageView2 != null) {
                        LinearLayout linearLayout2 = ViewBindings.findChildViewById(view, com.torrelia.care.viewer.R.id.option_layout);
                        if (linearLayout2 != null) {
                            TextView textView2 = ViewBindings.findChildViewById(view, com.torrelia.care.viewer.R.id.option_tv);
                            if (textView2 != null) {
                                TextView textView3 = ViewBindings.findChildViewById(view, cn.smssdk.R.id.title);
                                if (textView3 != null) {
                                    // Reached only when all seven children exist. The root is cast
                                    // to RelativeLayout and throws ClassCastException if the
                                    // layout's top element has another type.
                                    return new TitleBarBinding((RelativeLayout) view, imageView, linearLayout, textView, imageView2, linearLayout2, textView2, textView3);
                                }
                                String resourceName = view.getResources().getResourceName(cn.smssdk.R.id.title);
                                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                            }
                            String resourceName2 = view.getResources().getResourceName(com.torrelia.care.viewer.R.id.option_tv);
                            throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));
                        }
                        String resourceName3 = view.getResources().getResourceName(com.torrelia.care.viewer.R.id.option_layout);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName3));
                    }
                    String resourceName4 = view.getResources().getResourceName(com.torrelia.care.viewer.R.id.option_iv);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName4));
                }
                String resourceName5 = view.getResources().getResourceName(com.torrelia.pay.R.id.back_tv);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName5));
            }
            String resourceName6 = view.getResources().getResourceName(com.torrelia.pay.R.id.back_layout);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName6));
        }
        // Each failure resolves the name through the same R class as its lookup, so the message
        // names the id that was actually searched.
        String resourceName7 = view.getResources().getResourceName(R.id.back_iv);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName7));
    }
}
