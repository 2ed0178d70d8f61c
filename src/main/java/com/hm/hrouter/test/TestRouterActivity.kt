/*
 * Routed test page shown as a single full-screen, centred text. Tapping it navigates to the main
 * module's test route and then closes this activity.
 */
package com.hm.hrouter.test

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.hm.hrouter.facade.annotation.Route
import com.hm.hrouter.launcher.ARouter

/**
 * 声明此 Activity 为该模块的跳转测试页。
 * 主模块可直接跳转过来。
 */
@Route(path = "/test/page")
class TestRouterActivity: Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val textView = TextView(this)
        textView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        textView.text = "To Test"
        textView.gravity = Gravity.CENTER

        textView.setOnClickListener {

            //跳转到主模块测试页
            ARouter.getInstance().build("/main/test").navigation()

            // finish() runs after navigation is requested, so this page leaves the back stack and
            // Back from the next page does not return here.
            finish()

        }

        setContentView(textView)

    }

}
