package com.torrelia.face_manage

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.View.MeasureSpec
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evlevio.smarthome.viewer.bean.config.ChargePackageBean
import com.evlevio.smarthome.viewer.bean.config.EventIdBean
import com.evlevio.smarthome.viewer.bean.config.FaceLabelBean
import com.evlevio.smarthome.viewer.bean.config.PolicyEventBean
import com.evlevio.smarthome.viewer.business.impl.DeviceRecord
import com.evlevio.smarthome.viewer.business.impl.NativePlatform
import com.evlevio.smarthome.viewer.constant.ChargeStatusEnum
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum
import com.torrelia.care.viewer.AppStart
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.await
import com.torrelia.care.viewer.setting.openSettings
import com.torrelia.care.viewer.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Area G, job G18: the known faces of a camera with a face-recognition service, reached from that service's page in the camera's settings. */
@RunWith(RobolectricTestRunner::class)
class FaceManageTest {
    @Before
    fun freshProcess() = AppStart.freshProcess()

    /** The names the known-faces grid of [faces] shows, laid out as on screen. */
    private fun names(faces: Activity): List<String> {
        val grid = faces.findViewById<RecyclerView>(R.id.face_list_view)
        grid.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY))
        grid.layout(0, 0, 480, 800)
        return (0 until grid.childCount).map { grid.getChildAt(it).findViewById<TextView>(R.id.photo_name).text.toString() }
    }

    /**
     * Living room's settings → its face-recognition service → known faces. The test's own call gives the camera a
     * paid face-recognition service, as the platform does after an order, and takes it back after, with the faces
     * the test left. [known]: people the platform knows already.
     */
    private fun withKnownFaces(known: List<FaceLabelBean> = emptyList(), test: (ActivityController<FaceManagerActivity>, DeviceRecord) -> Unit) {
        val camera = NativePlatform.run { ensureLoaded(); device("CAM0000000000001") }
        val service = ChargePackageBean().also { it.eventIdList = arrayListOf(EventIdBean(200004)); it.status = ChargeStatusEnum.IN_EFFECT }
        val motionPolicy = camera.alarmPolicies.first { it.policyId == DefaultPolicyIDEnum.MOTION_ALARM.intValue() }
        val knownBefore = ArrayList(camera.faceLabels)
        camera.faceLabels.addAll(known)
        camera.chargePackages.add(service)
        motionPolicy.policyEventList.add(PolicyEventBean().also { it.eventId = 100002; it.isOpenFlag = true })
        shadowOf(AppStart.app).grantPermissions(Manifest.permission.CAMERA)
        try {
            val settings = openSettings("Living room")
            AppStart.tap(settings.window.decorView, settings.getString(R.string.face_recognition))
            val event = AppStart.next()
            AppStart.tap(event.window.decorView, event.getString(R.string.face_manage))
            val opened = shadowOf(AppStart.app).nextStartedActivity
            assertEquals(FaceManagerActivity::class.java.name, opened.component!!.className)
            test(Robolectric.buildActivity(FaceManagerActivity::class.java, opened).setup().also { AppStart.idle() }, camera)
        } finally {
            camera.chargePackages.remove(service)
            motionPolicy.policyEventList.removeAll { it.eventId == 100002 }
            camera.faceLabels.retainAll(knownBefore)
        }
    }

    /** [control] ("Add a face", or a person's "Add photo") on [screen]: the phone's camera answers [picture] (none: the user backed out), and the user is back. */
    private fun addFace(screen: ActivityController<FaceManagerActivity>, picture: Bitmap?, control: String = screen.get().getString(R.string.face_manage_add)) {
        AppStart.tap(screen.get().window.decorView, control)
        val input = AppStart.next()
        screen.pause().stop()
        val shot = shadowOf(AppStart.app).nextStartedActivity // the phone camera's screen, answered here
        shadowOf(input).receiveResult(shot, if (picture == null) Activity.RESULT_CANCELED else Activity.RESULT_OK, Intent().putExtra("data", picture))
        AppStart.idle()
        assertTrue(input.isFinishing)
        screen.restart().resume()
        AppStart.idle()
    }

    /** On the person's page: its name row → [newName] typed and done. */
    private fun rename(faces: Activity, newName: String) {
        faces.findViewById<View>(R.id.rename_layout).performClick()
        AppStart.idle()
        faces.findViewById<EditText>(R.id.face_name_edit).setText(newName)
        faces.findViewById<View>(R.id.btn_done).performClick()
        AppStart.idle()
    }

    @Test
    fun g18FaceIsAddedRenamedAndDeleted() = withKnownFaces { screen, camera ->
        val faces = screen.get()
        assertFalse("Living room has no face AI to add faces by itself", faces.findViewById<View>(R.id.auto_input_switch).isShown)
        val none = AppStart.find(faces.window.decorView) { (it as? TextView)?.text?.toString() == faces.getString(R.string.face_manage_none) }
        assertTrue(none!!.isShown) // no one known yet: the list's empty prompt
        addFace(screen, Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888))
        val added = camera.faceLabels.single()
        assertEquals(listOf(""), names(faces))
        // the face shows its wide photo as the platform keeps it, not the square placeholder
        val photo = { (faces.findViewById<RecyclerView>(R.id.face_list_view).getChildAt(0).findViewById<ImageView>(R.id.profile_photo_iv).drawable as? BitmapDrawable)?.bitmap?.let { it.width > it.height } == true }
        AppStart.await { names(faces); photo() }
        assertTrue(photo())

        faces.findViewById<RecyclerView>(R.id.face_list_view).getChildAt(0).performClick() // the new face has no name yet
        AppStart.idle()
        rename(faces, "Grandma")
        assertEquals("Grandma", camera.faceLabels.single { it.faceLabelID == added.faceLabelID }.faceLabelName)
        assertEquals("Grandma", faces.findViewById<TextView>(R.id.name).text.toString())
        addFace(screen, Bitmap.createBitmap(4, 8, Bitmap.Config.ARGB_8888), "Add photo") // a second photo of her, under the limit
        assertEquals(2, camera.faceSamples.count { it.faceLabelID == added.faceLabelID })
        faces.onBackPressed()
        AppStart.idle()
        assertEquals(listOf("Grandma"), names(faces))

        AppStart.tap(faces.window.decorView, "Grandma")
        // Select: one of her two photos chosen and deleted, the other kept
        AppStart.tap(faces.window.decorView, "Select")
        val photos = faces.supportFragmentManager.fragments.last().requireView().findViewById<RecyclerView>(R.id.recycler_view)
        photos.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY))
        photos.layout(0, 0, 480, 800)
        photos.getChildAt(0).performClick()
        AppStart.tap(faces.window.decorView, "Delete")
        AppStart.tap(AppStart.shownDialog()!!.window!!.decorView, faces.getString(android.R.string.ok))
        assertEquals(1, camera.faceSamples.count { it.faceLabelID == added.faceLabelID })
        faces.findViewById<View>(R.id.delete_face_title).performClick()
        AppStart.idle()
        AppStart.shownDialog()!!.findViewById<View>(R.id.right_btn).performClick()
        AppStart.idle()
        assertTrue(camera.faceLabels.none { it.faceLabelID == added.faceLabelID })
        assertEquals(emptyList<String>(), names(faces))
    }

    /** G18: the camera's settings page has a "Known faces" row; it opens the camera's known faces. */
    @Test
    fun g18SettingsRowOpensTheKnownFaces() {
        val settings = openSettings("Living room")
        AppStart.tap(settings.window.decorView, "Known faces")
        val opened = shadowOf(AppStart.app).nextStartedActivity
        assertEquals(FaceManagerActivity::class.java.name, opened.component!!.className)
        assertEquals("CAM0000000000001", opened.getStringExtra("deviceId"))
    }

    /** The face pages' checks: a photo the user backed out of adds no one; a blank name is refused and its page stays open. */
    @Test
    fun g18NoPhotoAddsNoOneAndABlankNameIsRefused() = withKnownFaces(listOf(FaceLabelBean().also { it.faceLabelID = "F-test"; it.faceLabelName = "Grandpa" })) { screen, camera ->
        val faces = screen.get()
        addFace(screen, null)
        assertEquals(listOf("Grandpa"), names(faces))
        assertEquals(listOf("F-test"), camera.faceLabels.map { it.faceLabelID })

        AppStart.tap(faces.window.decorView, "Grandpa")
        rename(faces, "   ")
        val field = faces.findViewById<EditText>(R.id.face_name_edit)
        assertTrue(field.isShown)
        assertEquals("Grandpa", camera.faceLabels.single().faceLabelName)
    }
}
