/*
 * Each start posts one notification with id 1, so a repeated start replaces it instead of adding
 * another. On Android 8 and later, it shows only if its channel already exists. START_NOT_STICKY
 * keeps the system from recreating the service after killing it, and binding is refused with null.
 */
package com.fentalin.app

import android.app.Service
import android.content.Intent
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.fentalin.tcl.R

/** Posts the "mirroring started" notification on HomeActivity's channel each time it is started. */
class NotificationService : Service() {
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val notification = NotificationCompat.Builder(this, "com.fentalin.app")
            .setSmallIcon(R.drawable.app_icon_about)
            .setContentTitle(getString(R.string.channel_name))
            .setContentText(getString(R.string.screen_mirroring_to_tv_started))
            .build()
        NotificationManagerCompat.from(this).notify(1, notification)
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
