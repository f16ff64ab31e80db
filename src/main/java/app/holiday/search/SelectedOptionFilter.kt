/*
 * Decides whether picking a duration option (index 0) or a flexibility option (any other index)
 * changes the form, and asks the owner's formTypeProvider to apply the pick only when it does; the
 * untyped apply lets it sit in an RxJava map over stored ZendeRaFormEntity values.
 */
package app.holiday.search

import com.valraren.tda.components.search.holiday.form.models.ZendeRaFormFieldModel
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormEntity
import io.reactivex.functions.Function

class SelectedOptionFilter(
    val optionIndex: Int,
    val owner: ZendeRaFormInteractor,
    val index: Int
) : Function<Any, Any> {

    override fun apply(input: Any): Any {
        return when (index) {
            0 -> {
                val searchEntity = input as ZendeRaFormEntity
                // Without a selected option the first one is treated as selected
                val isAlreadySelected = searchEntity.duration?.let { options ->
                    optionIndex == options.indexOfFirst { option -> option.isSelected }.coerceAtLeast(0)
                } ?: false
                // A null option list counts as not selected, so the pick goes ahead; with options
                // A, B, C and B selected, optionIndex 1 yields an empty field list while
                // optionIndex 2 calls selectDuration.
                if (!isAlreadySelected) {
                    owner.formTypeProvider.selectDuration(optionIndex, searchEntity)
                } else {
                    emptyList<ZendeRaFormFieldModel>()
                }
            }

            else -> {
                val searchEntity = input as ZendeRaFormEntity
                val isAlreadySelected = searchEntity.flexibility?.let { options ->
                    optionIndex == options.indexOfFirst { option -> option.isSelected }.coerceAtLeast(0)
                } ?: false
                if (!isAlreadySelected) {
                    owner.formTypeProvider.selectFlexibility(optionIndex, searchEntity)
                } else {
                    emptyList<ZendeRaFormFieldModel>()
                }
            }
        }
    }
}
