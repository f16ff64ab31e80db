/*
 * Adapts the Meltemex repository to the excursion picker contract for time slots. Updates accept
 * only a time slot identifier and pass its slot code to the repository. The picker model comes
 * from flat-mapping the stored selection through an ExcursionPickerMapper, and the start and stop
 * hooks do nothing.
 */
package com.valraren.tda.components.meltemex.interactor

import app.hotelcheckin.identifier.Identifier
import com.valraren.tda.components.excursions.models.ExcursionPickerUIModel
import com.valraren.tda.components.meltemex.repository.MeltemexRepository
import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleFlatMap
class MeltemexTimeSlotInteractor(
    internal val repository: MeltemexRepository
): ExcursionPickerInteractor {
    override val key = "meltemex_time_slot"

    override fun onStart() {
    }

    override fun onStop() {
    }

    override fun updateSelection(referenceNumber: String, selectionIdentifier: Identifier): io.reactivex.Completable {
        // Any other identifier type returns an error Completable instead of throwing, so the
        // failure reaches the subscriber.
        if (selectionIdentifier !is Identifier.MeltemexTimeSlotIdentifier) {
            return io.reactivex.Completable.error(IllegalArgumentException("Cannot update Time Slot selection with a selectionIdentifier from a different type"))
        }
        return repository.selectSlot(referenceNumber, selectionIdentifier.slotCode)
    }

    override fun loadPickerModel(referenceNumber: String): Single<ExcursionPickerUIModel> {
        return SingleFlatMap(repository.getSelection(referenceNumber), ExcursionPickerMapper(this, 3))
    }
}
