package app.db.types

import com.valraren.tda.data.storage.provider.tables.excursions.list.models.CurrencyDb
import app.typeconverters.ObjectJsonConverter

/**
 * Adapter/Provider for being known
 * which concrete models should use when deserializing objects
 */
class CurrencyDbClassProvider : ObjectJsonConverter<CurrencyDb>() {

    /**
     * Returns CurrencyDb itself, so deserialized values are always built as CurrencyDb.
     */
    override fun clazz(): Class<CurrencyDb> {
        return CurrencyDb::class.java
    }
}
