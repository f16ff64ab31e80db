/*
 * Builds what the holiday search form needs: the request sent to search, the option lists after a
 * new selection, and the field models shown on screen. buildFormFields walks the config's
 * displayedFields in order. It turns each known field into a model filled from the form entity and
 * marks it mandatory when fieldsRequiredToPerformSearch names it. It can then append a search
 * button whose flag says whether the form differs from the previous one. selectDuration and
 * selectFlexibility return new copies in which only the chosen option is flagged.
 */
package app.holiday.search

import com.valraren.network.models.request.search.holiday.ZendeRaResultsRequest
import com.valraren.tda.components.search.filters.utils.SearchResultsRequestFactory
import com.valraren.tda.components.search.holiday.form.models.ZendeRaFormFieldModel
import com.valraren.tda.components.search.holiday.repository.ZendeRaFormFields
import com.valraren.tda.components.search.holiday.utils.ZendeRaRequestMapper
import com.valraren.tda.data.models.search.holiday.DurationOption
import com.valraren.tda.data.models.search.holiday.config.FlexibleOption
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormConfigEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.isContentEquals
import convert.NumberUtils

class ZendeRaFormMapper(
    private val holder: ZendeRaUtilsHolder,
    private val filterUtils: SearchResultsRequestFactory,
    requestMapper: ZendeRaRequestMapper,
) {

    /**
     * Request building is handed to filterUtils, and then the filters on the request data are
     * overwritten. If the built request has no request data object, the filters are not set and
     * the request is returned as built.
     */
    fun buildSearchRequest(
        latestFormData: ZendeRaFormEntity,
        zendeRaFormConfigEntity: ZendeRaFormConfigEntity,
        langList: List<String>?,
        userId: String?,
    ): ZendeRaResultsRequest {
        // The list holds filter ids, which go into the request data as they are; a null list is
        // passed on as an empty list.
        return filterUtils.createSearchResultsRequest(
            latestFormData,
            zendeRaFormConfigEntity,
            sortingOption = userId,
        ).also { it.zendeRaResultsRequestData?.filters = langList.orEmpty() }
    }

    /**
     * Copies every option and sets isSelected to true only at selectedIndex, which clears any
     * earlier selection. For example, [a*, b, c] with selectedIndex 2 becomes [a, b, c*]. An index
     * outside the list leaves nothing selected, and a null duration list gives an empty list.
     */
    fun selectDuration(
        selectedIndex: Int,
        zendeRaFormEntity: ZendeRaFormEntity,
    ): List<DurationOption> {
        return zendeRaFormEntity.duration?.mapIndexed { index, duration ->
            if (index == selectedIndex) {
                duration.copy(isSelected = true)
            } else {
                duration.copy(isSelected = false)
            }
        }.orEmpty()
    }

    /**
     * Uses the same copy-and-flag scheme as selectDuration, applied to the flexibility options. It
     * builds a new list rather than changing the entity's list.
     */
    fun selectFlexibility(
        selectedIndex: Int,
        zendeRaFormEntity: ZendeRaFormEntity,
    ): List<FlexibleOption> {
        return zendeRaFormEntity.flexibility?.mapIndexed { index, flexibility ->
            if (index == selectedIndex) {
                flexibility.copy(isSelected = true)
            } else {
                flexibility.copy(isSelected = false)
            }
        }.orEmpty()
    }

    /**
     * Field order follows displayedFields. mapNotNull drops unknown field names and fields whose
     * source data is null. A null displayedFields gives an empty result with no button.
     */
    fun buildFormFields(
        zendeRaFormEntity: ZendeRaFormEntity,
        previousZendeRaFormEntity: ZendeRaFormEntity?,
        zendeRaFormConfigEntity: ZendeRaFormConfigEntity,
    ): List<ZendeRaFormFieldModel> {
        val formFields = zendeRaFormConfigEntity.displayedFields?.mapNotNull { field ->
            when (field) {
                ZendeRaFormFields.FROM.value -> ZendeRaFormFieldModel.DepartureModel(
                    items = zendeRaFormEntity.departureAirports.orEmpty(),
                    isMandatory = zendeRaFormConfigEntity.fieldsRequiredToPerformSearch?.contains(
                        ZendeRaFormFields.FROM.value
                    ) == true
                )

                ZendeRaFormFields.TO.value -> ZendeRaFormFieldModel.DestinationModel(
                    items = zendeRaFormEntity.whereTo.orEmpty(),
                    isMandatory = zendeRaFormConfigEntity.fieldsRequiredToPerformSearch?.contains(
                        ZendeRaFormFields.TO.value
                    ) == true
                )

                ZendeRaFormFields.DEPARTURE_DATE.value -> ZendeRaFormFieldModel.DepartureDateModel(
                    value = zendeRaFormEntity.departureDate,
                    isMandatory = zendeRaFormConfigEntity.fieldsRequiredToPerformSearch?.contains(
                        ZendeRaFormFields.DEPARTURE_DATE.value
                    ) == true
                )

                ZendeRaFormFields.FLEXIBILITY.value -> {
                    // With nothing flagged, indexOfFirst gives -1 and takeIf turns that into 0, so
                    // the first option shows as current. For example, [x, y] with no selection
                    // gives currentIndex 0.
                    zendeRaFormEntity.flexibility?.let { flexibleOptionList ->
                        ZendeRaFormFieldModel.FlexibilityModel(
                            currentIndex = flexibleOptionList
                                .indexOfFirst { it.isSelected }
                                .takeIf { it >= 0 } ?: 0,
                            optionNames = flexibleOptionList.map { it.name },
                            options = flexibleOptionList,
                            isMandatory = zendeRaFormConfigEntity.fieldsRequiredToPerformSearch?.contains(
                                ZendeRaFormFields.FLEXIBILITY.value
                            ) == true
                        )
                    }
                }

                ZendeRaFormFields.DURATION.value -> {
                    // Same not-selected fallback to 0 as flexibility, but the index then also goes
                    // through NumberUtils.convertIndex before it is stored.
                    zendeRaFormEntity.duration?.let { durations ->
                        ZendeRaFormFieldModel.DurationModel(
                            currentIndex = NumberUtils.convertIndex(durations.indexOfFirst { it.isSelected }
                                .takeIf { it >= 0 } ?: 0),
                            optionNames = durations.map { it.name },
                            options = durations,
                            isMandatory = zendeRaFormConfigEntity.fieldsRequiredToPerformSearch?.contains(
                                ZendeRaFormFields.DURATION.value
                            ) == true
                        )
                    }
                }

                ZendeRaFormFields.PAX.value -> {
                    // The passenger list becomes a single display value through the formatter
                    // reached via holder.
                    zendeRaFormEntity.passengers?.let {
                        ZendeRaFormFieldModel.PassengersModel(
                            value = holder.utils.describePassengerList(it),
                            isMandatory = zendeRaFormConfigEntity.fieldsRequiredToPerformSearch?.contains(
                                ZendeRaFormFields.PAX.value
                            ) == true
                        )
                    }
                }

                else -> null
            }
        }

        // The search button is only appended when there are fields and a previous form to compare against
        previousZendeRaFormEntity?.let {
            if (formFields != null) {
                // The flag is the negation of isContentEquals, so it is true once the current form
                // differs from the previous one. plus returns a new list with the button last.
                return formFields.plus(
                    ZendeRaFormFieldModel.SearchButtonModel(
                        !zendeRaFormEntity.isContentEquals(it)
                    )
                )
            }
        }

        // Reached when there is no previous form or formFields is null; a null becomes an empty
        // list.
        return formFields.orEmpty()
    }
}
