package transform;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/** How a device's snapshot fills its thumbnail: cropped to the view, centred (before the rounded corners). */
public class ImageTransformation extends CenterCrop {
}
