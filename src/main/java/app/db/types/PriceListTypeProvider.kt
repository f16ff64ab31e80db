package app.db.types

import com.fasterxml.jackson.core.type.TypeReference
import com.valraren.tda.data.storage.provider.tables.excursions.list.models.PriceDb
import app.typeconverters.ListConverter

/**
 * Adapter/Provider of which List<PriceDb> type
 * should be used when deserializing objects
 */
class PriceListTypeProvider : ListConverter<PriceDb>() {

    /**
     * A named subclass keeps List<PriceDb> in its generic supertype, so the element type survives
     * erasure.
     */
    class PriceListTypeReference : TypeReference<List<PriceDb>>()

    override fun typeReference(): TypeReference<List<PriceDb>> = PriceListTypeReference()
}
