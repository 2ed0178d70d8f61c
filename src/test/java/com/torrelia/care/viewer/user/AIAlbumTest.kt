package com.torrelia.care.viewer.user

import android.Manifest
import android.app.Activity
import android.os.Environment
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torrelia.care.viewer.AppStart
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.setting.tapOnCard
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.hm.HmSdk
import com.torrelia.framwork.base.BasicActivity
import com.hm.bean.AlbumBusModelInfo
import com.torrelia.care.viewer.await
import com.torrelia.care.viewer.tap
import com.torrelia.framwork.network.JsonSerializer
import android.widget.CheckBox
import com.evlevio.smarthome.viewer.business.impl.NativePlatform
import java.io.File
import jsbridge.JsBridgeManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Job J1: the camera's AI album, opened by the store page's bridge call (jumpToAlbum). */
@RunWith(RobolectricTestRunner::class)
class AIAlbumTest {
    @Before
    fun freshProcess() = AppStart.freshProcess()

    /** The card's cloud page asks the app, through its bridge, for the camera's album. */
    private fun album(): Activity {
        tapOnCard("Living room", R.id.cloudIv)
        AppStart.next()
        assertTrue(JsBridgeManager.getInstance().dispatch("""{"method":"jumpToAlbum","functionId":"f1","jsonInfo":"{\"DID\":\"CAM0000000000001\"}"}"""))
        AppStart.idle()
        return AppStart.next()
    }

    @Test
    fun j1ShowsTheDaysAlbumOfTheCamera() {
        webservices.WebServicesStandIn.startDefault() // the platform's storage, which serves the album's pictures
        NativePlatform.raiseEvent("CAM0000000000001", AIIoTTypeEnum.MOTION) // a third picture today: the row offers the day's list
        val album = album()
        assertEquals(AIAlbumActivity::class.java, album.javaClass)
        assertEquals("Living room", album.findViewById<TextView>(R.id.ai_album_device_name_txt).text.toString())
        val list = album.findViewById<RecyclerView>(R.id.ai_album_list_rv)
        assertTrue(list.adapter!!.itemCount > 0)
        list.measure(480, 800); list.layout(0, 0, 480, 800)
        val day = list.findViewHolderForAdapterPosition(0)!!.itemView
        day.findViewById<android.view.View>(R.id.ia_video_iv).performClick()
        assertTrue(File(AppStart.next().intent.getStringExtra("intent_file_path")!!).isFile) // the day's video plays
        day.findViewById<android.view.View>(R.id.ia_more_iv).performClick()
        val daily = AppStart.next()
        val grid = daily.findViewById<RecyclerView>(R.id.day_album_list_rv) // the day's clip, then its pictures
        grid.measure(480, 800); grid.layout(0, 0, 480, 800)
        grid.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<android.view.View>(R.id.pic_iv).performClick()
        assertEquals(HmImageDetailActivity::class.java, AppStart.next().javaClass) // a picture opens as one
        grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.pic_iv).performClick()
        assertTrue(File(AppStart.next().intent.getStringExtra("intent_file_path")!!).isFile) // the clip plays
        // edit, two pictures chosen, Download (storage allowed): both are saved, and the screen says so
        shadowOf(AppStart.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        (daily as BasicActivity).rightClick(null)
        grid.measure(480, 800); grid.layout(0, 0, 480, 800)
        for (i in 1..2) grid.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<android.view.View>(R.id.pic_iv).performClick()
        daily.findViewById<android.view.View>(R.id.day_album_download_cl).performClick()
        AppStart.await { ShadowToast.getTextOfLatestToast() == daily.getString(R.string.download_successful) }
        assertEquals(daily.getString(R.string.download_successful), ShadowToast.getTextOfLatestToast())
        val saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).listFiles()!!
        assertEquals(2, saved.count { it.name.endsWith(".png") && it.length() > 0 })
    }

    /** J2: album → settings → the open album's row → video mode → the second mode; the camera keeps it. */
    @Test
    fun j2SetsTheAlbumVideoMode() {
        webservices.WebServicesStandIn.startDefault() // the store that lists the album's packages
        album().findViewById<android.view.View>(R.id.ai_album_set_img).performClick()
        val select = AppStart.next()
        val services = select.findViewById<RecyclerView>(R.id.aa_set_select_rv)
        AppStart.await { services.adapter!!.itemCount > 0 }
        services.measure(480, 800); services.layout(0, 0, 480, 800)
        services.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        AppStart.idle()
        val settings = AppStart.next()
        assertEquals(AiAlbumSettingActivity::class.java, settings.javaClass)
        AppStart.tap(settings.window.decorView, settings.getString(R.string.album_video_mode_title))
        val mode = AppStart.next()
        mode.findViewById<CheckBox>(R.id.ia_two_radio_checkbox).performClick()
        AppStart.await { mode.isFinishing }
        assertTrue(mode.isFinishing)
        // a switch changed after it on the same page saves the page's model, which keeps the mode
        shadowOf(settings).receiveResult(mode.intent, shadowOf(mode).resultCode, shadowOf(mode).resultIntent)
        AppStart.find(settings.window.decorView) { it.id == R.id.ias_switch && it.isShown }!!.performClick()
        AppStart.idle()
        val buss = HmSdk.deviceAbility().getDeviceAbility("CAM0000000000001", AIIoTTypeEnum.AIIOT_TYPE_ALBUM)!!.buss
        assertEquals("2", JsonSerializer.deSerialize(buss, AlbumBusModelInfo::class.java)!!.VideoProperties[0].videoMode)
    }
}
