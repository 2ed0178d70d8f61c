/*
 * Lets the user pick a motion sensitivity on a three-stop seek bar. onCreate maps the incoming
 * "intent_sensitivity_value" extra to bar position 0, 50 or 100. goBack maps the bar position back
 * to a value and returns it under the same extra key with result code 200.
 */
package com.torrelia.hubiotmodule.camera_device.setting.alertSetting.activity

import android.content.Intent
import android.os.Bundle
import com.evlevio.smarthome.viewer.constant.Sensitivity
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.framwork.view.LevelSeekView
import com.torrelia.hubiotmodule.R

class SensitivityActivity : BasicActivity() {
    /**
     * Kept if the caller passes no extra and the bar is left at a position other than the three
     * stops.
     */
    private var sensitivity = Sensitivity.HIGH.intValue()
    private var bell_volume_seekbar: LevelSeekView? = null
    override fun goBack() {
        val intent = Intent()
        // Only the exact positions 0, 50 and 100 are mapped; any other progress leaves sensitivity
        // at the value read in onCreate.
        if (bell_volume_seekbar!=null && bell_volume_seekbar!!.progress == 0) {
            sensitivity = Sensitivity.LOW.intValue()
        } else if (bell_volume_seekbar!=null && bell_volume_seekbar!!.progress == 50) {
            sensitivity = Sensitivity.MIDDLE.intValue()
        } else if (bell_volume_seekbar!=null && bell_volume_seekbar!!.progress == 100) {
            // Position 100 maps to 80, the same value onCreate places at position 100, so a round
            // trip keeps it.
            sensitivity = 80
        }
        intent.putExtra("intent_sensitivity_value", sensitivity)
        setResult(200, intent)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(false, R.layout.sensitivity_activity)
        setTitleContent(R.string.setting_motion_sensitivity)
        // The current field value (HIGH) is the fallback when the extra is absent.
        sensitivity = intent.getIntExtra("intent_sensitivity_value", sensitivity)
        bell_volume_seekbar = findViewById(R.id.bell_volume_seekbar)
        // A value other than 80, LOW or MIDDLE leaves the bar at its layout default.
        if (sensitivity == 80) {
            bell_volume_seekbar?.setProgress(100)
        } else if (sensitivity == Sensitivity.LOW.intValue()) {
            bell_volume_seekbar?.setProgress(0)
        } else if (sensitivity == Sensitivity.MIDDLE.intValue()) {
            bell_volume_seekbar?.setProgress(50)
        }
    }
}
