package com.torrelia.care.viewer.user

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torrelia.care.viewer.AppStart
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.setting.tapOnCard
import jsbridge.JsBridgeManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job J1: the camera's AI album, opened by the store page's bridge call (jumpToAlbum). */
@RunWith(RobolectricTestRunner::class)
class AIAlbumTest {
    @Before
    fun freshProcess() = AppStart.freshProcess()

    /** The card's cloud page asks the app, through its bridge, for the camera's album. */
    private fun album(): Activity {
        tapOnCard("Living room", R.id.cloudIv)
        AppStart.next()
        assertTrue(JsBridgeManager.getInstance().dispatch("""{"method":"jumpToAlbum","functionId":"f1","jsonInfo":"{\"DID\":\"CAM0000001\"}"}"""))
        AppStart.idle()
        return AppStart.next()
    }

    @Test
    fun j1ShowsTheDaysAlbumOfTheCamera() {
        val album = album()
        assertEquals(AIAlbumActivity::class.java, album.javaClass)
        assertEquals("Living room", album.findViewById<TextView>(R.id.ai_album_device_name_txt).text.toString())
        val list = album.findViewById<RecyclerView>(R.id.ai_album_list_rv)
        assertTrue(list.adapter!!.itemCount > 0)
    }
}
