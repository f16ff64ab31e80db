package holiday.search.serialization

import app.typeconverters.ObjectJsonConverter
import com.valraren.network.models.response.search.holiday.config.ZendeRaConfiguration

/**
 * Stores ZendeRaConfiguration as JSON, and clazz() names the target type.
 */
class ZendeRaConfigurationType : ObjectJsonConverter<ZendeRaConfiguration>() {
    override fun clazz() = ZendeRaConfiguration::class.java
}
