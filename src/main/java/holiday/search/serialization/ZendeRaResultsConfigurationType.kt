package holiday.search.serialization

import app.typeconverters.ObjectJsonConverter
import com.valraren.network.models.response.search.holiday.config.results.ZendeRaResultsConfiguration

/**
 * Stores ZendeRaResultsConfiguration as JSON, and clazz() names the target type.
 */
class ZendeRaResultsConfigurationType :
    ObjectJsonConverter<ZendeRaResultsConfiguration>() {
    override fun clazz() = ZendeRaResultsConfiguration::class.java
}
