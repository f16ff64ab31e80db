package com.valraren.tda

import android.Manifest
import android.content.Context
import org.robolectric.Shadows.shadowOf

/**
 * The app as the tests and the start command run it: its environment setting points at the local slot
 * (4, http://localhost:9999, where the stand-in backend listens) before the start-up reads it, and it
 * holds the network permissions that Android grants at install.
 */
class LocalTdaApplication : TdaApplication() {
    override fun onCreate() {
        getSharedPreferences("prefs", Context.MODE_PRIVATE).edit().putInt("current_api_environment", 4).commit()
        shadowOf(this).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        super.onCreate()
    }
}
