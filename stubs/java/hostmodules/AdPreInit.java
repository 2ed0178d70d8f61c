// Stand-in: route /ad/preInit of the ad module, which is not in this tree. There is no ad SDK to prepare, so it does nothing.
package hostmodules;

import android.content.Context;

import com.hm.hrouter.facade.annotation.Route;

import adbase.IAdCustomManager;

@Route(path = "/ad/preInit")
public class AdPreInit implements IAdCustomManager {
    @Override
    public void preInit(Context context) {
    }
}
