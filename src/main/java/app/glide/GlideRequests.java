package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import b.j_2;
import b.n0_2;
import b.p0_2;
import b.u0_2;
import b.v_2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * 返回{@link GlideRequest}构建器的请求管理器。
 */
@SuppressWarnings({"deprecation", "unused"})
public class GlideRequests extends RequestManager {
    public GlideRequests(@n0_2 Glide glide, @n0_2 Lifecycle lifecycle,
                  @n0_2 RequestManagerTreeNode treeNode, @n0_2 Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    // The listener is added to every request this manager starts.
    @n0_2
    @Override
    public GlideRequests addDefaultRequestListener(RequestListener<Object> listener) {
        return (GlideRequests) super.addDefaultRequestListener(listener);
    }

    // Merges these options into the current defaults, unlike setDefaultRequestOptions, which
    // replaces them.
    @n0_2
    @Override
    public synchronized GlideRequests applyDefaultRequestOptions(@n0_2 RequestOptions requestOptions) {
        return (GlideRequests) super.applyDefaultRequestOptions(requestOptions);
    }

    // The base class builds every as*, load and download request through this method. Returning
    // GlideRequest here is what lets the casts in this class succeed.
    @j_2
    @n0_2
    @Override
    public <TranscodeType> GlideRequest<TranscodeType> as(@n0_2 Class<TranscodeType> resourceClass) {
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    @j_2
    @n0_2
    @Override
    public GlideRequest<Bitmap> asBitmap() {
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    @j_2
    @n0_2
    @Override
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    @j_2
    @n0_2
    @Override
    public GlideRequest<File> asFile() {
        return (GlideRequest<File>) super.asFile();
    }

    @j_2
    @n0_2
    @Override
    public GlideRequest<GifDrawable> asGif() {
        return (GlideRequest<GifDrawable>) super.asGif();
    }

    // Fetches model into the disk cache and yields its File without decoding it.
    @j_2
    @n0_2
    @Override
    public GlideRequest<File> download(@p0_2 Object model) {
        return (GlideRequest<File>) super.download(model);
    }

    @j_2
    @n0_2
    @Override
    public GlideRequest<File> downloadOnly() {
        return (GlideRequest<File>) super.downloadOnly();
    }

    // When the lifecycle stops, requests are cleared, not just paused.
    @n0_2
    @Override
    public synchronized GlideRequests clearOnStop() {
        return (GlideRequests) super.clearOnStop();
    }

    /**
     * 不是{@link AppRequestOptions}的选项先包装成{@link AppRequestOptions}再设置。
     */
    @Override
    public void setRequestOptions(@n0_2 RequestOptions toSet) {
        // Keeps the stored defaults of type AppRequestOptions. A plain RequestOptions first has
        // its values applied onto a fresh AppRequestOptions.
        if (toSet instanceof AppRequestOptions) {
            super.setRequestOptions(toSet);
        } else {
            super.setRequestOptions(new AppRequestOptions().apply(toSet));
        }
    }

    @n0_2
    @Override
    public synchronized GlideRequests setDefaultRequestOptions(@n0_2 RequestOptions requestOptions) {
        return (GlideRequests) super.setDefaultRequestOptions(requestOptions);
    }

    @j_2
    @n0_2
    @Override
    public GlideRequest<Drawable> load(@p0_2 Object model) {
        return (GlideRequest<Drawable>) super.load(model);
    }

    @j_2
    @n0_2
    @Override
    public GlideRequest<Drawable> load(@p0_2 Bitmap bitmap) {
        return (GlideRequest<Drawable>) super.load(bitmap);
    }

    @j_2
    @n0_2
    @Override
    public GlideRequest<Drawable> load(@p0_2 Drawable drawable) {
        return (GlideRequest<Drawable>) super.load(drawable);
    }

    @j_2
    @n0_2
    @Override
    public GlideRequest<Drawable> load(@p0_2 String string) {
        return (GlideRequest<Drawable>) super.load(string);
    }

    @Deprecated
    @j_2
    @Override
    public GlideRequest<Drawable> load(@p0_2 URL url) {
        return (GlideRequest<Drawable>) super.load(url);
    }

    @j_2
    @n0_2
    @Override
    public GlideRequest<Drawable> load(@p0_2 Uri uri) {
        return (GlideRequest<Drawable>) super.load(uri);
    }

    @j_2
    @n0_2
    @Override
    public GlideRequest<Drawable> load(@p0_2 File file) {
        return (GlideRequest<Drawable>) super.load(file);
    }

    @j_2
    @n0_2
    @Override
    public GlideRequest<Drawable> load(@p0_2 @u0_2 @v_2 Integer resourceId) {
        return (GlideRequest<Drawable>) super.load(resourceId);
    }

    // Caching is turned off here for the same reason as the byte array load in GlideRequest.
    @SuppressWarnings("deprecation")
    @j_2
    @n0_2
    @Override
    public GlideRequest<Drawable> load(@p0_2 byte[] model) {
        return (GlideRequest<Drawable>) super.load(model);
    }
}
