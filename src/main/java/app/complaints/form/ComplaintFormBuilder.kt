/*
 * Builds the complaint form step by step as a list of field UI models, then reads the filled list
 * back into a ComplaintIssue. Each add method copies the list it is given, appends the fields for
 * the choice just made, and returns the copy, so the caller's list is not changed. The chosen
 * area, category and subcategory are kept in lateinit properties. complaintsSelectors must be set
 * first, and the calls must run in order: category selector, then subcategory selector, then
 * subcategory details. buildComplaintIssue finds dropdowns by the keys AREA, CATEGORY, SUBCATEGORY
 * and REASON, and finds the extra inputs by their group id.
 */
package app.complaints.form

import app.fields.getFieldValue
import app.fields.mapping.consumeLastTextInput
import app.fields.mapping.FieldMapper
import app.fields.mapping.FieldUiMapper
import app.fields.mapping.TextValidationFactory
import app.resources.ResourceValues
import com.valraren.core.resources.StringProvider
import com.valraren.core.validation.TextLengthValidator
import com.valraren.network.models.response.common.fields.Field
import com.valraren.network.models.response.complaints.Area
import com.valraren.network.models.response.complaints.BaseSelector
import com.valraren.network.models.response.complaints.Category
import com.valraren.network.models.response.complaints.Subcategory
import com.valraren.tda.R
import com.valraren.tda.components.complaints.data.ComplaintIssue
import com.valraren.tda.components.fields.models.BaseFieldUIModel
import com.valraren.tda.components.fields.models.BaseInputFieldUiModel
import com.valraren.tda.components.fields.models.DropDownFieldItemUIModel
import com.valraren.tda.components.fields.models.DropDownFieldUIModel
import com.valraren.tda.components.fields.models.SeparatorFieldUIModel
import com.valraren.tda.components.fields.models.SubmitFieldUIModel
import com.valraren.tda.components.fields.models.TitleFieldUIModel
import com.valraren.tda.landetec.ui.validation.TextValidationModel
import com.valraren.utils.date.DateUtils
import com.valraren.utils.date.TuiDateFormat

