/*
 * Hands out shared helpers. The file picker and the photo capture are each built once, on first
 * request, and then kept; the photo capture takes the file picker as its file helper. Market
 * config and market resources are built anew on every call. The properties forward to the matching
 * functions, and JvmName gives Java callers plain getter names.
 */
package com.valraren.tda.core.utils

import app.files.DefaultFilePicker
import app.files.FilePicker
import app.photo.PhotoCapture
import com.valraren.core.market.AppSchemeConfig
import com.valraren.core.market.MarketConfig
import com.valraren.tda.R
import com.valraren.tda.core.di.context.ContextHolder
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.utils.date.DateServiceLocator

object ServiceLocator {

    /**
     * Built on the first getAppInfo call, so ContextHolder and ResourceHolder must be ready by
     * then.
     */
    private val appInfoLazy: Lazy<FilePicker> = lazy {
        DefaultFilePicker(
            contextProvider = ContextHolder.getContextProvider(),
            dateUtils = DateServiceLocator.getDateService(),
            applicationName = ResourceHolder.getStringProvider().getString(
                R.string.application_name)
        )
    }

    private val dateHelperLazy: Lazy<PhotoCapture> = lazy {
        // Reads getAppInfo, so both helpers share one FilePicker.
        PhotoCapture(
            contextProvider = ContextHolder.getContextProvider(),
            dateUtils = DateServiceLocator.getDateService(),
            fileUtils = getAppInfo()
        )
    }

    /**
     * Creates market resources instance with default dependencies
     */
    fun createMarketResources(): AppSchemeConfig {
        return AppSchemeConfig(ResourceHolder.getStringProvider())
    }

    fun getDateHelper(): PhotoCapture {
        return dateHelperLazy.value
    }

    fun getAppInfo(): FilePicker {
        return appInfoLazy.value
    }

    /**
     * Each call, and each read of market, creates a new MarketConfig.
     */
    fun getMarket(): MarketConfig {
        return MarketProvider.createMarket()
    }

    val instance: ServiceLocator
        get() = this

    val market: MarketConfig
        @JvmName("market") get() = getMarket()

    val appInfo: FilePicker
        @JvmName("appInfo") get() = getAppInfo()

    val dateHelper: PhotoCapture
        @JvmName("dateHelper") get() = getDateHelper()
}
