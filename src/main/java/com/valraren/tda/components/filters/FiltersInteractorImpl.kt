/*
 * Converts between UI filter models and the database FiltersDb model, and delegates storage to
 * FiltersRepository. Loading reads the stored entity and maps it back to UI models. Saving sorts
 * the models into four typed lists, persists them, and applies the selected ids only after the
 * save completes. Deletion runs on the IO dispatcher that the DispatcherProvider supplies.
 */
package com.valraren.tda.components.filters

import com.valraren.database.models.search.filters.CustomRange
import com.valraren.database.models.search.filters.CustomRangeItem
import com.valraren.database.models.search.filters.FiltersDb
import com.valraren.database.models.search.filters.FreeRange
import com.valraren.database.models.search.filters.ItemFilter
import com.valraren.database.models.search.filters.MultiSelect
import com.valraren.database.models.search.filters.SingleSelect
import com.valraren.database.models.search.filters.SingleSelectItem
import com.valraren.database.models.search.filters.Template
import com.valraren.database.tables.search.filters.FiltersEntity
import com.valraren.tda.components.search.filters.models.BaseFilterModel
import com.valraren.tda.components.search.filters.models.CheckBoxModel
import com.valraren.tda.components.search.filters.models.RadioButtonModel
import com.valraren.tda.components.search.filters.models.RatingModel
import com.valraren.tda.components.search.filters.models.SliderModel
import com.valraren.tda.components.search.filters.models.ToggleSwitchButtonModel
import app.dispatch5.DispatcherProvider
import io.reactivex.Single
import kotlin.Pair
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import app.search.filters2.FiltersModelMapper

/**
 * Filters interactor
 */
