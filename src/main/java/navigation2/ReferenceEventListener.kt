/*
 * A listener whose accept stores a reference type, chosen by kind at construction, in the
 * coordinator's resultRouter and calls analytics.notifyChanged.
 */
package navigation2

import functions.ActionConsumer

class ReferenceEventListener(private val owner: ReferenceCoordinator,
                             private val kind: Int) : ActionConsumer<Any> {

    /**
     * kind 0 selects BookingReference, every other kind MeltemexReference; the argument i is
     * ignored.
     */
    override fun accept(i: Any?) {
        when (kind) {
            0 -> {
                owner.resultRouter.saveSelectedBooking(ReferenceType.BookingReference)
                owner.analytics.notifyChanged()
            }
            else -> {
                // This branch notifies before saving, while kind 0 saves first.
                owner.analytics.notifyChanged()
                owner.resultRouter.saveSelectedBooking(ReferenceType.MeltemexReference)
            }
        }
    }
}
