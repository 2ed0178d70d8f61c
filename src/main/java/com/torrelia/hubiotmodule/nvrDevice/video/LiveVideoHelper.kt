package com.torrelia.hubiotmodule.nvrDevice.video

import multiscreen.MultiscreenVideoFragment

/** Steps of the NVR preview screen that are run one after another. */
object LiveVideoHelper {
    /** Adds the prepared page to the screen's pager. */
    fun initFragmentPage(activity: MultiscreenPreviewActivity, fragment: MultiscreenVideoFragment) {
        activity.initViewPagerNext(fragment)
    }
}
