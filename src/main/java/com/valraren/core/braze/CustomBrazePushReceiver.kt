/*
 * Listens for a push broadcast and, if it carries a campaign name, logs that name to Braze as a
 * custom event.
 */
package com.valraren.core.braze

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.braze.Braze
import com.braze.models.outgoing.BrazeProperties

class CustomBrazePushReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // The expected action starts with the receiving app's package name, so actions built on
        // another package name are ignored.
        val appBoyPushEventString = "${context?.packageName}.intent.APPBOY_PUSH_RECEIVED"
        if (intent != null && intent.action == appBoyPushEventString) {
            val campaignName = intent.extras?.getBundle("extra")?.getString("IAM_CAMPAIGN_NAME")
            // A push with no campaign name in its "extra" bundle logs nothing.
            if (campaignName.isNullOrEmpty()) return
            val properties = BrazeProperties()
            properties.addProperty("campaign_name", campaignName)
            Braze.getInstance(context!!).logCustomEvent("IAM_TRIGGER", properties)
        }
    }
}
