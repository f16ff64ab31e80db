/*
 * Broadcast receiver that, on any broadcast and whatever its intent, checks whether the device is
 * online using the banner's context and pushes that boolean into the banner's connectivity relay.
 */
package com.valraren.tda.landetec.ui.views

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.valraren.utils.DeviceInfoProvider

class OfflineBannerReceiver(private val banner: OfflineBannerView): BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        banner.connectivityRelay.accept(
            DeviceInfoProvider.getDeviceInfo().isOnline(banner.context)
        )
    }
}
