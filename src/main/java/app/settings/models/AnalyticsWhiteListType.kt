/*
 * Supplies AnalyticsWhiteList::class.java as the target class for the inherited
 * ObjectJsonConverter.
 */
package app.settings.models

import app.typeconverters.ObjectJsonConverter
import com.valraren.network.models.response.settings.AnalyticsWhiteList

class AnalyticsWhiteListType : ObjectJsonConverter<AnalyticsWhiteList>() {
    override fun clazz() = AnalyticsWhiteList::class.java
}
