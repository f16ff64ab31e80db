package com.valraren.tda.components.search.holiday.form.viewmodels

import io.reactivex.Completable
import ixritor.ZendeRaFormRepository

/**
 * Selects one flexibility or duration option of the stored holiday form by its position in the
 * form's list: the option at [index] becomes the only selected one. A form without options, or an
 * index outside the list, leaves every option unselected.
 */
class FormOptionSelector(private val formRepository: ZendeRaFormRepository) {

    fun updateFlexibility(index: Int): Completable =
        formRepository.fetchFormData().flatMapCompletable { form ->
            val options = form.flexibility.orEmpty().mapIndexed { position, option ->
                option.copy(isSelected = position == index)
            }
            formRepository.updateFlexibleOptions(options)
        }

    fun updateDuration(index: Int): Completable =
        formRepository.fetchFormData().flatMapCompletable { form ->
            val options = form.duration.orEmpty().mapIndexed { position, option ->
                option.copy(isSelected = position == index)
            }
            formRepository.updateDuration(options)
        }
}
