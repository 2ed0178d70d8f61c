/*
 * Keeps one JPEG snapshot per device, "<deviceId>.jpg" in imageDir, and shows it in ImageViews
 * through Glide, using default images while no file exists. The display methods act only when the
 * view's tag equals the device ID, so a view reused for another device is left alone. When the
 * file is missing and the device is usable, or its ID contains "_", fetchLiveImage requests a live
 * snapshot, at most once every 10 seconds per device. Its callback decodes the image, rounds NVR
 * channel images, saves it under the write lock and can redraw the view registered in imageViews.
 * The decode methods read the file under the read lock.
 */
package com.torrelia.framwork.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.callback.ILiveImageCallback;
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum;
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum;
import com.evlevio.smarthome.viewer.constant.PictureTypeEnum;
import com.hm.base.BaseApplication;
import com.torrelia.framwork.R;
import com.torrelia.framwork.utiles.SharedPrefsHelper;
import com.torrelia.framwork.utiles.StorageUtils;
import com.torrelia.framwork.utiles.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import app.appcheck.ExternalStorageChecker;
import display.DensityUtils;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import androidx.core.content.ContextCompat;
import transform.ImageTransformation;

public class LiveImageManager {
    /**
     * Set by getInstance and set back to null by release.
     */
    public static LiveImageManager instance;
    public final BitmapFactory.Options decodeOptions;//options used to decode the cached image files
    public boolean initialized;
    /**
     * Holds one view per device ID, and a later registration replaces an earlier one. updateImage
     * and the snapshot callback redraw through it.
     */
    public Map<String, ImageView> imageViews = new HashMap<>();
    /**
     * Resolved once in the constructor; every per-device file path is built under it.
     */
    public File imageDir;
    //guards reads and writes of the cached image files
    public ReentrantReadWriteLock fileLock;
    /**
     * Bound to the main looper and used to delay snapshot requests for devices that are not
     * usable.
     */
    public Handler mainHandler;
    public HashMap<String, Long> lastRequestTimes;           // last snapshot request time per device
    /**
     * Shared by all saveBitmap calls, which run under the write lock, and set back to null after
     * each close.
     */
    public FileOutputStream outputStream = null;

    /**
     * Double-checked creation: the lock is taken only while no instance exists yet.
     */
    public static LiveImageManager getInstance() {
        if (instance == null) {
            synchronized (LiveImageManager.class) {
                if (instance == null) {
                    instance = new LiveImageManager();
                }
            }
        }
        return instance;
    }

    /**
     * Decode options ask for the full pixels at full size, so every decode here returns the whole
     * image.
     */
    public LiveImageManager() {
        this.fileLock = new ReentrantReadWriteLock();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.lastRequestTimes = new HashMap<>();
        this.decodeOptions = new BitmapFactory.Options();
        decodeOptions.inJustDecodeBounds = false;
        decodeOptions.inSampleSize = 1;
        imageDir = StorageUtils.Companion.getDirectory("Care/app_files/image");
    }

    /**
     * Registers the view, then shows either the saved file or a default cover. With the cover
     * shown, it may request a fresh snapshot that later redraws this registered view.
     */
    public void displayThumbnail(final String deviceId, ImageView imageView) {
        if (!TextUtils.isEmpty(deviceId) && deviceId.equals(imageView.getTag())) {
            imageViews.put(deviceId, imageView);
            File deviceFile = new File(imageDir, deviceId + ".jpg");
            // Doorbell devices get the doorbell default image; every other type gets the video
            // thumbnail default.
            DeviceTypeEnum deviceTypeEnum = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getDeviceInfo().getDeviceType();
            if (!deviceFile.exists()) {
                //default cover until a snapshot is available
                int defaultResId = R.mipmap.demo_video_thumbnail;
                if (DeviceTypeEnum.PICTURE_DOORBELL == deviceTypeEnum) {
                    defaultResId = R.mipmap.list_doorbell_default_img;
                }
                imageView.setImageResource(defaultResId);
                if (DeviceManager.getInstance().getDeviceStatus(deviceId) == DeviceStatusEnum.CANUSE.intValue() || deviceId.contains("_")) {
                    //request at most once every 10 seconds per device
                    if (!lastRequestTimes.containsKey(deviceId) || (lastRequestTimes.containsKey(deviceId) && System.currentTimeMillis() - lastRequestTimes.get(deviceId) > 10 * 1000)) {
                        lastRequestTimes.put(deviceId, System.currentTimeMillis());
                        // Reads the file again under the read lock, then requests a snapshot with
                        // loadImageView set, so the callback redraws the registered view.
                        loadCachedBitmap(imageView, deviceId);
                        fetchLiveImage(deviceId, true);
                    }
                }
            } else {
                loadFileIntoView(deviceId, imageView, deviceFile);
            }
            if (!TextUtils.isEmpty(deviceId)) {
                // Stores the time of this display, in milliseconds as a string, under
                // "get_screenshot_time" followed by the device ID.
                SharedPrefsHelper.getInstance(BaseApplication.getInstance()).putString("get_screenshot_time" + deviceId, String.valueOf(System.currentTimeMillis()));
            }
        }
    }

