package checklist.actions

import app.cta.CtaAction

/**
 * A singleton with no data, which ChecklistNavHandler maps to openChecklist.
 */
object ChecklistBackAction : CtaAction()
