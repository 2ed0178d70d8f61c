/*
 * Foreground service whose job is to initialize the ad SDK. On Android O and later, onCreate posts
 * a non-clearable notification on a high-importance channel and promotes the service with
 * startForeground. Each onStartCommand asks AdManager to initialize every SDK ("all"). A
 * successful result schedules stopSelf five seconds later, and a failure leaves the service
 * running.
 */
package com.torrelia.care.viewer.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import android.os.IBinder
import android.os.Process
import android.util.Log

import androidx.core.app.NotificationCompat

import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.ad.AdManager
import com.torrelia.care.viewer.ad.BlockingCallback
import com.torrelia.care.viewer.main.CareMainActivity

import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class AdInitService : Service() {
    var TAG = AdInitService::class.java.simpleName
    /**
     * The process id serves only as the PendingIntent request code; the notification itself is
     * posted with id 1.
     */
    private val NOTIFICATION_ID = Process.myPid()

    override fun onCreate() {
        super.onCreate()
        val channelName = getString(R.string.app_name_pro)
        // All notification setup is inside this check, so below Android O the service is never
        // moved to the foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = getString(R.string.app_name_pro)
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            // Clears all of this app's existing notifications before the foreground one is posted.
            notificationManager.cancelAll()
            val notificationIntent = Intent(this, CareMainActivity::class.java)
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val pendingIntent =
                PendingIntent.getActivity(this, NOTIFICATION_ID, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT)
            val builder: NotificationCompat.Builder =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val channel: NotificationChannel =
                        NotificationChannel("com.sfiord.KianamErtebat", channelId, NotificationManager.IMPORTANCE_HIGH)
                    channel.enableLights(true)
                    channel.lightColor = Color.RED
                    channel.setShowBadge(true)
                    channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                    notificationManager.createNotificationChannel(channel)
                    NotificationCompat.Builder(this, "com.sfiord.KianamErtebat").setChannelId("com.sfiord.KianamErtebat")
                } else {
                    NotificationCompat.Builder(this, "com.sfiord.KianamErtebat")
                }
            builder.setContentTitle(getString(R.string.app_name_pro))
                .setContentText(String.format(getString(R.string.care_cam_run), getString(R.string.app_name_pro)))
                .setWhen(System.currentTimeMillis()).setSmallIcon(R.mipmap.care_logo)
                .setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.care_logo)).setContentIntent(pendingIntent)
                .setTicker(getString(R.string.app_name_pro)).build()
            val notification = builder.build()
            // FLAG_NO_CLEAR keeps the user from swiping the notification away while the service
            // runs.
            notification.flags = notification.flags or Notification.FLAG_NO_CLEAR
            startForeground(1, notification)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Only a true status leads to stopping; a false result does nothing, so the service stays
        // alive.
        AdManager.initAdSdk("all", object : BlockingCallback {
            override fun onResult(status: Boolean) {
                if (status) {
                    stopS()
                }
            }
        })
        // Returns the default Service start mode.
        return super.onStartCommand(intent, flags, startId)
    }

    // Stops the service five seconds after the ad SDK reported success.
    private fun stopS() {
        // runBlocking waits for its launched child, so the calling thread is held for about 5000
        // ms. The log line runs first because launch only schedules the coroutine.
        runBlocking {
            launch {
                kotlinx.coroutines.delay(5000)
                stopSelf()
            }
            Log.d(TAG, "==37==")
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
