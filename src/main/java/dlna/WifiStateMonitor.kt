/*
 * Registers itself once for Wi-Fi network state broadcasts and restarts discovery with a forced
 * new control point on each connected state.
 */
package dlna

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.NetworkInfo
import android.net.wifi.WifiManager

/**
 * Searches for renderers again whenever Wi-Fi connects.
 */
class WifiStateMonitor(val context: Context?) : BroadcastReceiver() {
    private var started = false

    fun start() {
        // The started flag keeps repeated start calls from registering the receiver twice, and a
        // null context registers nothing. The application context outlives the activity that made
        // this monitor.
        if (!started && context != null) {
            started = true
            context.applicationContext.registerReceiver(this, IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION))
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        val info = intent.getParcelableExtra<NetworkInfo>(WifiManager.EXTRA_NETWORK_INFO)
        // Missing network info or a state that is not connected does nothing.
        if (info?.isConnected == true) {
            DlnaControllerHolder.init(context, true)
        }
    }

    companion object {
        @JvmField
        var instance: WifiStateMonitor? = null
    }
}
