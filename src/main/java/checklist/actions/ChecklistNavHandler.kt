/*
 * Routes checklist calls to action to screens through RouteNavigator, extending CtaHandler. A rich
 * call to action whose layout type is "phone" dials its target, and all others go to the parent.
 * For plain actions the parent gets the first chance. Only when it returns false are the checklist
 * action types matched, each opening a route, mostly with its itemId. Unknown actions are logged
 * and return false.
 */
package checklist.actions

import app.cta.CtaHandler
import com.valraren.network.models.response.common.cta.richcta.Layout
import com.valraren.network.models.response.common.cta.richcta.RichCallToAction
import com.valraren.tda.landetec.utils.ExternalIntents
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.core.routes.iab.IabBuilder
import appcontext.ContextProvider
import com.valraren.utils.Logger2
import app.cta.CtaAction

class ChecklistNavHandler(
    val navigator: RouteNavigator,
    val contextProvider: ContextProvider,
    iabBuilder: IabBuilder,
    val logger: Logger2
) : CtaHandler(navigator, iabBuilder) {

    override fun handleCallToAction(callToAction: RichCallToAction) {
        // A null layout or type becomes an empty string, so it falls to the parent.
        when (callToAction.layout?.type.orEmpty()) {
            "phone" -> {
                // A null target is passed on to dialPhone as an empty string.
                ExternalIntents(contextProvider, ResourceHolder.getStringProvider())
                    .dialPhone(callToAction.target.orEmpty())
            }
            else -> super.handleCallToAction(callToAction)
        }
    }

    override fun handleAction(action: CtaAction): Boolean {
        // Any action the parent handles never reaches the checklist branches below.
        if (super.handleAction(action)) {
            return true
        }
        when (action) {
            is ChecklistBackAction -> {
                navigator.openChecklist()
            }
            is ChecklistSummaryAction -> {
                navigator.openChecklistCreate()
            }
            is ItemTapAction -> {
                navigator.openVoucher(action.itemId)
            }
            is SectionOpenAction -> {
                navigator.openChecklistItems(action.itemId)
            }
            is ItemEditAction -> {
                navigator.openChecklistItemUpdate(action.itemId)
            }
            is ItemRemoveAction -> {
                // Removal opens the same update screen as ItemEditAction.
                navigator.openChecklistItemUpdate(action.itemId)
            }
            is ItemDetailsAction -> {
                navigator.openChecklistItemDetails(action.itemId)
            }
            else -> {
                logger.logDebug(
                    "ChecklistNavHandler",
                    "Unhandled navigation action: $action"
                )
                // False tells the caller that this action was not handled.
                return false
            }
        }
        // Every matched branch falls through to here and reports success.
        return true
    }

    class ChecklistNavMarker
}
