package com.torrelia.care.viewer.main.test

import android.os.Bundle
import com.torrelia.care.viewer.R
import com.torrelia.framwork.base.BasicActivity
import playback.TestFragment

class TestPlayBackActivity : BasicActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test_web)
        // A new TestFragment is made only on the first onCreate; after recreation the system restores it.
        if (savedInstanceState != null) return
        val tag = TestFragment()
        supportFragmentManager.beginTransaction().apply {
            add(R.id.testFrame, tag)
            show(tag)
            commit()
        }
    }
}
