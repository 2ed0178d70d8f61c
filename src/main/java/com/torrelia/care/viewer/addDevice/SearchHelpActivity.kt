/*
 * Shows the fixed search-help layout under the sidebar help title, with no logic beyond setting
 * content and title.
 */
package com.torrelia.care.viewer.addDevice

import android.os.Bundle
import com.torrelia.care.viewer.R
import com.torrelia.framwork.base.BasicActivity

class SearchHelpActivity : BasicActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(false, R.layout.activity_search_help_layout)
        setTitleContent(R.string.root_sidebar_help_btn)
    }

}
