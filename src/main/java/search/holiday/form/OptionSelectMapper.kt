/*
 * Builds a new option list for a stored holiday form in which only the option at the given
 * position is selected. The first apply reads the flexibility list when type is ELASTIC_DATES and
 * the duration list for any other type. The generic apply then returns an empty list when the pick
 * matches the current selection, or a rebuilt list otherwise.
 */
package search.holiday.form

import com.valraren.tda.data.models.search.holiday.DurationOption
import com.valraren.tda.data.models.search.holiday.config.FlexibleOption
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormEntity
import io.reactivex.functions.Function

class OptionSelectMapper(
    private val position: Int,
    private val repository: ZendeRaFormRepositoryImpl,
    private val type: Int,
) : Function<ZendeRaFormEntity, Any> {
    override fun apply(holidayFormEntity: ZendeRaFormEntity): Any {
        return if (type == ZendeRaFormRepositoryImpl.ELASTIC_DATES) {
            apply(holidayFormEntity.flexibility, FlexibleOption::isSelected) { options ->
                options.mapIndexed { index, option -> option.copy(isSelected = index == position) }
            }
        } else {
            apply(holidayFormEntity.duration, DurationOption::isSelected) { options ->
                options.mapIndexed { index, option -> option.copy(isSelected = index == position) }
            }
        }
    }

    private fun <T> apply(
        options: List<T>?,
        isSelected: (T) -> Boolean,
        mapper: Function<List<T>, List<T>>
    ): List<T> {
        // Example: selections [false, true, false] give index 1, so position 2 maps to [false,
        // false, true], while position 1 returns an empty list.
        val selected = getSelectedIndex(options, isSelected)
        val shouldUnselect = selected == position
        // Picking the option that is already selected yields an empty list
        return if (shouldUnselect) {
            emptyList()
        } else {
            // A null list with a nonzero position reaches this branch and yields an empty list
            // through orEmpty.
            options?.let(mapper::apply).orEmpty()
        }
    }

    // Falls back to the first option when nothing is selected
    private fun <T> getSelectedIndex(options: List<T>?, isSelected: (T) -> Boolean) = options
        ?.indexOfFirst(isSelected)
        ?.takeIf { index -> index != ZendeRaFormRepositoryImpl.NONE_SELECTED }
        ?: 0
}
