/*
 * Claims and skips each dispatch whose get() returns null; it holds no state, so reset does
 * nothing.
 */
package app.dispatch

import app.event.EventInfo
import app.tracking.EventFilter

class NullDispatchFilter : EventFilter {

    override fun canHandle(dispatch: EventInfo): Boolean =
        dispatch.get() == null

    override fun shouldSkip(dispatch: EventInfo): Boolean =
        dispatch.get() == null

    override fun reset() {
        // Nothing to reset here :)
    }
}