    /**
     * Like displayThumbnail, but it shows the live mask as the default, does not register the
     * view, and passes false to fetchLiveImage, so a new snapshot appears only on a later display
     * call.
     */
    public void displayLiveThumbnail(final String deviceId, ImageView imageView) {
        if (!TextUtils.isEmpty(deviceId) && deviceId.equals(imageView.getTag())) {
            File deviceFile;
            deviceFile = new File(imageDir, deviceId + ".jpg");
            if (!deviceFile.exists()) {
                Glide.with(imageView).load(R.mipmap.default_live_mask).into(imageView);
                if (DeviceManager.getInstance().getDeviceStatus(deviceId) == DeviceStatusEnum.CANUSE.intValue() || deviceId.contains("_")) {
                    //request at most once every 10 seconds per device
                    if (!lastRequestTimes.containsKey(deviceId) || (lastRequestTimes.containsKey(deviceId) && System.currentTimeMillis() - lastRequestTimes.get(deviceId) > 10 * 1000)) {
                        lastRequestTimes.put(deviceId, System.currentTimeMillis());
                        decodeBitmapToView(imageView, deviceId);
                        fetchLiveImage(deviceId, false);
                    }
                }
            } else {
                loadFileNoDiskCache(imageView, deviceFile);
            }
            if (!TextUtils.isEmpty(deviceId)) {
                SharedPrefsHelper.getInstance(BaseApplication.getInstance()).putString("get_screenshot_time" + deviceId, String.valueOf(System.currentTimeMillis()));
            }
        }
    }

    /**
     * Only displays and never requests a snapshot. Both branches round the chosen corners with a
     * 12 dp radius.
     */
    public void displayRoundedThumbnail(final String deviceId, ImageView imageView, RoundedCornersTransformation.CornerType cornerType) {
        if (!TextUtils.isEmpty(deviceId) && deviceId.equals(imageView.getTag())) {
            File deviceFile = new File(imageDir, deviceId + ".jpg");
            if (!deviceFile.exists()) {
                Glide.with(imageView)
                        .load(R.mipmap.default_live_mask)
                        .transform(new RoundedCornersTransformation(DensityUtils.Companion.dpToPx(BaseApplication.getInstance(), 12.0F), 0, cornerType))
                        .into(imageView);
            } else {
                loadRoundedFile(imageView, deviceFile, cornerType);
            }
        }
    }

    /**
     * Loads the URL with 12 dp rounded corners and shows the live mask if loading fails. An empty
     * URL leaves the view unchanged.
     */
    public void displayRoundedUrl(final Context context, final String url, ImageView imageView, RoundedCornersTransformation.CornerType cornerType, int mWidth, int mHeight) {
        if (!TextUtils.isEmpty(url)) {
            Glide.with(imageView).load(url).error(R.mipmap.default_live_mask)
                    .transform(new RoundedCornersTransformation(DensityUtils.Companion.dpToPx(BaseApplication.getInstance(), 12.0F), 0, cornerType))
                    .into(imageView);
        }
    }

    /**
     * Plain URL load with the live mask on error; an empty URL is ignored.
     */
    public void displayUrl(final String url, ImageView imageView) {
        if (!TextUtils.isEmpty(url)) {
            Glide.with(imageView).load(url).error(R.mipmap.default_live_mask).into(imageView);
        }
    }

