/*
 * Implements AnalyticsTracker by forwarding calls to Adobe Analytics, Firebase Analytics and
 * Tealium. Adobe calls are made only when an "adobe_app_schema" string resource exists, and its
 * value prefixes every Adobe state name. screenName is state shared across calls: setCurrentScreen
 * and trackScreenView set it, and each Firebase screen view and event carries it as SCREEN_NAME.
 * Before Firebase logs anything, the user properties from EventParams are set as strings.
 */
package com.valraren.tda.dataingestion.analytics

import android.os.Bundle
import appcontext.ActivityContextTracker
import appcontext.ContextProvider
import com.adobe.mobile.Analytics
import com.adobe.mobile.Config
import com.google.firebase.analytics.FirebaseAnalytics
import com.tealium.core.Tealium
import com.valraren.utils.LoggerProvider
import com.tealium.dispatcher.TealiumEvent

class MultiAnalyticsTracker(
    private val contextProvider: ContextProvider
) : AnalyticsTracker {

    companion object {
        private const val DEFAULT_FLAG = 0
    }

    private var adobeConfig: Config? = null
    /**
     * The cast throws ClassCastException during construction unless the provider is an
     * ActivityContextTracker.
     */
    private val firebaseAnalytics: FirebaseAnalytics =
        FirebaseAnalytics.getInstance((contextProvider as ActivityContextTracker).getLatestContext())
    /**
     * getIdentifier returns 0 when the resource is missing, which equals DEFAULT_FLAG and turns
     * isEnabled off.
     */
    private val adobeAppSchemaResId: Int = contextProvider.getLatestContext().resources.getIdentifier("adobe_app_schema",
        "string",
        contextProvider.getLatestContext().packageName
    )
    /**
     * Empty until a screen is set, so events logged earlier carry "" as SCREEN_NAME.
     */
    private var screenName: String = ""
    internal val utils by lazy {
        LoggerProvider.getLogger()
    }

    init {
        // The Adobe Config is set up only when the schema resource exists; otherwise adobeConfig
        // stays null.
        if (isEnabled()) {
            adobeConfig = Config()

            Config.setContext(contextProvider.getLatestContext())
        }
    }

    /**
     * Only stores the name that trackEvent attaches as SCREEN_NAME; nothing is sent.
     */
    override fun setCurrentScreen(screenName: String) {
        this.screenName = screenName
    }

    override fun trackScreen(screenName: String) {
        // Uses the screen name as the path as well, so most names fall into the managemybooking
        // branch; "summary" gives the schema followed by "managemybooking:summary".
        trackScreenView(screenName, EventParams.Builder(contextProvider.getLatestContext(), HashMap()).build(), screenName)
    }

    override fun trackTealiumEvent(event: String, map: Map<String, Any?>?) {
        val tealiumEvent = TealiumEvent(event, map)
        // The event is dropped without notice if no Tealium instance is registered under
        // "tealium_tag".
        Tealium.instances["tealium_tag"]?.also { tealium ->
            tealium.track(tealiumEvent)
        }
    }

    override fun trackAction(actionName: String?, contextData: Map<String, Any?>?) {
        if (isEnabled()) {
            Analytics.trackAction(actionName, contextData)
        }
    }

    override fun trackScreenView(screenName: String, params: EventParams, path: String) {
        // Set before the enabled check, so Firebase uses the new name even when Adobe is off.
        this.screenName = screenName
        if (isEnabled()) {
            val adobeSchema: String = contextProvider.getLatestContext().getString(adobeAppSchemaResId)

            // The path picks the prefix. With a schema of "app:", path "excursions:" and screen
            // "list" give "app:excursions:list"; an unknown path gives "app:managemybooking:list".
            when (path) {
                "start_screen" -> "$adobeSchema$screenName"
                "book_a_holiday" -> "${adobeSchema}browse:${screenName}"
                "browse:holiday:" -> "${adobeSchema}browse:holiday:${screenName}"
                "browse:flight-only:" -> "${adobeSchema}browse:flight-only:${screenName}"
                "excursions:" -> "${adobeSchema}excursions:${screenName}"
                "guide-online:" -> "${adobeSchema}guide-online:${screenName}"
                else -> "${adobeSchema}managemybooking:${screenName}"
            }.also { adobeScreenName ->
                Analytics.trackState(adobeScreenName, params.adobeData)
            }
        }

        // Null values become "" user properties instead of being skipped.
        params.userProperties.entries.forEach { (key, value) ->
            firebaseAnalytics.setUserProperty(
                key,
                (value?.toString() ?: "")
            )
        }

        val eventBundle = Bundle().apply {
            putString(FirebaseAnalytics.Param.SCREEN_NAME, this@MultiAnalyticsTracker.screenName)
        }

        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, eventBundle)
    }

    override fun trackEvent(eventName: String?, eventParams: Map<String, Any?>?, params: EventParams?) {
        params?.userProperties?.entries?.forEach { (key, value) ->
            firebaseAnalytics.setUserProperty(
                key,
                value?.toString() ?: ""
            )
        }

        Bundle().apply {
            // Only Boolean, String, Int and Long values are copied; other types such as Double,
            // and null values, are left out of the bundle without notice.
            eventParams?.entries?.map { (key, value) ->
                when (value) {
                    is Boolean -> putBoolean(key, value)
                    is String -> putString(key, value)
                    is Int -> putInt(key, value)
                    is Long -> putLong(key, value)
                }
            }
            // Put after the caller entries, so it replaces any SCREEN_NAME key that eventParams
            // contained.
            putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
        }.also { bundle ->
            eventName?.let { eventName ->
                firebaseAnalytics.logEvent(eventName, bundle)
            }
        }
    }

    override fun isEnabled(): Boolean {
        return adobeAppSchemaResId != DEFAULT_FLAG
    }

    /**
     * Nothing in this class fills this map, so getTrackedProperties returns null until a caller
     * adds an entry.
     */
    val trackedProperties: LinkedHashMap<TrackedPropertiesType, TrackedProperties?> =
        LinkedHashMap()

    /**
     * Returns tracked properties
     */
    override fun getTrackedProperties(trackedPropertiesType: TrackedPropertiesType): TrackedProperties? =
        trackedProperties[trackedPropertiesType]
}
