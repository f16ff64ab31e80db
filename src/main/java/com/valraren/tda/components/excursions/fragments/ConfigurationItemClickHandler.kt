/*
 * Turns a tap on a configuration row into a picker dialog for the current excursion. The excursion
 * id is read once from the view model's configuration parameters. Each of the four handled row
 * types tracks its own analytics event before building its picker. It then shows the picker
 * through the fragment with the id in the picker's argument bundle. Any other row type does
 * nothing.
 */
package com.valraren.tda.components.excursions.fragments

import android.os.Bundle
import com.valraren.tda.components.excursions.models.configuration.ConfigurationItemType
import com.valraren.tda.components.meltemex.fragments.ExcursionDatePickerFragment
import com.valraren.tda.components.meltemex.fragments.GroupPickerFragment
import com.valraren.tda.components.meltemex.fragments.TimeSlotPickerFragment
import com.valraren.tda.components.meltemex.fragments.TourGuideLanguagesFragment
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents

internal class ConfigurationItemClickHandler(
    private val fragment: ExcursionConfigurationFragment
) : Function1<ConfigurationItemType, Unit> {

    override fun invoke(itemType: ConfigurationItemType) {
        // Every branch passes this same id, so all pickers open for the excursion currently being
        // configured.
        val id = fragment.viewModel.configParams.excursionId

        when (itemType) {
            ConfigurationItemType.DATE -> {
                fragment.viewModel.trackEvent(AnalyticsEvents.meltemexDate)
                // This is true while the configuration has no from date yet. In that case the
                // picker is told through FORM_FROM_KEY to start by picking the from date.
                val noDateSelected = fragment.viewModel.configParams.fromDate == null

                val datePicker = ExcursionDatePickerFragment()
                val bundle = Bundle()
                // Only the date picker uses its own key constants. The other three pickers share
                // the literal key.
                bundle.putString(ExcursionDatePickerFragment.EXCURSION_ID_KEY, id)
                bundle.putBoolean(ExcursionDatePickerFragment.FORM_FROM_KEY, noDateSelected)
                datePicker.arguments = bundle
                // The dialog is shown only after its arguments are set, so the picker can read
                // them when it is created.
                fragment.showDialog(datePicker)
            }

            ConfigurationItemType.LANGUAGE -> {
                fragment.viewModel.trackEvent(AnalyticsEvents.meltemexTourLanguage)

                val languagesPicker = TourGuideLanguagesFragment()
                val bundle = Bundle()
                // The pickers read the id under the plain "excursionId" key.
                bundle.putString("excursionId", id)
                languagesPicker.arguments = bundle
                fragment.showDialog(languagesPicker)
            }

            ConfigurationItemType.GROUP -> {
                fragment.viewModel.trackEvent(AnalyticsEvents.meltemexProduct)

                val groupPicker = GroupPickerFragment()
                val bundle = Bundle()
                bundle.putString("excursionId", id)
                groupPicker.arguments = bundle
                fragment.showDialog(groupPicker)
            }

            ConfigurationItemType.TIME_SLOT -> {
                fragment.viewModel.trackEvent(AnalyticsEvents.meltemexTimeSlot)

                val timeSlotPicker = TimeSlotPickerFragment()
                val bundle = Bundle()
                bundle.putString("excursionId", id)
                timeSlotPicker.arguments = bundle
                fragment.showDialog(timeSlotPicker)
            }

            else -> Unit
        }
    }
}
