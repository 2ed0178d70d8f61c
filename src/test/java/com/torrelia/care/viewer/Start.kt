package com.torrelia.care.viewer

import android.app.Activity
import android.app.Dialog
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import kotlin.system.exitProcess

/**
 * `start`: runs the launcher activity under Robolectric outside of the test suite, then the steps of
 * -Dstart.steps (comma separated): `click=<text>` clicks the visible view showing that text or a picture it describes (dialogs first; words with no clickable view around them get a tap on their middle),
 * `type=<view id name>=<text>` types the text into that field, `allow` / `deny` answers the screen's last permission
 * request as the system dialog would, `back` presses the back key, `scroll` moves the screen's longest list or page
 * down by most of its height, as a swipe would, `open=<activity class>` starts that activity,
 * `wait=<ms>` lets the main looper run that long, `turn` turns the phone sideways or upright. An intent that leaves the app is printed, not opened.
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
@Config(qualifiers = "w360dp-h640dp") // a common phone's screen, as ../shared/screens/check.sh uses
class LaunchApp {
    @Test
    fun launch() {
        // The web services stand-in on 127.0.0.1; the settings file (assets/url_config.json) points the app at it.
        webservices.WebServicesStandIn.startDefault()
        // The phone's front camera, for a video call's own preview and face photos.
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, android.hardware.Camera.CameraInfo().apply { facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT })
        val screens = mutableListOf(AppStart.launch())
        println("launcher activity: ${screens[0].javaClass.name}")
        opened()?.let { screens += it }
        for (step in (System.getProperty("start.steps") ?: "").split(',').map { it.trim() }.filter { it.isNotEmpty() }) {
            val (verb, arg) = step.split('=', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
            println("step: $step")
            val activity = screens.last()
            when (verb) {
                "click" -> clickText(activity, arg)
                "type" -> typeText(activity, arg.substringBefore('='), arg.substringAfter('='))
                "allow", "deny" -> answerPermissions(activity, verb == "allow")
                "back" -> dialogs().lastOrNull()?.onBackPressed() ?: activity.onBackPressed()
                "scroll" -> scrollDown(activity)
                "open" -> {
                    @Suppress("UNCHECKED_CAST")
                    screens += Robolectric.buildActivity(Class.forName(arg) as Class<out Activity>).setup().get()
                }
                "wait" -> shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(arg.toLong()))
                "turn" -> { // the phone turned sideways or upright: the screen hears the change, or is made anew, as Android does
                    org.robolectric.RuntimeEnvironment.setQualifiers(if (activity.resources.configuration.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE) "+port" else "+land")
                    val controller = org.robolectric.shadows.ShadowActivity::class.java.getDeclaredField("controller").apply { isAccessible = true }.get(shadowOf(activity)) as org.robolectric.android.controller.ActivityController<*>
                    screens[screens.lastIndex] = controller.configurationChange().get()
                }
                else -> error("unknown step $step")
            }
            idle()
            opened()?.let { screens += it }
            val last = screens.last()
            screens.removeAll { it.isFinishing }
            if (screens.isEmpty()) screens += last
        }
        report(screens.last())
    }

    private fun idle() = AppStart.idle()

    /** The first screen of this app opened since the last step, built as Android starts it; intents that leave the app are printed. */
    private fun opened(): Activity? {
        val intents = generateSequence { shadowOf(AppStart.app).nextStartedActivity }.toList().asReversed()
        val (own, away) = intents.partition { it.component?.packageName == AppStart.app.packageName }
        away.forEach { println("leaves the app (not opened): $it") }
        val intent = own.firstOrNull() ?: return null
        @Suppress("UNCHECKED_CAST")
        return AppStart.build(Class.forName(intent.component!!.className) as Class<out Activity>, intent)
    }

    private fun typeText(activity: Activity, idName: String, text: String) {
        val id = activity.resources.getIdentifier(idName, "id", activity.packageName)
        val roots = dialogs().reversed().mapNotNull { it.window?.decorView } + activity.window.decorView
        val field = roots.firstNotNullOfOrNull { it.findViewById<TextView>(id)?.takeIf { v -> v.isShown } }
        requireNotNull(field) { "no visible field $idName" }.text = text
    }

    /** The system's permission dialog: grants or denies what the screen asked for last and hands it the result. */
    private fun answerPermissions(activity: Activity, allow: Boolean) {
        val request = requireNotNull(shadowOf(activity).lastRequestedPermission) { "no permission was requested" }
        val perms = request.requestedPermissions
        if (allow) shadowOf(AppStart.app).grantPermissions(*perms) else shadowOf(AppStart.app).denyPermissions(*perms)
        val result = if (allow) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        activity.onRequestPermissionsResult(request.requestCode, perms, IntArray(perms.size) { result })
    }

    private fun dialogs(): List<Dialog> = ShadowDialog.getShownDialogs().filter { it.isShowing }

    private fun clickText(activity: Activity, text: String) {
        val roots = dialogs().reversed().mapNotNull { it.window?.decorView } + activity.window.decorView
        for (root in roots) {
            // words shown, or a picture's words (its content description)
            val shows = { v: View -> listOfNotNull((v as? TextView)?.text, v.contentDescription).any { it.toString().trim() == text } && v.isShown }
            // where a title and a button show the same words, the tap goes to the button
            val v = AppStart.find(root) { shows(it) && it.isClickable } ?: AppStart.find(root, shows)
            // as on a phone, the touch goes to the nearest clickable view that holds the words
            var target = v
            while (target != null && !target.isClickable) target = target.parent as? View
            if (v != null) { if (target != null) target.performClick() else tap(root, v); return }
        }
        error("no visible view shows \"$text\"")
    }

    /** Words with no clickable view around them: a finger on their middle, which reaches whatever control lies beneath. */
    private fun tap(root: View, v: View) {
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val x = at[0] + v.width / 2f
        val y = at[1] + v.height / 2f
        val time = android.os.SystemClock.uptimeMillis()
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            MotionEvent.obtain(time, time, action, x, y, 0).also { root.dispatchTouchEvent(it) }.recycle()
        }
    }

    private fun scrollDown(activity: Activity) {
        val lists = mutableListOf<View>()
        AppStart.find(activity.window.decorView) { it.isShown && it.canScrollVertically(1) && lists.add(it) && false }
        val list = requireNotNull(lists.maxByOrNull { it.height }) { "nothing on the screen scrolls down" }
        list.scrollBy(0, list.height * 2 / 3)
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
