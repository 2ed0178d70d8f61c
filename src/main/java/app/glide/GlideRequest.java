package app.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import b.f0_2;
import b.j_2;
import b.n0_2;
import b.p0_2;
import b.u0_2;
import b.v_2;
import b.x_2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;
import java.util.List;

/**
 * 请求构建器，所有选项方法都返回本类型，便于链式调用。
 */
@SuppressWarnings({"unused", "deprecation"})
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType>
        implements Cloneable {
    // Takes the model and options from other but switches to a new transcode type.
    // getDownloadOnlyRequest uses it to turn this request into a File request.
    public GlideRequest(@n0_2 Class<TranscodeType> transcodeClass, @n0_2 RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    public GlideRequest(@n0_2 Glide glide, @n0_2 RequestManager requestManager,
                 @n0_2 Class<TranscodeType> transcodeClass, @n0_2 Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    // Each override here only narrows the return type. The cast holds because the base method
    // returns this builder or a copy of it, and a copy keeps the runtime class GlideRequest. The
    // fallback is shown when the model is null, unlike error, which is shown when a load fails.
    @n0_2
    @Override
    @j_2
    public GlideRequest<TranscodeType> fallback(@p0_2 Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.fallback(drawable);
    }

    @n0_2
    @Override
    @j_2
    public GlideRequest<TranscodeType> fitCenter() {
        return (GlideRequest<TranscodeType>) super.fitCenter();
    }

    @n0_2
    @Override
    @j_2
    public GlideRequest<TranscodeType> format(@n0_2 DecodeFormat decodeFormat) {
        return (GlideRequest<TranscodeType>) super.format(decodeFormat);
    }

    // The time is in microseconds, so the frame at 2 seconds is 2000000.
    @n0_2
    @Override
    @j_2
    public GlideRequest<TranscodeType> frame(@f0_2(from = 0) long frameTimeMicros) {
        return (GlideRequest<TranscodeType>) super.frame(frameTimeMicros);
    }

    // This builds a new builder instead of casting, because the transcode type changes to File.
    // The download-only options are applied after copying, so they replace this request's values
    // wherever both set one.
    @n0_2
    @Override
    @j_2
    public GlideRequest<File> getDownloadOnlyRequest() {
        return new GlideRequest<>(File.class,
                this).apply(RequestBuilder.DOWNLOAD_ONLY_OPTIONS);
    }

    // This replaces any listeners set before; addListener keeps them and appends.
    @n0_2
    @Override
    @j_2
    public GlideRequest<TranscodeType> listener(
            @p0_2 RequestListener<TranscodeType> requestListener) {
        return (GlideRequest<TranscodeType>) super.listener(requestListener);
    }

    @n0_2
    @Override
    @j_2
    public GlideRequest<TranscodeType> load(@p0_2 Bitmap bitmap) {
        return (GlideRequest<TranscodeType>) super.load(bitmap);
    }

    @n0_2
    @Override
    @j_2
    public GlideRequest<TranscodeType> load(@p0_2 Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.load(drawable);
    }

    @n0_2
    @Override
    @j_2
    public GlideRequest<TranscodeType> load(@p0_2 Uri uri) {
        return (GlideRequest<TranscodeType>) super.load(uri);
    }

    @n0_2
    @Override
    @j_2
    public GlideRequest<TranscodeType> load(@p0_2 File file) {
        return (GlideRequest<TranscodeType>) super.load(file);
    }

    @n0_2
    @Override
    @j_2
    public GlideRequest<TranscodeType> load(
            @p0_2 @u0_2 @v_2 Integer resourceId) {
        return (GlideRequest<TranscodeType>) super.load(resourceId);
    }

    @n0_2
    @Override
    @j_2
    public GlideRequest<TranscodeType> load(@p0_2 Object model) {
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    @n0_2
    @Override
    @j_2
    public GlideRequest<TranscodeType> load(@p0_2 String string) {
        return (GlideRequest<TranscodeType>) super.load(string);
    }

    @Deprecated
    @Override
    @j_2
    public GlideRequest<TranscodeType> load(@p0_2 URL url) {
        return (GlideRequest<TranscodeType>) super.load(url);
    }

    // Bytes have no lasting cache key, so the base class turns off disk and memory caching for
    // this load unless the options already chose otherwise.
    @n0_2
    @Override
    @j_2
    public GlideRequest<TranscodeType> load(@p0_2 byte[] model) {
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    // When true, a miss in both the memory and disk cache fails the load instead of fetching from
    // the source.
    @n0_2
    @Override
    @j_2
    public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
        return (GlideRequest<TranscodeType>) super.onlyRetrieveFromCache(onlyRetrieveFromCache);
    }

    // Optional transforms are skipped for resource types that have no matching transformation. The
    // plain forms, such as centerCrop, fail those loads instead.
    @n0_2
    @Override
    @j_2
    public GlideRequest<TranscodeType> optionalCenterCrop() {
        return (GlideRequest<TranscodeType>) super.optionalCenterCrop();
    }

    @n0_2
    @Override
    @j_2
    public GlideRequest<TranscodeType> optionalCenterInside() {
        return (GlideRequest<TranscodeType>) super.optionalCenterInside();
    }

    @n0_2
    @Override
    @j_2
    public GlideRequest<TranscodeType> optionalCircleCrop() {
        return (GlideRequest<TranscodeType>) super.optionalCircleCrop();
    }

    @n0_2
    @Override
    @j_2
    public GlideRequest<TranscodeType> optionalTransform(@n0_2 Transformation<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.optionalTransform(transformation);
    }

    @n0_2
    @Override
    @j_2
    public <T> GlideRequest<TranscodeType> optionalTransform(@n0_2 Class<T> resourceClass, @n0_2 Transformation<T> transformation) {
        return (GlideRequest<TranscodeType>) super.optionalTransform(resourceClass, transformation);
    }

    @n0_2
    @Override
    @j_2
    public GlideRequest<TranscodeType> optionalFitCenter() {
        return (GlideRequest<TranscodeType>) super.optionalFitCenter();
    }

    // This is the same as override(size, size): 300 asks for a 300 x 300 target.
    @n0_2
    @Override
    @j_2
    public GlideRequest<TranscodeType> override(int size) {
        return (GlideRequest<TranscodeType>) super.override(size);
    }

    @n0_2
    @Override
    @j_2
    public GlideRequest<TranscodeType> override(int width, int height) {
        return (GlideRequest<TranscodeType>) super.override(width, height);
    }

    @n0_2
    @Override
    @j_2
    public GlideRequest<TranscodeType> placeholder(@v_2 int resourceId) {
        return (GlideRequest<TranscodeType>) super.placeholder(resourceId);
    }

    @n0_2
    @Override
    @j_2
    public GlideRequest<TranscodeType> placeholder(@p0_2 Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.placeholder(drawable);
    }

    @n0_2
    @Override
    @j_2
    public GlideRequest<TranscodeType> priority(@n0_2 Priority priority) {
        return (GlideRequest<TranscodeType>) super.priority(priority);
    }

    @n0_2
    @Override
    @j_2
    public <Y> GlideRequest<TranscodeType> set(@n0_2 Option<Y> option, @n0_2 Y value) {
        return (GlideRequest<TranscodeType>) super.set(option, value);
    }

    // This appends to the listener list, unlike listener, which replaces it.
    @n0_2
    @Override
    @j_2
    public GlideRequest<TranscodeType> addListener(@p0_2 RequestListener<TranscodeType> requestListener) {
        return (GlideRequest<TranscodeType>) super.addListener(requestListener);
    }

    // The key becomes part of the cache key, so a new value makes cached copies of the same model
    // miss.
    @n0_2
    @Override
    @j_2
    public GlideRequest<TranscodeType> signature(@n0_2 Key key) {
        return (GlideRequest<TranscodeType>) super.signature(key);
    }

    // This scales the target size; 0.5 on a 400 x 200 view loads at 200 x 100.
    @n0_2
    @Override
    @j_2
    public GlideRequest<TranscodeType> sizeMultiplier(@x_2(from = 0, to = 1) float sizeMultiplier) {
        return (GlideRequest<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    @n0_2
    @Override
    @j_2
    public GlideRequest<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
        return (GlideRequest<TranscodeType>) super.skipMemoryCache(skipMemoryCache);
    }

    // Values set in requestOptions replace ones already set here; values it leaves unset are kept.
    @n0_2
    @Override
    @j_2
    public GlideRequest<TranscodeType> apply(@n0_2 BaseRequestOptions<?> requestOptions) {
        return (GlideRequest<TranscodeType>) super.apply(requestOptions);
    }

    @n0_2
    @Override
    @j_2
    public GlideRequest<TranscodeType> theme(@p0_2 Resources.Theme theme) {
        return (GlideRequest<TranscodeType>) super.theme(theme);
    }

    // Loads the same model at this fraction of the target size while the full request runs.
    @Deprecated
    @n0_2
    @Override
    @j_2
    public GlideRequest<TranscodeType> thumbnail(float sizeMultiplier) {
        return (GlideRequest<TranscodeType>) super.thumbnail(sizeMultiplier);
    }

    @n0_2
    @Override
    @j_2
    public GlideRequest<TranscodeType> centerCrop() {
        return (GlideRequest<TranscodeType>) super.centerCrop();
    }

    @n0_2
    @Override
    @j_2
    public GlideRequest<TranscodeType> thumbnail(@p0_2 RequestBuilder<TranscodeType> thumbRequest) {
        return (GlideRequest<TranscodeType>) super.thumbnail(thumbRequest);
    }

    @n0_2
    @Override
    @j_2
    public GlideRequest<TranscodeType> centerInside() {
        return (GlideRequest<TranscodeType>) super.centerInside();
    }

    @n0_2
    @Override
    @j_2
    public GlideRequest<TranscodeType> thumbnail(@p0_2 List<RequestBuilder<TranscodeType>> requests) {
        return (GlideRequest<TranscodeType>) super.thumbnail(requests);
    }

    // The method is final because @SafeVarargs is only allowed on methods that cannot be
    // overridden, such as final instance methods.
    @SafeVarargs
    @SuppressWarnings("varargs")
    @n0_2
    @Override
    @j_2
    public final GlideRequest<TranscodeType> thumbnail(@p0_2 RequestBuilder<TranscodeType>... requests) {
        return (GlideRequest<TranscodeType>) super.thumbnail(requests);
    }

    @n0_2
    @Override
    @j_2
    public GlideRequest<TranscodeType> circleCrop() {
        return (GlideRequest<TranscodeType>) super.circleCrop();
    }

    // The timeout is in milliseconds and applies to network fetches.
    @n0_2
    @Override
    @j_2
    public GlideRequest<TranscodeType> timeout(@f0_2(from = 0) int timeout) {
        return (GlideRequest<TranscodeType>) super.timeout(timeout);
    }

    // Copies the builder and its options, so later changes to the copy leave this request as it
    // was.
    @Override
    @j_2
    public GlideRequest<TranscodeType> clone() {
        return (GlideRequest<TranscodeType>) super.clone();
    }

    @n0_2
    @Override
    @j_2
    public GlideRequest<TranscodeType> transform(@n0_2 Transformation<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.transform(transformation);
    }

    // Sets the resource class that is decoded before it is transcoded to TranscodeType.
    @n0_2
    @Override
    @j_2
    public GlideRequest<TranscodeType> decode(@n0_2 Class<?> resourceClass) {
        return (GlideRequest<TranscodeType>) super.decode(resourceClass);
    }

    @n0_2
    @Override
    @j_2
    public <T> GlideRequest<TranscodeType> transform(@n0_2 Class<T> resourceClass, @n0_2 Transformation<T> transformation) {
        return (GlideRequest<TranscodeType>) super.transform(resourceClass, transformation);
    }

    // Needed when the bitmap's pixels are read or drawn on a software canvas, which hardware
    // bitmaps do not allow.
    @n0_2
    @Override
    @j_2
    public GlideRequest<TranscodeType> disallowHardwareConfig() {
        return (GlideRequest<TranscodeType>) super.disallowHardwareConfig();
    }

    @SuppressWarnings("varargs")
    @n0_2
    @Override
    @j_2
    public GlideRequest<TranscodeType> transform(@n0_2 Transformation<Bitmap>... transformations) {
        return (GlideRequest<TranscodeType>) super.transform(transformations);
    }

    @n0_2
    @Override
    @j_2
    public GlideRequest<TranscodeType> diskCacheStrategy(@n0_2 DiskCacheStrategy strategy) {
        return (GlideRequest<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    @Deprecated
    @SuppressWarnings("varargs")
    @n0_2
    @Override
    @j_2
    public GlideRequest<TranscodeType> transforms(@n0_2 Transformation<Bitmap>... transformations) {
        return (GlideRequest<TranscodeType>) super.transforms(transformations);
    }

    @n0_2
    @SuppressWarnings("unchecked")
    @Override
    @j_2
    public GlideRequest<TranscodeType> dontAnimate() {
        return (GlideRequest<TranscodeType>) super.dontAnimate();
    }

    @n0_2
    @Override
    @j_2
    public GlideRequest<TranscodeType> transition(@n0_2 TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (GlideRequest<TranscodeType>) super.transition(transitionOptions);
    }

    // Removes transformations set by earlier calls on this builder.
    @n0_2
    @Override
    @j_2
    public GlideRequest<TranscodeType> dontTransform() {
        return (GlideRequest<TranscodeType>) super.dontTransform();
    }

    @n0_2
    @Override
    @j_2
    public GlideRequest<TranscodeType> useAnimationPool(boolean useAnimationPool) {
        return (GlideRequest<TranscodeType>) super.useAnimationPool(useAnimationPool);
    }

    @n0_2
    @Override
    @j_2
    public GlideRequest<TranscodeType> downsample(@n0_2 DownsampleStrategy strategy) {
        return (GlideRequest<TranscodeType>) super.downsample(strategy);
    }

    @n0_2
    @Override
    @j_2
    public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (GlideRequest<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @n0_2
    @Override
    @j_2
    public GlideRequest<TranscodeType> encodeFormat(@n0_2 Bitmap.CompressFormat format) {
        return (GlideRequest<TranscodeType>) super.encodeFormat(format);
    }

    // Used with encodeFormat when bitmaps are written to the disk cache; 100 keeps the most
    // detail.
    @n0_2
    @Override
    @j_2
    public GlideRequest<TranscodeType> encodeQuality(@f0_2(from = 0, to = 100) int quality) {
        return (GlideRequest<TranscodeType>) super.encodeQuality(quality);
    }

    @n0_2
    @Override
    @j_2
    public GlideRequest<TranscodeType> error(@v_2 int resourceId) {
        return (GlideRequest<TranscodeType>) super.error(resourceId);
    }

    @n0_2
    @Override
    @j_2
    public GlideRequest<TranscodeType> error(@p0_2 Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.error(drawable);
    }

    @n0_2
    @Override
    public GlideRequest<TranscodeType> error(@p0_2 RequestBuilder<TranscodeType> errorBuilder) {
        return (GlideRequest<TranscodeType>) super.error(errorBuilder);
    }

    // Starts a second load of errorModel if the main load fails.
    @n0_2
    @Override
    @j_2
    public GlideRequest<TranscodeType> error(Object errorModel) {
        return (GlideRequest<TranscodeType>) super.error(errorModel);
    }

    @n0_2
    @Override
    @j_2
    public GlideRequest<TranscodeType> fallback(@v_2 int resourceId) {
        return (GlideRequest<TranscodeType>) super.fallback(resourceId);
    }
}
