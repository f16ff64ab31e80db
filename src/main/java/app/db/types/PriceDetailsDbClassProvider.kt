package app.db.types

import com.valraren.tda.data.storage.provider.tables.excursions.list.models.PriceDetailsDb
import app.typeconverters.ObjectJsonConverter

/**
 * Adapter/Provider for being known
 * which concrete models should use when deserializing objects
 */
class PriceDetailsDbClassProvider : ObjectJsonConverter<PriceDetailsDb>() {

    /**
     * Returns PriceDetailsDb itself as the concrete class used when deserializing.
     */
    override fun clazz(): Class<PriceDetailsDb> {
        return PriceDetailsDb::class.java
    }
}
