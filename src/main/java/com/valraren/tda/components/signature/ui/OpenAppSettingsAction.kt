/*
 * Wraps a Context as a no-argument action that passes the app's package name, as the url, to the
 * device-info helper's openUrl.
 */
package com.valraren.tda.components.signature.ui

import android.content.Context
import com.valraren.utils.DeviceInfoProvider

internal class OpenAppSettingsAction(
    private val context: Context
) : Function0<Unit> {
    override fun invoke() {
        DeviceInfoProvider.getDeviceInfo().openUrl(
            context = context,
            url = context.packageName
        )
    }
}
