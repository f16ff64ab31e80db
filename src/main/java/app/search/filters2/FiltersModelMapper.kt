/*
 * Maps stored filter definitions into the ordered list of UI filter models for the filters screen.
 * toFilterModels first applies a selection of filter ids, either the one given or the stored one,
 * to the entity's filters. It then runs toFiltersModel and reports whether any resulting model
 * holds a user selection. toFiltersModel reads four groups in turn (multi-select, single-select,
 * free range and custom range) and keeps only entries whose template type it handles. Each kept
 * filter is followed by a separator with the same order, then everything is sorted by order and
 * the last entry is dropped.
 */
package app.search.filters2

import com.valraren.database.models.search.filters.FiltersDb
import com.valraren.database.tables.search.filters.FiltersEntity
import com.valraren.tda.components.filters.FilterSelectionApplier
import com.valraren.tda.components.filters.FilterStateHelper
import com.valraren.tda.components.search.filters.models.BaseFilterModel
import com.valraren.database.models.search.filters.Restricted
import com.valraren.database.models.search.filters.Template
import com.valraren.tda.components.search.filters.models.CheckBoxItemModel
import com.valraren.tda.components.search.filters.models.CheckBoxModel
import com.valraren.tda.components.search.filters.models.FilterSeparatorModel
import com.valraren.tda.components.search.filters.models.FiltersModel
import com.valraren.tda.components.search.filters.models.RadioButtonItemModel
import com.valraren.tda.components.search.filters.models.RadioButtonModel
import com.valraren.tda.components.search.filters.models.RatingModel
import com.valraren.tda.components.search.filters.models.SliderModel
import com.valraren.tda.components.search.filters.models.ToggleSwitchButtonModel
import com.valraren.tda.components.search.filters.models.ToggleSwitchItemButtonModel
import convert.toOrder

/**
 * Transformation for DB models to Components Filters Models
 */
object FiltersModelMapper {

    /**
     * The stored filters as UI models, with [selectedFilterIds] applied over them (null keeps the
     * stored selection). first tells whether any filter carries a selection of the user.
     */
    fun toFilterModels(
        entity: FiltersEntity,
        selectedFilterIds: List<String>?
    ): Pair<Boolean, List<BaseFilterModel>> {
        // Only null falls back to entity.selectedFilters; an empty list is passed through
        // unchanged as the selection to apply.
        val filters = FilterSelectionApplier.applySelections(
            entity.filters,
            selectedFilterIds ?: entity.selectedFilters
        )
        val models = toFiltersModel(filters).filtersList
        // hasUserSelection sees only the mapped models, so a filter dropped for an unhandled
        // template type never counts as selected.
        return Pair(FilterStateHelper.hasUserSelection(models), models)
    }

