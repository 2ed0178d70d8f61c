package com.torrelia.hubiotmodule.nvrDevice.video

import multiscreen.MultiscreenVideoFragment

// Hands the next page to the pager adapter, if one is set.
fun MultiscreenPreviewActivity.initViewPagerNext(next: MultiscreenVideoFragment) {
    // With no adapter set, the page is silently dropped, not kept.
    adapter?.updatePage(next)
}
