/*
 * Builds a UTM content entry as a triple: the enabled flag passed in, the key "utm_content", and a
 * value chosen from a flag code.
 */
package app.format

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
public object UtmContentBuilder {

    public fun buildUtmContent(
        utmSetEnabled: Boolean,
        utmContentFlags: Int
    ): Triple<Boolean, String, String> {
        val utmContentValues = mutableListOf<String>()

        // Only codes 1 and 2 add a value. Any other code, including 0, leaves the list empty, so
        // the joined value has no entries.
        when (utmContentFlags) {
            1 -> utmContentValues.add("previous_search")
            2 -> utmContentValues.add("recently_viewed")
        }

        val utmContent = utmContentValues.joinToString("|")
        return Triple(utmSetEnabled, "utm_content", utmContent)
    }
}