    /**
     * Same as displayRoundedUrl, except the Glide request is bound to the view's context rather
     * than to the view.
     */
    public void displayRoundedUrlFromContext(final String url, ImageView imageView, RoundedCornersTransformation.CornerType cornerType) {
        if (!TextUtils.isEmpty(url)) {
            Glide.with(imageView.getContext()).load(url).error(R.mipmap.default_live_mask)
                    .transform(new RoundedCornersTransformation(DensityUtils.Companion.dpToPx(BaseApplication.getInstance(), 12.0F), 0, cornerType))
                    .into(imageView);
        }
    }

    /**
     * Loads the cached image file into the view, with the device type's default image as placeholder.
     */
    public final void loadFileIntoView(String deviceID, ImageView imageView, File deviceFile) {
        // The placeholder is decoded synchronously from the same file, so the old image stays on
        // screen while Glide reloads. Memory and disk caches are skipped, so a rewritten file
        // under the same path is always read again.
        DeviceTypeEnum deviceTypeEnum = ZJViewerSdk.getInstance().newDeviceInstance(deviceID).getDeviceInfo().getDeviceType();
        int defaultResId = R.mipmap.demo_video_thumbnail;
        if (DeviceTypeEnum.PICTURE_DOORBELL == deviceTypeEnum) {
            defaultResId = R.mipmap.list_doorbell_default_img;
        }
        // Returns null when the file cannot be decoded, which switches the placeholder to the
        // default resource.
        Drawable img = Drawable.createFromPath(deviceFile.getAbsolutePath());
        if (!deviceFile.exists() || img == null) {
            img = ContextCompat.getDrawable(BaseApplication.getInstance(), defaultResId);
        }
        Glide.with(BaseApplication.getInstance()).load(deviceFile)
                .placeholder(img)
                .transition(DrawableTransitionOptions.withCrossFade(100))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .dontAnimate()
                .fitCenter()
                .into(imageView);
    }

    /**
     * Disables only Glide's disk cache and applies ImageTransformation only when the file exists;
     * an absent file is still passed to Glide.
     */
    public final void loadFileNoDiskCache(ImageView imageView, File deviceFile) {
        RequestBuilder<Drawable> thumbRequest = Glide.with(BaseApplication.getInstance()).load(deviceFile)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        if (deviceFile.exists()) {
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.transform(new ImageTransformation());
            thumbRequest = thumbRequest.apply(requestOptions);
        }
        thumbRequest.into(imageView);
    }

    public final void loadRoundedFile(ImageView imageView, File deviceFile, RoundedCornersTransformation.CornerType cornerType) {
        // The signature is the file's modification time, so Glide's memory cache treats each
        // rewrite of the file as a new image.
        RequestBuilder<Drawable> thumbRequest = Glide.with(BaseApplication.getInstance()).load(deviceFile)
                .signature(new ObjectKey(deviceFile.lastModified()))
                .diskCacheStrategy(DiskCacheStrategy.NONE);

        // With a file, ImageTransformation runs before the rounding; without one, only the 12 dp
        // corners are applied.
        if (deviceFile.exists()) {
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.transform(new ImageTransformation(), new RoundedCornersTransformation(DensityUtils.Companion.dpToPx(BaseApplication.getInstance(), 12.0F), 0, cornerType));
            thumbRequest = thumbRequest.apply(requestOptions);
        } else {
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.transform(new RoundedCornersTransformation(DensityUtils.Companion.dpToPx(BaseApplication.getInstance(), 12.0F), 0, cornerType));
            thumbRequest = thumbRequest.apply(requestOptions);
        }
        thumbRequest.into(imageView);
    }

    /**
     * Requests and saves a new snapshot without redrawing any view.
     */
    public void refreshImage(String deviceID) {
        if (TextUtils.isEmpty(deviceID)) {
            return;
        }
        fetchLiveImage(deviceID, false);
    }

    /**
     * Saves the bitmap, then redraws the registered view, if there is one, from the file just
     * written.
     */
    public void updateImage(String deviceID, Bitmap bitmap) {
        if (TextUtils.isEmpty(deviceID)) {
            return;
        }
        ImageView imageView = imageViews.get(deviceID);
        File deviceFile = new File(imageDir, deviceID + ".jpg");
        saveBitmap(deviceID, bitmap, deviceFile);
        if (imageView != null) {
            loadFileIntoView(deviceID, imageView, deviceFile);
        }
    }

