package com.valraren.tda.components.meltemex.interactor

import app.hotelcheckin.identifier.Identifier
import com.valraren.tda.components.excursions.models.ExcursionPickerUIModel
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Source of one excursion picker dialog (date, group, tour-guide language, time slot): it loads
 * the rows to pick from and stores the picked one for the excursion [referenceNumber].
 */
interface ExcursionPickerInteractor {

    /**
     * Identifies the picker, e.g. for tracking and saved state.
     */
    val key: String

    /**
     * Page category the picker's page view is tracked under.
     */
    val pageCategory: String
        get() = "Bookflow"

    /**
     * Page sub-category the picker's page view is tracked under.
     */
    val pageSubCategory: String
        get() = "Excursions"

    fun onStart()

    fun onStop()

    /**
     * Stores the selection; fails when [selectionIdentifier] is not of this picker's kind.
     */
    fun updateSelection(referenceNumber: String, selectionIdentifier: Identifier): Completable

    fun loadPickerModel(referenceNumber: String): Single<ExcursionPickerUIModel>
}
