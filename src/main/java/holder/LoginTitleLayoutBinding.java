/*
 * Banner page holder: initView finds popup_banner_image in the item view, and each updateUI has
 * Glide load the bean's image URL into it, so initView must have run before updateUI.
 */
package holder;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bigkoo.convenientbanner.holder.Holder;
import com.torrelia.carepro.model.ImageTitleBean;
import com.torrelia.framwork.R;

/**
 * One page of the device list's popup banner: the bean's image.
 */
public class LoginTitleLayoutBinding extends Holder<ImageTitleBean> {
    private ImageView imageView;

    public LoginTitleLayoutBinding(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView(View itemView) {
        imageView = itemView.findViewById(R.id.popup_banner_image);
    }

    @Override
    public void updateUI(ImageTitleBean data) {
        Glide.with(imageView).load(data.getImageUrl()).into(imageView);
    }
}
