/*
 * Builds DocumentModels from a documents response and reads one booking flag from a Garda
 * response. A shared instance sits in the companion object.
 */
package app.documents.storage

import com.valraren.network.models.response.booking.documents.Document
import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.network.models.response.booking.garda.Garda
import com.valraren.tda.components.documents.uimodels.DocumentModel
import com.valraren.tda.data.models.api.booking.booking
import convert.nullIfEmpty

class DocumentModelMapper {

    fun toDocumentModels(dto: Document): List<DocumentModel> {
        // A null details list gives an empty result. A detail is dropped when nullIfEmpty yields
        // null for its url or the url is null, so three details with one blank url give two
        // models.
        return dto.documentDetails.orEmpty()
            .mapNotNull { detail ->
                detail.url?.nullIfEmpty()?.let {
                    DocumentModel(
                        detail.documentID.orEmpty(),
                        dto.documentType.orEmpty(),
                        detail.documentType.orEmpty(),
                        detail.documentName.orEmpty(),
                        it,
                        detail.date,
                        detail.isShareable ?: true
                    )
                }
            }
    }

    fun canRequestTrainToFlightVouchers(gardaResponse: Garda?, reservationCode: String): Boolean {
        val booking: Booking? = gardaResponse?.booking(reservationCode)
        // A null response, a missing booking or a null flag all give false.
        return booking?.isCanRequestTrainToFlightVouchers ?: false
    }

    companion object {
        val instance = DocumentModelMapper()
    }
}
