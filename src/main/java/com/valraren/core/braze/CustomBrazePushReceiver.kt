package com.valraren.core.braze

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.braze.Braze as Appboy
import com.braze.models.outgoing.BrazeProperties as AppboyProperties

class CustomBrazePushReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // The expected action carries the app's package name, so only this app's push broadcast
        // matches.
        val appBoyPushEventString = "${context?.packageName}.intent.APPBOY_PUSH_RECEIVED"
        if (intent != null && intent.action == appBoyPushEventString) {
            val campaignName = intent.extras?.getBundle("extra")?.getString("IAM_CAMPAIGN_NAME")
            // Pushes without a campaign name log nothing.
            if (campaignName.isNullOrEmpty()) return
            val properties = AppboyProperties()
            properties.addProperty("campaign_name", campaignName)
            // Logs the campaign under the custom event "IAM_TRIGGER".
            Appboy.getInstance(context!!).logCustomEvent("IAM_TRIGGER", properties)
        }
    }
}
