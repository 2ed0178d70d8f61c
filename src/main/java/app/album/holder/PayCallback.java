/*
 * Single-method callback that reports a chosen non-null PayInfoBean together with its positon.
 */
package app.album.holder;

import com.torrelia.framwork.network.model.PayInfoBean;

import androidx.annotation.NonNull;

public interface PayCallback {

    void onPayInfoSelected(@NonNull PayInfoBean payInfoBean,int positon);
}
