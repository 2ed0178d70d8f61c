/*
 * Hosts the face-management screen: onCreate shows the layout without a title bar and adds a
 * FaceManagerFragment to the content container, passing on the "deviceId" extra from the launching
 * intent as a fragment argument. While the fragment back stack has entries, the back key pops one
 * entry instead of running default back handling. applyCameraPermission lets hosted fragments ask
 * for camera access through the base activity's requestPermission.
 */
package com.torrelia.face_manage

import android.os.Bundle
import android.view.KeyEvent
import android.view.Window

import com.torrelia.care.viewer.main.base.BaseActivity
import com.torrelia.face_manage.fragment.FaceManagerFragment

import permission.PermissionCallback

import annotation.ActivityAnnotation

@ActivityAnnotation
class FaceManagerActivity : BaseActivity() {

    private var faceManagerFragment: FaceManagerFragment? = null

    /**
     * 申请相机权限
     */
    fun applyCameraPermission(callback: PermissionCallback) {
        // The lambda given to requestPermission calls only callback.onGranted; nothing else on the
        // callback is called from here.
        requestPermission(arrayOf(android.Manifest.permission.CAMERA), getString(com.hm.adbase.R.string.permission_camera)) { callback.onGranted() }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A window feature must be requested before any content is set, which happens at
        // setContentView below; Android throws if this order is reversed.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState)
        setContentView(true, com.torrelia.care.viewer.R.layout.face_manager_layout);

        var fragmentMannager = supportFragmentManager
        var fragmentTransaction = fragmentMannager.beginTransaction()
        faceManagerFragment = FaceManagerFragment()
        val bundle = Bundle()
        // A launching intent without "deviceId" stores null, so the fragment receives a null
        // argument.
        bundle.putString("deviceId", intent.getStringExtra("deviceId"))
        faceManagerFragment?.arguments = bundle
        fragmentTransaction.add(com.torrelia.pay.R.id.content_layout, faceManagerFragment!!)
        fragmentTransaction.commit()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Only a non-back key or a zero result falls through to default key handling; otherwise q1 runs and false is
        // returned without calling super.
        return if (keyCode != KeyEvent.KEYCODE_BACK || supportFragmentManager.getBackStackEntryCount() == 0) super.onKeyDown(keyCode, event) else {
            // Pops one entry per back press, so each press leaves one fragment until the stack is
            // empty.
            supportFragmentManager.popBackStack()
            false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
