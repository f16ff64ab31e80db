/*
 * Fills a weekly opening-times table: a title, seven day labels and seven time values, Monday to
 * Sunday. The binding looks up fifteen text views once at construction, in alphabetical ID order,
 * and throws naming the first one that is missing. onBind resolves the title and day names through
 * stringProvider and sets the time strings as they are. It pairs the model's openingTimes entries
 * with the views by index. bindPosition gives every view an accessibility description indexed by
 * the row position.
 */
package com.valraren.tda.components.contacts.adapter.viewholders

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionIndexed
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.contacts.uimodels.OpeningTimesUIModel
import databinding.OpeningTimesBinding

class OpeningTimesViewHolder(view: View) : BaseViewHolder<Any>(view) {
    /**
     * Each lookup first stores its ID in id. When one returns null the exception below names that
     * view, and no later lookup is reached.
     */
    private val binding: OpeningTimesBinding = run bind@{
        var id = R.id.contact_us_opening_times_title
        run missing@{
            val contactUsOpeningTimesTitle = ViewBindings.findChildViewById<TextView>(view, id)
                ?: return@missing
            id = R.id.contacts_friday_label
            val contactsFridayLabel = ViewBindings.findChildViewById<TextView>(view, id)
                ?: return@missing
            id = R.id.contacts_monday_label
            val contactsMondayLabel = ViewBindings.findChildViewById<TextView>(view, id)
                ?: return@missing
            id = R.id.contacts_saturday_label
            val contactsSaturdayLabel = ViewBindings.findChildViewById<TextView>(view, id)
                ?: return@missing
            id = R.id.contacts_shop_friday
            val contactsShopFriday = ViewBindings.findChildViewById<TextView>(view, id)
                ?: return@missing
            id = R.id.contacts_shop_monday
            val contactsShopMonday = ViewBindings.findChildViewById<TextView>(view, id)
                ?: return@missing
            id = R.id.contacts_shop_saturday
            val contactsShopSaturday = ViewBindings.findChildViewById<TextView>(view, id)
                ?: return@missing
            id = R.id.contacts_shop_sunday
            val contactsShopSunday = ViewBindings.findChildViewById<TextView>(view, id)
                ?: return@missing
            id = R.id.contacts_shop_thursday
            val contactsShopThursday = ViewBindings.findChildViewById<TextView>(view, id)
                ?: return@missing
            id = R.id.contacts_shop_tuesday
            val contactsShopTuesday = ViewBindings.findChildViewById<TextView>(view, id)
                ?: return@missing
            id = R.id.contacts_shop_wednesday
            val contactsShopWednesday = ViewBindings.findChildViewById<TextView>(view, id)
                ?: return@missing
            id = R.id.contacts_sunday_label
            val contactsSundayLabel = ViewBindings.findChildViewById<TextView>(view, id)
                ?: return@missing
            id = R.id.contacts_thursday_label
            val contactsThursdayLabel = ViewBindings.findChildViewById<TextView>(view, id)
                ?: return@missing
            id = R.id.contacts_tuesday_label
            val contactsTuesdayLabel = ViewBindings.findChildViewById<TextView>(view, id)
                ?: return@missing
            id = R.id.contacts_wednesday_label
            val contactsWednesdayLabel = ViewBindings.findChildViewById<TextView>(view, id)
                ?: return@missing
            // The root must be a LinearLayout. The arguments follow the lookup order, so here the
            // Friday label comes before Monday, unlike the display order used in onBind.
            return@bind OpeningTimesBinding(
                view as LinearLayout,
                contactUsOpeningTimesTitle,
                contactsFridayLabel,
                contactsMondayLabel,
                contactsSaturdayLabel,
                contactsShopFriday,
                contactsShopMonday,
                contactsShopSaturday,
                contactsShopSunday,
                contactsShopThursday,
                contactsShopTuesday,
                contactsShopWednesday,
                contactsSundayLabel,
                contactsThursdayLabel,
                contactsTuesdayLabel,
                contactsWednesdayLabel,
            )
        }
        // A required child view is missing from the layout.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBind(model: Any, listener: Listener) {
        // Any other model type throws ClassCastException here.
        model as OpeningTimesUIModel
        refreshPosition()
        // Unlike the time values, the title and the day names go through stringProvider.getString
        // before they are shown.
        binding.contactUsOpeningTimesTitle.setText(
            stringProvider.getString(model.title),
        )
        // Views are listed Monday first, so openingTimes[0] fills the Monday views and
        // openingTimes[6] the Sunday ones. Fewer than seven entries makes the indexing throw an
        // index-out-of-bounds exception, and entries past the seventh are ignored.
        arrayListOf(
            binding.contactsMondayLabel,
            binding.contactsTuesdayLabel,
            binding.contactsWednesdayLabel,
            binding.contactsThursdayLabel,
            binding.contactsFridayLabel,
            binding.contactsSaturdayLabel,
            binding.contactsSundayLabel,
        ).onEachIndexed { index, item ->
            item.setText(
                stringProvider.getString(model.openingTimes[index].dayOfWeek ?: ""),
            )
        }
        // The time views use the same index order, so each day's label and its timings come from
        // the same openingTimes entry. Timings are set directly, without stringProvider.
        arrayListOf(
            binding.contactsShopMonday,
            binding.contactsShopTuesday,
            binding.contactsShopWednesday,
            binding.contactsShopThursday,
            binding.contactsShopFriday,
            binding.contactsShopSaturday,
            binding.contactsShopSunday,
        ).onEachIndexed { index, item ->
            item.setText(model.openingTimes[index].timings)
        }
    }

