/*
 * Binds one date-field row. The presenter is built once per holder around the row's date view.
 * Each bind then applies the item's label as a hint, writes the formatted date and attaches a
 * listener for that item. The position-based content description is set separately, in
 * bindPosition.
 */
package com.valraren.tda.components.auth.adapters.viewholders

import android.content.Context
import android.view.View
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.auth.viewmodels.AuthDateFieldUiModel
import com.valraren.utils.date.DateServiceLocator
import com.valraren.utils.date.TuiDateFormat
import app.datepicker2.DepartureDatePresenter
import app.datepicker2.DepartureDateView

class AuthDateFieldViewHolder(
    view: View,
    context: Context,
) : AuthBaseViewHolder<AuthDateFieldUiModel>(view) {

    val dateField: DepartureDatePresenter = DepartureDatePresenter(context,
        view.findViewById<View>(R.id.auth_date_field) as DepartureDateView,
        DateServiceLocator.getDateService())

    override fun onBind(item: AuthDateFieldUiModel, listener: BaseViewHolder.Listener) {
        refreshPosition()
        // A null label skips the call, so the current hint stays as it is.
        item.label?.let { dateField.datePicker.setHintLabel(it) }
        // If formatWithPattern returns null, orEmpty turns it into empty text, so the date text is
        // still updated.
        dateField.updateDepartureText(item.todayProvider.formatWithPattern(item.value,
            TuiDateFormat.FORMAT_TUI_DATE_PICKER).orEmpty())
        // A new listener is created on every bind, so callbacks refer to the item bound most
        // recently.
        dateField.listener = DateFieldListener(item)
    }

    override fun bindPosition(position: Int) {
        dateField.datePicker.setContentDescription(getIndexedString(R.string.de_authentication_date_picker_component, position))
    }
}
