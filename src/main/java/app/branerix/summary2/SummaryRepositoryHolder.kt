/*
 * Groups the summary repository with the summary relay state holder and holds no logic.
 */
package app.branerix.summary2

import com.valraren.tda.components.jalbelia.repository.BraneRixRepository
import app.summary.SummaryStateHolder

class SummaryRepositoryHolder(
    val holidayRepository: BraneRixRepository,
    val summaryRelay: SummaryStateHolder
)
