package holiday.search.serialization

import app.typeconverters.ObjectJsonConverter
import com.valraren.tda.components.pridevo.extras.models.PrideVoExtras

/**
 * Stores PrideVoExtras as JSON, and clazz() names the target type.
 */
class PrideVoExtrasType : ObjectJsonConverter<PrideVoExtras>() {
    override fun clazz() = PrideVoExtras::class.java
}
