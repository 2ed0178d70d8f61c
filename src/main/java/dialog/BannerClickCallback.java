package dialog;

import com.torrelia.carepro.model.ImageTitleBean;

/**
 * Hears a tap on a banner page, with the page's bean.
 */
public interface BannerClickCallback {
    void onBannerClick(ImageTitleBean bean);
}