    public void saveImage(String deviceID, Bitmap bitmap) {
        if (TextUtils.isEmpty(deviceID)) {
            return;
        }
        File deviceFile = new File(imageDir, deviceID + ".jpg");
        saveBitmap(deviceID, bitmap, deviceFile);
    }

    /**
     * The write lock keeps the decode methods from reading a half-written file. Nothing is written
     * when external storage is not mounted. The file is overwritten as a JPEG at quality 100.
     * Exceptions, including a null bitmap, are only logged, and the stream and lock are released
     * in finally.
     */
    public final void saveBitmap(String deviceID, Bitmap bitmap, File deviceFile) {
        fileLock.writeLock().lock();
        try {
            if (ExternalStorageChecker.getInstance().isExternalStorageMounted()) {
                if (!deviceFile.exists()) {
                    deviceFile.createNewFile();
                }
                outputStream = new FileOutputStream(deviceFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.flush();
            }
        } catch (Exception e) {
            ZJLog.d("LiveImageManager", "save bitmap exception");
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                    outputStream = null;
                } catch (IOException e) {
                    ZJLog.d("LiveImageManager", "file stream close exception");
                }
            }
            fileLock.writeLock().unlock();
        }
    }

    /**
     * Returns the decoded bitmap and shows the file only when decoding worked and the view's tag
     * still matches. Otherwise it returns null. Out-of-memory errors are caught as well.
     */
    public final Bitmap loadCachedBitmap(ImageView imageView, String deviceID) {
        if (TextUtils.isEmpty(deviceID)) {
            return null;
        }
        Bitmap cachedBitmap = null;
        try {
            fileLock.readLock().lock();
            if (ExternalStorageChecker.getInstance().isExternalStorageMounted()) {
                if (!TextUtils.isEmpty(deviceID)) {
                    cachedBitmap = BitmapFactory.decodeFile(imageDir + "/" + deviceID + ".jpg", decodeOptions);
                    if (cachedBitmap != null && (deviceID.equals(imageView.getTag()))) {
                        loadFileIntoView(deviceID, imageView, new File(imageDir, deviceID + ".jpg"));
                    } else {
                        cachedBitmap = null;
                    }
                }
            }
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
            cachedBitmap = null;
        } finally {
            fileLock.readLock().unlock();
        }
        return cachedBitmap;
    }

    /**
     * Decodes the saved file at full size without touching any view, returning null if the ID is
     * empty, storage is not mounted, or decoding fails.
     */
    public final Bitmap decodeBitmap(String deviceID) {
        if (TextUtils.isEmpty(deviceID)) {
            return null;
        }
        Bitmap cachedBitmap = null;
        try {
            fileLock.readLock().lock();
            if (ExternalStorageChecker.getInstance().isExternalStorageMounted()) {
                if (!TextUtils.isEmpty(deviceID)) {
                    cachedBitmap = BitmapFactory.decodeFile(imageDir + "/" + deviceID + ".jpg", decodeOptions);
                }
            }
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
        } finally {
            fileLock.readLock().unlock();
        }
        return cachedBitmap;
    }

    /**
     * Same checks as loadCachedBitmap, but it displays through loadFileNoDiskCache.
     */
    public final Bitmap decodeBitmapToView(ImageView imageView, String deviceID) {
        if (TextUtils.isEmpty(deviceID)) {
            return null;
        }
        Bitmap cachedBitmap = null;
        try {
            fileLock.readLock().lock();
            if (ExternalStorageChecker.getInstance().isExternalStorageMounted()) {
                if (!TextUtils.isEmpty(deviceID)) {
                    cachedBitmap = BitmapFactory.decodeFile(imageDir + "/" + deviceID + ".jpg", decodeOptions);
                    if (cachedBitmap != null && (deviceID.equals(imageView.getTag()))) {
                        loadFileNoDiskCache(imageView, new File(imageDir, deviceID + ".jpg"));
                    } else {
                        cachedBitmap = null;
                    }
                }
            }
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
            cachedBitmap = null;
        } finally {
            fileLock.readLock().unlock();
        }
        return cachedBitmap;
    }

    /**
     * Requests a live snapshot and caches it; devices that are not usable are asked after a 5 second delay.
     *
     * @param loadImageView whether to show the snapshot in the registered view afterwards
     */
    public final void fetchLiveImage(String deviceID, boolean loadImageView) {
        // Returns early unless the ID contains "_" or the device's IoT info reports JPEG snapshot
        // support.
        if (TextUtils.isEmpty(deviceID) || !(deviceID.contains("_") || ZJViewerSdk.getInstance().newIoTInstance(deviceID).getInnerIoTInfo().isSupportSnapJpg())) {
            return;
        }
        ILiveImageCallback liveImageCallback = new ILiveImageCallback() {
            @Override
            public void onSuccess(byte[] images) {
                // Empty or undecodable data is dropped and the saved file is kept.
                if (images == null || images.length == 0) return;
                try {
                    Bitmap cachedBitmap = BitmapFactory.decodeByteArray(images, 0, images.length, decodeOptions);
                    if (cachedBitmap == null) return;
                    boolean isNvrChannel = DeviceManager.getInstance().isNvrChannel(deviceID);
                    Bitmap deviceThumbnail = cachedBitmap;
                    if (isNvrChannel) {
                        // NVR channel snapshots are rounded before saving, so the rounded version
                        // is what later reads return.
                        deviceThumbnail = StringUtils.toRoundedBitmap(cachedBitmap);
                    }
                    File deviceFile = new File(imageDir, deviceID + ".jpg");
                    saveBitmap(deviceID, deviceThumbnail, deviceFile);
                    if (loadImageView) {
                        ImageView imageView = imageViews.get(deviceID);
                        // If no view is registered, showCachedImage receives null and throws,
                        // which the surrounding catch prints.
                        showCachedImage(deviceID, imageView);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errCode) {

            }
        };
        // A device that is not usable, with no "_" in its ID, is asked after 5000 ms on the main
        // looper; every other device is asked at once. displayThumbnail never takes the delayed
        // path, because its own check requires the same condition to be false.
        if (DeviceManager.getInstance().getDeviceStatus(deviceID) != DeviceStatusEnum.CANUSE.intValue() && !deviceID.contains("_")) {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ZJViewerSdk.getInstance().newImageInstance(deviceID).getLiveStreamImage(PictureTypeEnum.NORMAL, liveImageCallback);
                }
            }, 5000);
        } else {
            ZJViewerSdk.getInstance().newImageInstance(deviceID).getLiveStreamImage(PictureTypeEnum.NORMAL, liveImageCallback);
        }
    }

    /**
     * Registers the view as the redraw target, then loads the saved file, but only when the view's
     * tag matches the device ID.
     */
    public void showCachedImage(String deviceID, ImageView imageView) {
        if (!TextUtils.isEmpty(deviceID) && (deviceID.equals(imageView.getTag()))) {
            imageViews.put(deviceID, imageView);
            loadFileIntoView(deviceID, imageView, new File(imageDir, deviceID + ".jpg"));
        }
    }

    /**
     * With a saved file, it loads that file at its own size. Without one, it shows whatever
     * StringUtils.scaleBitmap builds from null at the given size, and leaves the view unchanged if
     * that is null.
     */
    public void displayImageSized(String deviceID, ImageView imageView, int minWidth, int minHeight) {
        if (TextUtils.isEmpty(deviceID)) {
            return;
        }
        try {
            File deviceFile = new File(imageDir, deviceID + ".jpg");
            if (deviceFile.exists()) {
                loadFileIntoView(deviceID, imageView, deviceFile);
            }
            if (!deviceFile.exists()) {
                Bitmap cachedBitmap = StringUtils.scaleBitmap(null, minWidth, minHeight);
                if (cachedBitmap != null) {
                    imageView.setImageBitmap(cachedBitmap);
                }
            }
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes under the read lock, then scales. It returns null for an empty ID, a missing or
     * undecodable file, or an error.
     */
    public Bitmap getScaledBitmap(String deviceID, int minWidth, int minHeight) {
        if (TextUtils.isEmpty(deviceID)) {
            return null;
        }
        try {
            Bitmap cachedBitmap = decodeBitmap(deviceID);
            if (cachedBitmap != null) {
                return StringUtils.scaleBitmap(cachedBitmap, minWidth, minHeight);
            }
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Clears the singleton so the next getInstance builds a new manager with fresh locks and maps.
     */
    public void release() {
        try {
            onCleared();
            instance = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onCleared() {

    }
    /**
     * Returns the live map rather than a copy, so changes made by callers affect later redraws.
     */
    public Map<String, ImageView> getImageViews() {
        return imageViews;
    }
}
