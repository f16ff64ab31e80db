/*
 * Defines a contract that turns a list of form input fields into base view models.
 */
package com.valraren.tda.components.auth.viewmodels.mappers

import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import app.forms.field.InputField

interface AuthViewModelMapper {
    fun map(
        formFields: List<InputField>,
    ): List<BaseViewModel>
}
