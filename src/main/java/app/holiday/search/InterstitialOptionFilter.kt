package app.holiday.search

import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormEntity
import io.reactivex.functions.Function

/**
 * Selects the option at [optionIndex] of the stored interstitial form: the flexibility options for
 * kind 0, the durations otherwise. Choosing the option that is already selected gives an empty
 * list, so nothing is written back; without a selected option the first one counts as selected.
 */
class InterstitialOptionFilter(
    private val optionIndex: Int,
    private val owner: ZendeRaFormManager,
    private val kind: Int,
) : Function<ZendeRaFormEntity, List<Any>> {

    override fun apply(formData: ZendeRaFormEntity): List<Any> {
        return when (kind) {
            0 -> {
                val selected = formData.flexibility?.indexOfFirst { it.isSelected }?.coerceAtLeast(0)
                if (selected == optionIndex) {
                    emptyList()
                } else {
                    owner.formStorage.selectFlexibility(optionIndex, formData)
                }
            }

            else -> {
                val selected = formData.duration?.indexOfFirst { it.isSelected }?.coerceAtLeast(0)
                if (selected == optionIndex) {
                    emptyList()
                } else {
                    owner.formStorage.selectDuration(optionIndex, formData)
                }
            }
        }
    }
}
