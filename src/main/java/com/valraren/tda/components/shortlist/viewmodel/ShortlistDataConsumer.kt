package com.valraren.tda.components.shortlist.viewmodel

import com.valraren.network.models.common.Coordinate
import com.valraren.tda.R
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.base.state.setLoading
import com.valraren.tda.landetec.ui.bottomsheetoptions.BottomSheetOption
import com.valraren.tda.components.shortlist.ShortlistType
import com.valraren.tda.components.shortlist.adapter.ShortlistExcursionItemUiModel
import com.valraren.tda.components.shortlist.adapter.ShortlistHolidayItemUiModel
import com.valraren.tda.components.shortlist.models.ShortlistEmptyStateData
import com.valraren.tda.components.shortlist.models.ShortlistItemModel
import com.valraren.tda.components.shortlist.models.ShortlistStatus
import com.valraren.tda.data.models.settings.Settings
import com.valraren.utils.date.TuiDateFormat
import functions.ActionConsumer

/**
 * Consumer class responsible for handling data operations and UI state management
 * for the shortlist feature.
 *
 * @property viewModel Reference to the ShortlistViewModel that manages the UI state
 * @property actionType 0 sets the loading state, any other value processes the loaded data
 */
class ShortlistDataConsumer(
    private val viewModel: ShortlistViewModel,
    private val actionType: Int
) : ActionConsumer<Any> {

    /**
     * Activate the consumer with the provided argument.
     * Depending on the action type, either updates the UI state to loading
     * or processes the loaded data.
     *
     * @param arg The data or state to be processed
     */
    override fun accept(arg: Any?) {
        // Action type 0 only switches to loading and ignores arg. Any other value expects the
        // loaded data pair.
        when (actionType) {
            0 -> viewModel.uiState.setLoading()
            else -> handleDataProcessing(arg)
        }
    }

    /**
     * Handle processing of the data retrieved from storage.
     * Maps the data to UI models and updates the UI state accordingly.
     *
     * @param data The data object containing list of items and settings
     */
    @Suppress("UNCHECKED_CAST")
    private fun handleDataProcessing(data: Any?) {
        // The cast checks only that arg is a Pair. Wrong element types fail later, when the items
        // or settings are used.
        val (items, settings) = data as Pair<List<ShortlistItemModel>, Settings>
        val detailsTextHelper = viewModel.detailsTextHelper

        // Report the first item that was shown as not expired and is expired now
        with(viewModel) {
            // Ids that the freshly loaded data marks as expired.
            val expiredIds = items.filter {
                it.shortlistItemStatus == ShortlistStatus.EXPIRED.statusId
            }.map {
                it.shortlistItemId
            }
            (shortlistItems.value ?: emptyList()).filter {
                it.statusId != ShortlistStatus.EXPIRED.statusId
            }.map {
                // A row's addedTime holds its shortlist item id.
                it.addedTime
            }.intersect(expiredIds).firstOrNull()?.let {
                deleteIdEvents.value = it
            }
        }

        // Map the data to appropriate UI models
        viewModel.shortlistItems.value = when (viewModel.shortlistType) {
            ShortlistType.Holidays -> items.filterIsInstance<ShortlistItemModel.HotelShortlistItemModel>()
                .map { item ->
                    // Format dates for display
                    val numberOfNights = item.holidayNumberNights.toString()
                    // A holiday date of 0 means no date, and the date line is left blank.
                    val formattedDate = if (item.holidayDate != 0L && numberOfNights.isNotEmpty()) {
                        val dateFormatted = detailsTextHelper.dateHelper.formatWithZone(
                            detailsTextHelper.dateHelper.fromMillis(item.holidayDate),
                            TuiDateFormat.FORMAT_TUI_DATE_PICKER
                        )
                        // Placeholders are escaped brackets, so "[from_date]" in the resource gets
                        // the formatted date and "[number_of_nights]" gets the night count.
                        detailsTextHelper.stringProvider.getStringWithParams(
                            R.string.shortlist_item_date,
                            "\\[from_date\\]" to dateFormatted,
                            "\\[number_of_nights\\]" to numberOfNights
                        )
                    } else ""

                    // Determine status message based on item status
                    val statusMessage = when (item.shortlistItemStatus) {
                        ShortlistStatus.EXPIRED.statusId ->
                            detailsTextHelper.stringProvider.getString(R.string.shortlist_item_not_available)

                        ShortlistStatus.INVALID_DATE.statusId ->
                            detailsTextHelper.stringProvider.getString(R.string.shortlist_item_dates_expired)

                        else -> ""
                    }

                    // Format the time text
                    val timeText = detailsTextHelper.formatter.format(
                        detailsTextHelper.dateHelper.fromMillis(item.timestamp),
                        detailsTextHelper.dateHelper.getCurrentDate()
                    )

                    // Build holiday item UI model
                    // The row's addedTime is the shortlist item id, sortTime the holiday date,
                    // paxCount the number of nights and sortOrder the search type.
                    ShortlistHolidayItemUiModel(
                        addedTime = item.shortlistItemId,
                        holidayPackageId = item.packageId,
                        holidayImageUrl = item.imageUrl,
                        holidayHotelName = item.hotelName,
                        holidayHotelDestination = item.hotelDestination,
                        holidayHotelBoard = item.hotelBoard,
                        holidayHotelRoom = item.hotelRoom,
                        hotelId = item.hotelId,
                        coordinate = Coordinate(item.hotelLat, item.hotelLg),
                        holidayDate = formattedDate,
                        paxCount = item.holidayNumberNights,
                        holidayPax = "",
                        holidayPrice = item.holidayPrice,
                        hotelReviewUrl = item.holidayReviewImageUrl,
                        hotelReviewText = item.holidayReviewText,
                        hotelReviewValue = item.holidayReviewValue,
                        statusId = item.shortlistItemStatus,
                        holidayStatusText = statusMessage,
                        holidayUpdateTime = timeText,
                        selected = false,
                        bookingReference = item.bookingUrl,
                        sortTime = item.holidayDate,
                        adults = item.holidayPaxAdult,
                        children = item.holidayPaxChild,
                        infants = item.holidayPaxInfant,
                        rooms = item.hotelRoomCount,
                        sortOrder = item.searchType,
                        options = mutableListOf<BottomSheetOption>().apply {
                            // Share is offered only with a booking URL and a status that is
                            // neither expired nor invalid-date. Those two statuses get Search
                            // again instead. An item with no URL and another status gets neither.
                            val showShareOptions = !item.bookingUrl.isNullOrEmpty() &&
                                    item.shortlistItemStatus !in listOf(
                                ShortlistStatus.INVALID_DATE.statusId,
                                ShortlistStatus.EXPIRED.statusId
                            )

                            if (showShareOptions) {
                                add(BottomSheetOption.SHARE_HOLIDAY)
                            } else if (item.shortlistItemStatus in listOf(
                                    ShortlistStatus.INVALID_DATE.statusId,
                                    ShortlistStatus.EXPIRED.statusId
                                )
                            ) {
                                add(BottomSheetOption.SEARCH_AGAIN)
                            }
                            // Delete is always offered, and always last.
                            add(BottomSheetOption.DELETE_HOLIDAY)
                        }
                    )
                }
            // Only excursion entries are kept here. Hotel entries are dropped for this type.
            ShortlistType.Excursions -> items.filterIsInstance<ShortlistItemModel.ExcursionShortlist>()
                .map { item ->
                    // Format price for display
                    val formattedPrice = "${item.price} ${
                        detailsTextHelper.stringProvider.getString(
                            R.string.excursions_per_person
                        )
                    }"

                    ShortlistExcursionItemUiModel(
                        addedTime = item.shortlistItemId,
                        excursionId = item.excursionId,
                        // The slot after the excursion id carries the image url, as the holiday
                        // rows carry theirs after the package id.
                        subtitle = item.image,
                        excursionName = item.title,
                        notes = null,
                        duration =
                        detailsTextHelper.stringProvider.getString(
                            R.string.excursions_transfer_included
                        ).takeIf { item.transfer },
                        price = formattedPrice,
                        priceSufix =
                        detailsTextHelper.stringProvider.getString(
                            R.string.excursions_shortlist_price
                        ),
                        location = item.location,
                        details = item.request,
                        selected = false,
                        options = listOf(BottomSheetOption.DELETE_HOLIDAY)
                    )
                }
        }

        // Handle empty state if needed
        if (viewModel.shortlistItems.value.isNullOrEmpty()) {
            // The empty state is decided on the items kept for the current shortlist type.
            viewModel.uiState.value = UiState.ErrorUiState(
                ErrorState.DataError(
                    data = when (viewModel.shortlistType) {
                        ShortlistType.Holidays -> ShortlistEmptyStateData(
                            iconResId = R.drawable.ic_shortlist_empty,
                            titleResId = R.string.shortlist_holidays_empty_title,
                            subTitleResId = R.string.shortlist_holidays_empty_subtitle,
                            actionButtonResId = R.string.shortlsit_holidays_empty_cta,
                            actionButtonClickAction = HolidaysEmptyCtaAction(viewModel)
                        )

                        ShortlistType.Excursions -> ShortlistEmptyStateData(
                            iconResId = R.drawable.ic_shortlist_empty,
                            titleResId = R.string.excursions_shortlist_empty_title,
                            subTitleResId = R.string.excursions_shortlist_empty_subtitle,
                            actionButtonResId = R.string.excursions_shortlist_empty_cta,
                            actionButtonClickAction = ExcursionsEmptyCtaAction(viewModel)
                        )
                    }
                )
            )
        }

        // Set on every data load, including the empty one.
        viewModel.pendingNavigationFlag = settings.isNativeWishlist
    }
}