class ComplaintFormBuilder(
    internal val stringProvider: StringProvider,
    private val validationFactory: TextValidationFactory,
    internal val dateUtils: DateUtils,
    private val fieldMapper: FieldMapper,
    private val fieldUiFactory: FieldUiMapper,
    private val provider: ResourceValues
) {
    /**
     * Root of the area, category and subcategory tree. addCategorySelector reads it, so it must be
     * assigned before that call or the lateinit access throws.
     */
    lateinit var complaintsSelectors: List<Area>
    lateinit var selectedArea: Area
    lateinit var selectedCategory: Category
    lateinit var selectedSubcategory: Subcategory

    fun addCategorySelector(
        fields: List<BaseFieldUIModel>,
        selectedAreaKey: String
    ): List<BaseFieldUIModel> {
        val updatedFields = fields.toMutableList()
        // first throws NoSuchElementException when no area has the key. The match is stored
        // because addSubcategorySelector searches its categories.
        selectedArea = complaintsSelectors.first { it.key == selectedAreaKey }
        updatedFields.add(
            createDropDown(
                selectors = selectedArea.categories,
                title = stringProvider.getString(R.string.complaints_screen_category_selector),
                key = "CATEGORY"
            )
        )
        return updatedFields
    }

    fun addSubcategorySelector(
        fields: List<BaseFieldUIModel>,
        selectedCategoryKey: String
    ): List<BaseFieldUIModel> {
        val updatedFields = fields.toMutableList()
        // Searches only the area stored by the latest addCategorySelector call. If that call never
        // ran, reading selectedArea throws.
        selectedCategory = selectedArea.categories.first { it.key == selectedCategoryKey }
        updatedFields.add(
            createDropDown(
                selectors = selectedCategory.subcategories,
                title = stringProvider.getString(R.string.complaints_screen_subcategory_selector),
                key = "SUBCATEGORY"
            )
        )
        return updatedFields
    }

    fun addSubcategoryDetails(
        fields: List<BaseFieldUIModel>,
        selectedSubcategoryKey: String
    ): List<BaseFieldUIModel> {
        val updatedFields = fields.toMutableList()
        // The stored subcategory supplies both the optional reasons and the additional fields
        // added below.
        selectedSubcategory = selectedCategory.subcategories.first { it.key == selectedSubcategoryKey }
        // A null or empty reasons list adds no REASON dropdown. buildComplaintIssue then finds no
        // match and sets reason to an empty string.
        selectedSubcategory.reasons?.takeIf { it.isNotEmpty() }?.let { reasons ->
            updatedFields.add(
                createDropDown(
                    selectors = reasons,
                    title = stringProvider.getString(R.string.complaints_screen_reason_selector),
                    key = "REASON"
                )
            )
        }
        // Extra inputs are placed after the reason selector and before the closing separator, the
        // two titles and the submit button.
        updatedFields.addAll(addExtraFields(selectedSubcategory.additionalFields))
        updatedFields.add(SeparatorFieldUIModel())
        updatedFields.add(
            TitleFieldUIModel(
                title = stringProvider.getString(R.string.complaints_screen_ending_title),
                style = R.style.NewBoldHeadline20Black,
                itemPadding = BaseFieldUIModel.padding(bottom = 16)
            )
        )
        updatedFields.add(
            TitleFieldUIModel(
                title = stringProvider.getString(R.string.complaints_screen_ending_text),
                style = R.style.SubHeadline,
                itemPadding = BaseFieldUIModel.padding(bottom = 16)
            )
        )
        updatedFields.add(
            SubmitFieldUIModel(
                title = stringProvider.getString(R.string.complaints_screen_save_issue)
            )
        )
        return updatedFields
    }

    fun buildComplaintIssue(fields: List<BaseFieldUIModel>): ComplaintIssue {
        // Each lookup gives null when no dropdown has that key. The orEmpty calls below turn those
        // nulls into empty strings instead of failing.
        val areaDropDownItem = findSelectedItem(
            fields = fields,
            key = "AREA"
        )
        val categoryDropDownItem = findSelectedItem(
            fields = fields,
            key = "CATEGORY"
        )
        val areaKey = areaDropDownItem?.key.orEmpty()
        val areaValue = areaDropDownItem?.value.orEmpty()
        val categoryKey = categoryDropDownItem?.key.orEmpty()
        val categoryValue = categoryDropDownItem?.value.orEmpty()
        val subcategoryKey = findSelectedItem(
            fields = fields,
            key = "SUBCATEGORY"
        )?.key.orEmpty()
        val reasonKey = findSelectedItem(
            fields = fields,
            key = "REASON"
        )?.key.orEmpty()
        // Additional fields are mapped with group id 1
        val settingsFields = fields
            .filter { it.groupId == 1 }
            .filterIsInstance<BaseInputFieldUiModel>()
        // For example, an AREA item with key "A1" and value "Home" gives areaKey "A1" and
        // areaValue "Home". Subcategory and reason carry only the item key.
        return ComplaintIssue(
            areaKey = areaKey,
            areaValue = areaValue,
            categoryKey = categoryKey,
            categoryValue = categoryValue,
            subcategory = subcategoryKey,
            reason = reasonKey,
            additionalFields = settingsFields.map {
                // toMap keeps the last value when two inputs share a key. Every value is formatted
                // with the shared FORMAT_DATE.
                it.key to it.getFieldValue(dateFormat = dateFormat)
            }.toMap()
        )
    }

    internal fun createDropDown(
        selectors: List<BaseSelector>,
        title: String,
        key: String
    ): DropDownFieldUIModel {
        // Items keep the order of the selectors, so selectedItem indexes this list the same way it
        // would index selectors.
        val items = selectors.map { selector ->
            DropDownFieldItemUIModel(
                key = selector.key,
                value = stringProvider.getString(selector.title)
            )
        }
        // selectedItem -1 marks that nothing is chosen yet. findSelectedItem fails on it until the
        // user picks an item.
        return DropDownFieldUIModel(
            title = title,
            key = key,
            items = items,
            selectedItem = -1,
            itemPadding = BaseFieldUIModel.padding(bottom = 24),
            validationModel = validationFactory.createTextValidation(
                messageRes = R.string.complaints_form_text_box_input_error
            )
        )
    }

    private fun addExtraFields(fields: List<Field>?): List<BaseFieldUIModel> {
        if (fields == null) return emptyList()
        val extraFields = fields.map {
            // The group id 1 given here must match the filter in buildComplaintIssue, or these
            // inputs are left out of additionalFields.
            fieldMapper.fromField(it, 1)
        }.mapNotNull { fieldModel ->
            val maxLength = when(fieldModel.key){
                "refundAmount" -> provider.getIntegerResource(R.integer.complaints_refund_amount_max_characters_limit)
                else -> -1
            }
            // Only refundAmount gets a character limit from resources and a regex. Every other key
            // gets -1 and no validator.
            val regex = when(fieldModel.key){
                "refundAmount" -> stringProvider.getString(R.string.positive_non_zero_number_validator_regex)
                else -> null
            }
            // When createFieldUiModel returns null, mapNotNull drops that field from the form.
            fieldUiFactory.createFieldUiModel(
                fieldModel,
                null,
                // Built like createTextValidation's model, plus a validator when the field has a
                // regex: the whole text must then match it.
                TextValidationModel(
                    errorMessage = stringProvider.getString(R.string.complaints_form_text_box_input_error),
                    maxLength = maxLength,
                    validator = regex?.let { TextLengthValidator(it) },
                    required = true
                )
            )
        }
        return consumeLastTextInput(
            fieldList = extraFields
        )
    }

    /**
     * Matches the key on any field type, but a field that is not a dropdown gives null, the same
     * as having no field at all.
     */
    private fun findSelectedItem(fields: List<BaseFieldUIModel>, key: String): DropDownFieldItemUIModel? {
        return (fields.find { it.key == key } as? DropDownFieldUIModel)?.let {
            // Throws if selectedItem is still -1 or out of range.
            it.items[it.selectedItem]
        }
    }

    companion object {
        /**
         * One format shared by all additional field values in buildComplaintIssue.
         */
        private val dateFormat = TuiDateFormat.FORMAT_DATE
    }
}
