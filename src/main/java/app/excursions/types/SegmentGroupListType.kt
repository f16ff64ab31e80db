/*
 * Plugs List<SegmentGroup> into the ListConverter base through a new TypeReference on each call.
 */
package app.excursions.types

import app.typeconverters.ListConverter
import com.fasterxml.jackson.core.type.TypeReference
import com.valraren.database.models.excursions.details.SegmentGroup

class SegmentGroupListType : ListConverter<SegmentGroup>() {
    override fun typeReference(): TypeReference<List<SegmentGroup>> {
        return SegmentGroupListTypeReference()
    }

    /**
     * The subclass keeps List<SegmentGroup> readable at runtime despite erasure.
     */
    private class SegmentGroupListTypeReference : TypeReference<List<SegmentGroup>>()
}
