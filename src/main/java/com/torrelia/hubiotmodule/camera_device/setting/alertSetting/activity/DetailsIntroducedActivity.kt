/*
 * Shows a feature detail page where a human-alarm title and its description share one text view,
 * with only the title part highlighted; onCreate sets the layout and title bar, then initView
 * builds and styles the text.
 */
package com.torrelia.hubiotmodule.camera_device.setting.alertSetting.activity

import android.os.Bundle
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.framwork.utiles.TextHighlighter
import com.torrelia.hubiotmodule.R

class DetailsIntroducedActivity : BasicActivity() {
    private fun initView() {
        val textView = findViewById<TextView>(R.id.ai_humanoid_detection)
        var str = getString(R.string.doorbell_human_alarm) + "——" + getString(R.string.detailed_description_tips2)
        // The title part before the separator gets highlighted
        val dividerIndex = str.indexOf("——", 0, false)
        // The two-character separator becomes two spaces, so the string length is unchanged and
        // dividerIndex still marks the end of the title.
        str = Regex("——").replace(str, "  ")
        // Highlights characters from 0 up to dividerIndex in color_101010, covering exactly the
        // title text.
        textView.text = TextHighlighter.getHighlightText(str, 0, dividerIndex, ContextCompat.getColor(this, R.color.color_101010), 0,true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(false, R.layout.details_introduced_activity)
        setTitleContent(R.string.function_details)
        initView()
    }
}
