package rules

import app.welcome.visitinghours.VisitingHoursState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow

/**
 * RuleRepository is the repository abstraction for rules.
 */
interface RuleRepository {

    /**
     * Observe the rules applied to the application.
     *
     * @return A stream of [VisitingHoursState].
     */
    fun observeRules(): StateFlow<VisitingHoursState?>

    /**
     * Load the rules.
     */
    fun load(): Job
}
