/*
 * Open base fragment providing shared helpers: a lazily created, reused loading dialog, fragment
 * replacement through the manager captured in onActivityCreated, back-stack popping, and a jump to
 * the home screen. The started flag is raised in onStart and cleared in onPause, so isStarted
 * reports whether the fragment is between those two callbacks. The replace helpers do nothing
 * until onActivityCreated has stored the manager.
 */
package com.torrelia.login

import android.app.ProgressDialog
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

open class BaseFragment : Fragment() {
    var progressDialog: ProgressDialog?=null
    var mFragmentManager: FragmentManager? = null
    var fragmentTransaction: FragmentTransaction? = null
    var started = false
    /**
     * Bound to the main looper, so work posted through it runs on the UI thread whichever thread
     * posts it.
     */
    var handler: Handler = Handler(Looper.getMainLooper())


    /**
     * Builds the dialog once and reuses it on later calls; it is shown only while the hosting
     * activity is not finishing, and touches outside it cannot dismiss it.
     */
    fun showProgress() {
        if (progressDialog == null) {
            progressDialog = ProgressDialog(context)
            progressDialog!!.setCanceledOnTouchOutside(false)
        }
        var isFinishing: Boolean? = null
        if (getActivity() != null) isFinishing = getActivity()!!.isFinishing
        progressDialog!!.setMessage(getString(R.string.loading_label))

        if (!isFinishing!!) progressDialog!!.show()
    }

    var uri: Uri? = null
    /**
     * JvmName is needed because the uri property already generates a JVM setUri(Uri?) setter,
     * which would otherwise clash with this method.
     */
    @JvmName("setUriAlias")
    fun setUri(uri: Uri?) {
        this.uri = uri
    }
    fun getLaunchUri(): Uri? = uri
    /**
     * Renamed on the JVM for the same reason: the handler property already produces a getHandler()
     * getter.
     */
    @JvmName("obtainHandler")
    fun getHandler(): Handler = handler
    val isStarted: Boolean get() = started
    /**
     * Devices whose model contains either of two specific substrings get an explicit launcher
     * component; every other device gets the standard home intent, which sends the user to the
     * home screen.
     */
    fun openLauncher() {
        val phoneModel: String = Build.MODEL
        if (phoneModel.contains("华为 WAS")) {
            val intent = Intent("com.huawei.android.launcher")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            val cn = ComponentName(
                "com.huawei.android.launcher",
                "com.huawei.android.launcher.powersavemode.PowerSaveModeLauncher"
            )
            intent.component = cn
            startActivity(intent)
        } else if (phoneModel.contains("SM N9500")) {
            val intent = Intent("com.huawei.android.launcher")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            val cn = ComponentName(
                "com.huawei.android.launcher",
                "com.huawei.android.launcher.powersavemode.PowerSaveModeLauncher"
            )
            intent.component = cn
            startActivity(intent)
        } else {
            val intent = Intent(Intent.ACTION_MAIN)
            intent.addCategory(Intent.CATEGORY_HOME)
            startActivity(intent)
        }
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Stored here so the replace helpers have a manager; before this callback their safe calls
        // make them no-ops.
        mFragmentManager = getFragmentManager()
    }

    override fun onPause() {
        super.onPause()
        // Cleared on pause rather than on stop, so isStarted is false while the fragment is still
        // visible but paused.
        started = false
    }

    override fun onStart() {
        super.onStart()
        started = true
    }


    fun replaceFragment(containerViewId: Int, fragment: androidx.fragment.app.Fragment) {
        fragmentTransaction = mFragmentManager?.beginTransaction()
        fragmentTransaction?.replace(containerViewId, fragment)
        fragmentTransaction?.addToBackStack(null)
        // Allowing state loss avoids an exception when committing after the activity saved its
        // state, at the cost that the change may be lost on restore.
        fragmentTransaction?.commitAllowingStateLoss()

    }

    fun replaceFragmentWithBackStack(
        containerViewId: Int,
        fragment: androidx.fragment.app.Fragment,
        fragmentName: String
    ) {
        fragmentTransaction = mFragmentManager?.beginTransaction()
        // The named entry lets the back stack be popped back to this name; within one transaction,
        // calling addToBackStack before replace gives the same result.
        fragmentTransaction?.addToBackStack(fragmentName)
        fragmentTransaction?.replace(containerViewId, fragment)
        fragmentTransaction?.commitAllowingStateLoss()
    }

    fun dismissProgress() {
        val isFinishing: Boolean?
        if (getActivity() != null) isFinishing = getActivity()!!.isFinishing()
        else isFinishing = null
        // A null activity counts as not finishing here, so a showing dialog is still dismissed in
        // that case.
        if (progressDialog != null && progressDialog!!.isShowing() && isFinishing != true) {
            progressDialog!!.dismiss()
        }

    }

    fun popBackStack() {
        // Reverses the most recent back-stack transaction asynchronously; nothing happens when
        // there is no manager.
        var fragmentManager = getFragmentManager()
        fragmentManager?.popBackStack()
    }


}
