/*
 * Shows a check-in/check-out row with a label, date and weekday for each side. The binding is
 * built once at construction by looking up nine child views in a fixed order. Six TextViews are
 * kept, while the barrier, bubble, guideline and path only have to exist. A missing view throws an
 * exception naming the first absent ID. onBind copies six strings from CheckInOutUiModel into the
 * texts, and bindPosition sets fixed accessibility descriptions that do not depend on the position
 * it receives.
 */
package com.valraren.tda.components.hotel.adapter.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionRes
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder.Listener
import com.valraren.tda.components.hotel.uimodels.CheckInOutUiModel
import sybeno.SybeNoViewHolder
import viewbinding.CheckInOutBinding

class CheckInOutViewHolder(itemView: View) : SybeNoViewHolder(itemView) {

    val binding: CheckInOutBinding = run {
        // missingId is updated before each lookup, so after a null result it still holds the ID
        // that failed. For example, if the bubble is absent, the exception names
        // hotel_check_in_out_bubble even though the first three views were found.
        var missingId = R.id.hotel_check_in
        val hotelCheckIn = ViewBindings.findChildViewById<TextView>(itemView, R.id.hotel_check_in)
        if (hotelCheckIn != null) {
            missingId = R.id.hotel_check_in_date
            val hotelCheckInDate = ViewBindings.findChildViewById<TextView>(itemView, R.id.hotel_check_in_date)
            if (hotelCheckInDate != null) {
                missingId = R.id.hotel_check_in_out_barrier
                // The barrier, bubble, guideline and path are required to be present, but they are
                // not passed to the binding.
                if (ViewBindings.findChildViewById<Barrier>(itemView, R.id.hotel_check_in_out_barrier) != null) {
                    missingId = R.id.hotel_check_in_out_bubble
                    if (ViewBindings.findChildViewById<ImageView>(itemView, R.id.hotel_check_in_out_bubble) != null) {
                        missingId = R.id.hotel_check_in_out_middle_guideline
                        if (ViewBindings.findChildViewById<Guideline>(
                                itemView,
                                R.id.hotel_check_in_out_middle_guideline
                            ) != null
                        ) {
                            missingId = R.id.hotel_check_in_out_path
                            if (ViewBindings.findChildViewById<ImageView>(itemView, R.id.hotel_check_in_out_path) != null) {
                                missingId = R.id.hotel_check_in_week_day
                                val hotelCheckInWeekDay =
                                    ViewBindings.findChildViewById<TextView>(itemView, R.id.hotel_check_in_week_day)
                                if (hotelCheckInWeekDay != null) {
                                    missingId = R.id.hotel_check_out
                                    val hotelCheckOut =
                                        ViewBindings.findChildViewById<TextView>(itemView, R.id.hotel_check_out)
                                    if (hotelCheckOut != null) {
                                        missingId = R.id.hotel_check_out_date
                                        val hotelCheckOutDate =
                                            ViewBindings.findChildViewById<TextView>(itemView, R.id.hotel_check_out_date)
                                        if (hotelCheckOutDate != null) {
                                            missingId = R.id.hotel_check_out_week_day
                                            val hotelCheckOutWeekDay = ViewBindings.findChildViewById<TextView>(
                                                itemView,
                                                R.id.hotel_check_out_week_day
                                            )
                                            if (hotelCheckOutWeekDay != null) {
                                                // Built only when all nine lookups succeed; the root
                                                // must be a ConstraintLayout or the cast throws.
                                                // Arguments go in as check-in label, date and
                                                // weekday, then the same three for check-out, which
                                                // differs from the lookup order above.
                                                return@run CheckInOutBinding(
                                                    itemView as ConstraintLayout,
                                                    hotelCheckIn,
                                                    hotelCheckInDate,
                                                    hotelCheckInWeekDay,
                                                    hotelCheckOut,
                                                    hotelCheckOutDate,
                                                    hotelCheckOutWeekDay
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed lookup; getResourceName turns the stored ID into its full
        // resource name for the message.
        val resourceName = itemView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBind(item: Any, listener: Listener) {
        // Unchecked cast: other item types throw ClassCastException before any text is set.
        item as CheckInOutUiModel
        // refreshPosition runs before the texts are filled, in the same order the other view
        // holders here use.
        refreshPosition()
        // Each of the six views takes its text straight from the matching model field, with no
        // formatting applied here.
        Sydalio.setText(binding.hotelCheckInWeekDay, item.checkInWeekDay)
        Sydalio.setText(binding.hotelCheckOutWeekDay, item.checkOutWeekDay)
        Sydalio.setText(binding.hotelCheckInDate, item.checkInDate)
        Sydalio.setText(binding.hotelCheckOutDate, item.checkOutDate)
        Sydalio.setText(binding.hotelCheckIn, item.checkInLabel)
        Sydalio.setText(binding.hotelCheckOut, item.checkOutLabel)
    }

    /**
     * pos is unused. Unlike the indexed descriptions in the other view holders, every row gets the
     * same six resource-based descriptions, so multiple check-in/out rows share identical
     * descriptions.
     */
    override fun bindPosition(pos: Int) {
        setContentDescriptionRes(binding.hotelCheckInWeekDay, R.string.hotel_list_item_check_in_week_day)
        setContentDescriptionRes(binding.hotelCheckOutWeekDay, R.string.hotel_list_item_check_out_week_day)
        setContentDescriptionRes(binding.hotelCheckInDate, R.string.hotel_list_item_check_in_date)
        setContentDescriptionRes(binding.hotelCheckOutDate, R.string.hotel_list_item_check_out_date)
        setContentDescriptionRes(binding.hotelCheckIn, R.string.hotel_list_item_check_in_label)
        setContentDescriptionRes(binding.hotelCheckOut, R.string.hotel_list_item_check_out_label)
    }
}
