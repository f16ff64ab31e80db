package excursionsfallback

import com.valraren.tda.components.excursions.repository.ExcursionResultsRepository

/**
 * Gives the excursion results a way back when the network fails: RxStepDispatcher selector 16
 * reads the stored excursions through [excursionsRepository] and, when none are stored, emits the
 * original network error.
 */
class ExcursionsFallbackInteractor(
    val excursionsRepository: ExcursionResultsRepository,
)
