package com.valraren.tda

import android.Manifest
import android.content.Context
import android.net.Uri
import com.braze.Braze
import com.braze.IBrazeEndpointProvider
import org.robolectric.Shadows.shadowOf

/**
 * The app as the tests and the start command run it: its environment setting points at the local slot
 * (4, http://localhost:9999, where the stand-in backend listens) before the start-up reads it, and it
 * holds the network permissions that Android grants at install. The marketing SDK's requests go to the
 * stand-in's /braze paths on the same port.
 */
class LocalTdaApplication : TdaApplication() {
    override fun onCreate() {
        getSharedPreferences("prefs", Context.MODE_PRIVATE).edit().putInt("current_api_environment", 4).commit()
        shadowOf(this).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        Braze.setEndpointProvider(object : IBrazeEndpointProvider {
            override fun getApiEndpoint(brazeEndpoint: Uri): Uri = brazeEndpoint.buildUpon().scheme("http")
                .encodedAuthority("localhost:9999").encodedPath("/braze" + brazeEndpoint.encodedPath).build()
        })
        super.onCreate()
    }
}