class FiltersInteractorImpl(
    private val repository: FiltersRepository,
    private val filterConfig: DispatcherProvider
) : FiltersInteractor {

    /**
     * Shared FiltersModelMapper object that turns a stored FiltersEntity into the pair returned by
     * loadFilters.
     */
    private val filterGateway: FiltersModelMapper = FiltersModelMapper
    /**
     * Shared FilterSelectionApplier object; saveFilters uses it once the repository write
     * succeeds.
     */
    internal val filtersMapper: FilterSelectionApplier = FilterSelectionApplier
    internal val filterEvents: FilterEventPublisher = FilterEventBus


    /**
     * Errors from repository.getFilters pass through the Single unchanged. A null
     * selectedFilterIds, which is the interface default, is handed to the mapper as is.
     */
    override fun loadFilters(
        filterType: Int,
        selectedFilterIds: List<String>?
    ): Single<Pair<Boolean, List<BaseFilterModel>>> = repository.getFilters(filterType)
        .map {
            filterGateway.toFilterModels(it, selectedFilterIds)
        }


    /**
     * The conversion loop runs as soon as this method is called, not when the Completable is
     * subscribed. Models whose modelType matches no branch are skipped silently. Within each list,
     * the models keep their input order.
     */
    override fun saveFilters(
        filterType: Int,
        filters: List<BaseFilterModel>,
        selectedFilters: List<String>,
    ): io.reactivex.Completable {
        // Sliders and ratings share freeRanges; only their template type tells them apart.
        val multiSelects = ArrayList<MultiSelect>()
        val singleSelects = ArrayList<SingleSelect>()
        val freeRanges = ArrayList<FreeRange>()
        val customRanges = ArrayList<CustomRange>()
        // Convert each UI filter model into its database counterpart by model type
        for (model in filters) {
            // Each branch casts by modelType, so a model whose modelType does not match its class
            // throws ClassCastException.
            when (model.modelType) {
                -2 -> {
                    val switchModel = model as ToggleSwitchButtonModel
                    val items = ArrayList<CustomRangeItem>()
                    for (item in switchModel.switchItemList) {
                        items.add(
                            CustomRangeItem(
                                item.itemId,
                                item.title,
                                item.value,
                                item.isFromUser,
                                item.isOriginalDefault
                            )
                        )
                    }
                    // Switch, checkbox, slider and radio templates carry no icons or logo; only
                    // the rating template fills them.
                    val template = Template(Template.TemplateType.SWITCH, null, null, null)
                    customRanges.add(
                        CustomRange(switchModel.itemId, switchModel.title, items, template, switchModel.order)
                    )
                }

                // The checkbox item states are copied through isChecked. The isMultiSelectionHalf
                // flag chooses between the MULTI_SELECTION_HALF and CHECKBOX templates.
                0 -> {
                    val checkBoxModel = model as CheckBoxModel
                    val items = checkBoxModel.itemList.map { item ->
                        ItemFilter(item.itemId, item.name, item.isChecked)
                    }
                    val type = if (checkBoxModel.isMultiSelectionHalf) {
                        Template.TemplateType.MULTI_SELECTION_HALF
                    } else {
                        Template.TemplateType.CHECKBOX
                    }
                    val template = Template(type, null, null, null)
                    multiSelects.add(
                        MultiSelect(checkBoxModel.itemId, checkBoxModel.title, items, template, checkBoxModel.order)
                    )
                }

                // A slider keeps its bounds, steps, restriction, selected value and isFromUser
                // flag in a FreeRange.
                1 -> {
                    val sliderModel = model as SliderModel
                    val template = Template(Template.TemplateType.SLIDER, null, null, null)
                    freeRanges.add(
                        FreeRange(
                            sliderModel.itemId,
                            sliderModel.title,
                            sliderModel.sliderMinValue,
                            sliderModel.sliderMaxValue,
                            sliderModel.restricted,
                            template,
                            sliderModel.steps,
                            sliderModel.order,
                            sliderModel.sliderSelectedValue,
                            sliderModel.isFromUser
                        )
                    )
                }

                // A radio group keeps each item's isDefault and isChecked flags as a SingleSelect.
                2 -> {
                    val radioButtonModel = model as RadioButtonModel
                    val items = ArrayList<SingleSelectItem>()
                    for (item in radioButtonModel.radioButtonItemList) {
                        items.add(SingleSelectItem(item.itemId, item.title, item.isDefault, item.isChecked))
                    }
                    val template = Template(Template.TemplateType.RADIO, null, null, null)
                    singleSelects.add(
                        SingleSelect(radioButtonModel.itemId, radioButtonModel.title, items, template, radioButtonModel.order)
                    )
                }

                // A rating is stored as a FreeRange whose template carries the selected and
                // unselected icons and the logo.
                3 -> {
                    val ratingModel = model as RatingModel
                    val template = Template(
                        Template.TemplateType.RATING,
                        ratingModel.iconSelected,
                        ratingModel.iconUnselected,
                        ratingModel.logo
                    )
                    // A null isFromUser on a rating is stored as false, whereas the slider branch
                    // passes its value straight through.
                    freeRanges.add(
                        FreeRange(
                            ratingModel.itemId,
                            ratingModel.title,
                            ratingModel.ratingMinValue,
                            ratingModel.ratingMaxValue,
                            ratingModel.restricted,
                            template,
                            ratingModel.steps,
                            ratingModel.order,
                            ratingModel.ratingSelectedValue,
                            ratingModel.isFromUser ?: false
                        )
                    )
                }
            }
        }
        // All four lists are non-null even when empty. For example, input with only checkbox
        // models yields three empty lists.
        val db = FiltersDb(multiSelects, singleSelects, freeRanges, customRanges)
        // doOnComplete fires only after the repository save succeeds. If the save fails, the
        // selections are not applied.
        return repository.saveFilters(filterType, db, selectedFilters)
            .doOnComplete {
                // Applies selectedFilters to the same FiltersDb instance that was handed to the
                // repository.
                filtersMapper.applySelections(db, selectedFilters)
            }
    }


    /**
     * Switches to the IO dispatcher before deleting, so callers can invoke it from the main
     * thread.
     */
    override suspend fun fallbackToDefaultFilters(filterType: Int) =
        withContext(filterConfig.io()) {
            repository.deleteFilters(filterType)
        }

    /**
     * Passes the repository Flow through unchanged, including its null entity values.
     */
    override fun observeFilters(filterType: Int): Flow<FiltersEntity?> {
        return repository.observeFilters(filterType)
    }

}
