package com.torrelia.care.viewer

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import kotlin.system.exitProcess

/**
 * `start`: runs the launcher activity under Robolectric outside of the test suite, then the steps of
 * -Dstart.steps (comma separated): `click=<text>` clicks the visible view showing that text (dialogs first),
 * `open=<activity class>` starts that activity, `wait=<ms>` lets the main looper run that long.
 * Prints the current activity and the texts of its visible views, and saves a screenshot where the machine can draw.
 */
fun main() {
    val result = JUnitCore.runClasses(LaunchApp::class.java)
    result.failures.forEach { System.err.println(it.trace) }
    exitProcess(if (result.wasSuccessful()) 0 else 1)
}

// Not matched by surefire's includes (*Test): run only by main().
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchApp {
    @Test
    fun launch() {
        // The web services stand-in on 127.0.0.1; the settings file (assets/url_config.json) points the app at it.
        webservices.WebServicesStandIn.startDefault()
        var activity: Activity = AppStart.launch()
        println("launcher activity: ${activity.javaClass.name}")
        for (step in (System.getProperty("start.steps") ?: "").split(',').map { it.trim() }.filter { it.isNotEmpty() }) {
            val (verb, arg) = step.split('=', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
            println("step: $step")
            when (verb) {
                "click" -> clickText(activity, arg)
                "open" -> {
                    @Suppress("UNCHECKED_CAST")
                    Robolectric.buildActivity(Class.forName(arg) as Class<out Activity>).setup()
                }
                "wait" -> shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(arg.toLong()))
                else -> error("unknown step $step")
            }
            idle()
            activity = current() ?: activity
        }
        report(activity)
    }

    private fun idle() = AppStart.idle()

    /** The activity a user sees now: the newest one started and not finished. */
    private fun current(): Activity? = if (shadowOf(AppStart.app).peekNextStartedActivity() != null) AppStart.next() else null

    private fun dialogs(): List<Dialog> = ShadowDialog.getShownDialogs().filter { it.isShowing }

    private fun clickText(activity: Activity, text: String) {
        val roots = dialogs().reversed().mapNotNull { it.window?.decorView } + activity.window.decorView
        for (root in roots) {
            val v = AppStart.find(root) { (it as? TextView)?.text?.toString()?.trim() == text && it.isShown }
            if (v != null) { v.performClick(); return }
        }
        error("no visible view shows \"$text\"")
    }

    private fun report(activity: Activity) {
        println("current activity: ${activity.javaClass.name}")
        dialogs().forEach { d -> println("dialog: ${d.javaClass.name}"); d.window?.decorView?.let { dump(it, 1) } }
        val root = activity.window.decorView
        dump(root, 1)
        System.getProperty("start.screenshot")?.takeIf { it.isNotEmpty() }?.let { path ->
            try {
                val bmp = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
                root.draw(Canvas(bmp))
                File(path).apply { parentFile?.mkdirs() }.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
                println("screenshot: $path")
            } catch (e: Throwable) {
                println("screenshot: not drawn here (${e.javaClass.simpleName})")
            }
        }
    }

    private fun dump(v: View, depth: Int) {
        if (!v.isShown) return
        val text = (v as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        if (text.isNotEmpty() || v is ViewGroup) println("  ".repeat(depth) + v.javaClass.simpleName + text)
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1)
    }
}
