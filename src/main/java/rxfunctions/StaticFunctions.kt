package rxfunctions

import com.valraren.database.models.excursions.list.models.ExcursionDb
import com.valraren.database.tables.excursions.list.ExcursionEntity
import io.reactivex.functions.Function

/**
 * Stateless Rx functions shared by several chains.
 */
object StaticFunctions {

    /**
     * Turns stored excursion rows into the excursions they hold, in row order; rows without an
     * excursion are skipped. No excursion at all throws NoSuchElementException, so a fallback
     * chain that follows with onErrorResumeNext reports its own error instead of an empty result.
     */
    @JvmField
    val EXCURSIONS_RESULT: Function<List<ExcursionEntity>, List<ExcursionDb>> = Function { rows ->
        val excursions = rows.mapNotNull { it.excursion }
        if (excursions.isEmpty()) {
            throw NoSuchElementException("No stored excursions")
        }
        excursions
    }
}