    /**
     * Precondition: db must not be null, because the !! on the next line throws a
     * NullPointerException for a null argument even though the parameter type allows null.
     */
    fun toFiltersModel(db: FiltersDb?): FiltersModel {

        val filtersList = mutableListOf<BaseFilterModel>()

        // A null group adds nothing. Each filter maps to a filter and separator pair, or to null
        // for an unhandled template, and flatMap with orEmpty drops the nulls.
        db!!.multiSelect?.let { mls ->
            val filtersMLS = mls
                .map { model ->

                    val id = model.id.orEmpty()
                    val title = model.title.orEmpty()
                    val order = model.order.toOrder()
                    val items = model.items
                    // MULTI_SELECTION_HALF and CHECKBOX both become CheckBoxModel; only the half
                    // type sets isMultiSelectionHalf. Other templates return null and flatMap drops them.
                    val checkbox = model.template?.type == Template.TemplateType.MULTI_SELECTION_HALF

                    if (model.template?.type == Template.TemplateType.CHECKBOX || checkbox) {
                        // Null items give a checkbox with no items, and each item keeps its stored
                        // checked state.
                        val itemList: List<CheckBoxItemModel> =
                            items?.map { item ->
                                CheckBoxItemModel(
                                    item.id.orEmpty(),
                                    item.title.orEmpty(),
                                    item.checked,
                                )
                            } ?: emptyList()

                        val checkboxModel = CheckBoxModel(
                            id,
                            title,
                            itemList,
                            order,
                            isMultiSelectionHalf = checkbox
                        )

                        // Filter and separator share one order and are inserted next to each
                        // other. Because sortBy is stable, the separator always stays directly
                        // after its filter once sorting is done.
                        listOf(checkboxModel, FilterSeparatorModel(order))

                    } else {
                        null
                    }
                }
                .flatMap { it.orEmpty() }

            filtersList.addAll(filtersMLS)
        }

        db.singleSelect?.let { sls ->
            val filtersSLS = sls
                .map { model ->

                    val id = model.id.orEmpty()
                    val title = model.title.orEmpty()
                    val order = model.order.toOrder()
                    val items = model.items

                    // Only RADIO templates are mapped in this group; any other single-select
                    // template is dropped.
                    if (model.template?.type == Template.TemplateType.RADIO) {
                        val itemList: MutableList<RadioButtonItemModel> =
                            mutableListOf()
                        items?.forEach { item ->
                            itemList.add(
                                RadioButtonItemModel(
                                    item.id.orEmpty(),
                                    item.title.orEmpty(),
                                    item.isChecked,
                                    item.default
                                )
                            )
                        }
                        // Default selection
                        if (itemList.find { item -> item.isChecked } == null) {
                            // When no item is checked, the first item flagged as default becomes
                            // checked. For example, items A (unchecked, default) and B (unchecked)
                            // end with A checked. If no item is a default, all of them stay
                            // unchecked.
                            itemList.find { item -> item.isDefault }
                                ?.apply { this.isChecked = true }
                        }
                        listOf(
                            RadioButtonModel(
                                id,
                                title,
                                itemList,
                                order,
                            ),
                            FilterSeparatorModel(order)
                        )
                    } else {
                        null
                    }
                }
                .flatMap { it.orEmpty() }

            filtersList.addAll(filtersSLS)
        }

        db.freeRange?.let { frs ->

            val filterFRS = frs
                .map { model ->

                    val id = model.id.orEmpty()
                    val title = model.title.orEmpty()
                    val order = model.order.toOrder()
                    // Missing bounds become 0, so a filter with neither min nor max gets the range
                    // 0 to 0.
                    val min = model.min ?: 0F
                    val max = model.max ?: 0F
                    // A value of -1 means nothing is stored. A slider then starts at max when
                    // restricted is MAX, at min when it is MIN, and otherwise stays at -1; a
                    // rating keeps -1. For example, a SLIDER with max 500, restricted MAX and
                    // selectedValue -1 starts at 500. Only on this -1 path does a missing template
                    // type throw through !!.
                    val selectedValue = if (model.selectedValue == -1F) {
                        when (model.template?.type!!) {
                            Template.TemplateType.SLIDER -> {
                                when (model.restricted) {
                                    Restricted.MAX -> max
                                    Restricted.MIN -> min
                                    else -> -1F
                                }
                            }

                            Template.TemplateType.RATING -> {
                                model.selectedValue = -1F
                                -1F
                            }

                            else -> -1F
                        }
                    } else {
                        model.selectedValue
                    }
                    val restricted = model.restricted

                    when (model.template?.type) {
                        // A rating is emitted only when both the selected and the unselected icons
                        // are set; otherwise the branch falls through to null and the filter is
                        // dropped.
                        Template.TemplateType.RATING -> {
                            model.template?.apply {
                                if (this.iconSelected != null && this.iconUnselected != null) {
                                    return@map listOf(
                                        RatingModel(
                                            id,
                                            title,
                                            min,
                                            max,
                                            restricted,
                                            this.iconSelected,
                                            this.iconUnselected,
                                            this.logo,
                                            order,
                                            selectedValue,
                                            model.steps ?: 0F,
                                            model.isFromUser ?: false
                                        ),
                                        FilterSeparatorModel(order)
                                    )
                                }
                            }
                            null
                        }

                        Template.TemplateType.SLIDER -> {
                            // Slider steps are never 0, since both a missing value and 0 become 1,
                            // whereas a rating with no steps keeps 0.
                            var steps = model.steps ?: 1F
                            if (steps == 0f) steps = 1F
                            // A slider needs restricted to be set, because the !! below throws a
                            // NullPointerException when it is null.
                            listOf(
                                SliderModel(
                                    id,
                                    title,
                                    min,
                                    max,
                                    selectedValue,
                                    restricted!!,
                                    order,
                                    steps,
                                    model.isFromUser ?: false
                                ),
                                FilterSeparatorModel(order)
                            )
                        }

                        else -> {
                            null
                        }
                    }

                }.flatMap { it.orEmpty() }

            filtersList.addAll(filterFRS)
        }

        db.customRange?.let { crs ->

            val filterCRS: List<BaseFilterModel> =
                crs.map { item ->

                    val id = item.id.orEmpty()
                    val title = item.title.orEmpty()
                    val order = item.order.toOrder()
                    val items = item.items

                    // Unlike the free range group, a missing template or type throws here for
                    // every entry, not just some. Only SWITCH is mapped, with each item's value
                    // and flags copied as stored.
                    when (item.template?.type!!) {

                        Template.TemplateType.SWITCH -> {
                            val itemList: MutableList<ToggleSwitchItemButtonModel> =
                                mutableListOf()
                            items?.forEach {
                                itemList.add(ToggleSwitchItemButtonModel(
                                    it.id.orEmpty(),
                                    it.title.orEmpty(),
                                    it.value,
                                    it.isFromUser,
                                    it.isOriginalDefault
                                ))
                            }
                            listOf(
                                ToggleSwitchButtonModel(
                                    id,
                                    title,
                                    itemList,
                                    order
                                ),
                                FilterSeparatorModel(order)
                            )
                        }

                        else -> {
                            null
                        }
                    }

                }
                .flatMap { it.orEmpty() }

            filtersList.addAll(filterCRS)
        }

        // Every entry, separators included, sorts by its order. sortBy is stable, so equal keys
        // keep insertion order.
        filtersList.sortBy { it.order }

        // Entries only ever arrive as adjacent filter and separator pairs, so the final entry is
        // always the separator of the highest-order filter. Removing it means the list never ends
        // in a separator, and an empty list stays empty.
        if (filtersList.size > 1) filtersList.removeAt(filtersList.size - 1)

        return FiltersModel(filtersList)
    }

}
