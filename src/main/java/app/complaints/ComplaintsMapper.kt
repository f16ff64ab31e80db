/*
 * Converts values at two different stages of an RxJava chain with one Function whose branch is
 * fixed when it is built. Both branches cast the untyped input unchecked, so pairing a mode with
 * the wrong input type fails with ClassCastException only when apply runs. The list branch takes
 * its date utilities and string provider from the repository's uiFormatter.
 */
package app.complaints

import com.valraren.network.models.response.complaints.ComplaintValidationResponse
import com.valraren.tda.R
import com.valraren.tda.components.complaints.adapter.uimodels.ComplaintsSubmittedUiModel
import com.valraren.tda.data.storage.provider.tables.complaints.ComplaintsEntity
import com.valraren.utils.date.TuiDateFormat
import complaints.ComplaintValidation
import io.reactivex.functions.Function

/**
 * Maps complaint data; [mode] 0 maps a validation response, any other value
 * maps stored complaints to submitted UI models.
 */
class ComplaintsMapper(
    val complaintsRepository: ComplaintsRepository,
    val mode: Int,
) : Function<Any, Any> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(o: Any): Any {
        return when (mode) {
            0 -> mapValidationResponse(o as ComplaintValidationResponse)
            else -> mapEntityToSubmitted(o as List<ComplaintsEntity>)
        }
    }

    private fun mapValidationResponse(response: ComplaintValidationResponse): ComplaintValidation {
        return ComplaintValidation(
            response.ownerEntityId
        )
    }

    private fun mapEntityToSubmitted(data: List<ComplaintsEntity>): List<ComplaintsSubmittedUiModel> {
        // Each entity gives exactly one UI model, in input order; a null formatted date becomes an
        // empty string.
        return data.map { item ->
            val parsedDate = complaintsRepository.uiFormatter.dateUtils.formatWithPattern(
                item.date,
                TuiDateFormat.FORMAT_TUI_DATE_WITH_DAY_OF_WEEK
            ).orEmpty()
            // Any status other than the SUBMITTED id gets an empty label.
            val status = if (item.status == ComplaintsEntity.ComplaintStatus.SUBMITTED.statusId) {
                complaintsRepository.uiFormatter.stringProvider.getString(
                    R.string.complaints_existing_complaints_submitted
                )
            } else {
                ""
            }
            ComplaintsSubmittedUiModel(
                parsedDate,
                status,
            )
        }
    }
}
