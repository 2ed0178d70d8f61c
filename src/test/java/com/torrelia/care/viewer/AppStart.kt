package com.torrelia.care.viewer

import app.shopping.WhiteLightTimePeriodManager
import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.hm.HmSdk
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.torrelia.framwork.utiles.DoubleClickUtils
import com.torrelia.framwork.utiles.SharedPrefsHelper
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Tests' way into the program: its launcher, as a user meets it, on the platform stand-in's test account. */
object AppStart {
    const val EMAIL = "test@example.com"
    const val PASSWORD = "Test1234"

    val app get() = RuntimeEnvironment.getApplication()

    /** Robolectric gives each test a new application, but static singletons live on: drop those that hold the old one. */
    fun freshProcess() {
        SharedPrefsHelper.instance = null
        SharedPrefsHelper.currentFileName = ""
        // the white lamp's managers hold the old application's settings file
        (WhiteLightTimePeriodManager::class.java.getDeclaredField("managers").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // the double-tap guard's last tap belongs to the old process, whose clock Robolectric has restarted
        DoubleClickUtils::class.java.getDeclaredField("lastClick").apply { isAccessible = true }.setLong(null, 0)
        // the presets panel's list is kept for the process's lifetime: a new process starts with none
        com.torrelia.care.viewer.preset.viewmodle.PresetPositionViewModle.presetList.value?.clear()
        // the seed's events and records lie up to two hours back, and playback asks for today's GMT date: in a zone
        // where it is past midday on that date, they stay on today at any hour of a run
        val hour = java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC).hour
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone(java.time.ZoneOffset.ofHours(maxOf(0, 12 - hour))))
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** A user who accepted the privacy notice and allowed notifications on an earlier run. */
    fun returningUser() {
        SharedPrefsHelper.getInstance(app, "file_common").putBoolean("agree_privacy", true)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    /** Signs the test account in through the SDK, as the login screen does. */
    fun signIn(email: String = EMAIL, password: String = PASSWORD) {
        HmSdk.getInstance().getUserInstance().loginByEmail(email, password, object : IResultCallback {
            override fun onSuccess() {}
            override fun onError(errorCode: Int) = error("login failed: $errorCode")
        })
        idle()
    }

    /** Starts the launcher activity that the manifest names, as the home screen does. */
    fun launch(): Activity {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val name = requireNotNull(app.packageManager.queryIntentActivities(intent, 0).firstOrNull()) { "no launcher" }.activityInfo.name
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(name) as Class<out Activity>, intent).setup().get().also { idle() }
    }

    /** The first screen the app opened since the last look (Robolectric hands them newest first), built as Android would start it. */
    fun next(): Activity {
        var intent: Intent? = null
        while (true) intent = shadowOf(app).nextStartedActivity ?: break
        requireNotNull(intent) { "no screen was opened" }
        @Suppress("UNCHECKED_CAST")
        return build(Class.forName(intent.component!!.className) as Class<out Activity>, intent).also { idle() }
    }

    /** As Android does: a screen that finishes in onCreate is never started or shown. */
    fun build(cls: Class<out Activity>, intent: Intent): Activity {
        val screen = Robolectric.buildActivity(cls, intent).create()
        if (!screen.get().isFinishing) screen.start().postCreate(null).resume().visible()
        return screen.get()
    }

    /** Signed in, past the splash screen: the main screen. */
    fun mainScreen(): Activity {
        returningUser()
        signIn()
        launch()
        return next()
    }

    fun shownDialog(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }

    fun click(root: View, text: String) = requireNotNull(find(root) { (it as? TextView)?.text?.toString() == text && it.isShown }) {
        "no visible view shows \"$text\""
    }.performClick().also { idle() }

    fun find(v: View, test: (View) -> Boolean): View? {
        if (test(v)) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), test)?.let { return it }
        return null
    }
}

/** A touch on the words [text]: Android hands it to the nearest clickable view that holds them. */
fun AppStart.tap(root: View, text: String) {
    var v: View? = requireNotNull(find(root) { (it as? TextView)?.text?.toString() == text && it.isShown }) { "no visible view shows \"$text\"" }
    while (v != null && !v.isClickable) v = v.parent as? View
    requireNotNull(v) { "nothing takes a tap on \"$text\"" }.performClick()
    idle()
}

/** Main screen → a tap on the device card showing [name] (the list settles after its 3 s refresh) → the screen it opens. */
fun AppStart.openCard(name: String): android.app.Activity {
    val main = mainScreen()
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4))
    val rv = find(main.window.decorView) { it is androidx.recyclerview.widget.RecyclerView } as androidx.recyclerview.widget.RecyclerView
    var label: View? = null
    for (i in 0 until rv.adapter!!.itemCount) {
        rv.scrollToPosition(i)
        rv.measure(rv.width, rv.height); rv.layout(0, 0, rv.width, rv.height)
        label = find(rv) { (it as? TextView)?.text?.toString() == name } ?: continue
        break
    }
    var card: View = requireNotNull(label) { "no card \"$name\"" }
    while (card.parent !is androidx.recyclerview.widget.RecyclerView) card = card.parent as View
    card.performClick()
    idle()
    return next()
}

/** The words that [screen] shows. */
fun AppStart.texts(screen: android.app.Activity): List<String> {
    val texts = mutableListOf<String>()
    find(screen.window.decorView) { if (it is TextView && it.isShown) texts += it.text.toString(); false }
    return texts
}

/** Lets background work (IO coroutines, threads) post back until [done], for up to 5 s. */
fun AppStart.await(done: () -> Boolean) {
    for (i in 0 until 100) { idle(); if (done()) return; Thread.sleep(50) }
}

/** The time zone list: types [search] and picks the first zone it then lists. */
fun AppStart.pickTimeZone(zones: android.app.Activity, search: String) {
    zones.findViewById<android.widget.EditText>(com.torrelia.care.viewer.R.id.time_zone_search_et).setText(search)
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
    val list = zones.findViewById<android.widget.ListView>(com.torrelia.care.viewer.R.id.zoneListview)
    list.performItemClick(list.getChildAt(0), 0, 0)
}

/** The time labels that the playback time [strip] draws, each with its y on the strip's lane. */
fun AppStart.labels(strip: ViewGroup): List<Pair<String, Float>> {
    val drawn = mutableListOf<Pair<String, Float>>()
    strip.getChildAt(0).draw(object : android.graphics.Canvas() {
        override fun drawText(text: String, x: Float, y: Float, paint: android.graphics.Paint) { drawn += text to y }
    })
    return drawn
}

/** Scrolls the playback time [strip] so that its lane's [y] sits under the strip's middle. */
fun AppStart.middleOn(strip: ViewGroup, y: Float) = strip.scrollTo(0, strip.getChildAt(0).top + Math.round(y) - strip.height / 2)

/** Whether two "HH:mm:ss" times agree to a pixel of the time strip (under 30 s at its first zoom). */
fun AppStart.sameTime(a: String, b: String) =
    Math.abs(java.time.LocalTime.parse(a).toSecondOfDay() - java.time.LocalTime.parse(b).toSecondOfDay()) < 30
