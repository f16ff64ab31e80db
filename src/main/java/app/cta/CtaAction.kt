/*
 * Action type hierarchy; RichCtaAction wraps one RichCallToAction for handling.
 */
package app.cta

import com.valraren.network.models.response.common.cta.richcta.RichCallToAction

open class CtaAction {
    class RichCtaAction(val callToAction: RichCallToAction) : CtaAction()
}
