package adbase;

import android.content.Context;

/** The ad module's set-up that runs before any domestic ad channel starts (route /ad/preInit). */
public interface IAdCustomManager {
    void preInit(Context context);
}
