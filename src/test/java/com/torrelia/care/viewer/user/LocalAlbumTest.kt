/*
 * Puts a clip into the app's local video folder first, then opens Me tab → local album → the
 * time-sorted video list → the first row. It checks that the list names the file and that the
 * player receives its absolute path. Each step waits for the main looper before taking the next
 * started activity.
 */
package com.torrelia.care.viewer.user

import android.view.View
import android.widget.ListView
import app.appcheck.FileUtils
import com.torrelia.care.viewer.AppStart
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** Job E4: the Me tab's local album lists the app's saved clips and plays one. */
@RunWith(RobolectricTestRunner::class)
class LocalAlbumTest {
    @Before
    fun freshProcess() = AppStart.freshProcess()

    @Test
    fun e4AlbumListsASavedClipAndPlaysIt() {
        // The clip is only placeholder text, which is enough because the test checks the listed
        // name and the passed path, not playback.
        val clip = File(FileUtils.getDir("Care/app_cache/local/video"), "20261216120000.mp4").apply { writeText("frames=1\n") }
        val main = AppStart.mainScreen()
        main.findViewById<View>(R.id.user_layout).performClick()
        AppStart.idle()
        main.findViewById<View>(R.id.loacal_album_layout).performClick()
        AppStart.idle()
        val album = AppStart.next()
        album.findViewById<View>(R.id.relayout_time_loacal_video).performClick()
        AppStart.idle()
        val videos = AppStart.next()
        // The failure message lists every text on the screen.
        assertTrue(AppStart.texts(videos).toString(), AppStart.texts(videos).contains(clip.name))
        val list = AppStart.find(videos.window.decorView) { it is ListView } as ListView
        list.performItemClick(list.getChildAt(0), 0, 0)
        AppStart.idle()
        val player = AppStart.next()
        assertEquals(LocalFilePlayActivity::class.java, player.javaClass)
        assertEquals(clip.absolutePath, player.intent.getStringExtra("intent_file_path"))
    }
}
