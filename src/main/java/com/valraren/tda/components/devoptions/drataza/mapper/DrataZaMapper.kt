/*
 * Turns parsed sheet data into what the booking list screen shows. It takes the sheet keyed by the
 * market scheme and uses the account type to set how many leading columns identify a booking.
 * Every complete data row becomes a model holding those identifying cells, header-to-value details
 * for its other filled cells, and a holiday stage worked out from its depDate and endDate columns.
 * Filters come only from header cells after the identifying columns: BOOLEAN-typed headers give
 * toggles, and headers starting with MVF give value pickers.
 */
package com.valraren.tda.components.devoptions.drataza.mapper

import app.drataza.DrataZaDomain
import com.valraren.core.market.AppSchemeConfig
import com.valraren.core.market.MarketConfig
import com.valraren.tda.components.devoptions.drataza.uimodels.BaseDrataZaUiModel
import com.valraren.tda.components.devoptions.drataza.uimodels.DrataZaDetailUiModel
import com.valraren.tda.components.devoptions.drataza.uimodels.DrataZaHeaderUiModel
import com.valraren.tda.components.devoptions.drataza.uimodels.DrataZaUiModel
import com.valraren.tda.components.devoptions.drataza.uimodels.DrataZaUiModel.HolidayStage
import com.valraren.tda.components.devoptions.drataza.uimodels.filters.DrataZaBooleanFilter
import com.valraren.tda.components.devoptions.drataza.uimodels.filters.DrataZaHolidayStageFilter
import com.valraren.tda.components.devoptions.drataza.uimodels.filters.DrataZaMultipleValueFilter
import com.valraren.utils.AccountType
import com.valraren.utils.date.DateUtils
import com.valraren.utils.date.TuiDateFormat

