package callbacks

import com.valraren.tda.components.excursions.interactors.ExcursionShortlistInteractor
import com.valraren.tda.data.storage.provider.tables.search.shortlist.ShortlistExcursionEntity
import io.reactivex.CompletableSource
import io.reactivex.functions.Function
import kotlinx.coroutines.rx2.rxCompletable

/**
 * Completable step of an interactor; [kind] selects the branch. Kind 27 stores the mapped
 * excursion in the shortlist of the [ExcursionShortlistInteractor] held in [target].
 */
class InteractorCallback(
    val target: Any,
    val kind: Int,
) : Function<Any, CompletableSource> {
    override fun apply(value: Any): CompletableSource =
        when (kind) {
            else -> {
                target as ExcursionShortlistInteractor
                value as ShortlistExcursionEntity
                rxCompletable { target.shortlistRepository.addExcursionShortlist(value) }
            }
        }
}
