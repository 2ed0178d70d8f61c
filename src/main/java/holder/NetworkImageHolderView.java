/*
 * Banner page holder: initView finds banner_image, and each updateUI has Glide load the bean's URL
 * into it with a listener that reports, through the callback from setImageLoaderCallback, the
 * height keeping the image's aspect ratio at the item view's width.
 */
package holder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.torrelia.carepro.model.ImageTitleBean;
import com.torrelia.framwork.R;

import dialog.WifiInfoHelper;

/**
 * One page of a banner: the bean's image. Once the image is loaded, the height it takes at the
 * page's width goes to the image-loader callback.
 */
public class NetworkImageHolderView extends Holder<ImageTitleBean> {
    private ImageView imageView;
    private WifiInfoHelper imageLoaderCallback;

    public NetworkImageHolderView(View itemView) {
        super(itemView);
    }

    public void setImageLoaderCallback(WifiInfoHelper imageLoaderCallback) {
        this.imageLoaderCallback = imageLoaderCallback;
    }

    @Override
    protected void initView(View itemView) {
        imageView = itemView.findViewById(R.id.banner_image);
    }

    @Override
    public void updateUI(ImageTitleBean data) {
        Glide.with(imageView).load(data.getImageUrl()).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, @NonNull Target<Drawable> target, boolean isFirstResource) {
                // Returning false here and below leaves Glide to handle the result itself, so the
                // image still goes into the view; a failed load reports no height.
                return false;
            }

            @Override
            public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                // No height is sent while the item view has no width or the drawable no intrinsic
                // width, the latter sparing a division by zero; a 1080-pixel page with an 800x400
                // image gives 1080*400/800 = 540.
                int width = itemView.getWidth();
                if (imageLoaderCallback != null && width > 0 && resource.getIntrinsicWidth() > 0) {
                    imageLoaderCallback.onHeightChanged(width * resource.getIntrinsicHeight() / resource.getIntrinsicWidth());
                }
                return false;
            }
        }).into(imageView);
    }
}
