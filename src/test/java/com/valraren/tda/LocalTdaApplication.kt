package com.valraren.tda

import android.content.Context

/**
 * The app as the tests and the start command run it: its environment setting points at the local slot
 * (4, http://localhost:9999, where the stand-in backend listens) before the start-up reads it.
 */
class LocalTdaApplication : TdaApplication() {
    override fun onCreate() {
        getSharedPreferences("prefs", Context.MODE_PRIVATE).edit().putInt("current_api_environment", 4).commit()
        super.onCreate()
    }
}
