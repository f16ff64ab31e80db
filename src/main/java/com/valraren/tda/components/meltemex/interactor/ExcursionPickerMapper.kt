/*
 * Maps a stored Meltemex selection to the rows of a picker dialog. It is the flatMap function the
 * group, language and time-slot picker interactors apply to their repository's selection Single.
 * The repository comes from whichever of those interactors built the mapper. Each branch zips the
 * picker's screen element, used for the title, with the data its rows need: all groups, or the
 * selected group read by selectedGroup. Rules are enforced with check and throw inside the zip
 * function or the callable, so a broken precondition reaches the subscriber as an error of the
 * returned Single, not as a crash.
 */
package com.valraren.tda.components.meltemex.interactor

import com.valraren.tda.R
import com.valraren.tda.components.excursions.models.ExcursionPickerUIModel
import com.valraren.tda.components.excursions.models.GuideLanguageUIModel
import com.valraren.tda.components.meltemex.models.GroupUIModel
import com.valraren.tda.components.meltemex.models.TimeSlotUIModel
import com.valraren.tda.components.meltemex.repository.MeltemexRepository
import com.valraren.tda.components.meltemex.repository.MeltemexScreenUiElementKeys
import com.valraren.tda.data.storage.provider.tables.meltemex.MeltemexConfigurationCurrentSelectionEntity
import com.valraren.tda.data.storage.provider.tables.meltemex.MeltemexConfigurationGroupEntity
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

/**
 * Turns the stored selection into the rows of one Meltemex picker, titled by the picker's screen
 * element: [pickerType] 1 lists the groups, 2 the tour-guide languages of the selected group and
 * 3 the time slots of the selected group (and language, when the group has languages). A picker
 * with nothing to pick from, or needing a group that is not selected, fails the Single.
 */
class ExcursionPickerMapper(
    private val interactor: ExcursionPickerInteractor,
    private val pickerType: Int
) : Function<MeltemexConfigurationCurrentSelectionEntity, SingleSource<ExcursionPickerUIModel>> {

    /**
     * Resolved again on each access from the interactor's concrete type. Any other
     * ExcursionPickerInteractor has no repository here, so the exception escapes apply and fails
     * the flatMap that called it.
     */
    private val repository: MeltemexRepository
        get() = when (interactor) {
            is MeltemexProductPickerInteractor -> interactor.repository
            is MeltemexLanguagePickerInteractor -> interactor.repository
            is MeltemexTimeSlotInteractor -> interactor.repository
            else -> throw IllegalArgumentException("No Meltemex repository in ${interactor.key}")
        }

    /**
     * Any pickerType other than 1 or 2, not only 3, builds the time-slot picker.
     */
    override fun apply(selection: MeltemexConfigurationCurrentSelectionEntity): SingleSource<ExcursionPickerUIModel> =
        when (pickerType) {
            // Type 1 requires the product picker interactor, because its StringProvider supplies
            // the "from" label. Each subtitle is that label, a space, then the group's formatted
            // from-price, so label L and price P give "L P".
            1 -> repository.getInterfaceElement(MeltemexScreenUiElementKeys.GROUP_SELECTION)
                .zipWith(repository.dao.getAllGroups()) { element, groups ->
                    val from = (interactor as MeltemexProductPickerInteractor).stringProvider
                        .getString(R.string.excursions_from_cap)
                    // A row is marked selected only when its group code equals the stored
                    // selectedGroupCode, so with no group selected no row is.
                    ExcursionPickerUIModel(
                        element.title,
                        groups.map { group ->
                            GroupUIModel(
                                group.groupCode,
                                group.groupName,
                                "$from ${group.fromPriceDetails.formattedValue}",
                                group.groupCode == selection.selectedGroupCode
                            )
                        }
                    )
                }
            2 -> repository.getInterfaceElement(MeltemexScreenUiElementKeys.LANGUAGE_PICKER)
                .zipWith(selectedGroup(selection)) { element, group ->
                    val languages = group.groupLanguages.orEmpty()
                    // A null language list counts as empty. The failed check throws
                    // IllegalStateException inside the zip function, which ends the Single with
                    // that error.
                    check(languages.isNotEmpty()) {
                        "Meltemex guide language picker should NOT be displayed if we don't have languages to choose from!"
                    }
                    ExcursionPickerUIModel(
                        element.title,
                        languages.map { language ->
                            GuideLanguageUIModel(
                                language.name,
                                language.iconURL ?: "",
                                language.code,
                                language.code == selection.selectedLanguageCode
                            )
                        }
                    )
                }
            else -> repository.getInterfaceElement(MeltemexScreenUiElementKeys.TIME_SLOT_PICKER)
                .zipWith(selectedGroup(selection)) { element, group ->
                    val language = group.groupLanguages
                        ?.firstOrNull { it.code == selection.selectedLanguageCode }
                    // Slots are narrowed to the selected language's slotTimeCodes, so slots 0900
                    // and 1400 with codes [0900] leave only 0900. When the group has no languages,
                    // or none matches the stored code, language is null and every slot stays.
                    val slots = group.groupSlots.filter { slot ->
                        language == null || slot.time.code in language.slotTimeCodes
                    }
                    check(slots.isNotEmpty()) {
                        "Meltemex Time Slot picker should NOT be displayed if we don't have timeSlots to choose from!"
                    }
                    // "0000" is the placeholder slot of excursions without times.
                    check(!slots.all { it.time.code == "0000" }) {
                        "Meltemex Time Slot picker should NOT be displayed if we have only the PLACEHOLDER time slot!"
                    }
                    ExcursionPickerUIModel(
                        element.title,
                        slots.map { slot ->
                            TimeSlotUIModel(
                                slot.time.code,
                                slot.time.value,
                                slot.time.code == selection.selectedSlotCode
                            )
                        }
                    )
                }
        }

    /**
     * fromCallable runs the DAO read on subscription, and any exception thrown there reaches the
     * subscriber as the Single's error.
     */
    private fun selectedGroup(selection: MeltemexConfigurationCurrentSelectionEntity): Single<MeltemexConfigurationGroupEntity> =
        Single.fromCallable {
            val groupCode = selection.selectedGroupCode
            check(!groupCode.isNullOrBlank()) { "Cannot open this picker if Group isn't selected first." }
            // A code with no stored group fails the Single too.
            repository.dao.getGroupByCode(groupCode)
                ?: throw IllegalStateException("Group $groupCode is not stored")
        }
}
