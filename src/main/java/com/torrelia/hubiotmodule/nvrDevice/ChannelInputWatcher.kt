/*
 * Enables a button only while both a user name field and a password field are non-empty, checking
 * after each text change.
 */
package com.torrelia.hubiotmodule.nvrDevice

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.AppCompatEditText

class ChannelInputWatcher(
    private val button: View,
    private val usernameField: AppCompatEditText,
    private val passwdField: AppCompatEditText
) : TextWatcher {
    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        // Both fields are read on every change, so one watcher instance can be attached to both
        // fields.
        button.isEnabled = !TextUtils.isEmpty(usernameField.text.toString())
                && !TextUtils.isEmpty(passwdField.text.toString())
    }
}
