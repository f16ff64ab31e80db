/*
 * Turns screen events into holiday-form navigation for the one form type given at construction:
 * close, retry, confirm and dismiss each open a different form route through the navigator.
 */
package app.holiday.search

import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.HolidayFormType
import screen.event.listeners.ScreenEventListener

class HolidayFormNavigationActions(
    private val navigator: RouteNavigator,
    private val formType: HolidayFormType,
) : ScreenEventListener {

    override fun onClose() {
        navigator.openHolidayForm(formType)
    }

    override fun onRetry() {
        navigator.openHolidayFormStart(formType)
    }

    override fun onConfirm() {
        navigator.openHolidayFormEdit(formType)
    }

    override fun onMessage(message: String?) {}

    override fun onDismiss() {
        navigator.openHolidayFormReview(formType)
    }

    /**
     * Unlike the other handlers, this one opens no route and only re-enables navigation.
     */
    override fun onRefresh() {
        navigator.setNavigationEnabled(true)
    }
}
