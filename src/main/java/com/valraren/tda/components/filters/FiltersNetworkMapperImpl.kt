/*
 * Maps the network filters response into the database FiltersDb model. Each network section
 * becomes its database counterpart, with its template type parsed from a string. Custom ranges
 * come from the caller, not from the network. The selected ids are applied to the result before it
 * is returned.
 */
package com.valraren.tda.components.filters

import com.valraren.database.models.search.filters.CustomRange
import com.valraren.database.models.search.filters.FiltersDb
import com.valraren.database.models.search.filters.FreeRange
import com.valraren.database.models.search.filters.ItemFilter
import com.valraren.database.models.search.filters.MultiSelect
import com.valraren.database.models.search.filters.Restricted
import com.valraren.database.models.search.filters.SingleSelect
import com.valraren.database.models.search.filters.SingleSelectItem
import com.valraren.database.models.search.filters.Template
import com.valraren.network.models.response.common.filters.FiltersNetwork
import com.valraren.network.models.response.common.filters.TemplateNetwork
import java.util.Locale

class FiltersNetworkMapperImpl : FiltersNetworkMapper {

    /**
     * Shared FilterSelectionApplier object that receives the built FiltersDb and the selected ids.
     */
    private val filterSaver: FilterSelectionApplier = FilterSelectionApplier

    /**
     * Map Network filters response to [FiltersDb]
     */
    override fun mapToFiltersDb(
        filtersNetwork: FiltersNetwork?,
        selectedFiltersIds: List<String>?,
        customRanges: List<CustomRange>?
    ): FiltersDb {
        // A null response yields a default FiltersDb, and the selected ids and custom ranges are
        // ignored in that case.
        if (filtersNetwork == null) return FiltersDb()

        // Every multi-select item starts unchecked; any checked state can only come from
        // applySelections afterwards. A missing network list stays null.
        val multiSelects = filtersNetwork.multiSelectNetwork?.map {
            MultiSelect(
                it.id,
                it.title,
                it.itemNetworks.map { item -> ItemFilter(item.id, item.title, false) },
                template = mapTemplate(it.templateNetwork),
                order = it.order
            )
        }

        // The network default flag is used for both isDefault and isChecked, so a default item
        // starts selected. A null default counts as false.
        val result = filtersNetwork.singleSelectNetwork?.map {
            SingleSelect(
                it.id,
                it.title,
                it.itemNetworks.map { item ->
                    val isDefault = item.default ?: false
                    SingleSelectItem(item.id, item.title, isDefault, isDefault)
                },
                template = mapTemplate(it.templateNetwork),
                order = it.order
            )
        }

        val list = filtersNetwork.freeRangeNetwork?.map {
            // Matches the network string against the enum names, ignoring case. For example, "max"
            // becomes MAX, "Range" becomes RANGE, an unmatched string becomes UNKNOWN, and a null
            // string leaves restricted null.
            val restricted = it.restricted?.let { restrictedStr ->
                when {
                    restrictedStr.equals(Restricted.MAX.name, true) -> Restricted.MAX
                    restrictedStr.equals(Restricted.MIN.name, true) -> Restricted.MIN
                    restrictedStr.equals(Restricted.RANGE.name, true) -> Restricted.RANGE
                    else -> Restricted.UNKNOWN
                }
            }
            // Every new range is stored with a selected value of -1.0f and a null isFromUser.
            FreeRange(
                it.id,
                it.title,
                it.min,
                it.max,
                restricted,
                template = mapTemplate(it.templateNetwork),
                steps = it.steps,
                order = it.order,
                -1.0f,
                null
            )
        }

        // Network sections that were absent stay null here, unlike saveFilters in the interactor,
        // which always builds non-null lists.
        val filtersDb = FiltersDb(
            multiSelect = multiSelects?.toMutableList(),
            singleSelect = result?.toMutableList(),
            freeRange = list?.toMutableList(),
            customRange = customRanges?.toMutableList(),
        )
        // A null id list is passed on to applySelections as is.
        filterSaver.applySelections(filtersDb, selectedFiltersIds)
        return filtersDb
    }

    /**
     * Upper-cases the type with Locale.ROOT so that parsing does not depend on the device locale.
     * For example, "slider" parses as SLIDER. A null type becomes an empty string, which valueOf
     * rejects, so an unknown or missing type leaves type null. The icons and logo are copied over
     * unchanged.
     */
    fun mapTemplate(templateNetwork: TemplateNetwork): Template {
        val type = try {
            Template.TemplateType.valueOf(templateNetwork.type?.uppercase(Locale.ROOT) ?: "")
        } catch (e: IllegalArgumentException) {
            null
        }
        return Template(
            type = type,
            iconSelected = templateNetwork.iconSelected,
            iconUnselected = templateNetwork.iconUnselected,
            logo = templateNetwork.logo
        )
    }

}
