/*
 * Hosts a PromptToneFragment in content_layout and passes it data from the launch intent. The
 * eventID, device ID, sound name list and back flag are copied into fragment arguments, along with
 * a fixed number of 100. The back key is sent to the fragment instead of closing the activity.
 */
package com.torrelia.prompttone

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import tone.PromptToneFragment

class RecordingActivity : FragmentActivity() {
    private var fragment: PromptToneFragment? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.prompy_tone_activity)
        val fragmentManager: FragmentManager = supportFragmentManager
        val transaction: FragmentTransaction = fragmentManager.beginTransaction()
        val param: Bundle = Bundle()
        val intent: Intent = intent
        val oldFlag = intent.getBooleanExtra("intent_active_back", false)
        // When the launching intent has no eventID, -1 is passed on.
        val eventID: Int = intent.getIntExtra("eventID", -1)
        param.putInt("eventID", eventID)
        fragment = PromptToneFragment()
        // The fragment gets its host activity before it is added to the layout.
        fragment?.setHostActivity(this)
        param.putInt("number", 100)
        param.putBoolean("intent_active_back", oldFlag)
        param.putString("deviceID", intent.getStringExtra("deviceID"))
        param.putStringArray("nameArray", intent.getStringArrayExtra("intent_sound_name_list"))
        if (fragment != null) {
            fragment?.setArguments(param)
        }
        transaction.add(R.id.content_layout, fragment!!)
        transaction.commit()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            fragment?.onBackKeyPressed()
            // Returning true consumes the back key, so the activity never finishes on its own
            // here, and closing is left to the fragment.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

}
