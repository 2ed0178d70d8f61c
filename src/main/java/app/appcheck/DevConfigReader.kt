package app.appcheck

import com.hm.base.BaseApplication
import com.torrelia.framwork.manager.PropertiesManager

/** The developer switches of PropertiesManager as the start-up code reads them. */
object DevConfigReader {
    /** The device platform of the test environment is chosen (switch sdkDevConfig). */
    fun isSdkDevConfigEnabled(): Boolean =
        PropertiesManager.getInstance(BaseApplication.getInstance()).isSdkDevConfigEnabled()
}
