package com.torrelia.care.viewer.main

import android.os.Bundle
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.main.base.BaseActivity

class IntelligentServiceActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.single_frame_act)
        if (savedInstanceState != null) return
        val fragment = IntelligentServiceFragment()
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.add(R.id.frameLayout, fragment)
        // Hosts IntelligentServiceFragment in frameLayout. Making it the primary navigation
        // fragment lets its child back stack be popped first.
        fragmentTransaction.setPrimaryNavigationFragment(fragment)
        fragmentTransaction.commit()
    }

    override fun onStart() {
        super.onStart()
        // The fragment sets up its web view only when told to, as the main screen does for its tab.
        (supportFragmentManager.findFragmentById(R.id.frameLayout) as IntelligentServiceFragment).startStoreLoad()
    }
}
