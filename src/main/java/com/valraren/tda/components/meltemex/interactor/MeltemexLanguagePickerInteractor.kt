/*
 * Tour-guide language picker backed by MeltemexRepository. updateSelection accepts only a language
 * identifier and passes its code to selectLanguage. loadPickerModel feeds the stored selection
 * into ExcursionPickerMapper type 2.
 */
package com.valraren.tda.components.meltemex.interactor

import app.hotelcheckin.identifier.Identifier
import com.valraren.tda.components.excursions.models.ExcursionPickerUIModel
import com.valraren.tda.components.meltemex.repository.MeltemexRepository
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleFlatMap

/**
 * The tour-guide language picker: lists the languages of the selected group and stores the picked
 * one, which re-resolves the time slot.
 */
class MeltemexLanguagePickerInteractor(
    internal val repository: MeltemexRepository
) : ExcursionPickerInteractor {

    override val key = "meltemex_tour_guide_language"

    /**
     * The lifecycle hooks do nothing for this picker.
     */
    override fun onStart() {
    }

    override fun onStop() {
    }

    override fun updateSelection(referenceNumber: String, selectionIdentifier: Identifier): Completable {
        // A wrong identifier type is returned as an error Completable rather than thrown, so the
        // failure reaches the subscriber and selectLanguage is never called.
        if (selectionIdentifier !is Identifier.ExcursionTourGuideLanguageIdentifier) {
            return Completable.error(IllegalArgumentException("Cannot update Tour Guide Language selection with a selectionIdentifier from a different type"))
        }
        return repository.selectLanguage(referenceNumber, selectionIdentifier.languageCode)
    }

    override fun loadPickerModel(referenceNumber: String): Single<ExcursionPickerUIModel> {
        // This is the same operator Single.flatMap builds. The mapper fails when no group is
        // selected.
        return SingleFlatMap(repository.getSelection(referenceNumber), ExcursionPickerMapper(this, 2))
    }
}
