package braze

import java.util.Locale

/**
 * Handles setting Braze user attributes and logging events via
 * BrazeSdkWrapper.
 *
 * @see BrazeSdkWrapper
 */
class BrazeUserAttributes(
    private val attributesFactory: BrazeAttributesFactory,
    private val brazeSdk: BrazeSdkWrapper,
) {
    fun logEvent(eventName: String, properties: Map<String, String?>?) {
        // A null map logs the event without properties, as BrazeSdkWrapper does.
        // Null values are dropped, e.g. {a=1, b=null} becomes {a=1}.
        val nonNull = properties?.mapNotNull { (k, v) -> v?.let { k to it } }?.toMap()
        brazeSdk.logCustomEvent2(eventName, nonNull)
    }

    fun setUserAttribute(key: String, value: String?, requestImmediate: Boolean) {
        // A null value unsets the attribute; without a current user nothing changes.
        if (value != null) {
            brazeSdk.getCurrentUser2()?.setCustomUserAttribute(key, value)
        } else {
            brazeSdk.getCurrentUser2()?.unsetCustomUserAttribute(key)
        }
        // The flush is requested only when asked for.
        if (requestImmediate) {
            brazeSdk.getBrazeInstance().requestImmediateDataFlush()
        }
    }

    fun setAppLanguageAttribute() {
        val language = Locale.getDefault().language
        setUserAttribute("TDA_Selected_App_Language", language, false)
    }
}
