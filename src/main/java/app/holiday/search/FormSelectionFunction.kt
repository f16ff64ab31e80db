/*
 * Turns a form entity into the new option list after a user picks an option, as an RxJava mapping
 * step. A kind of 0 works on the flexibility list and any other kind works on the duration list.
 * The position that is currently selected is worked out first, and the owner's formTypeProvider
 * does the rewrite.
 */
package app.holiday.search

import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormEntity
import io.reactivex.functions.Function

/**
 * Selects the option at [index]: flexibility for kind 0, duration otherwise.
 * Returns an empty list when that option is already the selected one.
 */
class FormSelectionFunction(
    private val index: Int,
    private val owner: ZendeRaFormInteractor,
    private val kind: Int,
) : Function<ZendeRaFormEntity, List<Any>> {

    override fun apply(zendeRaFormEntity: ZendeRaFormEntity): List<Any> {
        return when (kind) {
            0 -> {
                // If no option is flagged, indexOfFirst gives -1, which becomes 0, the same
                // fallback buildFormFields uses for currentIndex. So with [a, b] and nothing
                // flagged, picking index 0 gives an empty list. A null list leaves the value null,
                // which never equals index, so the provider is called.
                zendeRaFormEntity.flexibility?.indexOfFirst { it.isSelected }.let {
                    if (it != null && it < 0) {
                        0
                    } else {
                        it
                    }
                }.run {
                    if (index == this) {
                        emptyList()
                    } else {
                        owner.formTypeProvider.selectFlexibility(index, zendeRaFormEntity)
                    }
                }
            }
            else -> {
                // Same rule as the flexibility branch, applied to the duration options.
                zendeRaFormEntity.duration?.indexOfFirst { it.isSelected }.let {
                    if (it != null && it < 0) {
                        0
                    } else {
                        it
                    }
                }.run {
                    if (index == this) {
                        emptyList()
                    } else {
                        owner.formTypeProvider.selectDuration(index, zendeRaFormEntity)
                    }
                }
            }
        }
    }
}
