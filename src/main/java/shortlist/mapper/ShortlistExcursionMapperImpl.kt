/*
 * Maps each stored shortlist excursion row to an ExcursionShortlist item, keeping input order. It
 * copies the row's fields and attaches an excursion details request only when the row has request
 * metadata whose parsed toDate passes dateFormatter.isWeekend. An empty input list gives an empty
 * list.
 */
package shortlist.mapper

import com.valraren.network.models.request.excursions.details.ExcursionDetailsRequest
import com.valraren.tda.components.shortlist.models.ShortlistItemModel
import com.valraren.tda.data.storage.provider.tables.search.shortlist.ShortlistExcursionEntity
import com.valraren.utils.date.DateUtils
import com.valraren.utils.date.DateUtils2
import com.valraren.utils.date.TuiDateFormat

class ShortlistExcursionMapperImpl : ShortlistExcursionMapper {

    /**
     * Fixed to the DateUtils2 object rather than passed in.
     */
    private val dateFormatter: DateUtils = DateUtils2

    override fun toShortlistItems(
        entities: List<ShortlistExcursionEntity>,
    ): List<ShortlistItemModel.ExcursionShortlist> =
        entities.map { entity ->
            val excursionId = entity.excursionId
            // Apart from the details request, every value is copied from the entity unchanged.
            val id = entity.shortlistItemId
            val name = entity.title
            val imageUrl = entity.image
            val description = entity.location
            val transfer = entity.transfer
            val price = entity.price
            // The details request is built only when metadata exists and its toDate, read as
            // FORMAT_DATE, is after today (isWeekend), so the stay hasn't ended. Otherwise it is null.
            val excursionRequest = entity.requestMetaData?.let { meta ->
                val date = dateFormatter.parseDateOrNull(meta.toDate, TuiDateFormat.FORMAT_DATE)
                if (dateFormatter.isWeekend(date)) {
                    // The excursion id comes from the entity, not from the metadata.
                    ExcursionDetailsRequest(
                        hotelId = meta.hotelId,
                        hotelName = meta.hotelName,
                        fromDate = meta.fromDate,
                        toDate = meta.toDate,
                        bookingRef = meta.bookingRef,
                        excursionId = excursionId
                    )
                } else {
                    null
                }
            }

            // Arguments are positional, so their order must follow the ExcursionShortlist
            // constructor: excursionId first, then shortlistItemId.
            ShortlistItemModel.ExcursionShortlist(
                excursionId,
                id,
                name,
                imageUrl,
                description,
                transfer,
                price,
                excursionRequest
            )
        }
}
