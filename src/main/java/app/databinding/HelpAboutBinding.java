/*
 * Binds a help/about page: a RelativeLayout root holding a WebView with its progress bar, a layout
 * for a failed load, a button and a second layout. inflate creates the tree and passes it to bind.
 * bind finds the five children in a fixed order and throws for the first missing id, naming it
 * through the resources. Three of the ids are read from another module's R class, so the web view,
 * progress bar and load-fail layout must carry those ids inside this page.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.care.viewer.R;

public final class HelpAboutBinding implements ViewBinding {

    @NonNull
    public final Button attentionButton;

    @NonNull
    public final LinearLayout loadFailLayout;

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final LinearLayout weChatSpace;

    @NonNull
    public final WebView webView;

    @NonNull
    public final ProgressBar webProgress;

    /**
     * Parameter order is root, button, load-fail layout, second layout, web view, then progress
     * bar. The two LinearLayout parameters are easy to swap unnoticed, so bind must pass them in
     * this order.
     */
    public HelpAboutBinding(@NonNull RelativeLayout relativeLayout, @NonNull Button button, @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull WebView webView, @NonNull ProgressBar progressBar) {
        this.rootView = relativeLayout;
        this.attentionButton = button;
        this.loadFailLayout = linearLayout;
        this.weChatSpace = linearLayout2;
        this.webView = webView;
        this.webProgress = progressBar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static HelpAboutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Builds an unattached page with no parent.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static HelpAboutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // With z true the page is added to viewGroup by hand after inflation, so a null viewGroup
        // is only allowed with z false.
        View view = layoutInflater.inflate(R.layout.help_about, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static HelpAboutBinding bind(@NonNull View view) {
        // The button is looked up first, then the load-fail layout, the second layout, the web
        // view and the progress bar. Each is looked up only if every earlier one was found.
        Button button = ViewBindings.findChildViewById(view, R.id.attention_WeChat);
        if (button != null) {
            LinearLayout linearLayout = ViewBindings.findChildViewById(view, com.hm.base.R.id.load_fail_layout);
            if (linearLayout != null) {
                LinearLayout linearLayout2 = ViewBindings.findChildViewById(view, R.id.weChat_space);
                if (linearLayout2 != null) {
                    WebView webView = ViewBindings.findChildViewById(view, com.hm.base.R.id.webview);
                    if (webView != null) {
                        ProgressBar progressBar = ViewBindings.findChildViewById(view, com.hm.base.R.id.webview_pb);
                        if (progressBar != null) {
                            // The root view itself must be a RelativeLayout, otherwise the cast
                            // throws ClassCastException.
                            return new HelpAboutBinding((RelativeLayout) view, button, linearLayout, linearLayout2, webView, progressBar);
                        }
                        String resourceName = view.getResources().getResourceName(com.hm.base.R.id.webview_pb);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    }
                    String resourceName2 = view.getResources().getResourceName(com.hm.base.R.id.webview);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));
                }
                String resourceName3 = view.getResources().getResourceName(R.id.weChat_space);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName3));
            }
            String resourceName4 = view.getResources().getResourceName(com.hm.base.R.id.load_fail_layout);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName4));
        }
        String resourceName5 = view.getResources().getResourceName(R.id.attention_WeChat);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName5));
    }
}
