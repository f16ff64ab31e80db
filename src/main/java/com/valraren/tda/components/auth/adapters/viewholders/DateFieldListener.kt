/*
 * Connects a date picker callback to a form field: each picked date, including null, is written
 * straight into the model's value.
 */
package com.valraren.tda.components.auth.adapters.viewholders

import com.valraren.tda.components.auth.viewmodels.AuthDateFieldUiModel
import app.datepicker2.DepartureDatePresenter
import java.util.Date

class DateFieldListener(val model: AuthDateFieldUiModel) : DepartureDatePresenter.OnDatePickedListener {

    override fun onDatePicked(date: Date?) {
        model.value = date
    }
}
