package dialog;

import com.torrelia.carepro.model.ImageTitleBean;

/** A banner tap, named by the item it hit; the banner views report it as onBannerClick. */
public interface BannerItemListener extends BannerClickCallback {
    void onBannerItemClick(ImageTitleBean bean);

    @Override
    default void onBannerClick(ImageTitleBean bean) {
        onBannerItemClick(bean);
    }
}
