package app.glide;

import com.bumptech.glide.request.RequestOptions;

/**
 * The app's own request options type, which {@link GlideRequests} keeps as its defaults.
 */
public final class AppRequestOptions extends RequestOptions implements Cloneable {
}
