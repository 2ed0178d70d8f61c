/*
 * Fills the add-device explanation screen. onCreate sets the layout and title, binds two text
 * views and then calls initData. The first text is formatted with the app name and the static
 * otherAccount, which callers set before launch; otherwise its default is shown. The second is a
 * help line in which the part between | markers is drawn in the theme color.
 */
package com.torrelia.care.viewer.add

import android.os.Bundle
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.main.base.BaseActivity
import com.torrelia.framwork.utiles.TextHighlighter

open class AddDeviceLearnMoreActivity : BaseActivity() {


    companion object {
        /**
         * Static, so it is shared by every instance; it is read only when initData runs.
         */
        @JvmStatic
        var otherAccount: String = ""

    }

    private lateinit var more_help_tv: TextView
    private lateinit var content_text: TextView

    private fun initData() {
        var contentString =
            resources.getString(R.string.account_prompt_guide1_pro)
        content_text.text = String.format(
            contentString,
            getString(R.string.app_name_pro),
            otherAccount
        )
        var emailString = getString(R.string.account_reminder_email_pro)
        val emailWithCustomerName =
            String.format(emailString, getString(R.string.service_email))

        // The part between the two "|" markers is highlighted; the markers are removed.
        var spanStartIndex = emailWithCustomerName.indexOf("|")
        var spanEndIndex = emailWithCustomerName.lastIndexOf("|") - 1
        val spannableString = emailWithCustomerName.replace("|", "")
        more_help_tv.text = TextHighlighter.highlight(
            spannableString,
            spanStartIndex,
            spanEndIndex,
            ContextCompat.getColor(this, R.color.theme_color),
            0,
            false
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(
            false,
            R.layout.add_device_learn_more_activity
        )
        setTitleContent(R.string.understanding_details)
        content_text = findViewById(R.id.content_text)
        more_help_tv = findViewById(R.id.more_help_tv)
        initData()
    }

}
