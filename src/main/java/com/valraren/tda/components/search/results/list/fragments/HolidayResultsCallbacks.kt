/*
 * Events a results host receives about the form, errors and retries; the form opened and edited
 * events carry the form type.
 */
package com.valraren.tda.components.search.results.list.fragments

import com.valraren.tda.data.storage.provider.tables.search.holiday.models.HolidayFormType

interface HolidayResultsCallbacks {

    fun onFormOpened(formType: HolidayFormType)
    fun onFormShown()
    fun onFormEdited(formType: HolidayFormType)
    fun onErrorShown()
    fun onNetworkError()
    fun onRetry()
}
