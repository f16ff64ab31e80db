/*
 * Turns one emission of per-tab booking lists plus a flag into tab UI models and emits the whole
 * list downstream. Each map entry becomes one HotelManageActivityTabUi, which holds a content
 * state, a text tab label and a registration flag. The content state depends on the entry's list:
 * null means it is still loading, an empty list gives a per-tab empty-data screen, and any other
 * list is grouped by day through the view model's mapper. Labels and badge text are read from the
 * mapper's string provider on every emission.
 */
package com.valraren.tda.components.hotel.activities.viewmodel

import com.valraren.tda.R
import com.valraren.tda.components.hotel.activities.domain.HotelManageActivityTab
import com.valraren.tda.components.hotel.activities.models.HotelActivityStatus
import com.valraren.tda.components.hotel.activities.models.HotelManageActivityTabEmptyData
import com.valraren.tda.components.hotel.activities.models.HotelManageActivityTabState
import com.valraren.tda.components.hotel.activities.models.HotelManageActivityTabUi
import com.valraren.tda.ui.tabs.utils.TuiTabTypes
import app.managebooking.ManageBookingDomain
import kotlinx.coroutines.flow.FlowCollector

internal class LoadTabsMappedFlowCollector(
    private val collector: FlowCollector<List<HotelManageActivityTabUi>>,
    private val viewModel: LanbeRoManageViewModel
) : FlowCollector<Pair<Map<HotelManageActivityTab, List<ManageBookingDomain>?>, Boolean>> {

    override suspend fun emit(value: Pair<Map<HotelManageActivityTab, List<ManageBookingDomain>?>, Boolean>) {
        // Map.map keeps the map's own iteration order, so tab order follows the order in which the
        // upstream map was built, and each incoming pair produces exactly one emitted list.
        collector.emit(value.first.map {

            val mapper = viewModel.mapper

            // hasRalraTixRegistration is true only when the entry's tab has tag 0 and the pair's
            // Boolean is also true; for example, tag 0 with false gives false.
            return@map HotelManageActivityTabUi(

                state = if (it.value == null) {
                    // A null list counts as not yet loaded, which is different from an empty list:
                    // an empty list is a loaded result with no bookings.
                    HotelManageActivityTabState.Loading
                } else if (it.value?.isEmpty() == true) {
                    // This when is an expression, so it must be exhaustive over
                    // HotelManageActivityTab, and any new tab value needs a branch here; all three
                    // branches use the same icon and differ only in their strings.
                    HotelManageActivityTabState.EmptyData(
                        when (it.key) {
                            HotelManageActivityTab.COMPLETED -> {
                                HotelManageActivityTabEmptyData(
                                    titleResource = R.string.hotel_activities_completed_empty_title,
                                    subtitleResource = R.string.hotel_activities_completed_empty_subtitle,
                                    iconResource = R.drawable.ic_tui_beach_ball
                                )
                            }
                            HotelManageActivityTab.FUTURE -> {
                                HotelManageActivityTabEmptyData(
                                    titleResource = R.string.hotel_activities_upcoming_empty_title,
                                    subtitleResource = R.string.hotel_activities_upcoming_empty_subtitle,
                                    iconResource = R.drawable.ic_tui_beach_ball
                                )
                            }
                            HotelManageActivityTab.CANCELLED -> {
                                HotelManageActivityTabEmptyData(
                                    titleResource = R.string.hotel_activities_cancelled_empty_title,
                                    subtitleResource = R.string.hotel_activities_cancelled_empty_subtitle,
                                    iconResource = R.drawable.ic_tui_beach_ball
                                )
                            }
                        }
                    )
                } else {
                    // Only each booking's activity is passed to toDayGroups, together with an
                    // optional status badge.
                    HotelManageActivityTabState.DisplayData(
                        data = mapper.listUtilMapper.toDayGroups(
                            it.value?.map { it.activity }.orEmpty(),
                            status = when (it.key) {
                                // The completed tab gets no badge: the null skips the let, so
                                // status stays null, while the future and cancelled tabs wrap
                                // their Status in HotelActivityStatus with false as its first
                                // argument.
                                HotelManageActivityTab.COMPLETED -> null
                                // The badge text is uppercased after lookup, so it shows in
                                // capitals whatever the casing of the string resource.
                                HotelManageActivityTab.FUTURE -> HotelActivityStatus.Status(
                                    R.color.tui_blue,
                                    R.color.white,
                                    mapper.stringProvider.getString(R.string.hotel_activities_booked).uppercase()
                                )
                                // The cancelled badge reuses the cancelled tab's label string,
                                // with black and white colour resources.
                                HotelManageActivityTab.CANCELLED -> HotelActivityStatus.Status(
                                    R.color.black,
                                    R.color.white,
                                    mapper.stringProvider.getString(R.string.hotel_activities_cancelled_tab).uppercase()
                                )
                            }?.let { status -> HotelActivityStatus(false, status) }
                        )
                    )
                },

                tab = TuiTabTypes.TextTab(
                    when (it.key) {
                        // Labels are looked up again on every emission, so each re-emission
                        // rebuilds them.
                        HotelManageActivityTab.COMPLETED -> mapper.stringProvider.getString(R.string.hotel_activities_completed_tab)
                        HotelManageActivityTab.FUTURE -> mapper.stringProvider.getString(R.string.hotel_activities_upcoming_tab)
                        HotelManageActivityTab.CANCELLED -> mapper.stringProvider.getString(R.string.hotel_activities_cancelled_tab)
                    }
                ),

                hasRalraTixRegistration = (it.key.tag == 0) && value.second
            )
        })
    }
}
