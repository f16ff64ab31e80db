/*
 * Builds a MaterialDatePicker for Long selections from an optional config. When the title or
 * selection header is null or blank, it falls back to string resources. The header is stored in
 * the picker's arguments under date_picker_header_text, where MaterialDatePickerInputHandler reads
 * it once the picker starts.
 */
package com.valraren.tda.landetec.ui.views.datepicker.material

import com.google.android.material.datepicker.MaterialDatePicker
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.core.di.resources.ResourceHolder
import ui.datepicker.DatePickerConfig

internal object MaterialDatePickerFactory {

    /**
     * The provider is resolved on first use, so it is fetched only when a fallback string is
     * needed.
     */
    private val stringProvider: Lazy<StringProvider> = lazy {
        ResourceHolder.getStringProvider()
    }

    fun createPicker(config: DatePickerConfig?): MaterialDatePicker<Long> {
        val picker = MaterialDatePicker.Builder.datePicker()
            .setTitleText(
                config?.title.takeUnless {
                    it.isNullOrBlank()
                } ?: stringProvider.value.getString(R.string.date_selection_header)
            )
            .apply {
                config?.calendarConstraints?.let {
                    setCalendarConstraints(it)
                }

                config?.selectedDate?.let {
                    setSelection(it.time)
                }
            }
            .build()

        picker.arguments?.putString(
            "date_picker_header_text",
            config?.selectionHeader
                .takeUnless {
                    it.isNullOrBlank()
                } ?: stringProvider.value.getString(R.string.date_selection_title)
        )
        return picker
    }
}
