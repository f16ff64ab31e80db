/*
 * Gives the ListConverter base a TypeReference for List<Reviews>, with a fresh instance on each
 * call.
 */
package app.excursions.types

import app.typeconverters.ListConverter
import com.fasterxml.jackson.core.type.TypeReference
import com.valraren.database.models.excursions.details.Reviews

class ReviewsListType : ListConverter<Reviews>() {
    override fun typeReference(): TypeReference<List<Reviews>> {
        return ReviewsListTypeReference()
    }

    /**
     * The generic supertype keeps List<Reviews> past erasure.
     */
    private class ReviewsListTypeReference : TypeReference<List<Reviews>>()
}
