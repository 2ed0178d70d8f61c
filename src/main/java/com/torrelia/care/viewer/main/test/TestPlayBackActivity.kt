package com.torrelia.care.viewer.main.test

import android.os.Bundle
import com.torrelia.care.viewer.R
import com.torrelia.framwork.base.BasicActivity
import playback.TestFragment

class TestPlayBackActivity : BasicActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test_web)
        // A new TestFragment is made on every onCreate, including after the activity is recreated.
        val tag = TestFragment()
        supportFragmentManager.beginTransaction().apply {
            add(R.id.testFrame, tag)
            show(tag)
            commit()
        }
    }
}
