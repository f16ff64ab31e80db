/*
 * Holds the process-wide application object in a static field set in onCreate, and builds the
 * analytics and Braze providers lazily from subclass factories on first access.
 */
package com.valraren.tda.core

import android.app.Application
import com.valraren.tda.core.utils.braze.BrazeCardProvider
import app.init.Initializer

abstract class BaseApplication : Application() {

    companion object {
        @JvmField
        var instance: BaseApplication? = null
    }

    private val analytics: Lazy<Initializer> = lazy {
        createAnalytics()
    }

    private val braze: Lazy<BrazeCardProvider> = lazy {
        createBraze()
    }

    abstract fun createBraze(): BrazeCardProvider
    abstract fun createAnalytics(): Initializer
    abstract fun initialize()

    /** Called after the user picked another app language. */
    abstract fun onLocaleChanged()
    fun getAnalytics() = analytics.value
    fun getBraze() = braze.value

    override fun onCreate() {
        super.onCreate()
        // Until this runs, instance stays null for any Java or Kotlin reader.
        instance = this
    }
}
