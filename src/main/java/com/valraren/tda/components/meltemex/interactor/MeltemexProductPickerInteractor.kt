/*
 * Group picker backed by MeltemexRepository. updateSelection takes only a group identifier and
 * passes its code to selectGroup. loadPickerModel maps the stored selection through
 * ExcursionPickerMapper type 1, which reads stringProvider from this class for the price label.
 */
package com.valraren.tda.components.meltemex.interactor

import app.hotelcheckin.identifier.Identifier
import com.valraren.core.resources.StringProvider
import com.valraren.tda.components.excursions.models.ExcursionPickerUIModel
import com.valraren.tda.components.meltemex.repository.MeltemexRepository
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleFlatMap

/**
 * The group (product) picker: lists every group with its "from" price and stores the picked group,
 * which re-resolves the language, slot and tickets after it.
 */
class MeltemexProductPickerInteractor(
    internal val repository: MeltemexRepository,
    val stringProvider: StringProvider
) : ExcursionPickerInteractor {

    override val key = "meltemex_product"

    /**
     * The lifecycle hooks do nothing for this picker.
     */
    override fun onStart() {
    }

    override fun onStop() {
    }

    override fun updateSelection(referenceNumber: String, selectionIdentifier: Identifier): Completable {
        // Any other identifier type yields an error Completable instead of an exception, and
        // selectGroup is not called, so the stored group is left as it was.
        if (selectionIdentifier !is Identifier.MeltemexGroupSelectionIdentifier) {
            return Completable.error(IllegalArgumentException("Cannot update Group selection with a selectionIdentifier from a different type"))
        }
        return repository.selectGroup(referenceNumber, selectionIdentifier.groupCode)
    }

    override fun loadPickerModel(referenceNumber: String): Single<ExcursionPickerUIModel> {
        // Type 1 lists every stored group, so unlike the other pickers it needs no group selected
        // beforehand.
        return SingleFlatMap(repository.getSelection(referenceNumber), ExcursionPickerMapper(this, 1))
    }
}
