package app.album.holder;

import com.torrelia.framwork.network.model.PayInfoBean;

import wi.k_2;

public interface PayCallback {

    /**
     * Delivers the chosen PayInfoBean together with its positon in one call.
     */
    void onPayInfoSelected(@k_2 PayInfoBean payInfoBean,int positon);
}
