/*
 * Serves as both the mapping function and the result consumer of the manage-booking load, and its
 * integer kind picks the role. A kind 0 function turns an identifier into an API request whose
 * response is mapped by a kind 1 handler, so the whole load is one chain. Both consumers write to
 * the owning view model's LiveData, which is the only state shared with it.
 */
package app.managebooking2

import app.network.error.asNetworkError
import com.valraren.network.models.response.booking.manage.ManageBookingResponse
import com.valraren.network.models.response.booking.manage.common.ManageCta
import com.valraren.network.models.response.booking.manage.common.ManageCtaAction
import com.valraren.network.models.response.booking.manage.common.ManageCtaActionBody
import com.valraren.network.models.response.booking.manage.common.ManageCtaLayout
import com.valraren.network.models.response.booking.manage.common.ManageList
import com.valraren.network.models.response.booking.manage.common.ManageParagraph
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.components.managepaymentsbooking.adapter.uimodel.ManageBookingUIModel
import com.valraren.tda.components.managepaymentsbooking.adapter.uimodel.SectionUIModel
import com.valraren.tda.data.auth.BookingIdentifier
import io.reactivex.functions.Function
import io.reactivex.internal.operators.single.SingleMap
import functions.ActionConsumer

/**
 * Kind 0: loads the booking for an identifier and consumes the loaded UI model.
 * Any other kind: maps the response to a UI model and consumes load errors.
 */
class ManageBookingHandler(private val owner: ManageBookingViewModel, private val kind: Int) : ActionConsumer<Any>, Function<Any, Any> {

    /**
     * The cast must match the kind: a kind 0 handler expects a ManageBookingUIModel and any other
     * kind expects a Throwable, or a ClassCastException is thrown.
     */
    override fun accept(data: Any) {
        when (kind) {
            0 -> {
                owner.uiModel.value = data as ManageBookingUIModel
                owner.state.value = UiState.ContentUiState
            }
            else -> {
                val error = data as Throwable
                // Every failure is shown as a NetworkFailure, after the throwable is converted by
                // asNetworkError.
                owner.state.value = UiState.ErrorUiState(ErrorState.NetworkFailure(error.asNetworkError()))
            }
        }
    }

    override fun apply(data: Any): Any {
        return when (kind) {
            0 -> {
                val identifier = data as BookingIdentifier
                // The returned Single is what the outer flat map subscribes to, so the request
                // runs only when the view model's chain is subscribed.
                SingleMap(
                    owner.interactor.wrapped.api.getManageBooking(identifier.bookingReference),
                    ManageBookingHandler(owner, 1),
                )
            }
            else -> {
                val result = data as ManageBookingResponse
                // Missing header fields become empty strings, so the UI model never carries null
                // text.
                val image = result.header?.image ?: ""
                val title = result.header?.title ?: ""
                val subtitle = result.header?.subtitle ?: ""
                // The fold keeps the last paragraph section. For sections [P1, list, P2] it yields
                // P2, and it yields null when no paragraph exists or the sections are null.
                val paragraph = result.sections.orEmpty().fold(null as ManageParagraph?) { acc, section ->
                    (section as? ManageParagraph) ?: acc
                }
                val paragraph2 = ((paragraph?.text) ?: "")
                val listSection = result.sections.orEmpty().fold(null as ManageList?) { acc, section ->
                    (section as? ManageList) ?: acc
                }
                // Without a list section, the type is empty and the entries are an empty list.
                val header = listSection?.type ?: ""
                val list = listSection?.entriesList ?: emptyList()
                val section = SectionUIModel(
                    paragraphText = paragraph2,
                    listType = header,
                    listEntries = list,
                )
                // The same last-match rule picks the call to action. When there is none, a
                // placeholder with all-empty layout and action fields is used.
                val cta = result.sections.orEmpty().fold(null as ManageCta?) { acc, section ->
                    (section as? ManageCta) ?: acc
                } ?: ManageCta(
                    ManageCtaLayout("", ""),
                    ManageCtaAction("", "", "", ManageCtaActionBody("")),
                )
                ManageBookingUIModel(image, title, subtitle, section, cta)
            }
        }
    }
}
