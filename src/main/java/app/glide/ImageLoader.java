/*
 * Gives app code one shared entry point for showing device images in an ImageView through Glide.
 * Each load method first checks the Context, then packs its ids into a model object, sets a
 * placeholder and full disk caching, and hands the model to Glide. Glide needs a loader registered
 * for that model class to fetch the image.
 */
package app.glide;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.torrelia.care.viewer.glide.cloudImage.CloudImageModel;
import com.torrelia.care.viewer.glide.recordImage.RecordImageModel;

/**
 * 图片加载封装类
 */

public class ImageLoader {
    public static ImageLoader instance;

    /**
     * Creates the shared instance lazily using a double-checked lock on Glide.class; the inner
     * null check stops two threads that both saw null from each creating an instance.
     */
    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (Glide.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    /**
     * 加载云端图片
     *
     * @param context      上下文
     * @param deviceId     设备id
     * @param imageView    图片展示组件
     * @param pic_path     云端eid
     * @param defaultImage 加载默认图片
     */
    public void loadCloudImage(Context context, String deviceId, String pic_path, ImageView
            imageView, int defaultImage) {
        // Glide.with throws for a destroyed Activity, so the load is skipped in that case; other
        // Context types pass straight through.
        if (context instanceof Activity && ((Activity) context).isDestroyed()) return;
        CloudImageModel model = new CloudImageModel();
        model.setDeviceId(deviceId);
        model.setCloudEid(pic_path);
        // ALL caches both the fetched data and the decoded result, and defaultImage is shown while
        // the load runs.
        RequestOptions options = new RequestOptions().placeholder(defaultImage).diskCacheStrategy
                (DiskCacheStrategy.ALL);
        Glide.with(context).load(model).apply(options).into(imageView);

    }

    /**
     * 加载录像图片
     *
     * @param context      上下文
     * @param deviceId     设备id
     * @param imageView    图片展示组件
     * @param newEid       本地eid
     * @param oldEid       云端eid
     * @param defaultImage 加载默认图片
     */
    public void loadRecordImage(Context context, String deviceId, String newEid, String oldEid,
                                ImageView imageView, int defaultImage) {
        if (context instanceof Activity && ((Activity) context).isDestroyed()) return;
        RecordImageModel model = new RecordImageModel();
        model.setDeviceId(deviceId);
        // Unlike loadCloudImage, this model carries a local eid in addition to the cloud eid.
        model.setLocalEid(newEid);
        model.setCloudEid(oldEid);
        RequestOptions options = new RequestOptions().placeholder(defaultImage).diskCacheStrategy
                (DiskCacheStrategy.ALL);
        // Glide.with binds the request to the Context's lifecycle, so it stops when that Activity
        // is destroyed.
        Glide.with(context).load(model).apply(options).into(imageView);

    }
}