class DrataZaMapper(
    val market: AppSchemeConfig,
    val marketConfig: MarketConfig,
    private val dateUtils: DateUtils
) {
    /**
     * Header data types that can become filters. Any other type is dropped before the mapping
     * below, so its else branch is reached only if this list gains a type that has no branch.
     */
    private val filterTypes = listOf("BOOLEAN")

    @Suppress("detekt.LongMethod")
    fun map(drataZaDomain: DrataZaDomain): DrataZaUIData {
        // getValue throws when no sheet exists for the current scheme.
        val testBookings = drataZaDomain.sheets.getValue(market.scheme)
        // Number of leading identifying columns: 3 for GIGYA and BOOKING_CENTRIC, 2 for
        // USER_CENTRIC. GIGYA also needs isGigyaSupported to be true.
        val requiredCellsCount = when (marketConfig.accountType) {
            AccountType.GIGYA -> {
                if (!marketConfig.isGigyaSupported()) {
                    throw IllegalArgumentException("Unsupported market")
                }
                3
            }

            AccountType.USER_CENTRIC -> 2

            AccountType.BOOKING_CENTRIC -> 3

            // The booking tool has no sheet layout for the other account types.
            else -> throw IllegalArgumentException("Unsupported market")
        }
        // subList throws if the header row has fewer cells than the identifying column count.
        val headerUiModel =
            DrataZaHeaderUiModel(testBookings.headerRow.values.subList(0, requiredCellsCount).map { it.value })
        val bookingItems = testBookings
            .dataRows
            // Keep only rows whose leading identifying cells are all filled in
            .filter {
                // Only the first count minus one cells are checked. With a count of 3, cells 0 and
                // 1 must be non-blank, and cell 2 may be blank.
                val cellValues = it.values.subList(0, requiredCellsCount - 1)
                cellValues.all { cell ->
                    cell.value.isNotBlank()
                }
            }
            .map { row ->
                val headersMvf = testBookings.headerRow
                // Pair every remaining filled cell with the header of its column
                val details = row.values
                    .asSequence()
                    .drop(requiredCellsCount)
                    .mapIndexed { index, cell ->
                        headersMvf.values.getOrNull(index + requiredCellsCount)?.value to cell.value
                    }
                    .filter { it.second.isNotBlank() }
                    .mapNotNull { pair -> pair.first?.let { it to pair.second } }
                    .toMap()
                // indexOfFirst gives -1 when no header has this name. getOrNull(-1) is null, so
                // the stage becomes UNDEFINED.
                val depDateIndex = testBookings.headerRow.values.indexOfFirst { cell ->
                    cell.value == "depDate"
                }
                val endDateIndex = testBookings.headerRow.values.indexOfFirst { cell ->
                    cell.value == "endDate"
                }
                val depDate = row.values.getOrNull(depDateIndex)?.value
                val endDate = row.values.getOrNull(endDateIndex)?.value
                val holidayStage: HolidayStage
                val depDateSimpleDate = dateUtils.parseDateOrNull(depDate, TuiDateFormat.FORMAT_SIMPLE_DATE)
                val endDateSimpleDate = dateUtils.parseDateOrNull(endDate, TuiDateFormat.FORMAT_SIMPLE_DATE)
                // A null date from either lookup or parse sends the row to UNDEFINED.
                if (depDateSimpleDate == null || endDateSimpleDate == null) {
                    holidayStage = HolidayStage.UNDEFINED
                } else {
                    // The departure date is checked first. A future departure means PRE_HOLIDAY, a
                    // past departure with a future end means ON_HOLIDAY, and everything else is
                    // POST_HOLIDAY.
                    holidayStage = if (dateUtils.isInFuture(depDateSimpleDate)) {
                        HolidayStage.PRE_HOLIDAY
                    } else if (dateUtils.isInFuture(endDateSimpleDate)) {
                        HolidayStage.ON_HOLIDAY
                    } else {
                        HolidayStage.POST_HOLIDAY
                    }

                }
                // Holds the same pairs as details, in the map's insertion order. Duplicate header
                // names keep only the last value.
                val detailsList = details.map { (key, value) ->
                    DrataZaDetailUiModel(key, value)
                }
                // take copes with short rows, so a row with fewer cells gives a shorter identifier
                // list.
                DrataZaUiModel(
                    row.values.take(requiredCellsCount).map { it.value },
                    details,
                    holidayStage,
                    detailsList
                )
            }

        // Every boolean filter starts switched off.
        val booleanFilters = testBookings.headerRow.values.drop(requiredCellsCount).filter {
            filterTypes.contains(it.dataType) && it.value.isNotBlank() && it.dataType.isNotBlank()
        }.map {
            when (it.dataType) {
                "BOOLEAN" -> DrataZaBooleanFilter(it.value, false)
                else -> {
                    throw IllegalArgumentException("Unsupported Filter ${it.value} with data type ${it.dataType}")
                }
            }
        }
        val mvfFilters = testBookings.headerRow.values.drop(requiredCellsCount).filter {
            it.value.startsWith("MVF")
        }.map { cell ->
            val index = testBookings.headerRow.values.indexOfFirst {
                it.value == cell.value
            }
            // The display name removes every "MVF" and trims, so "MVF Board" becomes "Board". Its
            // values are the distinct non-empty cells in that column, and rows too short for the
            // column are skipped.
            DrataZaMultipleValueFilter(
                name = cell.value,
                displayName = cell.value.replace("MVF", "").trim(),
                values = testBookings.dataRows.mapNotNull { it.values.getOrNull(index)?.value }.distinct().filter {
                    it.isNotEmpty()
                },
                null,
            )
        }
        // Filters are ordered booleans, then one holiday stage filter starting at UNDEFINED, then
        // MVF filters. The header model comes before all booking rows.
        return DrataZaUIData(
            filters = booleanFilters + DrataZaHolidayStageFilter(HolidayStage.UNDEFINED) + mvfFilters,
            bookings = listOf<BaseDrataZaUiModel>(headerUiModel, *bookingItems.toTypedArray())
        )
    }
}