    /**
     * Each of the fifteen views gets its own description resource, and all of them receive the
     * same row position.
     */
    override fun bindPosition(position: Int) {
        binding.contactUsOpeningTimesTitle.setContentDescriptionIndexed(
            R.string.contacts_centre_opening_times_title,
            position,
        )
        binding.contactsMondayLabel.setContentDescriptionIndexed(
            R.string.contacts_centre_opening_monday_label,
            position,
        )
        // Monday's time view is described next to its label. The other six time views are handled
        // after all the labels.
        binding.contactsShopMonday.setContentDescriptionIndexed(
            R.string.contacts_centre_opening_monday_time,
            position,
        )
        binding.contactsTuesdayLabel.setContentDescriptionIndexed(
            R.string.contacts_centre_opening_tuesday_label,
            position,
        )
        binding.contactsWednesdayLabel.setContentDescriptionIndexed(
            R.string.contacts_centre_opening_wednesday_label,
            position,
        )
        binding.contactsThursdayLabel.setContentDescriptionIndexed(
            R.string.contacts_centre_opening_thursday_label,
            position,
        )
        binding.contactsFridayLabel.setContentDescriptionIndexed(
            R.string.contacts_centre_opening_friday_label,
            position,
        )
        binding.contactsSaturdayLabel.setContentDescriptionIndexed(
            R.string.contacts_centre_opening_saturday_label,
            position,
        )
        binding.contactsSundayLabel.setContentDescriptionIndexed(
            R.string.contacts_centre_opening_sunday_label,
            position,
        )
        // From here the remaining time views, Tuesday to Sunday, get their descriptions. Together
        // with Monday's above, every time view is covered.
        binding.contactsShopTuesday.setContentDescriptionIndexed(
            R.string.contacts_centre_opening_tuesday_time,
            position,
        )
        binding.contactsShopWednesday.setContentDescriptionIndexed(
            R.string.contacts_centre_opening_wednesday_time,
            position,
        )
        binding.contactsShopThursday.setContentDescriptionIndexed(
            R.string.contacts_centre_opening_thursday_time,
            position,
        )
        binding.contactsShopFriday.setContentDescriptionIndexed(
            R.string.contacts_centre_opening_friday_time,
            position,
        )
        binding.contactsShopSaturday.setContentDescriptionIndexed(
            R.string.contacts_centre_opening_saturday_time,
            position,
        )
        binding.contactsShopSunday.setContentDescriptionIndexed(
            R.string.contacts_centre_opening_sunday_time,
            position,
        )
    }
}
